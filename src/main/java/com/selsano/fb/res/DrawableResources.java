/*
 * Resolves drawable ids for the reply backgrounds and the status bar icon by resource name through
 * ResourceHelper. This class keeps no cached ids and asks again on every call.
 */
package com.selsano.fb.res;

import android.content.Context;

import com.zaltaro.common.ResourceHelper;

public class DrawableResources {
	public static int getReplyRightBg(Context context) {
		return ResourceHelper.getInstance(context).getDrawableId("selsano_fb_reply_right_bg");
	}

	public static int getReplyLeftBg(Context context) {
		return ResourceHelper.getInstance(context).getDrawableId("selsano_fb_reply_left_bg");
	}

	public static int getStatusbarIcon(Context context) {
		return ResourceHelper.getInstance(context).getDrawableId("selsano_fb_statusbar_icon");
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
