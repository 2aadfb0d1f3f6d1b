/*
 * Hosts a Compose settings screen for one camera, chosen by the deviceId extra that the companion
 * launchers put into the Intent along with the wakeup and isFromGateway flags. onMyCreate
 * registers with EventBus, reads those extras, seeds CameraSettingViewModel, sets the content and
 * then starts two collectors that leave the screen after a deletion. The view model's state is
 * refreshed on every resume and on matching EventBus events. onDestroy unregisters and may restart
 * the channel of a woken battery camera.
 */
package net.jalvinex.wansviewplus.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.home.HomeActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppViewModelHolder
import unnamed.CloudPlanRefreshEvent
import unnamed.CloudStateEvent
import org.greenrobot.eventbus.EventBus
import unnamed.LinkageResultEvent
import unnamed.ToastUtils
import unnamed.ValueHolder
import unnamed.CameraSettingNavHost

class CameraSettingActivity : BaseAppActivity() {

    /**
     * Stays null when the extra is absent; refreshes and event filters use it as is.
     */
    private var deviceId: String? = null
    /**
     * Read only in onDestroy, to decide whether the camera channel is restarted.
     */
    private var wakeup = false
    private var isFromGateway = false
    val viewModel: CameraSettingViewModel by viewModels()

    override fun onMyCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        deviceId = intent.getStringExtra("deviceId")
        wakeup = intent.getBooleanExtra("wakeup", false)
        isFromGateway = intent.getBooleanExtra("isFromGateway", false)
        viewModel.init(this)
        viewModel.isFromGateway = isFromGateway
        if (isFromGateway) {
            // Falls back to an empty string when the device is not cached or has no master, the
            // same value a non-gateway launch gets.
            viewModel.masterDeviceId = MainApplication.getApplication().deviceCache.get(deviceId)?.master?.deviceId ?: ""
        } else {
            viewModel.masterDeviceId = ""
        }
        // Read once at creation; the holder is not consulted again here.
        viewModel.freeClaim = AppViewModelHolder.viewModel.freeClaim
        setContent { CameraSettingThemedContent(this) }
        initListener()
    }

    // Leaves the settings screen once the camera has been removed.
    private fun initListener() {
        lifecycleScope.launch {
            // Collection runs only while the activity is started and is cancelled on stop, so a
            // deletion never triggers navigation from the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteShareCamera.collectLatest {
                    if (it) {
                        val uiState = viewModel.uiState
                        if (uiState is SettingTarget.CameraSetting) {
                            // Sent before navigating so subscribers get the removed camera's
                            // default name; it is skipped when the state is not a camera setting.
                            EventBus.getDefault().post(CloudStateEvent(uiState.cameraBaseInfo.defaultName))
                        }
                        startActivity(Intent(this@CameraSettingActivity, HomeActivity::class.java))
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike a shared-camera removal, a child camera opened from a gateway just closes
                // this screen and returns to the caller instead of opening HomeActivity.
                viewModel.deleteChildCamera.collectLatest {
                    if (it) {
                        val uiState = viewModel.uiState
                        if (uiState is SettingTarget.CameraSetting) {
                            EventBus.getDefault().post(CloudStateEvent(uiState.cameraBaseInfo.defaultName))
                        }
                        if (isFromGateway) {
                            finish()
                        } else {
                            startActivity(Intent(this@CameraSettingActivity, HomeActivity::class.java))
                        }
                    }
                }
            }
        }
    }

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudPlanRefresh(event: CloudPlanRefreshEvent) {
        // Refreshes for any plan change, with no check on which device it concerns.
        viewModel.refreshUiState(deviceId)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (wakeup) {
            val uiState = viewModel.uiState
            if (uiState is SettingTarget.CameraSetting && uiState.cameraBaseInfo.isBatteryCamera) {
                // The !! throws if the activity was started without a deviceId.
                MainApplication.getApplication().cameraChannelHelper.restart(deviceId!!)
            }
        }
        // Called last, after the view model's state has been read.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onMyCreate, so the screen reloads
        // whenever the user returns.
        viewModel.refreshUiState(deviceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceRefresh(event: ValueHolder) {
        // TextUtils.equals treats two nulls as equal, so with no deviceId an event with a null
        // name still triggers a refresh.
        if (TextUtils.equals(event.name, deviceId)) {
            viewModel.refreshUiState(deviceId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLinkageResult(event: LinkageResultEvent) {
        if (TextUtils.equals(event.deviceId(), deviceId)) {
            ToastUtils.show(R.string.common_success)
        }
    }

    companion object {

        fun launch(context: Context, deviceId: String?, wakeUp: Boolean = false) {
            // A plain launch turns off the gateway mode.
            launchWithOptions(context, deviceId, wakeUp, false)
        }

        /**
         * Exposed as a static method for Java callers; it behaves like launch without the default
         * for wakeUp.
         */
        @JvmStatic
        fun start(context: Context, deviceId: String?, wakeUp: Boolean) {
            launchWithOptions(context, deviceId, wakeUp, false)
        }

        fun launchWithWakeup(context: Context, deviceId: String?, wakeUp: Boolean) {
            launchWithOptions(context, deviceId, wakeUp, false)
        }

        /**
         * The extra keys must match the ones read in onMyCreate, or the activity silently falls
         * back to null and false.
         */
        fun launchWithOptions(context: Context, deviceId: String?, wakeUp: Boolean, isFromGateway: Boolean = false) {
            context.startActivity(
                Intent(context, CameraSettingActivity::class.java)
                    .putExtra("deviceId", deviceId)
                    .putExtra("wakeup", wakeUp)
                    .putExtra("isFromGateway", isFromGateway)
            )
        }
    }
}

@Composable
private fun CameraSettingThemedContent(activity: CameraSettingActivity) {
    MdcTheme {
        // remember keeps the same host across recompositions, so a snackbar in progress is not
        // lost.
        val snackbarHostState = remember { SnackbarHostState() }
        Scaffold(
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
            containerColor = colorResource(R.color.white)
        ) { innerPadding ->
            CameraSettingNavHost(
                routeContent = { message, actionLabel ->
                    snackbarHostState.showSnackbar(
                        message = message,
                        actionLabel = actionLabel,
                        duration = SnackbarDuration.Short
                    ) == SnackbarResult.Dismissed
                },
                onBack = { activity.finish() },
                modifier = Modifier
                    .padding(innerPadding)
                    .background(colorResource(R.color.blue_light))
            )
        }
    }
}
