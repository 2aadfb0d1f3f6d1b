/*
 * Drives the Wi-Fi setup step. It opens a socket to the current network's gateway address, asks
 * the device for its Wi-Fi list, shows the list in a popup sorted by signal, and sends back the
 * chosen SSID, password, token and language. Socket callbacks reach the UI through a main-looper
 * Handler by message codes: -1 reconnect, 1 list data, 2 configured, 11 list timeout or ready, 12
 * list arrived. Add type 14 sends plain frames with a text header and a nine-digit length, and
 * hex-encodes the password. Other types send Base64 JSON. receiveBuffer, retryCount and the
 * "socket-connect" and "wifiSend" dialogs are shared by the send, receive and teardown paths.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import unnamed.HexCodec;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import unnamed.LanguageManager;
import unnamed.ToastUtils;
import unnamed.SocketClient;
import net.jalvinex.wansviewplus.main.device.adapter.AddWifiSetListAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.network2.model.bean.WifiBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import unnamed.DialogRegistry;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import unnamed.DebugLog;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSoftThirdWifiSetFragment extends Fragment {
    /**
     * Counts onSocketReady calls and is never reset. Only the first call requests the list.
     */
    private int retryCount = 0;
    /**
     * Copied from the activity's add type in updateModeImage. It decides framing, encoding and
     * buffering everywhere else.
     */
    private int mode;
    private SocketClient socketClient;
    /**
     * Collects Base64 chunks until one ends with '='. It is emptied before each send and after
     * each parsed reply.
     */
    private String receiveBuffer;
    private WifiHelper gatewayIpHelper;
    private int connectCount = 0;
    /**
     * Holds the SSID exactly as the list item gave it. For type 14 only the displayed text is
     * hex-decoded, and the raw value is what gets sent.
     */
    private String selectedSsid;
    private List<WifiBean> wifiList;
    AddWifiSetListAdapter wifiListAdapter;
    PopupWindow wifiPopup;
    SwipeRefreshLayout wifiListRefresh;
    protected DialogRegistry timeoutManager;
    @BindView(R.id.me_wifi_setting_wifi_key)
    MaterialEditText mWifiKey;
    @BindView(R.id.me_wifi_setting_wifi_name)
    TextView mWifiName;
    @BindView(R.id.btn_wifi_setting_join)
    Button mJoin;
    @BindView(R.id.iv_device_mode)
    ImageView mImageMode;
    private View rootView;
    @BindView(R.id.rl_wifi_name)
    RelativeLayout mRlWifiName;
    private AddDeviceControlActivity activity;

    /**
     * Closes any earlier socket, then builds and connects a new one before choosing the image.
     * Every view creation therefore starts a fresh connection. Types not listed keep the layout's
     * image.
     */
    private void updateModeImage() {
        mode = activity.getAddType();
        if (socketClient != null) {
            socketClient.close();
        }
        initSocket();    // socket初始化
        connectSocket();   // socket连接
        if (mode == 6) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_k5);
        } else if (mode == 8) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_q3);
        } else if (mode == 9) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_q5);
        } else if (mode == 7) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_k5);
        } else if (mode == 11) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_w4);
        } else if (mode == 12) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_w5);
        } else if (mode == 10) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_q6);
        } else if (mode == 14) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_g2);
        } else if (mode == 18) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_w6);
        } else if (mode == 13) {
            mImageMode.setImageResource(R.drawable.ic_pair_way_wifi_w9);
        }

    }

    /**
     * Uses the main looper, so every case below runs on the UI thread, even when posted from
     * socket callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted two seconds after a failed connect, to try again.
                case -1:
                    connectSocket();
                    break;
                case 2:
                    finishConfig();
                    break;
                case 1:
                    String response = (String) msg.obj;
                    parseWifiList(response);
                    break;
                // The list reply arrived: dismiss its dialog and cancel the pending 15-second
                // message 11, so onSocketReady is not called again.
                case 12:
                    timeoutManager.dismissDialog("wifi_list_start", 0);
                    handler.removeMessages(11);
                    break;
                // Comes 15 seconds after the list request. Because retryCount is already 1,
                // onSocketReady now only dismisses the connect dialog.
                case 11:
                    onSocketReady();
                    DebugLog.log("handler message ------WIFI_LIST_START");
                    break;
            }
        }
    };

    /**
     * Takes the shared dialog registry. activity is assigned again in onCreateView, once the
     * fragment is attached.
     */
    public AddSoftThirdWifiSetFragment() {
        timeoutManager = DialogRegistry.getInstance();
        activity = (AddDeviceControlActivity) getActivity();
    }

    public static AddSoftThirdWifiSetFragment newInstance() {
        return new AddSoftThirdWifiSetFragment();
    }

    /**
     * Example for type 14: the payload is 23 characters, so the frame is the header, then
     * "000000023", then the JSON. The length counts chars, not bytes. Other types send the JSON as
     * Base64 with NO_WRAP, so the text has no line breaks. The swipe refresh calls this directly,
     * so it skips the retryCount check.
     */
    private void requestWifiList() {
        if (mode == 14) {
            // Plain-text frame: header, 9-digit payload length, JSON payload
            String data = "{\"request\":\"wifi-list\"}";
            String frame = "JALVINEX" + new DecimalFormat("000000000").format(data.length()) + data;
            socketClient.send(frame);
            DebugLog.debug("SocketClient", "data::" + frame);
        } else {
            String data = "{\"request\":\"wifi-list\"}";
            String content = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
            socketClient.send(content);
        }
    }

    /**
     * With a socket, the first call sends the list request and arms message 11 for 15 seconds
     * later. Any later call, or a call with no socket, only dismisses the "socket-connect" dialog.
     * Example: connect, then no reply. retryCount goes 0 to 1, and 15 seconds later 1 to 2 with
     * the dialog dismissed.
     */
    private void onSocketReady() {
        receiveBuffer = "";
        if (socketClient != null) {
            if (retryCount < 1) {
                requestWifiList();
                handler.sendEmptyMessageDelayed(11, 15000);
            } else {
                activity.runOnUiThread(() -> timeoutManager.dismissDialog("socket-connect", 0));
            }
        } else {
            activity.runOnUiThread(() -> timeoutManager.dismissDialog("socket-connect", 0));
        }
        retryCount++;
    }

    /**
     * Shows the "wifiSend" dialog before building the request. For type 14 a non-empty password is
     * hex-encoded first.
     */
    private void sendWifiConfig() {
        receiveBuffer = "";
        timeoutManager.showDialog("wifiSend", activity);
        String password = mWifiKey.getText().toString();
        if (!TextUtils.isEmpty(password) && mode == 14) {
            password = HexCodec.stringToHex(password);
        }
        if (socketClient != null) {
            String data;
            try {
                JSONObject request = new JSONObject();
                request.put("request", "wifi-config");
                request.put("ssid", selectedSsid);
                request.put("password", password);
                request.put("token", activity.token);
                request.put("language", LanguageManager.getCurrentLanguage());
                // The payload starts with one space. That space is counted in the framed length
                // and included in the Base64 input.
                data = " " + request.toString();
            } catch (JSONException e) {
                // On a JSON build error, the dialog is dismissed and nothing is sent.
                e.printStackTrace();
                timeoutManager.dismissDialog("wifiSend", 0);
                return;
            }
            String content;
            if (mode == 14) {
                content = "JALVINEX" + new DecimalFormat("000000000").format(data.length()) + data;
            } else {
                content = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
            }
            DebugLog.debug("SocketClient", "sendWifiConfigToGateway--data::" + content);
            socketClient.send(content);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_soft_third, container, false);
        ButterKnife.bind(this, rootView);
        activity = (AddDeviceControlActivity) getActivity();
        updateModeImage();
        return rootView;
    }

    /**
     * Closes the socket and clears all Handler messages, so no delayed reconnect or list timeout
     * runs after detaching. It also closes the popup and both dialogs.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (socketClient != null) {
            socketClient.close();
        }
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (wifiPopup != null && wifiPopup.isShowing()) wifiPopup.dismiss();
        if (timeoutManager != null) {
            timeoutManager.dismissDialog("socket-connect", 0);
            timeoutManager.dismissDialog("wifiSend", 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Join sends the configuration. The Wi-Fi name row toggles the popup under the toolbar, and
     * does nothing until a non-empty list has been parsed.
     */
    @OnClick({R.id.btn_wifi_setting_join, R.id.rl_wifi_name})
    public void onViewClicked(View view) {
        if (view == mJoin) {
            sendWifiConfig();
        } else if (view == mRlWifiName) {
            if (wifiList != null && wifiList.size() > 0) {
                if (!wifiPopup.isShowing()) {
                    wifiPopup.showAsDropDown(activity.getToolbar(), 0, 0);
                } else {
                    wifiPopup.dismiss();
                }
            }
        }
    }

    /**
     * Reached on message 2, after the device answers wifi-config with code "0". The activity takes
     * over from here.
     */
    private void finishConfig() {
        activity.unregisterAndLaunch();
    }

    private void connectSocket() {
        if (timeoutManager.getDialog("socket-connect") == null) {
            timeoutManager.showDialogWithTimeout("socket-connect", activity, 60000);
        }
        if (socketClient == null) {
            initSocket();
        }
        if (gatewayIpHelper == null) {
            gatewayIpHelper = new WifiHelper(activity);
        }
        String ip = gatewayIpHelper.getGatewayIp();
        if (ip != null && !ip.equals("0.0.0.0")) {
            socketClient.connect(ip, 8601, (mode == 14));
            DebugLog.log("ip-port---------------------------" + ip);
        } else {
            socketClient.connect("192.168.200.1", 8601, (mode == 14));
        }
        connectCount++;
    }

    /**
     * Parses the JSON array into WifiBean objects and sorts them by descending signal. Example:
     * 40, 75 and 60 become 75, 60 and 40. Collections.sort is stable, so equal signals keep the
     * device's order. The popup is posted to the decor view so it opens after the current frame.
     */
    private void parseWifiList(String response) {
        wifiList = new Gson().fromJson(response, new TypeToken<List<WifiBean>>() {
        }.getType());
        Collections.sort(wifiList, (t1, t2) -> {
            if (t1.signal > t2.signal) return -1;
            else if (t1.signal < t2.signal) return 1;
            return 0;
        });
        activity.getWindow().getDecorView().post(() -> showWifiList(wifiList));
    }

    /**
     * Each call makes a new client. Its listener is the only path by which socket events reach
     * this fragment.
     */
    public void initSocket() {
        socketClient = new SocketClient(new SocketClient.SocketListener() {
            @Override
            public void onConnected() {
                handler.removeMessages(-1);
                DebugLog.log("onConnectSuccess");
                onSocketReady();
            }

            @Override
            public void onConnectFailed() {
                DebugLog.info("socket", "----fail");
                socketClient = null;
                if (handler != null)
                    handler.sendEmptyMessageDelayed(-1, 2000);
            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onMessage(String data) {
                DebugLog.info("onReceive:", data);
                // Base64 chunks not ending with '=' are buffered
                if (!data.endsWith("=") && mode != 14) {
                    receiveBuffer += data;
                    return;
                } else {
                    receiveBuffer = (mode == 14) ? data : receiveBuffer + data;
                }
                if (!TextUtils.isEmpty(receiveBuffer)) {
                    try {
                        String response;
                        if (mode == 14) {
                            response = receiveBuffer;
                        } else {
                            response = new String(Base64.decode(receiveBuffer.getBytes(), Base64.NO_WRAP));
                        }
                        JSONObject json = new JSONObject(response);
                        // The "response" field selects the handling. A wifi-list reply always
                        // posts message 12 first, whatever its code. With code "0", the "wifilist"
                        // string inside "result" goes to message 1 and is parsed on the main
                        // thread.
                        String action = json.getString("response");
                        if (action.equals("wifi-list")) {
                            handler.sendEmptyMessage(12);
                            if (json.getString("code").equals("0")) {
                                String wifiList = json.getJSONObject("result").getString("wifilist");
                                Message message = handler.obtainMessage();
                                message.what = 1;
                                message.obj = wifiList;
                                handler.sendMessage(message);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.common_error));
                            }
                        } else if (action.equals("wifi-config")) {
                            String code = json.getString("code");
                            // Code "0" posts message 2 to finish. Code "-2" shows the password
                            // error. Any other code shows the common error.
                            switch (code) {
                                case "0":
                                    handler.sendEmptyMessage(2);
                                    break;
                                case "-1":
                                    ToastUtils.show(getString(R.string.common_error));
                                    break;
                                case "-2":
                                    ToastUtils.show(getString(R.string.add_psw_error));
                                    break;
                                default:
                                    ToastUtils.show(getResources().getString(R.string.common_error));
                                    break;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        receiveBuffer = "";
                        timeoutManager.dismissDialog("socket-connect", 0);
                        timeoutManager.dismissDialog("wifiSend", 0);
                    }
                }
            }
        });
    }

    /**
     * The first call builds the popup once, with the refresh listener, the list adapter and item
     * clicks, and shows it under the toolbar. Later calls, such as refresh results, only swap in
     * the data and stop the refresh spinner. They do not reopen the popup.
     */
    public void showWifiList(List<WifiBean> wifiList) {
        if (wifiPopup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_wifi_setting_list_add, null, false);
            wifiPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            wifiListRefresh = view.findViewById(R.id.srl_refresh);
            wifiListRefresh.setOnRefreshListener(() -> requestWifiList());
            RecyclerView mWifiList = view.findViewById(R.id.rv_wifi_list_g);
            mWifiList.setLayoutManager(new LinearLayoutManager(activity));
            wifiListAdapter = new AddWifiSetListAdapter(activity, (mode == 14));
            wifiListAdapter.setData(wifiList);
            wifiListAdapter.setItemOnClicked((position, wifi) -> {
                if (wifiPopup.isShowing()) wifiPopup.dismiss();
                // Picking a network closes the popup, stores the raw SSID, shows it hex-decoded
                // for type 14, and enables Join.
                selectedSsid = wifi.ssid;
                mWifiName.setText((mode == 14) ? HexCodec.hexToString(selectedSsid) : selectedSsid);
                mJoin.setEnabled(true);
            });
            mWifiList.setAdapter(wifiListAdapter);
            wifiPopup.setOutsideTouchable(true);
            if (wifiPopup != null) wifiPopup.showAsDropDown(activity.getToolbar(), 0, 0);
        } else {
            wifiListAdapter.setData(wifiList);
            wifiListRefresh.setRefreshing(false);
        }
    }
}
