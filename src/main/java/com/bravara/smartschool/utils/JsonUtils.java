/*
 * Converts between objects and JSON through one shared Jackson ObjectMapper set to a yyyy-MM-dd
 * HH:mm:ss date format in GMT+8, so every method here reads and writes dates the same way. Each
 * reader returns null for null or empty text and for any parse failure, and the generic readers
 * build their target type through getJavaType.
 */
package com.bravara.smartschool.utils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class JsonUtils {

    private static ObjectMapper mapper =
            new ObjectMapper().setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                    .setTimeZone(TimeZone.getTimeZone("GMT+8"));

    public static String toJsonString(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> T fromJsonString(String json, Class<T> targetCls) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        try {
            return mapper.readValue(json, targetCls);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds a parameterised type, e.g. (Map.class, String.class, Integer.class) gives Map<String,
     * Integer>, for targets a plain Class cannot describe.
     */
    public static JavaType getJavaType(Class<?> targetClass, Class<?>... elementClasses) {
        return mapper.getTypeFactory().constructParametricType(targetClass, elementClasses);
    }

    public static JavaType getJavaType(Class<?> targetClass, JavaType... parameterTypes) {
        return mapper.getTypeFactory().constructParametricType(targetClass, parameterTypes);
    }

    public static <T> T fromJsonString(
            String json, Class<?> targetClass, Class<?>... elementClasses) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        try {
            return mapper.readValue(json, JsonUtils.getJavaType(targetClass, elementClasses));
        } catch (Exception e) {
            // The failure is only printed, so callers see null and must check for it.
            e.printStackTrace();
        }

        return null;
    }

    public static <T> T fromJsonString(String json, JavaType type) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        try {
            return mapper.readValue(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> targetCls) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        try {
            // A single JSON object is wrapped into an array so it parses as a one-element list:
            // {"a":1} becomes [{"a":1}].
            if (!json.startsWith("[")) {
                json = "[" + json + "]";
            }
            return mapper.readValue(json, JsonUtils.getJavaType(List.class, targetCls));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
