package net.jalvinex.wansviewplus.main.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import standin.cloud.AppSession;
import unnamed.DarkModeHelper;

@RunWith(RobolectricTestRunner.class)
public class DarkModeActivityTest {

    @Before
    public void startApp() {
        AppSession.startDeviceCore();
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    /** Taps the clickable row that shows the text, as a finger on the screen would. */
    @SuppressWarnings("unchecked")
    private static void tapRow(View content, String text) {
        List<SemanticsNode> nodes = SemanticsOwnerKt.getAllSemanticsNodes(composeRoot(content).getSemanticsOwner(), true, true);
        for (SemanticsNode node : nodes) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void theChosenModeIsStoredAndApplied() {
        DarkModeActivity activity = Robolectric.buildActivity(DarkModeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tapRow(activity.findViewById(android.R.id.content), activity.getString(R.string.set_dark_mode));
        shadowOf(Looper.getMainLooper()).idle();

        MainApplication app = MainApplication.getApplication();
        assertEquals(2, DarkModeHelper.getDarkMode(app));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
