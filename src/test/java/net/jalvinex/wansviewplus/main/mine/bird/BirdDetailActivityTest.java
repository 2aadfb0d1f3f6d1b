package net.jalvinex.wansviewplus.main.mine.bird;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import net.jalvinex.network2.model.bean.BirdSummary;
import net.jalvinex.network2.model.bean.LastRecordFeeder;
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
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

/** Opening a bird of the library shows its detail screen, which loads the bird's records. */
@RunWith(RobolectricTestRunner.class)
public class BirdDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "bird@example.com", "secret1"), "bird@example.com");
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

    @Test
    public void detailShowsTheBirdAndLoadsItsRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BirdSummary summary = new BirdSummary("b1", "u1", "c1", "en", "Parus major", "Great tit", null,
                "", "", "", "1", "2", 7, new LastRecordFeeder("d1", "Feeder"));
        Activity library = Robolectric.buildActivity(Activity.class).setup().get();
        BirdDetailActivity.Companion.start(library, summary);
        Intent started = shadowOf(library).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(BirdDetailActivity.class, started).setup().get();

        String captured = String.format(app.getString(R.string.set_bird_captured_times), "7");
        BirdDetailViewModel model = new ViewModelProvider((ComponentActivity) activity).get(BirdDetailViewModel.class);
        assertTrue(AppSession.waitFor(() -> model.getUiState().getValue().recordsBean() != null));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Great tit") && texts.contains(captured));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof ViewRootForTest) {
            collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) for (AnnotatedString t : shown) out.add(t.getText());
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }
}
