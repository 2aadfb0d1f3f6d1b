/* Stand-in for the LINE SDK, which can't be had here: sign-in answers that nobody signed in. */
package com.linecorp.linesdk.auth;

import java.util.List;

public class LineAuthenticationParams {
    final List<?> scopes;

    LineAuthenticationParams(List<?> scopes) {
        this.scopes = scopes;
    }

    /**
     * scopes sets the scopes; nonce, botPrompt and uiLocale the optional nonce, bot prompt and UI
     * locale, which a sign-in that can't happen ignores.
     */
    public static class Builder {
        private List<?> scopes;

        public Builder scopes(List<?> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder nonce(Object nonce) {
            return this;
        }

        public Builder botPrompt(Object botPrompt) {
            return this;
        }

        public Builder uiLocale(Object uiLocale) {
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
