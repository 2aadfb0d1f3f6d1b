/*
 * Keeps one PermissionUiState flag per AJCPermission entry in a StateFlow and starts the request
 * path that suits each entry. init reads every grant again and writes it into the state, and the
 * activity calls it on resume. request asks for runtime permissions through PermissionUtils; when
 * a denied permission can no longer show its dialog, the user is sent to the app's details page in
 * system settings. The overlay and notification paths open system pages, and their results reach
 * the state only through the next init.
 */
package net.jalvinex.wansviewplus.main.mine.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.DebugLog
import unnamed.NotificationUtils
import unnamed.PermissionUiState
import unnamed.PermissionUtils

class PermissionManagerViewModel : ViewModel() {

    /**
     * The state is one immutable value that is replaced through copy, so collectors see a new
     * object on every change.
     */
    private val _uiState = MutableStateFlow(PermissionUiState().apply { reset() })
    var uiState: StateFlow<PermissionUiState> = _uiState.asStateFlow()

    fun go2SystemSetting(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
    }

    /**
     * Each entry is checked and written with its own update, giving seven updates per call.
     */
    fun init(context: Context) {
        AJCPermission.entries.forEach { permission ->
            val granted =
                when (permission) {
                    AJCPermission.WINDOW -> Settings.canDrawOverlays(context)
                    AJCPermission.NOTIFICATION -> NotificationUtils.isEnabled(context)
                    else -> {
                        // all returns true on an empty list, so an entry with no permissions shows
                        // as granted.
                        permission.permissions.all { perm ->
                            PermissionUtils.hasPermission(context, perm)
                        }
                    }
                }
            _uiState.update { pUiState ->
                when (permission) {
                    AJCPermission.LOCATION -> pUiState.copy(location = granted)
                    AJCPermission.BLUETOOTH -> pUiState.copy(bluetooth = granted)
                    AJCPermission.CAMERA -> pUiState.copy(camera = granted)
                    AJCPermission.WINDOW -> pUiState.copy(window = granted)
                    AJCPermission.RECORD -> pUiState.copy(record = granted)
                    AJCPermission.STORAGE -> pUiState.copy(storage = granted)
                    AJCPermission.NOTIFICATION -> pUiState.copy(notification = granted)
                }
            }
        }
    }

    fun request(activity: FragmentActivity, permission: AJCPermission) {
        // An entry with no permissions does nothing when tapped.
        if (permission.permissions.isEmpty()) return
        PermissionUtils.forActivity(activity)
            .permissions(permission.permissions)
            .request { allGranted, grantedPermissions, deniedPermissions ->
                onPermissionResult(
                    activity,
                    this,
                    allGranted,
                    grantedPermissions,
                    deniedPermissions,
                )
            }
    }

    fun requestPost(context: Context) {
        NotificationUtils.requestPermission(context)
    }

    /**
     * The grant is not read here; the screen's onResume picks it up after the system page closes.
     */
    fun requestWindow(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.setData(Uri.parse("package:" + context.packageName))
        context.startActivity(intent)
    }

    companion object {
        /**
         * Kept in the companion and handed the model explicitly, so the callback works through the
         * passed references rather than as a member.
         */
        private fun onPermissionResult(
            activity: FragmentActivity,
            model: PermissionManagerViewModel,
            allGranted: Boolean,
            grantedPermissions: List<String>,
            deniedPermissions: List<String>
        ) {
            DebugLog.debug(
                "PermissionManagerViewModel",
                "$allGranted, $grantedPermissions, $deniedPermissions"
            )
            // An empty denied list, as when all are granted, does nothing. After a denial, a false
            // rationale answer means the dialog will not show again, so settings is the only
            // remaining route; the break opens settings at most once.
            for (deniedPermission in deniedPermissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        deniedPermission
                    )
                ) {
                    model.go2SystemSetting(activity)
                    break
                }
            }
        }
    }
}
