/*
 * Stand-in for the Umeng share SDK's SocializeException (com.umeng.socialize, not served by a registry): why a
 * sign-in or share failed, with a status code.
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    private final int errorCode;

    public SocializeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
