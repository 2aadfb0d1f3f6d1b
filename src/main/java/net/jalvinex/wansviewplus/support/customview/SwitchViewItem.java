/*
 * A settings-row widget that inflates one layout holding a title, an optional info line, an
 * optional icon, top and bottom divider lines, and three interchangeable controls: a SwitchCompat,
 * a checkbox and a radio button. The constructors inflate the children in initView first, then
 * loadAttributes reads the XML attributes into them. switchType chooses which control is shown and
 * which control isChecked and setCheck read and write. Clicks on the row are forwarded to
 * itemClickListener, while check and click listeners on the controls are set on all three at once.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;

import unnamed.DpUtils;
import unnamed.ObjectCopier;

public class SwitchViewItem extends FrameLayout implements View.OnClickListener {
    /**
     * Field initializers run after the FrameLayout super constructor has set the context, so
     * getContext() already works here; DpUtils.dpToPx converts 56 dp, 12 dp and 24 dp to pixels
     * for the default row height and padding.
     */
    public final float defaultHeight = DpUtils.dpToPx(getContext(), 56.0F);
    public final int verticalPadding = (int) DpUtils.dpToPx(getContext(), 12.0F);
    public final int horizontalPadding = (int) DpUtils.dpToPx(getContext(), 24.0F);

    public TextView infoView;
    public View itemLine;
    public View topLine;
    public TextView titleView;
    public SwitchCompat switchCompat;
    public ImageView iconView;
    public ConstraintLayout rootLayout;
    public View.OnClickListener itemClickListener;
    /**
     * 0:Switch, 1:checkbox , 2:radio button
     */
    public int switchType;
    public AppCompatCheckBox checkBox;
    public AppCompatRadioButton radioButton;
    public LinearLayout titleLayout;

    public SwitchViewItem(Context context) {
        super(context);
        // initView must run before loadAttributes, which writes into the child views it looks up.
        // With no attrs, loadAttributes returns at once, so the row keeps switchType 0 and the
        // visibilities from the layout (icon gone).
        initView(context);
        loadAttributes(context, null);
    }

    public SwitchViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        loadAttributes(context, attrs);
    }

    public SwitchViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        loadAttributes(context, attrs);
    }

    /**
     * Reads the SwitchViewItem styleable in order: title, info, lines, icon, control type, text
     * style, height and padding. Colors and sizes equal to 0 count as "not given" and leave the
     * layout's values in place.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.SwitchViewItem);
        String titleStr = attribute.getString(R.styleable.SwitchViewItem_switchTitle);
        titleView.setText(titleStr);

        int titleColor = attribute.getColor(R.styleable.SwitchViewItem_switchTitleColor, 0);
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        float titleSize = attribute.getDimension(R.styleable.SwitchViewItem_switchTitleSize, 0);
        if (titleSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }

        String th_infoTitle = attribute.getString(R.styleable.SwitchViewItem_switchInfo);
        // The info view is shown and styled only when the info text is non-empty; otherwise its
        // visibility stays as the layout defines it.
        if (!TextUtils.isEmpty(th_infoTitle)) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(th_infoTitle);
            int infoTextColor = attribute.getColor(R.styleable.SwitchViewItem_switchInfoColor, 0);
            if (infoTextColor != 0) {
                infoView.setTextColor(infoTextColor);
            }
            float infoTextSize = attribute.getDimension(R.styleable.SwitchViewItem_switchInfoSize, 0);
            if (infoTextSize != 0) {
                infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoTextSize);
            }
        }

        boolean isShowLine = attribute.getBoolean(R.styleable.SwitchViewItem_isShowItemLine, true);
        itemLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);

        boolean isShowTopLine = attribute.getBoolean(R.styleable.SwitchViewItem_isShowTopLine, false);
        topLine.setVisibility(isShowTopLine ? View.VISIBLE : View.GONE);

        Drawable drawable = attribute.getDrawable(R.styleable.SwitchViewItem_switchIcon);
        int svgResId = attribute.getResourceId(R.styleable.SwitchViewItem_switchIconSvg, 0);
        // When no svg color is given, the tint defaults to R.color.colorPrimary.
        int svgColor = attribute.getColor(R.styleable.SwitchViewItem_switchIconSvgColor, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // A plain drawable takes precedence over the svg resource, and the icon is hidden only
        // when neither is given.
        if (drawable != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(drawable);
        } else {
            if (svgResId != 0) {
                iconView.setVisibility(View.VISIBLE);
                ObjectCopier.setSvgTint(iconView, svgColor, svgResId);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
        // Values 0, 1 and 2 pick the switch, checkbox or radio button; any other value leaves all
        // three visibilities from the layout and does not apply isCheck.
        this.switchType = attribute.getInt(R.styleable.SwitchViewItem_switchType, 0);

        boolean isCheck = attribute.getBoolean(R.styleable.SwitchViewItem_isCheck, false);
        if (this.switchType == 0) {
            switchCompat.setChecked(isCheck);
            switchCompat.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            radioButton.setVisibility(View.GONE);
        } else if (this.switchType == 1) {
            checkBox.setChecked(isCheck);
            switchCompat.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
            // Reattaches the end of the title block to the start of the visible checkbox, so the
            // title stops beside the checkbox and does not cover it. The switch case keeps the
            // constraint from the layout.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
            constraintSet.clear(R.id.ll_item_title, ConstraintSet.END);
            constraintSet.connect(R.id.ll_item_title, ConstraintSet.END, R.id.acb_item_status, ConstraintSet.START);
            constraintSet.applyTo(rootLayout);
        } else if (this.switchType == 2) {
            radioButton.setChecked(isCheck);
            switchCompat.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
            constraintSet.clear(R.id.ll_item_title, ConstraintSet.END);
            constraintSet.connect(R.id.ll_item_title, ConstraintSet.END, R.id.acr_item_status, ConstraintSet.START);
            constraintSet.applyTo(rootLayout);
        }

        int textStyle = attribute.getInt(R.styleable.SwitchViewItem_switchTitleTextStyle, 0);
        if (textStyle == 1) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // A height of 0 means wrap content with 12 dp of vertical padding; any other value is a
        // fixed height with no vertical padding. Examples: rootItemHeight="0dp" gives
        // WRAP_CONTENT, and an omitted attribute gives 56 dp.
        float rootHeight = attribute.getDimension(R.styleable.SwitchViewItem_rootItemHeight, defaultHeight);
        int mRootHeight;
        int paddingVertical;
        if (rootHeight == 0.0f) {
            mRootHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            paddingVertical = verticalPadding;
        } else {
            mRootHeight = (int) rootHeight;
            paddingVertical = 0;
        }
        LayoutParams rootParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRootHeight);
        int paddingHorizontal = (int) attribute.getDimension(R.styleable.SwitchViewItem_switchPaddingHorizontal, horizontalPadding);
        // The radio-button row gets no end padding, so the radio button sits flush with the end
        // edge.
        if (switchType == 2) {
            rootLayout.setPadding(paddingHorizontal, paddingVertical, 0, paddingVertical);
        } else {
            rootLayout.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }
        rootLayout.setLayoutParams(rootParams);
        // Recycled only after every attribute above has been read from the TypedArray.
        attribute.recycle();
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so layout_* attributes on the layout's root are not applied;
        // rootLayout's size comes from loadAttributes.
        View rootView = inflater.inflate(R.layout.item_switch_view, null);
        rootLayout = rootView.findViewById(R.id.root_item);
        titleView = rootView.findViewById(R.id.tv_item_title);
        switchCompat = rootView.findViewById(R.id.sc_item_status);
        checkBox = rootView.findViewById(R.id.acb_item_status);
        radioButton = rootView.findViewById(R.id.acr_item_status);
        itemLine = rootView.findViewById(R.id.view_item_line);
        topLine = rootView.findViewById(R.id.view_top_line);
        infoView = rootView.findViewById(R.id.tv_item_title_info);
        iconView = rootView.findViewById(R.id.iv_item_image);
        titleLayout = rootView.findViewById(R.id.ll_item_title);
        iconView.setVisibility(View.GONE);
        // Row clicks reach onClick on this view, which passes them on to itemClickListener.
        rootLayout.setOnClickListener(this);
        addView(rootView);
    }

    /**
     * Reads the control that matches switchType; an unknown type falls back to the switch.
     */
    public boolean isChecked() {
        if (switchType == 0) {
            return switchCompat.isChecked();
        } else if (switchType == 1) {
            return checkBox.isChecked();
        } else if (switchType == 2) {
            return radioButton.isChecked();
        } else {
            return switchCompat.isChecked();
        }
    }

    public void setItemLineVisible(boolean visible) {
        itemLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTopLineVisible(boolean visible) {
        topLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Tints the title and the icon with the same color.
     */
    public void setTintColor(int color) {
        titleView.setTextColor(color);
        ObjectCopier.setTint(iconView, color);
    }

    @Override
    public void onClick(View v) {
        // Only clicks from rootLayout are forwarded, and nothing happens until setItemClick has
        // provided a listener.
        if (v == rootLayout) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    }

    /**
     * Changes only the control for the current switchType, so the hidden controls keep their old
     * state.
     */
    public void setCheck(boolean isChecked) {
        if (switchType == 0) {
            switchCompat.setChecked(isChecked);
        } else if (switchType == 1) {
            checkBox.setChecked(isChecked);
        } else if (switchType == 2) {
            radioButton.setChecked(isChecked);
        } else {
            switchCompat.setChecked(isChecked);
        }

    }

    /**
     * Greys out the title and enables or disables all three controls, whichever one is visible.
     */
    public void setEnable(boolean isEnable) {
        if (isEnable) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_first));
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_third));
        }
        switchCompat.setEnabled(isEnable);
        checkBox.setEnabled(isEnable);
        radioButton.setEnabled(isEnable);
    }

    public void setImage(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setItemClick(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Unlike setEnable, only the switch is enabled or disabled here; the checkbox and radio button
     * keep their state.
     */
    public void setItemEnable(boolean isEnable) {
        if (isEnable) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_first));
            switchCompat.setEnabled(true);
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_third));
            switchCompat.setEnabled(false);
        }
    }

    /**
     * The same listener goes on all three controls, so it fires for whichever control switchType
     * made visible.
     */
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        switchCompat.setOnCheckedChangeListener(listener);
        checkBox.setOnCheckedChangeListener(listener);
        radioButton.setOnCheckedChangeListener(listener);
    }

    public void setSwitchOnClick(OnClickListener listener) {
        switchCompat.setOnClickListener(listener);
        checkBox.setOnClickListener(listener);
        radioButton.setOnClickListener(listener);
    }

    /**
     * Changes only visibility and the stored type; the title constraint and end padding that
     * loadAttributes sets for types 1 and 2 are not updated. An unknown type leaves visibility as
     * it was.
     */
    public void setSwitchType(int type) {
        this.switchType = type;
        if (switchType == 0) {
            switchCompat.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            radioButton.setVisibility(View.GONE);
        } else if (switchType == 1) {
            switchCompat.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
        } else if (switchType == 2) {
            switchCompat.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Shows the info view even when titleInfo is empty.
     */
    public void setTitleInfo(String titleInfo) {
        infoView.setText(titleInfo);
        infoView.setVisibility(View.VISIBLE);
    }
}
