/*
 * Turns a list of video paths into one VideoDetailFragment per path for the pager and rebuilds the
 * whole list on every data change. Because getItemPosition always returns POSITION_NONE, each
 * notifyDataSetChanged makes the pager drop and re-request all pages, so deletions appear at once.
 * Each fragment's callback reports its root view to the pager as the current view.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> mFragmentList;
    private DragViewPager mPager;

    public VideoPagerAdapter(FragmentManager fm, List<ImageInfo> imageInfoList, DragViewPager pager) {
        super(fm);
        mPager = pager;
        // The adapter wires itself into the pager, so callers must not call setAdapter again.
        mPager.setAdapter(this);
        updateData(imageInfoList);
    }

    private void setViewList(ArrayList<Fragment> viewList) {
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        mFragmentList = viewList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // setAdapter can query the count before updateData has run, when the list is still null,
        // so null counts as zero.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The pager then treats every page as gone and re-fetches it after each update.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    public void updateData(List<ImageInfo> imageInfoList) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        final int len = imageInfoList.size();
        for (int i = 0; i < len; i++) {
            VideoDetailFragment fragment = VideoDetailFragment.newInstance(imageInfoList.get(i).getImagePath());
            // The lambda captures its own fragment, so each page reports its own root view when
            // its image callback fires.
            fragment.setOnImageListener(() -> {
                View rootView = fragment.getView();
                mPager.setCurrentShowView(rootView);
            });
            fragmentList.add(fragment);
        }
        setViewList(fragmentList);
    }
}
