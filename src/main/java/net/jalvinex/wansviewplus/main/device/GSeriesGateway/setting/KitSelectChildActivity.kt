/*
 * Shows the devices attached to one gateway and opens a storage settings screen for whichever one
 * the user taps. A caller uses start to pass the gateway id as an intent extra, onMyCreate reads
 * it back, and the Compose content then renders ChildDeviceScreen inside AppScaffold. The screen
 * takes the gateway from the app-wide device cache and keeps every cached device whose kitHubId
 * equals the gateway's deviceId. With no matches it shows an empty-state image and message;
 * otherwise it shows a lazy list whose items launch TFCardActivity with the tapped device's id.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFCardActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.AppScaffold
import unnamed.ChildDeviceItem

class KitSelectChildActivity : BaseAppActivity() {

    companion object {
        /**
         * The "deviceId" extra key must match the key read in onMyCreate, or the screen receives
         * null.
         */
        fun start(context: Context, deviceId: String?) {
            context.startActivity(
                Intent(context, KitSelectChildActivity::class.java)
                    .putExtra("deviceId", deviceId)
            )
        }
    }

    /**
     * Set in onMyCreate before setContent runs, so the composition can read it; it stays null
     * until then.
     */
    private var deviceId: String? = null

    override fun onMyCreate(savedInstanceState: Bundle?) {
        deviceId = intent.getStringExtra("deviceId")
        setContent {
            // The extra must be present, because the !! throws when deviceId is null.
            AppScaffold(title = R.string.set_select_sub_device, onBack = { finish() }) { _, modifier ->
                ChildDeviceScreen(deviceId!!, modifier) { finish() }
            }
        }
    }

    @Composable
    fun ChildDeviceScreen(deviceId: String, modifier: Modifier = Modifier, onBack: () -> Unit) {
        val context = LocalContext.current
        // Both lookups and the filtering below run again on each recomposition, so the list
        // reflects the cache as it stands at that moment.
        val device = MainApplication.getApplication().deviceCache[deviceId]
        val dataNew = MainApplication.getApplication().deviceCache.devices
        // Devices attached to this gateway
        val data = arrayListOf<Camera>().also {
            // TextUtils.equals counts two nulls as equal, so a child with a null kitHubId would
            // match only a gateway whose id is also null.
            dataNew.forEach { child ->
                if (TextUtils.equals(device.deviceId, child.kitHubId)) {
                    it.add(child)
                }
            }
        }
        Column(modifier = modifier) {
            Spacer(modifier = Modifier.height(16.dp))
            if (data.isEmpty()) {
                Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(96.dp))
                    Image(
                        painterResource(id = R.drawable.ic_alert_empty),
                        contentDescription = "",
                        modifier = Modifier.width(80.dp).height(80.dp)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        stringResource(id = R.string.add_no_child_devices),
                        color = colorResource(id = R.color.gray_second),
                        fontSize = 14.sp
                    )
                }
            } else {
                (LazyColumn {
                    items(data.size) { index ->
                        val camera = data[index]
                        // The trailing lambda receives a device id, which is passed straight to
                        // TFCardActivity.start using the composable's context.
                        ChildDeviceItem(false, camera, {}) { deviceId ->
                            TFCardActivity.start(context, deviceId)
                        }
                        // Dividers go only between rows: with 3 devices, rows 0 and 1 get one each
                        // and the last row gets none.
                        if (index < data.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                color = colorResource(id = R.color.gray_line)
                            )
                        }
                    }
                })
            }
            Spacer(modifier = Modifier.height(16.dp))
            // System back is routed to onBack, which the activity wires to finish(), so it closes
            // the screen the same way as the toolbar back.
            BackHandler {
                onBack.invoke()
            }
        }
    }
}
