package com.bravara.smartschool.utils;

/** 扩展ObjectUtils方法类 */
public abstract class ObjectUtils extends org.springframework.util.ObjectUtils {


    /**
     * @Description 判断Object对象是否为null，如果为null，返回"",否则返回该对象值。
     *
     * @param obj 要判断的对象
     *
     * @return 要判断的对象的String值
     */
    public static String getStringValue(Object obj) {
        // Null becomes "", so callers never get null back.
        return null == obj ? "" : obj.toString();
    }

    /**
     * @Description 判断Object对象是否为null或空，如果是，返回-1,否则返回该对象的Long值。
     *
     * @param obj 要判断的对象
     *
     * @return 要判断的对象的Long值
     */
    public static long getLongValue(Object obj) {
        // Null or "" gives -1. Any other non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        return null == obj || obj.toString().isEmpty() ? -1 : Long.parseLong(obj.toString());
    }
}
