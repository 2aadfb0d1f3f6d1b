package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rectangle with rounded corners (10 px, as the device rows use).
 */
public class RoundOutlineProvider extends ViewOutlineProvider {

    private static final float RADIUS = 10f;

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RADIUS);
    }
}
