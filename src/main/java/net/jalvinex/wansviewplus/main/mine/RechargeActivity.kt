/*
 * Lets the user type or scan a SIM ICCID and posts it to a traffic-recharge endpoint, then either
 * opens the returned management web page or marks the field with an error. Each edit of the masked
 * field runs buttonCanClick, which gates the next button. A scan result from
 * AddDeviceQrScanActivity arrives through activityResultLauncher, fills the field and calls
 * checkIccid at once. checkIccid may re-post itself once with the account email, tracked by
 * emailRequestTime, and an AccountEmailEvent delivered by EventBus (registered in initData,
 * unregistered in onDestroy) re-runs it with an email.
 */
package net.jalvinex.wansviewplus.main.mine

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityRechargeBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceQrScanActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail.Set4GEmailFailActivity
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity
import net.jalvinex.wansviewplus.support.core.bean.RechargeBean
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import unnamed.AppEnvironment
import unnamed.ApiEndpoints2
import unnamed.BindEmailDialog
import unnamed.CloudFragmentFactory
import unnamed.AccountEmailEvent
import unnamed.LanguageManager
import unnamed.MaskTransformationMethod
import unnamed.PermissionUtils
import unnamed.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.HttpResponse

class RechargeActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityRechargeBinding
    private var isChinaAccount = false
    /**
     * Counts automatic email retries: a call without email resets it to 0, and it goes to 1 just
     * before the single retry, so a second reply that still lacks code 10000 is not retried again.
     */
    private var emailRequestTime = 0
    /**
     * Holds the ICCID from the last scan result; a typed ICCID is read straight from the field
     * instead.
     */
    private var iccid: String? = null
    /**
     * Only RESULT_OK with a non-empty "iccid" extra fills the field and starts the lookup without
     * waiting for the next button.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            iccid = data?.getStringExtra("iccid")
            if (!TextUtils.isEmpty(iccid)) {
                binding.metIccid.setText(iccid)
                // Counterpart of the true call that buttonCanClick makes when the field is
                // emptied.
                binding.metIccid.setFloatingLabelAlpha(false)
                // setText has already fired the TextWatcher, so the button state is current before
                // the request goes out.
                checkIccid()
            }
        }
    }

    // Enabled only for text starting with "89" and 19 or 20 characters long
    private fun buttonCanClick() {
        val length = binding.metIccid.getText().toString().length
        if (length == 0)
            binding.metIccid.setFloatingLabelAlpha(true)
        // The condition reads !(empty || not starting with "89" || (length != 19 && length !=
        // 20)); for example, a 20-character entry starting with "89" enables the button, while 21
        // characters, or 19 that start with "88", disable it.
        binding.btnNext.setEnabled(
            !(TextUtils.isEmpty(binding.metIccid.getText()
                .toString()) || !binding.metIccid.getText().toString()
                .startsWith("89") || (binding.metIccid.getText()
                .toString().length != 19) && binding.metIccid.getText().toString().length != 20)
        )
    }

    /**
     * email defaults to empty, so a plain call counts as a first attempt and resets the retry
     * counter.
     */
    private fun checkIccid(email: String? = "") {
        progressDialogManager.showDialog(TAG, this)
        val iccId = binding.metIccid.getText().toString()
        val jsonObject = JSONObject()
        jsonObject.put("iccid", iccId)
        if (!TextUtils.isEmpty(email)) {
            jsonObject.put("email", email)
        } else {
            emailRequestTime = 0
        }
        // This is the empty string when no cached device holds this ICCID in either SIM slot.
        jsonObject.put("deviceId", getDeviceId(iccId))
        RepoHttp.newPostRequest(ApiEndpoints2.trafficIccidRechargeUrl()).tag(this)
            .body(AppEnvironment.buildRequestBody(jsonObject, null))
            .execute(object : JsonCallback<ResponseBean<RechargeBean>>() {
                override fun onError(response: HttpResponse<ResponseBean<RechargeBean>>?) {
                    super.onError(response)
                    // The progress dialog is dismissed on both the error and success paths, so it
                    // never stays open after a reply.
                    progressDialogManager.dismissDialog(TAG, 1)
                    ToastUtils.showError(response?.message())
                }

                override fun onSuccess(response: HttpResponse<ResponseBean<RechargeBean>>?) {
                    progressDialogManager.dismissDialog(TAG, 1)
                    // A null body or a failed cast yields null, and then nothing happens beyond
                    // dismissing the dialog.
                    val responseBean =
                        response?.body() as? ResponseBean<RechargeBean>
                    if (responseBean != null && responseBean.isSuccess) {
                        // Only an "eiot" card with no web URL takes the email path; every other
                        // successful reply goes straight to the URL check below.
                        if (TextUtils.equals(
                                responseBean.result.supplier,
                                "eiot"
                            ) && TextUtils.isEmpty(
                                responseBean.result.webMgtUrl
                            )
                        ) {
                            val error = responseBean.result.error
                            // code is null when the result carries no error.
                            val code = error?.getValue("code")
                            val currentAccountInfo = AccountManager.getCurrentAccountInfo()
                            val email = currentAccountInfo?.email
                            // With no email on the account, the user is asked to bind one and this
                            // response is dropped. A later AccountEmailEvent re-runs the lookup with the
                            // email.
                            if (TextUtils.isEmpty(email)) {
                                if (TextUtils.isEmpty(email)) {
                                    showBindEmailDialog()
                                } else {
                                    startActivity(
                                        Intent(
                                            this@RechargeActivity,
                                            Set4GEmailFailActivity::class.java
                                        )
                                    )
                                }
                                return
                            }
                            // Worked case: the first reply has a code other than "10000" with the
                            // counter at 0, so the counter becomes 1 and the request is re-sent
                            // with the account email. If that reply also lacks "10000", the
                            // counter is already 1, so control falls through and the still-empty
                            // URL shows the unofficial-card error.
                            if (!TextUtils.equals(
                                    code,
                                    "10000"
                                ) && emailRequestTime == 0
                            ) {
                                emailRequestTime++
                                checkIccid(email)
                                return
                            }
                        }
                        // An empty URL means there is no page to open, so the field shows an error
                        // instead of navigating.
                        if (TextUtils.isEmpty(
                                responseBean.result
                                    .webMgtUrl
                            )
                        ) {
                            binding.metIccid.setError(getString(R.string.me_unofficial_card_tips))

                        } else {
                            // The !! holds because this branch runs only when webMgtUrl is
                            // non-empty.
                            CloudFragmentFactory.openWebPage(
                                this@RechargeActivity,
                                responseBean.result
                                    .webMgtUrl!!, "", false
                            )
                        }
                    }
                }
            })
    }

    /**
     * Walks the cached devices in order and returns the first one whose iccid1 or iccid2 equals
     * iccId, with a null deviceId mapped to the empty string.
     */
    private fun getDeviceId(iccId: String): String {
        val cameraList =
            MainApplication.getApplication().getDeviceCache().getDevices()
        cameraList.forEach {
            if (TextUtils.equals(
                    it.simsConfig?.iccid1,
                    iccId
                ) || TextUtils.equals(
                    it.simsConfig?.iccid2,
                    iccId
                ) ) {
                return it.deviceId ?: ""
            }
        }
        return ""
    }

    private fun showBindEmailDialog() {
        val bindEmailDialog = BindEmailDialog(this)
        // Only confirm acts, by opening BoundEmailActivity; cancel leaves the screen unchanged.
        bindEmailDialog.setListener(object : BindEmailDialog.Listener {
            override fun onConfirm() {
                BoundEmailActivity.start(this@RechargeActivity)
            }

            override fun cancel() {
            }
        })
        bindEmailDialog.show()
    }

    private fun showCameraDialog() {
        // The dialog appears only when camera permission is missing and both the region check and
        // the language check pass. Otherwise the scanner is launched directly, without going
        // through checkPermissions.
        if (!PermissionUtils.hasPermission(
                this, Manifest.permission.CAMERA
            ) && AppEnvironment.isChinaRegion() && LanguageManager.isChinese()
        ) {
            // Its positive button runs startScan; the negative button only closes the dialog.
            MaterialAlertDialogBuilder(this)
                .setTitle("申请打开摄像机")
                .setMessage("为了方便你快速输入设备序列号或ICCID号，请允许摄像权限的申请")
                .setPositiveButton(R.string.common_ok) { dialog: DialogInterface?, which: Int ->
                    startScan()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        } else {
            val intent = Intent(this, AddDeviceQrScanActivity::class.java)
            // startScan sets the same extra, and both launches return through
            // activityResultLauncher.
            intent.putExtra("is4gRecharge", true)
            activityResultLauncher.launch(intent)
        }
    }

    private fun startScan() {
        // Asks for the camera permission before the scanner is launched; the scanner opens only in
        // onGranted.
        checkPermissions(
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionBaseActivity.PermissionCallback {
                override fun onGranted() {
                    val intent = Intent(this@RechargeActivity, AddDeviceQrScanActivity::class.java)
                    intent.putExtra("is4gRecharge", true)
                    activityResultLauncher.launch(intent)
                }

                override fun onDenied(alwaysDenied: Boolean) {
                    ToastUtils.show(R.string.permission_denied)
                    // Only a permanent denial calls toAppDetailSetting; a one-off denial just
                    // shows the toast.
                    if (alwaysDenied) {
                        toAppDetailSetting()
                    }
                }
            })
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // Pairs with the unregister call in onDestroy; receiveEmail gets events only while
        // registered.
        EventBus.getDefault().register(this)
        isChinaAccount = AccountManager.isChinaAccount()
        binding.tv4gTips.setText(R.string.me_recharge_4g_tips)
        binding.btnNext.setOnClickListener { checkIccid() }
        // The mask changes only how the text is displayed; the length checks and the request read
        // the real text from getText.
        binding.metIccid.setTransformationMethod(MaskTransformationMethod())
        binding.metIccid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including the setText made from a scan result.
                buttonCanClick()
            }
        })
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.me_recharge_4g)
        toolbar.setRightImg(R.drawable.ic_scan)
    }

    override fun onClickView(v: View?) {
        super.onClickView(v)
        if (v != null) {
            // Only the fl_right view opens the scan path; every click is passed to the base
            // handler first.
            if (v.id == R.id.fl_right) {
                showCameraDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun receiveEmail(emailEvent: AccountEmailEvent) {
        val email = emailEvent.email
        // An empty email is ignored, so an event without an address never sends a request.
        if (email.length > 0) {
            checkIccid(email)
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // Inflates with the activity's own layoutInflater rather than the inflater passed in;
        // every other member reads views through this binding.
        binding = ActivityRechargeBinding.inflate(layoutInflater)
        return binding.root
    }
}
