/*
 * Creates the store screen either as a fragment or as an activity launch, and opens plain URLs in
 * whatever app handles them. The launch intent carries the title, the URL, the action-bar and
 * refresh flags and a night mode. startStoreActivity only builds that intent and starts it.
 */
package net.jalvinex.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import net.jalvinex.common.IStoreService;

import unnamed.UiModeHelper;

// The `StoreServiceImpl` class implements the `IStoreService` interface and provides
// methods for creating store fragments and starting store activities.
public class StoreServiceImpl implements IStoreService {
    @Override
    public Fragment getStoreFragment(String url, boolean canNativeRefresh) {
        return StoreDetailFragment.newInstance(url, canNativeRefresh);
    }

    @Override
    public Intent provideStartStoreIntent(Context context, String url, String title, boolean isShowActionBar, boolean canNativeRefresh, boolean newTask) {
        // A null context yields a null intent rather than an exception.
        if (context != null) {
            Intent newIntent = new Intent(context, StoreActivity.class);
            newIntent.putExtra("title", title);
            newIntent.putExtra("url", url);
            newIntent.putExtra("is_show_action_bar", isShowActionBar);
            newIntent.putExtra("can_native_refresh", canNativeRefresh);

            // 获取并传递当前夜间模式
            int nightMode = AppCompatDelegate.getDefaultNightMode();
            // An unspecified app-wide mode is replaced by what UiModeHelper resolves for this
            // context before it is sent and applied.
            if (nightMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
                nightMode = UiModeHelper.resolveNightMode(context);
            }
            newIntent.putExtra("night_mode", nightMode);

            // 对 context 应用夜间模式
            UiModeHelper.applyNightMode(context, nightMode);

            // Starting an activity from a non-activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (newTask) {
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return newIntent;
        }
        return null;
    }

    @Override
    public void startDemoHtml(Context context, String url) {
        Uri uri = Uri.parse(url);
        // An implicit VIEW intent lets the system pick the handler; startActivity throws
        // ActivityNotFoundException when none exists.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void startStoreActivity(Context context, String url, String title, boolean isShowActionBar, boolean canNativeRefresh, boolean newTask) {
        // A null context is skipped silently, so the null intent from provideStartStoreIntent is
        // never started.
        if (context != null) {
            context.startActivity(provideStartStoreIntent(context, url, title, isShowActionBar,canNativeRefresh,newTask));
        }
    }
}
