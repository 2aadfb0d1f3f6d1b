/*
 * Offers three voice effects (origin, uncle, funny) and applies the chosen one to the current
 * media player. All wiring happens in initView. Checking a radio button makes its label gray_first
 * and the other two gray_second, then forwards the matching VoiceType to the player. The selection
 * is not read back from the player, so a freshly built view shows whatever the layout checks
 * initially.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;

public class VoiceChangeControlView extends AbstractControlView {

    private RadioGroup rg_voices;
    private TextView tv_voice_types;
    private TextView tv_voice_origin;
    private TextView tv_voice_uncle;
    private TextView tv_voice_funny;

    public VoiceChangeControlView(Context context) {
        super(context);
    }

    /**
     * Nothing to load, because the listener set up in initView carries all behaviour.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        tv_voice_types = (TextView) findViewById(R.id.tv_voice_types);
        rg_voices = (RadioGroup) findViewById(R.id.rg_voices);
        tv_voice_origin = (TextView) findViewById(R.id.tv_voice_origin);
        tv_voice_uncle = (TextView) findViewById(R.id.tv_voice_uncle);
        tv_voice_funny = (TextView) findViewById(R.id.tv_voice_funny);

        // The number 3 is formatted into the title string and matches the three options handled by
        // the listener below, so adding an option means changing both.
        tv_voice_types.setText(String.format(this.rootView.getContext().getString(R.string.play_voice_tittle), 3));
        rg_voices.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_voice_origin) {
                    // The selected option's label uses gray_first and the unselected labels use
                    // gray_second; each branch sets all three so no stale highlight remains.
                    tv_voice_origin.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_first));
                    tv_voice_uncle.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_second));
                    tv_voice_funny.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_second));

                    onCheckedChange(VoiceType.VOICE_ORIGIN);
                } else if (checkedId == R.id.rb_voice_uncle) {
                    tv_voice_origin.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_second));
                    tv_voice_uncle.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_first));
                    tv_voice_funny.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_second));

                    onCheckedChange(VoiceType.VOICE_UNCLE);
                } else if (checkedId == R.id.rb_voice_funny) {
                    tv_voice_origin.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_second));
                    tv_voice_uncle.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_second));
                    tv_voice_funny.setTextColor(ContextCompat.getColor(mActivity.get(), R.color.gray_first));

                    onCheckedChange(VoiceType.VOICE_FUNNY);
                }
            }
        });
    }

    /**
     * Only PrivateMedia and HWMedia players receive the change, and each needs its own cast to
     * reach changeSound. With no player, or any other player type, the selection updates only the
     * label colours.
     */
    private void onCheckedChange(VoiceType type) {
        if (customMedia != null){
            if (customMedia instanceof PrivateMedia){
                ((PrivateMedia)customMedia).changeSound(type);
            }else if (customMedia instanceof HWMedia){
                ((HWMedia)customMedia).changeSound(type);
            }
        }
    }

    @Override
    public int setContentView() {
        return R.layout.layout_camera_voice;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_voice_change);
    }
}
