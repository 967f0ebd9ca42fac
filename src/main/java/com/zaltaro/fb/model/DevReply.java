/*
 * A Reply of type DEV_REPLY that also carries a user name, read from and written to the user_name
 * JSON field.
 */
package com.zaltaro.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DevReply extends Reply {
	protected String userName;

	private DevReply(String id, String content, String date, String contact,
			String userName) {
		super(id, content, date, contact, TYPE.DEV_REPLY);
		this.userName = userName;
	}

	public DevReply(JSONObject replyJson) throws JSONException {
		super(replyJson);
		// After the parent constructor has read the JSON, any type but DEV_REPLY is rejected, so
		// this object never holds another type.
		if (this.type != TYPE.DEV_REPLY) {
			throw new JSONException(DevReply.class.getName()
					+ ".type must be " + TYPE.DEV_REPLY);
		}
		this.userName = replyJson.optString("user_name", "");
	}

	@Override
	public JSONObject toJson() {
		JSONObject result = super.toJson();
		if (result != null) {
			try {
				result.put("user_name", this.userName);
				return result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Returns null when the parent gives null or when adding user_name throws.
		return null;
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
