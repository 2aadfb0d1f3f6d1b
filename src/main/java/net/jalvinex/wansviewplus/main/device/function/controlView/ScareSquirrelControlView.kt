/*
 * Shows and toggles a camera's vocal expel setting. The control is enabled only when the device
 * appears in a cloud storage order of level "20", "21" or "22". initState runs that check on
 * initData and on every onExpanded, then enables or disables the image and text and shows the
 * current on/off state. Tapping the image sends the opposite of the stored vocalExpel value to the
 * device. On success it saves the new value locally and runs initState again, so the display
 * always comes from one place.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ViewScareSquirrelBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean

import unnamed.ApiCallback
import unnamed.CloudStorageOrderHelper
import unnamed.DialogRegistry
import unnamed.SpanUtils

class ScareSquirrelControlView(context: Context) : AbstractControlView(context) {

    /**
     * Used only by vocalExpelConfig to send the new setting to the device.
     */
    private val deviceApiUnit = DeviceApiUnit(context)
    /**
     * Assigned in setContentView, which must run before initView or any initState callback reads
     * it.
     */
    private lateinit var binding: ViewScareSquirrelBinding

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ViewScareSquirrelBinding.inflate(inflater)
        return binding.root
    }

    override fun getTittle(): String {
        return rootView.context.getString(R.string.play_scare_squirrel)
    }

    override fun initData() {
        initState()
    }

    /**
     * The tips text gets a ClickableSpan for the matched part, which opens the home screen on its
     * "cloud" fragment.
     */
    override fun initView(root: View?) {
        //设置Spannable
        val spannableString = SpanUtils.buildClickableText(context.getString(R.string.play_scare_squirrel_tips), context.getString(R.string.play_scare_squirrel_tips_match), ContextCompat.getColor(context, R.color.colorPrimary), object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // A transparent highlight keeps the tapped text from being tinted after the
                    // click.
                    widget.highlightColor = Color.TRANSPARENT
                }
                HomeActivity.startHomeWithFragment(context, "cloud")
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in the paint's link color with no underline.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        })
        // Without LinkMovementMethod the span's onClick would never receive touches.
        binding.textScareSquirrelTips.movementMethod = LinkMovementMethod.getInstance()
        binding.textScareSquirrelTips.text = spannableString

        binding.imageScareSquirrel.setOnClickListener {
            // "1" sends 0, and any other value, including null or "0", sends 1.
            vocalExpelConfig(if (!TextUtils.equals(mCamera.base.vocalExpel, "1")) 1 else 0)
        }
    }

    override fun onExpanded() {
        super.onExpanded()
        // Checks the orders again on every expand, so changes made elsewhere, such as in the cloud
        // fragment, show up.
        initState()
    }

    /**
     * 查询云存储订单，更新驱赶开关状态
     */
    private fun initState() {
        // Both callbacks write to binding, so they rely on setContentView having run.
        MainApplication.getApplication().cloudDataManage.queryOrders(mutableListOf(1, 2), false, object : CloudStorageOrderHelper.OrderListCallback {
            override fun onFail(code: Int, msg: String?) {
                // A failed query leaves the control disabled rather than guessing.
                binding.imageScareSquirrel.isEnabled = false
                binding.textScareSquirrel.isEnabled = false
            }

            override fun onOrderList(orderBean: CloudStorageOrderBean?) {
                // This stays false unless a matching order lists this device.
                var currentOrder: Boolean = false
                orderBean?.let {
                    it.orders?.let {
                        // List<CloudStorageOrderBean.CloudStorageOrder>
                        it.filter { order ->
                            order.level == "20" || order.level == "21" || order.level == "22"
                        }.forEach { filter ->
                            // List<CloudStorageDeviceBean>
                            filter.devices.forEach { device ->
                                if (device.did == mCamera.deviceId) {
                                    binding.imageScareSquirrel.isEnabled = true
                                    binding.textScareSquirrel.isEnabled = true
                                    // The checked state and the label both come from the stored
                                    // vocalExpel value, not from the tap.
                                    binding.imageScareSquirrel.setCheckedWithoutCallback(TextUtils.equals(mCamera.base.vocalExpel, "1"))
                                    binding.textScareSquirrel.text = if (TextUtils.equals(mCamera.base.vocalExpel, "1")) context.getString(R.string.play_scare_squirrel_on) else context.getString(R.string.play_scare_squirrel_off)
                                    currentOrder = true
                                    // Leaves the nearest let, the one over orders, so the scan
                                    // ends at the first match. If two matching orders both list
                                    // this device, only the first one is used.
                                    return@let
                                }
                            }
                        }
                    }
                }
                // This covers a null bean, null orders, no order at a matching level, and a device
                // that is not listed; all of them disable the control.
                if (!currentOrder) {
                    binding.imageScareSquirrel.isEnabled = false
                    binding.textScareSquirrel.isEnabled = false
                }
            }
        })
    }

    /**
     * 设置驱赶器
     */
    private fun vocalExpelConfig(value: Int) {
        // Returns early, before the loading dialog is shown, so nothing needs dismissing.
        if (!canOperate()) {
            return
        }
        DialogRegistry.getInstance().showDialog("LOADING", context)
        deviceApiUnit.setVocalExpel(mCamera.gatewayUrl, mCamera.deviceId, value, object : ApiCallback<Any> {
            override fun onFail(code: Int, error: String) {
                // On failure the local value is left as it was, so the UI keeps the old state.
                DialogRegistry.getInstance().dismissDialog("LOADING", 0)
            }

            override fun onSuccess(result: Any) {
                DialogRegistry.getInstance().dismissDialog("LOADING", 0)
                // The local value is saved before initState, so the check that follows draws the
                // new state.
                mCamera.base.vocalExpel = if (value == 1) "1" else "0"
                initState()
            }
        })
    }
}
