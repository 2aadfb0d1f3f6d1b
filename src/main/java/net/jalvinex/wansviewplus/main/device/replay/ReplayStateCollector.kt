/*
 * Turns each replay UI state into view changes on the replay activity. Every call first stops
 * playback and stores the new mode on the activity. It then runs one branch for that mode, and
 * every named branch sets all six top-level panels so that one panel shows and the rest are gone.
 * Only NORMAL, when no network, timeout or low-data-SIM error is set, loads records into both
 * timelines and the heat map, using the date, record type, initial position and camera held by the
 * activity's viewModel. showSwitch runs last, whatever the mode.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import unnamed.LowDataDialog
import unnamed.ModeRoutingDownloader
import unnamed.ReplayUiState

/**
 * Collects [ReplayUiState] emissions and applies the corresponding UI changes.
 */
class ReplayStateCollector(private val activity: AIReplayActivity) {

    /**
     * The steps run in a fixed order on each emission: stop the video, store the mode, run the
     * per-mode branch, then call showSwitch. A mode with no branch of its own still goes through
     * the stop, the store and showSwitch, but it leaves every panel as it was.
     */
    suspend fun collect(state: ReplayUiState) {
        // Stop whatever is still playing before the UI switches state.
        activity.stopVideo(false, true)
        // The mode is stored before any view is touched, so activity.state already holds the new
        // mode while the branch below and showSwitch run.
        activity.state = state.mode
        when (state.mode) {
            RECORD_UI_MODE.NORMAL -> {
                activity.binding.layoutNormal.visibility = View.VISIBLE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                // Within NORMAL, the code below sets only the outer panels. Whether layoutNormal
                // shows its content or its error child is decided next, from state.error.
                activity.binding.layoutOffline.root.visibility = View.GONE
                // No network or timeout: show the error layout, hide
                // Download and Delete and disable playback.
                if (state.error == ReplayError.NO_NETWORK ||
                    state.error == ReplayError.TIMEOUT) {
                    activity.binding.layoutNormalContent.visibility = View.GONE
                    activity.binding.layoutNormalError.visibility = View.VISIBLE
                    activity.binding.imageDownload.visibility = View.GONE
                    activity.binding.imageDelete.visibility = View.GONE
                    activity.clearStaleReplayPlaybackState()
                    activity.setPlaybackControlsEnabled(false)
                } else if (state.error == ReplayError.LOW_DATA_SIMS) {
                    // Low-data SIM: disable playback and show the low-data dialog.
                    activity.binding.imageDownload.visibility = View.GONE
                    // Unlike the network-error branch, this branch does not set
                    // layoutNormalContent or layoutNormalError. Both keep whatever visibility an
                    // earlier state gave them, and a dialog is shown on top.
                    activity.binding.imageDelete.visibility = View.GONE
                    activity.clearStaleReplayPlaybackState()
                    activity.setPlaybackControlsEnabled(false)
                    // The camera may be null here. A null camera, or a null deviceId or iccid,
                    // reaches the dialog as an empty string, so the dialog is still created and
                    // shown.
                    val camera = activity.viewModel.camera
                    LowDataDialog(
                        activity,
                        camera?.deviceId.orEmpty(),
                        camera?.iccid.orEmpty()
                    ).show()
                } else {
                    activity.binding.layoutNormalContent.visibility = View.VISIBLE
                    activity.binding.layoutNormalError.visibility = View.GONE
                    // Controls are switched on before the records are checked, so they stay
                    // enabled even on a day with no records.
                    activity.setPlaybackControlsEnabled(true)
                    // Download shows when there are records; Delete only
                    // for non-shared cameras on the primary record type.
                    if (state.records.isEmpty()) {
                        activity.binding.imageDownload.visibility = View.GONE
                        activity.binding.imageDelete.visibility = View.GONE
                    } else {
                        activity.binding.imageDownload.visibility = View.VISIBLE
                        // camera!! throws if no camera is loaded, and this line runs only when
                        // records exist. For example, a non-shared camera with recordType
                        // MODE_PRIMARY shows Delete, while a shared camera hides it for any record
                        // type.
                        activity.binding.imageDelete.visibility =
                            if (activity.viewModel.camera!!.isShare ||
                                activity.viewModel.recordType.value != ModeRoutingDownloader.MODE_PRIMARY
                            ) View.GONE else View.VISIBLE
                    }
                    // Use the device's own timezone, falling back to the
                    // phone's local timezone.
                    val tzName = activity.viewModel.camera?.timeConfig?.tzName
                        ?: MainApplication.getApplication().getLocalInfo().timeZoneName
                    // Both timelines and the heat map get the same records and tzName, and the two
                    // timelines also get the same date and initialPosition, so the views line up.
                    // They are loaded even when the list is empty, which clears whatever day was
                    // shown before.
                    activity.binding.timeline.initData(
                        activity.viewModel.date.value, state.records, activity.viewModel.initialPosition, tzName
                    )
                    // Keep the fullscreen timeline in step with the portrait one.
                    activity.playAreaBinding.timelineFull.initData(
                        activity.viewModel.date.value, state.records, activity.viewModel.initialPosition, tzName
                    )
                    // Feed the heat map the same records.
                    activity.binding.heatMap.setData(state.records, tzName)
                    // No records for the day: drop the models, show the
                    // cover overlay and clear the player.
                    if (state.records.isEmpty()) {
                        activity.viewModel.currentModel = null
                        activity.viewModel.oldCoverModel = null
                        activity.showCoverOverlay()
                        // player is nullable, so when no player exists the surface is not cleared
                        // and only the models and overlay are reset.
                        activity.player?.clearSurface()
                    }
                }
            }
            RECORD_UI_MODE.NO_CLOUD -> {
                // Track the cloud plan page impression.
                PostHogManager.cloudPlanPageEvent("DeviceReplay")
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.VISIBLE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE
                // Download and Delete are hidden in every mode except NORMAL, where they depend on
                // the records and the camera.
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE

                // Each NO_CLOUD emission replaces whatever is in the layout_no_cloud container
                // with activity.webFragment. commitAllowingStateLoss lets the commit go through
                // even after the activity has saved its state, at the cost that the change may be
                // lost if that state is restored.
                activity.supportFragmentManager.beginTransaction().replace(
                    R.id.layout_no_cloud, activity.webFragment
                ).commitAllowingStateLoss()
            }
            // NOT_JOIN, NOT_IN_LAN and OFFLINE differ only in which panel is made visible, and
            // they set no text.
            RECORD_UI_MODE.NOT_JOIN -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.VISIBLE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }
            RECORD_UI_MODE.NO_TF -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.VISIBLE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE

                // Text for the TF card status.
                when (activity.viewModel.camera!!.tfcardConfig.status) {
                    // Only statuses 3 to 6 set the message, so any other status leaves the text
                    // from earlier. camera!! throws if no camera is loaded.
                    3 -> activity.binding.layoutNoTf.textNoTf.text = activity.getString(R.string.play_TFCard_unusual)
                    4 -> activity.binding.layoutNoTf.textNoTf.text = activity.getString(R.string.play_TFCard_deleting)
                    5 -> activity.binding.layoutNoTf.textNoTf.text = activity.getString(R.string.play_TFCard_formating)
                    6 -> activity.binding.layoutNoTf.textNoTf.text = activity.getString(R.string.play_TFCard_file_system_not_supported)
                }
            }
            RECORD_UI_MODE.NOT_IN_LAN -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.VISIBLE
                activity.binding.layoutOffline.root.visibility = View.GONE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }
            RECORD_UI_MODE.OFFLINE -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.VISIBLE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }
            RECORD_UI_MODE.LOW_DATA -> {
                // Reuse the offline card with the low-data text.
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.VISIBLE

                // The offline card's textNoTf is overwritten here on each LOW_DATA emission, and
                // the same view gets the low-battery text in LOW_POWER.
                activity.binding.layoutOffline.textNoTf.text =
                    activity.getString(R.string.device_low_data_tips)
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }
            RECORD_UI_MODE.LOW_POWER -> {
                // Reuse the offline card with the low-battery text.
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.VISIBLE

                // The text is set after the panel is made visible, and both steps happen in the
                // same call, before the next frame is drawn.
                activity.binding.layoutOffline.textNoTf.text =
                    activity.getString(R.string.device_low_battery_unavailable_tips)
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }
            else -> Unit
        }
        // showSwitch runs after every branch, including modes that fall through to else, so it
        // always sees the mode already stored on the activity.
        activity.showSwitch()
    }
}
