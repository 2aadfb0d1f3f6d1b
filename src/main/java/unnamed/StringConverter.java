package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the whole response body as text; null when there is no body.
 */
public class StringConverter implements ResponseConverter<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
