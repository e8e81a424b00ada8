package com.teltenex.craftsman.othermobile;

import java.util.List;

/**
 * One decoration case of the case list, with its pictures.
 */
public class CaseMobile {
	int id;
	String title;
	String createTime;
	String address;
	/**
	 * The only field with a setter, so the list can change the collect state in place.
	 */
	int collectStatus;
	/**
	 * Stays null if the answer carries no picture list.
	 */
	List<Surrounding> list;

	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getAddress() {
		return address;
	}
	public int getCollectStatus() {
		return collectStatus;
	}
	public void setCollectStatus(int collectStatus) {
		this.collectStatus = collectStatus;
	}
	public List<Surrounding> getList() {
		return list;
	}

	/**
	 * One picture of a case with the name of the room or part it shows.
	 */
	public static class Surrounding {
		int id;
		String picPath;
		String catename;

		public int getId() {
			return id;
		}
		public String getPicPath() {
			return picPath;
		}
		public String getCatename() {
			return catename;
		}
	}
}
