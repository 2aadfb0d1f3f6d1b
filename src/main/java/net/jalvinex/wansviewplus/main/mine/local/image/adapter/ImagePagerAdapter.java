/*
 * Builds one detail fragment per image path and serves them to a DragViewPager. The constructor
 * attaches the adapter to the pager and then fills it through updateData. Each rebuild replaces
 * every fragment, and returning POSITION_NONE makes the pager drop and re-request all pages
 * instead of keeping stale ones. Each fragment's callback hands its root view to the pager as the
 * view currently shown.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImageDetailFragment;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> mFragmentList;

    private DragViewPager mPager;

    public ImagePagerAdapter(FragmentManager fm, List<ImageInfo> imageList, DragViewPager pager) {
        super(fm);
        mPager = pager;
        // The adapter is attached before any fragments exist, which is why getCount treats a null
        // list as zero pages.
        mPager.setAdapter(this);
        updateData(imageList);
    }

    private void setViewList(ArrayList<Fragment> list) {
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        mFragmentList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public void updateData(List<ImageInfo> mImgs) {
        final ArrayList<Fragment> fragmentsList = new ArrayList<>();

        for (int i = 0, count = mImgs.size(); i < count; i++) {
            ImageDetailFragment mFragment = ImageDetailFragment.newInstance(mImgs.get(i).getImagePath());
            // The lambda captures this loop's mFragment, so it reports that fragment's own view,
            // read when the callback fires rather than at creation.
            mFragment.setOnImageListener(() -> {
                View view = mFragment.getView();
                mPager.setCurrentShowView(view);
            });
            fragmentsList.add(mFragment);
        }
        setViewList(fragmentsList);
    }

}
