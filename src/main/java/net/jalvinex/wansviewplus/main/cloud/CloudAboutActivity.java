/*
 * Hosts the cloud explanation pages in a ViewPager linked to a TabLayout, with a link to the cloud
 * terms below. initView looks up the views. initData registers the tab listener, builds the pages
 * and selects the page given by the intent's type extra. initListener attaches the terms click
 * handler. Internal builds get two pages, standard and battery, with visible tabs, while other
 * builds get only the standard page and the tabs are hidden.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;

import unnamed.AppEnvironment;

public class CloudAboutActivity extends BaseTittleActivity implements View.OnClickListener {
    TabLayout mTabLayout;
    TextView mTermsCloud;
    ViewPager mViewPager;
    /**
     * Holds one or two pages depending on the build, and the adapter's page count comes from this
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Always gets two titles, so it can hold one more entry than fragments; the adapter reads a
     * title only for an existing page position.
     */
    private List<String> titles = new ArrayList<>();

    private void initTab() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index, which keeps the pager and
                // tabs in step when a tab is tapped.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initViewPager() {
        fragments.add(AboutCloudFragment.newInstance(0));
        if(AppEnvironment.isInternalBuild()) {
            fragments.add(AboutCloudFragment.newInstance(1));
        }
        titles.add(getString(R.string.cloud_ipc_camera));
        // The second title depends on the brand: default or partner brands use
        // cloud_battery_camera, and other brands use set_battery_camera.
        titles.add(getString( AppEnvironment.isDefaultBrand() || AppEnvironment.isPartnerBrand()
                        ? R.string.cloud_battery_camera : R.string.set_battery_camera));
        // getItem hands back the fragment objects already built in the list rather than creating
        // new ones per position.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Builds the tabs from the adapter, one tab per page, using the page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_about;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // type picks the starting page: 0 is the standard page and 1 is the battery page, which
        // only internal builds add.
        int type = getIntent().getIntExtra("type", 0);
        initTab();
        initViewPager();
        final int item = type;
        mViewPager.setCurrentItem(item);
        // Tabs are shown only in internal builds, which are the only builds with more than one
        // page.
        if(AppEnvironment.isInternalBuild()) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTermsCloud.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(R.string.cloud_explain);
        getToolbar().setLeftImg(R.drawable.ic_back);
        mTabLayout = findViewById(R.id.tab_layout);
        mTermsCloud = findViewById(R.id.tv_terms_cloud);
        mViewPager = findViewById(R.id.vp_view_pager);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, and then the terms link opens the terms screen with type 2
        // and false, the same call AboutCloudActivity makes.
        super.onClick(view);
        if(view.getId() == R.id.tv_terms_cloud){
            TermsActivity.start(this, 2,false);
        }
    }

}
