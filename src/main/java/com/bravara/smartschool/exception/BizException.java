/*
 * Unchecked exception whose numeric code and message are both copied from the given exception code
 * when it is built.
 */
package com.bravara.smartschool.exception;

/**
 * 业务异常
 */
public class BizException extends RuntimeException implements BaseException {

    private final int code;

    public BizException(BaseExceptionCode exceptionCode) {
        super(exceptionCode.getMessage());
        this.code = exceptionCode.getCode();
    }

    @Override
    public int getCode() {
        return code;
    }
}
