/*
 * Builds its views once, at construction. The binding is inflated there, init fills the sender,
 * device id, product name and icon from the bean, and onCreate only attaches the filled root.
 * Product name and vendor code come from the bean's top-level fields, or from ext when those are
 * null. Confirm goes to accept and refuse goes to reject; each shows the registry's loading
 * dialog, calls the user repository and hands the reply to Outcome, which runs the listener step
 * only on success. The close icon just dismisses and reports onCancel with the token.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogShareNewBinding
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import org.greenrobot.eventbus.EventBus

/**
 * A device shared with the user (dialog_share_new): who shares it and which device, with a name
 * to keep it under. A share waiting in the account (shareType 0) is taken with receive-sharing or
 * turned down with delete-sharing; a share code (shareType 1) is taken by submitting its token
 * with the name. The listeners hear of the outcome after the cloud has answered.
 */
class ShareReceiveDialog(private val activity: Activity, private val bean: ShareDeviceBean) :
    Dialog(activity, R.style.NoTitleDialog) {

    interface OnResultListener {
        fun onAccept(id: String)
        fun onReject(id: String)
    }

    interface OnActionListener {
        fun onConfirm(shareToken: String)
        fun onCancel(shareToken: String)
    }

    private val binding = DialogShareNewBinding.inflate(layoutInflater)
    private var resultListener: OnResultListener? = null
    private var actionListener: OnActionListener? = null

    init {
        val prodName = bean.prodName ?: bean.ext?.prodName
        val vendorCode = bean.vendorCode ?: bean.ext?.vendorCode
        binding.tvShareTitle.text = bean.senderName ?: ""
        binding.tvDeviceId.text = bean.deviceId ?: ""
        binding.tvDeviceProd.text = DeviceInfoDictionary.getOriginNameResByDevice(prodName, vendorCode)
        binding.tvDeviceName.text = bean.deviceId ?: ""
        binding.ivDeviceIcon.setImageResource(DeviceInfoDictionary.getIconByType(prodName, null, vendorCode))
        binding.btnConfirm.setOnClickListener { accept() }
        binding.btnRefuse.setOnClickListener { reject() }
        // Reported to the action listener for every share type, with an empty token when the bean
        // has none.
        binding.ivClose.setOnClickListener {
            dismiss()
            actionListener?.onCancel(bean.shareToken ?: "")
        }
    }

    fun setOnResultListener(listener: OnResultListener) {
        resultListener = listener
    }

    fun setOnActionListener(listener: OnActionListener) {
        actionListener = listener
    }

    private fun accept() {
        val deviceId = bean.deviceId ?: ""
        // Shown before either request; Outcome closes it on both success and failure.
        DialogRegistry.getInstance().showDialog(CameraAdapterBase.loadingTag, activity)
        if (bean.shareType == 1) {
            // A blank or whitespace-only name falls back to the device id. For example, "  " trims
            // to "", so the device is kept under bean.deviceId.
            val name = binding.etName.text?.toString()?.trim() ?: ""
            NetworkRepositories.user.shareTokenSubmit(bean.shareToken ?: "", if (TextUtils.isEmpty(name)) deviceId else name)
                .enqueue(Outcome { actionListener?.onConfirm(bean.shareToken ?: "") })
        } else {
            // An account share is named by the sender's uid and the device id. On success the
            // accept listener gets the device id, and a RefreshEvent goes out on the default
            // EventBus.
            NetworkRepositories.user.receiveSharing(bean.senderUid ?: "", deviceId)
                .enqueue(Outcome {
                    resultListener?.onAccept(deviceId)
                    EventBus.getDefault().post(RefreshEvent())
                })
        }
    }

    private fun reject() {
        val deviceId = bean.deviceId ?: ""
        // A code share is refused locally, the same way as the close button: no loading dialog and
        // no request.
        if (bean.shareType == 1) {
            dismiss()
            actionListener?.onCancel(bean.shareToken ?: "")
            return
        }
        DialogRegistry.getInstance().showDialog(CameraAdapterBase.loadingTag, activity)
        NetworkRepositories.user.deleteSharing(bean.senderUid ?: "", deviceId)
            .enqueue(Outcome { resultListener?.onReject(deviceId) })
    }

    /** Closes the loading dialog; on success closes this one too, on failure shows the message. */
    private inner class Outcome<T>(private val done: () -> Unit) : NetworkCallback<T> {
        /**
         * Order: the loading dialog is closed first, then this dialog, then the caller's step
         * runs.
         */
        override fun onSuccess(data: T) {
            DialogRegistry.getInstance().dismissDialog(CameraAdapterBase.loadingTag, 0)
            dismiss()
            done()
        }

        /**
         * This dialog stays open, so confirm or refuse can be pressed again; no listener hears of
         * the failure.
         */
        override fun onFail(code: Int, message: String) {
            DialogRegistry.getInstance().dismissDialog(CameraAdapterBase.loadingTag, 0)
            ToastUtils.show(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is the binding inflated at construction, so everything init set is already
        // in place.
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
