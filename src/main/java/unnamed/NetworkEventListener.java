/*
 * Builds a new JSONObject on each call from the application's LocalInfo, AppEnvironment and the
 * current account in AccountManager, so the values reflect their state when the request is made.
 * The context's application context must be MainApplication, or the cast throws. A JSONException
 * stops the filling, and the keys written up to that point are still returned.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import net.jalvinex.network2.provider.IRequestMetaProvider;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's side of the request envelope: the meta of every request (language, time zone, app,
 * vendor, phone, account region and the account's access token), as AppEnvironment.buildRequestBody
 * writes it. Device requests add the zone name and the device type.
 */
public class NetworkEventListener implements IRequestMetaProvider {

    private final Context context;

    public NetworkEventListener(Context context) {
        this.context = context;
    }

    @Override
    public JSONObject buildMeta(String deviceId, Integer deviceType) {
        JSONObject meta = new JSONObject();
        try {
            LocalInfo localInfo = ((MainApplication) context.getApplicationContext()).getLocalInfo();
            meta.put("locale", localInfo.getAppLang());
            meta.put("localtz", localInfo.timeZone);
            // The zone name depends only on deviceType being given, not on deviceId, so a type
            // with an empty id still adds it.
            if (deviceType != null) {
                meta.put("localtzn", localInfo.timeZoneName);
            }
            meta.put("appName", "alphabrand");
            meta.put("appVersion", AppEnvironment.getAppVersion());
            meta.put("appVendorCode", AppEnvironment.vendorCode);
            meta.put("agentName", localInfo.deviceName);
            meta.put("appCountryCode", AccountManager.INSTANCE.getUacCountryCode());
            meta.put("appContinentCode", AccountManager.INSTANCE.getUacContinent());
            meta.put("accessToken", AccountManager.INSTANCE.getCurrentAccountAccessToken());
            // deviceType is written only together with a non-empty deviceId; an id with a null
            // type sends the id alone.
            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId", deviceId);
                if (deviceType != null) {
                    meta.put("deviceType", deviceType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return meta;
    }

    @Override
    public String getAppVendorCode() {
        return AppEnvironment.vendorCode;
    }
}
