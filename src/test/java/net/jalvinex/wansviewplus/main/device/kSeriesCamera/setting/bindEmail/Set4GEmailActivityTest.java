package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 4G e-mail screen's button tells what it does. */
@RunWith(RobolectricTestRunner.class)
public class Set4GEmailActivityTest {

    @Before
    public void setUp() {
        // Services the app binds are created and bound, as Android does; then what the start screen
        // does before any other screen opens.
        System.setProperty("robolectric.bindRealServices", "true");
        MainApplication.getApplication().initData();
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** The account's own e-mail needs no code: it is handed back to the caller at once. */
    @Test
    public void theAccountsOwnEmailIsTakenForThe4GService() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "roamer@example.test", "secret1"), "roamer@example.test");
        Activity activity = Robolectric.buildActivity(Set4GEmailActivity.class).setup().get();

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.common_next)));

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("roamer@example.test", shadowOf(activity).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void nextButtonShowsItsText() {
        Activity activity = Robolectric.buildActivity(Set4GEmailActivity.class).setup().get();

        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.common_next)));
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof ViewRootForTest) {
            collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) for (AnnotatedString t : shown) out.add(t.getText());
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }
}
