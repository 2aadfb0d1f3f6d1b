/*
 * Turns push payloads, keyed by a string "type" plus values such as "did", "body", "title", "ts"
 * and "msgid", into activity launches, notifications and EventBus events, and reacts to
 * connectivity changes. handlePushMessage starts the target screen at once from a Map.
 * dispatchPushIntent puts a similar target into a notification via showNotification, then posts
 * events through handlePushSideEffects. The static handleBackgroundMessage routes an Intent's
 * extras through a given Context. onCreate publishes the service in the static instance, registers
 * the connectivity receiver and routes a kept sticky Map; onDestroy clears the first two.
 * Visitor-call types count as live only while isRecentTime finds them under a minute old.
 */
package net.jalvinex.wansviewplus.support.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.SystemMsgBean;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.alert.vertical.AlertDetailVActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord.FeedingRecordsActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.mine.SystemMsgActivity;
import net.jalvinex.wansviewplus.main.welcome.AdvWebActivity;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.BitmapCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import unnamed.AlarmUnreadEvent;
import unnamed.TokenRefreshEvent;
import unnamed.MutableFlag;
import unnamed.MessageContentLoader;
import unnamed.CloudFragmentFactory;
import unnamed.NetChangeEvent;
import unnamed.ApiCallback;
import unnamed.VisitorCallEvent;
import unnamed.ValueHolder;
import unnamed.ShareEvent;
import unnamed.HttpClientFactory;
import unnamed.SystemMsgEvent;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.SplashPushEvent;
import unnamed.MapHolder;
import unnamed.SharedPrefs;
import unnamed.HttpResponse;
import unnamed.CustomerMessageEvent;
import unnamed.OrderRefreshEvent;

public class MainService extends Service {


    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service is running and
     * callers of getInstance must check for null. volatile makes each write visible to reads on
     * any thread.
     */
    public static volatile MainService instance;


