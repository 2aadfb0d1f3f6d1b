/*
 * Turns messages on the looper of the thread that created the handler into WheelView actions: code
 * 1000 redraws the wheel, 2000 runs a fling-style smooth scroll and 3000 reports the selected
 * item.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView;

public final class WheelHandler extends Handler {
    public final WheelView wheel;

    public WheelHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                wheel.invalidate();
                break;
            case 2000:
                wheel.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                wheel.onItemSelected();
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
