/*
 * Contract each error-code enum implements, pairing a numeric code with its message.
 */
package com.bravara.smartschool.exception;

/**
 * 基础异常枚举值的约束
 *
 */
public interface BaseExceptionCode {

    int getCode();

    String getMessage();
}
