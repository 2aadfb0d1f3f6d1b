/*
 * A settings-row widget that inflates one layout with a title, a status text, optional left and
 * right images and top and bottom divider lines. As in SwitchViewItem, the constructors call
 * initView to inflate and look up the children, then loadAttributes to apply the XML attributes.
 * Clicks on the row are routed through onClick to itemClickListener, and setEnable greys out the
 * texts and disables the row.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;

import unnamed.DpUtils;
import unnamed.ObjectCopier;

public class TextViewItem extends FrameLayout implements View.OnClickListener {
    public TextView titleView;
    public TextView statusView;
    public View lineView;
    public View topLineView;
    public ImageView rightImage;
    public ImageView leftImage;
    public ConstraintLayout rootLayout;
    public OnClickListener itemClickListener;

    public TextViewItem(Context context) {
        super(context);
        initView(context);
        // With null attrs, loadAttributes returns immediately, so everything keeps the layout's
        // defaults.
        loadAttributes(context, null);
    }

    public TextViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        loadAttributes(context, attrs);
    }

    public TextViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.TextViewItem);
        String titleStr = attribute.getString(R.styleable.TextViewItem_title);
        titleView.setText(titleStr);
        String statusStr = attribute.getString(R.styleable.TextViewItem_status);
        statusView.setText(statusStr);

        // The right image is shown by default. Its drawable and tint are applied only when it is
        // shown and a drawable resource is given.
        boolean isShowRight = attribute.getBoolean(R.styleable.TextViewItem_isShowRight, true);
        rightImage.setVisibility(isShowRight ? View.VISIBLE : View.GONE);

        if (isShowRight) {
            int rightDrawable = attribute.getResourceId(R.styleable.TextViewItem_rightImage, 0);
            // The tint is read as a resource id and resolved with ContextCompat.getColor, so it
            // must reference a color resource; a literal color gives 0, which means no tint.
            int rightDrawableColor = attribute.getResourceId(R.styleable.TextViewItem_rightImageTint, 0);
            if (rightDrawable != 0) {
                rightImage.setImageResource(rightDrawable);
                if (rightDrawableColor != 0) {
                    ObjectCopier.setTint(rightImage, ContextCompat.getColor(getContext(), rightDrawableColor));
                }
            }
        }

        int leftRes = attribute.getResourceId(R.styleable.TextViewItem_leftImage, 0);
        // Without a leftImage attribute, leftRes is 0, which clears the image and hides the view.
        leftImage.setImageResource(leftRes);
        leftImage.setVisibility(leftRes == 0 ? View.GONE : View.VISIBLE);
        // The left tint is applied even when the left image is hidden.
        int leftColorRes = attribute.getResourceId(R.styleable.TextViewItem_leftImageTint, 0);
        if (leftColorRes != 0) {
            ObjectCopier.setTint(leftImage, ContextCompat.getColor(getContext(), leftColorRes));
        }

        boolean isShowLine = attribute.getBoolean(R.styleable.TextViewItem_isShowLine, true);
        lineView.setVisibility(isShowLine ? View.VISIBLE : View.GONE);

        boolean isShowTopLine = attribute.getBoolean(R.styleable.TextViewItem_isShowItemTopLine, false);
        topLineView.setVisibility(isShowTopLine ? View.VISIBLE : View.GONE);

        // Always a fixed pixel height, 56 dp by default; unlike SwitchViewItem, there is no
        // wrap-content case and no padding is set.
        float rootHeight = attribute.getDimension(R.styleable.TextViewItem_rootHeight, DpUtils.dpToPx(getContext(), 56.0F));
        LayoutParams rootParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) rootHeight);
        rootLayout.setLayoutParams(rootParams);
        // Recycled only after every attribute has been read from the TypedArray.
        attribute.recycle();
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so rootLayout's height is set only through loadAttributes.
        View rootView = inflater.inflate(R.layout.item_text_view, null);
        rootLayout = rootView.findViewById(R.id.root_item);
        titleView = rootView.findViewById(R.id.tv_item_title);
        statusView = rootView.findViewById(R.id.tv_item_status);
        rightImage = rootView.findViewById(R.id.iv_item_right);
        leftImage = rootView.findViewById(R.id.iv_left_image);
        lineView = rootView.findViewById(R.id.view_item_line);
        topLineView = rootView.findViewById(R.id.view_item_top_line);
        rootLayout.setOnClickListener(this);
        addView(rootView);
    }

    public void setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Makes the status text selectable so the user can copy it.
     */
    public void enableStatusSelection() {
        statusView.setTextIsSelectable(true);
    }

    @Override
    public void onClick(View v) {
        // Only clicks from rootLayout are forwarded, and only once setItemClick has provided a
        // listener.
        if (v == rootLayout) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    }

    public void setEnable(boolean enable) {
        if (enable) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_first));
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_third));
        }
        if (enable) {
            statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_first));
        } else {
            statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_third));
        }
        titleView.setEnabled(enable);
        rightImage.setEnabled(enable);
        // Disabling rootLayout also stops it from delivering clicks, so itemClickListener is not
        // called while the row is disabled.
        rootLayout.setEnabled(enable);
    }

    public void setItemClick(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Replaces the right drawable without changing its visibility or tint, so it stays hidden if
     * isShowRight was false.
     */
    public void setRightImage(int drawableRes) {
        rightImage.setImageResource(drawableRes);
    }

    public void setStatus(String status) {
        statusView.setText(status);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
