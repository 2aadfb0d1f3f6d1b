/*
 * Provides a press-and-hold panel that drives a camera's focus and zoom. initView finds the two
 * rows and the four buttons and attaches touch listeners to the buttons. initData then shows each
 * row only when mCamera reports support for that feature. Pressing a button starts a continuous
 * focus or zoom command in one direction on customMedia. Lifting or cancelling the touch sends a
 * single shared stop command, and the button shows its pressed icon while held.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.jalvinex.wansviewplus.R;

public class ZoomControlView extends AbstractControlView {

    /**
     * Direction codes for setFocusView and setZoomView. Only the value 1 (ADD) selects the forward
     * direction; any other value selects reverse.
     */
    private final int ADD = 1;
    private final int SUBTRACT = -1;

    private LinearLayout ll_focus;
    private LinearLayout ll_zoom;

    public ZoomControlView(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.view_zoom;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_zoom);
    }

    @Override
    public void initData() {
        // With no camera, both rows keep the visibility set by the layout. This needs initView to
        // have run first, because ll_focus and ll_zoom are null until then.
        if (mCamera != null) {
            ll_focus.setVisibility(mCamera.isSupportFocus() ? View.VISIBLE : View.GONE);
            ll_zoom.setVisibility(mCamera.isSupportZoom() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        ll_focus = view.findViewById(R.id.ll_focus);
        ll_zoom = view.findViewById(R.id.ll_zoom);

        ImageView iv_focus_add = view.findViewById(R.id.iv_focus_add);
        ImageView iv_focus_subtract = view.findViewById(R.id.iv_focus_subtract);
        ImageView iv_zoom_add = view.findViewById(R.id.iv_zoom_add);
        ImageView iv_zoom_subtract = view.findViewById(R.id.iv_zoom_subtract);

        // ACTION_DOWN starts the movement and ACTION_UP or ACTION_CANCEL stops it. The cancel case
        // matters when a parent takes over the gesture, since otherwise the lens would keep
        // moving. Returning true consumes ACTION_DOWN, which Android requires before it delivers
        // the later UP and CANCEL events to this listener.
        iv_focus_add.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    iv_focus_add.setImageResource(R.drawable.ic_setting_add_color_circle);
                    setFocusView(ADD);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    iv_focus_add.setImageResource(R.drawable.selector_add_circle);
                    zoomAndFocusStop();
                    break;
                default:
                    break;
            }
            return true;
        });

        // The same press-and-hold pattern, run in the reverse direction; the two zoom buttons
        // below repeat it for zoom.
        iv_focus_subtract.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    iv_focus_subtract.setImageResource(R.drawable.ic_setting_subtract_color_circle);
                    setFocusView(SUBTRACT);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    iv_focus_subtract.setImageResource(R.drawable.selector_subtract_circle);
                    zoomAndFocusStop();
                    break;
                default:
                    break;
            }
            return true;
        });

        iv_zoom_add.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    iv_zoom_add.setImageResource(R.drawable.ic_setting_add_color_circle);
                    setZoomView(ADD);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    iv_zoom_add.setImageResource(R.drawable.selector_add_circle);
                    zoomAndFocusStop();
                    break;
                default:
                    break;
            }
            return true;
        });

        iv_zoom_subtract.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    iv_zoom_subtract.setImageResource(R.drawable.ic_setting_subtract_color_circle);
                    setZoomView(SUBTRACT);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    iv_zoom_subtract.setImageResource(R.drawable.selector_subtract_circle);
                    zoomAndFocusStop();
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    /**
     * Turns the direction code into the boolean customMedia expects: ADD (1) gives focus(true),
     * and SUBTRACT (-1) gives focus(false). Nothing is sent while canOperateWhenPlay() returns
     * false.
     */
    private void setFocusView(int focus) {
        if(canOperateWhenPlay()) {
            customMedia.focus(1 == focus);
        }
    }

    private void setZoomView(int zoom) {
        if(canOperateWhenPlay()) {
            customMedia.zoom(1 == zoom);
        }
    }

    /**
     * One stop call covers both focus and zoom, so all four buttons share it on release.
     */
    private void zoomAndFocusStop() {
        if(canOperateWhenPlay()) {
            customMedia.focusAndZoomStop();
        }
    }
}
