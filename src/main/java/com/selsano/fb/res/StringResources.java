/*
 * Resolves string ids for the contact screen and the new-reply notification by resource name
 * through ResourceHelper.
 */
package com.selsano.fb.res;

import android.content.Context;

import com.zaltaro.common.ResourceHelper;

public class StringResources {
	public static int getContactUpdateAt(Context context) {
		return ResourceHelper.getInstance(context).getStringId("selsano_fb_contact_update_at");
	}

	public static int getNotificationTickerText(Context context) {
		return ResourceHelper.getInstance(context).getStringId("selsano_fb_notification_ticker_text");
	}

	/**
	 * The single-message and multiple-message notification formats are two separate strings, each
	 * looked up under its own name. The id is returned, not the text.
	 */
	public static int getNotificationSingleMsgFormat(Context context) {
		return ResourceHelper.getInstance(context)
				.getStringId("selsano_fb_notification_content_formatter_single_msg");
	}

	public static int getNotificationMultipleMsgFormat(Context context) {
		return ResourceHelper.getInstance(context)
				.getStringId("selsano_fb_notification_content_formatter_multiple_msg");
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
