/*
 * Shows the RTSP playback addresses for a camera's one or two local streams and lets the user
 * change the RTSP port. initView must run before initData, because initData fills the views and
 * relies on the port listener being attached. initData looks up the camera in the application's
 * device cache, takes host and port from the first stream's local URL, then fills the port field
 * and builds the URLs through setRTSPurl. Each edit recolors the field by range and rebuilds the
 * URLs. The toolbar's right item saves the port through DeviceApiUnit and, on success, rewrites
 * the cached stream URLs and the rtspConfig port.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.StreamInfoBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.ApiCallback;
import unnamed.DebugLog;
import unnamed.ToastUtils;

/**
 * RTSP 视频服务
 */
public class RTSPServiceSetActivity extends BaseTittleActivity {

    private TextView playUrl_1;
    private TextView playUrl_2;
    private RelativeLayout item_1;
    private RelativeLayout item_2;
    private ImageView copy_1;
    private ImageView copy_2;
    /**
     * url_1 and url_2 hold the percent-encoded URLs that the copy buttons put on the clipboard;
     * the text shown on screen may keep the raw credentials instead.
     */
    private String deviceId, url_1, url_2;
    private Camera camera;
    private List<StreamInfoBean.StreamInfo> streamInfo = new ArrayList<>();
    private MaterialEditText portEdit;
    /**
     * port is the last saved port, kept as text. ipLocal is overwritten by every URL parse, so
     * after setRTSPurl it holds the host of the last stream parsed.
     */
    private String port = "", ipLocal = "";
    /**
     * True while the port field matches the saved port; the copy buttons refuse to copy while it
     * is false.
     */
    private boolean isSave = false;

    /**
     * The stream's quality id is parsed as an int before the camera maps it to a label, so a
     * non-numeric id throws NumberFormatException.
     */
    private String getQualities(String id) {
        return camera.getCurrentQualityString(this, Integer.parseInt(id));
    }


    private void setPortEdit(String port) {
        portEdit.requestFocus();
        portEdit.setText(port);
    }

