package unnamed;

import okhttp3.Response;

/**
 * Turns a raw OkHttp response into the callback's body type.
 */
public interface ResponseConverter<T> {
    T convertResponse(Response response) throws Throwable;
}
