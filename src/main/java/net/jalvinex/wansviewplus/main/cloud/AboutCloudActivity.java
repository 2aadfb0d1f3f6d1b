/*
 * Shows the cloud storage explanation screen with a link to the cloud terms and a buy button.
 * initView looks up the toolbar contents and the two views, and initData must run after it because
 * it hides the buy button and attaches click handling to those views. A tap on the terms link
 * opens the terms screen with type 2. A tap on buy either closes this screen or opens the plan
 * purchase screen, then posts a CloudBuyStatusEvent(false) on the default EventBus.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;

import unnamed.CloudBuyStatusEvent;
import org.greenrobot.eventbus.EventBus;
public class AboutCloudActivity extends BaseTittleActivity implements View.OnClickListener {
    boolean isFree = false;
    TextView mBuy;
    TextView mTermsCloud;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_cloud;
    }

    @java.lang.Override
    public boolean hasTittle() {
        return true;
    }

    @java.lang.Override
    public void initData() {
        super.initData();
        // Read from the launching intent, and false when the extra is absent.
        isFree = getIntent().getBooleanExtra("isFree", false);

        // The buy button starts hidden, so its branch in onClickView only runs if the button is
        // later made visible.
        mBuy.setVisibility(View.GONE);
        mBuy.setOnClickListener(this);
        mTermsCloud.setOnClickListener(this);
    }

    @java.lang.Override
    public void initView() {
        super.initView();

        getToolbar().setTittle(R.string.cloud_explain);
        getToolbar().setLeftImg(R.drawable.ic_back);
        mTermsCloud = findViewById(R.id.tv_terms_cloud);
        mBuy = findViewById(R.id.btn_buy);
    }

    @java.lang.Override
    public void onClickView(View view) {
        int id = view.getId();
        if(id == R.id.tv_terms_cloud){
            TermsActivity.start(this, 2,false);
        } else if(id == R.id.btn_buy){
            // The last entry of the application's activity list is taken as the top activity, and
            // get(size-1) throws if that list is empty.
            List<Activity> activities = MainApplication.getApplication().getAllActivities();
            Activity activity = activities.get(activities.size()-1);
            String name = activity.getClass().getSimpleName();
            // Go back if the buy screen is already the top activity, otherwise open it
            if(TextUtils.equals(name, "CloudPlanBuyActivity")){
                finish();
            } else{
                Intent intent =  new Intent(AboutCloudActivity.this, CloudPlanBuyActivity.class);
                startActivity(intent);
                finish();
            }
            // Posted in both branches after finish has been requested, so subscribers learn that
            // the buy status is now false.
            EventBus.getDefault().post(new CloudBuyStatusEvent(false));
        }
    }


}
