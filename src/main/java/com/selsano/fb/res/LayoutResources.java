/*
 * Resolves, by resource name through ResourceHelper, the layout ids of the feedback contact and
 * conversation activities, their list item and header, and the new-reply alert dialog.
 */
package com.selsano.fb.res;

import android.content.Context;

import com.zaltaro.common.ResourceHelper;

public class LayoutResources {

	public static int getActivityContact(Context context) {
		return ResourceHelper.getInstance(context).getLayoutId("selsano_fb_activity_contact");
	}

	public static int getActivityConversation(Context context) {
		return ResourceHelper.getInstance(context).getLayoutId("selsano_fb_activity_conversation");
	}

	public static int getListItem(Context context) {
		return ResourceHelper.getInstance(context).getLayoutId("selsano_fb_list_item");
	}

	/**
	 * The id comes straight from getLayoutId with no check in this class, so callers get whatever
	 * it returns for an absent name.
	 */
	public static int getNewReplyAlertDialog(Context context) {
		return ResourceHelper.getInstance(context).getLayoutId("selsano_fb_new_reply_alert_dialog");
	}

	public static int getListHeader(Context context) {
		return ResourceHelper.getInstance(context).getLayoutId("selsano_fb_list_header");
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
