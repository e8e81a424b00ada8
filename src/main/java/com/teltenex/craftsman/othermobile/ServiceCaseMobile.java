package com.teltenex.craftsman.othermobile;

/**
 * One service case of a craftsman: its cover picture and how many pictures it has.
 */
public class ServiceCaseMobile {
	/**
	 * There is no constructor and there are no setters, so any field never assigned reads 0 or
	 * null.
	 */
	int id;
	String title;
	String address;
	String createTime;
	String picPath;
	int picCount;

	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getAddress() {
		return address;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getPicPath() {
		return picPath;
	}
	public int getPicCount() {
		return picCount;
	}
}
