package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail;

import static org.junit.Assert.assertTrue;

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
