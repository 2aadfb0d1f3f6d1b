/*
 * Lets the user switch a cached camera between automatic and manual IP addressing and send the
 * result to the device. initData takes the camera from the application's device cache and keeps
 * the pending settings in networkClone, built from deepClone of its network config. The clone is
 * assigned back to camera.networkConfig only when doSet's request succeeds. onResume resets the
 * mode buttons and the three address fields from the cached config. The toolbar's right item runs
 * showConfigDialog, which validates, closes the screen when nothing differs, and otherwise calls
 * doSet, directly in auto mode or after a confirm dialog in manual mode.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import java.util.regex.Pattern

import net.jalvinex.network2.model.bean.NetworkInfoBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityIpAddressConfigBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback
import unnamed.ConfirmDialog
import unnamed.ToastUtils

class IpAddressConfigActivity : BaseTittleActivity() {

    companion object Launcher {
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, IpAddressConfigActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    lateinit var camera: Camera
    /**
     * Pending settings changed by the mode buttons and the manual fields; comparing it with
     * camera.networkConfig decides whether a request is needed.
     */
    lateinit var networkClone: NetworkInfoBean
    lateinit var deviceId: String
    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityIpAddressConfigBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun hasTittle(): Boolean = true

    override fun initData() {
        super.initData()
        // Both !! throw if the activity is opened without the deviceId extra or for a device
        // missing from the cache; start() supplies the extra.
        deviceId = intent.getStringExtra("deviceId")!!
        camera = MainApplication.getApplication().deviceCache.get(deviceId)!!
        networkClone = camera.networkConfig.deepClone() as NetworkInfoBean
    }

    override fun initListener() {
        super.initListener()
        binding.actAuto.setOnClickListener { view -> onAutoClick(view) }
        binding.actManual.setOnClickListener { view -> onManualClick(view) }
    }

    override fun initView() {
        super.initView()
        toolbar.setRightText(R.string.set_save)
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.set_ip_address)
    }

    fun onManualClick(view: View?) {
        setCheckedTextViewStatus(false)
    }

    fun onAutoClick(view: View?) {
        setCheckedTextViewStatus(true)
    }

    override fun onClickView(v: View?) {
        super.onClickView(v)
        if (v?.id == R.id.ll_right) {
            showConfigDialog()
        }
    }

    private fun showConfigDialog() {
        if (binding.actAuto.isChecked) {
            // Auto mode sends with no confirm dialog; if the clone still equals the cached config,
            // the screen just closes.
            if (camera.networkConfig!! == networkClone) {
                finish()
            } else {
                doSet()
            }
        } else {
            // Fields are checked in order, and the first bad one gets an inline error and stops
            // the save, so later fields are not flagged until earlier ones pass.
            if (TextUtils.isEmpty(binding.metIp.text.toString()) || !isIpAddress(binding.metIp.text.toString())) {
                binding.metIp.error = getString(R.string.set_wrong_format)
                return
            }
            if (TextUtils.isEmpty(binding.metNetmask.text.toString()) || !isIpAddress(binding.metNetmask.text.toString())) {
                binding.metNetmask.error = getString(R.string.set_wrong_format)
                return
            }
            if (TextUtils.isEmpty(binding.metRouter.text.toString()) || !isIpAddress(binding.metRouter.text.toString())) {
                binding.metRouter.error = getString(R.string.set_wrong_format)
                return
            }
            // Values are copied into the clone only after all three pass, so the equality check
            // below compares what was typed.
            networkClone.localIp = binding.metIp.text.toString()
            networkClone.gatewayIp = binding.metRouter.text.toString()
            networkClone.localIpMask = binding.metNetmask.text.toString()
            if (camera.networkConfig!! == networkClone) {
                finish()
                return
            }
            // The dialog shows the new ip, netmask and router, and doSet runs only if the user
            // confirms.
            val dialog = ConfirmDialog(
                this,
                networkClone.localIp!!,
                networkClone.localIpMask!!,
                networkClone.gatewayIp!!
            )
            dialog.setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    doSet()
                }
            })
            dialog.show()
        }
    }

    private fun doSet() {
        // Both outcomes dismiss the progress dialog and close the screen. On failure the cached
        // config is left unchanged, so a later visit shows the old values.
        progressDialogManager.showDialog(TAG, this@IpAddressConfigActivity)
        DeviceApiUnit(this@IpAddressConfigActivity).setStaticIpConfig(camera.gatewayUrl, deviceId, networkClone, object : ApiCallback<Any>{
            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismissDialog(TAG, 1)
                ToastUtils.showToast(message)
                finish()
            }

            override fun onSuccess(result: Any?) {
                progressDialogManager.dismissDialog(TAG, 1)
                // 刷新相机列表缓存
                camera.networkConfig = networkClone
                ToastUtils.showToast(getString(R.string.set_manual_ip_tips))
                finish()
            }

        })
    }

    private fun isIpAddress(ip: String): Boolean {
        val pattern =
            Pattern.compile("((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}")
        val matcher = pattern.matcher(ip)
        return matcher.matches()
    }

    /**
     * Keeps the two buttons mutually exclusive, records the mode in the clone and shows the manual
     * block only in manual mode.
     */
    private fun setCheckedTextViewStatus(isAuto: Boolean) {
        if (isAuto) {
            binding.actAuto.isChecked = true
            setEditEnabled(false)
            binding.actManual.isChecked = false
            networkClone.ipConfigMode = "auto"
            binding.llManualIp.visibility = View.GONE
        } else {
            binding.actManual.isChecked = true
            setEditEnabled(true)
            binding.actAuto.isChecked = false
            networkClone.ipConfigMode = "manual"
            binding.llManualIp.visibility = View.VISIBLE
        }
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun onResume() {
        super.onResume()
        // Any mode other than "auto", null included, shows manual. Since this runs on every
        // resume, values typed but not saved are replaced by the cached ones.
        if (TextUtils.equals(camera.networkConfig!!.ipConfigMode, "auto")) {
            setCheckedTextViewStatus(true)
        } else {
            setCheckedTextViewStatus(false)
        }
        binding.metIp.setText(camera.networkConfig!!.localIp)
        binding.metRouter.setText(camera.networkConfig!!.gatewayIp)
        binding.metNetmask.setText(camera.networkConfig!!.localIpMask)
    }

    lateinit var binding: ActivityIpAddressConfigBinding

    /**
     * Both focus flags are switched so the fields cannot take focus in auto mode, and the
     * underline turns grey there and primary colour when editable.
     */
    fun setEditEnabled(able: Boolean) {
        binding.metIp.isFocusable = able
        binding.metNetmask.isFocusable = able
        binding.metRouter.isFocusable = able
        binding.metIp.isFocusableInTouchMode = able
        binding.metNetmask.isFocusableInTouchMode = able
        binding.metRouter.isFocusableInTouchMode = able
        if (able) {
            binding.metIp.setPrimaryColor(ContextCompat.getColor(this,R.color.colorPrimary))
            binding.metNetmask.setPrimaryColor(ContextCompat.getColor(this,R.color.colorPrimary))
            binding.metRouter.setPrimaryColor(ContextCompat.getColor(this,R.color.colorPrimary))
        } else {
            binding.metIp.setPrimaryColor(ContextCompat.getColor(this,R.color.gray_third))
            binding.metNetmask.setPrimaryColor(ContextCompat.getColor(this,R.color.gray_third))
            binding.metRouter.setPrimaryColor(ContextCompat.getColor(this,R.color.gray_third))
        }
    }

}
