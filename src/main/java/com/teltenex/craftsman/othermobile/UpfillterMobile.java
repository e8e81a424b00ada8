package com.teltenex.craftsman.othermobile;

/**
 * One trade (category of craftsmen) of the home page grid.
 */
public class UpfillterMobile {
	/**
	 * Any field never assigned reads 0 or null, and the getters return it as is.
	 */
	int id;
	String catename;
	String picPath;

	public int getId() {
		return id;
	}
	public String getCatename() {
		return catename;
	}
	public String getPicPath() {
		return picPath;
	}
}
