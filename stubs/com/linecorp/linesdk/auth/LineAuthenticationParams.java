/* Stand-in for the LINE SDK, which can't be had here: sign-in answers that nobody signed in. */
package com.linecorp.linesdk.auth;

import java.util.List;

public class LineAuthenticationParams {
    final List<?> scopes;

    LineAuthenticationParams(List<?> scopes) {
        this.scopes = scopes;
    }

    /**
     * The sign-in screen calls the builder under its short names: j sets the scopes; i, g and k
     * the optional nonce, bot prompt and UI locale, which a sign-in that can't happen ignores.
     */
    public static class Builder {
        private List<?> scopes;

        public Builder j(List<?> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder i(Object nonce) {
            return this;
        }

        public Builder g(Object botPrompt) {
            return this;
        }

        public Builder k(Object uiLocale) {
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
