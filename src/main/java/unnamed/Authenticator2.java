/*
 * Interface that maps a ConnectionRoute and an okhttp3 object to another okhttp3 object. NONE
 * always returns null, and JAVA_NET_AUTHENTICATOR is a ProxyAuthenticator built with the arguments
 * null, 1, null.
 */
package unnamed;

public interface Authenticator2 {
    Companion COMPANION = Companion.INSTANCE;

    Authenticator2 NONE = new Companion.NoneAuthenticator();

    Authenticator2 JAVA_NET_AUTHENTICATOR = new ProxyAuthenticator(null, 1, null);

    okhttp3.q authenticate(ConnectionRoute route, okhttp3.s response);

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        public static final class NoneAuthenticator implements Authenticator2 {
            @Override
            public okhttp3.q authenticate(ConnectionRoute route, okhttp3.s response) {
                return null;
            }
        }
    }
}
