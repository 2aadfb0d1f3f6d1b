package unnamed

import android.app.Activity

/**
 * The home screen's resume hook: HomeActivity calls check() on every resume. Nothing in this build
 * is checked there.
 */
object ResumeChecker {
    @JvmStatic
    fun check(activity: Activity) {}
}
