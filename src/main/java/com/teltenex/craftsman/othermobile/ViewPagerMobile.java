package com.teltenex.craftsman.othermobile;

/**
 * One picture of the picture pager.
 */
public class ViewPagerMobile {
	/**
	 * This is null until assigned, so code showing it must allow for a null path.
	 */
	String picPath;

	public String getPicPath() {
		return picPath;
	}
}
