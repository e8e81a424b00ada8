/*
 * Holds one process-wide mutable static string that starts out empty.
 */
package com.teltenex.craftsman.app;

/* 手机识别码*/
public class Param {
	public static String phoneKey = "";
}
