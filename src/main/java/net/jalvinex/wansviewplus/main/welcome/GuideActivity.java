/*
 * Runs a three-page onboarding pager with localized images and routes onward through SharedMethod
 * when the user leaves the last page. onMyCreate builds the page views, hands them to
 * GuidePagerAdapter and tracks the selected page in currentItem. A GestureDetector sees every
 * touch in dispatchTouchEvent. A strong leftward fling on the third page, or a tap on its image,
 * calls signin. The indicator and the next button are created but hidden.
 */
package net.jalvinex.wansviewplus.main.welcome;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseAppActivity;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.LanguageManager;

public class GuideActivity extends BaseAppActivity {
    private ViewPager guideViewPager;
    private CirclePageIndicator guideIndecator;
    private Button mNext;
    private int currentItem = 0;
    public GestureDetector mGestureDetector;//手势探测器
    private int flaggingWidth;

    @Override
    public void onMyCreate(Bundle bundle) {

        setContentView(R.layout.activity_guide);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The swipe threshold is a third of the screen width: on a display 1080 pixels wide, a
        // fling must travel at least 360 pixels.
        this.flaggingWidth = dm.widthPixels / 3;
        // Must run before setAdapter, since it fills the guideViews list that the adapter holds.
        initGuideViews();
        guideViewPager = (ViewPager) findViewById(R.id.home_viewPager);
        guideIndecator = (CirclePageIndicator) findViewById(R.id.home_indicator);
        guideIndecator.setVisibility(View.GONE);
        mNext = (Button) findViewById(R.id.btn_next);
        mNext.setVisibility(View.GONE);
        guideViewPager.setAdapter(new GuidePagerAdapter(guideViews));
        guideIndecator.setViewPager(guideViewPager);

        guideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selectpage) {
                // Kept for onFling, which acts only when this equals 2, the third page.
                currentItem = selectpage;
            }
        });

        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                //向左滑动
                if (currentItem == 2 && (e1.getRawX() - e2.getRawX()) >= flaggingWidth) {
                    // Reached when the start X minus the end X is at least flaggingWidth, meaning
                    // the finger moved left past the threshold; returning true makes
                    // dispatchTouchEvent cancel the event.
                    signin();
                    return true;
                }
                return false;
            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signin();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //当gestureDetector.onTouchEvent(event)为true，则代表在屏幕上水平快速滑动
        mGestureDetector.onTouchEvent(event);
        // The detector's return value is ignored here; only the superclass decides whether the
        // event is consumed.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector before the pager; when a finishing fling is detected,
        // the event becomes ACTION_CANCEL so the pager aborts its drag instead of settling a page.
        if (mGestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Holds the three page views in order; initGuideViews fills it once and the adapter reuses
     * these views rather than inflating new ones.
     */
    private final List<View> guideViews = new ArrayList<View>();

    private void initGuideViews() {
        LayoutInflater mInflater = getLayoutInflater();
        // Inflated with no parent because the adapter attaches each page to the pager later.
        FrameLayout viewOne = (FrameLayout) mInflater.inflate(
                R.layout.guide_viewpage_one, null);
        ImageView image1 = (ImageView) viewOne.findViewById(R.id.image);

        FrameLayout viewTwo = (FrameLayout) mInflater.inflate(
                R.layout.guide_viewpage_two, null);
        ImageView image2 = (ImageView) viewTwo.findViewById(R.id.image);

        FrameLayout viewThr = (FrameLayout) mInflater.inflate(
                R.layout.guide_viewpage_three, null);
        ImageView image3 = (ImageView) viewThr.findViewById(R.id.image);

        // English images are the default; the chain below swaps them for French, German, Italian
        // or Japanese, and any other language keeps English.
        image1.setImageResource(R.drawable.ic_guide_page_1_en);
        image2.setImageResource(R.drawable.ic_guide_page_2_en);
        image3.setImageResource(R.drawable.ic_guide_page_3_en);

        if (LanguageManager.isFrench()) {
            image1.setImageResource(R.drawable.ic_guide_page_1_fr);
            image2.setImageResource(R.drawable.ic_guide_page_2_fr);
            image3.setImageResource(R.drawable.ic_guide_page_3_fr);
        } else if (LanguageManager.isGerman()) {
            image1.setImageResource(R.drawable.ic_guide_page_1_de);
            image2.setImageResource(R.drawable.ic_guide_page_2_de);
            image3.setImageResource(R.drawable.ic_guide_page_3_de);
        } else if (LanguageManager.isItalian()) {
            image1.setImageResource(R.drawable.ic_guide_page_1_it);
            image2.setImageResource(R.drawable.ic_guide_page_2_it);
            image3.setImageResource(R.drawable.ic_guide_page_3_it);
        } else if (LanguageManager.isJapanese()) {
            image1.setImageResource(R.drawable.ic_guide_page_1_ja);
            image2.setImageResource(R.drawable.ic_guide_page_2_ja);
            image3.setImageResource(R.drawable.ic_guide_page_3_ja);
        }
        // The order here fixes page order, so index 2 is the page that the fling and tap checks
        // refer to.
        guideViews.add(viewOne);
        guideViews.add(viewTwo);
        guideViews.add(viewThr);
        //点击最后一页图片结束引导
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signin();
            }
        });

    }

    private void signin() {
        SharedMethod.instance.routeAfterLaunch(this);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    public class GuidePagerAdapter extends PagerAdapter {

        public final List views;

        /**
         * Keeps the list reference itself, so it sees the same views as guideViews.
         */
        public GuidePagerAdapter(List views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list, and instantiateItem adds it again when
            // the page comes back.
            container.removeView((View) views.get(position));
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager.
            if (null != views) {
                return views.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        /**
         * 获得当前要显示的view
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the prebuilt view and returns that same view as the page key.
            container.addView((View) views.get(position), 0);
            return views.get(position);
        }
    }

}
