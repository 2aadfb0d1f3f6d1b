/*
 * Reads a response body into a String with a StringConverter and closes the response afterwards;
 * subclasses supply only onSuccess.
 */
package net.jalvinex.wansviewplus.support.network.legacy.callback;

import okhttp3.Response;

import unnamed.HttpResponse;
import unnamed.StringConverter;

public abstract class StringCallback extends AbsCallback<String> {

    /**
     * One converter per callback, created in the constructor.
     */
    private StringConverter convert;

    public StringCallback() {
        convert = new StringConverter();
    }

    @Override
    public abstract void onSuccess(HttpResponse<String> response);

    @Override
    public String convertResponse(Response response) throws Throwable {
        String s = convert.convertResponse(response);
        response.close();
        return s;
    }
}
