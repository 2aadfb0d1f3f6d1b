/*
 * Sends Wi-Fi credentials and a pairing token to a gateway as an audio tone during device setup.
 * initData reads the ssid, password, token, device id and type from the launching intent, and
 * initView binds the views. A tap on the animation enables Next, starts the animation and plays
 * the encoded tone through the shared VoicePlayer. A tap on Next opens AddBWaitConnectionActivity
 * with the device id, token and type. The player is stopped before each new tone and again in
 * onDestroy, and the static block loads the native voiceRecog library when the class loads.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import unnamed.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.AddBWaitConnectionActivity;
import unnamed.DebugLog;
import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class AddGConnectNetworkActivity extends BaseTittleActivity {

    @BindView(R.id.next)
    Button mNext;
    @BindView(R.id.animation_view)
    LottieAnimationView mAnimationView;

    @BindView(R.id.image)
    ImageView mImage;
    private int deviceType;
    VoicePlayer player = null;

    private String token;
    private String ssid;
    private String password;
    private String deviceId;

    /**
     * Sets the music stream to 30% of its maximum, truncated: a maximum of 15 gives (int) 4.5 = 4.
     * Flag 0 shows no volume UI.
     */
    private void setPlaybackVolume() {
        AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(maxVolume * 0.3), 0);
    }

    private void playConnectTone() {
        // Builds three newline-separated lines, "s=<ssid>", "p=<password>" and "c=<token>". A
        // missing extra appends the text "null".
        StringBuilder str = new StringBuilder();
        str.append("s=");
        str.append(ssid);
        str.append("\n");
        str.append("p=");
        str.append(password);
        str.append("\n");
        str.append("c=");
        str.append(token);
        // Password and token are not written to the log
        DebugLog.debug(TAG, "voice :s=" + ssid);
        // 19 carrier frequencies, from 4000 Hz up to 4000 + 200 * 18 = 7600 Hz in 200 Hz steps.
        int fsp[] = new int[19];
        for (int i = 0; i < fsp.length; i++) {
            fsp[i] = 4000 + 200 * i;
        }
        // Stops any earlier tone so that two players never sound at once when the user replays.
        if (player != null) {
            player.stop();
            player = null;
        }
        player = new VoicePlayer(16000);
        player.setFreqs(fsp);
        player.setVolume(1.0);
        String data = DataEncoder.encodeString(String.valueOf(str));
        System.out.println("----play: "+ "gOGY1vO16jo5mdRd" + data.length());
        player.play(data, 2, 1000);
        setPlaybackVolume();
    }
    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token");
            ssid = getIntent().getStringExtra("ssid");
            password = getIntent().getStringExtra("pwd");
            deviceId = getIntent().getStringExtra("deviceId");
            getIntent().getBooleanExtra("isBind", false);
            // The type falls back to 14 when the intent carries no "type" extra.
            deviceType = getIntent().getIntExtra("type", 14);
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_gconnect_network;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        // Binding must come first because the lines below use mAnimationView and mImage.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle("Connect to network");
        getToolbar().setLeftImg(R.mipmap.back);
        mAnimationView.loop(true);
        ImageLoader.getInstance().displayImage(this, R.drawable.gateway_add_open, mImage);
    }

    @OnClick({R.id.next, R.id.animation_view})
    public void onViewClicked(View view) {
        // Matches by view identity against the bound fields.
        if (view == mNext) {
            AddBWaitConnectionActivity.startByToken(this, deviceId, token, deviceType, true);
        } else if (view == mAnimationView) {
            // Next is enabled before the animating check, so even a repeated tap leaves it
            // enabled.
            mNext.setEnabled(true);
            // While the animation is still running, further taps do not restart it or the tone.
            if (mAnimationView.isAnimating()) {return;}
            mAnimationView.playAnimation();
            playConnectTone();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the tone so that it does not keep playing after the screen is gone.
        if (player != null) {
            player.stop();
            player = null;
        }
        super.onDestroy();
    }

    static {
        System.loadLibrary("voiceRecog");
    }

}
