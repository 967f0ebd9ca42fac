/*
 * Reports facts about this device and app, read fresh from the platform on every call with nothing
 * cached. Most methods need a Context, while getCpuInfo reads a system file. Failures are mostly
 * absorbed: missing meta-data gives null, a failed hash gives an empty string, and having no
 * active network gives Unknown. Only a missing package info for the app itself is thrown, as
 * IllegalStateException.
 */
package com.zaltaro.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This device's and app's values for the feedback requests. The app key and channel are the
 * manifest's SELSANO_APPKEY and SELSANO_CHANNEL meta-data.
 */
public class DeviceConfig {
	/**
	 * This placeholder is used for both network fields when no network is active.
	 */
	private static final String UNKNOWN = "Unknown";

	public static String getDeviceId(Context context) {
		// This can be null, which getDeviceIdMd5 turns into an empty input.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Lower-case MD5 hex of the device id; an unset id hashes as the empty string. */
	public static String getDeviceIdMd5(Context context) {
		String deviceId = getDeviceId(context);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((deviceId == null ? "" : deviceId).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes the byte unsigned, so -1 prints as "ff" rather than a
				// sign-extended value. The 16 digest bytes give 32 hex characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure here, such as MD5 being unavailable, yields an empty string rather than
			// an exception.
			return "";
		}
	}

	public static String getAppKey(Context context) {
		return getMetaData(context, "SELSANO_APPKEY");
	}

	public static String getChannel(Context context) {
		return getMetaData(context, "SELSANO_CHANNEL");
	}

	private static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				// Bundle.getString gives null when the key is absent or its value is not a string.
				return info.metaData.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// This is reached when the manifest has no meta-data block or the package lookup failed.
		return null;
	}

	public static String getAppVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getAppVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The exception is unchecked, so the version getters need no try and never return a
			// placeholder.
			throw new IllegalStateException(e);
		}
	}

	/** {country, language} of the configured locale. */
	public static String[] getLocaleInfo(Context context) {
		// This takes the first entry of the configured locale list, which is the user's top
		// choice.
		Locale locale = context.getResources().getConfiguration().getLocales().get(0);
		return new String[] { locale.getCountry(), locale.getLanguage() };
	}

	/** Offset of the default time zone from UTC, in whole hours. */
	public static int getTimeZone(Context context) {
		// The raw offset ignores daylight saving time, and integer division truncates toward zero.
		// For example, +5:30 (19800000 ms) gives 5 and −3:30 gives −3.
		return TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
	}

	/** Screen size in pixels, as "width*height". */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, this gives "1080*1920".
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	/** {access, subtype}: the active network's type and subtype names, Unknown when offline. */
	public static String[] getNetworkAccessMode(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is connected, which gives the Unknown pair.
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			return new String[] { UNKNOWN, UNKNOWN };
		}
		return new String[] { info.getTypeName(), info.getSubtypeName() };
	}

	public static String getNetworkOperator(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getNetworkOperatorName();
	}

	/** The processor's name from /proc/cpuinfo, else the primary ABI. */
	public static String getCpuInfo() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// The first matching line wins. Everything after the first colon is trimmed, so
				// "model name : X" gives "X". A line with no colon gives indexOf −1 + 1 = 0, which
				// returns the whole line.
				if (line.startsWith("Processor") || line.startsWith("model name") || line.startsWith("Hardware")) {
					return line.substring(line.indexOf(':') + 1).trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is also reached when the file cannot be read.
		return Build.SUPPORTED_ABIS[0];
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
