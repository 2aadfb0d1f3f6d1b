package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;

/**
 * A recording's cover goes through the app's Glide module: the ImageKey that the video views hand
 * to ImageLoader.loadCustomUrl reaches the camera fetch, which reads the JPEG the camera wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingCoverTest {

    @Before
    public void setUp() {
        // Services the app binds are created and bound, as Android does.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void coverOfARecordingLoadsThroughTheImageKey() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File cover = new File(activity.getCacheDir(), "20240101/1700000000.jpg");
        cover.getParentFile().mkdirs();
        // What the camera sent for this recording (a 2x2 image).
        Files.write(cover.toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==", 0));
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));

        ImageLoader.getInstance().loadCustomUrl(activity, "dev1", "20240101", 1700000000, 0, cover.getPath(), view);

        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        AppSession.waitFor(() -> !request.isRunning());
        assertTrue(request.isComplete());
    }
}
