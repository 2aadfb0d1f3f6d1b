/*
 * Compound view for one network test row: a server name, an IP, a loss value, a status icon on a
 * coloured background, a Lottie loading animation and a hidden "more" button. Each constructor
 * inflates the child layout first, then applies the XML attributes, because applyAttributes writes
 * into the bound views. The show*State methods switch the row between loading, success, warning
 * and failure. Warning and failure tag the more button and reveal it; onClick reads that tag to
 * decide which listener method receives the row's name.
 */
package net.jalvinex.wansviewplus.main.test;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.ObjectCopier;
import unnamed.RotateAnimations;

public class TestItemView extends FrameLayout implements View.OnClickListener {

    public LinearLayout serveLayout;
    public LinearLayout stateBackground;
    public LottieAnimationView loadingAnimation;
    public ImageView statusImage;
    public TextView serveNameView;
    public TextView ipView;
    public TextView lossView;
    public TextView moreButton;

    /**
     * May be null, in which case more-button clicks are ignored.
     */
    public OnStatusClickListener clickListener;

    public void setOnClickStatus(OnStatusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TestItemView(Context context) {
        super(context);
        initViews(context);
        // With no attributes, applyAttributes returns at once and the layout's default texts stay.
        applyAttributes(context, null);
    }

    public TestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);
    }

    public TestItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        applyAttributes(context, attrs);
    }

    /**
     * Declared final because the constructors call it, so a subclass cannot override it. Inflating
     * with a null parent drops the item root's XML layout_ attributes, and addView applies
     * FrameLayout's default params. The more button stays hidden until a fail or warn state.
     */
    public final void initViews(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_test_view, null);
        serveLayout = itemView.findViewById(R.id.ll_item_serve);
        stateBackground = itemView.findViewById(R.id.ll_item_state_bg);
        loadingAnimation = itemView.findViewById(R.id.lot_server_bg);
        statusImage = itemView.findViewById(R.id.iv_status);
        serveNameView = itemView.findViewById(R.id.tv_serve_name);
        ipView = itemView.findViewById(R.id.tv_ip);
        lossView = itemView.findViewById(R.id.tv_loss);
        moreButton = itemView.findViewById(R.id.tv_more);
        moreButton.setOnClickListener(this);
        moreButton.setVisibility(GONE);
        addView(itemView);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // The TypedArray must be recycled after reading, as is done below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TestItemView);

        // Attributes missing from the XML come back null. A null text shows as empty, and a null
        // drawable clears the icon.
        String serveName = typedArray.getString(R.styleable.TestItemView_serveName);
        serveNameView.setText(serveName);

        Drawable statusImage = typedArray.getDrawable(R.styleable.TestItemView_statusImage);
        this.statusImage.setImageDrawable(statusImage);

        String ip = typedArray.getString(R.styleable.TestItemView_ip);
        ipView.setText(ip);

        String loss = typedArray.getString(R.styleable.TestItemView_loss);
        lossView.setText(loss);

        typedArray.getBoolean(R.styleable.TestItemView_isStart, false);
        typedArray.recycle();

    }

    /**
     * The more button and its tag are not touched here, so a row that was failed or warned keeps
     * its visible button and tag.
     */
    public void showSuccessState() {
        statusImage.setImageResource(R.drawable.ic_selected);
        statusImage.clearAnimation();
        stateBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // The animation is stopped and the view hidden; showLoadingState does not make the view
        // visible again.
        loadingAnimation.pauseAnimation();
        loadingAnimation.cancelAnimation();
        loadingAnimation.setVisibility(GONE);
    }

    public void showFailState() {
        statusImage.setImageResource(R.drawable.ic_tip);
        statusImage.clearAnimation();
        stateBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_dot));
        loadingAnimation.cancelAnimation();
        loadingAnimation.setVisibility(GONE);
        moreButton.setTag("fail");
        moreButton.setVisibility(VISIBLE);
    }

    public void showWarnState() {
        statusImage.setImageResource(R.drawable.ic_attention);
        statusImage.clearAnimation();
        stateBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yellow_first));
        loadingAnimation.cancelAnimation();
        loadingAnimation.setVisibility(GONE);
        moreButton.setTag("warn");
        moreButton.setVisibility(VISIBLE);
    }

    /**
     * Tints the refresh icon white, sets it rotating and clears the background colour. It does not
     * change the more button's visibility.
     */
    public void showLoadingState() {
        ObjectCopier.setTint(statusImage, R.color.day_white, R.drawable.ic_refresh);
        statusImage.startAnimation(RotateAnimations.create(2000L));
        stateBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        loadingAnimation.playAnimation();
    }

    /**
     * Takes a drawable resource id.
     */
    public void setStatus(int id) {
        statusImage.setImageResource(id);
    }

    public void setIp(String text) {
        ipView.setText(text);
    }

    /**
     * The int is a string resource id, not a number to print.
     */
    public void setIp(int id) {
        ipView.setText(id);
    }

    public void setLoss(String text) {
        lossView.setText(text);
    }

    public void setLoss(int id) {
        lossView.setText(id);
    }

    public void setServeName(String name) {
        serveNameView.setText(name);
    }

    public void setServeName(int name) {
        serveNameView.setText(name);
    }

    /**
     * Returns the currently displayed name; it is the value handed to the listener.
     */
    public String getItemName() {
        return serveNameView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more) {
            // The tag is null until a fail or warn state sets it, so it then matches neither
            // branch. The cast holds because only Strings are stored as tags.
            if (TextUtils.equals((CharSequence) v.getTag(), "warn") && clickListener != null) {
                clickListener.onWarnClick(getItemName());
            } else if (TextUtils.equals((CharSequence) v.getTag(), "fail") && clickListener != null) {
                clickListener.onFailClick(getItemName());
            }
        }
    }

    /**
     * Both callbacks receive the row's displayed server name.
     */
    public interface OnStatusClickListener {
        void onFailClick(String itemName);
        void onWarnClick(String itemName);
    }
}
