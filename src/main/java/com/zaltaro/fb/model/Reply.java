/*
 * Converts one conversation message to and from JSON using the keys reply_id, content, datetime,
 * contact and type. The type is written as the lower-case enum name and read back after
 * upper-casing, so output from toJson parses back to an equal type.
 */
package com.zaltaro.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * One message of a feedback conversation, written by the user or by the developer.
 */
public class Reply {
	public enum TYPE {
		USER_REPLY, DEV_REPLY
	}

	protected String id;
	protected String content;
	protected String date;
	protected String contact;
	protected TYPE type;

	protected Reply(String id, String content, String date, String contact, TYPE type) {
		this.id = id;
		this.content = content;
		this.date = date;
		this.contact = contact;
		this.type = type;
	}

	/**
	 * Reads the keys that toJson writes; a missing one, or a type that TYPE lacks, throws a
	 * JSONException.
	 */
	protected Reply(JSONObject replyJson) throws JSONException {
		this.id = replyJson.getString("reply_id");
		this.content = replyJson.getString("content");
		this.date = replyJson.getString("datetime");
		// contact is optional and reads as empty when absent. JSONObject.put with a null value
		// removes the key, so a reply written with a null contact comes back with "".
		this.contact = replyJson.optString("contact", "");
		String type = replyJson.getString("type");
		try {
			// The fixed locale keeps the case mapping independent of the device's locale.
			this.type = TYPE.valueOf(type.toUpperCase(Locale.US));
		} catch (IllegalArgumentException e) {
			// This converts the error, so callers handle a single exception type for every bad
			// reply.
			throw new JSONException("unknown reply type " + type);
		}
	}

	/**
	 * Returns null if a value can't be written.
	 */
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			result.put("reply_id", this.id);
			result.put("content", this.content);
			result.put("datetime", this.date);
			result.put("contact", this.contact);
			result.put("type", this.type.name().toLowerCase(Locale.US));
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
