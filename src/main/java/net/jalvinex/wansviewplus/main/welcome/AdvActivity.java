/*
 * Shows a full-screen advertisement passed in as a serialized AdvertisementBean and counts down
 * its display time on the skip label before routing onward through SharedMethod. showImage reads
 * the extra and posts finishTask on the handler, and finishTask reposts itself each second until
 * the count runs out. The skip button, a bad or missing extra, the countdown's end and an OK
 * result from the ad's web page all lead to signin. Tapping the image opens AdvWebActivity for a
 * result, which onActivityResult checks under request code 0.
 */
package net.jalvinex.wansviewplus.main.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.jalvinex.network2.model.bean.advertise.AdvertisementBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseAppActivity;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

public class AdvActivity extends BaseAppActivity implements View.OnClickListener {
    private static final String DATA_ADV = "DATA_ADV";
    private Handler handler = new Handler();
    private ImageView iv_adv;
    private TextView btn_skip;
    private AdvertisementBean advertisement;
    private int delay_time;

    /**
     * Ticks once per second: with durationSec 3 it shows 3, 2, 1, 0 at 0 to 3 s and calls signin
     * on the fifth run, about 4 s in; a negative duration goes straight to signin.
     */
    private Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            if (delay_time >= 0) {
                btn_skip.setText(getString(R.string.common_skip) + "(" + delay_time + ")");
                delay_time--;
                handler.postDelayed(this, 1000);
            } else {
                signin();
            }
        }
    };

    @Override
    public void onMyCreate(Bundle bundle) {
        setContentView(R.layout.activity_adv);
        iv_adv = findViewById(R.id.iv_adv);
        btn_skip = findViewById(R.id.btn_skip);
        btn_skip.setOnClickListener(this);
        iv_adv.setOnClickListener(this);
        showImage();
    }

    private void showImage() {
        try {
            advertisement = (AdvertisementBean) getIntent().getSerializableExtra(DATA_ADV);
            delay_time = advertisement.durationSec;
            if (!TextUtils.isEmpty(advertisement.androidAdvUrls.large)) {
                Glide.with(this).load(advertisement.androidAdvUrls.large).into(iv_adv);
            }
            handler.post(finishTask);
        } catch (Exception e) {
            // A missing extra or a null androidAdvUrls throws before the countdown is posted, so
            // signin runs at once.
            e.printStackTrace();
            signin();
        }
    }

    private void signin() {
        SharedMethod.instance.routeAfterLaunch(this);
    }

    public static void start(Context context, AdvertisementBean advertisement) {
        Intent intent = new Intent(context, AdvActivity.class);
        intent.putExtra(DATA_ADV, advertisement);
        context.startActivity(intent);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                signin();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_skip) {
            // Cancelled first so that a queued tick cannot call signin a second time.
            handler.removeCallbacks(finishTask);
            signin();
        } else if (v == iv_adv) {
            handler.removeCallbacks(finishTask);
            AdvWebActivity.start(AdvActivity.this, advertisement.clickUrlTitle, advertisement.clickUrl);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(finishTask);
        super.onDestroy();
    }
}
