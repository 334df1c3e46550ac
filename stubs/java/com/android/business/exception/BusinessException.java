/*
 * Stand-in for the video platform SDK's error type (com.android.business.exception.BusinessException).
 * The real SDK is not available here; every platform call of the stand-in throws this on failure.
 */
package com.android.business.exception;

public class BusinessException extends Exception {

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
