/*
 * Shows a confirmation screen after cloud storage has been added for a camera and steers the user
 * toward setting up alerts. The activity takes the device id from its launch intent, looks the
 * camera up in the application's device cache, and derives whether motion alerts are on and which
 * AI recognition labels are active. Those values are all settled before setContent, and
 * CloudAddTip and GeneralAiTips only read them. The screen ends either by opening the alert
 * settings for the same device or by simply finishing.
 */
package net.jalvinex.wansviewplus.main.cloud

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.AppScaffold

class AddCloudTipsActivity : BaseAppActivity() {
    companion object {
        /**
         * Puts only the device id into the intent, so when launched this way the enableAlert and
         * enableAiLabel extras read in onMyCreate fall back to false.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, AddCloudTipsActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    /**
     * Device id from the intent, or an empty string when the extra is absent. It is used both for
     * the cache lookup and for opening the alert settings.
     */
    private lateinit var deviceId: String
    private lateinit var camera: Camera
    private lateinit var labels: List<String>
    /**
     * Controls whether the label grid is shown. It starts from the intent extra, and getAILabels
     * may then replace it.
     */
    private var enableAiLabel = false
    /**
     * Chooses which image and texts the screen shows. The value from the intent is always replaced
     * by the camera's motion monitor setting.
     */
    private var enableAlert = false
    override fun onMyCreate(savedInstanceState: Bundle?) {
        deviceId = intent.getStringExtra("deviceId") ?: ""
        // This read is overwritten a few lines below, so only the camera's configuration decides
        // the final value.
        enableAlert = intent.getBooleanExtra("enableAlert", false)
        enableAiLabel = intent.getBooleanExtra("enableAiLabel", false)
        camera = MainApplication.getApplication().deviceCache[deviceId]
        // True only when a motion monitor config exists and its enable field equals 1. A missing
        // config or any other value gives false.
        enableAlert =
            if (camera.moveMonitorConfig != null && camera.moveMonitorConfig.enable == 1) true else false
        // Must run after camera is assigned, because it reads camera.alarmRekConfig. It must also
        // run before setContent, because it can change enableAiLabel, which the UI reads.
        labels = getAILabels()
        setContent {
            AppScaffold(R.string.cloud_add_device_success, onBack = {
                finish()
            }) { _, _ ->
                CloudAddTip()
            }
        }
    }

    @Composable
    fun CloudAddTip() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            // When alerts are off, the image, heading and tip text ask the user to enable alert
            // notifications. When alerts are on, they say AI recognition is active.
            Image(
                painter = painterResource(id = if (!enableAlert) R.drawable.ic_cloud_storage_enable_alert else R.drawable.ic_cloud_storage_set_up_label),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth(),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = getString(if (!enableAlert) R.string.cloud_enable_alert_notification else R.string.cloud_ai_recognition_activated),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.gray_first)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the flag as getAILabels left it. If that flag came in true from the intent but
            // no labels were collected, the grid is still shown with no items.
            if (enableAiLabel) {
                GeneralAiTips()
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = getString(if (!enableAlert) R.string.cloud_enable_alert_notification_tips else R.string.cloud_ai_recognition_activated_tips),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                color = colorResource(id = R.color.gray_second)
            )
            Spacer(modifier = Modifier.height(48.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(id = R.color.colorPrimary),
                        RoundedCornerShape(4.dp)
                    )
                    .height(48.dp)
                    .clickable {
                        DeviceSettingAlertActivity.start(
                            this@AddCloudTipsActivity,
                            deviceId
                        )
                        finish()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                    alignment = Alignment.CenterHorizontally
                ),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_warn),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null,
                    tint = colorResource(id = R.color.day_white)
                )
                Text(
                    text = getString(R.string.cloud_set_up_alert),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.day_white)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_direction_right),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null,
                    tint = colorResource(id = R.color.day_white)
                )
            }
            Spacer(modifier = Modifier.height(48.dp))
            Text(
                text = getString(R.string.cloud_not_now),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = null, indication = null) {
                        finish()
                    },
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.colorPrimary)
            )
        }
    }

    /**
     * Builds the list of active recognition labels from the camera's alarm recognition config and
     * sets enableAiLabel as a side effect. TextUtils.equals treats null as unequal to "1", so a
     * missing field counts as off.
     */
    private fun getAILabels(): List<String> {
        val alarmRekConfig = camera.alarmRekConfig
        val result: MutableList<String> = ArrayList()
        if (alarmRekConfig != null) {
            // When pnmO1 is "1", the label flag is cleared and no labels are collected, so the
            // method returns an empty list.
            if (TextUtils.equals(alarmRekConfig.pnmO1, "1")) {
                enableAiLabel = false
            } else {
                // Labels are added in a fixed order: humanoid, vehicle, pet, package, bird. For
                // example, rekHumanoid = "1" and rekPet = "1" with the others off gives
                // ["humanoid", "pet"].
                if (TextUtils.equals(alarmRekConfig.rekHumanoid, "1")) {
                    result.add("humanoid")
                }
                if (TextUtils.equals(alarmRekConfig.rekVehicle, "1")) {
                    result.add("vehicle")
                }
                if (TextUtils.equals(alarmRekConfig.rekPet, "1")) {
                    result.add("pet")
                }
                if (TextUtils.equals(alarmRekConfig.rekPackage, "1")) {
                    result.add("package")
                }
                if (TextUtils.equals(alarmRekConfig.rekBird, "1")) {
                    result.add("bird")
                }
            }
        }
        // A non-empty list always turns the grid on. An empty list from a null config leaves the
        // intent's value unchanged.
        if (result.isNotEmpty()) {
            enableAiLabel = true
        }
        return result
    }

    /**
     * Renders a heading followed by one icon-and-text cell per entry in labels. It relies on
     * labels having been filled by getAILabels in onMyCreate.
     */
    @Composable
    fun GeneralAiTips() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // With weight(1f), the heading takes the row's whole width.
                Text(
                    text = stringResource(R.string.cloud_device_has_recognized),
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.gray_second)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Uses two fixed columns, so three labels fill one full row and then a second row with
            // a single cell.
            LazyVerticalGrid(
                GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each cell is indexed into labels, and the label string is matched against the
                // same keys that getAILabels adds.
                items(labels.size) { index ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .size(24.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = if (TextUtils.equals(labels[index], "humanoid")) {
                                    R.drawable.ic_type_humanoid
                                } else if (TextUtils.equals(labels[index], "vehicle")) {
                                    R.drawable.ic_type_automobile
                                } else if (TextUtils.equals(labels[index], "pet")) {
                                    R.drawable.ic_type_pet
                                } else if (TextUtils.equals(labels[index], "package")) {
                                    R.drawable.ic_type_package
                                } else if (TextUtils.equals(labels[index], "bird")) {
                                    R.drawable.ic_bird_s
                                } else {
                                    0
                                }),
                                contentDescription = "",
                                tint = colorResource(id = R.color.gray_second)
                            )
                        }
                        // Maps the same keys to their display strings, in the same order as the
                        // icon mapping above.
                        Text(text = stringResource(id = if (TextUtils.equals(labels[index], "humanoid")) {
                            R.string.cloud_ai_type_human
                        } else if (TextUtils.equals(labels[index], "vehicle")) {
                            R.string.cloud_ai_type_vehicle
                        } else if (TextUtils.equals(labels[index], "pet")) {
                            R.string.cloud_ai_type_pet
                        } else if (TextUtils.equals(labels[index], "package")) {
                            R.string.cloud_ai_type_package
                        } else if (TextUtils.equals(labels[index], "bird")) {
                            R.string.cloud_ai_type_bird
                        } else {
                            0
                        }), fontSize = 12.sp, color = colorResource(id = R.color.gray_second))
                    }
                }
            }
        }
    }
}
