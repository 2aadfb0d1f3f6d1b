/*
 * Carries out the share, play and delete actions picked for one row of the alert detail list.
 * onShare sets the first video item in each of the row's three media lists to the matching real
 * video URL, then saves the media for the screen's date and camera. onPlay plays the row at once,
 * or, when sharing is enabled and the clip is long, first shows a tips dialog that the activity
 * keeps and this class builds once. A static field hands the chosen row to that dialog's button.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.ConfigurableDialog;
import unnamed.AppHostInfo;

class ShareActionListener implements AppHostInfo.ActionListener {
    /**
     * The handler that built this listener; its activity gives access to the screen's state,
     * adapter and dialogs.
     */
    private final ShareDialogHandler outer;
    /**
     * Row index into the adapter, looked up again on each action rather than held as an entity.
     */
    private final int position;
    private final String cts;
    // The alarm that the shown tips dialog's go-album button plays.
    private static AlarmEntity shareEntity;

    ShareActionListener(ShareDialogHandler outer, int position, String cts) {
        this.outer = outer;
        this.position = position;
        this.cts = cts;
    }

    @Override
    public void onShare() {
        // The download below needs the screen's camera, so nothing is done while it is null.
        if (AlertDetailActivity.getDetailState(outer.activity) == null) {
            return;
        }
        AlarmEntity entity = AlertDetailActivity.getAdapter(outer.activity).getItem(position);

        // Only the first item tagged video in each list is updated; lists that are null are
        // skipped.
        if (entity.getAvs() != null) {
            for(ItemInfoBean item : entity.getAvs()) {
                if(TextUtils.equals(item.getTags(), "video")){
                    item.setUrl(entity.getRealVideoUrl());
                    break;
                }
            }
        }
        if (entity.getAvs2() != null) {
            for(ItemInfoBean item : entity.getAvs2()) {
                if(TextUtils.equals(item.getTags(), "video")){
                    item.setUrl(entity.getRealVideoUrl2());
                    break;
                }
            }
        }
        if (entity.getAvs3() != null) {
            for(ItemInfoBean item : entity.getAvs3()) {
                if(TextUtils.equals(item.getTags(), "video")){
                    item.setUrl(entity.getRealVideoUrl3());
                    break;
                }
            }
        }

        // The entity passed here carries the video URLs set above.
        SharedMethod.instance.saveAlarmMedia(outer.activity, AlertDetailActivity.getCdate(outer.activity), entity, AlertDetailActivity.getCamera(outer.activity));

    }

    @Override
    public void onPlay() {
        if (AlertDetailActivity.getDetailState(outer.activity) == null) {
            return;
        }
        AlarmEntity entity = AlertDetailActivity.getAdapter(outer.activity).getItem(position);
        // With sharing on, a clip whose duration exceeds 30 * 1000 = 30000 (in getDuration's
        // units) goes through the tips dialog; at exactly 30000 it plays directly.
        if (AlertDetailActivity.isShareEnabled(outer.activity) && entity.getDuration() > 30 * 1000) {
            // The dialog is built only once and kept by the activity, so later rows reuse it.
            if (AlertDetailActivity.getShareDialog(outer.activity) == null) {
                View contentView = LayoutInflater.from(outer.activity).inflate(R.layout.dialog_share_tips, null);
                TextView tipsView = contentView.findViewById(R.id.tv_receive);
                String tips = outer.activity.getResources().getString(R.string.share_check_tips);
                // The tip names the menu path to the saved media: me_nav -> me_album when
                // getHasBirdFeeder is true, otherwise me_nav -> me_local_video.
                tipsView.setText(String.format(tips, SharedMethod.instance.getHasBirdFeeder()? outer.activity.getResources().getString(R.string.me_nav) + "->" + outer.activity.getResources().getString(R.string.me_album) : outer.activity.getResources().getString(R.string.me_nav) + "->" + outer.activity.getResources().getString(R.string.me_local_video)));
                AlertDetailActivity.setShareDialog(outer.activity, new ConfigurableDialog.Builder(outer.activity)
                        .setCancelable(false)
                        .setContentView2(contentView)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setLayoutRes(R.style.NoTitleTransDialog)
                        .setMargins(24, 0, 24, 0)
                        .setClickListener(R.id.btn_cancel, (v) -> {
                            AlertDetailActivity.getShareDialog(outer.activity).dismiss();
                        })
                        .setClickListener(R.id.btn_go_album, (v) -> {
                            AlertDetailActivity.getShareDialog(outer.activity).dismiss();
                            // Reads the static field at click time, so it plays the row set just
                            // before the dialog was last shown, not the row the dialog was built
                            // for.
                            AlertDetailActivity.playAlarm(outer.activity, shareEntity);
                        })
                        .setClickListener(R.id.iv_close, (v) -> {
                            AlertDetailActivity.getShareDialog(outer.activity).dismiss();
                        })
                        .create());
            }
            shareEntity = entity;
            AlertDetailActivity.getShareDialog(outer.activity).show();
            return;
        }
        // Reached when sharing is off or the clip is not longer than the threshold.
        AlertDetailActivity.playAlarm(outer.activity, entity);
    }

    @Override
    public void onDelete() {
        // Deletion is handed to the activity together with this row's cts.
        AlertDetailActivity.onDeleteAlarm(outer.activity, position, cts);
    }
}
