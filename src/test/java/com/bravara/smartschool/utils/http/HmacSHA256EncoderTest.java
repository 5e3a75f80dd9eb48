/*
 * Checks that HmacSHA256Encoder's output matches a published HMAC-SHA-256 test vector.
 */
package com.bravara.smartschool.utils.http;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HmacSHA256EncoderTest {

    @Test
    void encodesRfc4231TestCase2() {
        // The expected digest from RFC 4231 test case 2, written as lowercase hex.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                new HmacSHA256Encoder().encode("Jefe", "what do ya want for nothing?"));
    }
}
