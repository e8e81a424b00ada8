package com.teltenex.craftsman.othermobile;

/**
 * The envelope of every server answer: {"success": true|false, "message": "...", "object": ...}.
 */
public class ReturnsMobile {
	boolean success;
	String message;
	Object object;

	public boolean isSuccess() {
		return success;
	}
	/** The same flag as a number, for the screens that compare it with 1. */
	public int getSuccess() {
		return success ? 1 : 0;
	}
	public String getMessage() {
		return message;
	}
	public Object getObject() {
		return object;
	}
}
