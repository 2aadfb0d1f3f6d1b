package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Headers of the client that skips certificate checks (the camera's own HTTPS, which has no
 * trusted certificate): JSON answers and the app's User-Agent.
 */
public class UncheckedHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("User-Agent", UserAgentInterceptor.userAgent())
                .build());
    }
}
