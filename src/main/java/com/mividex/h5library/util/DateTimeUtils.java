/*
 * Computes the whole minutes between two millisecond timestamps.
 */
package com.mividex.h5library.util;

/**
 * 时间工具类
 */
public class DateTimeUtils {

	/**
	 * 获取二个时间相差的分钟数
	 * 
	 */
	public static Integer getMinutesBetweenTwoDate(long time1,long time2){
		long diff = time1 - time2;
		// Truncates toward zero: 150000 ms gives 2. The result is negative when time1 is earlier
		// than time2.
		return (int)(diff / 1000 / 60);
	}


}
