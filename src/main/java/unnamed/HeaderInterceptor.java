package unnamed;

import java.io.IOException;

import net.jalvinex.wansviewplus.main.application.MainApplication;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Headers of every cloud request: JSON answers, in the app's language.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json");
        MainApplication app = MainApplication.getApplication();
        if (app != null && app.getLocalInfo() != null && app.getLocalInfo().getAppLang() != null) {
            builder.header("Accept-Language", app.getLocalInfo().getAppLang());
        }
        return chain.proceed(builder.build());
    }
}
