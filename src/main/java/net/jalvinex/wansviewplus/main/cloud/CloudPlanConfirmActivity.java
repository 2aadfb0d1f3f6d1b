/*
 * Shows an order confirmation for a chosen cloud storage plan, filled in initData from the Intent
 * extras that start writes. The buy button needs the agreement box ticked. It then checks the
 * cached cameras, may show a confirm or no-device dialog, and ends in requestBuyUrl. requestBuyUrl
 * sends a trimmed copy of the plan to CloudStorageApiUnit and opens PaypalWebActivity with the
 * returned link. The Alipay path runs PayTask on a worker thread and hands the result to mHandler,
 * which opens the success or fail screen.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.alipay.sdk.app.PayTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.jalvinex.network2.model.bean.RequestBuyBean;
import net.jalvinex.network2.model.bean.RequestBuyCnBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean.ActivityPolicy;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Package;
import net.jalvinex.network2.model.bean.cloudStoragePlan.RefBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.AnalyticsTracker;
import unnamed.ApiCallback;
import unnamed.CloudStorageBuyDialog;
import unnamed.DebugLog;
import unnamed.DialogRegistry;
import unnamed.PayResult;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import unnamed.ConfirmDialog;

public class CloudPlanConfirmActivity extends BaseTittleActivity {

    /**
     * itemInfo, plan, activityPolicy, trial and type all come from the extras written by start.
     * The purchase request sends itemInfo, the plan copy, activityPolicy and trial on.
     */
    private CloudStoragePlanBean.CloudStoragePlan itemInfo;
    private Package plan;
    private RelativeLayout item_period_tip;
    private RelativeLayout item_period;
    private RelativeLayout item_continuous;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_num;
    private TextView tv_plan_length;
    private TextView tv_channel;
    private TextView tv_terms;
    private ActivityPolicy activityPolicy;
    private Button btn_buy;
    private TextView tv_period_tips;
    /**
     * One formatter shared by all instances, with a four-digit year, two-digit month and two-digit
     * day joined by dots. It is used for both ends of tv_period.
     */
    private static SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd");
    private TextView tv_plan_price;
    private TextView tv_unit;
    private TextView tv_price;
    private TextView tv_period;
    private AppCompatCheckBox cb_agree;
    private View line_channel;
    private RelativeLayout item_channel;
    private boolean trial;
    private TextView tv_free_explanation;
    private TextView tv_subscription_explanation;
    private TextView tv_time_explanation;
    private TextView item_period_tips;
    /**
     * 0 picks the IPC variant of the no-device dialog. Any other value, including the -1 default
     * when the extra is missing, picks the battery variant.
     */
    private int type;

    /**
     * The same key goes to showDialog and dismissDialog, so the dialog opened in requestBuyUrl is
     * the one its callback closes.
     */
    private static String LOADING = "LOADING";

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_confirm;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        if(getIntent() != null){
            itemInfo = (CloudStoragePlanBean.CloudStoragePlan)getIntent().getSerializableExtra("itemInfo");
            plan = (Package)getIntent().getSerializableExtra("plan");
            activityPolicy = (ActivityPolicy)getIntent().getSerializableExtra("activityPolicy");
            trial = getIntent().getBooleanExtra("trial",false);
            type = getIntent().getIntExtra("type",-1);
            // Level "1", "2" or "3" sets the short plan name. Any other level leaves tv_name as
            // the layout had it.
            if(TextUtils.equals(itemInfo.level,"1")){
                tv_name.setText(R.string.cloud_plan_basic_short);
            } else if(TextUtils.equals(itemInfo.level,"2")){
                tv_name.setText(R.string.cloud_plan_extended_short);
            } else if(TextUtils.equals(itemInfo.level,"3")){
                tv_name.setText(R.string.cloud_plan_pro_short);
            }
            tv_time.setText(String.format(getResources().getString(R.string.cloud_days),itemInfo.cycleDays));
            tv_num.setText(itemInfo.limitDevices);
            // serviceMonths is a string parsed with Integer.valueOf. "1" gives "1 " plus the
            // monthly unit text, "12" gives "12 " plus the months text, and a non-numeric value
            // throws NumberFormatException.
            tv_plan_length.setText(plan.serviceMonths+" "+getResources().getString(
                    Integer.valueOf(plan.serviceMonths) > 1 ? R.string.cloud_months : R.string.cloud_plan_unit_monthly));
            tv_unit.setText(plan.price.currency);
            // tv_unit shows the currency value, while this line always prefixes "$ " to curAmount.
            tv_plan_price.setText("$ "+ plan.price.curAmount);
            // A trial shows a price of 0 and appends " $ 0" to the pay button text. Otherwise
            // tv_price shows curAmount and the button keeps its layout text.
            if(trial){
                item_period_tips.setText(R.string.cloud_storage_free_trial);
                tv_free_explanation.setVisibility(View.VISIBLE);
                tv_price.setText("0");
                btn_buy.setText(getString(R.string.cloud_confirmation_pay)+" $ 0");
            } else{
                tv_free_explanation.setVisibility(View.GONE);
                tv_price.setText(plan.price.curAmount);
            }
            tv_subscription_explanation.setText(R.string.cloud_confirmation_subscription_explanation);
            item_period_tip.setVisibility(View.GONE);
            tv_time_explanation.setText(getString(R.string.cloud_confirmation_time_explanation));
            tv_terms.setText(SpanUtils.highlight(getResources().getString(R.string.cloud_service_agreement),
                    getResources().getString(R.string.cloud_service_agreement_tap),getResources().getColor(R.color.colorPrimary)));
            // tv_period reads "start-end", where start is today and the end depends on trial or
            // plan.unit.
            Date date = new Date();
            Calendar calendar = Calendar.getInstance(); //得到日历
            calendar.setTime(date);//把当前时间赋给日历
            StringBuilder sb_time = new StringBuilder();
            sb_time.append(sd.format(calendar.getTime()));
            sb_time.append("-");
            // A trial adds trialDays days, parsed as an int. monthly, quarterly and yearly add 1,
            // 3 and 12 months. Any other unit adds nothing, so both ends show today. Calendar
            // clamps the day of month, so one month after the 31st lands on the last day of a
            // 30-day month.
            if(trial){
                calendar.add(Calendar.DATE, Integer.valueOf(itemInfo.trialDays));
            } else{
                if(TextUtils.equals(plan.unit,"monthly")){
                    calendar.add(Calendar.MONTH, 1);
                } else if(TextUtils.equals(plan.unit,"quarterly")){
                    calendar.add(Calendar.MONTH, 3);
                } else if(TextUtils.equals(plan.unit,"yearly")){
                    calendar.add(Calendar.MONTH, 12);
                }
            }
            sb_time.append(sd.format(calendar.getTime()));
            tv_period.setText(sb_time.toString());
            // The channel row is always hidden on this screen.
            item_channel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        tv_terms.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_confirmation_order_nav));
        getToolbar().setLeftImg(R.drawable.ic_back);
        item_period_tip = (RelativeLayout)findViewById(R.id.item_period_tip);
        item_period = (RelativeLayout)findViewById(R.id.item_period);
        item_continuous = (RelativeLayout)findViewById(R.id.item_continuous);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_num = (TextView)findViewById(R.id.tv_num);
        tv_plan_length = (TextView)findViewById(R.id.tv_plan_length);
        tv_channel = (TextView)findViewById(R.id.tv_channel);
        tv_terms = (TextView)findViewById(R.id.tv_terms);
        tv_unit = (TextView)findViewById(R.id.tv_unit);
        tv_price = (TextView)findViewById(R.id.tv_price);
        tv_period = (TextView)findViewById(R.id.tv_period);
        tv_period_tips = (TextView)findViewById(R.id.tv_period_tips);
        tv_plan_price = (TextView)findViewById(R.id.tv_plan_price);
        btn_buy = (Button)findViewById(R.id.btn_buy);
        cb_agree = (AppCompatCheckBox)findViewById(R.id.cb_agree);
        line_channel = (View)findViewById(R.id.line_channel);
        item_channel = (RelativeLayout)findViewById(R.id.item_channel);
        tv_free_explanation = (TextView)findViewById(R.id.tv_free_explanation);
        item_period_tips = (TextView)findViewById(R.id.item_period_tips);
        tv_subscription_explanation = (TextView)findViewById(R.id.tv_subscription_explanation);
        tv_time_explanation = (TextView)findViewById(R.id.tv_time_explanation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK ticks the agreement box. Any other result leaves it
        // unchanged.
        if(requestCode == 0 && resultCode == RESULT_OK){
            cb_agree.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        // rl_left, the toolbar's left area that shows ic_back, goes back.
        if(view.getId() == net.jalvinex.wansviewplus.R.id.rl_left){
            onBackPressed();
        } else if(view.getId() == net.jalvinex.wansviewplus.R.id.tv_terms){
            TermsActivity.start(this,2,true);
        } else if(view.getId() == net.jalvinex.wansviewplus.R.id.btn_buy){
            // Buying goes ahead only with cb_agree checked; otherwise only a toast appears.
            if(cb_agree.isChecked()){
                checkIpcIsUser();
            } else{
                ToastUtils.show(getRootView(),R.string.cloud_plan_buy_tips);
            }
            // Tracked on every tap of the buy button, whether or not the purchase goes ahead.
            AnalyticsTracker.getInstance(this).track(AnalyticsTracker.EVENT_CLOUD_BUY,1);
        }
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread that builds the activity. Results posted from startPay's worker thread are therefore
     * handled where activities can be started.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CloudPlanBuySuccessActivity.start(CloudPlanConfirmActivity.this,"api/v1/paypal-return");
                        CloudPlanConfirmActivity.this.finish();
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        DebugLog.infoObject(payResult);
                    } else {
                        CloudPlanBuyFailActivity.start(CloudPlanConfirmActivity.this,"api/v1/paypal-cancel");
                        CloudPlanConfirmActivity.this.finish();
                    }
                    // Logged for every status, so a 6001 result is logged twice.
                    DebugLog.infoObject(payResult);
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Builds a new Package from plan.deepClone(), carrying over price, serviceMonths, unit and
     * plan, with buyModes set to the single value "subscription". It then calls
     * requestPaypalPurchase, and on success opens PaypalWebActivity.
     */
    private void requestBuyUrl(){
        progressDialogManager.showDialog(LOADING,this);
        Package planCopy = (Package)plan.deepClone();
        Package planPackage = new Package();
        planPackage.price = planCopy.price;
        planPackage.serviceMonths = planCopy.serviceMonths;
        planPackage.unit = planCopy.unit;
        planPackage.buyModes = new ArrayList<>();
        planPackage.buyModes.add("subscription");
        planPackage.plan = planCopy.plan;
        // For example, refs typed "infiniteA" and "basic" shrink to just "infiniteA". The new list
        // replaces refs on the cloned plan's plan object.
        if(TextUtils.equals(planCopy.unit,"yearly")){ //按年订阅时只保留 infinite 类型的 ref
            List<RefBean> list = new ArrayList<>();
            for(RefBean ref : planPackage.plan.refs){
                if(ref.type.startsWith("infinite")){
                    list.add(ref);
                }
            }
            planPackage.plan.refs = list;
        }
        new CloudStorageApiUnit(this).requestPaypalPurchase(itemInfo, planPackage, activityPolicy, trial, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleBuyUrl((RequestBuyBean)data);
            }
            @Override
            public void onFail(int errorCode, String msg) {
                // A failure only closes the loading dialog. No message is shown and the user stays
                // on this screen.
                progressDialogManager.dismissDialog(LOADING,0);
            }
            void handleBuyUrl(RequestBuyBean bean){
                progressDialogManager.dismissDialog(LOADING,0);
                // With no bean or no paypal part, the dialog closes and nothing else happens.
                if(bean != null && bean.paypal != null){
                    RequestBuyBean.Url url = bean.paypal;
                    // payMode, the subscribe URL and the order id are passed on as they came from
                    // the response.
                    PaypalWebActivity.start(CloudPlanConfirmActivity.this,bean.payMode,url.subscribeUrl,url.orderId);
                }
            }
        });
    }

    private void requestForAliBuyUrl(){
        progressDialogManager.showDialog(LOADING,this);
        Package planCopy = (Package)plan.deepClone();
        Package planPackage = new Package();
        planPackage.price = planCopy.price;
        planPackage.serviceMonths = planCopy.serviceMonths;
        planPackage.unit = planCopy.unit;
        planPackage.buyModes = new ArrayList<>();
        planPackage.buyModes.add("subscription");
        planPackage.plan = planCopy.plan;
        if(TextUtils.equals(planCopy.unit,"yearly")){ //按年订阅时只保留 infinite 类型的 ref
            List<RefBean> list = new ArrayList<>();
            for(RefBean ref : planPackage.plan.refs){
                if(ref.type.startsWith("infinite")){
                    list.add(ref);
                }
            }
            planPackage.plan.refs = list;
        }
        new CloudStorageApiUnit(this).requestCnPurchase(itemInfo, "alipay", planPackage, trial, new ApiCallback(){
            @Override
            public void onSuccess(Object data) {
                handleCnOrder((RequestBuyCnBean)data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dismissDialog(LOADING,0);
            }

            void handleCnOrder(RequestBuyCnBean bean){
                progressDialogManager.dismissDialog(LOADING,0);
                String orderString = bean.alipay.orderString;
                if(!TextUtils.isEmpty(orderString)){
                    startPay(orderString);
                }
            }
        });
    }

    /**
     * Runs once the agreement box is ticked. If the device cache holds cameras and every one is
     * shared, a confirm dialog comes first; if any camera is owned, the purchase is requested
     * straight away. With no cameras, the no-device dialog is shown. Each path ends in
     * requestBuyUrl, through the dialog's confirm or buy button where a dialog is shown.
     */
    private void checkIpcIsUser(){
        Collection<Camera> list = MainApplication.getApplication().getDeviceCache().getAllDevices();
        // Copies the cached Collection into a List to check its size and pass it on.
        List<Camera> cameraList = new ArrayList<>(list);
        if(cameraList.size() > 0 ){
            if(isOnlyShareDevice(cameraList)){
                showWarnDialog();
            } else{
                requestBuyUrl();
            }
        } else{
            showNoDeviceDialog();
        }
    }

    /**
     * Returns true only when every camera reports isShare(). It scans the whole list without
     * stopping early, and an empty list would give true, but checkIpcIsUser never passes one.
     */
    private boolean isOnlyShareDevice(List<Camera> cameraList){
        boolean isOnlyShare = true;
        for(Camera camera : cameraList){
            if(!camera.isShare()){
                isOnlyShare = false;
            }
        }
        return isOnlyShare;
    }

    private boolean isOnlyShareBatteryDevice(List<Camera> cameraList){
        boolean isOnlyShare = true;
        for(Camera camera : cameraList){
            if(!camera.isShare() && camera.isBatteryCamera()){
                isOnlyShare = false;
            }
        }
        return isOnlyShare;
    }

    private void showNoDeviceDialog(){
        // type 0 selects TYPE_IPC, and every other type, including -1, selects TYPE_BATTERY.
        CloudStorageBuyDialog cloudStorageBuyDialog = new CloudStorageBuyDialog(this,type == 0 ? CloudStorageBuyDialog.TYPE_IPC : CloudStorageBuyDialog.TYPE_BATTERY );
        cloudStorageBuyDialog.setListener(new CloudStorageBuyDialog.OnBuyClickListener() {
            @Override
            public void onBuyClick() {
                requestBuyUrl();
            }
        });
        cloudStorageBuyDialog.show();
    }

    private void showWarnDialog(){
        ConfirmDialog warnDialog = new ConfirmDialog(this);
        warnDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                requestBuyUrl();
            }
        });
        warnDialog.show();
    }

    private void trialOrderAlipay(){
        DialogRegistry.getInstance().showDialog("wait", this);
        new CloudStorageApiUnit(this).requestPayment("alipay", new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleCnOrder((RequestBuyCnBean)data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                DialogRegistry.getInstance().dismissDialog("wait", -1);
            }

            void handleCnOrder(RequestBuyCnBean bean){
                DialogRegistry.getInstance().dismissDialog("wait", -1);
                String orderString = bean.alipay.orderString;
                if(!TextUtils.isEmpty(orderString)){
                    startPay(orderString);
                }
            }
        });
    }

    /**
     * payInfo is the order string taken from a purchase response, passed to payV2 unchanged.
     */
    private void startPay(final String payInfo){
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CloudPlanConfirmActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                // The result Map is wrapped in a SDK_PAY_FLAG message and sent to mHandler, which
                // parses it on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 跳转到订单确认页面
     */
    public static void start(Context context, CloudStoragePlanBean.CloudStoragePlan cloudStoragePlan, Package plan, ActivityPolicy activityPolicy, boolean isTrial, int type){
        // These extra keys must match the ones initData reads back.
        Intent intent = new Intent(context, CloudPlanConfirmActivity.class);
        intent.putExtra("itemInfo",cloudStoragePlan);
        intent.putExtra("plan",plan);
        intent.putExtra("activityPolicy",activityPolicy);
        intent.putExtra("trial",isTrial);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Puts only the trial flag and a type of 0, the IPC variant.
     */
    public static void start(Context context, boolean isTrial){
        Intent intent = new Intent(context, CloudPlanConfirmActivity.class);
        intent.putExtra("trial",isTrial);
        intent.putExtra("type",0); // only ipc trial
        context.startActivity(intent);
    }

}
