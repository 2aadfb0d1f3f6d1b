package standin.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import net.jalvinex.base.autoservice.AjcServiceLoader;
import net.jalvinex.common.IStoreService;
import net.jalvinex.store.R;
import net.jalvinex.store.StoreActivity;
import net.jalvinex.store.mainprocess.MainProcessCommandService;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.store.storeprocess.StoreProcessCommandDispatcher;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.robolectric.Robolectric;

/**
 * For tests: a store page as the app opens it (the store service that MainApplication registers),
 * and a page's call into its bridge (BaseWebView's takeNativeAction), which runs the command in the
 * main process's command service and calls the page back.
 */
public final class StorePage {

    private StorePage() {
    }

    /**
     * Robolectric starts no service on a bind: the bind of MainProcessCommandService is answered
     * with that service's own binder, as on a device. The bridge is one per process, so the bind of
     * an earlier test's application is dropped first.
     */
    public static StoreActivity open(String url, String title, boolean showActionBar) {
        answerBridgeBind();
        MainApplication app = MainApplication.getApplication();
        AjcServiceLoader.load(IStoreService.class).startStoreActivity(app, url, title, showActionBar, false, true);
        StoreActivity page = Robolectric.buildActivity(StoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The same for a page that a screen shows in itself (a store fragment): called before its web view is made. */
    public static void answerBridgeBind() {
        MainApplication app = MainApplication.getApplication();
        Intent bind = new Intent(app, MainProcessCommandService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.setupService(MainProcessCommandService.class).onBind(bind));
        StoreProcessCommandDispatcher.getInstance().onServiceDisconnected(null);
    }

    public static BaseWebView webView(StoreActivity page) {
        return page.findViewById(R.id.webview);
    }

    /** The page calls a command, as its script does. */
    public static void call(BaseWebView webView, String json) {
        ((BaseWebView) shadowOf(webView).getJavascriptInterface("ajcWebViewInterface")).takeNativeAction(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the page's callback of this name was last called with, or null when the last call went elsewhere. */
    public static String answer(BaseWebView webView, String callbackName) {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "javascript:jalvinexJs.callback(";
        String suffix = "," + callbackName + ")";
        if (script == null || !script.startsWith(prefix) || !script.endsWith(suffix)) {
            return null;
        }
        return new Gson().fromJson(script.substring(prefix.length(), script.length() - suffix.length()), String.class);
    }
}
