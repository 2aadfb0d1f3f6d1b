/*
 * Decodes a response body into a Bitmap through a BitmapConverter chosen by the constructor, then
 * closes the response; subclasses supply only onSuccess.
 */
package net.jalvinex.wansviewplus.support.network.legacy.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import okhttp3.Response;

import unnamed.BitmapConverter;
import unnamed.HttpResponse;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    /**
     * Built once per callback. The constructor overload used sets its size limits, decode config
     * and scale type.
     */
    private BitmapConverter convert;

    public BitmapCallback() {
        convert = new BitmapConverter();
    }

    public BitmapCallback(int maxWidth, int maxHeight) {
        convert = new BitmapConverter(maxWidth, maxHeight);
    }

    public BitmapCallback(int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
        convert = new BitmapConverter(maxWidth, maxHeight, decodeConfig, scaleType);
    }

    @Override
    public abstract void onSuccess(HttpResponse<Bitmap> response);

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        Bitmap bitmap = convert.convertResponse(response);
        // Closing happens only after decoding returns, so the body has been read before it is
        // released.
        response.close();
        return bitmap;
    }
}
