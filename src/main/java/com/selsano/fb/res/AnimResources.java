/*
 * Resolves the ids of the feedback slide animations at run time by resource name through
 * ResourceHelper, so each name must exist among the app's anim resources.
 */
package com.selsano.fb.res;

import android.content.Context;

import com.zaltaro.common.ResourceHelper;

public class AnimResources {
	public static int getSlideInFromLeft(Context context) {
		return ResourceHelper.getInstance(context).getAnimId("selsano_fb_slide_in_from_left");
	}

	public static int getSlideInFromRight(Context context) {
		return ResourceHelper.getInstance(context).getAnimId("selsano_fb_slide_in_from_right");
	}

	public static int getSlideOutToLeft(Context context) {
		// The name looked up here and in the next method uses slide_out_from rather than
		// slide_out_to, and that exact name must exist.
		return ResourceHelper.getInstance(context).getAnimId("selsano_fb_slide_out_from_left");
	}

	public static int getSlideOutToRight(Context context) {
		return ResourceHelper.getInstance(context).getAnimId("selsano_fb_slide_out_from_right");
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
