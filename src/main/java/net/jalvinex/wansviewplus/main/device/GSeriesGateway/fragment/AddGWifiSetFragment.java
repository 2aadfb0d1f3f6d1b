/*
 * Configures a gateway's Wi-Fi over a socket to the gateway. When the view is created it connects
 * to the gateway IP, or to a fallback address if none is found, and asks for the Wi-Fi list.
 * Messages both ways are Base64-encoded JSON. Incoming replies are routed to a main-looper Handler
 * by their "what" code. The list is sorted by signal and shown in a popup. Picking an entry fills
 * the SSID. Join then sends the SSID, password, the activity's pre-bind token and the current
 * language, and a success reply moves the activity on. Pause closes the socket and resume
 * reconnects with reset counters.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import unnamed.LanguageManager;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter.GWifiSetListAdapter;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import unnamed.SocketClient;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import net.jalvinex.network2.model.bean.GatewayBean;
import unnamed.DialogRegistry;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import unnamed.DebugLog;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGWifiSetFragment extends Fragment {
    /** 重试次数 */
    private int retryCount = 0;
    /**
     * Counts startWifiListRequest calls. Call one sends (0 → 1). After 15 s without a reply it
     * sends again (1 → 2). The next timeout gives up, closing the socket.
     */
    private int requestCount = 0;
    /**
     * Dialogs are keyed by name: "socket-connect" for connecting and "wifiSend" while a Wi-Fi
     * config is in flight.
     */
    protected DialogRegistry dataCache = DialogRegistry.getInstance();
    @BindView(R.id.me_wifi_setting_wifi_name)
    TextView mWifiName;
    @BindView(R.id.me_wifi_setting_wifi_key)
    MaterialEditText mWifiKey;
    @BindView(R.id.btn_wifi_setting_join)
    Button mJoin;
    @BindView(R.id.rl_wifi_name)
    RelativeLayout mRlWifiName;
    private View rootView;
    /**
     * getActivity is null while the fragment is being constructed, so this stays null until
     * onCreateView assigns it.
     */
    private AddGControlActivity activity = (AddGControlActivity) getActivity();
    PopupWindow wifiPopup;
    GWifiSetListAdapter wifiListAdapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Bound to the main looper, so socket callbacks that post here have their work run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1: //与网关通信失败，需要重新连接
                    // Retries only while fewer than two connect attempts have been made. After
                    // that the activity forgets the Wi-Fi and the connect dialog is closed.
                    if (retryCount < 2) { //继续重试
                        connectSocket();
                    } else { //连接网关失败
                        handler.removeMessages(-1);
                        activity.forgetWifi();
                        dataCache.dismissDialog("socket-connect", 0);
                    }
                    break;
                case 1: {
                    // obj holds the raw "wifilist" JSON text taken from a successful wifi-list
                    // reply.
                    String data = (String) msg.obj;
                    parseWifiList(data);
                    break;
                }
                case 2: //配置成功
                    onWifiConfigSuccess();
                    break;
                // Sent with a 15 s delay by each list request and acts as a timeout: if no reply
                // cancels it, the request is sent again.
                case 11:
                    startWifiListRequest();
                    DebugLog.d("handler message ------WIFI_LIST_START");
                    break;
                // Sent on any wifi-list reply, successful or not, so removing the pending 11 stops
                // further timed list requests.
                case 12:
                    dataCache.dismissDialog("wifi_list_start", 0);
                    AddGWifiSetFragment.this.handler.removeMessages(11);
                    break;
            }
        }
    };
    private List<GatewayBean> gatewayList;
    private SocketClient socketClient;
    /** Set when onPause closed the socket, so that onResume opens it again. */
    private boolean socketClosed = false;
    private WifiHelper wifiHelper;

    public static AddGWifiSetFragment newInstance() {
        AddGWifiSetFragment fragment = new AddGWifiSetFragment();
        return fragment;
    }

    /**
     * Used by pull-to-refresh. Unlike startWifiListRequest it neither counts nor schedules a
     * timeout, and it calls socketClient without a null check.
     */
    private void sendWifiListRequest() {
        String data = "{\"request\":\"wifi-list\"}";
        String encoded = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
        socketClient.send(encoded);
    }

    private void startWifiListRequest() {
        if (socketClient != null) {

            if (requestCount < 2) {
                String data = "{\"request\":\"wifi-list\"}";
                String encoded = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
                socketClient.send(encoded);
                DebugLog.i("data::" + encoded);
                handler.sendEmptyMessageDelayed(11, 15000L);
            } else {
                // The dismissal is posted to the UI thread because this method is also reached
                // from the socket's onConnected callback.
                activity.runOnUiThread(() -> dataCache.dismissDialog("socket-connect", 0));
                ToastUtils.show("Failed to get wifi list");
                socketClient.close();
            }
        } else {
            activity.runOnUiThread(() -> dataCache.dismissDialog("socket-connect", 0));
        }
        // Incremented on every path, including when there is no socket.
        requestCount++;
    }


    private void sendWifiConfig() {
        // The "wifiSend" dialog is dismissed when any reply arrives (in onMessage's finally block)
        // or in onStop.
        dataCache.showDialog("wifiSend", activity);
        String ssid = mWifiName.getText().toString();
        String password = mWifiKey.getText().toString();
        if (socketClient != null) {
            // ssid和密码需转义，防止破坏JSON结构
            String info = " {\"request\":\"wifi-config\",\"ssid\":" + JSONObject.quote(ssid) + ",\"password\":" + JSONObject.quote(password) + ",\"token\":\"" + activity.preBindToken + "\",\"language\":\"" + LanguageManager.getCurrentLanguage() + "\"}";
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            String data = Base64.encodeToString(info.getBytes(), Base64.NO_WRAP);
            socketClient.send(data);
            DebugLog.d("------------sendWifiConfigToGateway---");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_g_wifi_set, container, false);
        ButterKnife.bind(this, rootView);
        activity = (AddGControlActivity) getActivity();
        // Each view creation opens a new socket and starts the connect and list flow.
        connectGateway();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket closed at pause is opened again, as onCreateView opened it.
        if (socketClosed) {
            socketClosed = false;
            // Both counters are reset so that the reconnect after resume gets the full two connect
            // attempts and two list requests.
            retryCount = 0;
            requestCount = 0;
            connectSocket();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is cleared only when a socket exists; it stays for the socket's late
        // callbacks and the reopen at resume.
        if (socketClient != null) {
            socketClient.close();
            socketClosed = true;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

    }

    /**
     * Closes the popup and both dialogs so that none stays on screen after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (wifiPopup != null && wifiPopup.isShowing()) {
            wifiPopup.dismiss();
        }
        if (dataCache != null) {
            dataCache.dismissDialog("socket-connect", 0);
            dataCache.dismissDialog("wifiSend", 0);
        }
    }

    @OnClick({R.id.btn_wifi_setting_join, R.id.rl_wifi_name})
    public void onViewClicked(View view) {
        // Views are matched by identity against the bound fields rather than by id.
        if (view == mJoin) {
            sendWifiConfig();
        } else if (view == mRlWifiName) {
            // The name row only opens or closes the list once a Wi-Fi list has been parsed.
            if (gatewayList != null && gatewayList.size() > 0) {
                if (!wifiPopup.isShowing()) {
                    wifiPopup.showAsDropDown(activity.getToolbar(), 0, 0);
                } else {
                    wifiPopup.dismiss();
                }
            }
        }
    }

    private void onWifiConfigSuccess() {
        activity.goToWaitConnection();
    }

    /**
     * Shows the 60 s connect dialog only if one is not already up, so retries reuse it. It creates
     * a socket if onConnectFailed has discarded the old one, then connects and counts the attempt.
     */
    private void connectSocket() {

        if (dataCache.getDialog("socket-connect") == null) {
            dataCache.showDialogWithTimeout("socket-connect", activity, 60000);
        }

        if (socketClient == null) {
            createSocket();
        }

        if (wifiHelper == null) {
            wifiHelper = new WifiHelper(activity);
        }
        String ipAddress = wifiHelper.getGatewayIp();
        if (ipAddress == null || ipAddress.equals("0.0.0.0")) { //获取失败时采用兜底的ip地址
            ipAddress = "192.168.200.1";
            socketClient.connect(ipAddress, 8601, false);
        } else {
            socketClient.connect(ipAddress, 8601, false);
            DebugLog.d("ip-port---------------------------" + ipAddress);
        }
        retryCount++;
    }

    private void connectGateway() {
        // connectSocket would also create a socket when none exists. Creating one here first means
        // a fresh SocketClient is used on each view creation.
        createSocket();
        connectSocket();
    }

    /**
     * Gson turns the JSON array into GatewayBean objects, sorted by signal from high to low, e.g.
     * -70, -40, -55 becomes -40, -55, -70.
     */
    private void parseWifiList(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<GatewayBean>>() {
        }.getType();
        gatewayList = gson.fromJson(data, type);
        Collections.sort(gatewayList, (o1, o2) -> {
            if (o1.signal > o2.signal) {
                return -1;
            } else if (o1.signal < o2.signal) {
                return 1;
            } else {
                return 0;
            }
        });

        // Posting to the decor view defers showing the popup to a later pass of the main loop.
        activity.getWindow().getDecorView().post(() -> showWifiPopup(gatewayList));

    }

    public void createSocket() {
        DebugLog.log("SocketClient", "=======================createSocket=====s" + "ZZZ");
        // Replaces any earlier socketClient without closing it.
        socketClient = new SocketClient(new SocketClient.SocketListener() {

            @Override
            public void onMessage(final String data) {
                DebugLog.log("onReceive:", data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // Each incoming text is decoded from Base64, then "response" selects the
                        // branch. A reply whose "response" is neither wifi-list nor wifi-config is
                        // ignored apart from closing the dialogs.
                        String realData = new String(Base64.decode(data.getBytes(), Base64.NO_WRAP));
                        DebugLog.log("onReceive:", realData);
                        JSONObject json = new JSONObject(realData);
                        String response = json.getString("response");
                        if (response.equals("wifi-list")) {
                            handler.sendEmptyMessage(12);
                            String code = json.getString("code");
                            if (code.equals("0")) { //wifi-list请求成功
                                JSONObject resultData = json.getJSONObject("result");
                                String wifiListData = resultData.getString("wifilist");
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                msg.obj = wifiListData;
                                handler.sendMessage(msg);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.common_error));
                            }
                        } else if (response.equals("wifi-config")) { //wifi-config请求
                            String code = json.getString("code");
                            // "0" reports success through message 2, "-1" and "-2" show specific
                            // toasts, and any other code shows the generic error.
                            switch (code) {
                                case "0":
                                    handler.sendEmptyMessage(2);
                                    break;
                                case "-1":
                                    ToastUtils.show("analyze error");
                                    break;
                                case "-2":
                                    ToastUtils.show("password error");
                                    break;
                                default:
                                    ToastUtils.show(getResources().getString(R.string.common_error));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    } finally {
                        dataCache.dismissDialog("socket-connect", 0);
                        dataCache.dismissDialog("wifiSend", 0);
                    }
                }
            }

            @Override
            public void onConnected() {
                // Cancels any pending reconnect before the first list request is sent.
                handler.removeMessages(-1);
                DebugLog.debugFormat("SocketClient---onConnectSuccess");
                startWifiListRequest();
            }

            @Override
            public void onDisconnected() {
                ToastUtils.show("Socket---onDisconnected");
            }

            @Override
            public void onConnectFailed() {
                ToastUtils.show("Socket---fail try to reconnect after 2s");
                // The socket is closed and nulled so that the retry in connectSocket builds a new
                // one. The retry itself runs after 2 s through message -1.
                socketClient.close();
                socketClient = null;
                if (AddGWifiSetFragment.this.handler != null) {
                    AddGWifiSetFragment.this.handler.sendEmptyMessageDelayed(-1, 2000L);
                }
            }


        });
    }

    /**
     * The first call builds the focusable, outside-touchable popup, wires pull-to-refresh and item
     * selection, and shows it under the toolbar. Later calls, such as replies to a refresh, only
     * replace the adapter's list and stop the spinner.
     */
    public void showWifiPopup(List<GatewayBean> wifiList) {

        if (wifiPopup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_wifi_setting_list_p, null, false);
            wifiPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            refreshLayout = view.findViewById(R.id.srl_refresh);
            refreshLayout.setOnRefreshListener(() -> sendWifiListRequest());
            RecyclerView recyclerView = view.findViewById(R.id.rv_wifi_list_g);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            wifiListAdapter = new GWifiSetListAdapter(activity, wifiList);
            wifiListAdapter.setListener((position, item) -> {
                // Choosing a network closes the popup, copies its SSID into the name field and
                // enables the join button.
                if (wifiPopup.isShowing()) {
                    wifiPopup.dismiss();
                }
                mWifiName.setText(item.ssid);
                mJoin.setEnabled(true);
            });
            recyclerView.setAdapter(wifiListAdapter);
            wifiPopup.setOutsideTouchable(true);

            if (wifiPopup != null) {
                wifiPopup.showAsDropDown(activity.getToolbar(), 0, 0);
            }

        } else {
            wifiListAdapter.setWifiList(wifiList);
            refreshLayout.setRefreshing(false);
        }
    }

}
