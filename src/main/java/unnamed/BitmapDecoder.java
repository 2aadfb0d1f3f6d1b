/*
 * Decodes the reader's image bytes into a mutable bitmap and draws it at the canvas origin. It
 * asks BitmapFactory to reuse the bitmap passed in as old, and falls back to a new allocation if
 * that reuse is refused. The decoded bitmap is returned, or null if decoding produced nothing or
 * the reader failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;

public class BitmapDecoder extends Frame {

    public BitmapDecoder(DataReader dataContainer) {
        super(dataContainer);
    }

    public Bitmap decodeBitmap(Canvas canvas, Paint paint, int sampleSize, Bitmap old, BitmapFrameParams dataContainer) {

        final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        bitmapOptions.inJustDecodeBounds = false;
        bitmapOptions.inSampleSize = sampleSize;
        bitmapOptions.inMutable = true;
        // Memory of old is reused only when BitmapFactory accepts it; otherwise the catch below
        // retries.
        bitmapOptions.inBitmap = old;

        Bitmap bitmap = null;
        try {
            ((DataReader) reader).reset();

            try {
                bitmap = BitmapFactory.decodeStream(((DataReader) reader).toInputStream(), null, bitmapOptions);
            } catch (IllegalArgumentException e) {
                // BitmapFactory throws IllegalArgumentException when inBitmap cannot be reused, so
                // this retry omits inBitmap and lets a new bitmap be allocated.
                final BitmapFactory.Options bo = new BitmapFactory.Options();
                bo.inJustDecodeBounds = false;
                bo.inSampleSize = sampleSize;
                bo.inMutable = true;
                bitmap = BitmapFactory.decodeStream(((DataReader) reader).toInputStream(), null, bo);
            }

            // Clears any transfer mode left on the shared paint so the bitmap is drawn with
            // default compositing.
            paint.setXfermode(null);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        } catch (IOException e1) {
            // An IOException from the reader ends decoding, and whatever bitmap is held at that
            // point is returned, possibly null.
            e1.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public Bitmap draw(Canvas canvas, Paint paint, int sampleSize, Bitmap old, FrameParams dataContainer) {
        // dataContainer must be a BitmapFrameParams or this cast throws ClassCastException, even
        // though decodeBitmap never reads it.
        return decodeBitmap(canvas, paint, sampleSize, old, (BitmapFrameParams) dataContainer);
    }
}
