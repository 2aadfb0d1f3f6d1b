/*
 * Shows who a camera is shared with and limits how many users can hold an active share. initData
 * reads the device id and works out the cap from the cached cloud storage orders. Each onResume,
 * pull-to-refresh or confirmed invite reloads the share list through getShareList. The loaded list
 * is normalized and handed to the adapter, and then the counters, tip text and share icon tint are
 * recomputed from the adapter's data. Adapter callbacks redo the same counts after an item is
 * removed or changes status, and tapping the share icon opens the share flow only while the active
 * count is below the cap.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import net.jalvinex.network2.model.bean.ShareBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.InviteListAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.ShareInviteDialog;
import unnamed.ApiCallback;
import unnamed.ObjectCopier;
import unnamed.DebugLog;
import unnamed.ToastUtils;
public class InviteListActivity extends BaseTittleActivity {
    /**
     * Key that doShare uses to show the progress dialog and later dismiss it.
     */
    public static final String SHARE = "SHARE";
    private LinearLayout mShareLayout;
    private RecyclerView mRecycler;
    private InviteListAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;
    private ImageView mShare;
    /**
     * Read from the "deviceId" extra; when it is null or empty, getShareInfo sends no request.
     */
    private String deviceId;
    private TextView tv_can_shared_num,tv_has_shared_num;
    private TextView tv_share_info_tips;

    /**
     * Stores the id under the "deviceId" key, which initData reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, InviteListActivity.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_invite_list;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        // getMaxShareNum writes to tv_share_info_tips and mAdapter, so it needs initView to have
        // created them before this runs.
        getMaxShareNum();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so invites made in ShareDeviceActivity appear on return.
        getShareInfo();
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.dialog_device_sharing));
        getToolbar().setLeftImg(R.drawable.ic_back);


        mShare =  findViewById(R.id.iv_share);
        mRefresh = findViewById(R.id.sfl_set_invite_refresh);
        mRefresh.setColorSchemeResources(R.color.colorPrimary);
        mRecycler =  findViewById(R.id.rv_set_invite_recycle);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Rows fade in over 200 ms, and each row starts half a duration (100 ms) after the one
        // before it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        LayoutAnimationController animationController = new LayoutAnimationController(alphaAnimation, 0.5f);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mRecycler.setLayoutAnimation(animationController);
        mAdapter = new InviteListAdapter(this);
        mAdapter.setItemCallback(new InviteListAdapter.ItemCallback() {
            @Override
            public void onShareMore(int maxNum, ShareDeviceBean bean) {

            }

            @Override
            public void onShareRemoved(int position) {
                // This callback only restores the normal tint once a removal drops the active
                // count below the cap; it never greys the icon.
                if (getRealShareNum() < maxShareNum) {
                    ObjectCopier.tint(mShare, R.color.gray_first);
                }
                // INVISIBLE hides the tip but keeps its layout space.
                if(mAdapter.getItemCount() <= 0){
                    tv_share_info_tips.setVisibility(View.INVISIBLE);
                }
                tv_has_shared_num.setText(String.format(getResources().getString(R.string.set_has_shared_users),""+getRealShareNum()));
                // The remaining count is clamped at zero, so a cap of 3 with 4 active shares shows
                // 0 rather than -1.
                tv_can_shared_num.setText(String.format(getResources().getString(R.string.set_can_shared_users),""+Math.max(maxShareNum - getRealShareNum(),0)));
            }

            @Override
            public void onShareStatusChanged(int position, boolean sharing) {
                // A status change can move the count either way, so the tint is recomputed in both
                // directions.
                tintShareIcon(getRealShareNum());
                tv_has_shared_num.setText(String.format(getResources().getString(R.string.set_has_shared_users),""+getRealShareNum()));
                tv_can_shared_num.setText(String.format(getResources().getString(R.string.set_can_shared_users),""+Math.max(maxShareNum - getRealShareNum(),0)));
            }
        });
        mAdapter.setListener(new ShareInviteDialog.InviteCallback() {
            @Override
            public void onConfirm() {
                getShareInfo();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new TimezoneDecoration(this));
        mRecycler.setAdapter(mAdapter);

        mShareLayout =  findViewById(R.id.ll_invite_share);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getShareInfo();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same active count that feeds the counters gates the share flow, so entries
                // with status "4" do not use up the cap.
                if (getRealShareNum() >= maxShareNum) {
                    ToastUtils.show(R.string.set_share_num_max);
                } else {
                    ShareDeviceActivity.Companion.start(InviteListActivity.this,deviceId);
                }
            }
        });

        tv_can_shared_num =  findViewById(R.id.tv_can_shared_num);
        tv_has_shared_num =  findViewById(R.id.tv_has_shared_num);
        // Both counters show zero until the first share list arrives.
        tv_can_shared_num.setText(String.format(getResources().getString(R.string.set_can_shared_users),""+0));
        tv_has_shared_num.setText(String.format(getResources().getString(R.string.set_has_shared_users),""+0));
        tv_share_info_tips =  findViewById(R.id.tv_share_info_tips);
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * Asks the server for a share URL and hands it to the system chooser as plain text; the dialog
     * is dismissed on both success and failure.
     */
    private void doShare() {
        progressDialogManager.show(SHARE, InviteListActivity.this);
        UserApiUnit mUserApiUnit = new UserApiUnit(InviteListActivity.this);
        mUserApiUnit.getShareUrl(deviceId, new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean res) {
                progressDialogManager.dismiss(SHARE, 0);
                // A null result or empty URL only dismisses the dialog, with no message.
                if (res != null && !TextUtils.isEmpty(res.shareurl)) {
                    DebugLog.log(TAG, "share");
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, res.shareurl);
                    shareIntent.setType("text/plain");
                    //设置分享列表的标题，并且每次都显示分享列表
                    startActivity(Intent.createChooser(shareIntent, "share"));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dismiss(SHARE, 0);
                // Shows the server's message in the root view.
                ToastUtils.showInView(getRootView(), msg);
            }
        });
    }

    /**
     * Default cap, used until getMaxShareNum replaces it and whenever no order lists the device.
     */
    private int maxShareNum = 3;
    private void getMaxShareNum() {
        CloudStorageOrderBean cloudStorageOrderBean = MainApplication.getApplication().getCloudDataManage().getOrders();
        CloudStorageOrderBean.CloudStorageOrder accountOrder = null;
        if (cloudStorageOrderBean != null) {
            List<CloudStorageOrderBean.CloudStorageOrder> orders = cloudStorageOrderBean.orders;
            // The break only leaves the inner loop, so if several orders list this device, the
            // last one wins.
            for (CloudStorageOrderBean.CloudStorageOrder order : orders) {
                List<CloudStorageDeviceBean> devices = order.devices;
                for (CloudStorageDeviceBean device : devices) {
                    if (TextUtils.equals(device.did,deviceId)) {
                        accountOrder = order;
                        break;
                    }
                }
            }
        }
        if(accountOrder != null){
            // Status "3" keeps the cap at 3 and shows the rule text in red. Any other status takes
            // the cap from devShareCount and shows the grey join tip.
            if(TextUtils.equals(accountOrder.status, "3")){
                maxShareNum = 3;
                tv_share_info_tips.setText(R.string.set_share_rule);
                tv_share_info_tips.setTextColor(ContextCompat.getColor(InviteListActivity.this, R.color.gesture_error_inner_red));
            }else {
                maxShareNum = accountOrder.devShareCount;
                tv_share_info_tips.setText(R.string.set_share_rule_join_tips);
                tv_share_info_tips.setTextColor(ContextCompat.getColor(InviteListActivity.this, R.color.gray_third));
            }
        }else {
            maxShareNum = 3;
            tv_share_info_tips.setText(R.string.set_share_rule_join_tips);
            tv_share_info_tips.setTextColor(ContextCompat.getColor(InviteListActivity.this, R.color.gray_third));
        }
        // The adapter receives the cap as well as the activity, which uses it for its own checks.
        mAdapter.setMaxNum(maxShareNum);
    }

    /**
     * Counts only entries whose sendStatus is "0" or "1" as active shares. For statuses 0, 1, 3
     * and 4 the result is 2, and with no data it returns 0.
     */
    private int getRealShareNum() {
        List<ShareDeviceBean> beans = mAdapter.getData();
        if (beans == null) {
            return 0;
        }
        int count = 0;
        for (ShareDeviceBean bean : beans) {
            if (TextUtils.equals("0", bean.sendStatus)
                    || TextUtils.equals("1", bean.sendStatus)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same count over a given list, so the tint can be worked out before the list reaches the
     * adapter.
     */
    private int getRealShareNum(List<ShareDeviceBean> beans) {
        if (beans == null) {
            return 0;
        }
        int count = 0;
        for (ShareDeviceBean bean : beans) {
            if (TextUtils.equals("0", bean.sendStatus)
                    || TextUtils.equals("1", bean.sendStatus)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Greys the share icon when shareNum has reached the cap and restores the normal tint
     * otherwise.
     */
    private void tintShareIcon(int shareNum) {
        if (shareNum >= maxShareNum) {
            ObjectCopier.tint(mShare, R.color.gray_third);
        } else {
            ObjectCopier.tint(mShare, R.color.gray_first);
        }
    }

    private void getShareInfo() {
        // The spinner is cleared in both callbacks of the request.
        mRefresh.setRefreshing(true);
        UserApiUnit mUserApiUnit = new UserApiUnit(InviteListActivity.this);
        if (!TextUtils.isEmpty(deviceId)) {
            mUserApiUnit.getShareList(deviceId, new ApiCallback<List<ShareDeviceBean>>() {
                @Override
                public void onSuccess(List<ShareDeviceBean> res) {
                    mRefresh.setRefreshing(false);
                    // A null result leaves the previous list and counters as they were.
                    if (res == null) {
                        return;
                    }

                    // The tip's visibility changes only when the list is not empty; it is shown
                    // only when isNotCellularIpcCamera returns true for the cached camera.
                    if(res.size() > 0){
                        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                        boolean is4GCellular = SharedMethod.instance.isNotCellularIpcCamera(camera);
                        if(!is4GCellular){
                            tv_share_info_tips.setVisibility(View.INVISIBLE);
                        }else {
                            tv_share_info_tips.setVisibility(View.VISIBLE);
                        }
                    }

                    for(ShareDeviceBean bean : res){
                        // Entries with optStatus "0" and any sendStatus other than "3" are
                        // rewritten to "4", which takes them out of the active count. For example,
                        // optStatus "0" with sendStatus "1" becomes "4" and is no longer counted.
                        if(TextUtils.equals("0",bean.optStatus) && !TextUtils.equals(bean.sendStatus, "3")){
                            bean.sendStatus = "4";
                        }
                    }

                    tintShareIcon(getRealShareNum(res));

                    // The counters below read the adapter's data after this call, while the tint
                    // above used res directly.
                    mAdapter.setData(res);
                    tv_has_shared_num.setText(String.format(getResources().getString(R.string.set_has_shared_users),""+InviteListActivity.this.getRealShareNum()));
                    tv_can_shared_num.setText(String.format(getResources().getString(R.string.set_can_shared_users),""+Math.max(maxShareNum - InviteListActivity.this.getRealShareNum(),0)));
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // A failure only stops the spinner; the list stays as it was and no message is
                    // shown.
                    mRefresh.setRefreshing(false);
                }
            });
        }
    }
}
