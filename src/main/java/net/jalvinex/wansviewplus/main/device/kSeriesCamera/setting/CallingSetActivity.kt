/*
 * Shows a settings screen with one switch for a camera's proactive-call setting, opened through
 * launch with a device id. onMyCreate looks up the camera in the application's device cache and
 * keeps an editable object in clone, and the switch reads and writes clone.enable. Leaving the
 * screen compares clone with the camera's config. If they are equal, the page just closes;
 * otherwise enable is sent to the device API, a loading indicator shows, and ConfigSaveCallback
 * finishes the page.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.network2.model.bean.ProactiveCallConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ObjectCopier
import unnamed.toolbar
import unnamed.ItemRow
import unnamed.LoadingIndicator

/**
 * 主动呼叫设置页面
 */
class CallingSetActivity : BaseAppActivity() {
    /**
     * Taken from the application's device cache; ConfigSaveCallback writes the saved config back
     * through this field.
     */
    var camera: Camera? = null
    /**
     * Holds the user's edits; the camera's own config is replaced by this object only after a
     * successful save.
     */
    var clone: ProactiveCallConfig? = null

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    companion object {
        /**
         * The "deviceId" extra key must match the one read back in onMyCreate.
         */
        fun launch(
            context: Context,
            deviceId: String
        ) {
            val intent = Intent(context, CallingSetActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        val deviceId = intent.getStringExtra("deviceId");
        camera =
            MainApplication.getApplication().deviceCache[deviceId]
        // A missing config is given a default built with 0 on the cached camera itself, so it
        // persists even if the user leaves without saving.
        if (camera?.proactiveCallConfig == null) {
            camera?.proactiveCallConfig = ProactiveCallConfig(0)
        }
        // The deviceId must map to a cached camera: if camera is null, this chain yields null and
        // the !! throws.
        clone = camera?.proactiveCallConfig?.let { ObjectCopier.copy(it) as ProactiveCallConfig }!!

        setContent {
            // True while a save request is pending; it drives LoadingIndicator and is reset by
            // ConfigSaveCallback.
            val state = remember { mutableStateOf(false) }
            val context = LocalContext.current
            MdcTheme {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .background(colorResource(R.color.blue_light)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    toolbar(
                        title = stringResource(R.string.set_call_from_device)
                    ) {
                        // Going through the dispatcher sends the toolbar's back click to the
                        // BackHandler below, so it gets the same save-or-close handling as the
                        // system back.
                        onBackPressedDispatcher.onBackPressed()
                    }
                    Spacer(Modifier.height(10.dp))
                    ItemRow(
                        title = stringResource(R.string.set_call_from_device),
                        isChecked = clone?.enable == 1
                    ) {
                        // Only clone changes here; nothing reaches the device until the user
                        // leaves the screen.
                        clone?.enable = if (it) 1 else 0
                    }
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.set_call_from_device_tips), modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        color = colorResource(R.color.gray_third),
                        fontSize = 12.sp
                    )
                }
                if (state.value) {
                    LoadingIndicator()
                }
                // 返回时若配置有改动，先提交保存再关闭页面
                BackHandler(enabled = true) {
                    // Uses ProactiveCallConfig's equals, so an unchanged switch closes the page
                    // without a request.
                    if (clone == camera?.proactiveCallConfig) {
                        finish()
                        return@BackHandler
                    }
                    state.value = true
                    // Only clone.enable is sent; camera.proactiveCallConfig stays as it was until
                    // onSuccess swaps in clone.
                    DeviceApiUnit(context).setProactiveCallConfig(
                        camera?.gatewayUrl,
                        camera?.deviceId,
                        clone!!.enable,
                        ConfigSaveCallback(this, state)
                    )
                }
            }
        }
    }
}
