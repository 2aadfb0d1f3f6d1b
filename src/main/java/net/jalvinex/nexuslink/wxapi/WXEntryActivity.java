/*
 * Receives requests and results that WeChat sends back through the OpenSDK. onCreate builds the
 * IWXAPI and hands the launching intent to handleIntent, and onNewIntent does the same for later
 * intents, so the SDK dispatches to onReq or onResp. onResp toasts subscribe, mini program and
 * business view results, and a successful SendAuth result starts a request that trades the
 * authorization code for tokens. When that reply parses, the union id goes out as a LoginEvent on
 * the default EventBus.
 */
package net.jalvinex.nexuslink.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.jalvinex.wansviewplus.support.network.legacy.callback.StringCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpClientFactory;
import unnamed.HttpResponse;
import unnamed.LoginEvent;

/**
 * 关联微信唤起界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    public IWXAPI wxApi;
    /**
     * Public and non-final, so other code can replace the tag that getTag() returns.
     */
    public static String TAG = "MicroMsg.WXEntryActivity";

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        String appId = "";
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);

        try {
            Intent intent = getIntent();
            // handleIntent reads the WeChat payload and calls back onReq or onResp; exceptions are
            // printed instead of ending onCreate.
            wxApi.handleIntent(intent, this);//必须调用此句话
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //app发送消息给微信，处理返回消息的回调
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls then return this intent; wxApi was already built in onCreate.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
        // Only these two request types get handling; any other type goes straight to finish().
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                onLaunchRequest();
                DebugLog.error("onReq", baseReq.openId);
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) baseReq);
                DebugLog.error("onReq", baseReq.openId);
                break;
        }
        // Finishes after every request, handled or not.
        finish();
    }

    // 如果第三方程序向微信发送了sendReq的请求，那么onResp会被回调。
    @Override
    public void onResp(BaseResp baseResp) {
        // 分享回调之后Activity finish
        int result = baseResp.errCode;
        // Each check tests the one value of getType(), so at most one block below runs per
        // response.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) baseResp;
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s", subscribeMsgResp.openId, subscribeMsgResp.templateID, subscribeMsgResp.scene, subscribeMsgResp.action, subscribeMsgResp.reserved);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            WXOpenBusinessView.Resp launchMiniProgramResp = (WXOpenBusinessView.Resp) baseResp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr, launchMiniProgramResp.businessType);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            WXOpenBusinessWebview.Resp response = (WXOpenBusinessWebview.Resp) baseResp;
            String text = String.format("businessType=%d\nresultInfo=%s\nret=%d", response.businessType, response.resultInfo, response.errCode);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
        // A cancelled or failed authorization fails the ERR_OK test and only reaches finish(); the
        // instanceof test means the ternary below never gives null.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && result == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp sendAuth = baseResp instanceof SendAuth.Resp ? (SendAuth.Resp) baseResp : null;

            //微信授权成功返回
            String code = sendAuth.code;
            //然后用 code 去兑换 access_token
            String appId = "";
            String appsecret = "";
            // The authorization code fills the code parameter, beside the app id, secret and
            // grant_type authorization_code.
            String requestUrl = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", appId, appsecret, code);
            requestAccessToken(requestUrl);
        }
        // The token request is asynchronous, so this finish() runs without waiting for its reply.
        finish();
    }

    // 微信向本应用请求消息，暂无处理
    private void onLaunchRequest() {
    }


    /**
     * Any media object other than WXAppExtendObject makes this cast throw ClassCastException.
     */
    private void handleShowMessage(ShowMessageFromWX.Req req) {
        String mApiResult;
        mApiResult = ((WXAppExtendObject) req.message.mediaObject).extInfo;
    }



    /**
     * Sends a GET with the client from HttpClientFactory, tagged with this activity, and handles
     * the reply in the callback below.
     */
    private void requestAccessToken(String url) {

        RepoHttp.newGetRequest(url).client(HttpClientFactory.getClient()).tag(WXEntryActivity.this).execute(new StringCallback() {
            @Override
            public void onError(HttpResponse httpResponse) {
                // No event is posted on error; handling is left to StringCallback.
                super.onError(httpResponse);
            }

            @Override
            public void onSuccess(HttpResponse httpResponse) {
                String accessToken;
                String refreshToken;
                String openId;
                String scope;
                String unionId;
                try {
                    // Each getString below throws JSONException if its key is missing, so a body
                    // lacking any of the five keys posts nothing and is only logged.
                    JSONObject jsonObject = new JSONObject((String) httpResponse.body());
                    //授权用户唯一标识。
                    openId = jsonObject.getString("openid");
                    //授权的接口调用凭证，可通过此 access_token 调用需 scope 权限的接口。
                    accessToken = jsonObject.getString("access_token");
                    //用户刷新 access_token。
                    refreshToken = jsonObject.getString("refresh_token");
                    //用户授权的作用域，使用逗号（,）分隔。
                    scope = jsonObject.getString("scope");
                    //用户统一标识。针对一个微信开放平台帐号下的应用，同一用户的 unionid 是唯一的。
                    unionId = jsonObject.getString("unionid");

                    // Only the union id leaves this callback, carried by LoginEvent to subscribers
                    // of the default bus.
                    EventBus.getDefault().post(new LoginEvent(unionId));
                    WXEntryActivity.this.finish();
                } catch (JSONException e) {
                    Log.e(WXEntryActivity.getTag(), e.getMessage());
                }
            }
        });
    }
}
