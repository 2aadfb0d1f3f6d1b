/*
 * Checks the bird detail screen, opened the way the library opens it, against LocalCloud. setUp
 * signs in, tells Robolectric to create and bind real services, and runs the application's
 * initData before any screen opens. tearDown undoes these steps and returns CdnRouter to its main
 * route. openDetail builds a BirdSummary for the great tit, lets
 * BirdDetailActivity.Companion.start make the intent, and builds the screen from it. Tests reach
 * BirdDetailViewModel through a ViewModelProvider on the activity, which gives one instance per
 * activity, and watch its ui state. The texts helper walks the view tree and, at each Compose
 * root, its semantics tree to gather the text on screen.
 */
package net.jalvinex.wansviewplus.main.mine.bird;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import net.jalvinex.network2.model.bean.BirdRecord;
import net.jalvinex.network2.model.bean.BirdSummary;
import net.jalvinex.network2.model.bean.Feeder;
import net.jalvinex.network2.model.bean.LastRecordFeeder;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.CdnRouter;

/** Opening a bird of the library shows its detail screen, which loads the bird's records. */
@RunWith(RobolectricTestRunner.class)
public class BirdDetailActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        AppSession.signIn(new CloudAccount(cloud, "bird@example.com", "secret1"), "bird@example.com");
        // Services the app binds are created and bound, as Android does; then what the start screen
        // does before any other screen opens.
        System.setProperty("robolectric.bindRealServices", "true");
        // The property is set first, so services bound during initData are really created.
        MainApplication.getApplication().initData();
    }

    @After
    public void tearDown() {
        // Resetting the route keeps the backup route one test sets from reaching the next, even
        // when that test fails.
        CdnRouter.switchToBackup(false);
        System.clearProperty("robolectric.bindRealServices");
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void detailShowsTheBirdAndLoadsItsRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = openDetail();

        // The summary's count of 7 goes into the captured-times string, so the screen must show it
        // unchanged.
        String captured = String.format(app.getString(R.string.set_bird_captured_times), "7");
        BirdDetailViewModel model = new ViewModelProvider((ComponentActivity) activity).get(BirdDetailViewModel.class);
        // recordsBean turning non-null marks that the records request has finished, and only then
        // is the screen's text read.
        assertTrue(AppSession.waitFor(() -> model.getUiState().getValue().recordsBean() != null));
        List<String> texts = texts(activity.getWindow().getDecorView());
        // The failure message lists every text found, so a failure shows what the screen rendered.
        assertTrue(texts.toString(), texts.contains("Great tit") && texts.contains(captured));
    }

    @Test
    public void aRecordDownloadedOnTheBackupRouteKeepsItsPictureAsCover() throws Exception {
        // These exact bytes are compared back at the end, so the cover must be the downloaded file
        // unaltered.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        String imageUrl = cloud.addFile("/birds/r1.jpg", picture);
        String videoUrl = cloud.addFile("/birds/r1.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // From here downloads take the backup route, and the test checks that the cover still
        // comes out right on it.
        CdnRouter.switchToBackup(true);
        Activity activity = openDetail();
        BirdDetailViewModel model = new ViewModelProvider((ComponentActivity) activity).get(BirdDetailViewModel.class);

        // The stand-in lists no records to tap, so the record sheet's download is asked of the screen's model.
        model.download(activity, new BirdRecord("r1", "c1", "Parus major", new Feeder("d1", "Feeder", null),
                imageUrl, videoUrl, "10:00", 1735812000000L, 1735812000000L));
        // The download directory depends on the signed-in account, and the cover is expected under
        // the record id followed by -1.jpg.
        String dir = MainApplication.fileIO.getVideoDownloadDir(AccountManager.INSTANCE.getCurrentAccount());
        File cover = new File(dir, "r1-1.jpg");
        assertTrue(AppSession.waitFor(() -> cover.length() > 0));
        assertArrayEquals(picture, Files.readAllBytes(cover.toPath()));
    }

    /** Sharing a record whose video the cloud no longer has ends: the loading goes, with nothing to share. */
    @Test
    public void sharingARecordWhoseVideoIsGoneEnds() throws Exception {
        String imageUrl = cloud.addFile("/birds/r2.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Activity activity = openDetail();
        BirdDetailViewModel model = new ViewModelProvider((ComponentActivity) activity).get(BirdDetailViewModel.class);
        assertTrue(AppSession.waitFor(() -> model.getUiState().getValue().recordsBean() != null));

        // The video URL points at a path that was never added to the cloud, so fetching it fails.
        model.share(activity, new BirdRecord("r2", "c1", "Parus major", new Feeder("d1", "Feeder", null),
                imageUrl, cloud.baseUrl() + "/birds/r2.mp4", "10:00", 1735812000000L, 1735812000000L));
        // The loading animates for as long as it shows, so the main looper runs a task at a time, for
        // at most a minute (the share polls once a second): a share that never ends fails here.
        boolean shown = false;
        long end = System.nanoTime() + Duration.ofMinutes(1).toNanos();
        // The loop first waits for loading to appear and then for it to go, and it stops after one
        // minute either way.
        while ((!shown || model.getUiState().getValue().isLoading()) && System.nanoTime() < end) {
            // shown latches true once loading is seen, so from then on the loop ends as soon as
            // loading clears.
            shown |= model.getUiState().getValue().isLoading();
            shadowOf(Looper.getMainLooper()).runOneTask();
            // The sleep gives the share's background work real time between main-looper tasks.
            Thread.sleep(10);
        }
        assertTrue(shown);
        assertFalse(model.getUiState().getValue().isLoading());
    }

    /** The great tit's detail screen, opened from the library. */
    private static Activity openDetail() {
        // 7 is the captured count the first test expects formatted on the screen.
        BirdSummary summary = new BirdSummary("b1", "u1", "c1", "en", "Parus major", "Great tit", null,
                "", "", "", "1", "2", 7, new LastRecordFeeder("d1", "Feeder"));
        // A plain Activity serves as the caller, so the intent that start builds can be read back
        // from its shadow.
        Activity library = Robolectric.buildActivity(Activity.class).setup().get();
        BirdDetailActivity.Companion.start(library, summary);
        Intent started = shadowOf(library).getNextStartedActivity();
        return Robolectric.buildActivity(BirdDetailActivity.class, started).setup().get();
    }

    /**
     * Depth first: a Compose root adds the texts of its unmerged semantics tree, and any ViewGroup
     * adds its children's, so Compose and classic views both count.
     */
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
        // getOrElseNullable gives null when the node has no Text property; a node can hold several
        // strings, and all of them are kept in order.
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) for (AnnotatedString t : shown) out.add(t.getText());
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }
}
