/*
 * Shows a full-width bottom sheet where the user picks one of three motion-alert modes for a
 * camera: notify, detect without notifying, or stop detection. On open it makes sure the camera's
 * push setting is loaded, fetching it when absent, then deep-copies the motion config and push
 * setting and sets the radio buttons from the camera's current state. A tap edits the copies and
 * starts a save chain. For owned cameras it first opens a link to battery cameras, then saves the
 * motion config, then the AI recognition config when supported, then the push setting. Shared
 * cameras go straight to the push setting for the two notice options. The camera's
 * moveMonitorConfig and push setting are replaced by the copies only after their own saves
 * succeed, and each end of the chain dismisses the progress dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import java.util.Objects
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.MoveMonitorBean
import net.jalvinex.network2.model.bean.Policy
import net.jalvinex.network2.model.bean.PushSetList
import net.jalvinex.network2.model.bean.PushSettingBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogMotionNoticeSetBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.deepClone
import net.jalvinex.wansviewplus.support.core.bean.isAllRekFieldsFalse
import net.jalvinex.wansviewplus.support.core.device.Camera
import org.greenrobot.eventbus.EventBus

/**
 * The context must be an Activity, because onCreate casts it to read the display width.
 */
class MotionNoticeDialog(private val context: Context, val camera: Camera, themeResId: Int = R.style.FullscreenDialog) :
    Dialog(context, themeResId) {
    /**
     * Key passed with each showDialog call on the shared registry; the chains close the dialog
     * with dismissAll, not by this key.
     */
    private val dialogTag = "motion_dialog"
    private val tracker = DialogRegistry.getInstance()
    lateinit var binding: DialogMotionNoticeSetBinding

    /**
     * Working copies the listeners edit and send. cloneMotion is assigned only in initData, and
     * the listeners that read it are bound after that assignment.
     */
    private lateinit var cloneMotion: MoveMonitorBean
    /**
     * Null when the camera has no push setting; savePushSetting then skips the request and just
     * closes.
     */
    private var cloneSetting: PushSettingBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMotionNoticeSetBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Throws ClassCastException if the dialog was built with a non-Activity context.
        val wm: WindowManager = (context as Activity).windowManager
        val metrics = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(metrics)
        window?.let {
            it.setWindowAnimations(R.style.BottomInOutAnim)
            // Full screen width, anchored to the bottom center
            it.attributes = it.attributes.apply {
                width = metrics.widthPixels
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
        }
        setCanceledOnTouchOutside(true)
        // bindListeners later replaces this with the listener that opens notification settings;
        // until then, taps do nothing.
        binding.tvGoSet.setOnClickListener { }

        loadPushSettings()
    }

    private fun loadPushSettings() {
        // A cached push setting skips the request; otherwise the progress dialog shows until the
        // callback fires.
        if (camera.pushSetBean == null) {
            tracker.showDialog(dialogTag, context)
            AlertApiUnit(context).getPushSettings(camera.emcUrl, camera.deviceId, camera.isShare, object : ApiCallback<PushSetList> {
                override fun onSuccess(data: PushSetList?) {
                    tracker.dismissAll()
                    data?.let {
                        // Only the entry whose deviceId matches is stored. If none matches,
                        // pushSetBean stays null and initData still runs, so the radios fall to
                        // the stop state and cloneSetting is null.
                        for (pushSetBean in it.settings ?: emptyList()) {
                            if (pushSetBean.deviceId == camera.deviceId) {
                                camera.pushSetBean = pushSetBean
                                // A matching entry without a setting gets a default
                                // PushSettingBean, so later code reading pushSetBean.setting finds
                                // one.
                                if (pushSetBean.setting == null) camera.pushSetBean!!.setting = PushSettingBean(Objects.requireNonNull(camera.deviceId), "", "", "1", "",
                                    "", "", "", "", "", "", "", "", "", "", "")
                                // Tells subscribers that this device's push setting changed.
                                EventBus.getDefault().post(ValueHolder(camera.deviceId))
                            }
                        }
                    }
                    // Runs even when data is null, using whatever the camera already holds.
                    initData()
                }

                override fun onFail(code: Int, message: String?) {
                    tracker.dismissAll()
                    // A failed fetch closes the dialog without showing any options.
                    ToastUtils.showToast(R.string.add_wireless_wait)
                    dismiss()
                }
            })
        } else {
            initData()
        }
    }

    private fun initData() {
        // If the clone is not a MoveMonitorBean, initData stops here: no radios are set and no
        // listeners are bound.
        cloneMotion = camera.moveMonitorConfig.deepClone() as? MoveMonitorBean ?: return
        cloneSetting = camera.pushSetBean?.setting?.deepClone()
        // Shared viewers cannot stop detection, so that row is hidden and the texts are swapped.
        // When the owner's detection is off (enable != 1), both remaining options are greyed out
        // and disabled.
        if (camera.isShare) {
            ViewUtils.hide(binding.rlStopNotice)
            ViewUtils.hide(binding.viewLine)
            binding.tvNoticeTips.text = getContext().getString(R.string.dialog_share_motion_notice)
            binding.tvNoticeMessage.text = getContext().getString(R.string.dialog_share_motion_notice_tips)
            binding.tvWithoutNoticeTips.text = getContext().getString(R.string.dialog_share_motion_without_notice)
            binding.tvWithoutNoticeMessage.text = getContext().getString(R.string.dialog_share_motion_without_notice_tips)
            if (camera.moveMonitorConfig == null || camera.moveMonitorConfig!!.enable != 1) {
                binding.rbNotice.setEnabled(false)
                binding.rbWithoutNotice.setEnabled(false)
                binding.tvNoticeTips.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_third))
                ObjectCopier.setTint(binding.ivNotice, ContextCompat.getColor(getContext(), R.color.gray_third))
                binding.tvWithoutNoticeTips.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_third))
                ObjectCopier.setTint(binding.ivWithoutNotice, ContextCompat.getColor(getContext(), R.color.gray_third))
            }
        }
        updateNoticeRadios()
        bindListeners()
        updateNoPushVisibility()
    }

    /**
     * Mapping: enable 1 with accept "1" checks notify; enable 1 with any other accept checks
     * without-notice; enable not 1, or a missing config or push bean, checks stop. Example:
     * enable=1, accept="0" checks rbWithoutNotice.
     */
    private fun updateNoticeRadios() {
        if (camera.moveMonitorConfig != null && camera.pushSetBean != null) {
            if (camera.moveMonitorConfig!!.enable == 1) {
                if (camera.pushSetBean!!.setting != null && TextUtils.equals(camera.pushSetBean!!.setting!!.accept, "1")) {
                    binding.rbNotice.isChecked = true
                    binding.rbWithoutNotice.isChecked = false
                    binding.rbStopNotice.isChecked = false
                } else {
                    binding.rbNotice.isChecked = false
                    binding.rbWithoutNotice.isChecked = true
                    binding.rbStopNotice.isChecked = false
                }
            } else {
                binding.rbNotice.isChecked = false
                binding.rbWithoutNotice.isChecked = false
                binding.rbStopNotice.isChecked = true
            }
        } else {
            binding.rbNotice.isChecked = false
            binding.rbWithoutNotice.isChecked = false
            binding.rbStopNotice.isChecked = true
        }
    }

    private fun bindListeners() {
        binding.rbNotice.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (!buttonView!!.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                cloneMotion.enable = 1
                cloneSetting?.accept = "1"
                binding.rbWithoutNotice.isChecked = false
                binding.rbStopNotice.isChecked = false
            }
            // Shared cameras only change push acceptance. Owners save the motion config first, and
            // that chain ends in the push setting.
            if (camera.isShare) {
                savePushSetting()
            } else {
                saveMotionWithConnect()
            }
            // Choosing notify while system notifications are off also opens NoPushDialog,
            // alongside the save.
            if (!NotificationUtils.areNotificationsEnabled(getContext())) showPermissionDialog()
        }
        binding.rbWithoutNotice.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (!buttonView!!.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                cloneMotion.enable = 1
                cloneSetting?.accept = "0"
                binding.rbNotice.isChecked = false
                binding.rbStopNotice.isChecked = false
            }
            tracker.showDialog(dialogTag, context)
            if (camera.isShare) {
                tracker.showDialog(dialogTag, context)
                savePushSetting()
            } else {
                saveMotionWithConnect()
            }
        }
        binding.rbStopNotice.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (!buttonView!!.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                cloneMotion.enable = 0
                cloneSetting?.accept = "0"
                binding.rbNotice.isChecked = false
                binding.rbWithoutNotice.isChecked = false
            }
            // Stop always goes through the motion-config path, whether or not the camera is
            // shared.
            saveMotionWithConnect()
        }
        binding.tvCancel.setOnClickListener { view: View? -> dismiss() }
        binding.tvGoSet.setOnClickListener { view: View? -> NotificationUtils.openNotificationSettings(getContext()) }
    }

    /**
     * The warning row shows only when notify is checked and system notifications are disabled; it
     * is evaluated once, during initData.
     */
    private fun updateNoPushVisibility() {
        val gate = NotificationUtils.areNotificationsEnabled(getContext())
        if (!gate && binding.rbNotice.isChecked) ViewUtils.show(binding.llNoPush) else ViewUtils.hide(binding.llNoPush)
    }

    /**
     * Battery cameras need an open channel before the config is sent. If not connected,
     * LinkManager connects first, and a failed connection aborts with a toast and closes the
     * dialog.
     */
    private fun saveMotionWithConnect() {
        tracker.showDialog(dialogTag, context)
        if (camera.isBatteryCamera) {
            if (!MainApplication.getApplication().cameraChannelHelper.isConnected(camera.deviceId)) {
                LinkManager.connect(camera.deviceId, object : LinkInfo.MessageCallback {
                    override fun onConnectSuccess(info: LinkInfo?) {
                        saveMotionConfig()
                    }

                    override fun onConnectFail(message: String?, code: Int) {
                        tracker.dismissAll()
                        ToastUtils.showToast(R.string.me_security_set_gesture_fail)
                        dismiss()
                    }
                })
            } else {
                saveMotionConfig()
            }
        } else {
            saveMotionConfig()
        }
    }

    private fun saveMotionConfig() {
        val policies = cloneMotion!!.policies
        if (policies != null) {
            // With no active policy, turn on policy "1" for every day of the week
            if (policies.none { policy: Policy -> policy.enable == 1 }) {
                // Only the first policy whose no is "1" is enabled for all seven days. If none has
                // that number, nothing is enabled and the config is sent as it is.
                for (policy in policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = 1
                        policy.weekDays = arrayListOf(1, 2, 3, 4, 5, 6, 7)
                        break
                    }
                }
            }
        } else {
            // With no policy list, one new policy is enabled for all seven days and becomes the
            // whole list.
            val mPolicy = Policy()
            mPolicy.enable = 1
            mPolicy.weekDays = arrayListOf(1, 2, 3, 4, 5, 6, 7)
            cloneMotion!!.policies = listOf(mPolicy)
        }
        DeviceApiUnit(context).setMoveMonitorConfig(camera.gatewayUrl, camera.deviceId, cloneMotion!!, object : ApiCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // The camera's config is replaced by the copy only after the server accepts it.
                camera.moveMonitorConfig = cloneMotion
                saveAlarmConfig()
            }

            override fun onFail(code: Int, message: String?) {
                ToastUtils.showToast(message)
                tracker.dismissAll()
                // On failure the battery link opened for this save is closed before the dialog
                // goes.
                closeBatteryLink()
                dismiss()
            }
        })
    }

    private fun saveAlarmConfig() {
        if (camera.isSupportAI) {
            // The AI recognition config is written when __persistent is 0 or either notice option
            // is checked. Choosing stop with a nonzero __persistent leaves it untouched. Edits go
            // straight onto camera.alarmRekConfig, before the request.
            if (camera.alarmRekConfig.__persistent == 0 || binding.rbNotice.isChecked || binding.rbWithoutNotice.isChecked) {
                if (binding.rbNotice.isChecked) {
                    // For notify: if every rek field is false, all fields are set true; otherwise
                    // only the pnm fields are set true. Without-notice clears only the pnm fields.
                    val allRekFieldsFalse: Boolean = camera.alarmRekConfig.isAllRekFieldsFalse(camera)
                    if (allRekFieldsFalse) {
                        camera.alarmRekConfig.setAllFieldsTrue()
                    } else {
                        camera.alarmRekConfig.setAllPnmFieldsTrue()
                    }
                }
                if (binding.rbWithoutNotice.isChecked) {
                    camera.alarmRekConfig.setAllPnmFieldsFalse()
                }
                // Both outcomes continue to the push setting, so an AI-config failure neither
                // stops the chain nor shows a message.
                DeviceApiUnit(context).setAlarmRekConfig(camera.gatewayUrl, camera.deviceId, camera.alarmRekConfig, object : ApiCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                        savePushSetting()
                    }

                    override fun onFail(code: Int, message: String) {
                        savePushSetting()
                    }
                })
            } else {
                savePushSetting()
            }
        } else {
            savePushSetting()
        }
    }

    private fun savePushSetting() {
        // With no setting copy or a null accept, the dialog closes without a request.
        if (cloneSetting != null && cloneSetting!!.accept != null) {
            UserApiUnit(context).updatePushSetting("upsert", camera.deviceId, cloneSetting!!.accept!!, object : ApiCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    // Commits the copy to the camera, notifies subscribers, then closes the
                    // battery link and the dialog.
                    camera.pushSetBean!!.setting = cloneSetting
                    tracker.dismissAll()
                    EventBus.getDefault().post(ValueHolder(camera.deviceId))
                    closeBatteryLink()
                    dismiss()
                }

                override fun onFail(code: Int, message: String?) {
                    ToastUtils.showToast(message)
                    tracker.dismissAll()
                    dismiss()
                }
            })
        } else {
            tracker.dismissAll()
            dismiss()
        }
    }

    /**
     * Closes the channel only for a battery camera that is still connected; called after a
     * push-setting success and after a motion-config failure.
     */
    private fun closeBatteryLink() {
        if (camera.isBatteryCamera) {
            if (MainApplication.getApplication().cameraChannelHelper.isConnected(camera.deviceId)) MainApplication.getApplication().cameraChannelHelper.closeLinkOnly(camera.deviceId, true)
        }
    }

    private fun showPermissionDialog() {
        NoPushDialog(context).show()
    }
}
