/*
 * Lets the user choose which capabilities a camera share grants, then creates a new share, updates
 * an existing share's permissions, or (for shareType 1) stores the choice and moves to the
 * face-share screen. All state lives in the activity-scoped ShareModel. initData seeds
 * sharePermission from the existing share or a default, then a delayed coroutine fills the
 * switches and hides those the cached Camera does not support. Every save path first calls
 * getPermission, which copies the switch states back into the model. Network calls go through
 * UserApiUnit, with a blocking dialog shown until the callback dismisses it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentSharePermissionsBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback
import unnamed.DateUtils
import unnamed.DialogRegistry
import unnamed.PasswordChecker
import unnamed.ShareInviteDialog
import unnamed.ToastUtils
import unnamed.ViewUtils

class SharePermissionsFragment : Fragment() {

    private var _binding: FragmentSharePermissionsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Shared with other fragments of the same activity; it carries shareType, shareDevice,
     * account, deviceId and sharePermission across screens.
     */
    private val mViewModel: ShareModel by activityViewModels()
    /**
     * Holds the delayed switch-filling coroutine so onDestroyView can cancel it; MainScope is not
     * tied to the fragment's lifecycle.
     */
    private var fillJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSharePermissionsBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel before clearing the binding, or a pending fill would dereference a null binding
        // and throw.
        fillJob?.cancel()
        fillJob = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSave.setOnClickListener {
            onSaveClicked(it)
        }
        initData()
    }

    private fun onSaveClicked(v: View) {

        // For shareType 1 the returned permission is discarded; the call is made only so the model
        // holds the current switch states before navigating.
        if (mViewModel.shareType == 1) {

            getPermission()
            findNavController().navigate(R.id.action_sharePermissionsFragment_to_faceShareFragment)
            return
        }
        // A null shareDevice means no share exists yet, so a new one is created; otherwise the
        // existing share's permissions are updated.
        if (mViewModel.shareDevice == null) {
            createShare()
        } else {
            setSharePermission()
        }
    }

    private fun createShare() {

        val dialogRegistry = DialogRegistry.getInstance()
        dialogRegistry.showForeverDialog(requireContext())
        val receiverCount = mViewModel.account
        // Classification is tried in order (email, then ally, then phone), so the first matching
        // check wins. An account matching none dismisses the dialog and returns with no request
        // and no message.
        val receiverType: String =
            if (PasswordChecker.isEmail(receiverCount)) {
                "email"
            } else if (PasswordChecker.isAllyAccount(receiverCount)) {
                "ally"
            } else if (PasswordChecker.isPhone(receiverCount)) {
                "phone"
            } else {
                dialogRegistry.dismissForeverDialog()
                return
            }
        val did = mViewModel.deviceId
        val bean: Camera? =
            MainApplication.getApplication().deviceCache[did]
        // The device must be present in deviceCache; the non-null assertion throws otherwise.
        UserApiUnit(activity)
            .shareDevice(
                did, receiverCount, receiverType, bean!!.prodName,
                bean.vendorCode, getPermission(), object : ApiCallback<Any> {
                    override fun onSuccess(result: Any?) {
                        dialogRegistry.dismissForeverDialog()
                        // A null result dismisses the progress dialog without showing the invite
                        // dialog.
                        val shareDeviceBean = result as ShareDeviceBean?
                        if (shareDeviceBean != null) {
                            showInviteSuccessDialog(shareDeviceBean)
                        }
                    }

                    override fun onFail(errorCode: Int, errorMsg: String?) {
                        dialogRegistry.dismissForeverDialog()
                        ToastUtils.show(errorMsg)
                    }
                }
            )
    }


    /**
     * If the model already holds a permission, each flag is overwritten from its switch and
     * realTimeVideo is forced true. If it holds none, a fresh default SharePermission is stored
     * and returned without reading the switches.
     */
    private fun getPermission(): SharePermission {
        val permission = mViewModel.sharePermission
        if (permission != null) {
            permission.realTimeVideo = true
            permission.alertPush = binding.sviAlertPush.isChecked
            permission.cloudStorageRecord = binding.sviCloudRecord.isChecked
            permission.localStorageRecord = binding.sviLocalRecord.isChecked
            permission.consoleControl = binding.sviConsoleControl.isChecked
            permission.voiceDialogue = binding.sviVoiceDialogue.isChecked
            permission.lightControl = binding.sviLightControl.isChecked
            permission.alarmWhistle = binding.sviAlarmWhistle.isChecked
        }
        if (mViewModel.sharePermission == null) {
            mViewModel.sharePermission = SharePermission()
        }

        return mViewModel.sharePermission!!
    }

    private fun initData() {
        if (mViewModel.shareDevice != null) {
            ViewUtils.show(binding.cdUser)
            setShareStatus(mViewModel.shareDevice!!)

            // An existing share uses its own shareCap when present; otherwise the default has the
            // fourth constructor argument false and the other seven true.
            mViewModel.sharePermission = if (mViewModel.shareDevice!!.shareCap != null) {
                mViewModel.shareDevice!!.shareCap
            } else {
                SharePermission(true, true, true, false, true, true, true, true)
            }
        } else {
            if (mViewModel.shareType == 1) {
                binding.btnSave.setText(R.string.common_next)
            }
            ViewUtils.hide(binding.cdUser)
            // A new share keeps any permission already in the model, so earlier choices survive
            // view recreation while the activity lives.
            mViewModel.sharePermission = if (mViewModel.sharePermission != null) {
                mViewModel.sharePermission!!
            } else {
                SharePermission()
            }
        }
        // The live-video switch is locked on, matching getPermission, which always sends
        // realTimeVideo as true.
        binding.sviRealtimeVideo.setEnable(false)
        binding.sviRealtimeVideo.setCheck(true)
        val device: Camera? = MainApplication.getApplication().deviceCache[mViewModel.deviceId]

        // Runs on the main dispatcher after a 100 ms delay. Each switch is unchecked whenever the
        // model has no permission.
        fillJob = MainScope().launch {
            delay(100)
            binding.sviAlertPush.setCheck(mViewModel.sharePermission?.alertPush ?: false)
            binding.sviVoiceDialogue.setCheck(mViewModel.sharePermission?.voiceDialogue ?: false)
            binding.sviLocalRecord.setCheck(mViewModel.sharePermission?.localStorageRecord ?: false)
            // Hidden, unsupported switches are also forced unchecked, so getPermission reports
            // them as false. For example, a camera without PTZ always sends consoleControl = false
            // whatever the stored value was.
            if (SharedMethod.isNotCellularIpcCamera(device!!)) {
                binding.sviCloudRecord.setCheck(mViewModel.sharePermission?.cloudStorageRecord ?: false)

            } else {
                binding.sviCloudRecord.setCheck(false)
                ViewUtils.hide(binding.sviCloudRecord)
            }
            if (device.hasPtz()) {
                binding.sviConsoleControl.setCheck(mViewModel.sharePermission?.consoleControl ?: false)

            } else {
                binding.sviConsoleControl.setCheck(false)
                ViewUtils.hide(binding.sviConsoleControl)
            }
            if (device.capability.isSupportFloodlight()) {
                binding.sviLightControl.setCheck(mViewModel.sharePermission?.lightControl ?: false)

            } else {
                binding.sviLightControl.setCheck(false)
                ViewUtils.hide(binding.sviLightControl)
            }
            if (device.capability.isSupportSiren()) {
                binding.sviAlarmWhistle.setCheck(mViewModel.sharePermission?.alarmWhistle ?: false)

            } else {
                binding.sviAlarmWhistle.setCheck(false)
                ViewUtils.hide(binding.sviAlarmWhistle)
            }
            // The local-record switch was already set above; here it is set again and hidden when
            // the device lacks TF card support.
            if (device.supportTfCard()) {
                binding.sviLocalRecord.setCheck(mViewModel.sharePermission?.localStorageRecord ?: false)
            } else {
                binding.sviLocalRecord.setCheck(false)
                ViewUtils.hide(binding.sviLocalRecord)
            }
            // Finds the last visible SwitchViewItem so its divider line can be hidden. This must
            // run after all the hide calls above, or the line could be removed from an item that
            // is later hidden.
            var lastVisibleChild: SwitchViewItem? = null
            for (i in 0 until binding.llChildGroup.childCount) {
                val child = binding.llChildGroup.getChildAt(i)
                if (child is SwitchViewItem && child.getVisibility() == View.VISIBLE) {
                    lastVisibleChild = child
                }
            }
            lastVisibleChild?.setItemLineVisible(false)
        }
    }

    /**
     * The receiver's uid from the existing share, together with the device id, identifies which
     * share to update.
     */
    private fun setSharePermission() {
        var dialogRegistry = DialogRegistry.getInstance()
        dialogRegistry.showForeverDialog(requireContext())
        var did = mViewModel.shareDevice!!.receiverUid
        var deviceId = mViewModel.deviceId
        UserApiUnit(requireContext()).setSharePermission(
            deviceId, did, getPermission(),

            object : ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    dialogRegistry.dismissForeverDialog()
                    // Only a successful update leaves this screen; a failure toasts the server
                    // message and stays put.
                    findNavController().navigate(R.id.action_sharePermissionsFragment_to_shareListFragment)

                }

                override fun onFail(errorCode: Int, errorMsg: String?) {
                    dialogRegistry.dismissForeverDialog()
                    ToastUtils.show(errorMsg)
                }
            }
        )
    }

    /**
     * Maps the share's sendStatus, together with optStatus or rcvStatus, to a status string and
     * portrait icon. For example, sendStatus "3" with rcvStatus "0" gives the rejected text with
     * the deleted icon. sendStatus "0" with optStatus "0" gives the invalid text; "0" with any
     * other optStatus means waiting. Null and unrecognised codes both show as received.
     */
    private fun setShareStatus(share: ShareDeviceBean) {
        // The time is read from the model's shareDevice rather than the parameter; initData passes
        // that same object.
        var time = DateUtils.formatDateTimeLocalized(mViewModel.shareDevice!!.createTs)

        var status: String
        var icon: Int
        when (share.sendStatus) {
            null -> {
                status = requireContext().getString(R.string.set_received)
                icon = R.drawable.ic_share_portrait_received
            }

            "0" -> {
                if ("0" == share.optStatus) {
                    status = requireContext().getString(R.string.set_invitation_invalid)
                    icon = R.drawable.ic_share_portrait_invalid
                } else {
                    status = requireContext().getString(R.string.set_waiting_to_receive)
                    icon = R.drawable.ic_share_portrait_wait
                }
            }

            "2" -> {
                status = requireContext().getString(R.string.set_waiting_to_receive)
                icon = R.drawable.ic_share_portrait_deleted
                // Clearing the time here makes the check at the end hide the time view for this
                // status.
                time = ""
            }

            "3" -> {
                icon = R.drawable.ic_share_portrait_deleted

                if (share.rcvStatus == "0") {
                    status = requireContext().getString(R.string.set_share_be_rejected)
                } else {
                    status = requireContext().getString(R.string.set_been_deleted)
                }
            }

            "4" -> {
                icon = R.drawable.ic_share_portrait_invalid
                status = requireContext().getString(R.string.set_invitation_invalid)
            }
            else -> {
                status = requireContext().getString(R.string.set_received)
                icon = R.drawable.ic_share_portrait_received
            }
        }
        binding.tvName.setText(mViewModel.shareDevice!!.receiverName)
        binding.ivPortrait.setImageResource(icon)
        binding.tvStatus.setText(status)
        // An empty formatted time hides the view instead of showing blank text.
        if (TextUtils.isEmpty(time)) {
            ViewUtils.hide(binding.tvTime)
        } else {
            binding.tvTime.setText(time)
        }
    }

    /**
     * Navigation to the share list happens only when the user confirms the invite dialog; until
     * then the fragment stays on this screen.
     */
    fun showInviteSuccessDialog(shareDeviceBean: ShareDeviceBean) {

        val shareInviteDialog = ShareInviteDialog(requireContext(), shareDeviceBean)
        shareInviteDialog.setCallback(object : ShareInviteDialog.InviteCallback {
            override fun onConfirm() {

                findNavController().navigate(R.id.action_sharePermissionsFragment_to_shareListFragment)

            }
        })
        shareInviteDialog.show()
    }
}
