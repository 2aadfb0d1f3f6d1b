package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogOfferCloudExpirationBinding
import org.greenrobot.eventbus.EventBus

/**
 * A cloud offer pushed to the user (dialog_offer_cloud_expiration), for one device (its trial is
 * ending) or none (a coupon): the pushed title and text, and a button to the cloud page of the
 * home screen.
 */
class CloudOfferDialog(
    context: Context,
    val deviceId: String,
    title: String?,
    message: String?
) : Dialog(context, R.style.NoTitleDialog) {

    private val binding = DialogOfferCloudExpirationBinding.inflate(layoutInflater)!!

    init {
        binding.tvTitle.text = title ?: ""
        binding.tvTips.text = message ?: ""
        binding.btnConfirm.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(CloudEntranceEvent("cloud"))
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
