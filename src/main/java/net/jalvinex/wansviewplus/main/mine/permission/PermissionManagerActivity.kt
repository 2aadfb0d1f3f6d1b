/*
 * Draws a Compose list with one row per AJCPermission entry, each showing on or off from the view
 * model's StateFlow. The grants are reloaded in onResume through model.init, so a change made in a
 * system page shows once this screen is back on top. A tap sends notification and overlay entries
 * to their own view model calls and every other entry to a runtime permission request.
 */
package net.jalvinex.wansviewplus.main.mine.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import unnamed.AJCItem
import unnamed.AppScaffold
import unnamed.PermissionUiState

/**
 * Screen titled with the system permission string; back closes it. It lists each permission entry
 * with whether it is granted, and a tap asks for that entry.
 */
class PermissionManagerActivity : BaseAppActivity() {

    /**
     * viewModels() scopes the model to this activity, so its state outlives configuration changes.
     */
    private val model: PermissionManagerViewModel by viewModels()

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            AppScaffold(
                title = R.string.me_system_permission,
                onBack = {
                    finish()
                }
            ) { _, padding ->
                val uiState by model.uiState.collectAsState()
                Column(modifier = padding) {
                    // Rows appear in the enum's declaration order.
                    AJCPermission.entries.forEach { permission ->
                        AJCItem(
                            content = stringResource(permission.title),
                            endExtraText = stringResource(if (granted(uiState, permission)) R.string.set_on else R.string.set_off),
                            onClick = {
                                when (permission) {
                                    // These two go through their own paths because the view model
                                    // reads their state from NotificationUtils and
                                    // Settings.canDrawOverlays, not from runtime permission
                                    // checks.
                                    AJCPermission.NOTIFICATION -> model.requestPost(this@PermissionManagerActivity)
                                    AJCPermission.WINDOW -> model.requestWindow(this@PermissionManagerActivity)
                                    else -> model.request(this@PermissionManagerActivity, permission)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /** The grants can change in the system pages a tap opens, so they are read again on return. */
    override fun onResume() {
        super.onResume()
        model.init(this)
    }

    /**
     * The when has no else, so adding an AJCPermission entry fails to compile until a branch is
     * added here and in the view model's init.
     */
    private fun granted(state: PermissionUiState, permission: AJCPermission): Boolean =
        when (permission) {
            AJCPermission.LOCATION -> state.location
            AJCPermission.BLUETOOTH -> state.bluetooth
            AJCPermission.CAMERA -> state.camera
            AJCPermission.WINDOW -> state.window
            AJCPermission.RECORD -> state.record
            AJCPermission.STORAGE -> state.storage
            AJCPermission.NOTIFICATION -> state.notification
        }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PermissionManagerActivity::class.java))
        }
    }


}
