/* Stand-in for the LINE SDK, which can't be had here: sign-in answers that nobody signed in. */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR
}
