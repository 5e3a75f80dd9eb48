/*
 * Computes an HMAC of a string with the algorithm named at construction and returns it as
 * lowercase hex. Both the key and the data are taken as UTF-8 bytes.
 */
package com.bravara.smartschool.utils.http;

import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hmac签名，结果为小写十六进制
 */
public class HmacEncoder {

    private final String algorithm;

    public HmacEncoder(String algorithm) {
        this.algorithm = algorithm;
    }

    public String encode(String key, String data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return BaseEncoding.base16().lowerCase().encode(digest);
        } catch (GeneralSecurityException e) {
            // An unknown algorithm name or a rejected key comes out as an unchecked
            // IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}
