/*
 * A read-only craftsman list row with getters only; distance and entry time are kept as text.
 */
package com.teltenex.craftsman.othermobile;

/**
 * One row of a craftsman list.
 */
public class CraftemanList {
	int id;
	String realname;
	String picPath;
	String entrytime;
	String distance;
	/**
	 * The counts default to 0 when never set.
	 */
	int serviceCount;
	int consultCount;

	public int getId() {
		return id;
	}
	public String getRealname() {
		return realname;
	}
	public String getPicPath() {
		return picPath;
	}
	public String getEntrytime() {
		return entrytime;
	}
	public String getDistance() {
		return distance;
	}
	public int getServiceCount() {
		return serviceCount;
	}
	public int getConsultCount() {
		return consultCount;
	}
}
