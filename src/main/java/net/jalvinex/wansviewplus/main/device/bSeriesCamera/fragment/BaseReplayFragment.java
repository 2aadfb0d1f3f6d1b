/*
 * Defines what every replay fragment on the battery camera screen must provide. The
 * ReplayViewListener callbacks carry record groups, playback position, UI mode and record type in
 * from the record controls. Subclasses must also expose their media, fullscreen exit, date picking
 * and back handling. The only shared state is the VideoViewChangeListener that a host installs.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.List;

import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;

import unnamed.ReplayViewListener;
import unnamed.VideoViewChangeListener;

public abstract class BaseReplayFragment extends Fragment implements ReplayViewListener {

    /**
     * Set by the host through setViewChange. A subclass that declares its own viewChange field
     * hides this one, and must override the setter to fill its own field.
     */
    protected VideoViewChangeListener viewChange;

    public void setViewChange(VideoViewChangeListener viewChange) {
        this.viewChange = viewChange;
    }

    /**
     * Returns the media of the subclass's current player to callers outside the fragment.
     */
    public abstract CustomMedia getCustomMedia();

    public abstract void exitFullscreen();

    public abstract void setPickDate(Calendar pickDate);

    public abstract void onBack();

    @Override
    public abstract int getDiscountPercentage();

    @Override
    public abstract boolean isDiscount();

    @Override
    public abstract void onCurrentGroupChanged(GroupListBean.GroupInfo group);

    @Override
    public abstract void onRecordDataChanged(List<GroupListBean.GroupInfo> records);

    @Override
    public abstract void onRecordPositionChanged(float position, int state);

    @Override
    public abstract void onRecordStatusChanged(RECORD_UI_MODE mode);

    @Override
    public abstract void onRecordTypeChanged(int type);
}
