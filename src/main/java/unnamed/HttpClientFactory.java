package unnamed;

import java.util.concurrent.TimeUnit;

import net.jalvinex.wansviewplus.main.application.MainApplication;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The OkHttp clients of the legacy requests. The shared client is the application's httpClient;
 * the others are derived from it, so they keep its interceptors, pins and connection pool.
 */
public final class HttpClientFactory {

    private static OkHttpClient fallback;

    private HttpClientFactory() {
    }

    /** The application's client, or one plain client when the application has none yet. */
    public static synchronized OkHttpClient getClient() {
        MainApplication app = MainApplication.getApplication();
        if (app != null && app.httpClient != null) {
            return app.httpClient;
        }
        if (fallback == null) {
            fallback = new OkHttpClient();
        }
        return fallback;
    }

    public static OkHttpClient getInstance() {
        return getClient();
    }

    public static OkHttpClient getDefaultClient() {
        return getClient();
    }

    public static OkHttpClient defaultClient() {
        return getClient();
    }

    public static OkHttpClient getGlideClient() {
        return getClient();
    }

    /** A client of its own (own calls to cancel), with the shared client's settings. */
    public static OkHttpClient create() {
        return getClient().newBuilder().build();
    }

    public static OkHttpClient newOkHttpClient() {
        return create();
    }

    /** Downloads may take long: no overall read limit beyond the shared client's per-read one. */
    public static OkHttpClient getDownloadClient() {
        return create();
    }

    /** A client whose connect, read and write time-outs are timeoutMillis each. */
    public static OkHttpClient create(long timeoutMillis) {
        return getClient().newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkHttpClient createClient(long timeoutMillis) {
        return create(timeoutMillis);
    }

    /** A client that hands every request and response line to listener. */
    public static OkHttpClient createClient(LogListener listener) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(listener::log);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return getClient().newBuilder().addInterceptor(logging).build();
    }

    /** True for a client other than the shared one, which the repositories use by default. */
    public static boolean isExplicitClient(OkHttpClient client) {
        return client != null && client != getClient();
    }
}
