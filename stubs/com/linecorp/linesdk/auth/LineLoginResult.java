/* Stand-in for the LINE SDK, which can't be had here: sign-in answers that nobody signed in. */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;

    LineLoginResult(LineApiResponseCode responseCode) {
        this.responseCode = responseCode;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /** Nobody signed in, so there is no credential. */
    public LineCredential getLineCredential() {
        return null;
    }

    /** Nobody signed in, so there is no profile. */
    public LineProfile getLineProfile() {
        return null;
    }
}
