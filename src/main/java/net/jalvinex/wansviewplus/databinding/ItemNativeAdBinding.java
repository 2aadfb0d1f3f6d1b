/*
 * Wraps the item_native_ad layout, whose root is itself the CardView, so the binding needs no
 * child lookup. inflate creates the tree, and bind casts the root and stores the same object as
 * both rootView and itemCard.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemNativeAdBinding implements ViewBinding {
    private final CardView rootView;

    public final CardView itemCard;

    private ItemNativeAdBinding(CardView rootView, CardView itemCard) {
        this.rootView = rootView;
        this.itemCard = itemCard;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemNativeAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNativeAdBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_native_ad, parent, false);
        // Adding the root here, rather than through the inflater's attach flag, lets the inflated
        // root itself be returned and bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNativeAdBinding bind(View rootView) {
        // A null root is reported by name, and the report throws NullPointerException instead of
        // returning a binding.
        if (rootView == null) {
            MissingViewReporter.report("rootView");
            return null;
        }

        // A root that is not a CardView fails this cast with ClassCastException. Otherwise getRoot
        // and itemCard return the same object.
        CardView itemCard = (CardView) rootView;

        return new ItemNativeAdBinding(itemCard, itemCard);
    }
}
