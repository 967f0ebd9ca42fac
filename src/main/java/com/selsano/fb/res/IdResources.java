/*
 * Resolves view ids for the feedback conversation and contact screens by resource name through
 * ResourceHelper. Each getter calls ResourceHelper.getInstance(context) afresh, and this class
 * stores nothing. A view renamed in a layout must also be renamed in the matching string here.
 */
package com.selsano.fb.res;

import android.content.Context;

import com.zaltaro.common.ResourceHelper;

public class IdResources {
	public static int getReplyList(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_reply_list");
	}

	public static int getReplyContent(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_reply_content");
	}

	public static int getConversationContactEntry(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_conversation_contact_entry");
	}

	public static int getBack(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_back");
	}

	public static int getSend(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_send");
	}

	public static int getReplyDate(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_reply_date");
	}

	public static int getReplyContentRight(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_reply_content_right");
	}

	public static int getReplyContentLeft(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_reply_content_left");
	}

	public static int getSave(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_save");
	}

	public static int getContactInfo(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_contact_info");
	}

	/**
	 * The same name is also passed to getStringId in StringResources. Here it goes to getViewId,
	 * so it must also exist as a view id.
	 */
	public static int getContactUpdateAt(Context context) {
		return ResourceHelper.getInstance(context).getViewId("selsano_fb_contact_update_at");
	}

	/**
	 * Unlike the method name, the looked-up name carries the extra segment selsano_logo, and the
	 * view's id must match it.
	 */
	public static int getConversationLogo(Context context) {
		return ResourceHelper.getInstance(context)
				.getViewId("selsano_fb_conversation_selsano_logo");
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
