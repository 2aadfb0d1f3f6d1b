/*
 * OkHttp callback pair: onFailure receives the IOException, onResponse the Response of the Call.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpCallback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);
}
