/*
 * Dialog whose content view, size, margins, gravity, outside-touch cancellation and theme come
 * from a nested Builder. Builder setters convert their inputs as they are stored, and the
 * constructor copies the builder's values once through its static getters. onCreate then applies
 * them to the window layout and to the content view's margins. create uses layoutRes as the theme
 * when it is set, otherwise NoTitleDialog. setClickListener works only after a content view is
 * set, so setContentView2 or setContentView3 must come first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.jalvinex.wansviewplus.R;

public class ConfigurableDialog extends Dialog {
    public View getContentView() {
        return contentView;
    }

    /**
     * Set from the builder; onCreate installs it and, when any margin is positive, replaces its
     * layout params.
     */
    public View contentView;

    /**
     * Holds the builder's converted size or a negative LayoutParams constant; 0 means the setter
     * was never called.
     */
    public int widthDP;
    public int heightDP;
    public int gravity;
    /**
     * Goes to setCanceledOnTouchOutside only, so cancelling with the back key keeps the Dialog
     * default.
     */
    public boolean cancel;
    public Context context;

    /**
     * Margins from Builder.setMargins, applied in onCreate only if at least one is positive.
     */
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public ConfigurableDialog(Builder builder) {
        this(builder, R.style.NoTitleDialog);
    }

    /**
     * sytleId is the theme handed to Dialog. The builder's values are copied here once, so setter
     * calls made on the builder afterwards do not reach this dialog.
     */
    public ConfigurableDialog(Builder builder, int sytleId) {
        super(Builder.getContext(builder), sytleId);
        context = Builder.getContext(builder);
        heightDP = Builder.getHeight(builder);
        widthDP = Builder.getWidth(builder);
        topMargin = Builder.getMarginTop(builder);
        bottomMargin = Builder.getMarginBottom(builder);
        leftMargin = Builder.getMarginLeft(builder);
        rightMargin = Builder.getMarginRight(builder);
        gravity = Builder.getGravity(builder);
        cancel = Builder.isCancelable(builder);
        contentView = Builder.getContentView(builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is installed first so that it has the layout params the margin step
        // below casts.
        setContentView(contentView);
        setCanceledOnTouchOutside(cancel);
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = gravity;
        // Gravity is matched by equality, so only a plain START/LEFT, END/RIGHT, TOP or BOTTOM
        // gets an animation. The default CENTER, or a combination such as TOP | START, keeps the
        // theme's animation.
        if (gravity == Gravity.START || gravity == Gravity.LEFT) {
            window.setWindowAnimations(R.style.LeftInOutAnim);
        } else if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
            window.setWindowAnimations(R.style.RightInOutAnim);
        } else if (gravity == Gravity.TOP) {
            window.setWindowAnimations(R.style.TopInOutAnim);
        } else if (gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.BottomInOutAnim);
        }
        // A positive value is used as the height, MATCH_PARENT (-1) is kept, and everything else,
        // including 0 from an unset height and WRAP_CONTENT (-2), becomes WRAP_CONTENT.
        if (heightDP > 0) {
            param.height = heightDP;
        } else if (heightDP == ViewGroup.LayoutParams.MATCH_PARENT) {
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The same rule as for height: setWidth(-1) yields MATCH_PARENT, and a width that was
        // never set yields WRAP_CONTENT.
        if (widthDP > 0) {
            param.width = widthDP;
        } else if (widthDP == ViewGroup.LayoutParams.MATCH_PARENT) {
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Changes to the attributes take effect only once they are written back to the window
        // here.
        window.setAttributes(param);

        // The cast needs the params the window parent gave the view during setContentView to be
        // MarginLayoutParams. Margins that are zero or negative skip this step.
        if (topMargin > 0 || bottomMargin > 0 || leftMargin > 0 || rightMargin > 0) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            margin.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            contentView.setLayoutParams(margin);
        }
    }

    public static final class Builder {
        public Context context;
        public boolean cancelable;
        public int width,height;
        public int leftMargin,
                topMargin,
                rightMargin,
                bottomMargin;

        /**
         * -1 means no custom theme; create passes any other value to the dialog as its theme id.
         */
        public int layoutRes = -1;

        public View contentView;
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static int getGravity(Builder builder) {
            return builder.gravity;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public int gravity;

        public static int getMarginLeft(Builder builder) {
            return builder.leftMargin;
        }

        public static int getMarginTop(Builder builder) {
            return builder.topMargin;
        }

        public static int getMarginRight(Builder builder) {
            return builder.rightMargin;
        }

        public static int getMarginBottom(Builder builder) {
            return builder.bottomMargin;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        /**
         * Gravity starts as CENTER, so an unconfigured dialog gets no slide animation.
         */
        public Builder(Context context) {
            this.context = context;
            this.gravity = Gravity.CENTER;
        }

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidth(int width) {
            // Negative values pass through unconverted, so constants like MATCH_PARENT survive.
            // Non-negative values go through DensityUtil.dpToPx with the builder's context.
            if (width < 0) {
                this.width =  width;
            } else {
                this.width = DensityUtil.dpToPx(context, width);
            }
            return this;
        }

        public Builder setHeight(int height) {
            if (height < 0) {
                this.height = height;
            } else {
                this.height = DensityUtil.dpToPx(context, height);
            }
            return this;
        }

        public Builder setMargins(int left, int top, int right, int bottom) {
            // Each value is converted from dp to pixels and truncated by the int cast; for
            // example, 10 dp at density 2.75 gives 27.5, stored as 27.
            leftMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, left, context.getResources().getDisplayMetrics());
            topMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, top, context.getResources().getDisplayMetrics());
            rightMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, right, context.getResources().getDisplayMetrics());
            bottomMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bottom, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setContentView3(int layoutID) {
            // The view is inflated with a null parent, so the layout_ attributes of the XML root
            // are not applied.
            this.contentView = LayoutInflater.from(context).inflate(layoutID, null);
            return this;
        }

        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Needs a content view that contains viewID; otherwise contentView or the found view is
         * null and this throws NullPointerException.
         */
        public Builder setClickListener(int viewID, View.OnClickListener listener) {
            contentView.findViewById(viewID).setOnClickListener(listener);
            return this;
        }

        public Builder setLayoutRes(int res) {
            layoutRes = res;
            return this;
        }

        public ConfigurableDialog create() {
            ConfigurableDialog dialog;
            if (layoutRes != -1) {
                dialog = new ConfigurableDialog(this, layoutRes);
            } else {
                dialog = new ConfigurableDialog(this);
            }
            return dialog;
        }
    }
}
