/*
 * Lets the user pick the camera's on-screen date-time style from the styles its capability
 * reports, previewing each one against a fixed local time. onMyCreate finds the camera in the
 * app's device cache by the intent's deviceId and deep-copies its OSD config, and the list rows
 * edit only that copy. Leaving the screen runs the back handler, which compares the copy's style
 * with the camera's. If they differ, it shows a loading overlay and sends the copy through
 * DeviceApiUnit with an OsdSaveCallback, which finishes the activity; otherwise the activity just
 * finishes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.themeadapter.material.MdcTheme
import java.util.Locale
import net.jalvinex.network2.model.bean.OSDConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import org.joda.time.LocalDateTime
import unnamed.ObjectCopier
import unnamed.AppScaffold
import unnamed.AJCLoading

class TimeFormatActivity : BaseAppActivity() {
    /**
     * Assigned in onMyCreate; OsdSaveCallback writes the saved config back into it, so it must be
     * set before any save starts.
     */
    lateinit var camera: Camera
    /**
     * Working copy that the rows edit and the save sends; it reaches camera.osdConfig only in
     * OsdSaveCallback.onSuccess.
     */
    lateinit var osdConfig: OSDConfig
    /**
     * Captured once, so every example row and the preview render the same instant instead of a
     * running clock.
     */
    private val localTime = LocalDateTime.now()

    /**
     * One row shows the raw style string and an example rendered by getTimeFormat. Only the radio
     * button is clickable, and it hands the row's style back through function.
     */
    @Composable
    private fun Item(timeFormat: String, selected: Boolean = false, function: (String) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(colorResource(id = R.color.white))
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = timeFormat,
                    color = colorResource(id = R.color.gray_first),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(5.dp))
                // set_example_format is used as a format string that takes the rendered example as
                // its single argument.
                Text(
                    text = String.format(stringResource(R.string.set_example_format), getTimeFormat(timeFormat)),
                    color = colorResource(id = R.color.gray_second),
                    fontSize = 14.sp
                )
            }
            RadioButton(
                selected = selected,
                onClick = {
                    function.invoke(timeFormat)
                },
                colors = RadioButtonColors(
                    selectedColor = colorResource(id = R.color.colorPrimary),
                    unselectedColor = colorResource(id = R.color.gray_second),
                    disabledSelectedColor = colorResource(id = R.color.gray_third),
                    disabledUnselectedColor = colorResource(id = R.color.gray_third)
                )
            )
        }
    }

    // The device's "tt" AM/PM marker is written as "a" in Joda-Time patterns
    private fun getTimeFormat(timeFormat: String): String {
        // For example, "hh:mm tt" becomes the pattern "hh:mm a" and renders like "03:07 PM".
        // Locale.US keeps the marker as AM/PM whatever the device language is.
        return localTime.toString(timeFormat.replace("tt", "a"), Locale.US)
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        val deviceId = intent.getStringExtra("deviceId")
        // Without a deviceId there is no camera to edit, so the screen closes before camera or
        // osdConfig are assigned.
        if (TextUtils.isEmpty(deviceId)) {
            finish()
            return
        }
        camera = MainApplication.getApplication().deviceCache[deviceId]
        // Edit a copy so the camera's own config stays unchanged until the save succeeds
        osdConfig = ObjectCopier.deepCopy(camera.osdConfig) as OSDConfig
        val timeFormats = camera.capability.osdDatetimeStyles
        // The capability gives the supported styles as one comma-separated string, and each entry
        // becomes one row, so "a,b" yields two rows. Entries are not trimmed, so they must match
        // datetimeStyle exactly.
        val timeFormatArray = timeFormats.split(",")
        setContent {
            val selectedIndex = remember {
                // indexOf gives -1 when the current style is not in the list, and then no radio
                // button starts selected.
                mutableIntStateOf(
                    timeFormatArray.indexOf(osdConfig.datetimeStyle)
                )
            }
            val timeFormatText = remember {
                mutableStateOf("")
            }
            // Seeds the preview from the style the camera currently has saved.
            timeFormatText.value = getTimeFormat(camera.osdConfig.datetimeStyle)
            // True while the save request is pending. It drives the loading overlay, and
            // OsdSaveCallback clears it on either outcome.
            val saving = remember {
                mutableStateOf(false)
            }
            val mContext = LocalContext.current
            MdcTheme {
                // The toolbar back arrow goes through onBackPressedDispatcher, so it reaches the
                // same BackHandler save logic as the system back key.
                AppScaffold(
                    R.string.set_osd_time_format,
                    onBack = {
                        onBackPressedDispatcher.onBackPressed()
                    }
                ) { _, modifier ->
                    Column(
                        modifier = modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                                .background(colorResource(id = R.color.white)),
                        ) {
                            // Rows are keyed by position, so selectedIndex and the row index refer
                            // to the same entry of timeFormatArray.
                            items(timeFormatArray.size) { index ->
                                Item(
                                    timeFormatArray[index],
                                    selectedIndex.intValue == index
                                ) {
                                    // A selection updates the highlight, the preview and the
                                    // working copy. Nothing is sent to the camera until the user
                                    // leaves the screen.
                                    selectedIndex.intValue = index
                                    timeFormatText.value = getTimeFormat(timeFormatArray[index])
                                    osdConfig.datetimeStyle = timeFormatArray[index]
                                }
                                // Dividers go only between rows, so n rows get n-1 dividers.
                                if (index < timeFormatArray.size - 1) {
                                    HorizontalDivider(
                                        modifier = Modifier
                                            .padding(horizontal = 24.dp)
                                            .height(0.5.dp),
                                        color = colorResource(R.color.gray_line)
                                    )
                                }
                            }
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 24.dp,
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_setting_time_format),
                                contentDescription = "",
                                modifier = Modifier.fillMaxWidth()
                            )
                            // The rendered preview is overlaid at the top-end corner of the
                            // illustration image.
                            Text(
                                text = timeFormatText.value,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(
                                        top = 12.dp,
                                        end = 12.dp
                                    ),
                                color = colorResource(id = R.color.day_white)
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.set_time_format_tips),
                            modifier = Modifier.padding(
                                horizontal = 24.dp,
                                vertical = 12.dp
                            ),
                            color = colorResource(id = R.color.gray_third),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // The overlay is drawn after the scaffold, so it sits on top of the content while
                // the request runs.
                if (saving.value) {
                    AJCLoading()
                }
                // Leaving the screen saves the style if it was changed
                BackHandler(enabled = true) {
                    // Picking the original style again counts as no change, so no request is sent.
                    // The comparison is against camera.osdConfig, which only a successful save
                    // replaces.
                    if (!TextUtils.equals(camera.osdConfig.datetimeStyle, osdConfig.datetimeStyle)) {
                        saving.value = true
                        // The callback holds both the saving state and this activity. It is
                        // therefore the callback, not this handler, that ends the screen once the
                        // request completes.
                        DeviceApiUnit(mContext).setOsdConfig(
                            camera.gatewayUrl,
                            camera.deviceId,
                            osdConfig,
                            OsdSaveCallback(
                                saving,
                                this@TimeFormatActivity
                            )
                        )
                    } else {
                        // No change was made, so the screen closes without contacting the camera.
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The extra key "deviceId" must match the one read in onMyCreate, and the id must be
         * present in the app's device cache.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, TimeFormatActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }
}
