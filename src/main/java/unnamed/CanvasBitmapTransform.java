/*
 * draw validates its options first and then calls drawOverlay with null overlay parameters.
 * drawOverlay returns null here, so draw returns null unless a subclass overrides drawOverlay.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CanvasBitmapTransform extends Frame {
    public int drawCount = 0;

    public CanvasBitmapTransform(final FrameSource drawFrame) {
        super(drawFrame);
    }

    public Bitmap drawOverlay(final Canvas canvas, final Paint paint, final int count, final Bitmap bitmap, final OverlayParams contentBitmap) {
        return null;
    }

    @Override
    public Bitmap draw(final Canvas canvas, final Paint paint, final int count, final Bitmap contentBitmap, final DrawOptions options) {
        // Validation runs before any drawing is attempted.
        OptionsValidator.validate(options);
        return this.drawOverlay(canvas, paint, count, contentBitmap, null);
    }
}
