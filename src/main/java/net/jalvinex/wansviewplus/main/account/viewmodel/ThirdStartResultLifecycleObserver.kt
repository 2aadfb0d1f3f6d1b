/*
 * Registers a start-for-result launcher when its lifecycle owner is created and hands each result
 * to the listener given to the most recent openGoogle call. The observer must be attached and the
 * owner must reach onCreate before openGoogle runs, because the launcher is set only there.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ThirdStartResultLifecycleObserver constructor(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    lateinit var launcher: ActivityResultLauncher<Intent>
    var startActivityForResultCallback: ActivityResultListener? =null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Registration is keyed by a fixed string under this owner, so the registry ties the
        // launcher to the owner's lifecycle.
        launcher = registry.register(
            "open_third_for_google",
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            startActivityForResultCallback?.onActivityResult(result)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Replaces any earlier listener, so only the latest caller receives the result.
     */
    fun openGoogle(intent: Intent, callback: ActivityResultListener) {
        startActivityForResultCallback = callback
        launcher.launch(intent)
    }

    interface ActivityResultListener {
        /**
         * The default body does nothing, so implementers may ignore results.
         */
        fun onActivityResult(result: ActivityResult) {}
    }
}
