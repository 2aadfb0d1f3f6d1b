package standin.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.jalvinex.wansviewplus.main.home.HomeActivity;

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
}
