/*
 * Builds an Android BoringLayout for text that fits on one line. It passes every argument straight
 * to the matching BoringLayout constructor, in the same order, with nothing checked or changed.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {
    public static BoringLayout createBoringLayout(
            CharSequence charSequence,
            TextPaint textPaint,
            int width,
            Layout.Alignment alignment,
            float spacingMult,
            float spacingAdd,
            BoringLayout.Metrics metrics,
            boolean includePad,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth,
            boolean useFallbackLineSpacing) {
        // The metrics argument is expected to describe this same text and paint, as measured by
        // BoringLayout.isBoring; the layout does not measure the text itself.
        return new BoringLayout(
                charSequence,
                textPaint,
                width,
                alignment,
                spacingMult,
                spacingAdd,
                metrics,
                includePad,
                ellipsize,
                ellipsizedWidth,
                useFallbackLineSpacing);
    }
}
