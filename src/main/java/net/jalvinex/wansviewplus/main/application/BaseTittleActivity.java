/*
 * Builds each screen's view tree in code and manages how it sits under the system bars. onMyCreate
 * sizes a 48dp toolbar and creates a FrameLayout root. setContentView then stacks an optional
 * toolbar, the subclass content, an optional top background image and an optional overlay view
 * into that root, offsetting toolbar and content with top margins for the status bar and toolbar.
 * After the subclass hooks run, it sets bar icon contrast and installs an insets listener on the
 * root. That listener recomputes those margins from the real insets and pads the bottom for the
 * navigation bar. Toolbar clicks reach onClick, which gates repeats and handles the back area.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

import unnamed.ActivityStyler;
import unnamed.DensityUtil;
import unnamed.SharedPrefs;
import unnamed.TimeLock;

/**
 * Subclasses shape the screen through overridable hooks; hasTittle is the only abstract hook
 * declared here.
 */
public abstract class BaseTittleActivity extends PermissionBaseActivity implements View.OnClickListener {

    public final String TAG = this.getClass().getSimpleName();
    private FrameLayout rootView;
    private View toolbarView;
    private MyToolbar toolbar;
    private View contentView;
    private ImageView topBgImage;
    private LayoutInflater mInflater;
    /**
     * Checked and set in onClick, so a click is ignored while it reports locked.
     */
    private TimeLock timeLock = new TimeLock();
    //是否显示toolbar
    protected abstract boolean hasTittle();
    //扩展view，外层
    public View addOtherView() {
        return null;
    }
    //设置ToolBar，内层
    public View setToolBar() {
        return null;
    }
    //设置跟布局显示
    protected int getLayoutId() {
        return 0;
    }
    //设置帧视图
    public View setContentView(LayoutInflater inflater) {
        // Inflates getLayoutId without a parent, so setContentView() supplies match-parent params
        // with its own top margin; a subclass keeping the default 0 id must override this, since
        // inflating id 0 throws.
        return inflater.inflate(getLayoutId(), null);
    }
    //设置顶部背景
    public int getTopBg() {
        // A nonzero drawable id here adds the top background image, and only in full screen mode.
        return 0;
    }
    //初始化布局
    protected void initView() {
    }
    //初始化布局中的数据
    protected void initData() {
    }
    //初始化 监听事件 的设置
    protected void initListener() {
    }
    //点击事件
    public void onClickView(View view) {
    }
    //重新设置 ToolBar 是否显示
    public void setToolBarVisible(boolean visible) {
        // Needs onMyCreate to have run: toolbarHeight is set there and contentView is dereferenced
        // without a null check. Example for a titled, non-full-screen screen with a 72px status
        // bar and a 144px toolbar: showing sets toolbar topMargin 72 and content topMargin 216;
        // hiding sets content topMargin 0 and leaves the toolbar margin as it was.
        int margin = 0;
        if (visible) {
            if (toolbarView != null) {
                toolbarView.setVisibility(View.VISIBLE);
            }
            // In full screen the status bar height is reserved only when addStatusBarHeight opts
            // in.
            if (shouldReserveStatusBarTop()) {
                margin = DensityUtil.getStatusBarHeight(this);
            } else {
                margin = 0;
            }
            if (toolbarView != null) {
                if (hasTittle()) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarView.getLayoutParams();
                    if (params != null) {
                        params.topMargin = margin;
                        toolbarView.setLayoutParams(params);
                    }
                }
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            // The existing params are edited in place, and requestLayout makes the new margin take
            // effect.
            params.topMargin = hasTittle() ? toolbarHeight + margin : margin;
            contentView.requestLayout();
        } else {
            if (toolbarView != null) {
                toolbarView.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.topMargin = 0;
            contentView.requestLayout();
        }
    }
    public MyToolbar getToolbar() {
        // Null for untitled screens, and also when setToolBar supplied a custom view, because
        // toolbar is only looked up in the default layout.
        return hasTittle() ? toolbar : null;
    }
    //设置屏幕全屏显示
    public boolean showFullScreen() {
        return false;
    }
    @Override
    public boolean shouldApplyDefaultSystemBarInsets() {
        return false;
    }
    public void setAndroidNativeLightStatusBar(Activity activity, boolean darkModeEnable) {
        View decor = activity.getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(activity.getWindow(), decor);
        if (insetsController == null) {
            return;
        }
        // The flag is inverted: true for dark mode turns the light appearance off, giving light
        // status and navigation icons, while false gives dark icons.
        boolean darkAppearance = !darkModeEnable;
        insetsController.setAppearanceLightStatusBars(darkAppearance);
        insetsController.setAppearanceLightNavigationBars(darkAppearance);
    }
    //设置顶部视图区
    public boolean showBgAtTop() {
        return false;
    }
    //设置内容 背景色
    protected int setBackgroundColor() {
        // White by default; setContentView swaps it for transparent when a top background image is
        // added.
        return ContextCompat.getColor(BaseTittleActivity.this, R.color.white);
    }
    //设置顶部 背景
    public void setBackgroundRes(int res, ImageView.ScaleType type) {
        if (topBgImage != null) {
            topBgImage.setImageResource(res);
            topBgImage.setScaleType(type);
        }
    }
    //布局显示前数据初始化
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // mInflater and toolbarHeight must be set before initRootView and setContentView, which
        // read both; the subclass hooks come after so the views they look up already exist.
        this.mInflater = LayoutInflater.from(this);
        toolbarHeight = DensityUtil.dpToPx(this, 48);
        initRootView();
        setContentView();
        // Only the default toolbar gets this activity as listener, which routes its clicks to
        // onClick.
        if (toolbar != null) {
            toolbar.registerClickListener(this);
        }
        initView();
        initData();
        initListener();
        // Here edgeToEdgePolicy yields only IMMERSIVE or TITLE, so this exit is taken only when a
        // subclass overrides it to return NONE, leaving system bars and insets untouched.
        if (edgeToEdgePolicy() == EdgeToEdgePolicy.NONE) {
            return;
        }
        if (showFullScreen()) {
            setFullscreen(true, true);
            //设置状态栏黑色字体
            int nightMode = SharedPrefs.getInstance(MainApplication.getApplication(), "APP").get("DARK_MODE", 0);
            if (nightMode == 1) {
                setAndroidNativeLightStatusBar(this, false);
            } else {
                if (nightMode == 2) {
                    setAndroidNativeLightStatusBar(this, true);
                } else {
                    Configuration configuration = getResources().getConfiguration();
                    setAndroidNativeLightStatusBar(this, (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
                }
            }
            // Full screen uses the listener that leaves the toolbar margin alone; other screens
            // use the one that also moves the toolbar below the status bar.
            applyNavigationBarInsets();
        } else {
            applyEdgeToEdgeInsets();
        }
    }

    @Override
    public EdgeToEdgePolicy edgeToEdgePolicy() {
        return showFullScreen() ? EdgeToEdgePolicy.IMMERSIVE : EdgeToEdgePolicy.TITLE;
    }
    public void setFullscreen(boolean showStatusBar, boolean showNavBar) {
        // Lets the layout draw under the system bars, which is why root margins and padding are
        // taken from insets.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ActivityStyler.setEdgeToEdge(getWindow());
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (insetsController == null) {
            return;
        }
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        int hideTypes = 0;
        if (!showStatusBar) {
            hideTypes |= WindowInsetsCompat.Type.statusBars();
        }
        if (!showNavBar) {
            hideTypes |= WindowInsetsCompat.Type.navigationBars();
        }
        // With both bars kept, as in the onMyCreate call, all system bars are shown and nothing is
        // hidden. Otherwise the unwanted types are hidden and the kept ones shown: showStatusBar
        // true with showNavBar false hides navigation bars and shows status bars, and the swipe
        // behavior lets hidden bars appear transiently.
        if (hideTypes == 0) {
            insetsController.show(WindowInsetsCompat.Type.systemBars());
            return;
        }
        insetsController.hide(hideTypes);
        int revealTypes = 0;
        if (showStatusBar) {
            revealTypes |= WindowInsetsCompat.Type.statusBars();
        }
        if (showNavBar) {
            revealTypes |= WindowInsetsCompat.Type.navigationBars();
        }
        if (revealTypes != 0) {
            insetsController.show(revealTypes);
        }
    }
    private void applyNavigationBarInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                (view, insets) -> {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    // Only the content margin is recomputed, and only while marginForStatusBar
                    // allows it; the toolbar keeps the margin setContentView gave it.
                    if (contentView != null && marginForStatusBar()) {
                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) contentView.getLayoutParams();
                        if (params != null) {
                            int top = bars.top;
                            if (hasTittle()
                                    && toolbarView != null
                                    && toolbarView.getVisibility() == View.VISIBLE) {
                                // Toolbar height counts only while the toolbar is visible, so
                                // content moves up once it is hidden and insets are applied again.
                                top += toolbarHeight;
                            }
                            params.topMargin = top;
                            contentView.setLayoutParams(params);
                        }
                    }
                    // Bottom padding on the root keeps every child above the navigation bar;
                    // returning CONSUMED stops the insets from reaching the children.
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), nav.bottom);
                    return WindowInsetsCompat.CONSUMED;
                });
        // Triggers a pass right away so margins reflect the real insets rather than the status bar
        // height assumed in setContentView.
        ViewCompat.requestApplyInsets(rootView);
    }
    private void applyEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                (view, insets) -> {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    // Example with a 72px status bar, 144px toolbar and 126px navigation bar:
                    // toolbar topMargin 72, content topMargin 216, root bottom padding 126; with
                    // the toolbar gone the content margin becomes 72.
                    boolean toolbarVisible =
                            hasTittle()
                                    && toolbarView != null
                                    && toolbarView.getVisibility() == View.VISIBLE;
                    if (toolbarVisible) {
                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) toolbarView.getLayoutParams();
                        if (params != null) {
                            params.topMargin = bars.top;
                            toolbarView.setLayoutParams(params);
                        }
                    }
                    if (contentView != null) {
                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) contentView.getLayoutParams();
                        if (params != null) {
                            int top = bars.top;
                            if (toolbarVisible) {
                                top += toolbarHeight;
                            }
                            params.topMargin = top;
                            contentView.setLayoutParams(params);
                        }
                    }
                    view.setPadding(
                            view.getPaddingLeft(),
                            view.getPaddingTop(),
                            view.getPaddingRight(),
                            nav.bottom);
                    return WindowInsetsCompat.CONSUMED;
                });
        ViewCompat.requestApplyInsets(rootView);
    }
    public boolean addStatusBarHeight() {
        // Consulted only in full screen, where it decides whether toolbar and content reserve the
        // status bar height.
        return false;
    }
    public boolean marginForStatusBar() {
        // In full screen, true gives the content a status bar top margin both in setContentView
        // and in the insets listener; outside full screen it has no effect.
        return true;
    }
    public void setToolbarTopMargin(int topMargin) {
        // Ignored on untitled screens; requestLayout applies the edited params.
        if (toolbarView != null && hasTittle()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarView.getLayoutParams();
            if (params != null) {
                params.topMargin = topMargin;
                toolbarView.requestLayout();
            }
        }
    }
    public void setTopImageBg(int res) {
        if (topBgImage != null) {
            topBgImage.setImageResource(res);
        }
    }
    public void setBackgroundBgGone() {
        // This and setBackgroundBgVisible act only when a top background image exists, keeping
        // content opaque white while it is hidden and transparent while it shows.
        if (topBgImage != null) {
            topBgImage.setVisibility(View.GONE);
            contentView.setBackgroundColor(ContextCompat.getColor(BaseTittleActivity.this, R.color.white));
        }
    }
    public void setBackgroundBgVisible() {
        if (topBgImage != null) {
            topBgImage.setVisibility(View.VISIBLE);
            contentView.setBackgroundColor(ContextCompat.getColor(BaseTittleActivity.this, R.color.transparent));
        }
    }
    //动态变更顶部 背景 比例缩放
    public void setBackgroundScaleType(ImageView.ScaleType type) {
        if (topBgImage != null) {
            topBgImage.setScaleType(type);
        }
    }
    public View getContentView() {
        return contentView;
    }
    //动态设置状态栏颜色
    public void setNavigationStatusColor(int niceColor) {
        // Light colors get dark bar icons: white has luminance 1.0, above the 0.5 cut, so icons
        // turn dark, while black at 0.0 keeps them light.
        ActivityStyler.setEdgeToEdge(getWindow());
        getWindow().setStatusBarColor(niceColor);
        WindowInsetsControllerCompat ic =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (ic == null) {
            return;
        }
        boolean darkContent = ColorUtils.calculateLuminance(niceColor) > 0.5;
        ic.setAppearanceLightStatusBars(darkContent);
        ic.setAppearanceLightNavigationBars(darkContent);
    }
    /**
     * Pixel value of 48dp, set in onMyCreate (144 at density 3); zero before that.
     */
    private int toolbarHeight;
    private void initRootView() {
        rootView = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
    }
    private boolean shouldReserveStatusBarTop() {
        // True on every non-full-screen screen; in full screen only when addStatusBarHeight
        // returns true.
        return !showFullScreen() || addStatusBarHeight();
    }
    public void setContentView() {
        // Children are added only on the first call, so a repeat call just reattaches rootView as
        // the activity content without duplicating views.
        if (rootView.getChildCount() == 0) {
            FrameLayout.LayoutParams params;
            FrameLayout.LayoutParams params1;
            if (hasTittle()) {
                // A null from setToolBar selects the default toolbar layout, the only case in
                // which toolbar is set.
                if (setToolBar() == null) {
                    toolbarView = mInflater.inflate(R.layout.tool_bar, null);
                    toolbar = (MyToolbar) toolbarView.findViewById(R.id.toolbar);
                } else {
                    toolbarView = setToolBar();
                }
                int marginTop = shouldReserveStatusBarTop() ? DensityUtil.getStatusBarHeight(this) : 0;
                // The toolbar is fixed at toolbarHeight and placed below any reserved status bar
                // space.
                params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight);
                params1.topMargin = marginTop + params1.topMargin;
                rootView.addView(toolbarView, params1);
            }

            contentView = setContentView(mInflater);
            contentView.setBackgroundColor(setBackgroundColor());
            int statusMargin = shouldReserveStatusBarTop() ? DensityUtil.getStatusBarHeight(this) : 0;
            // In full screen the content still clears the status bar while marginForStatusBar is
            // true, even when the toolbar does not reserve it. Example: a 72px status bar and
            // 144px toolbar give content topMargin 216 on a titled screen and 72 otherwise.
            if (showFullScreen() && marginForStatusBar()) {
                statusMargin = DensityUtil.getStatusBarHeight(this);
            }
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = hasTittle() ? statusMargin + toolbarHeight : statusMargin;
            rootView.addView(contentView, params);
            if (showFullScreen()) {
                int bg = getTopBg();
                if (bg != 0) {
                    topBgImage = new ImageView(this);
                    topBgImage.setImageResource(bg);
                    topBgImage.setScaleType(ImageView.ScaleType.FIT_START);
                    boolean top = showBgAtTop();
                    // Added last, the image draws over toolbar and content; at index 0 it draws
                    // behind them and shows through the transparent content.
                    if (top) {
                        rootView.addView(topBgImage);
                    } else {
                        rootView.addView(topBgImage, 0);
                    }
                    contentView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                }
            }

            // The extra view fills the root and is added last, so it draws above all other
            // children.
            View view = addOtherView();
            if (view != null) {
                params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootView.addView(view, params1);
            }
        }
        setContentView(rootView);
    }
    @Override
    public void onClick(View view) {
        // Clicks are dropped while timeLock is locked; an accepted click locks it before anything
        // else runs.
        if (timeLock.isLocked()) {
            return;
        }
        timeLock.lock();
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        int i = view.getId();
        // The toolbar's left area hides the soft keyboard and goes back; onClickView still
        // receives every accepted click, this one included.
        if (i == R.id.rl_left) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            this.onBackPressed();
        }
        onClickView(view);
    }
    public FrameLayout getRootView() {
        return rootView;
    }
}
