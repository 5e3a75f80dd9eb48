/*
 * Fixes the HmacEncoder algorithm name to HmacSHA256 through its constructor.
 */
package com.bravara.smartschool.utils.http;

/**
 * HmacSHA256
 */
public class HmacSHA256Encoder extends HmacEncoder {
    public HmacSHA256Encoder() {
      super("HmacSHA256");
    }

}
