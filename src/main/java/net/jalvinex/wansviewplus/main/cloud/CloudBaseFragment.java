/*
 * Hosts the cloud screen: a pager with a camera cloud page and, when battery cloud is supported, a
 * battery cloud page, linked to a tab strip. CloudBuyStatusEvent posts record, for each page type,
 * whether the buy bar should show. Selecting a tab reapplies the stored value for that page. A
 * sticky CloudTabEvent chooses the tab; if it arrives before the pager has an adapter, the index
 * waits in pendingTab until setupViewPager applies it. The buy bar, history and about buttons
 * start other activities, and EventBus registration spans onCreate to onDestroy.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import unnamed.CloudBuyStatusEvent;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import unnamed.CloudPlanRefreshEvent;
import unnamed.SharedPrefs;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudBaseFragment extends WVFragment implements View.OnClickListener {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView historyButton;
    private LinearLayout buyLayout;
    private ImageView aboutButton;

    /**
     * Rebuilt in setupViewPager; the pager adapter reads pages and titles from them by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Last values received in CloudBuyStatusEvent: type 1 sets cloudBought, type 2 sets batteryBought.
     */
    protected boolean batteryBought = false;
    protected boolean cloudBought = false;

    // tab requested before the pager adapter was set
    private int pendingTab = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. The root is made clickable so touches on empty
        // areas are consumed by this fragment.
        View view = inflater.inflate(R.layout.fragment_cloud_base, null);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_cloud);
        viewPager = view.findViewById(R.id.pager);
        historyButton = view.findViewById(R.id.image_history);
        buyLayout = view.findViewById(R.id.layout_buy_cloud);
        aboutButton = view.findViewById(R.id.image_about);

        historyButton.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        aboutButton.setOnClickListener(this);

        setupTabListener();
        setupViewPager();

        // Without battery cloud only the camera page exists, so the tab strip is hidden.
        if(!ApiConfig.isBatteryCloudSupported()) {
            tabLayout.setVisibility(View.GONE);
        }

        if(ApiConfig.isCloudPlanEnabled() || ApiConfig.isCloudServiceEnabled()){

        } else {
            // If neither cloud plan nor cloud service is enabled, the buy bar starts hidden.
            setBuyLayoutVisible(false);
        }

    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the camera page and uses cloudBought; any other tab uses batteryBought.
                // The pager then moves to the chosen tab.
                if (tab.getPosition() == 0) {
                    setBuyLayoutVisible(cloudBought);
                } else {
                    setBuyLayoutVisible(batteryBought);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager() {
        // Both lists are fields that outlive the view, so they are cleared first to keep a
        // recreated view from adding duplicate pages.
        fragments.clear();
        titles.clear();
        fragments.add(new CloudFragment());
        if (ApiConfig.isBatteryCloudSupported()) {
            fragments.add(new CloudBatteryFragment());
        }

        titles.add(getString(R.string.devtype_fhd_camera));
        titles.add(getString(R.string.battery_BATTERY));

        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Applies a tab stored by onCloudTab before the adapter existed, then resets it to -1. For
        // example, a sticky event for tab 1 delivered during onCreate is applied here as
        // setCurrentItem(1).
        if (pendingTab != -1) {
            if (viewPager.getCurrentItem() != pendingTab) {
                viewPager.setCurrentItem(pendingTab);
            }
            pendingTab = -1;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_buy_cloud) {
            // Without battery support the purchase type is always 0; otherwise it is 0 on the
            // camera tab and 1 on the battery tab.
            if (!ApiConfig.isBatteryCloudSupported()) {
                Intent intent = new Intent(activity, CloudPlanBuyActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CloudPlanBuyActivity.class);
                if (tabLayout.getSelectedTabPosition() == 0) {
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
            }

            // After the purchase screen starts, a refresh event carrying false is posted and
            // KEY_CLOUD_BUY is stored as 1.
            EventBus.getDefault().post(new CloudPlanRefreshEvent(false));
            SharedPrefs.getInstance(getActivity()).put(SharedPrefs.KEY_CLOUD_BUY, 1);

        } else if (view.getId() == R.id.image_history) {
            Intent intent = new Intent(getActivity(), CloudPlanHistoryActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.image_about) {
            Intent intent = new Intent(getContext(), CloudAboutActivity.class);
            // The about screen receives the selected tab position as its type.
            intent.putExtra("type", tabLayout.getSelectedTabPosition());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means a sticky CloudTabEvent can be delivered before onViewCreated,
        // while viewPager is still null.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudBottomBuy(CloudBuyStatusEvent event) {
        if (event == null) return;
        // Type 1 updates the camera flag and type 2 the battery flag; either value is applied to
        // the bar at once, and other types are ignored.
        if (event.getType() == 1) {
            cloudBought = event.isShowBuy();
            setBuyLayoutVisible(cloudBought);
        } else if (event.getType() == 2) {
            batteryBought = event.isShowBuy();
            setBuyLayoutVisible(batteryBought);
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCloudTab(CloudTabEvent event) {
        // NO_TAB returns before the sticky removal below, so that event stays sticky.
        if (event == null || event.getTab() == CloudTabEvent.NO_TAB) return;

        int tabIndex = event.getTab();
        // Before the view or adapter exists, the tab is only remembered for setupViewPager.
        if (viewPager == null || viewPager.getAdapter() == null) {
            pendingTab = tabIndex;
        } else {
            if (viewPager.getCurrentItem() != tabIndex) {
                viewPager.setCurrentItem(tabIndex);
            }
        }

        // Removing the sticky event stops a later registration from receiving the same tab request
        // again.
        CloudTabEvent stickyEvent = EventBus.getDefault().getStickyEvent(CloudTabEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

    }




    public void setBuyLayoutVisible(boolean visible) {
        // When purchase is disabled the bar is always hidden and visible is ignored.
        if(!ApiConfig.isPurchaseDisabled()){
            buyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }else {
            buyLayout.setVisibility(View.GONE);
        }
    }

}
