package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogLowDataBinding
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil

/**
 * Tells that the 4G SIM of a camera runs low on data (dialog_low_data). OK closes the dialog and
 * opens the SIM's recharge page, where the data left can also be seen; the close button and icon
 * only close it. An empty title or message keeps the layout's own text. showQuery marks the
 * notice about a data order; both forms lead to the same page.
 */
class LowDataDialog @JvmOverloads constructor(
    context: Context,
    private val deviceId: String,
    private val iccid: String,
    private val title: String? = "",
    private val message: String? = "",
    showQuery: Boolean = false
) : Dialog(context, R.style.NoTitleDialog) {

    // The dialog's own context wraps the one given in its theme: the activity is the one given.
    private val activity = context as? Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogLowDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = title
        }
        if (!message.isNullOrEmpty()) {
            binding.tvTips.text = message
        }
        binding.btnOk.setOnClickListener {
            dismiss()
            if (activity != null) {
                RechargeDataCheckUtil.checkRecharge(activity, deviceId, iccid)
            }
        }
        binding.btnClose.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            params.width = DensityUtil.dpToPx(context, 290)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable())
        }
    }
}
