/*
 * Builds the identifiers and the device description used in feedback requests. createMessageId
 * joins the app key and hashed device id from DeviceConfig with the current time and a random
 * four-digit suffix, and createReplyId uses only the time and that suffix. buildDeviceInfo gathers
 * device, app, SDK, locale, network and CPU values into one JSONObject. All three methods are
 * static and share no state.
 */
package com.selsano.fb.request;

import android.content.Context;
import android.os.Build;

import com.zaltaro.common.DeviceConfig;
import com.zaltaro.fb.model.Constants;

import org.json.JSONObject;

public class FeedbackInfo {
	private static final String TAG = FeedbackInfo.class.getName();

	public static String createMessageId(Context context) {
		String ts = String.valueOf(System.currentTimeMillis());
		// Math.random() lies in [0, 1), so the suffix runs from 1000 to 9999 and always has four
		// digits. For example, 0.5 gives 1000 + 4500 = 5500, so the id ends with the millisecond
		// time followed by 5500.
		String id = "FB[" + DeviceConfig.getAppKey(context) + "_" + DeviceConfig.getDeviceIdMd5(context) + "]" + ts
				+ String.valueOf((int) (1000 + Math.random() * 9000));
		return id;
	}

	public static String createReplyId() {
		return "RP" + String.valueOf(System.currentTimeMillis())
				+ String.valueOf((int) (1000 + Math.random() * 9000));
	}

	public static JSONObject buildDeviceInfo(Context context) {
		JSONObject deviceInfoJson = new JSONObject();
		// Any exception from DeviceConfig or put is only printed. The returned object keeps the
		// fields added before the failure, so it may be partial, but it is never null.
		try {
			deviceInfoJson.put("device_id", DeviceConfig.getDeviceId(context));
			deviceInfoJson.put("idmd5", DeviceConfig.getDeviceIdMd5(context));

			deviceInfoJson.put("device_model", Build.MODEL);
			deviceInfoJson.put("appkey", DeviceConfig.getAppKey(context));
			deviceInfoJson.put("channel", DeviceConfig.getChannel(context));

			deviceInfoJson.put("app_version", DeviceConfig.getAppVersionName(context));
			deviceInfoJson.put("version_code", DeviceConfig.getAppVersionCode(context));

			deviceInfoJson.put("sdk_type", Constants.SDK_TYPE);
			deviceInfoJson.put("sdk_version", Constants.SDK_VERSION);

			deviceInfoJson.put("os", Constants.OS);
			deviceInfoJson.put("os_version", Build.VERSION.RELEASE);

			deviceInfoJson.put("country", DeviceConfig.getLocaleInfo(context)[0]);
			deviceInfoJson.put("language", DeviceConfig.getLocaleInfo(context)[1]);
			deviceInfoJson.put("timezone", DeviceConfig.getTimeZone(context));

			deviceInfoJson.put("resolution", DeviceConfig.getResolution(context));
			deviceInfoJson.put("access", DeviceConfig.getNetworkAccessMode(context)[0]);
			deviceInfoJson.put("access_subtype", DeviceConfig.getNetworkAccessMode(context)[1]);
			deviceInfoJson.put("carrier", DeviceConfig.getNetworkOperator(context));

			deviceInfoJson.put("cpu", DeviceConfig.getCpuInfo());
			deviceInfoJson.put("package", DeviceConfig.getPackageName(context));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfoJson;
	}

	private void noOp1() {
	};

	private void noOp2() {
	};

	private void noOp3() {
	};

	private void noOp4() {
	};

	private void noOp5() {
	};
}
