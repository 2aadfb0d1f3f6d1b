/*
 * Shows one device's vertical live screen as Compose content: a Material theme wraps a white
 * full-screen surface, and inside it a transparent scaffold hosts DeviceVerticalRoute. The route
 * gets three hooks: a snackbar callback, back (which finishes the activity) and settings (which
 * opens CameraSettingActivity for viewModel.deviceId). Lifecycle drives the view model: onPause
 * calls release and onResume calls onHostResume, so each visible period is bracketed by that pair.
 * Other screens open it through launch, which puts the device id under the DEVICE_ID extra.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.ui.CameraSettingActivity

class LiveVerticalActivity : BaseAppActivity() {

    /**
     * The by viewModels() delegate scopes the view model to this activity, so it outlives
     * configuration changes but not finish().
     */
    private val viewModel: LiveVerticalViewModel by viewModels()

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            MdcTheme {
                // remember keeps one SnackbarHostState across recompositions, so a showing or
                // queued snackbar survives redraws.
                val snackbarHostState = remember { SnackbarHostState() }
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = colorResource(id = R.color.white),
                ) {
                    // The transparent container lets the white Surface show through. The
                    // scaffold's paddingValues are applied to the route so its content is not
                    // covered by the scaffold's slots.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        snackbarHost = { SnackbarHost(snackbarHostState) },
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onBackground,
                    ) { paddingValues ->
                        // Shows a short snackbar; true when it was dismissed without the action being taken
                        val showSnackbarMessage: suspend (String, String) -> Boolean = remember {
                            { message, actionLabel ->
                                snackbarHostState.showSnackbar(
                                    message = message,
                                    actionLabel = actionLabel,
                                    duration = SnackbarDuration.Short
                                ) == SnackbarResult.Dismissed
                            }
                        }
                        DeviceVerticalRoute(
                            showSnackbarMessage = showSnackbarMessage,
                            onBack = { finish() },
                            onSetting = { CameraSettingActivity.launch(this, viewModel.deviceId, false) },
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                        )
                    }
                }
            }
        }
    }

    /**
     * release runs before super.onPause, so the view model lets go before the base pause handling.
     */
    override fun onPause() {
        viewModel.release()
        super.onPause()
    }

    /**
     * onHostResume runs before super.onResume, undoing the release done in onPause.
     */
    override fun onResume() {
        viewModel.onHostResume()
        super.onResume()
    }

    companion object {
        /**
         * Intent extra key for the device id, shared between launch and whatever reads the intent.
         */
        const val DEVICE_ID = "DEVICE_ID"

        fun launch(
            context: Context,
            deviceId: String
        ) {
            context.startActivity(
                Intent(context, LiveVerticalActivity::class.java).putExtra(DEVICE_ID, deviceId)
            )
        }
    }

}
