/*
 * Plain data holder for one worker's profile: identity, introduction, location text, picture path,
 * and counters for comments, consultations, services, collections and shares. Getters and setters
 * only copy values, with no checks. Unset fields keep the Java defaults, 0 for numbers and null
 * for text.
 */
package com.teltenex.craftsman.othermobile;

public class ManDetiles {
	/**
	 * Fields have package access, so any code in othermobile can read or write them directly
	 * without going through the setters.
	 */
	String picPath;
	String cityName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}


	public int getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(int collectStatus) {
		this.collectStatus = collectStatus;
	}

	int collectStatus;

	int id;
	String loginname;
	String entrytime;
	String introduce;
	/**
	 * Kept as text, so any units or formatting are whatever the setter received; nothing here
	 * parses it.
	 */
	String distance;
	int commentCount;
	int consultCount;
	int serviceCount;
	/**
	 * Unlike the int counters, collectCount and shareCount are Strings, so they may be null and
	 * need parsing before arithmetic.
	 */
	String collectCount;
	/**
	 * The good, middle and bad counts are stored separately; nothing here makes them add up to
	 * commentCount.
	 */
	int goodCommentCount;
	int middleCommentCount;
	int badCommentCount;
	String shareCount;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public String getEntrytime() {
		return entrytime;
	}
	public void setEntrytime(String entrytime) {
		this.entrytime = entrytime;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public int getConsultCount() {
		return consultCount;
	}
	public void setConsultCount(int consultCount) {
		this.consultCount = consultCount;
	}
	public int getServiceCount() {
		return serviceCount;
	}
	public void setServiceCount(int serviceCount) {
		this.serviceCount = serviceCount;
	}
	public String getCollectCount() {
		return collectCount;
	}
	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}
	public int getGoodCommentCount() {
		return goodCommentCount;
	}
	public void setGoodCommentCount(int goodCommentCount) {
		this.goodCommentCount = goodCommentCount;
	}
	public int getMiddleCommentCount() {
		return middleCommentCount;
	}
	public void setMiddleCommentCount(int middleCommentCount) {
		this.middleCommentCount = middleCommentCount;
	}
	public int getBadCommentCount() {
		return badCommentCount;
	}
	public void setBadCommentCount(int badCommentCount) {
		this.badCommentCount = badCommentCount;
	}
	public String getShareCount() {
		return shareCount;
	}
	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}
	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
