/*
 * Holds one region row's name, string id and integer parent id, fixed at construction.
 */
package com.teltenex.craftsman.db;

/**
 * 地区：名称、id、父id
 */
public class AreaMobile {
	String name;
	String id;
	int pId;

	public AreaMobile(String name, String id, int pId) {
		this.name = name;
		this.id = id;
		this.pId = pId;
	}
}
