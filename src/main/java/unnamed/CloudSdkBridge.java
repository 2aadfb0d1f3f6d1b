/*
 * Static entry points that forward enabling, status checks and module/action requests to the
 * CloudSdkManager singleton, with no state of their own.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public abstract class CloudSdkBridge {

    public static void setEnabled(Context context, boolean isOpen) {
        CloudSdkManager.getInstance().setEnabled(context, isOpen);
    }

    public static boolean isEnabled(Context context) {
        return CloudSdkManager.getInstance().isEnabled(context);
    }

    public static void sendRequest(Context context, String module, String action, ResultCallback callback) {
        // Plain requests reuse the payload path and pass null as params.
        sendRequestWithPayload(context, module, action, null, callback);
    }

    public static void sendRequestWithPayload(Context context, String module, String action, JSONObject params, ResultCallback callback) {
        CloudSdkManager.getInstance().sendRequestWithPayload(context, module, action, params, callback);
    }

}
