/*
 * Stand-in for the error type of Google's User Messaging Platform (consent), which can't be had
 * here. No consent form is shown here, so none fails.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
