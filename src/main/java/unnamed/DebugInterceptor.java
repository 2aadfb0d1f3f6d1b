/*
 * Logs every HTTP call passing through the OkHttp chain, either with its status code and duration
 * or with the IOException that ended it.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL, answer code and time taken.
 */
public class DebugInterceptor implements Interceptor {
    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            // Integer division truncates nanoseconds to whole milliseconds, so 2,900,000 ns logs
            // as 2 ms.
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + (System.nanoTime() - start) / 1_000_000 + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(TAG, request.method() + " " + request.url() + " failed: " + e.getMessage());
            // Rethrows the exception unchanged, so the caller sees the same failure as without
            // logging.
            throw e;
        }
    }
}
