package unnamed

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions on behalf of an activity or a fragment and tells the result:
 * whether all were granted, and which were granted and which denied. Permissions already held are
 * not asked again; when all are held the result comes at once.
 */
class PermissionRequest private constructor(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?
) {
    constructor(activity: FragmentActivity) : this(activity, null)

    constructor(fragment: Fragment) : this(null, fragment)

    private val asked = LinkedHashSet<String>()

    fun permission(vararg permissions: String): PermissionRequest = apply { asked.addAll(permissions) }

    fun permissions(vararg permissions: String): PermissionRequest = apply { asked.addAll(permissions) }

    fun permissions(permissions: Collection<String>): PermissionRequest = apply { asked.addAll(permissions) }

    fun request(callback: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit) {
        val host = activity ?: fragment!!.requireActivity()
        val held = asked.filter { ContextCompat.checkSelfPermission(host, it) == PackageManager.PERMISSION_GRANTED }
        val missing = asked.filterNot { it in held }
        if (missing.isEmpty()) {
            callback(true, held, emptyList())
            return
        }
        val asker = Asker()
        asker.onResult = { results ->
            val granted = held + missing.filter { results[it] == true }
            val denied = missing.filter { results[it] != true }
            callback(denied.isEmpty(), granted, denied)
        }
        val manager = activity?.supportFragmentManager ?: fragment!!.childFragmentManager
        manager.beginTransaction().add(asker, "permission-request").commitNowAllowingStateLoss()
        asker.ask(missing.toTypedArray())
    }

    /** The headless fragment that receives the system's answer. */
    class Asker : Fragment() {
        var onResult: ((Map<String, Boolean>) -> Unit)? = null
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onResult?.invoke(results)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        fun ask(permissions: Array<String>) {
            launcher.launch(permissions)
        }
    }
}
