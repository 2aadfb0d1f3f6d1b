/*
 * Binds an AddDeviceViewModel to a small add-device item with three views: an icon, a title and a
 * tips line. A view model change or invalidateAll sets dirty bits under the object lock and then
 * requests a rebind. executeBindings takes a copy of those bits and clears them. It reads the
 * title, icon resource and tips from the model and writes them through IconBindingAdapter and
 * TextViewBindingAdapter. A null view model still causes a rebind, which writes icon resource 0
 * and null text.
 */
package net.jalvinex.wansviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalvinex.wansviewplus.AddDeviceViewModel;
import net.jalvinex.wansviewplus.IconBindingAdapter;

public class ItemAddDeviceSmallBindingImpl extends ItemAddDeviceSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view id to slot 4 of the bindings array, which the private constructor passes to
     * the superclass as a CardView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131230926, 4);
    }
    // views
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final android.widget.TextView title;
    @NonNull
    private final android.widget.TextView tips;

    public ItemAddDeviceSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the root ConstraintLayout, 1 the icon, 2 the title, 3
        // the tips and 4 the CardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddDeviceSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootView.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.tips = (android.widget.TextView) bindings[3];
        this.tips.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first bind can run before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 and replaces any pending bits; the 0x3 mask in executeBindings
                // still matches it, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true at first, because mDirtyFlags starts as all ones, and stays true until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id is reported as not set. A value of another
        // type makes the cast throw ClassCastException.
        if (2 == variableId) {
            setViewModel((net.jalvinex.wansviewplus.AddDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.jalvinex.wansviewplus.AddDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding that variable 2 changed, then asks for a
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during binding
            // sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetIconRes = 0;
        AddDeviceViewModel viewModel = mViewModel;
        java.lang.String viewModelGetTips = null;
        java.lang.String viewModelGetTittle = null;

        // Mask 0x3 covers both flags: setViewModel leaves 0x1 and invalidateAll leaves 0x2, and
        // either one makes all three views be re-read and rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the defaults stay, so the icon gets resource 0 and both
                // texts get null.
                if (viewModel != null) {
                    // read viewModel.getTittle()
                    viewModelGetTittle = viewModel.getTittle();
                    // read viewModel.getIconRes()
                    viewModelGetIconRes = viewModel.getIconRes();
                    // read viewModel.getTips()
                    viewModelGetTips = viewModel.getTips();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            IconBindingAdapter.setIconRes(this.icon, viewModelGetIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelGetTittle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tips, viewModelGetTips);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
