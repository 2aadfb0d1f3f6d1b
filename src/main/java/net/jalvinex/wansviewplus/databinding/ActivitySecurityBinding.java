/*
 * Binds the activity_security layout by finding 32 typed descendants of its NestedScrollView root
 * and keeping them in final public fields. inflate builds the tree and hands the root to bind.
 * bind looks each ID up in a fixed sequence and passes the results, in the same positional order,
 * to the private constructor. A binding is created only when every lookup succeeds, so no field of
 * a constructed binding is null. Adding a view to the layout needs a matching field, constructor
 * parameter, lookup block and argument, all in matching positions.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Each instance is tied to one inflated tree; its fields point into that tree and are not
 * re-resolved if the tree later changes.
 */
public final class ActivitySecurityBinding implements ViewBinding {
    /**
     * The scroll container at the top of the layout, obtained by casting the view given to bind
     * rather than by an ID lookup. Callers get it through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The three ImageView and two RelativeLayout fields up to ivPhoneRight come from the first
     * five lookups in bind, whose IDs run in alphabetical order.
     */
    @NonNull
    public final ImageView imageQuickLogin;

    @NonNull
    public final RelativeLayout itemQuickLogin;

    @NonNull
    public final ImageView ivAccountNameRight;

    @NonNull
    public final ImageView ivMailRight;

    @NonNull
    public final ImageView ivPhoneRight;

    /**
     * Four LinearLayout fields; each layout element with the matching ID must be a LinearLayout or
     * a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout llAccountName;

    @NonNull
    public final LinearLayout llBoundEmail;

    @NonNull
    public final LinearLayout llBoundPhone;

    @NonNull
    public final LinearLayout llOther;

    /**
     * Seven RelativeLayout rows, looked up after the LinearLayouts, so a missing ll_other is
     * reported even when an rl_ ID is also missing.
     */
    @NonNull
    public final RelativeLayout rlAccountName;

    @NonNull
    public final RelativeLayout rlChangePassword;

    @NonNull
    public final RelativeLayout rlEmail;

    @NonNull
    public final RelativeLayout rlLogOff;

    @NonNull
    public final RelativeLayout rlPhone;

    @NonNull
    public final RelativeLayout rlRegion;

    @NonNull
    public final RelativeLayout rlSetGesture;

    /**
     * Thirteen TextView fields, resolved in bind in the alphabetical order of their IDs, from
     * tv_account_name through tv_set_gesture.
     */
    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvAccountNameValue;

    @NonNull
    public final TextView tvChangePassword;

    @NonNull
    public final TextView tvEmailName;

    @NonNull
    public final TextView tvEmailValue;

    @NonNull
    public final TextView tvLogOff;

    @NonNull
    public final TextView tvPhoneName;

    @NonNull
    public final TextView tvPhoneValue;

    @NonNull
    public final TextView tvQuickLogin;

    @NonNull
    public final TextView tvQuickLoginType;

    @NonNull
    public final TextView tvRegion;

    @NonNull
    public final TextView tvRegionValue;

    @NonNull
    public final TextView tvSetGesture;

    /**
     * Typed as plain View, so the element under view_account_red_shape may be of any view class
     * without a cast failure; the same holds for the next two fields.
     */
    @NonNull
    public final View viewAccountRedShape;

    @NonNull
    public final View viewEmailRedShape;

    @NonNull
    public final View viewPhoneRedShape;

