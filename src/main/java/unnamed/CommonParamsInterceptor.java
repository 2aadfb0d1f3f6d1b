package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The parameters every cloud request shares, as headers: the app, its vendor code and version
 * (the same values the envelope's meta carries).
 */
public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("X-App-Name", "alphabrand")
                .header("X-App-Vendor-Code", AppEnvironment.vendorCode)
                .header("X-App-Version", AppEnvironment.getAppVersion())
                .build());
    }
}
