/*
 * Per-thread request context (company, user, app, token, user name) stored in a map. It is held in
 * a TransmittableThreadLocal so that values can follow tasks handed to other threads. Typed
 * getters and setters wrap the generic get and set with fixed keys from CommonConstants.
 * BaseServiceImpl reads the user and company ids from here on every write. remove should end each
 * unit of work on a pooled thread, or the next task on that thread sees the old values.
 */
package com.bravara.smartschool.context;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.bravara.smartschool.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import static com.bravara.smartschool.constant.CommonConstants.CONTEXT_KEY_APP_ID;
import static com.bravara.smartschool.constant.CommonConstants.CONTEXT_KEY_COMPANY_ID;
import static com.bravara.smartschool.constant.CommonConstants.CONTEXT_KEY_TOKEN;
import static com.bravara.smartschool.constant.CommonConstants.CONTEXT_KEY_USER_ID;
import static com.bravara.smartschool.constant.CommonConstants.CONTEXT_KEY_USER_NAME;

/**
 * 上下文对象实例
 */
public class BaseContextHolder {

    private static final ThreadLocal<Map<String, Object>> threadLocal = new TransmittableThreadLocal<>();

    public static void set(String key, Object value) {
        Map<String, Object> map = threadLocal.get();
        if (map == null) {
            // The map is created lazily on the first set, so threads that never set a value hold
            // no map.
            map = new HashMap<>(1);
            threadLocal.set(map);
        }
        map.put(key, value);
    }

    public static Object get(String key) {
        Map<String, Object> map = threadLocal.get();
        if (map == null) {
            // Reads on a thread with no map return null rather than creating one.
            return null;
        }
        return map.get(key);
    }

    public static Long getUserId() {
        Object value = get(CONTEXT_KEY_USER_ID);
        // The stored value is a boxed Long from setUserId; the conversion is delegated to
        // ObjectUtils.
        return ObjectUtils.getLongValue(value);
    }

    public static void setUserId(long userId) {
        set(CONTEXT_KEY_USER_ID, userId);
    }

    public static Long getCompanyId() {
        Object value = get(CONTEXT_KEY_COMPANY_ID);
        return ObjectUtils.getLongValue(value);
    }

    public static void setCompanyId(long companyId) {
        set(CONTEXT_KEY_COMPANY_ID, companyId);
    }

    public static String getAppId() {
        Object value = get(CONTEXT_KEY_APP_ID);
        return ObjectUtils.getStringValue(value);
    }

    public static void setAppId(String appId) {
        set(CONTEXT_KEY_APP_ID, appId);
    }

    public static String getToken() {
        Object value = get(CONTEXT_KEY_TOKEN);
        return ObjectUtils.getStringValue(value);
    }

    public static void setToken(String token) {
        set(CONTEXT_KEY_TOKEN, token);
    }

    public static String getUserName() {
        Object value = get(CONTEXT_KEY_USER_NAME);
        return ObjectUtils.getStringValue(value);
    }

    public static void setUserName(String userName) {
        set(CONTEXT_KEY_USER_NAME, userName);
    }

    public static void remove() {
        // Drops the whole map for this thread, not a single key.
        threadLocal.remove();
    }
}
