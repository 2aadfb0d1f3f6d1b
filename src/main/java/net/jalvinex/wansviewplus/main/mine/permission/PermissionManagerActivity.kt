package net.jalvinex.wansviewplus.main.mine.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import unnamed.AppScaffold

/**
 * Screen titled with the system permission string; back closes it.
 */
class PermissionManagerActivity : BaseAppActivity() {

    /**
     * Opts this screen out of edge-to-edge drawing.
     */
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
            ) { _, _ ->

            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PermissionManagerActivity::class.java))
        }
    }


}
