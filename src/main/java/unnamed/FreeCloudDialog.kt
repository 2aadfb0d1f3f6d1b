package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogCloudFreeBinding

/**
 * Offers the free cloud-storage trial (dialog_cloud_free). freeCloud is the plain trial offer
 * (no activity policy runs); a title and text given replace the trial's own. The button calls
 * back to open the cloud store; with an introduction page set, its link opens that page.
 */
class FreeCloudDialog(
    context: Context,
    private val freeCloud: Boolean,
    title: String? = null,
    content: String? = null
) : Dialog(context, R.style.NoTitleDialog) {

    private val binding = DialogCloudFreeBinding.inflate(layoutInflater)!!
    private var confirmListener: (() -> Unit)? = null
    private var introductionUrl = ""

    init {
        binding.tvTitle.text = if (TextUtils.isEmpty(title)) context.getString(R.string.cloud_storage_free_trial) else title
        binding.tvTips.text = if (!TextUtils.isEmpty(content)) content
            else if (freeCloud) context.getString(R.string.cloud_one_month_trial) else ""
        binding.tvShareHint.visibility = View.GONE
        binding.tvShareHint.setOnClickListener {
            AjcServiceLoader.load(IStoreService::class.java)
                ?.startStoreActivity(context, introductionUrl, "", false, false, true)
        }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            confirmListener?.invoke()
        }
        binding.flCancel.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    fun setIntroductionUrl(url: String?) {
        introductionUrl = url ?: ""
        binding.tvShareHint.visibility = if (introductionUrl.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
