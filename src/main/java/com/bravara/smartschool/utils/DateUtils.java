/*
 * Formats the current time with a new SimpleDateFormat on each call, using the JVM's default time
 * zone.
 */
package com.bravara.smartschool.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 日期工具类 */
public abstract class DateUtils {

    /** 按指定格式返回当前日期 */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
