package com.teltenex.craftsman.othermobile;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The envelope of every server answer: {"success": true|false, "message": "...", "object": ...}.
 */
public class ReturnsMobile {
	/**
	 * A missing success field reads as false.
	 */
	boolean success;
	String message;
	/**
	 * Gson fills this with maps and lists, not typed objects. Convert it through JSON to read
	 * typed items.
	 */
	Object object;

	/** The envelope of an answer, or null when the answer is empty or not JSON. */
	public static ReturnsMobile parse(String response) {
		try {
			return new Gson().fromJson(response, ReturnsMobile.class);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	public boolean isSuccess() {
		return success;
	}
	/** The same flag as a number, for the screens that compare it with 1. */
	public int getSuccess() {
		// 1 for success, 0 otherwise.
		return success ? 1 : 0;
	}
	public String getMessage() {
		return message;
	}
	public Object getObject() {
		return object;
	}
}
