/*
 * A single instance per process, built lazily on the application context, wraps the UMP consent
 * information. Callers ask whether the privacy options entry is required, then show the form
 * through the same instance.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** The user's consent to personalised ads, through the User Messaging Platform. */
class ConsentManager private constructor(context: Context) {

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /** Whether the privacy settings must offer the privacy options form. */
    fun isPrivacyOptionsRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * With a null activity nothing is shown, and the listener is never called.
     */
    fun showPrivacyOptionsForm(activity: Activity?, listener: ConsentForm.OnConsentFormDismissedListener) {
        if (activity != null) UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock. The context
         * must be non-null on the first call or !! throws; later calls ignore it.
         */
        @JvmStatic
        fun getInstance(context: Context?): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context!!.applicationContext).also { instance = it }
            }
    }
}
