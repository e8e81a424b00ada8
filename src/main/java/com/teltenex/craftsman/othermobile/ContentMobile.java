package com.teltenex.craftsman.othermobile;

import java.util.List;

/**
 * One review of a craftsman: the reviewer's name and avatar, the text, its time and its pictures.
 */
public class ContentMobile {
	String nickname;
	String picPath;
	String lastTime;
	String content;
	/**
	 * The review's picture paths; null if the answer carries none.
	 */
	List<String> listStr;

	public String getNickname() {
		return nickname;
	}
	public String getPicPath() {
		return picPath;
	}
	public String getLastTime() {
		return lastTime;
	}
	public String getContent() {
		return content;
	}
	public List<String> getListStr() {
		return listStr;
	}
}
