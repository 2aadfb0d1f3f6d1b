/*
 * Binds the item_multimedia_title layout, a LinearLayout holding one TextView with ID tv_tittle,
 * to a typed field. Both inflate methods create the view tree and pass it to bind. bind looks up
 * the child, casts the root and returns the binding, or hands a failed lookup to
 * MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemMultimediaTitleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvTittle;

    private ItemMultimediaTitleBinding(LinearLayout rootView,
            TextView tvTittle) {
        this.rootView = rootView;
        this.tvTittle = tvTittle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMultimediaTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMultimediaTitleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters, and attaching is done
        // below. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_multimedia_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMultimediaTitleBinding bind(View rootView) {
        int id;
        // Leaving this labeled block with break skips the return, so id still names the view that
        // was not found.
        missingId: {
            id = R.id.tv_tittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }

            return new ItemMultimediaTitleBinding((LinearLayout) rootView, tvTittle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
