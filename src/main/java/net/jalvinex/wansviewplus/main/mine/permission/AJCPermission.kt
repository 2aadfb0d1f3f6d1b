package net.jalvinex.wansviewplus.main.mine.permission

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import net.jalvinex.wansviewplus.R

/**
 * The entries of the permissions overview: the runtime permissions each one stands for, as the
 * app's screens ask for them, and its title. Overlay and notification access are not asked through
 * runtime permissions, so their lists are empty.
 */
enum class AJCPermission(val permissions: List<String>, @StringRes val title: Int) {
    LOCATION(listOf(Manifest.permission.ACCESS_FINE_LOCATION), R.string.me_permission_location),
    BLUETOOTH(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        },
        R.string.me_permission_bluetooth
    ),
    CAMERA(listOf(Manifest.permission.CAMERA), R.string.Common_camera),
    WINDOW(emptyList(), R.string.me_permission_window),
    RECORD(listOf(Manifest.permission.RECORD_AUDIO), R.string.me_permission_record),
    STORAGE(
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            emptyList()
        },
        R.string.me_permission_storage
    ),
    NOTIFICATION(emptyList(), R.string.me_notification),
}
