/*
 * Uses reflection to reach the platform's WindowManagerGlobal singleton and read or replace its
 * mViews list of root views. The class, the instance and the field are each resolved lazily,
 * without thread synchronisation. If the class is missing, both later lookups are null and
 * transformViews returns without doing anything. Other reflection errors surface as exceptions,
 * which transformViews logs.
 */
package unnamed

import android.util.Log
import android.view.View
import java.lang.reflect.Field
import kotlin.LazyThreadSafetyMode

object WindowManagerSpy {

    private val globalClass: Class<*>? by lazy(LazyThreadSafetyMode.NONE) {
        try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (e: Throwable) {
            Log.w("WindowManagerSpy", e)
            null
        }
    }

    private val globalInstance: Any? by lazy(LazyThreadSafetyMode.NONE) {
        globalClass?.getMethod("getInstance")?.invoke(null)
    }

    private val viewsField: Field? by lazy(LazyThreadSafetyMode.NONE) {
        globalClass?.getDeclaredField("mViews")?.apply {
            isAccessible = true
        }
    }

    /** Replaces the global list of root views with the list returned by [block]. */
    fun transformViews(block: (ArrayList<View>) -> ArrayList<View>) {
        try {
            val globalInstance = this.globalInstance ?: return
            val viewsField = this.viewsField ?: return
            // An exception from the cast, the block or the field write is only logged, and the
            // existing list stays in place.
            val oldViews = viewsField.get(globalInstance) as ArrayList<View>
            val newViews = block(oldViews)
            viewsField.set(globalInstance, newViews)
        } catch (e: Throwable) {
            Log.w("WindowManagerSpy", e)
        }
    }
}
