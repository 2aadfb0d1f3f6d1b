/*
 * Picks the cloud tab of the home screen and opens cloud web pages through the store service that
 * AjcServiceLoader returns. openWebPage and its aliases start the store activity directly. The
 * purchase, coupon and introduction pages first build an intent, which start then launches. When
 * no service is returned, nothing opens and the intent getters return null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import net.jalvinex.base.autoservice.AjcServiceLoader;
import net.jalvinex.common.IStoreService;
import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.cloud.CloudFragment;
import net.jalvinex.wansviewplus.main.cloud.CloudWebFragment;

/**
 * The cloud tab of the home screen, and the web pages (cloud store, coupons, help and contact
 * pages) that open in the store activity. newTask is needed when the context is no activity.
 */
public final class CloudFragmentFactory {

    private CloudFragmentFactory() {
    }

    /** The web store when a store portal is configured, the native plan list otherwise. */
    public static WVFragment create() {
        // AppEnvironment is checked on each call, so each new tab follows the flag as it stands
        // then.
        return AppEnvironment.isWebCloudStore() ? new CloudWebFragment() : new CloudFragment();
    }

    public static void openWebPage(Context context, String url, String title, boolean newTask) {
        // The service is loaded on every call; a null result makes the call do nothing.
        IStoreService service = AjcServiceLoader.load(IStoreService.class);
        if (service != null) {
            service.startStoreActivity(context, url, title, true, false, newTask);
        }
    }

    /**
     * These overloads and aliases all lead to the four-argument openWebPage; the three-argument
     * form passes newTask as false.
     */
    public static void openWebPage(Context context, String url, String title) { openWebPage(context, url, title, false); }
    public static void openUrl(Context context, String url, String title, boolean newTask) { openWebPage(context, url, title, newTask); }
    public static void openWebPageExplicit(Context context, String url, String title, boolean newTask) { openWebPage(context, url, title, newTask); }
    public static void openWebView(Context context, String url, String title, boolean newTask) { openWebPage(context, url, title, newTask); }
    public static void startWebPage(Context context, String url, String title, boolean newTask) { openWebPage(context, url, title, newTask); }

    private static Intent storeIntent(Context context, String url, boolean newTask) {
        IStoreService service = AjcServiceLoader.load(IStoreService.class);
        // The title goes to the service as null here, and a missing service gives a null intent
        // that callers must check, as start does.
        return service == null ? null : service.provideStartStoreIntent(context, url, null, false, false, newTask);
    }

    public static Intent getCouponIntent(Context context, boolean newTask) {
        return storeIntent(context, WebUrls.getUrlSubscribeCoupons(), newTask);
    }

    public static Intent getPurchaseCloudStorageIntent(Context context, boolean newTask) {
        return storeIntent(context, WebUrls.getUrlSubscribePlanList(), newTask);
    }

    /** A user who has not had a trial yet sees the offer for new users. */
    public static Intent getAboutCloudStorageIntent(Context context, boolean newTask, boolean isNewUser) {
        // For example, isNewUser true opens the new-user subscription page, and false opens the
        // introduction page.
        return storeIntent(context, isNewUser ? WebUrls.getUrlSubscribeNew() : WebUrls.getUrlSubscribeIntroduction(), newTask);
    }

    /**
     * A null intent is skipped, so a missing store service turns each start call into a no-op.
     */
    private static void start(Context context, Intent intent) {
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * openPurchaseCloudStorage fixes newTask to false; the other start and open methods pass their
     * arguments on unchanged.
     */
    public static void startPurchaseCloudStorage(Context context, boolean newTask) { start(context, getPurchaseCloudStorageIntent(context, newTask)); }
    public static void openPurchaseCloudStorage(Context context) { startPurchaseCloudStorage(context, false); }
    public static void startAboutCloudStorage(Context context, boolean newTask, boolean isNewUser) { start(context, getAboutCloudStorageIntent(context, newTask, isNewUser)); }
    public static void openAboutCloudStorage(Context context, boolean newTask, boolean isNewUser) { startAboutCloudStorage(context, newTask, isNewUser); }
}
