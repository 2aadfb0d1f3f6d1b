/*
 * Binds the item_test_view layout to public final fields. The layout is a LinearLayout root
 * holding a status image, two inner LinearLayouts, a Lottie animation view and four text views,
 * and the root is also exposed as rootItem. Both inflate overloads inflate the layout and pass it
 * to bind. bind checks the children one by one in a fixed order and constructs the binding only
 * when every child is found. Otherwise it reports the id of the first child that was missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemTestViewBinding implements ViewBinding {
    public final ImageView ivStatus;
    public final LinearLayout llItemServe;
    public final LinearLayout llItemStateBg;
    public final LottieAnimationView lotServerBg;
    /**
     * The same LinearLayout object as rootView, because bind passes the cast root for both.
     */
    public final LinearLayout rootItem;
    private final LinearLayout rootView;
    public final TextView tvIp;
    public final TextView tvLoss;
    public final TextView tvMore;
    public final TextView tvServeName;

    /**
     * Private; only bind calls it, and only once every lookup has produced a view.
     */
    private ItemTestViewBinding(LinearLayout rootView, ImageView ivStatus, LinearLayout llItemServe, LinearLayout llItemStateBg, LottieAnimationView lotServerBg, LinearLayout rootItem, TextView tvIp, TextView tvLoss, TextView tvMore, TextView tvServeName) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.llItemServe = llItemServe;
        this.llItemStateBg = llItemStateBg;
        this.lotServerBg = lotServerBg;
        this.rootItem = rootItem;
        this.tvIp = tvIp;
        this.tvLoss = tvLoss;
        this.tvMore = tvMore;
        this.tvServeName = tvServeName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemTestViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ItemTestViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-appropriate layout
        // params while returning the root itself for bind.
        View root = inflater.inflate(R.layout.item_test_view, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTestViewBinding bind(View rootView) {
        // id is updated before every lookup so that, on failure, it identifies the lookup that
        // returned null. For example, if iv_status and ll_item_serve are found but
        // ll_item_state_bg is not, the report names ll_item_state_bg.
        int id = R.id.iv_status;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.ll_item_serve;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.ll_item_state_bg;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout2 != null) {
                    id = R.id.lot_server_bg;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                    if (lottieAnimationView != null) {
                        // This cast runs after four lookups have succeeded and throws
                        // ClassCastException if the root is not a LinearLayout.
                        LinearLayout linearLayout3 = (LinearLayout) rootView;
                        id = R.id.tv_ip;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = R.id.tv_loss;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.tv_more;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    id = R.id.tv_serve_name;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView4 != null) {
                                        // linearLayout3 fills both the rootView and rootItem
                                        // parameters.
                                        return new ItemTestViewBinding(linearLayout3, imageView, linearLayout, linearLayout2, lottieAnimationView, linearLayout3, textView, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the id still holds the failed lookup's id.
        String resourceName = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(resourceName));
        // Reached only if the report call returns; callers then receive null instead of a binding.
        return null;
    }
}
