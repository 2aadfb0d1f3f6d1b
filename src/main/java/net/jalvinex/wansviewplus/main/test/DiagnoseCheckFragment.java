/*
 * Runs a four-stage connectivity check on screen, in the fixed order SDC, UAC, CAM_GW, WSS, and
 * then shows a finish panel. A main-looper Handler drives the sequence: each message calls start,
 * which takes the next URL for that stage from a HealthUrls config and probes it three times, by
 * HTTP GET or, for WSS, by a raw TCP connect to port 443. start also launches a ping thread that
 * fills in the row's IP and packet loss. Attempt results build up in timeStatus and in the shared
 * counters time, count and typeTime; when a stage ends, getError or getSuccessNext paints its row
 * and posts the next stage's message. onDestroy sets isStop, and the checks on it drop late
 * results.
 */
package net.jalvinex.wansviewplus.main.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.api.ApiUrlRegistry;
import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity;
import net.jalvinex.wansviewplus.main.mine.help.IntelligentAssistantActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.StringCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import okhttp3.OkHttpClient;

import unnamed.CloudFragmentFactory;
import unnamed.ConfigurableDialog;
import unnamed.AppEnvironment;
import unnamed.HealthUrls;
import unnamed.HttpClientFactory;
import unnamed.HttpResponse;
import unnamed.LogListener;
import unnamed.DebugLog;
import unnamed.PingUtils;
import unnamed.SharedPrefs;

public class DiagnoseCheckFragment extends Fragment implements View.OnClickListener {

    /**
     * Message codes for the Handler. Each of SDC to WSS also selects a URL list, a row view and a
     * probe kind, and COMPLETE ends the run.
     */
    private final int SDC = 1;
    private final int UAC = 2;
    private final int CAM_GW = 3;
    private final int WSS = 4;
    private final int COMPLETE = 5;
    /**
     * Severity codes passed to setTipsDialog; only the fail and unusual codes produce a dialog.
     */
    private final int Check_Status_Normal = 10;//可排除故障
    private final int Check_Status_Unusual = 11;//可能故障
    private final int Check_Status_Fail = 12;//故障

    private DiagnosedActivity activity;
    private OkHttpClient okHttpClient;
    private TestItemView tiv_wss;
    private TestItemView tiv_cam;
    private TestItemView tiv_uac;
    private TestItemView tiv_sdc;
    private TextView tv_diagnose_status;
    private LinearLayout ll_complete;
    private Button sendLog;
    /**
     * True when the host activity asks to hide the WSS stage. It is read in onAttach and onResume,
     * and it makes the WSS message go straight to COMPLETE.
     */
    private boolean isHide = false;
    private LottieAnimationView lot_animation;
    private String socketErrorString = "Expected HTTP 101 response but was '400 Bad Request'";

