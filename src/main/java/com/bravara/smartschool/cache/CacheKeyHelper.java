/*
 * Builds colon-separated cache keys prefixed with the active Spring profile. Private keys also add
 * the application name, which keeps different applications apart. For example, profile "prod",
 * application "school" and values ("user", "42") give "prod:school:user:42" privately and
 * "prod:user:42" publicly.
 */
package com.bravara.smartschool.cache;

import com.bravara.smartschool.context.SpringContextHolder;

import java.util.StringJoiner;

/**
 * 缓存工具类
 */
public class CacheKeyHelper {

    /**
     * 生成私有key
     */
    public static String generatePrivateKey(CharSequence... value) {
        return new StringJoiner(":").add(SpringContextHolder.getActiveProfile())
                .add(SpringContextHolder.getApplicationName())
                .add(String.join(":", value))
                .toString();
    }

    /**
     * 生成公共key
     */
    public static String generatePublicKey(CharSequence... value) {
        return new StringJoiner(":").add(SpringContextHolder.getActiveProfile())
                .add(String.join(":", value))
                .toString();
    }
}
