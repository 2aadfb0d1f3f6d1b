/*
 * Drives the Compose-based device type search screen through its semantics tree instead of views.
 * nodes() advances the main looper one frame, finds the Compose root in the decor view, lays it
 * out and returns the merged nodes. type() sets text on the first node that accepts it. tap()
 * clicks the first clickable node whose text contains a string, retrying over frames. The test
 * types a product, runs the search, picks the result and checks the intent that opens the pairing
 * wizard.
 */
package net.jalvinex.wansviewplus.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import standin.cloud.AppSession;

/**
 * Searching the device types: a product name typed and searched lists the matching types, and the
 * one picked opens the pairing wizard for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {

    @Before
    public void startApp() {
        // Runs before each test, ahead of building the activity.
        AppSession.startDeviceCore();
    }

    /**
     * Walks the view tree depth first and returns the first view that is a Compose test root, or
     * null when no Compose view is hosted; nodes() uses the result without a null check.
     */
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

    private static List<SemanticsNode> nodes(SearchDeviceActivity activity) {
        // Idling 100 ms lets the main looper run the pending recomposition, so typed text and
        // search results reach the tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: Compose redraws
        ViewRootForTest root = composeRoot(activity.getWindow().getDecorView());
        // Without this layout, lazy lists would have no placed rows and their items would be
        // missing from the semantics nodes.
        root.measureAndLayoutForTest(); // what drawing the frame does: lists place their rows
        // The first true asks for the merged tree, so a clickable row or button carries its
        // children's text and tap() can match on one node; the second skips deactivated nodes.
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
    }

    /** Taps the clickable node that shows the text, once the screen shows it. */
    @SuppressWarnings("unchecked")
    private static void tap(SearchDeviceActivity activity, String text) {
        // With 10 frames of 100 ms each, tap waits about one second of looper time for the text to
        // appear, for example for results that load after a search.
        for (int frame = 0; frame < 10; frame++) {
            for (SemanticsNode node : nodes(activity)) {
                // The text property is a list of annotated strings, and its toString is matched by
                // substring, so "R6" matches any clickable node whose text contains R6.
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                        && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                        && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
                    ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                    // Only the first match is clicked, so an earlier node that also contains the
                    // text would win.
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    /**
     * Unlike tap, this does not retry: it looks at a single frame and writes into the first node
     * with a set-text action, so it assumes the field is already shown.
     */
    @SuppressWarnings("unchecked")
    private static void type(SearchDeviceActivity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                        .getAction().invoke(new AnnotatedString(text, Collections.emptyList()));
                return;
            }
        }
        throw new AssertionError("no text field");
    }

    @Test
    public void searchedProductIsListed_pickingItOpensTheWizardForIt() {
        SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();

        // The query is typed in lower case while the row picked afterwards shows R6.
        type(activity, "r6");
        // Finds the search button by its label and clicks it.
        tap(activity, activity.getString(R.string.add_device_search));
        tap(activity, "R6");

        // getNextStartedActivity takes the intent off the queue, so each call sees a later start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceNavigationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(410, started.getIntExtra("deviceType", 0));
        // The default is false, so true proves the screen set isBind.
        assertTrue(started.getBooleanExtra("isBind", false));
    }
}
