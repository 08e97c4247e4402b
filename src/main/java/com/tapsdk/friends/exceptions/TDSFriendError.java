/*
 * Checked error that carries a numeric code with its message; the private constructor leaves the
 * static factories as the only way to make one, and invalidParam uses code 400.
 */
package com.tapsdk.friends.exceptions;

public class TDSFriendError extends Exception {
    public static final int INVALID_PARAM = 400;

    private final int code;

    private TDSFriendError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static TDSFriendError invalidParam(String message) {
        return createError(INVALID_PARAM, message);
    }

    public static TDSFriendError createError(int code, String message) {
        return new TDSFriendError(code, message);
    }

    public int getCode() {
        return code;
    }
}
