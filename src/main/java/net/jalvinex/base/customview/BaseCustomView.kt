/*
 * Builds a reusable item view: the binding is inflated and attached while the object is
 * constructed, setData stores the model and passes it to setDataToView, and a tap on the root runs
 * onRootClick before notifying the listener set through setActionListener, if any.
 */
package net.jalvinex.base.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import net.jalvinex.base.viewmodel.BaseCustomViewModel
import unnamed.CustomView

/**
 * Item view that inflates its binding B into itself and shows a VM. A tap on the root calls
 * onRootClick and is reported to the action listener as ACTION_ROOT_CLICK.
 */
abstract class BaseCustomView<B : ViewBinding, VM : BaseCustomViewModel>(context: Context) :
    FrameLayout(context), CustomView {

    companion object {
        const val ACTION_ROOT_CLICK = "ROOT_CLICK"
    }

    /**
     * Runs during the base constructor, before the subclass's own fields are initialised, so
     * inflateBinding must not read them.
     */
    val mDataBinding: B = inflateBinding(LayoutInflater.from(context), this)
    private var viewModel: VM? = null
    private var actionListener: ((String, View, BaseCustomViewModel) -> Unit)? = null

    init {
        addView(mDataBinding.root)
        mDataBinding.root.setOnClickListener { view ->
            onRootClick(view)
            // Copied to a local so the null check holds; a tap before setData still reaches
            // onRootClick but not the listener.
            val data = viewModel
            if (data != null) {
                actionListener?.invoke(ACTION_ROOT_CLICK, view, data)
            }
        }
    }

    abstract fun onRootClick(view: View)

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): B

    abstract fun setDataToView(data: VM)

    @Suppress("UNCHECKED_CAST")
    override fun setData(data: BaseCustomViewModel) {
        viewModel = data as VM
        setDataToView(data)
    }

    override fun setActionListener(listener: (action: String, view: View, viewModel: BaseCustomViewModel) -> Unit) {
        actionListener = listener
    }
}
