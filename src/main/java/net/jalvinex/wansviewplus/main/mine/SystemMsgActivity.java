/*
 * Lists system notifications in a RecyclerView with pull-to-refresh. initView() wires up the
 * toolbar, list, adapter and refresh listener, then calls getMsgList() for the first load. Each
 * pull calls getMsgList() again. That method turns the spinner on, asks AlertApiUnit for the
 * messages and, when the reply arrives, shows either the list or the empty placeholder.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.adapter.SystemMsgAdapter;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.ApiCallback;

public class SystemMsgActivity extends BaseTittleActivity {
    private LinearLayout ll_msg_none;
    private SystemMsgAdapter mAdapter;
    private RecyclerView mRecycle;
    private SwipeRefreshLayout mRefresh;

    /**
     * 获取系统通知
     */
    private void getMsgList() {
        // Turned on here for the first load too, not only when the user pulls.
        mRefresh.setRefreshing(true);
        new AlertApiUnit(this).getSystemMessages(new ApiCallback<List>() {
            @Override
            public void onSuccess(List data) {
                handleList(data);
            }

            private void handleList(List data) {
                mRefresh.setRefreshing(false);
                // A null or empty list counts as no messages and shows the placeholder instead.
                if (data != null && !data.isEmpty()){
                    mRecycle.setVisibility(View.VISIBLE);
                    ll_msg_none.setVisibility(View.GONE);
                    // The adapter gets the new list only when it has items, so an empty reply
                    // leaves the old data in the adapter behind the hidden list.
                    mAdapter.setData(data);
                }else{
                    mRecycle.setVisibility(View.GONE);
                    ll_msg_none.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String error) {
                // A failure shows the same placeholder as an empty reply; the code and error text
                // are not displayed.
                mRefresh.setRefreshing(false);
                mRecycle.setVisibility(View.GONE);
                ll_msg_none.setVisibility(View.VISIBLE);

            }
        });
    }


    @Override
    public int getLayoutId() {
        return  R.layout.activity_system_msg;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_system_message));
        getToolbar().setLeftImg(R.drawable.ic_back);
        ll_msg_none = findViewById(R.id.ll_msg_none);
        mRecycle = findViewById(R.id.rv_system_msg_recycle);
        mRefresh = findViewById(R.id.srf_system_msg_swipe);
        mRefresh.setColorSchemeResources(R.color.colorPrimary);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMsgList();
            }
        });

        mAdapter = new SystemMsgAdapter(this);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Each row fades in over 200 ms. The 0.5 delay starts each row 100 ms after the one above
        // it, working from the top down because of ORDER_NORMAL.
        alphaAnimation.setDuration(200);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alphaAnimation, 0.5f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mRecycle.setLayoutAnimation(layoutAnimationController);

        // Called last so the adapter and views exist before the reply arrives.
        getMsgList();
    }
}
