/*
 * Answers a row's more button on the alert detail screen by opening the action menu for that row,
 * with share mode set and a new action listener.
 */
package net.jalvinex.wansviewplus.main.alert;

import net.jalvinex.wansviewplus.main.alert.adapter.AlertListDetailAdapter;

import unnamed.AppHostInfo;

public class ShareDialogHandler implements AlertListDetailAdapter.OnMoreClickListener {
    final AlertDetailActivity activity;

    public ShareDialogHandler(AlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(int position, String img, String avs, String cts) {
        // The menu is created on the first click and kept by the activity for later clicks.
        if (AlertDetailActivity.getHostInfo(activity) == null) {
            AlertDetailActivity.setHostInfo(activity, new AppHostInfo(activity));
        }
        // Share mode is set to the opposite of the screen state's isShare value.
        AlertDetailActivity.getHostInfo(activity).setShareMode(!AlertDetailActivity.getDetailState(activity).isShare());
        // The listener is replaced on every click, so actions apply to the latest row; only cts is
        // kept.
        AlertDetailActivity.getHostInfo(activity).setActionListener(new ShareActionListener(this, position, cts));
        // A menu that is already showing is not shown again; it just gets the new mode and
        // listener.
        if (!AlertDetailActivity.getHostInfo(activity).isShowing()) {
            AlertDetailActivity.getHostInfo(activity).show();
        }
    }
}