    /**
     * Set in onDestroy and read from the main thread and from worker threads, hence volatile.
     */
    private volatile boolean isStop = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After destruction, any message still queued clears the queue instead of touching
            // views.
            if (isStop) {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                case SDC:
                    start(SDC);
                    break;
                case UAC:
                    start(UAC);
                    break;
                case CAM_GW:
                    start(CAM_GW);
                    break;
                case WSS:
                    // The WSS message is still posted after CAM_GW ends, so the skip happens here
                    // and COMPLETE follows at once; the WSS row itself is hidden in initView.
                    if (isHide) {
                        handler.sendEmptyMessage(COMPLETE);
                    } else {
                        start(WSS);
                    }
                    break;
                case COMPLETE:
                    complete();
                    break;
            }
        }
    };

    /**
     * Tapping a row's status opens an explanation dialog, with the text supplied by the row as its
     * title.
     */
    private TestItemView.OnStatusClickListener onClickStatus = new TestItemView.OnStatusClickListener() {
        @Override
        public void onFailClick(String desc) {
            setTipsDialog(desc, Check_Status_Fail);
        }

        @Override
        public void onWarnClick(String desc) {
            setTipsDialog(desc, Check_Status_Unusual);
        }
    };

    /**
     * Wires the listeners, picks the base URL for the health config, then starts the chain by
     * sending SDC. updateUrls therefore runs before the first getListUrl.
     */
    private void initView() {
        if (isHide) {
            tiv_wss.setVisibility(View.GONE);
        }
        sendLog.setOnClickListener(this);
        tiv_sdc.setOnClickStatus(onClickStatus);
        tiv_uac.setOnClickStatus(onClickStatus);
        tiv_cam.setOnClickStatus(onClickStatus);
        tiv_wss.setOnClickStatus(onClickStatus);
        String configUrl = "";
        // The config URL is chosen in this order: the device named by the activity, then the first
        // cached device, then the portal base with "/api" appended. A device that is found but has
        // an empty devConfigUrl also falls through to the next choice.
        if (!TextUtils.isEmpty(activity.deviceId)) {
            Camera device = MainApplication.getApplication().getDeviceCache().get(activity.deviceId);
            if (device != null) {
                configUrl = device.devConfigUrl;
            }
        }
        if (TextUtils.isEmpty(configUrl)) {
            Camera deviceFirst = null;
            if (MainApplication.getApplication().getDeviceCache().getDevices().size() > 0) {
                deviceFirst = MainApplication.getApplication().getDeviceCache().getDevices().get(0);
            }
            if (deviceFirst != null) {
                configUrl = deviceFirst.devConfigUrl;
            } else {
                configUrl = ApiUrlRegistry.baseSdcPortal() + "/api";
            }
        }
        config.updateUrls(configUrl);
        handler.sendEmptyMessage(SDC);
    }

    /**
     * Number of URLs in the list of the stage being probed; isNext compares time against it.
     */
    private int count = 0;
    /**
     * Fail shows one explanation string, and unusual shows two joined by blank lines. Any other
     * type returns without a dialog.
     */
    private void setTipsDialog(String desc, int type) {
        String errorStr = "";
        if (Check_Status_Fail == type) {
            errorStr += getString(R.string.diagnose_reason_explanation_3);
        } else if (Check_Status_Unusual == type) {
            errorStr += getString(R.string.diagnose_reason_explanation_1) + "\n\n\n" + getString(R.string.diagnose_reason_explanation_2);
        } else {
            return;
        }
        sureDeleteDialog(desc, errorStr);
    }

    /**
     * Called once per URL of a stage. time is the 1-based index of the URL being tried, so a list
     * of two URLs gives time 1 and then 2. The loading state is shown only for the first URL, so
     * later URLs don't restart it.
     */
    private void start(int type) {
        if (activity == null) {
            return;
        }

        time++;
        List<String> urls = getListUrl(type);
        // A null list, which happens when no region matches and no "us" region exists, returns
        // without queueing any further message.
        if (urls == null) {
            return;
        }
        count = urls.size();
        if (time == 1) {
            startAnimation(type);
        }
        Log.e("time---", "" + time + "---count--" + count);
        // The probe and the ping start together on the same URL. The ping result only fills in
        // display text and does not affect the verdict.
        if (WSS == type) {
            wssSocket(urls.get(time - 1), type);
        } else {
            netWork(urls.get(time - 1), type);
        }
        startPing(urls.get(time - 1), type);
    }

    /**
     * Ends a stage whose last URL finished with a failing third attempt. The row shows fail only
     * when no attempt of the stage succeeded, otherwise warn, and then the next stage is queued.
     */
    private void getError(int type) {
        if (isStop) {
            return;
        }
        // checkFailStatus also clears timeStatus, so the next stage starts with an empty history.
        boolean failed = checkFailStatus();
        if (SDC == type) {
            if (failed) {
                tiv_sdc.showFailState();
            } else {
                tiv_sdc.showWarnState();
            }
            handler.sendEmptyMessage(UAC);
        } else if (UAC == type) {
            if (failed) {
                tiv_uac.showFailState();
            } else {
                tiv_uac.showWarnState();
            }
            handler.sendEmptyMessage(CAM_GW);
        } else if (CAM_GW == type) {
            if (failed) {
                tiv_cam.showFailState();
            } else {
                tiv_cam.showWarnState();
            }
            handler.sendEmptyMessage(WSS);
        } else if (WSS == type) {
            if (failed) {
                tiv_wss.showFailState();
            } else {
                tiv_wss.showWarnState();
            }
            handler.sendEmptyMessage(COMPLETE);
        }
    }

    /**
     * Ends a stage after a URL's third attempt succeeded, without trying the stage's remaining
     * URLs. The row shows success only when every recorded attempt of the stage succeeded; results
     * 0,0,1, for example, show warn.
     */
    private void getSuccessNext(int type) {
        if (isStop) {
            return;
        }
        boolean succeeded = checkSuccessStatus();
        if (SDC == type) {
            if (succeeded) {
                tiv_sdc.showSuccessState();
            } else {
                tiv_sdc.showWarnState();
            }
            handler.sendEmptyMessage(UAC);
        } else if (UAC == type) {
            if (succeeded) {
                tiv_uac.showSuccessState();
            } else {
                tiv_uac.showWarnState();
            }
            handler.sendEmptyMessage(CAM_GW);
        } else if (CAM_GW == type) {
            if (succeeded) {
                tiv_cam.showSuccessState();
            } else {
                tiv_cam.showWarnState();
            }
            handler.sendEmptyMessage(WSS);
        } else if (WSS == type) {
            if (succeeded) {
                tiv_wss.showSuccessState();
            } else {
                tiv_wss.showWarnState();
            }
            handler.sendEmptyMessage(COMPLETE);
        }
    }

    private void startAnimation(int type) {
        if (SDC == type) {
            tiv_sdc.showLoadingState();
        } else if (UAC == type) {
            tiv_uac.showLoadingState();
        } else if (CAM_GW == type) {
            tiv_cam.showLoadingState();
        } else if (WSS == type) {
            tiv_wss.showLoadingState();
        }
    }

    private int time = 0;
    /**
     * True when the URL just tried is the last one in the stage's list.
     */
    private boolean isNext() {
        return time == count;
    }

    /**
     * Attempts made on the current URL, from 0 to 3; it is reset to 0 when a URL is finished.
     */
    private int typeTime = 0;
    /**
     * Collects every line from the HTTP client's log listener.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Each GET is retried 2 seconds apart until three attempts are done, and only the outcome of
     * the third attempt chooses the path. For example, with two URLs, success, error, error on URL
     * 1 records 1,0,0 and moves to URL 2. If URL 2 then gives error, error, success, the stage
     * ends in getSuccessNext and shows warn because zeros were recorded.
     */
    private void netWork(String url, int type) {
        RepoHttp.newGetRequest(url)
                .client(okHttpClient)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(HttpResponse response) {
                        if (isStop) {
                            return;
                        }
                        typeTime++;
                        timeStatus.add(0);
                        // The logged figure is a progress estimate computed with integer division.
                        // With two URLs, 90/(2*3)=15, so the attempts log 15, 30 and 45.
                        Log.e("onError", "" + 90 / (count * 3) * typeTime + "---typeTime:" + typeTime + "----count:" + count);
                        if (typeTime < 3) {
                            handler.postDelayed(() -> netWork(url, type), 2000);
                            return;
                        }
                        typeTime = 0;
                        // When this is not the last URL, sending the stage code again makes start
                        // advance time to the next URL.
                        if (!isNext()) {
                            handler.sendEmptyMessage(type);
                            return;
                        }

                        // time is reset before moving on, so the next stage's start begins at its
                        // first URL.
                        time = 0;
                        handler.postDelayed(() -> getError(type), 2000);
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        if (isStop) {
                            return;
                        }
                        typeTime++;
                        timeStatus.add(1);
                        Log.e("onSuccess", "" + 90 / (count * 3) * typeTime + "---typeTime:" + typeTime + "----count:" + count);
                        if (typeTime < 3) {
                            handler.postDelayed(() -> netWork(url, type), 2000);
                            return;
                        }

                        typeTime = 0;
                        // time is reset here even if URLs remain, because a success ends the
                        // stage.
                        time = 0;
                        handler.postDelayed(() -> getSuccessNext(type), 2000);
                    }
                });
    }

    /**
     * Runs on a new thread because the socket connect blocks for up to 30 seconds. Only
     * reachability of the host on port 443 is tested; no TLS or WebSocket handshake is made.
     * Retries are 3 seconds apart, and the same three-attempt and per-URL rules as in netWork
     * apply.
     */
    private void wssSocket(String url, int type) {
        new Thread(() -> {
            URI uri = URI.create(url);

            Socket socket = new Socket();
            try {
                // connect either returns with the socket connected or throws, so a timeout or a
                // refused connection ends up in the catch block below.
                socket.connect(new InetSocketAddress(uri.getHost(), 443), 30000);
                if (isStop) {
                    return;
                }
                socket.setKeepAlive(true);
                if (socket.isConnected()) {
                    Log.i("isConnected", "连接成功");
                    typeTime++;
                    timeStatus.add(1);

                    Log.e("onError", "" + 90 / (count * 3) * typeTime + "---typeTime:" + typeTime + "----count:" + count);
                    if (typeTime < 3) {
                        socket.close();
                        handler.postDelayed(() -> wssSocket(url, type), 3000);
                        return;
                    }

                    typeTime = 0;
                    time = 0;
                    handler.postDelayed(() -> getSuccessNext(type), 2000);
                } else {
                    typeTime++;
                    timeStatus.add(0);
                    Log.e("onError", "" + 90 / (count * 3) * typeTime + "---typeTime:" + typeTime + "----count:" + count);
                    if (typeTime < 3) {
                        socket.close();
                        handler.postDelayed(() -> wssSocket(url, type), 3000);
                        return;
                    }
                    typeTime = 0;
                    if (!isNext()) {
                        handler.sendEmptyMessage(type);
                        return;
                    }

                    time = 0;
                    handler.postDelayed(() -> getError(type), 2000);
                }
            } catch (IOException e) {
                if (isStop) {
                    return;
                }
                e.printStackTrace();
                typeTime++;
                timeStatus.add(0);
                Log.e("onError", "" + 90 / (count * 3) * typeTime + "---typeTime:" + typeTime + "----count:" + count);
                if (typeTime < 3) {
                    try {
                        socket.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                    handler.postDelayed(() -> wssSocket(url, type), 3000);
                    return;
                }
                typeTime = 0;
                if (!isNext()) {
                    handler.sendEmptyMessage(type);
                    return;
                }

                time = 0;
                handler.postDelayed(() -> getError(type), 2000);
            } finally {
                try {
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Holds the URL lists for every stage; initView hands it the chosen config URL through
     * updateUrls.
     */
    private HealthUrls config = new HealthUrls();
    /**
     * With usePhxServers, each of the four stages uses its Phx list. Otherwise SDC and UAC have
     * fixed lists, while CAM_GW and WSS come from the region whose countries include the locale's
     * country code. A country code that no region lists falls back to the region named "us".
     */
    private List<String> getListUrl(int type) {
        if (AppEnvironment.usePhxServers()) {
            if (type == SDC) {
                return config.sdcPhxUrls;
            } else if (type == UAC) {
                return config.uacPhxUrls;
            } else if (type == WSS) {
                return config.tunnelUs01PhxUrls;
            } else if (type == CAM_GW) {
                return config.camGwUs01PhxUrls;
            }
        }

        if (type == SDC) {
            return config.sdcUrls;
        } else if (type == UAC) {
            return config.uacUrls;
        }


        // Takes the country of the first locale in the current configuration and compares it
        // exactly against each region's entries.
        String country = getResources().getConfiguration().getLocales().get(0).getCountry();
        HealthUrls.Region  region = null;
        // The first matching region in list order wins. The inner break only leaves the country
        // loop, so the outer check is what stops the search.
        for (HealthUrls.Region rg : config.regions) {
            for (String co : rg.countries) {
                if (co.equals(country)) {
                    region = rg;
                    break;
                }
            }
            if (region != null) {
                break;
            }
        }
        if (region != null) {
            if (type == CAM_GW) {
                return region.apiUrls;
            } else if (type == WSS) {
                return region.tunnelUrls;
            }
        } else {
            for (HealthUrls.Region rg : config.regions) {
                if (rg.name.equals("us")) {
                    region = rg;
                    break;
                }
            }
            if (region == null) {
                return null;
            }
            if (type == CAM_GW) {
                return region.apiUrls;
            } else if (type == WSS) {
                return region.tunnelUrls;
            }
        }
        return null;
    }
    /**
     * Holds one entry per attempt of the current stage: 1 for success and 0 for failure. Both
     * check methods clear it.
     */
    List<Integer> timeStatus = new ArrayList<>();
    /**
     * Returns true only when no attempt succeeded; an empty list also yields true.
     */
    private boolean checkFailStatus() {
        for (Integer i : timeStatus) {
            if (i == 1) {
                timeStatus.clear();
                return false;
            }
        }
        timeStatus.clear();
        return true;
    }

    /**
     * Returns true only when no attempt failed; an empty list also yields true.
     */
    private boolean checkSuccessStatus() {
        for (Integer i : timeStatus) {
            if (i == 0) {
                timeStatus.clear();
                return false;
            }
        }
        timeStatus.clear();
        return true;
    }

    /**
     * Runs on its own thread because resolving and pinging block. Results return to the UI through
     * runOnUiThread.
     */
    private void startPing(String link, int type) {
        new Thread(new PingTask(this, link, type)).start();
    }


    /**
     * Runs after the last stage, or directly when WSS is skipped. It shows the finish panel and
     * turns the button into the contact-us entry, which is hidden when feedback is disabled.
     */
    private void complete() {
        if (AppEnvironment.isFeedbackHidden()) {
            //隐藏反馈
            sendLog.setVisibility(View.GONE);
        } else {
            sendLog.setVisibility(View.VISIBLE);
        }
        ll_complete.setVisibility(View.VISIBLE);
        sendLog.setClickable(true);
        sendLog.setText(getString(R.string.me_contact_us));
        tv_diagnose_status.setText(getString(R.string.common_complete));
        // Pausing, rewinding to frame 0 and cancelling leave the animation stopped at its start.
        lot_animation.pauseAnimation();
        lot_animation.setProgress(0);
        lot_animation.cancelAnimation();
        saveFile();
    }

    private void saveFile() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnose_check, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tiv_wss = view.findViewById(R.id.tiv_wss);
        tiv_cam = view.findViewById(R.id.tiv_cam);
        tiv_uac = view.findViewById(R.id.tiv_uac);
        tiv_sdc = view.findViewById(R.id.tiv_sdc);
        tv_diagnose_status = view.findViewById(R.id.tv_diagnose_status);
        ll_complete = view.findViewById(R.id.ll_complete);
        ll_complete.setVisibility(View.GONE);
        sendLog = view.findViewById(R.id.btn_contact_us);
        lot_animation = view.findViewById(R.id.lot_animation);

        // Every GET in netWork uses this client, so its log output lands in buffer and onDestroy
        // can cancel its requests.
        okHttpClient = HttpClientFactory.createClient(new LogListener() {
            @Override
            public void log(String message) {
                buffer.append(message);
                buffer.append(System.lineSeparator());
            }
        });

        // initView needs every view found above and the okHttpClient, because it sends the first
        // message.
        initView();

        // Records that the check has been opened, as soon as the view is built.
        SharedPrefs.getInstance(getContext()).putInt(SharedPrefs.KEY_DIAGNOSE_CHECKED, 1);
    }

    /**
     * The host must be a DiagnosedActivity, or the cast throws ClassCastException. deviceId,
     * deviceVendor and isCheckHide are read from it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (DiagnosedActivity) context;
        isHide = activity.isCheckHide;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the hide flag, which only affects WSS messages not yet handled.
        isHide = activity.isCheckHide;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * isStop is set first, so in-flight callbacks and ping tasks return early. cancelAll drops the
     * HTTP calls, and emptying the handler queue keeps any further stage from starting. Socket
     * threads already running are not interrupted, but the isStop checks discard their results.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isStop = true;
        RepoHttp.cancelAll(okHttpClient);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * With the assistant enabled, this opens the assistant screen. Otherwise a configured contact
     * URL opens as a web page built for the device vendor, and without one the native contact
     * screen opens.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_contact_us) {
            if (AppEnvironment.useIntelligentAssistant()) {
                IntelligentAssistantActivity.Companion.start(requireContext());
            } else {
                if (!TextUtils.isEmpty(WebUrls.contactUsUrl)) {
                    CloudFragmentFactory.openWebPage(requireContext(), AppEnvironment.buildContactUsUrl(activity.deviceVendor), getString(R.string.me_contact_us), false);
                } else {
                    startActivity(new Intent(requireContext(), ContactActivity.class));
                }
            }
        }
    }

    /**
     * The argument bundle is empty; every input comes from the host activity in onAttach.
     */
    public static DiagnoseCheckFragment newInstance() {
        DiagnoseCheckFragment fragment = new DiagnoseCheckFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ConfigurableDialog dialog;
    /**
     * Dismisses the current dialog, and the dialog field points to the most recently created one.
     */
    private View.OnClickListener dialogClickListener = v -> {
        int id = v.getId();
        if (id == R.id.dialog_close || id == R.id.btn_cancel) {
            dialog.dismiss();
        }
    };
    /**
     * Builds the explanation dialog with desc as the title and errorStr as the body, 327 wide and
     * cancelable, with the close button wired to dismiss it.
     */
    private void sureDeleteDialog(String desc, String errorStr) {
        ConfigurableDialog.Builder builder = new ConfigurableDialog.Builder(activity);
        @SuppressLint("InflateParams")
        View view = View.inflate(activity, R.layout.dialog_problem_diagnose, null);
        TextView tv_reason = view.findViewById(R.id.tv_reason);
        tv_reason.setText(errorStr);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(desc);
        builder.setContentView2(view);
        dialog = builder.setWidth(327)
                .setCancelable(true)
                .setClickListener(R.id.dialog_close, dialogClickListener)
                .create();
        dialog.show();
    }

    /**
     * Keeps an explicit fragment reference. It resolves the host's IP and then measures packet
     * loss, posting each result to the UI as soon as it is ready, so the IP can appear before the
     * loss.
     */
    private class PingTask implements Runnable {
        private final DiagnoseCheckFragment fragment;
        private final String url;
        private final int type;

        public PingTask(DiagnoseCheckFragment fragment, String url, int type) {
            this.fragment = fragment;
            this.url = url;
            this.type = type;
        }

        @Override
        public void run() {
            String ip = PingUtils.resolveIp(url);
            DebugLog.error( "startPing", "ip:" + ip);
            // fragment.activity is set in onAttach. runOnUiThread is needed because row views may
            // only be changed on the main thread.
            fragment.activity.runOnUiThread(new SetIpTask(this, ip));

            String losses = PingUtils.packetLoss(url, 4, 200);
            fragment.activity.runOnUiThread(new SetLossTask(this, losses));
            DebugLog.error( "startPing", "loss:" + losses);
        }
    }

    /**
     * Writes the resolved IP, prefixed with "IP:", into the row of the stage that started the
     * ping.
     */
    private class SetIpTask implements Runnable {
        private final PingTask task;
        private final String ip;

        public SetIpTask(PingTask task, String ip) {
            this.task = task;
            this.ip = ip;
        }

        @Override
        public void run() {
            // The ping thread may finish after the fragment is destroyed, and this flag stops
            // writes to views that are gone.
            if (task.fragment.isStop) {
                return;
            }
            int type = task.type;
            if (type == SDC) {
                task.fragment.tiv_sdc.setIp("IP:" + ip);
            } else if (type == UAC) {
                task.fragment.tiv_uac.setIp("IP:" + ip);
            } else if (type == CAM_GW) {
                task.fragment.tiv_cam.setIp("IP:" + ip);
            } else if (type == WSS) {
                task.fragment.tiv_wss.setIp("IP:" + ip);
            }
        }
    }

    /**
     * Formats the loss text into the localized packet-loss string and sets it on the stage's row,
     * skipping the update once the fragment is stopped.
     */
    private class SetLossTask implements Runnable {
        private final PingTask task;
        private final String loss;

        public SetLossTask(PingTask task, String loss) {
            this.task = task;
            this.loss = loss;
        }

        @Override
        public void run() {
            if (task.fragment.isStop) {
                return;
            }
            int type = task.type;
            if (type == SDC) {
                task.fragment.tiv_sdc.setLoss(String.format(task.fragment.getString(R.string.diagnose_packet_loss), loss));
            } else if (type == UAC) {
                task.fragment.tiv_uac.setLoss(String.format(task.fragment.getString(R.string.diagnose_packet_loss), loss));
            } else if (type == CAM_GW) {
                task.fragment.tiv_cam.setLoss(String.format(task.fragment.getString(R.string.diagnose_packet_loss), loss));
            } else if (type == WSS) {
                task.fragment.tiv_wss.setLoss(String.format(task.fragment.getString(R.string.diagnose_packet_loss), loss));
            }
        }
    }
}
