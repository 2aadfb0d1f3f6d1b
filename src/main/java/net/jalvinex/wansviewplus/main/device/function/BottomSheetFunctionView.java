/*
 * Shows one tile of a function sheet: an icon or a Lottie animation, a label and an optional
 * badge, inflated into this view. Callers fill it through the setters. setFunctionEnable or
 * setEnabled, together with setListener, then decide what a click does. setChildEnable is the
 * single place that binds the click handler, and it reads the shared functionEnabled and
 * clickListener fields. updateEnabledStyle is applied on top to dim the tile and block clicks in
 * low-data state, without changing functionEnabled.
 */
package net.jalvinex.wansviewplus.main.device.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.ToastUtils;

public class BottomSheetFunctionView extends LinearLayout {
    public View rootView;
    public ImageView functionImage;
    public TextView functionText;
    public ImageView badgeImage;
    public String text;
    public int functionSrc;
    public String lottiePath;
    /**
     * Chooses in setChildEnable between the caller's listener and the tip toast; only setEnabled
     * and setFunctionEnable write it.
     */
    public boolean functionEnabled;
    public OnClickListener clickListener;
    public LottieAnimationView lottieView;

    public BottomSheetFunctionView(Context context) {
        super(context);
        initViews(context);
    }

    public BottomSheetFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomSheetFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化视图
     */
    public final void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout and returns this view itself, so
        // rootView is the tile, and the click listeners and the tag set by FunctionAdapter land on
        // the same object.
        rootView = inflater.inflate(R.layout.layout_function_view,this);
        functionImage = rootView.findViewById(R.id.func_image);
        functionText = rootView.findViewById(R.id.func_text);
        badgeImage = rootView.findViewById(R.id.badge_image);
        lottieView = rootView.findViewById(R.id.func_lottie);

        // Runs from the constructors before any setter, so functionSrc is 0, text and lottiePath
        // are null and functionEnabled is false here: the lottie branch is skipped and
        // setChildEnable(false) starts the tile with the tip toast as its click handler.
        functionImage.setImageResource(functionSrc);
        functionText.setText(text);
        if (!TextUtils.isEmpty(lottiePath)) {
            lottieView.setAnimation(lottiePath);
            functionImage.setVisibility(View.GONE);
            lottieView.setVisibility(VISIBLE);
        }

        setChildEnable(functionEnabled);
    }

    /**
     * Low data wins over the enabled flag. With true, the icon and badge drop to half alpha, the
     * label turns gray_third, and the tile is disabled through super.setEnabled; that bypasses the
     * override, so functionEnabled and the bound listener stay as they were, but a disabled view
     * gets no click, so neither listener nor toast runs. With false, alpha and colour are
     * restored, the children follow functionEnabled and the tile is enabled again.
     */
    public void updateEnabledStyle(boolean isLowData) {
        if (!isLowData) {
            functionImage.setAlpha(1f);
            badgeImage.setAlpha(1f);
            functionText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_first));

            if (functionEnabled) {
                functionImage.setEnabled(true);
                functionText.setEnabled(true);
            } else {
                functionImage.setEnabled(false);
                functionText.setEnabled(false);
            }
            super.setEnabled(true);
        } else {
            functionImage.setAlpha(0.5f);
            badgeImage.setAlpha(0.5f);
            functionText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_third));
            functionImage.setEnabled(false);
            functionText.setEnabled(false);
            super.setEnabled(false);
        }
    }

    public void playLottie() {
        // isShown is true only when the view and all its ancestors are visible and it is attached
        // to a window, so a hidden tile never starts the animation.
        if (lottieView.isShown()) {
            lottieView.playAnimation();
        }
    }

    /**
     * 设置徽章 显示/隐藏
     */
    public void setBadgeSrc(int res){
        badgeImage.setImageResource(res);
        // Resource 0 hides the badge; any other id shows it.
        if(res == 0){
            badgeImage.setVisibility(GONE);
        }else {
            badgeImage.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Unlike setFunctionEnable, this also changes the tile's own enabled state, so passing
        // false here blocks clicks until the tile is enabled again.
        super.setEnabled(enabled);
        this.functionEnabled = enabled;
        setChildEnable(enabled);
    }

    public void setFunctionEnable(boolean functionEnable) {
        this.functionEnabled = functionEnable;
        setChildEnable(functionEnable);
    }

    /**
     * 设置内容视图是否可用
     */
    private void setChildEnable(boolean isEnable){
        functionImage.setEnabled(isEnable);
        functionText.setEnabled(isEnable);
        // The listener is bound only here; setListener runs this again so a new listener takes
        // effect at once.
        if (isEnable && clickListener != null) {
            rootView.setOnClickListener(clickListener);
        } else {
            // Bound both when the function is disabled and when no listener has been set yet, so
            // every click that reaches the tile gives feedback.
            rootView.setOnClickListener((v)->{
                ToastUtils.showToast(R.string.play_first_tips);
            });
        }
    }

    public void setFunctionSrc(int functionSrc) {
        this.functionSrc = functionSrc;
        functionImage.setImageResource(functionSrc);
    }

    public void setFunctionText(String text) {
        this.text = text;
        functionText.setText(text);
    }

    public void setListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        setChildEnable(functionEnabled);
    }

    public void setLottiePath(String lottiePath) {
        this.lottiePath = lottiePath;
        // An empty or null path leaves the icon and animation visibility as they are; it does not
        // switch back from animation to icon.
        if (!TextUtils.isEmpty(lottiePath)) {
            lottieView.setAnimation(lottiePath);
            functionImage.setVisibility(View.GONE);
            lottieView.setVisibility(VISIBLE);
        }
    }
}
