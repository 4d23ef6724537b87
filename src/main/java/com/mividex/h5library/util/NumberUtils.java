/*
 * Returns a random UUID as a 36-character hyphenated string.
 */
package com.mividex.h5library.util;

import java.util.UUID;

/**
 * 提供基本数字操作的常用工具方法工具类
 */
public class NumberUtils {
	
	/**
	 * 生成随机字符串
	 * @return String
	 */
	public static final String GenerateGUID() {
		return UUID.randomUUID().toString();
	}
}
