package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogOfferClaimedCloudBinding

/**
 * Tells the user the free cloud plan was claimed (dialog_offer_claimed_cloud). Both buttons close
 * it; callers act on its dismissal.
 */
class ExpiryDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    private val binding = DialogOfferClaimedCloudBinding.inflate(layoutInflater)!!

    init {
        binding.btnOk.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
