/*
 * Guard checks for service code: each method tests one condition and, when it fails, throws a
 * BizException carrying the caller's error code, so a passing call simply returns.
 */
package com.bravara.smartschool.utils;

import com.bravara.smartschool.exception.BaseExceptionCode;
import com.bravara.smartschool.exception.BizException;

import java.util.Collection;

/**
 * @Description: 断言
 */
public class BizAssert {

    /** 判断对象为null，为null则抛出对应的异常 */
    public static void notNull(Object object, BaseExceptionCode code) {
        if (object == null) {
            throw new BizException(code);
        }
    }

    /** 判断两个对象是否相等(包含null对象) */
    public static void equals(Object object1, Object object2, BaseExceptionCode code) {
        // Two nulls pass, and a null first argument against a non-null second fails; otherwise
        // object1.equals decides, so argument order matters for an asymmetric equals.
        boolean equals = ((null == object1 && null == object2) || (null != object1 && object1.equals(object2)));
        if (!equals) {
            throw new BizException(code);
        }
    }

    /** 断言字符串是否不为null也不为空 */
    public static void hasText(String text, BaseExceptionCode code) {
        // Spring's hasText also rejects strings made only of whitespace, such as "  ".
        if (!StringUtils.hasText(text)) {
            throw new BizException(code);
        }
    }

    /** 断言集合非空 */
    public static void notEmpty(Collection<?> collection, BaseExceptionCode code) {
        if (CollectionUtils.isEmpty(collection)) {
            throw new BizException(code);
        }
    }

    /** 断言数组非空 */
    public static void notEmpty(Object[] array, BaseExceptionCode code) {
        if (ObjectUtils.isEmpty(array)) {
            throw new BizException(code);
        }
    }

    /** 如果表达式结果不为true, 则抛出异常 */
    public static void isTrue(boolean expression, BaseExceptionCode code) {
        if (!expression) {
            throw new BizException(code);
        }
    }
}