    /**
     * streamInfo is the same list as camera.streamConfig.streams (assigned in initData), so the
     * empty check guards the get(0) calls below.
     */
    private void setRTSPurl(String port) {
        if (streamInfo.isEmpty()) {
            return;
        }
        String localUrl = camera.streamConfig.streams.get(0).localUrl;
        String quality = getQualities(camera.streamConfig.streams.get(0).quality);
        String qualities = "[" + quality + "] ";
        String uri = "";
        try {
            // If the URL cannot be parsed, ipLocal and uri keep their earlier values, starting
            // with the host from initData and an empty path.
            URI uris = new URI(localUrl);
            ipLocal = uris.getHost();
            uri = uris.getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        String echo;
        if (localUrl.contains("@")) {
            url_1 = uriWithPort(localUrl, Integer.parseInt(port));
            echo = qualities + url_1;
        } else {
            url_1 = "rtsp://" + camera.localAccountConfig.username  + ":" + camera.localAccountConfig.password + "@" + ipLocal + ":" + port + uri;
            echo = qualities + url_1;
            try {
                // Encoding turns that password into "p%40ss", so the copied URL has a single '@'
                // before the host; URLEncoder form encoding also turns spaces into '+'.
                url_1 = "rtsp://" + URLEncoder.encode(camera.localAccountConfig.username , "UTF-8") + ":" + URLEncoder.encode(camera.localAccountConfig.password, "UTF-8") + "@" + ipLocal + ":" + port + uri;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        playUrl_1.setText(echo);

        // The second stream uses the same port, and its parse overwrites ipLocal and uri.
        if (streamInfo.size() > 1){
            String localUrl2 = camera.streamConfig.streams.get(1).localUrl;
            String quality2 = getQualities(camera.streamConfig.streams.get(1).quality);
            String qualities2 = "[" + quality2 + "] ";
            try {
                URI uris = new URI(localUrl2);
                ipLocal = uris.getHost();
                uri = uris.getPath();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            String echo2;
            if (localUrl2.contains("@")) {
                url_2 = uriWithPort(localUrl2, Integer.parseInt(port));
                echo2 = qualities2 + url_2;
            } else {
                url_2 = "rtsp://" + camera.localAccountConfig.username  + ":" + camera.localAccountConfig.password + "@" + ipLocal + ":" + port + uri;
                echo2 = qualities2 + url_2;
                try {
                    url_2 = "rtsp://" + URLEncoder.encode(camera.localAccountConfig.username , "UTF-8") + ":" + URLEncoder.encode(camera.localAccountConfig.password, "UTF-8") + "@" + ipLocal + ":" + port + uri;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            playUrl_2.setText(echo2);
        }
    }

    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, RTSPServiceSetActivity.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rtsp_service_set;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        getToolbar().setRightText(R.string.set_save);
        getToolbar().setTittle(R.string.set_rtsp);
        getToolbar().setLeftImg(R.drawable.ic_back);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            streamInfo = camera.streamConfig.streams;
            // The second row is hidden unless the camera reports at least two streams.
            item_2.setVisibility(streamInfo.size() > 1 ? View.VISIBLE : View.GONE);
            if (streamInfo.size() > 0) {
                URI uri = null;
                try {
                    // The port comes from the first stream only; with no streams or an unparsable
                    // URL, port stays empty.
                    uri = new URI(streamInfo.get(0).localUrl);
                    ipLocal = uri.getHost();
                    // URI.getPort() returns -1 when the local URL carries no explicit port, so the
                    // default RTSP port 554 is used then.
                    port = String.valueOf(uri.getPort() == -1 ? 554 : uri.getPort());
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            // Setting the text fires the watcher, whose afterTextChanged marks isSave true because
            // the text equals port and builds the URLs once; the next line builds them again.
            setPortEdit(port);
            setRTSPurl(port);
        }
    }

    @Override
    public void initView() {
        super.initView();
        playUrl_1 = (TextView)findViewById(R.id.tv_play_url_1);
        playUrl_2 = (TextView)findViewById(R.id.tv_play_url_2);
        item_1 = (RelativeLayout)findViewById(R.id.item_play_1);
        item_2 = (RelativeLayout)findViewById(R.id.item_play_2);
        copy_1 = (ImageView)findViewById(R.id.iv_copy_1);
        copy_2 = (ImageView)findViewById(R.id.iv_copy_2);
        portEdit = (MaterialEditText) findViewById(R.id.met_rtsp_port);
        portEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text counts as 0, which is out of range, so the field turns red.
                int min = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        min = Integer.parseInt(s.toString());
                    } catch (Exception e) {
                        upStatus(0);
                        return;
                    }
                }
                upStatus(min);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field returns early and leaves isSave and the URLs as the previous
                // text set them.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // Typing the saved port back in re-enables copying without another save.
                isSave = TextUtils.equals(port, s.toString());
                setRTSPurl(s.toString());
            }


        });

        copy_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed URL may reflect an unsaved port, so copying waits until the port
                // is saved.
                if (!isSave){
                    ToastUtils.showText(getString(R.string.set_save_first));
                    return;
                }
                ClipboardManager clipboard= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip= ClipData.newPlainText("rtsp", url_1);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showTextRes(R.string.set_copy_success);
            }
        });

        copy_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSave){
                    ToastUtils.showText(getString(R.string.set_save_first));
                    return;
                }
                ClipboardManager clipboard= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip= ClipData.newPlainText("rtsp", url_2);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showTextRes(R.string.set_copy_success);
            }
        });
    }


    /**
     * The valid range is 554 to 1554 inclusive, matching updatePort: 1554 shows normal colors and
     * 1555 shows red.
     */
    private void upStatus(int min) {
        if (min >= 554 && min <= 1554) {
            portEdit.setTextColor(getResources().getColor(R.color.gray_first));
            portEdit.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        } else {
            portEdit.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
            portEdit.setPrimaryColor(getResources().getColor(R.color.gesture_error_inner_red));
        }
    }


    /**
     * Returns without feedback when the text is empty or out of range, since the field is already
     * red. A port equal to the saved one is marked saved without a network call.
     */
    private void updatePort() {
        final String text = portEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text) || Integer.parseInt(text) < 554 || Integer.parseInt(text) > 1554) {
            return;
        }

        if (TextUtils.equals(text, port)) {
            isSave = true;
            return;
        }
        progressDialogManager.show("loading", this);
        // Only the port changes; enable and verify are sent back with the camera's current values.
        new DeviceApiUnit(this).setRtspConfig(deviceId,
                text,
                camera.rtspConfig.getEnable(),
                camera.rtspConfig.getVerify(),
                new ApiCallback() {
                    @Override
                    public void onFail(int code, String message) {
                        // Clearing isSave keeps copying blocked until a save succeeds.
                        isSave = false;
                        progressDialogManager.dismiss("loading", -1);
                        ToastUtils.showText(message);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        progressDialogManager.dismiss("loading", -1);
                        // port is updated first because the URL rewrites below parse it. The
                        // cached streams are changed in place, so the same list, streamInfo, sees
                        // the new port. The URLs on screen are not rebuilt here, since
                        // afterTextChanged already built them from this text.
                        port = text;
                        isSave = true;
                        StreamInfoBean.StreamInfo stream = camera.streamConfig.streams.get(0);
                        stream.localUrl =  uriWithPort(camera.streamConfig.streams.get(0).localUrl, Integer.parseInt(port));
                        if (camera.streamConfig.streams.size()>1) {
                            StreamInfoBean.StreamInfo stream1 = camera.streamConfig.streams.get(1);
                            stream1.localUrl =  uriWithPort(camera.streamConfig.streams.get(1).localUrl, Integer.parseInt(port));
                        }
                        camera.rtspConfig.setPort(Integer.parseInt(port));
                        ToastUtils.showTextRes(R.string.common_success);
                    }
                });
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // ll_right is the toolbar's right item, labeled with set_save in initData.
        if (v.getId() == R.id.ll_right){
           updatePort();
        }
    }

    public String uriWithPort(String url, int port) {
        try {
            URI uri = new URI(url);
            uri = new URI(uri.getScheme(),uri.getUserInfo(), uri.getHost(), port, uri.getPath(), uri.getQuery(), uri.getFragment());
            return uri.toString();
        } catch (URISyntaxException e) {
            DebugLog.errorFormat("Updating URI port failed:", e);
            return "";
        }
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }
}
