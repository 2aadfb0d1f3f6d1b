/*
 * Covers two assistant screens. IntelligentAssistantActivity hosts a StoreDetailFragment in
 * R.id.root, and that fragment's WebView loads WebUrls.aiAssistantUrl.
 * IntelligentAssistantSettingActivity has a floating switch that stores a flag per account, which
 * SharedPrefs.isShowAiFloat reads back. The @After method clears the static address and ends the
 * session and the LocalCloud that the second test opens.
 */
package net.jalvinex.wansviewplus.main.mine.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.store.StoreDetailFragment;
import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class IntelligentAssistantActivityTest {

    @After
    public void tearDown() {
        // The field is static and outlives the test; SupportCenterActivityTest also reads it to
        // decide whether the assistant row is shown.
        WebUrls.aiAssistantUrl = null;
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theAssistantOpensTheConfiguredChatPage() {
        AppSession.startDeviceCore();
        WebUrls.aiAssistantUrl = "https://assistant.example/chat";
        IntelligentAssistantActivity activity = Robolectric.buildActivity(IntelligentAssistantActivity.class).setup().get();
        // Runs the queued main-thread work, so the fragment transaction and its page load are
        // complete before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        StoreDetailFragment page = (StoreDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
        assertEquals("https://assistant.example/chat", shadowOf(page.webView).getLastLoadedUrl());
    }

    /** The floating button is the account's own choice: home shows it by what the setting stored. */
    @Test
    public void theSettingTurnsTheFloatingAssistantOffForThisAccountOnly() throws Exception {
        // The floating flag is keyed by account name, so a specific account must be signed in
        // before the setting screen opens.
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "asker@example.test", "secret1"), "asker@example.test");
        IntelligentAssistantSettingActivity activity = Robolectric.buildActivity(IntelligentAssistantSettingActivity.class).setup().get();
        SwitchCompat floating = activity.findViewById(R.id.switch_floating);
        // On first open nothing has been stored for this account yet, and the switch reads as on.
        assertTrue(floating.isChecked());

        floating.performClick();

        // The click flips the switch and writes the flag for the signed-in account only; a lookup
        // for another account name still returns true.
        assertFalse(SharedPrefs.isShowAiFloat(activity, "asker@example.test"));
        assertTrue(SharedPrefs.isShowAiFloat(activity, "other@example.test"));
    }
}
