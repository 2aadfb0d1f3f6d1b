package net.jalvinex.base.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import net.jalvinex.base.viewmodel.BaseViewModel
import unnamed.LoadingDialog
import unnamed.SettingResult

/**
 * Screen built from a layout id, its view binding B and a view model VM. The view model's
 * uiCallback drives the loading dialog (BooleanValue), success (ObjectValue) and error messages
 * (StringValue).
 */
abstract class BaseVMActivity<B : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var binding: B
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<VM>

    abstract fun initData()

    open fun onSigninSuccess(data: Any?) {
    }

    /**
     * Returns true when the message was shown; otherwise it goes to a toast.
     */
    open fun showErrorMessage(msg: String?): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(getLayoutId(), null)
        binding = bindView(root)
        setContentView(root)
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        viewModel.uiCallback.observe(this) { result ->
            when (result) {
                is SettingResult.BooleanValue -> {
                    if (result.enabled) LoadingDialog.show(this) else LoadingDialog.dismiss()
                }
                is SettingResult.ObjectValue -> {
                    LoadingDialog.dismiss()
                    onSigninSuccess(result.value)
                }
                is SettingResult.StringValue -> {
                    LoadingDialog.dismiss()
                    if (!showErrorMessage(result.text)) {
                        Toast.makeText(this, result.text, Toast.LENGTH_SHORT).show()
                    }
                }
                else -> LoadingDialog.dismiss()
            }
        }
        initData()
    }

    /**
     * Calls the static bind(View) of the binding class named by this screen's first type argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bindView(root: View): B {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType ||
            (type.genericSuperclass as ParameterizedType).rawType != BaseVMActivity::class.java
        ) {
            type = type.superclass
        }
        val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as B
    }
}
