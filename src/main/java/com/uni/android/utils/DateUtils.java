/*
 * Converts between 13-digit (millisecond) timestamps and date strings in a given pattern.
 */
package com.uni.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 当前时间按 pattern 格式化, 如 "yyyy-MM-dd"
     */
    public static String getTime(String pattern) {
        return convert13TimeStampToDateString(System.currentTimeMillis(), pattern);
    }

    /**
     * 13位时间戳转日期字符串
     */
    public static String convert13TimeStampToDateString(long timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeStamp));
    }

    /**
     * 日期字符串转13位时间戳; 解析不了时为 0
     */
    public static long convertDateStringTo13TimeStamp(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
