/*
 * Stand-in for the consent form of Google's User Messaging Platform: only its dismiss listener.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
