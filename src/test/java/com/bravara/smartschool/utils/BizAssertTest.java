/*
 * Checks that each BizAssert check throws a BizException with the given code's number and message
 * when it fails, and throws nothing when it holds.
 */
package com.bravara.smartschool.utils;

import com.bravara.smartschool.exception.BizException;
import com.bravara.smartschool.exception.ExceptionCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BizAssertTest {

    /**
     * The loop below checks this code's number and message as literal values.
     */
    private static final ExceptionCode CODE = ExceptionCode.ILLEGAL_ARGUMENTS;

    @Test
    void eachFailedCheckThrowsTheCodeAndMessage() {
        List<Executable> failing = Arrays.asList(
                () -> BizAssert.notNull(null, CODE),
                () -> BizAssert.equals("a", "b", CODE),
                () -> BizAssert.equals(null, "b", CODE),
                () -> BizAssert.hasText(" ", CODE),
                () -> BizAssert.notEmpty(Collections.emptyList(), CODE),
                () -> BizAssert.notEmpty(new Object[0], CODE),
                () -> BizAssert.isTrue(false, CODE));
        // Each check runs on its own, so one that passes cannot hide another.
        for (Executable check : failing) {
            BizException exception = assertThrows(BizException.class, check);
            assertEquals(20001, exception.getCode());
            assertEquals("参数错误", exception.getMessage());
        }
    }

    @Test
    void checksThatHoldThrowNothing() {
        assertDoesNotThrow(() -> {
            // notNull accepts an empty string, and equals accepts two nulls.
            BizAssert.notNull("", CODE);
            BizAssert.equals(null, null, CODE);
            BizAssert.equals("a", "a", CODE);
            BizAssert.hasText("a", CODE);
            BizAssert.notEmpty(Collections.singletonList(1), CODE);
            BizAssert.notEmpty(new Object[] {1}, CODE);
            BizAssert.isTrue(true, CODE);
        });
    }
}
