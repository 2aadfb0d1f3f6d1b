/*
 * Shows the screen for renewing an expired cloud storage subscription. start packs the plan,
 * package, price policy and trial flag as extras, and initData reads them back under the same
 * keys. The renew button hands these values on to CloudPlanConfirmActivity.start. initData also
 * turns the contact address inside an explanatory string into a link that opens an email composer.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Package;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

import unnamed.SpanUtils;

public class CloudExpiredActivity extends BaseTittleActivity {
    private boolean trial;
    private CloudStoragePlanBean.ActivityPolicy activityPolicy;
    private CloudStoragePlanBean.CloudStoragePlan itemInfo;
    private Package plan;
    private Button btn_renew_subscription;
    private TextView tv_subscription;

    /**
     * The extra keys written here must match the ones read in initData, or the fields there come
     * back null.
     */
    public static void start(Context context, CloudStoragePlanBean.CloudStoragePlan planInfo,
                             Package item, CloudStoragePlanBean.PricePolicy activityPolicy,boolean trial) {
        Intent intent = new Intent(context, CloudExpiredActivity.class);
        intent.putExtra("itemInfo", planInfo);
        intent.putExtra("pricePolicy", activityPolicy);
        intent.putExtra("plan", item);
        intent.putExtra("trial",trial);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_expired;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_renew_subscription.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.cloud_storage_renew_subscription));
        getToolbar().setLeftImg(R.drawable.ic_back);
        btn_renew_subscription = findViewById(R.id.btn_renew_subscription);
        tv_subscription = findViewById(R.id.tv_subscription);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_renew_subscription) {
            // Forwards the values read in initData unchanged, so the confirmation screen gets the
            // same plan, package, policy and trial flag.
            CloudPlanConfirmActivity.start(this, itemInfo, plan, activityPolicy, trial,0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        itemInfo = (CloudStoragePlanBean.CloudStoragePlan) getIntent().getSerializableExtra("itemInfo");
        plan = (Package) getIntent().getSerializableExtra("plan");
        activityPolicy = (CloudStoragePlanBean.ActivityPolicy) getIntent().getSerializableExtra("pricePolicy");
        // trial falls back to false when the extra is absent.
        trial=getIntent().getBooleanExtra("trial",false);
        final String url="cloud@vendor.example";
        // The same url value goes into the formatted text and into buildClickableText, so the text
        // and the click target cannot drift apart.
        String text = String.format(getResources().getString(R.string.cloud_storage_renew_explain_4), url);
        // A TextView needs LinkMovementMethod for a ClickableSpan to receive taps.
        tv_subscription.setMovementMethod(LinkMovementMethod.getInstance());
        tv_subscription.setText(SpanUtils.buildClickableText(text, url, getResources().getColor(R.color.colorPrimary), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A transparent highlight stops the TextView from painting a pressed background
                // over the link.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                // ACTION_SENDTO with a mailto: Uri asks for an email app with the address filled
                // in; if no app can handle it, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse("mailto:"+url);
                Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
                intent.setData(uri);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    //设置文字颜色
                ds.setUnderlineText(false);   //去掉下划线
            }
        }));

    }

}
