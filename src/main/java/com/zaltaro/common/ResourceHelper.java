/*
 * Looks up resource ids by name and type in the app's own package through Resources.getIdentifier.
 * One shared instance is kept per application context.
 */
package com.zaltaro.common;

import android.content.Context;

/**
 * Finds the app's resources by name, so the library needs no R class of its own. A name that no
 * resource has gives 0.
 */
public class ResourceHelper {
	private static ResourceHelper instance;

	private final Context context;

	private ResourceHelper(Context context) {
		this.context = context;
	}

	/**
	 * synchronized stops two threads from replacing the shared instance at the same time.
	 */
	public static synchronized ResourceHelper getInstance(Context context) {
		// Keeping the application context rather than the caller's context stops an activity from
		// being held. A different application context replaces the instance.
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new ResourceHelper(appContext);
		}
		return instance;
	}

	public int getAnimId(String name) {
		return getId(name, "anim");
	}

	public int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public int getViewId(String name) {
		return getId(name, "id");
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getStringId(String name) {
		return getId(name, "string");
	}

	private int getId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
