/*
 * Hosts a Compose alert detail screen and turns its buttons into navigation to replay, alert
 * editing, cloud storage and home screens. The Scaffold passes alertDetailRoute a snackbar
 * callback plus handlers. Those handlers read the camera, alarm, date, time and filters from
 * AlertDetailVViewModel, and several force-unwrap the camera, so they expect the view model to
 * have loaded it first. Replay routes close one matching activity from the application's tracked
 * list, open AIReplayActivity and finish this screen. The companion start always supplies a date
 * extra.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.alert.AlertEditActivity
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.live.LiveVerticalActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.AppEnvironment
import org.greenrobot.eventbus.EventBus
import unnamed.CloudEntranceEvent
import unnamed.DateUtils
import unnamed.ModeRoutingDownloader
import unnamed.SharedPrefs

class AlertDetailVActivity : BaseAppActivity() {
    private val viewModel: AlertDetailVViewModel by viewModels()

    /**
     * True only for main or partner brand builds when the camera exists, its cloud service is not
     * in service, and its tfcardConfig is present with a status other than 1.
     */
    private fun isNoCloudWithSdCard(camera: Camera?): Boolean {
        return (AppEnvironment.isMainBrand() || AppEnvironment.isPartnerBrand())
                && camera != null
                && !camera.isCloudInService
                && camera.tfcardConfig != null && camera.tfcardConfig.status != 1
    }

    private fun onBuyCloud() {
        val camera = viewModel.uiState.value.camera
        // In the card-without-cloud case the buy button opens card replay instead of the purchase
        // page.
        if (isNoCloudWithSdCard(camera)) {
            // Finishes only the first LiveVerticalActivity found and removes it from the
            // application's list, so the list does not keep a finished activity.
            for (act in MainApplication.getApplication().allActivities) {
                if (act is LiveVerticalActivity) {
                    act.finish()
                    MainApplication.getApplication().removeActivity(act)
                    break
                }
            }
            // The camera cannot be null here because isNoCloudWithSdCard returns false for null;
            // the replay mode depends only on whether the camera supports TF playback.
            val mode = if (camera!!.isSupportTfPlayback) ModeRoutingDownloader.MODE_TERTIARY else ModeRoutingDownloader.MODE_SECONDARY
            AIReplayActivity.start(this, viewModel.deviceId, viewModel.date.value, mode, false)
            finish()
        } else {
            // Every other case goes to the home screen's "cloud" entry.
            HomeActivity.start(this, "cloud")
        }
    }

    private fun onCloud() {
        val camera = viewModel.uiState.value.camera
        // The flag is stored per account under a key that ends with the current account, and reads
        // as false when it was never written.
        val hasCloud = SharedPrefs.open(this, "ACCOUNT").get(
            "ACCOUNT_HAS_CLOUD_" + AccountManager.getCurrentAccount(),
            false
        )
        if (hasCloud) {
            // Throws if the view model has no camera yet.
            if (camera!!.isCloudInService) {
                val actionDetectConfig = camera.actionDetectConfig
                val cloudStorConfig = camera.cloudStorConfig
                // Since && binds tighter than ||, either an enabled action-detect config or an
                // enabled cloud storage config is enough to go straight to replay.
                if (actionDetectConfig != null && "1" == actionDetectConfig.enable
                    || cloudStorConfig != null && "1" == cloudStorConfig.enable
                ) {
                    for (act in MainApplication.getApplication().allActivities) {
                        if (act is DeviceDetailNewActivity) {
                            act.finish()
                            MainApplication.getApplication().removeActivity(act)
                            break
                        }
                    }
                    AIReplayActivity.start(this, camera.deviceId)
                    finish()
                    return
                }

            }

            // A null order list leaves targetOrder null, which leads to the home cloud entry
            // below.
            val bean = MainApplication.getApplication().cloudDataManage.orders
            var targetOrder: CloudStorageOrderBean.CloudStorageOrder? = null
            if (bean != null) {
                // The break only leaves the inner loop, so later orders are still scanned and the
                // last order listing this device wins; with orders A and B both containing it,
                // targetOrder ends as B.
                for (order in bean.orders) {
                    for (device in order.devices) {
                        if (TextUtils.equals(device.did, camera!!.deviceId)) {
                            targetOrder = order
                            break
                        }
                    }
                }
            }

            if (targetOrder != null) {
                val intent = Intent()
                // Battery cameras without the new storage capability get the battery variant of
                // the cloud storage page.
                if (camera!!.isBatteryCamera && !camera.capability.isSupportNewStorage()) {
                    intent.setClass(this, CloudStorageBatteryActivity::class.java)
                } else {
                    intent.setClass(this, CloudStorageActivity::class.java)
                }
                intent.putExtra("CloudStorageOrder", targetOrder)
                intent.putExtra("deviceId", camera!!.deviceId)
                startActivity(intent)
            } else {
                // Besides starting home, posts a CloudEntranceEvent on the default EventBus so
                // subscribers that are already running also receive the "cloud" entry.
                HomeActivity.start(this, "cloud")
                EventBus.getDefault().post(CloudEntranceEvent("cloud"))
            }
        } else {
            HomeActivity.start(this, "cloud")
            EventBus.getDefault().post(CloudEntranceEvent("cloud"))
        }
    }

    private fun onEdit() {
        val entity = viewModel.uiState.value.currentAlarm
        val deviceId = viewModel.deviceId
        val date = viewModel.date.value
        // Uses the selected alarm's ctime when an alarm is current, otherwise the time held by the
        // view model.
        val time = if (entity == null)
            viewModel.time.value
        else
            entity.ctime
        // Cloud storage availability is checked for the date being viewed; the camera force-unwrap
        // throws if no camera is loaded.
        AlertEditActivity.start(this, deviceId, date, time, SharedMethod.hasCloudStorage(this, viewModel.date.value, viewModel.uiState.value.camera!!), viewModel.filterOne.value, viewModel.aiFilters.value)
    }

    private fun onReplay() {
        // Same single-activity cleanup as in onCloud, then replay opens for the device and date
        // with no explicit mode.
        for (act in MainApplication.getApplication().allActivities) {
            if (act is DeviceDetailNewActivity) {
                act.finish()
                MainApplication.getApplication().removeActivity(act)
                break
            }
        }
        AIReplayActivity.start(this, viewModel.deviceId, viewModel.date.value)
        finish()
    }

    /**
     * This screen opts out of edge-to-edge drawing.
     */
    override fun edgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            MdcTheme {
                // remember keeps one SnackbarHostState across recompositions, so a snackbar that
                // is showing is not lost when the content redraws.
                val state = remember {
                    SnackbarHostState()
                }
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = colorResource(id = R.color.white)
                ) {
                    // The transparent container lets the white Surface behind it show through.
                    Scaffold(
                        modifier = Modifier
                            .fillMaxSize(),
                        snackbarHost = {
                            SnackbarHost(hostState = state)
                        },
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onBackground
                    ) { paddingValues ->
                        alertDetailRoute(
                            // Shows a snackbar; true when it was dismissed without the action
                            action = { text, actionLabel ->
                                state.showSnackbar(
                                    message = text,
                                    actionLabel = actionLabel,
                                    duration = SnackbarDuration.Short
                                ).let {
                                    when (it) {
                                        SnackbarResult.Dismissed -> true
                                        else -> false
                                    }
                                }
                            },
                            onBack = {
                                finish()
                            },
                            onEdit = ::onEdit,
                            onReplay = ::onReplay,
                            onCloud = ::onCloud,
                            onBuyCloud = ::onBuyCloud,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys; start fills only DEVICE_ID and DATE, so TIME and FILTER_ONE are
         * absent when the screen is opened through it.
         */
        const val DEVICE_ID = "DEVICE_ID"
        const val TIME = "TIME"
        const val DATE = "DATE"
        const val FILTER_ONE = "FILTER_ONE"

        fun start(context: Context, deviceId: String, date: String?) {
            // A null date becomes the current date for the application's local timezone, so the
            // screen always receives a DATE extra.
            val ensureDate = date ?: DateUtils.getCurrentDateForTimezone(
                MainApplication.getApplication(), MainApplication.getApplication().localInfo.timeZone.toString()
            )
            context.startActivity(
                Intent(context, AlertDetailVActivity::class.java)
                    .putExtras(
                        bundleOf(
                            DEVICE_ID to deviceId,
                            DATE to ensureDate
                        )
                    )
            )
        }
    }
}