    /**
     * The arguments are positional, and many share a type, so two swapped TextView arguments at
     * the call in bind would still compile but bind the wrong views. Only bind calls this, and
     * only after every argument has passed its null check.
     */
    private ActivitySecurityBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView imageQuickLogin, @NonNull RelativeLayout itemQuickLogin,
            @NonNull ImageView ivAccountNameRight, @NonNull ImageView ivMailRight,
            @NonNull ImageView ivPhoneRight, @NonNull LinearLayout llAccountName,
            @NonNull LinearLayout llBoundEmail, @NonNull LinearLayout llBoundPhone,
            @NonNull LinearLayout llOther, @NonNull RelativeLayout rlAccountName,
            @NonNull RelativeLayout rlChangePassword, @NonNull RelativeLayout rlEmail,
            @NonNull RelativeLayout rlLogOff, @NonNull RelativeLayout rlPhone,
            @NonNull RelativeLayout rlRegion, @NonNull RelativeLayout rlSetGesture,
            @NonNull TextView tvAccountName, @NonNull TextView tvAccountNameValue,
            @NonNull TextView tvChangePassword, @NonNull TextView tvEmailName,
            @NonNull TextView tvEmailValue, @NonNull TextView tvLogOff,
            @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneValue,
            @NonNull TextView tvQuickLogin, @NonNull TextView tvQuickLoginType,
            @NonNull TextView tvRegion, @NonNull TextView tvRegionValue,
            @NonNull TextView tvSetGesture, @NonNull View viewAccountRedShape,
            @NonNull View viewEmailRedShape, @NonNull View viewPhoneRedShape) {
        this.rootView = rootView;
        this.imageQuickLogin = imageQuickLogin;
        this.itemQuickLogin = itemQuickLogin;
        this.ivAccountNameRight = ivAccountNameRight;
        this.ivMailRight = ivMailRight;
        this.ivPhoneRight = ivPhoneRight;
        this.llAccountName = llAccountName;
        this.llBoundEmail = llBoundEmail;
        this.llBoundPhone = llBoundPhone;
        this.llOther = llOther;
        this.rlAccountName = rlAccountName;
        this.rlChangePassword = rlChangePassword;
        this.rlEmail = rlEmail;
        this.rlLogOff = rlLogOff;
        this.rlPhone = rlPhone;
        this.rlRegion = rlRegion;
        this.rlSetGesture = rlSetGesture;
        this.tvAccountName = tvAccountName;
        this.tvAccountNameValue = tvAccountNameValue;
        this.tvChangePassword = tvChangePassword;
        this.tvEmailName = tvEmailName;
        this.tvEmailValue = tvEmailValue;
        this.tvLogOff = tvLogOff;
        this.tvPhoneName = tvPhoneName;
        this.tvPhoneValue = tvPhoneValue;
        this.tvQuickLogin = tvQuickLogin;
        this.tvQuickLoginType = tvQuickLoginType;
        this.tvRegion = tvRegion;
        this.tvRegionValue = tvRegionValue;
        this.tvSetGesture = tvSetGesture;
        this.viewAccountRedShape = viewAccountRedShape;
        this.viewEmailRedShape = viewEmailRedShape;
        this.viewPhoneRedShape = viewPhoneRedShape;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView root that was given to bind, not a copy.
        return rootView;
    }

    @NonNull
    public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from any container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root even when a parent
        // is given, and the parent only supplies layout params. That root is what bind expects.
        // Attaching happens by hand on the next lines, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required ID in the order written and stops at the first one not found. When
     * several views are absent, only the earliest in this sequence is named. Throws
     * NullPointerException on failure.
     */
    public static ActivitySecurityBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it holds the ID that failed. For
        // example, if rl_email and tv_region are both absent, the search stops at rl_email, the
        // twelfth lookup, and tv_region is never tried.
        int id;
        missingId: {
            id = R.id.image_quick_login;
            // findChildViewById walks the root's child subtrees afresh on each call, so bind makes
            // 32 separate searches. The generic result is cast to the declared variable type at
            // this assignment, so a view with the right ID but the wrong class throws
            // ClassCastException instead of being reported as missing.
            ImageView imageQuickLogin = ViewBindings.findChildViewById(rootView, id);
            if (imageQuickLogin == null) {
                break missingId;
            }

            id = R.id.item_quick_login;
            RelativeLayout itemQuickLogin = ViewBindings.findChildViewById(rootView, id);
            if (itemQuickLogin == null) {
                break missingId;
            }

            id = R.id.iv_account_name_right;
            ImageView ivAccountNameRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountNameRight == null) {
                break missingId;
            }

            id = R.id.iv_mail_right;
            ImageView ivMailRight = ViewBindings.findChildViewById(rootView, id);
            if (ivMailRight == null) {
                break missingId;
            }

            id = R.id.iv_phone_right;
            ImageView ivPhoneRight = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneRight == null) {
                break missingId;
            }

            id = R.id.ll_account_name;
            // The LinearLayout lookups follow the five image and item lookups, so a failure here
            // means all five were already found.
            LinearLayout llAccountName = ViewBindings.findChildViewById(rootView, id);
            if (llAccountName == null) {
                break missingId;
            }

            id = R.id.ll_bound_email;
            LinearLayout llBoundEmail = ViewBindings.findChildViewById(rootView, id);
            if (llBoundEmail == null) {
                break missingId;
            }

            id = R.id.ll_bound_phone;
            LinearLayout llBoundPhone = ViewBindings.findChildViewById(rootView, id);
            if (llBoundPhone == null) {
                break missingId;
            }

            id = R.id.ll_other;
            LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
            if (llOther == null) {
                break missingId;
            }

            id = R.id.rl_account_name;
            RelativeLayout rlAccountName = ViewBindings.findChildViewById(rootView, id);
            if (rlAccountName == null) {
                break missingId;
            }

            id = R.id.rl_change_password;
            RelativeLayout rlChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (rlChangePassword == null) {
                break missingId;
            }

            id = R.id.rl_email;
            RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
            if (rlEmail == null) {
                break missingId;
            }

            id = R.id.rl_log_off;
            RelativeLayout rlLogOff = ViewBindings.findChildViewById(rootView, id);
            if (rlLogOff == null) {
                break missingId;
            }

            id = R.id.rl_phone;
            RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlPhone == null) {
                break missingId;
            }

            id = R.id.rl_region;
            RelativeLayout rlRegion = ViewBindings.findChildViewById(rootView, id);
            if (rlRegion == null) {
                break missingId;
            }

            id = R.id.rl_set_gesture;
            RelativeLayout rlSetGesture = ViewBindings.findChildViewById(rootView, id);
            if (rlSetGesture == null) {
                break missingId;
            }

            id = R.id.tv_account_name;
            // The TextView block starts here; tv_account_name is tried only once every ll_ and rl_
            // ID has resolved.
            TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }

            id = R.id.tv_account_name_value;
            TextView tvAccountNameValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNameValue == null) {
                break missingId;
            }

            id = R.id.tv_change_password;
            TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePassword == null) {
                break missingId;
            }

            id = R.id.tv_email_name;
            TextView tvEmailName = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailName == null) {
                break missingId;
            }

            id = R.id.tv_email_value;
            TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailValue == null) {
                break missingId;
            }

            id = R.id.tv_log_off;
            TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
            if (tvLogOff == null) {
                break missingId;
            }

            id = R.id.tv_phone_name;
            TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneName == null) {
                break missingId;
            }

            id = R.id.tv_phone_value;
            TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneValue == null) {
                break missingId;
            }

            id = R.id.tv_quick_login;
            TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickLogin == null) {
                break missingId;
            }

            id = R.id.tv_quick_login_type;
            TextView tvQuickLoginType = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickLoginType == null) {
                break missingId;
            }

            id = R.id.tv_region;
            TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvRegion == null) {
                break missingId;
            }

            id = R.id.tv_region_value;
            TextView tvRegionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionValue == null) {
                break missingId;
            }

            id = R.id.tv_set_gesture;
            TextView tvSetGesture = ViewBindings.findChildViewById(rootView, id);
            if (tvSetGesture == null) {
                break missingId;
            }

            id = R.id.view_account_red_shape;
            // The last three lookups accept any View subclass, so only a missing ID can stop them,
            // never a type mismatch.
            View viewAccountRedShape = ViewBindings.findChildViewById(rootView, id);
            if (viewAccountRedShape == null) {
                break missingId;
            }

            id = R.id.view_email_red_shape;
            View viewEmailRedShape = ViewBindings.findChildViewById(rootView, id);
            if (viewEmailRedShape == null) {
                break missingId;
            }

            id = R.id.view_phone_red_shape;
            View viewPhoneRedShape = ViewBindings.findChildViewById(rootView, id);
            if (viewPhoneRedShape == null) {
                break missingId;
            }

            // Reached only when all 32 lookups succeed. The cast requires the layout's top element
            // to be a NestedScrollView, or ClassCastException is thrown even though every child
            // was found.
            return new ActivitySecurityBinding((NestedScrollView) rootView, imageQuickLogin,
                    itemQuickLogin, ivAccountNameRight, ivMailRight, ivPhoneRight, llAccountName,
                    llBoundEmail, llBoundPhone, llOther, rlAccountName, rlChangePassword, rlEmail,
                    rlLogOff, rlPhone, rlRegion, rlSetGesture, tvAccountName, tvAccountNameValue,
                    tvChangePassword, tvEmailName, tvEmailValue, tvLogOff, tvPhoneName,
                    tvPhoneValue, tvQuickLogin, tvQuickLoginType, tvRegion, tvRegionValue,
                    tvSetGesture, viewAccountRedShape, viewEmailRedShape, viewPhoneRedShape);
        }
        // Converts the last assigned id into its package:type/entry name, so the message shows the
        // resource name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported in a thrown NullPointerException, so a layout that no longer matches this
        // binding shows which view is missing.
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only if the report call returns normally.
        return null;
    }
}
