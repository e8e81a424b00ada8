package com.teltenex.craftsman.othermobile;

/**
 * One carousel item of the home page: its picture and the id its page is loaded by.
 */
public class SkeletonMapMobile {
	/**
	 * There are no setters, so an unassigned id reads 0 and picPath reads null.
	 */
	int id;
	String picPath;

	public int getId() {
		return id;
	}
	public String getPicPath() {
		return picPath;
	}
}
