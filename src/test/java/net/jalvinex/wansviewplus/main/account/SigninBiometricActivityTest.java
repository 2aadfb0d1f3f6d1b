/*
 * Checks biometric quick sign-in under Robolectric. The quick sign-in setting screen records the
 * touch choice for the account, and the biometric sign-in screen opens Home only after the prompt
 * succeeds. Each test first sets what the shadowed BiometricManager reports, then drives the
 * activities and answers the shadowed BiometricPrompt. The @Before signs the account in and sets
 * the ISLOGIN flag, and the @After signs out and stops the local cloud, so every test starts from
 * the same session. Results are polled with AppSession.waitFor and never asserted at once.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.mine.security.QuickLoginSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import unnamed.BiometricUtils;
import unnamed.SharedPrefs;

/** Biometric sign-in, chosen on the quick sign-in setting, on Robolectric's biometric answers. */
@RunWith(RobolectricTestRunner.class)
public class SigninBiometricActivityTest {

    @Before
    public void signIn() throws Exception {
        // The same address is the session's user name and the userName extra the tests pass, so
        // the setting screen and the sign-in screen both look up this one account.
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "owner@example.test", "Secret123"), "owner@example.test");
        SharedPrefs.of(RuntimeEnvironment.getApplication(), "ACCOUNT").put("ISLOGIN", true); // as home leaves it
    }

    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theFingerprintChosenInTheSettingSignsIn() throws Exception {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // Both values must be set before the setting screen is built: the shadow has to report
        // that authentication is possible and that a strong authenticator exists, or the touch
        // choice does not take (see the last test).
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        QuickLoginSettingActivity setting = Robolectric.buildActivity(QuickLoginSettingActivity.class).setup().get();
        // With biometrics available, the click moves the check mark to the touch option and stores
        // the choice under the user name, as the next two asserts show.
        setting.findViewById(R.id.item_touch).performClick();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_touch_choose).getVisibility());
        assertTrue(BiometricUtils.INSTANCE.isUseBiometric(setting, "owner@example.test"));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), SigninBiometricActivity.class).putExtra("userName", "owner@example.test");
        // setup() runs create, start and resume, and nothing is clicked afterwards, so the prompt
        // comes up by itself; that is why the test waits for getCurrentPrompt instead of opening
        // it.
        SigninBiometricActivity signin = Robolectric.buildActivity(SigninBiometricActivity.class, start).setup().get();
        assertTrue(AppSession.waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null));
        // Only a successful answer lets the screen finish and start Home. The wait on isFinishing
        // covers the time the answer takes to reach the screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(AppSession.waitFor(signin::isFinishing));
        assertEquals(HomeActivity.class.getName(), shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFingerNotRecognisedOrThePromptCancelledKeepsTheSignInScreen() throws Exception {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SigninBiometricActivity.class).putExtra("userName", "owner@example.test");
        SigninBiometricActivity signin = Robolectric.buildActivity(SigninBiometricActivity.class, start).setup().get();
        assertTrue(AppSession.waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null));

        // A failed match shows the cannot-use message. The same session is then answered again
        // with a cancel error, whose text the screen shows as given.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        View screen = signin.getWindow().getDecorView();
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(screen, signin.getString(R.string.login_touchid_cannot_use))));
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(screen, "Cancelled")));
        // Neither answer finishes the screen or starts anything; getNextStartedActivity returns
        // null when no intent was started.
        assertFalse(signin.isFinishing());
        assertNull(shadowOf(signin).getNextStartedActivity());
    }

    @Test
    public void withoutBiometricsTheSettingKeepsThePassword() {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        QuickLoginSettingActivity setting = Robolectric.buildActivity(QuickLoginSettingActivity.class).setup().get();
        setting.findViewById(R.id.item_touch).performClick();
        // With no biometrics the click leaves the password option checked, and isUseBiometric
        // stays false for the account.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_password_choose).getVisibility());
        assertEquals(false, BiometricUtils.INSTANCE.isUseBiometric(setting, "owner@example.test"));
    }
}
