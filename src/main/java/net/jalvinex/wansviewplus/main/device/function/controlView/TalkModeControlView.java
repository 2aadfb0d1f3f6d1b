/*
 * Lets the user switch the camera's talk mode between hold-to-talk (0) and tap-to-talk (1).
 * initView binds the radio group and its two labels, and must run before initData, which uses
 * them. initData mirrors the camera's stored mode into the radio group and label colours, then
 * listens for changes. Each change writes the new mode to the camera and passes it to the optional
 * TalkModeListener.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;

import unnamed.TalkModeListener;

public class TalkModeControlView extends AbstractControlView {
    private RadioGroup groupTalk;
    private TextView tvModeHold;
    private TextView tvModeTap;

    private TalkModeListener iTalkModeCallback;

    public TalkModeControlView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // 0 = hold to talk, 1 = tap to talk
        if (mCamera.getCurrentTalkMode() == 1) {
            groupTalk.check(R.id.rb_talk_tap);
            tvModeHold.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_first));
            tvModeTap.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.colorPrimary));
        }
        // The listener is attached after the initial check, so restoring mode 1 above neither
        // writes the mode back nor notifies the callback.
        groupTalk.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_talk_hold) {
                tvModeHold.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.colorPrimary));
                tvModeTap.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_first));
                mCamera.setCurrentTalkMode(0);
                // The callback is optional and stays null until setTalkModeCallback is called.
                if (iTalkModeCallback != null)
                    iTalkModeCallback.onTalkModeChange(0);
            } else if (checkedId == R.id.rb_talk_tap) {
                tvModeHold.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_first));
                tvModeTap.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.colorPrimary));
                mCamera.setCurrentTalkMode(1);
                if (iTalkModeCallback != null)
                    iTalkModeCallback.onTalkModeChange(1);
            }
        });
    }

    @Override
    public void initView(View rootView) {
        groupTalk = rootView.findViewById(R.id.rg_talk);
        tvModeHold = rootView.findViewById(R.id.tv_talk_hold);
        tvModeTap = rootView.findViewById(R.id.tv_talk_tap);
    }

    @Override
    public int setContentView() {
        return R.layout.layout_camera_talk_mode;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_talk_mode);
    }

    /**
     * The listener reads this field each time the selection changes, so a callback set after
     * initData still receives later changes.
     */
    public void setTalkModeCallback(TalkModeListener ITalkModeCallback) {
        iTalkModeCallback = ITalkModeCallback;
    }
}
