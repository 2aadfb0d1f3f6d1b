/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent hand the launching intent to
 * the IWXAPI, which then calls onReq or onResp. Requests are routed to small handlers, and several
 * response types are shown as toasts. A successful SendAuth response starts an access-token
 * request, and a parsed reply posts a LoginEvent carrying the unionid on the default EventBus. The
 * activity finishes after every callback, and again when the token reply parses.
 */
package net.jalvinex.ipcvip.wxapi;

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
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.jalvinex.wansviewplus.support.network.legacy.callback.StringCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import unnamed.HttpClientFactory;
import unnamed.HttpResponse;
import unnamed.LoginEvent;
import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public static String logTag = "MicroMsg.WXEntryActivity";
	public IWXAPI api;

	public static String getLogTag() {
		return logTag;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onNewIntent relies on this api field, and a failure of handleIntent here is only
		// printed.
		api = WXAPIFactory.createWXAPI(this, "", false);
		try {
		    Intent intent = getIntent();
		    api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the intent just handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
				handleGetMessage();
				DebugLog.error("onReq", req.openId);
				break;
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				handleShowMessage((ShowMessageFromWX.Req) req);
				DebugLog.error("onReq", req.openId);
				break;
			default:
				break;
		}

		// The activity finishes for every request type, including types the switch ignores.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode is read here, but only the auth branch below checks it.
		int result = resp.errCode;
		if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
			SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
			String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s", subscribeMsgResp.openId,
					subscribeMsgResp.templateID, subscribeMsgResp.scene, subscribeMsgResp.action, subscribeMsgResp.reserved);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
		if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
			String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
		if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
			WXOpenBusinessView.Resp launchMiniProgramResp = (WXOpenBusinessView.Resp) resp;
			String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr, launchMiniProgramResp.businessType);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
		if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
			WXOpenBusinessWebview.Resp launchMiniProgramResp = (WXOpenBusinessWebview.Resp) resp;
			// The response's errCode is shown under the ret label.
			String text = String.format("businessType=%d\nresultInfo=%s\nret=%d", launchMiniProgramResp.businessType, launchMiniProgramResp.resultInfo, launchMiniProgramResp.errCode);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
		int type = resp.getType();
		// Only an auth response with ERR_OK goes on to the token request; every other response
		// only reaches finish.
		if (type == ConstantsAPI.COMMAND_SENDAUTH && result == BaseResp.ErrCode.ERR_OK) {
			SendAuth.Resp r = null;
			if(resp instanceof SendAuth.Resp){
				r = (SendAuth.Resp) resp;
			}
			String appId = "";
			String Secret = "";

			//https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+appId+"&secret="+Secret+"&code="+r.code+"&grant_type=authorization_code";

			requestAccessToken(url);
		}
		// finish is called whatever the response type or result.
		finish();
	}

	public final void requestAccessToken(String url) {
		// The request is tagged with this activity and sent through the client from
		// HttpClientFactory; onSuccess parses the body as JSON.
		RepoHttp.newGetRequest(url).client(HttpClientFactory.getClient())
				.tag(this).execute(new StringCallback() {

					@Override
					public void onError(HttpResponse error) {
						super.onError(error);
					}

					@Override
					public void onSuccess(HttpResponse response) {
						try {
							// getString throws JSONException for any missing key, so a reply
							// lacking any of these five fields is only logged and posts no event.
							JSONObject jsonObject = new JSONObject((String)response.body());
							String openId = jsonObject.getString("openid");
							String access_token = jsonObject.getString("access_token");
							String refresh_token = jsonObject.getString("refresh_token");
							String scope = jsonObject.getString("scope");
							String unionid = jsonObject.getString("unionid");
							EventBus.getDefault().post(new LoginEvent(unionid));
							WXEntryActivity.this.finish();
						} catch (JSONException e) {
							Log.e(getLogTag(), e.getMessage());
						}

					}
				}
		);
	}

	public final void handleGetMessage() {
	}

	public final void handleShowMessage(ShowMessageFromWX.Req req) {
		WXMediaMessage msg = req.message;
		// The cast requires the message's media object to be a WXAppExtendObject and fails for any
		// other media type.
		WXAppExtendObject obj = (WXAppExtendObject)msg.mediaObject;
		String id = obj.extInfo;
	}
}
