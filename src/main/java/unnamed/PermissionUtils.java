/*
 * Static helpers that check whether notifications are enabled, check whether a single permission
 * is granted, and start a PermissionRequest from a fragment or an activity.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class PermissionUtils {

    public static boolean areNotificationsEnabled2(Context context) {
        // This reflects whether notifications for this app are currently blocked for the user.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static PermissionRequest forFragment(Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public static PermissionRequest forActivity(FragmentActivity fragmentActivity) {
        return new PermissionRequest(fragmentActivity);
    }

    public static boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED, such as a denial, gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
