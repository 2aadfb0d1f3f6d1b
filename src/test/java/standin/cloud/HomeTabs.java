package standin.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.robolectric.util.ReflectionHelpers;

/** For tests: one of home's tabs (the fragment home keeps in the field of that name), chosen as a tap on the bottom bar chooses it. */
public final class HomeTabs {

    private HomeTabs() {
    }

    /** Null when home doesn't show that tab now. */
    public static Fragment open(HomeActivity home, String field) {
        Fragment tab = ReflectionHelpers.getField(home, field);
        int position = ((List<?>) ReflectionHelpers.getField(home, "fragments")).indexOf(tab);
        if (position < 0) {
            return null;
        }
        home.onTabSelected(position);
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** Home's device load has answered for this camera (an answer still in flight would land in the next test). */
    public static boolean loaded(String deviceId) throws InterruptedException {
        return AppSession.waitFor(() -> {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            return camera != null && camera.base != null;
        });
    }

    /** The next screen of this class that home started, past the others it started before it; null if none. */
    public static Intent startedOf(HomeActivity home, Class<?> screen) {
        Intent started = shadowOf(home).getNextStartedActivity();
        while (started != null && !screen.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(home).getNextStartedActivity();
        }
        return started;
    }
}