    /**
     * Created by registerNetworkReceiver and unregistered in onDestroy; it is null only before
     * registerNetworkReceiver has run.
     */
    public BroadcastReceiver networkReceiver;
    /**
     * Registering for CONNECTIVITY_ACTION, a sticky broadcast, delivers the current network state
     * at once. This flag makes the receiver ignore that first delivery, so starting the service
     * does not trigger a reconnect and refetch. onCreate resets it to true so each new
     * registration skips its first broadcast again.
     */
    public boolean networkFirstEvent = true;


    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.debug("MainService", "obBind Service");
        // Returning null refuses every bind, so the service works only when started, and the shown
        // code reaches it through the static instance instead.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.debug("MainService", "onCreate service");
        // The instance is published before the receiver is registered and the kept push is routed,
        // so anything those steps reach can already find the service through getInstance.
        instance = this;
        networkFirstEvent = true;
        registerNetworkReceiver();
        // A push kept for home while the app was closed (AliPushPopupActivity) is routed now.
        MapHolder kept = EventBus.getDefault().removeStickyEvent(MapHolder.class);
        if (kept != null) {
            handlePushMessage(kept.map);
        }
        // The loaded contents reach the camera channel helper only when the helper exists and the
        // list is non-empty; the list is copied into a new ArrayList before it is handed over.
        new MessageContentLoader().load(messageContentBeans -> {
            if (MainApplication.getApplication().getCameraChannelHelper() != null && messageContentBeans != null && messageContentBeans.size() > 0) {
                MainApplication.getApplication().getCameraChannelHelper().updateMessageContents(new ArrayList<>(messageContentBeans));
            }
        });
    }

    @Override
    public void onDestroy() {
        DebugLog.debug("MainService", "onDestroy service");
        // Clearing the static reference first means getInstance returns null during and after
        // teardown, so no caller gets a destroyed service.
        instance = null;
        if (networkReceiver != null) {
            // The receiver is an anonymous inner class that holds this service, so leaving it
            // registered would keep delivering broadcasts to a destroyed service.
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.debug("MainService", "onUnbind Service");
        return super.onUnbind(intent);
    }

    /**
     * Starts the screen for a push Map right away, using the map's own "body" and "title". A null
     * map, a missing or empty "type", or a type matched by no branch does nothing. Every value
     * read is cast to String or CharSequence, so the map must hold strings. Alert-group types
     * whose device is not in the cache also open nothing.
     */
    public void handlePushMessage(Map map) {
        // 回调中可能替换 intent，用数组承载
        final Intent[] intents = {new Intent()};
        // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK, since there is
        // no calling task to join; without it startActivity throws.
        intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(map != null){
            if(!map.containsKey("type") || TextUtils.isEmpty((CharSequence) map.get("type"))){
                return;
            }
            // Types "4025" and "4026" open HomeActivity with "did", with "body" as "message" and
            // with a true "lowPower" extra. Unlike the other HomeActivity types below, they pass
            // no "title".
            if(TextUtils.equals((CharSequence) map.get("type"), "4025")||
                    TextUtils.equals((CharSequence) map.get("type"), "4026")) {
                String deviceId = (String) map.get("did");
                String message = (String) map.get("body");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("message", message);
                intents[0].putExtra("lowPower", true);
                startActivity(intents[0]);
                return;
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9016")){
                String deviceId = (String) map.get("did");
                String message = (String) map.get("body");
                String title = (String) map.get("title");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("lowData", true);
                intents[0].putExtra("message", message);
                intents[0].putExtra("title", title);
                startActivity(intents[0]);
                return;
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9015")){
                // Besides opening HomeActivity, "9015" sets the cached camera's simsLowDataUsage
                // to "0", and "9017" below sets it to "1". Each then posts a ValueHolder with the
                // device id so subscribers can reread that camera. The cache changes only when the
                // camera and its base exist, but the screen opens either way.
                String deviceId = (String) map.get("did");
                String message = (String) map.get("body");
                String title = (String) map.get("title");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("message", message);
                intents[0].putExtra("title", title);
                intents[0].putExtra("orderData", true);
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if(camera != null && camera.base != null) {
                    camera.base.simsLowDataUsage = "0";
                    EventBus.getDefault().post(new ValueHolder(deviceId));
                }
                startActivity(intents[0]);
                return;
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9017")){
                String deviceId = (String) map.get("did");
                String message = (String) map.get("body");
                String title = (String) map.get("title");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("message", message);
                intents[0].putExtra("title", title);
                intents[0].putExtra("noData", true);
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if(camera != null && camera.base != null) {
                    camera.base.simsLowDataUsage = "1";
                    EventBus.getDefault().post(new ValueHolder(deviceId));
                }
                startActivity(intents[0]);
                return;
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9021")){
                String deviceId = (String) map.get("did");
                String message = (String) map.get("body");
                String title = (String) map.get("title");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("freeCloud", true);
                intents[0].putExtra("message", message);
                intents[0].putExtra("title", title);
                startActivity(intents[0]);
                return;
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9022")){
                String deviceId = (String) map.get("did");
                String message = (String) map.get("body");
                String title = (String) map.get("title");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("coupon", true);
                intents[0].putExtra("message", message);
                intents[0].putExtra("title", title);
                startActivity(intents[0]);
                return;
            }else if(TextUtils.equals((CharSequence) map.get("type"), "5010") ||
                    TextUtils.equals((CharSequence) map.get("type"), "6010") ||
                    TextUtils.equals((CharSequence) map.get("type"), "6011") ||
                    TextUtils.equals((CharSequence) map.get("type"), "4030") ||
                    TextUtils.equals((CharSequence) map.get("type"), "5012") ||
                    TextUtils.equals((CharSequence) map.get("type"), "5013")) {
                if(map.containsKey("did") && !TextUtils.isEmpty((CharSequence) map.get("did"))) {

                    Camera camera = MainApplication.getApplication().getDeviceCache().get((String) map.get("did"));
                    if (camera != null) {
                        String ts = (String) map.get("ts");
                        // For "6010" with a timestamp, a recent push posts a VisitorCallEvent with
                        // the "avatar" value instead of opening a screen, and an older one opens
                        // alert detail. For example, with "ts" 30,000 ms before now the event is
                        // posted; at 90,000 ms the detail screen opens.
                        if (TextUtils.equals((CharSequence) map.get("type"), "6010") && !TextUtils.isEmpty(ts)) {
                            if (isRecentTimeString(ts)) {
                                String avatar = (String) map.get("avatar");
                                EventBus.getDefault().post(new VisitorCallEvent((String) map.get("did"), avatar));
                            } else {
                                // Vertical cameras go to AlertDetailVActivity under the extra key
                                // "DEVICE_ID", other cameras to AlertDetailActivity under
                                // "deviceId"; this same pairing recurs in every alert branch of
                                // the file.
                                if (camera.isVertical()) {
                                    intents[0].setClass(this, AlertDetailVActivity.class);
                                    intents[0].putExtra("DEVICE_ID", (String) map.get("did"));
                                } else {
                                    intents[0].setClass(this, AlertDetailActivity.class);
                                    intents[0].putExtra("deviceId", (String) map.get("did"));
                                }
                                startActivity(intents[0]);
                            }
                        } else if (TextUtils.equals((CharSequence) map.get("type"), "6011") && !TextUtils.isEmpty(ts)) {
                            if (isRecentTimeString(ts)) {
                                try {
                                    // A missing or non-numeric "btn" makes parseInt throw. The
                                    // catch only prints the trace, so such a recent "6011" push
                                    // neither posts an event nor opens a screen.
                                    int btn = Integer.parseInt((String) map.get("btn"));
                                    EventBus.getDefault().post(new VisitorCallEvent((String) map.get("did"), btn,0));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (camera.isVertical()) {
                                    intents[0].setClass(this, AlertDetailVActivity.class);
                                    intents[0].putExtra("DEVICE_ID", (String) map.get("did"));
                                } else {
                                    intents[0].setClass(this, AlertDetailActivity.class);
                                    intents[0].putExtra("deviceId", (String) map.get("did"));
                                }
                                startActivity(intents[0]);
                            }
                        } else {
                            // The remaining alert types, and "6010" or "6011" without a "ts",
                            // always open alert detail, because only a timestamp can mark a
                            // visitor call as live.
                            if (camera.isVertical()) {
                                intents[0].setClass(this, AlertDetailVActivity.class);
                                intents[0].putExtra("DEVICE_ID", (String) map.get("did"));
                            } else {
                                intents[0].setClass(this, AlertDetailActivity.class);
                                intents[0].putExtra("deviceId", (String) map.get("did"));
                            }
                            startActivity(intents[0]);
                        }
                    }
                }
            }else if(TextUtils.equals((CharSequence) map.get("type"), "1010")){
                // Type "1010" opens device settings only for a non-empty "did"; no device cache
                // lookup is made on this path.
                if(map.containsKey("did") && !TextUtils.isEmpty((CharSequence) map.get("did"))) {
                    intents[0].setClass(this, DeviceSettingInfoActivity.class);
                    intents[0].putExtra("deviceId", (String) map.get("did"));
                    startActivity(intents[0]);
                }
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9010")){
                // Type "9010" fetches the system message by "msgid" and decides the screen in the
                // callback, so nothing opens until the request returns. Only the first act counts.
                // Tag "app" maps its url to a screen, tag "web" opens AdvWebActivity with the url
                // and the message title under the key "tittle", and a message with no acts opens
                // the system message list. Other tags, and a failed request, which is only logged,
                // open nothing.
                String msgId = (String) map.get("msgid");
                AlertApiUnit alertApiUnit = new AlertApiUnit(MainApplication.getApplication());
                alertApiUnit.getSystemMessageDetail(msgId, new ApiCallback() {

                    // Not an override of ApiCallback; onSuccess casts its data to SystemMsgBean
                    // and calls this, so data of another type would throw there.
                    public void onMessageDetail(SystemMsgBean systemMsgBean) {
                        if(systemMsgBean != null && systemMsgBean.acts != null && systemMsgBean.acts.size() > 0) {
                            if (systemMsgBean.acts.get(0).tags.equals("app")) {
                                String homeUrl = systemMsgBean.acts.get(0).url;
                                switch (homeUrl) {
                                    case "app://mallHome":
                                        intents[0].setClass(MainService.this, HomeActivity.class);
                                        intents[0].putExtra("fragmentType", "mall");
                                        break;
                                    case "app://coupon":
                                        // The coupon target replaces the whole intent with one
                                        // built by CloudFragmentFactory, and an OrderRefreshEvent
                                        // is posted alongside it.
                                        intents[0] = CloudFragmentFactory.getCouponIntent(MainService.this, true);
                                        EventBus.getDefault().post(new OrderRefreshEvent());
                                        break;
                                    case "app://cloudStorageHome":
                                        intents[0].setClass(MainService.this, HomeActivity.class);
                                        intents[0].putExtra("fragmentType", "cloud");
                                        break;
                                    case "app://aboutCloudStorage":
                                        // The per-account flag is read from the "ACCOUNT"
                                        // preferences under a key built from the current account,
                                        // defaulting to false; for account "abc" the key is
                                        // "IS_CLOUD_NEW_USER_abc".
                                        Boolean isNew = (Boolean) SharedPrefs.of(MainService.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), false);
                                        intents[0] = CloudFragmentFactory.getAboutCloudStorageIntent(MainService.this, true, isNew);

                                        break;
                                    case "app://purchaseCloudStorage":
                                        intents[0] = CloudFragmentFactory.getPurchaseCloudStorageIntent(MainService.this, true);
                                        break;
                                    case "app://systemMessage":
                                        intents[0].setClass(MainService.this, SystemMsgActivity.class);
                                        break;
                                    default:
                                        intents[0].setClass(MainService.this, SystemMsgActivity.class);
                                }
                                startActivity(intents[0]);
                            } else if (systemMsgBean.acts.get(0).tags.equals("web")) {
                                intents[0].setClass(MainService.this, AdvWebActivity.class);
                                intents[0].putExtra("url", systemMsgBean.acts.get(0).url);
                                intents[0].putExtra("tittle", systemMsgBean.title);
                                startActivity(intents[0]);
                            }
                        } else {
                            intents[0].setClass(MainService.this, SystemMsgActivity.class);
                            startActivity(intents[0]);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        DebugLog.debug("MainService",msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onMessageDetail((SystemMsgBean) data);
                    }
                });
            }else if (TextUtils.equals((CharSequence) map.get("type"), "6020") ||
                    TextUtils.equals((CharSequence) map.get("type"), "2020") ||
                    TextUtils.equals((CharSequence) map.get("type"), "6021")) {
                // Feeding types pass "did" as "DEVICE_ID" without checking that it exists or that
                // its camera is cached.
                String deviceId = (String) map.get("did");
                intents[0].setClass(this, FeedingRecordsActivity.class);
                intents[0].putExtra("DEVICE_ID", deviceId);
                startActivity(intents[0]);
            }else if (TextUtils.equals((CharSequence) map.get("type"), "9031")){
                /*
                发送自定义消息事件
                 */
                String url = (String) map.get("url");
                // Type "9031" only posts a CustomerMessageEvent carrying "url" and opens no screen
                // itself; a missing url posts nothing.
                if(null != url) {
                    EventBus.getDefault().post(new CustomerMessageEvent(url));
                }
            }
        }
    }

    /**
     * Builds the target for a push without starting it, shows it as a notification whose tap opens
     * that target, and then runs handlePushSideEffects. The branches mirror handlePushMessage but
     * use the title and message parameters rather than the map's "title" and "body". A null map,
     * or one without a usable "type", targets HomeActivity. An alert-group push whose camera is
     * not cached returns early, so no notification is shown and no side effects run.
     */
    public void dispatchPushIntent(String title, Uri imageUri, String message, Map map) {
        // Marks visitor-call types so showNotification picks the "visitorcall" channel and sound.
        // It is set from the type alone, before any timestamp check.
        boolean isVisitor = false;
        // 回调中可能替换 intent，用数组承载
        final Intent[] intents = {new Intent()};


        if(map != null && map.containsKey("type") && !TextUtils.isEmpty((CharSequence) map.get("type"))){
            if(TextUtils.equals((CharSequence) map.get("type"), "6010") ||
                    TextUtils.equals((CharSequence) map.get("type"), "6011")){
                isVisitor = true;
            }
            if(TextUtils.equals((CharSequence) map.get("type"), "5010") ||
                    TextUtils.equals((CharSequence) map.get("type"), "4030") ||
                    TextUtils.equals((CharSequence) map.get("type"), "6010") ||
                    TextUtils.equals((CharSequence) map.get("type"), "6011") ||
                    TextUtils.equals((CharSequence) map.get("type"), "5012") ||
                    TextUtils.equals((CharSequence) map.get("type"), "5013")
                    ) {
                if(map.containsKey("did") && !TextUtils.isEmpty((CharSequence) map.get("did"))) {

                    Camera camera = MainApplication.getApplication().getDeviceCache().get((String) map.get("did"));
                    if(camera == null) return;
                    // Non-visitor alert types always target detail. "6010" and "6011" target
                    // HomeActivity while recent, and detail once older or when "ts" is missing,
                    // since isRecentTimeString returns false for an empty value. For example,
                    // "6010" with a "ts" 10 s old targets home; the same push with no "ts" targets
                    // detail.
                    if((!TextUtils.equals((CharSequence) map.get("type"), "6010") &&
                            !TextUtils.equals((CharSequence) map.get("type"), "6011"))|| !isRecentTimeString((String) map.get("ts"))){
                        if(camera.isVertical()){
                            intents[0].setClass(this, AlertDetailVActivity.class);
                            intents[0].putExtra("DEVICE_ID", (String) map.get("did"));
                        } else {
                            intents[0].setClass(this, AlertDetailActivity.class);
                            intents[0].putExtra("deviceId", (String) map.get("did"));
                        }
                    }else{
                        intents[0].setClass(this, HomeActivity.class);
                    }
                }else {
                    intents[0].setClass(this, HomeActivity.class);
                }
            }else if(TextUtils.equals((CharSequence) map.get("type"), "1010")) {
                if (map.containsKey("did") && !TextUtils.isEmpty((CharSequence) map.get("did"))) {
                    intents[0].setClass(this, DeviceSettingInfoActivity.class);
                    intents[0].putExtra("deviceId", (String) map.get("did"));
                }else {
                    intents[0].setClass(this, HomeActivity.class);
                }
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9010")){
                // The notification for "9010" is shown from the callback with isVisitor false, and
                // the return below keeps the shared tail from showing a second one.
                // handlePushSideEffects is not reached for this type from this method. On failure
                // the system message list becomes the target.
                String msgId = (String) map.get("msgid");
                AlertApiUnit alertApiUnit = new AlertApiUnit(MainApplication.getApplication());
                alertApiUnit.getSystemMessageDetail(msgId, new ApiCallback() {

                    public void onMessageDetail(SystemMsgBean systemMsgBean) {
                        if(systemMsgBean != null && systemMsgBean.acts != null && systemMsgBean.acts.size() > 0) {
                            if (systemMsgBean.acts.get(0).tags.equals("app")) {
                                String homeUrl = systemMsgBean.acts.get(0).url;
                                switch (homeUrl) {
                                    case "app://mallHome":
                                        intents[0].setClass(MainService.this, HomeActivity.class);
                                        intents[0].putExtra("fragmentType", "mall");
                                        break;
                                    case "app://coupon":
                                        intents[0] = CloudFragmentFactory.getCouponIntent(MainService.this, true);
                                        EventBus.getDefault().post(new OrderRefreshEvent());
                                        break;
                                    case "app://cloudStorageHome":
                                        intents[0].setClass(MainService.this, HomeActivity.class);
                                        intents[0].putExtra("fragmentType", "cloud");
                                        break;
                                    case "app://aboutCloudStorage":
                                        Boolean isNew = (Boolean) SharedPrefs.of(MainService.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), false);
                                        intents[0] = CloudFragmentFactory.getAboutCloudStorageIntent(MainService.this, true, isNew);

                                        break;
                                    case "app://purchaseCloudStorage":
                                        intents[0] = CloudFragmentFactory.getPurchaseCloudStorageIntent(MainService.this, true);
                                        break;
                                    case "app://systemMessage":
                                        intents[0].setClass(MainService.this, SystemMsgActivity.class);
                                        break;
                                    default:
                                        intents[0].setClass(MainService.this, SystemMsgActivity.class);
                                }
                            } else if (systemMsgBean.acts.get(0).tags.equals("web")) {
                                intents[0].setClass(MainService.this, AdvWebActivity.class);
                                intents[0].putExtra("url", systemMsgBean.acts.get(0).url);
                                intents[0].putExtra("tittle", systemMsgBean.title);
                            }
                        }else {
                            intents[0].setClass(MainService.this, SystemMsgActivity.class);
                        }
                        showNotification(title,imageUri,message,intents[0],false);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        intents[0].setClass(MainService.this, SystemMsgActivity.class);
                        showNotification(title,imageUri,message,intents[0],false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onMessageDetail((SystemMsgBean) data);
                    }
                });
                return;
            }else if (TextUtils.equals((CharSequence) map.get("type"), "6020") ||
                    TextUtils.equals((CharSequence) map.get("type"), "6021") ||
                    TextUtils.equals((CharSequence) map.get("type"), "2020")) {
                String deviceId = (String) map.get("did");
                intents[0].setClass(this, FeedingRecordsActivity.class);
                intents[0].putExtra("DEVICE_ID", deviceId);
            }else if (TextUtils.equals((CharSequence) map.get("type"), "9031")){
                /*
                跳转到首页，并携带 url
                 */
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("isCustomerMessage", true);
                intents[0].putExtra("url", (String) map.get("url"));
            }else if (TextUtils.equals((CharSequence) map.get("type"), "4025") ||
                    TextUtils.equals((CharSequence) map.get("type"), "4026")){
                String deviceId = (String) map.get("did");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("message",message);
                intents[0].putExtra("lowPower",true);
            }else if (TextUtils.equals((CharSequence) map.get("type"), "9016")){
                String deviceId = (String) map.get("did");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("title", title);
                intents[0].putExtra("message",message);
                intents[0].putExtra("lowData",true);
            }else if (TextUtils.equals((CharSequence) map.get("type"), "9015")){
                String deviceId = (String) map.get("did");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("message",message);
                intents[0].putExtra("title", title);
                intents[0].putExtra("orderData",true);
                // For "9015" and "9017", the cached simsLowDataUsage change and the ValueHolder
                // post happen when the notification is built, before the user taps it.
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if(camera != null && camera.base != null) {
                    camera.base.simsLowDataUsage = "0";
                    EventBus.getDefault().post(new ValueHolder(deviceId));
                }
            }else if (TextUtils.equals((CharSequence) map.get("type"), "9017")){
                String deviceId = (String) map.get("did");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("message",message);
                intents[0].putExtra("title", title);
                intents[0].putExtra("noData",true);
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if(camera != null && camera.base != null) {
                    camera.base.simsLowDataUsage = "1";
                    EventBus.getDefault().post(new ValueHolder(deviceId));
                }
            }else if (TextUtils.equals((CharSequence) map.get("type"), "9021")){
                String deviceId = (String) map.get("did");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("title", title);
                intents[0].putExtra("message",message);
                intents[0].putExtra("freeCloud", true);
            }else if (TextUtils.equals((CharSequence) map.get("type"), "9022")){
                String deviceId = (String) map.get("did");
                intents[0].setClass(this, HomeActivity.class);
                intents[0].putExtra("did", deviceId);
                intents[0].putExtra("title", title);
                intents[0].putExtra("message",message);
                intents[0].putExtra("coupon", true);
            }
        }else {
            intents[0].setClass(this, HomeActivity.class);
        }

        // The notification is posted before the events, and both happen on every path that reaches
        // this point, including the HomeActivity fallback for a missing type.
        showNotification(title, imageUri, message, intents[0], isVisitor);
        handlePushSideEffects(message, map);
    }

    /**
     * Posts EventBus events for a push without opening screens; a null map or a missing "type"
     * does nothing. Alarm types post an AlarmUnreadEvent of 1 and a true MutableFlag, and "1010"
     * refreshes the cached device's info. "9010" and "9020" post sticky events, so a subscriber
     * that registers later still receives them. Visitor types post a VisitorCallEvent only for a
     * cached device with a non-empty "did".
     */
    public void handlePushSideEffects(String message, Map map) {
        if(map != null){
            if(!map.containsKey("type") || TextUtils.isEmpty((CharSequence) map.get("type"))){
                return ;
            }
            if(TextUtils.equals((CharSequence) map.get("type"), "5010") ||
                    TextUtils.equals((CharSequence) map.get("type"), "5012") ||
                    TextUtils.equals((CharSequence) map.get("type"), "5013")) {
                EventBus.getDefault().post(new AlarmUnreadEvent(1));
                EventBus.getDefault().post(new MutableFlag(true));
            }else if(TextUtils.equals((CharSequence) map.get("type"), "1010")) {
                // The refresh runs only when the device cache has a camera for "did", and it uses
                // that camera's gateway URL and deviceId.
                Camera camera = MainApplication.getApplication().getDeviceCache().get((String) map.get("did"));
                if(camera != null) {
                    refreshDeviceInfo(camera.getGatewayUrl(), camera.deviceId);
                }
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9010")){
                EventBus.getDefault().postSticky(new SystemMsgEvent());
            }else if(TextUtils.equals((CharSequence) map.get("type"), "9020")){
                EventBus.getDefault().postSticky(new TokenRefreshEvent(message));
            }else if(TextUtils.equals((CharSequence) map.get("type"), "6010")){
                // Here a missing "ts" counts as live, unlike dispatchPushIntent, where a missing
                // "ts" sends the tap to alert detail. For example, "6010" with no "ts" posts the
                // event; with a "ts" two minutes old it posts nothing.
                if (map.containsKey("did") && !TextUtils.isEmpty((CharSequence) map.get("did")) &&
                        (TextUtils.isEmpty((CharSequence) map.get("ts")) || isRecentTimeString((String) map.get("ts")))) {
                    String deviceId = (String) map.get("did");
                    String avatar = (String) map.get("avatar");
                    if (MainApplication.getApplication().getDeviceCache().get(deviceId) != null) {
                        EventBus.getDefault().post(new VisitorCallEvent(deviceId, avatar));
                    }
                }
            }else if(TextUtils.equals((CharSequence) map.get("type"), "6011") &&
                    map.containsKey("did") && !TextUtils.isEmpty((CharSequence) map.get("did")) &&
                    (TextUtils.isEmpty((CharSequence) map.get("ts")) || isRecentTimeString((String) map.get("ts")))){
                String deviceId = (String) map.get("did");
                try {
                    // A missing or non-numeric "btn" throws inside the try, so no event is posted
                    // and only the trace is printed.
                    int btn = Integer.parseInt((String) map.get("btn"));
                    if (MainApplication.getApplication().getDeviceCache().get(deviceId) != null) {
                        EventBus.getDefault().post(new VisitorCallEvent(deviceId, btn, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Routes a push that arrives as an Intent, reading its extras and acting through the given
     * Context. The push time comes from the long extra "google.sent_time", falling back to a
     * numeric "ts" string. With neither "did" nor "type" the intent is treated as a share link,
     * and with a "did" the device types are handled. With only a "type", "9010" and "9031" are
     * handled and other types do nothing.
     */
    public static void handleBackgroundMessage(Context context, Intent intent) {
        String deviceId = intent.getStringExtra("did");
        String type = intent.getStringExtra("type");

        String message = intent.getStringExtra("body");
        String title = intent.getStringExtra("title");

        long eventTime = intent.getLongExtra("google.sent_time",0);

        // A missing sent time reads as 0, and so does an unparsable "ts". isRecentTime then
        // returns false, so visitor pushes without a usable time open alert detail.
        if(eventTime <= 0) {
            String ts = intent.getStringExtra("ts");
            if (!TextUtils.isEmpty(ts)) {
                try {
                    long tts = Long.parseLong(ts);
                    eventTime = tts;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        DebugLog.debug("dealMessageBackground",deviceId+"\t"+type+"-->sent_time : "+eventTime+"--- body:"+message);

        if (TextUtils.isEmpty(deviceId)&& TextUtils.isEmpty(type)){
            //分享流程
            Uri data = intent.getData();
            try {
                if (data != null) {
                    // The share link's query parameters "key", "name" and "type" become a sticky
                    // ShareEvent, so it is still delivered to a subscriber that registers after
                    // the post.
                    String key = data.getQueryParameter("key");
                    String name = data.getQueryParameter("name");
                    String devId = data.getQueryParameter("type");
                    ShareEvent event = new ShareEvent(key,name,devId);
                    EventBus.getDefault().postSticky(event);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs even after the return above, so HomeActivity is started
                // whenever the context is not the latest activity, whether the link was present,
                // missing or unparsable.
                if (MainApplication.getApplication().getLatestActivity() != context){
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    context.startActivity(homeIntent);
                }
            }
        }else if(!TextUtils.isEmpty(deviceId)){
            // These types reuse the incoming intent with all its extras, retargeted to
            // HomeActivity with CLEAR_TOP, and post a sticky SplashPushEvent so the values wait
            // until a subscriber registers. They are checked before the cache lookup, so they do
            // not need a cached camera.
            if (TextUtils.equals(type,"4025")||
                    TextUtils.equals(type, "4026")||
                    TextUtils.equals(type, "9016")||
                    TextUtils.equals(type, "9015")||
                    TextUtils.equals(type, "9017") ||
                    TextUtils.equals(type, "9022")||
                    TextUtils.equals(type, "9021")){
                DebugLog.debug("dealMessageBackground","走了冷启动 推送 ");
                intent.setClass(context, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                EventBus.getDefault().postSticky(new SplashPushEvent(deviceId, type, message,title));
                return;
            }
            // Every other device type needs a cached camera. Without one, HomeActivity opens
            // instead, even for types that no branch below handles.
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera == null){
                Intent homeIntent = new Intent();
                homeIntent.setClass(context, HomeActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(homeIntent);
                return;
            }
            if (TextUtils.equals(type,"5010") ||
                    TextUtils.equals(type,"5012")||
                    TextUtils.equals(type,"5013")) {
                Intent alertIntent = new Intent();
                if (camera.isVertical()){
                    alertIntent.setClass(context, AlertDetailVActivity.class);
                    alertIntent.putExtra("DEVICE_ID", deviceId);
                } else {
                    alertIntent.setClass(context, AlertDetailActivity.class);
                    alertIntent.putExtra("deviceId", deviceId);
                }
                alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(alertIntent);
            }else if (TextUtils.equals(type,"1010")) {
                Intent alertIntent = new Intent(context, DeviceSettingInfoActivity.class);
                alertIntent.putExtra("deviceId", deviceId);
                alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(alertIntent);
            }else if (TextUtils.equals(type,"6020") ||
                    TextUtils.equals(type, "6021") ||
                    TextUtils.equals(type, "2020")) {
                FeedingRecordsActivity.Launcher.startActivity(context, deviceId);
            }else if (TextUtils.equals(type,"6010")) {
                // The live check here uses the sent time rather than "ts". A recent push posts a
                // VisitorCallEvent with an empty avatar and the event time. For example, a time of
                // 0 is never recent, so alert detail opens.
                if(isRecentTime(eventTime)){
                    EventBus.getDefault().post(new VisitorCallEvent(deviceId, "", eventTime));
                }else{
                    Intent alertIntent = new Intent();
                    if (camera.isVertical()){
                        alertIntent.setClass(context, AlertDetailVActivity.class);
                        alertIntent.putExtra("DEVICE_ID", deviceId);
                    } else {
                        alertIntent.setClass(context, AlertDetailActivity.class);
                        alertIntent.putExtra("deviceId", deviceId);
                    }
                    alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(alertIntent);
                }
            }else if (TextUtils.equals(type,"6011")) {
                if(isRecentTime(eventTime)){
                    try {
                        // Push data values arrive as strings, so a String "btn" is parsed. Without
                        // one, getIntExtra returns an int "btn" or the default 1.
                        String btnValue = intent.getStringExtra("btn");
                        int btn = TextUtils.isEmpty(btnValue) ? intent.getIntExtra("btn", 1) : Integer.parseInt(btnValue);
                        EventBus.getDefault().post(new VisitorCallEvent(deviceId, btn,0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    Intent alertIntent = new Intent();
                    if (camera.isVertical()){
                        alertIntent.setClass(context, AlertDetailVActivity.class);
                        alertIntent.putExtra("DEVICE_ID", deviceId);
                    } else {
                        alertIntent.setClass(context, AlertDetailActivity.class);
                        alertIntent.putExtra("deviceId", deviceId);
                    }
                    alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(alertIntent);
                }
            }

        }else {
            if (TextUtils.equals(type,"9010")) {
                String msgId = intent.getStringExtra("msgid");
                AlertApiUnit alertApiUnit = new AlertApiUnit(MainApplication.getApplication());
                alertApiUnit.getSystemMessageDetail(msgId, new ApiCallback() {

                    public void onMessageDetail(SystemMsgBean systemMsgBean) {
                        // Only the first act decides the target, and tags other than "app" and
                        // "web" open nothing. Without acts, the system message list opens.
                        if (systemMsgBean == null || systemMsgBean.acts == null || systemMsgBean.acts.isEmpty()) {
                            Intent listIntent = new Intent(context, SystemMsgActivity.class);
                            listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(listIntent);
                            return;
                        }
                        String tag = systemMsgBean.acts.get(0).tags;
                        if (tag.equals("app")){
                            String actsUrl = systemMsgBean.acts.get(0).url;
                            switch (actsUrl){
                                case "app://mallHome":
                                    Intent mallIntent = new Intent(context, HomeActivity.class);
                                    mallIntent.putExtra("fragmentType","mall");
                                    mallIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(mallIntent);
                                    break;
                                case "app://coupon":
                                    CloudFragmentFactory.startWebPage(context, WebUrls.getUrlSubscribeCoupons(), context.getString(R.string.me_coupon), true);
                                    break;
                                case "app://cloudStorageHome":
                                    Intent cloudIntent = new Intent(context, HomeActivity.class);
                                    cloudIntent.putExtra("fragmentType","cloud");
                                    cloudIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(cloudIntent);
                                    break;
                                case "app://aboutCloudStorage":
                                    Boolean isNew = (Boolean) SharedPrefs.of(context, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), false);
                                    CloudFragmentFactory.startAboutCloudStorage(context,true, isNew);
                                    break;
                                case "app://purchaseCloudStorage":
                                    CloudFragmentFactory.startPurchaseCloudStorage(context, true);

                                    break;
                                case "app://systemMessage":
                                default:
                                    Intent listIntent = new Intent(context, SystemMsgActivity.class);
                                    listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(listIntent);
                            }
                        }else if(tag.equals("web")){
                            Intent adv = new Intent(context, AdvWebActivity.class);
                            adv.putExtra("url",systemMsgBean.acts.get(0).url);
                            adv.putExtra("tittle",systemMsgBean.title);
                            adv.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(adv);
                        }
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        // A failed fetch falls back to the system message list, unlike
                        // handlePushMessage, where a failure opens nothing.
                        Intent listIntent = new Intent(context, SystemMsgActivity.class);
                        listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(listIntent);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onMessageDetail((SystemMsgBean) data);
                    }
                });
            }else if (TextUtils.equals(type,"9031")) {
                /*
                冷启动跳转到首页，并发送自定义消息事件
                */
                String url = intent.getStringExtra("url");

                // HomeActivity is started before the sticky CustomerMessageEvent is posted; being
                // sticky, the event waits for a subscriber that registers after the activity
                // starts. A missing url does neither.
                if(null != url) {
                    Intent homeIntent = new Intent();
                    homeIntent.setClass(context, HomeActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(homeIntent);

                    EventBus.getDefault().postSticky(new CustomerMessageEvent(url));
                }
            }

        }
    }

    /**
     * Returns the running service or null; the value changes only in onCreate and onDestroy.
     */
    public static final MainService getInstance() {
        return instance;
    }


    /**
     * Treats pushTime as epoch milliseconds and accepts only positive values less than 60,000 ms
     * before now. For example, with now at 1,000,000, a push at 950,000 is 50,000 ms old and
     * recent, while one at 930,000 is 70,000 ms old and not. A time later than now gives a
     * negative age and also counts as recent.
     */
    public static boolean isRecentTime(long pushTime) {
        return pushTime > 0 && System.currentTimeMillis()-pushTime<60*1000;
    }

    /**
     * Null, empty and non-numeric strings all return false. The parse failure is caught and
     * printed, so callers never see an exception.
     */
    public static boolean isRecentTimeString(String pushTime) {
        if(TextUtils.isEmpty(pushTime)) return false;
        try{
            long timestamp = Long.parseLong(pushTime);
            return isRecentTime(timestamp);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Each call creates a new receiver and overwrites the field, so it runs once per service
     * instance, from onCreate, paired with the unregister in onDestroy.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // Every extra is logged as key:value pairs before any filtering, including on the
                // first, skipped broadcast.
                StringBuilder stringBuilder = new StringBuilder();

                for (String key : intent.getExtras().keySet()) {
                    stringBuilder.append(key + ":" + intent.getExtras().get(key));
                    stringBuilder.append(",");
                }
                DebugLog.debug("MainService", stringBuilder.toString());
                // 注册后的第一次广播不处理
                if (!networkFirstEvent) {
                    NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (networkInfo != null) {
                        NetworkInfo.State state = networkInfo.getState();
                        // Only a DISCONNECTED state posts a NetChangeEvent; connecting and other
                        // states post nothing.
                        if (state == NetworkInfo.State.DISCONNECTED) {
                            EventBus.getDefault().post(new NetChangeEvent(NetworkInfo.State.DISCONNECTED));
                        }
                    }
                    // A connected network reconnects all camera channels, refetches the app
                    // start-up data and requests device configs for every cached device, in that
                    // order.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        MainApplication.getApplication().getCameraChannelHelper().reconnectAll();
                        UserApiUnit userApiUnit = new UserApiUnit(MainService.this);
                        userApiUnit.getAppStartUp(new ApiCallback() {

                            public void onStartUp(AppStartUpBean appStartUpBean) {

                            }

                            @Override
                            public void onSuccess(Object data) {
                                onStartUp((AppStartUpBean) data);
                            }

                            @Override
                            public void onFail(int code, String message) {
                            }
                        });

                        // The list holds one id per cached device, in cache order, so the config
                        // request covers every known device.
                        List<String> deviceList = new ArrayList<>();
                        for (Camera camera : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
                            // 类型 3 使用 kitHubId
                            if (camera.deviceType == 3){
                                deviceList.add(camera.kitHubId);
                            } else {
                                deviceList.add(camera.deviceId);
                            }
                        }
                        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(MainService.this);
                        deviceApiUnit.fetchDeviceConfigs(deviceList, new ApiCallback() {

                            public void onDevicesLoaded(List list) {

                            }

                            @Override
                            public void onSuccess(Object data) {
                                onDevicesLoaded((List) data);
                            }

                            @Override
                            public void onFail(int code, String message) {
                            }
                        });
                    }
                }

                // Cleared only after the handler body has run, so the first delivery after
                // registration is skipped and every later one is handled.
                networkFirstEvent = false;
            }
        };
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The registerReceiver overload that takes an export flag exists only from API 33, so
        // older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver,intentFilter,Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(networkReceiver,intentFilter);
        }
    }



    /**
     * Builds and posts one notification. The "APP_NOTIFICATION_SOUND_SYSTEM" preference, default
     * false, chooses between channels without a custom sound ("visitorcall" or "notice") and
     * channels with a bundled raw sound ("visitorcall" or "alarm"); isVideo picks the visitor-call
     * variant. The app name is the title unless a non-empty title is given. A non-null intent
     * becomes the tap action, and an image URI delays posting until the download ends.
     */
    public final void showNotification(String title, Uri imageUri, String message, Intent intent, boolean isVideo) {
        // The current time in milliseconds, truncated to int, gives each notification its own id
        // and PendingIntent request code. A new push therefore does not replace an older one
        // unless both arrive in the same millisecond.
        final int notificationId = (int) System.currentTimeMillis();

        final NotificationCompat.Builder notificationBuilder;
        boolean isSystem = (boolean) SharedPrefs.of(this, "APP").get("APP_NOTIFICATION_SOUND_SYSTEM", false);
        if (isSystem){
            if (isVideo){
                notificationBuilder = new NotificationCompat
                        .Builder(this, "visitorcall")
                        .setContentTitle(getString(R.string.ajc_app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis());
            } else {
                notificationBuilder = new NotificationCompat
                        .Builder(this, "notice")
                        .setContentTitle(getString(R.string.ajc_app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis());
            }
        } else {
            if (isVideo){
                Uri alarmSound = Uri.parse("android.resource://"
                        + getPackageName() + "/" + R.raw.visitorcall);
                notificationBuilder = new NotificationCompat
                        .Builder(this, "visitorcall")
                        .setContentTitle(getString(R.string.ajc_app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setSound(alarmSound);
            } else {
                Uri alarmSound = Uri.parse("android.resource://"
                        + getPackageName() + "/" + R.raw.alarm);
                notificationBuilder = new NotificationCompat
                        .Builder(this, "alarm")
                        .setContentTitle(getString(R.string.ajc_app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setSound(alarmSound);
            }
        }

        if (!TextUtils.isEmpty(title)) {
            notificationBuilder.setContentTitle(title);
        }
        if (intent != null) {
            // Using notificationId as the request code keeps each notification's PendingIntent
            // distinct. FLAG_CANCEL_CURRENT replaces any existing one with that code, and
            // FLAG_IMMUTABLE is required for PendingIntents from API 31.
            PendingIntent pendingIntent = PendingIntent.getActivities(this, notificationId, new Intent[]{intent},PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(pendingIntent);
        }
        try {
            // Devices whose brand is "google", compared in lower case, get the dedicated
            // notification icon. All others, and any failure reading the brand, use the launcher
            // icon.
            if (Build.BRAND.toLowerCase().equals("google")){
                notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
            } else {
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        // The builder is captured, so a picture set in the download callback is included when this
        // runs build.
        final Runnable postNotification = () -> {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
        };

        // With an image, the notification is posted from the download callback, after the picture
        // arrives. A null bitmap or a failed download still posts it, without the picture.
        if (imageUri != null) {
            RepoHttp
                    .newGetRequest(imageUri.toString())
                    .tag(this)
                    .client(HttpClientFactory.getInstance())
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(HttpResponse inmessage) {
                            Bitmap bitmap = (Bitmap) inmessage.getBody();

                            if (bitmap != null) {
                                notificationBuilder.setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                            }
                            postNotification.run();
                        }

                        @Override
                        public void onError(HttpResponse<Bitmap> response) {
                            super.onError(response);
                            postNotification.run();
                        }
                    });
        } else {
            postNotification.run();
        }
    }

    /**
     * Requests fresh info for one device from its gateway and, on success, posts a ValueHolder
     * with the device id, the same event used after a data-usage change. The fetched data is not
     * stored by this method, and a failure is silent.
     */
    public final void refreshDeviceInfo(String gatewayUrl, final String deviceId) {
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(MainService.this);
        deviceApiUnit.fetchDeviceInfos(gatewayUrl, Arrays.asList(deviceId), new ApiCallback() {

            public void onDeviceInfo(DevicesInfosBean devicesInfosBean) {
                EventBus.getDefault().post(new ValueHolder(deviceId));
            }

            @Override
            public void onSuccess(Object data) {
                onDeviceInfo((DevicesInfosBean) data);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }
}
