package com.teltenex.craftsman.othermobile;

/**
 * One encyclopedia entry of the list; its page is loaded by id.
 */
public class EncycleMobile {
	int id;
	String title;
	String picPath;
	/**
	 * Kept as text and shown as received.
	 */
	String createTime;

	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getPicPath() {
		return picPath;
	}
	public String getCreateTime() {
		return createTime;
	}
}
