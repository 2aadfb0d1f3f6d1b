/*
 * Acts as the LAN-check callback for TfCardReplayFragment and toggles its layouts. Both branches
 * hide ll_tf_empty. On success it shows the player and then starts loading SD-card data through
 * getDataFromTf. On failure it shows only the not-on-LAN hint.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import android.view.View

/**
 * Shows the player or the not-on-LAN hint depending on the result.
 */
class PlayStateListener(val fragment: TfCardReplayFragment) : TfCardReplayFragment.LanResultCallback {

    override fun onResult(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.ll_play_root.visibility = View.VISIBLE
            fragment.ll_tf_empty.visibility = View.GONE
            fragment.ll_tf_not_lan.visibility = View.GONE
            //局域网请求SD卡数据
            fragment.getDataFromTf()
        } else {
            fragment.ll_play_root.visibility = View.GONE
            fragment.ll_tf_empty.visibility = View.GONE
            fragment.ll_tf_not_lan.visibility = View.VISIBLE
        }
    }
}
