/*
 * Contract for exceptions that carry a numeric code and a message.
 */
package com.bravara.smartschool.exception;

/**
 * 基础异常
 *
 */
public interface BaseException {

    String getMessage();

    int getCode();
}
