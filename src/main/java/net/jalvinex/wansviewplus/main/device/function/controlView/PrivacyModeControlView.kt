/*
 * Shows a camera's privacy mode controls as a Compose row hosted in an inflated view binding: one
 * button opens the privacy area screen for the current device, the other toggles privacy mode on
 * the device itself. setContentView must run before initView, because initView reads the lateinit
 * binding that setContentView assigns. privacyActive is Compose state read by the toggle's icon
 * and label, so assigning it in initData, onResume or after a successful update redraws the row.
 * The toggle sends a request only when canOperate allows it, and the local state changes only
 * after the device call succeeds.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ViewPrivacyModeBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PrivacyAreaActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import unnamed.ApiCallback
import unnamed.DialogRegistry
import unnamed.ToastUtils

class PrivacyModeControlView(context: Context) : AbstractControlView(context) {

    private lateinit var binding: ViewPrivacyModeBinding
    /**
     * Held in mutableStateOf so that each write recomposes the toggle's icon and caption.
     */
    private var privacyActive by mutableStateOf(false)
    /**
     * Built on first use, which happens in doSet.
     */
    private val deviceApiUnit: DeviceApiUnit by lazy { DeviceApiUnit(context) }

    override fun getTittle(): String {
        return rootView.context.getString(R.string.set_privacy_mode)
    }

    /**
     * Draws a 48dp icon above a 12sp caption; only the icon reacts to taps, with no ripple because
     * indication is null, and a null onClick leaves the icon tappable but doing nothing.
     */
    @Composable
    fun ControlItem(
        imageRes: Painter,
        description: String,
        color: Color,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)?
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val interactionSource = remember { MutableInteractionSource() }

            Image(
                painter = imageRes,
                contentDescription = "item image",
                modifier = Modifier
                    .size(48.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        onClick?.invoke()
                    }
            )
            Text(
                text = description,
                modifier = Modifier.padding(top = 4.dp),
                color = color,
                fontSize = 12.sp
            )
        }
    }

    override fun initData() {
        // The flag is stored as a string, so only "1" reads as on and any other value reads as
        // off.
        privacyActive = mCamera.privateRegionConfig.enable == "1"
    }

    override fun initView(view: View) {
        // Keeps a reference to the control view, because inside the Row lambda this refers to the
        // RowScope receiver; the lambdas below reach mCamera, canOperate and doSet through it.
        val view = this
        val composeView = binding.composeView
        // Ties disposal of the composition to the destruction of the view tree's lifecycle rather
        // than to detaching the view.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            MdcTheme {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 46.dp, vertical = 32.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Opens PrivacyAreaActivity, passing the camera's id under the "deviceId"
                    // extra.
                    ControlItem(
                        imageRes = painterResource(id = R.drawable.ic_privacy_setting),
                        description = stringResource(id = R.string.set_privacy_mode),
                        color = colorResource(id = R.color.gray_second),
                        onClick = {
                            val intent =
                                Intent(composeView.context, PrivacyAreaActivity::class.java)
                            intent.putExtra("deviceId", view.mCamera.deviceId)
                            composeView.context.startActivity(intent)
                        })
                    Spacer(Modifier.width(72.dp))

                    // Icon and caption follow privacyActive, and a tap requests the opposite
                    // state: while on it sends "0", while off it sends "1".
                    ControlItem(
                        imageRes = painterResource(
                            id = if (privacyActive) {
                                R.drawable.ic_privacy_active_on
                            } else {
                                R.drawable.ic_privacy_active_off
                            }
                        ),
                        description = stringResource(id = if (privacyActive) R.string.set_on else R.string.set_off),
                        color = colorResource(id = R.color.gray_second),
                        onClick = {
                            if (view.canOperate()) {
                                if (privacyActive) {
                                    view.doSet("0")
                                } else {
                                    view.doSet("1")
                                }
                            }
                        })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the stored config again on resume, so the toggle matches any change made to it
        // while this screen was in the background.
        privacyActive = mCamera.privateRegionConfig.enable == "1"
    }

    // Sends the privacy mode state ("1" on, "0" off) to the device
    private fun doSet(action: String) {
        // The loading dialog is registered under the "LOADING" key and is dismissed in both the
        // failure and the success callback.
        DialogRegistry.getInstance().showDialog("LOADING", context)
        // Sends the camera's current areas unchanged together with the new flag, so only the on or
        // off state changes.
        deviceApiUnit.updatePrivateRegion(mCamera.deviceId, action,
            mCamera.privateRegionConfig.areas, object : ApiCallback<Any> {
                override fun onFail(code: Int, msg: String?) {
                    DialogRegistry.getInstance().dismissDialog("LOADING", 1)
                    // Falls back to the generic error string when the failure carries no message.
                    val message = msg ?: context.resources.getString(R.string.common_error)
                    ToastUtils.show(message)
                }

                override fun onSuccess(`object`: Any?) {
                    DialogRegistry.getInstance().dismissDialog("LOADING", 1)
                    // Updates the cached config before the Compose state, so later calls to
                    // initData or onResume read the new value.
                    mCamera.privateRegionConfig.enable = action
                    privacyActive = action == "1"
                }
            })
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // Assigns the binding that initView depends on, so this must run first.
        binding = ViewPrivacyModeBinding.inflate(inflater)
        return binding.root
    }

}
