/*
 * Plain holder of version, main, key and MD5 strings, with defaults.
 */
package com.mividex.h5library.util;

public class HtmlInfoBean {
	public String version = "0.0.0";
	public String main = "";
	public String key = "";
	public String MD5 = "";
}
