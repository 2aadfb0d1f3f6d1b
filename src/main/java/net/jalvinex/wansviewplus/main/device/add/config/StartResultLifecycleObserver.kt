/*
 * A lifecycle observer that registers one StartActivityForResult launcher when its owner is
 * created and passes each result on to the stored callback. openBluetooth and openLocation do the
 * same thing: they store the callback and launch the intent through that shared launcher. onCreate
 * must run before either method is called.
 */
package net.jalvinex.wansviewplus.main.device.add.config

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class StartResultLifecycleObserver(private val registry: ActivityResultRegistry): DefaultLifecycleObserver {

    /**
     * onResult has an empty default body, so an implementer may leave it out.
     */
    interface ResultCallback {
        fun onResult(result: ActivityResult){

        }
    }
    var startActivityForResultCallback: ResultCallback? = null
    lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The key is fixed, and registering against an owner is only allowed before it reaches
        // STARTED, which is why this happens in onCreate.
        launcher = registry.register("open_bluetooth_or_location", owner,
                ActivityResultContracts.StartActivityForResult()) { result ->
            startActivityForResultCallback?.onResult(result)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }


    /**
     * This replaces any earlier callback, so a pending result goes to whichever callback was set
     * last.
     */
    fun openBluetooth(intent: Intent, callback: ResultCallback) {
        startActivityForResultCallback = callback
        launcher.launch(intent)
    }

    fun openLocation(intent: Intent, callback: ResultCallback) {
        startActivityForResultCallback = callback
        launcher.launch(intent)
    }


}
