/*
 * Wraps an ActivityResultRegistry launcher for IntentSender requests and ties it to an owner's
 * lifecycle: it registers in onCreate and unregisters in onDestroy. Callers hand open or openImage
 * a PendingIntent and a callback. The callback is stored in one shared field, and dispatchResult
 * calls it when the result arrives. The observer must be added to a lifecycle and reach onCreate
 * before either open method is called.
 */
package net.jalvinex.wansviewplus.main.mine.local

import android.app.PendingIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Objects

class StartSenderForResultLifecycleObserver
    (private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
    // Calling open or openImage before onCreate throws UninitializedPropertyAccessException.
    private lateinit var launcher: ActivityResultLauncher<IntentSenderRequest>

    // A single slot: each open or openImage call overwrites it, so only the latest caller receives
    // the next result.
    var startActivityForResultCallback: ActivityResultCallback? = null

    private fun dispatchResult(observer: StartSenderForResultLifecycleObserver, result: ActivityResult) {
        observer.startActivityForResultCallback?.onResult(result)
    }

    interface ActivityResultCallback {
        fun onResult(result: ActivityResult)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The random suffix gives each registration a distinct key, so two instances on the same
        // registry don't share one.
        launcher = registry.register(
            "open_image_or_video${Math.random()}",
            owner,
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            dispatchResult(this, result)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        launcher.unregister()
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

    fun open(intent: PendingIntent, callback: ActivityResultCallback) {
        startActivityForResultCallback = callback
        // requireNonNull throws NullPointerException before launching if the PendingIntent has no
        // sender.
        val request = IntentSenderRequest.Builder(Objects.requireNonNull(intent.intentSender))
            .build()
        launcher.launch(request)
    }
    // Performs the same steps as open, storing the callback and launching through the same
    // launcher.
    fun openImage(intent: PendingIntent, callback: ActivityResultCallback) {
        startActivityForResultCallback = callback
        val request = IntentSenderRequest.Builder(Objects.requireNonNull(intent.intentSender))
            .build()
        launcher.launch(request)
    }
}
