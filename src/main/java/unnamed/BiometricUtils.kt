/*
 * Stores per-user biometric choices in the "ACCOUNT" shared preferences and checks whether the
 * device supports strong biometrics. Each key appends userKey to a fixed prefix, so each user's
 * flags are kept apart.
 */
package unnamed

import android.content.Context
import androidx.biometric.BiometricManager

object BiometricUtils {
    /**
     * Returns true only on the first call for a userKey. It writes true under the key before
     * returning, so every later call reads true and returns false.
     */
    fun shouldAskToUseBiometric(context: Context, userKey: String): Boolean {
        val key = String.format("ASK_USE_BIOMETRIC%1\$s", userKey)
        var currentFlag = SharedPrefs.forName(context, "ACCOUNT").get(key, false)
        if (!currentFlag) {
            //需要询问
            SharedPrefs.forName(context, "ACCOUNT")
                .put(key, true)
            return true
        }
        return false
    }

    fun canUseBiometric(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)

        // Only BIOMETRIC_STRONG is queried, and any status other than BIOMETRIC_SUCCESS counts as
        // unusable.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                DebugLog.d("BiometricUtils", "App can authenticate using biometrics.")
                return true
            }
            else -> {
                DebugLog.d("BiometricUtils", "App cant authenticate using biometrics.")
                return false
            }
        }
    }

    fun setUseBiometric(context: Context, userKey: String, use: Boolean) {
        SharedPrefs.forName(context, "ACCOUNT")
            .put(String.format("USE_BIOMETRIC_%1\$s", userKey), use)
    }

    fun isUseBiometric(context: Context, userKey: String): Boolean {
        return SharedPrefs.forName(context, "ACCOUNT")
            .get(String.format("USE_BIOMETRIC_%1\$s", userKey), false)
    }
}
