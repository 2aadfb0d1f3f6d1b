/*
 * Shows the SIM cards of one camera in a tabbed pager, one page per card, and lets the user switch
 * which card is enabled. initData reads the camera from the application's device cache and turns
 * its simsConfig into a SimsBean list with initListSims. It then wires the adapter callbacks and
 * tab titles to that list. Selecting a tab fetches that card's iccid detail once. Enabling a card
 * may first show the unavailable dialog, then sends controlSims, writes the new enable flags into
 * both the cache and the list, and shows the switch dialog. List positions map to card 1 or card 2
 * through isCard2, because card 2 sits at position 0 when card 1 has no iccid.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.IccidDetailBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySimsConfigBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.SimsConfigAdapter
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.SimsBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil
import unnamed.ApiCallback
import unnamed.CloudFragmentFactory
import unnamed.SimsSwitchDialog
import unnamed.SimsUnavailableDialog
import unnamed.TabLayoutHelper
import unnamed.ToastUtils

class SimsConfigActivity : BaseTittleActivity() {
    private lateinit var binding: ActivitySimsConfigBinding
    lateinit var deviceId: String
    lateinit var camera: Camera
    lateinit var data: ArrayList<SimsBean>
    lateinit var deviceApiUnit: DeviceApiUnit
    lateinit var simsConfigAdapter: SimsConfigAdapter
    private var simsSwitchDialog: SimsSwitchDialog? = null
    private var unavailableDialog: SimsUnavailableDialog? = null
    /**
     * Set once the unavailable dialog has been shown for position 0. After that, enabling that
     * position goes straight to simsControl even when flowStatus is 2.
     */
    private var isSim1Show = false
    private var isSim2Show = false
    /**
     * True after the detail fetch for position 0 succeeds, so later tab selections skip it. A
     * failed fetch leaves it false, so the next selection retries.
     */
    private var card1Detail = false
    private var card2Detail = false
    /**
     * Coroutine started by startLoop; onDestroy cancels it so polling stops with the activity.
     */
    private var job: Job? = null
    lateinit var iccid: String

    companion object {
        /**
         * initData reads the deviceId extra with !!, so the activity must be launched with it, as
         * start does.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, SimsConfigActivity::class.java)
            intent.putExtra("deviceId", id)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId")!!
        // All later reads use this cached instance, and updateAdapter writes the new enable flags
        // back into its simsConfig.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId)
        data = arrayListOf()
        // Must run before the adapter is built, because the adapter receives this same list and
        // later refreshes rely on it being mutated in place.
        initListSims()
        deviceApiUnit = DeviceApiUnit(this)
        val context = binding.vpViewPager.context
        // Card control is passed to the adapter as enabled only when the capability string is
        // exactly "1".
        val simsCtrl = TextUtils.equals(camera.capability.simsCtrl, "1")
        simsConfigAdapter = SimsConfigAdapter(context, data, simsCtrl)
        binding.vpViewPager.adapter = simsConfigAdapter
        simsConfigAdapter.onSimsItemBack = (object : SimsConfigAdapter.OnSimsItemBackListener {
            override fun onGoWebClick(bean: SimsBean) {
                // When webMgtUrlVerify is set, the card's iccid is remembered and a recharge check
                // runs instead of opening webMgtUrl directly.
                if (bean.webMgtUrlVerify) {
                    iccid = bean.iccid
                    RechargeDataCheckUtil.checkRecharge(this@SimsConfigActivity, deviceId, iccid)
                } else {
                    CloudFragmentFactory.openWebPage(
                        this@SimsConfigActivity,
                        bean.webMgtUrl,
                        "",
                        false
                    )
                }
            }

            override fun onSimEnableClick(position: Int) {
                if (camera.isOffline) {
                    ToastUtils.show(R.string.play_msg_offline)
                } else {
                    when(position){
                        0 -> {
                            // The first enable click on a card whose fetched flowStatus is 2 goes
                            // through showUnavailableDialog. Later clicks, once isSim1Show is set,
                            // call simsControl directly.
                            if (!isSim1Show && (simsConfigAdapter.list[0] as SimsBean).flowStatus == 2) {
                                showUnavailableDialog(position)
                            } else {
                                simsControl(position)
                            }
                        }
                        1 -> {
                            if (!isSim2Show && (simsConfigAdapter.list[1] as SimsBean).flowStatus == 2) {
                                showUnavailableDialog(position)
                            } else {
                                simsControl(position)
                            }
                        }
                    }
                }

            }
        })
        // The third argument turns off automatic refresh. Titles follow the page position only,
        // not which card the page holds.
        TabLayoutMediator(binding.tlTitle, binding.vpViewPager, false,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                if (position == 0) {
                    tab.text = getString(R.string.set_sim_card_1)
                } else {
                    tab.text = getString(R.string.set_sim_card_2)
                }
            }).attach()
        // Runs on every tab selection; getIccidDetailInfo's cardNDetail flags keep a card from
        // being fetched twice.
        TabLayoutHelper.addTabListener(binding.tlTitle) { iu ->
            iu.onTabSelected {
                getIccidDetailInfo(it.position)
            }
        }
        // The first page is fetched explicitly at start.
        getIccidDetailInfo(0)
        // A single entry, whether a real card or the blank placeholder, hides the tab strip.
        if (data.size == 1) binding.tlTitle.visibility = View.GONE
    }

    private fun getIccidDetailInfo(position: Int) {

        // Position 0 checks the supplier of the card actually shown there. For example, if iccid1
        // is empty and supplier2 is "A", isCard2(0) is true, so supplier2 is checked and card 2's
        // supplier and iccid are sent. An empty supplier skips the fetch entirely.
        val showDetail = when (position) {
            0 -> !TextUtils.isEmpty(if (isCard2(0)) camera.simsConfig.supplier2 else camera.simsConfig.supplier1) && !card1Detail
            1 -> !TextUtils.isEmpty(camera.simsConfig.supplier2) && !card2Detail
            else -> true
        }
        if (showDetail) {
            progressDialogManager.showDialog(TAG, this)
            deviceApiUnit.fetchIccidDetail(
                camera.gatewayUrl,
                camera.deviceId,
                if (!isCard2(position)) camera.simsConfig.supplier1 else camera.simsConfig.supplier2,
                if (!isCard2(position)) camera.simsConfig.iccid1 else camera.simsConfig.iccid2,
                object : ApiCallback<IccidDetailBean> {
                    override fun onSuccess(result: IccidDetailBean) {
                        if (position == 0) {
                            card1Detail = true
                        } else if (position == 1) {
                            card2Detail = true
                        }
                        progressDialogManager.dismissDialog(TAG, 1)
                        // Only flowStatus and onlineStatus are copied onto the page's bean; the
                        // rest of the list is unchanged before the adapter refresh.
                        data[position].flowStatus = result.flowStatus
                        data[position].onlineStatus = result.onlineStatus
                        simsConfigAdapter.upData(data)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        progressDialogManager.dismissDialog(TAG, 1)
                        ToastUtils.showText(msg)
                    }

                })
        }
    }


    fun showSwitchDialog() {
        if (simsSwitchDialog == null) {
            simsSwitchDialog = SimsSwitchDialog(this)
        }
        simsSwitchDialog?.show()
    }

    fun showUnavailableDialog(position: Int) {
        when (position) {
            0 -> {
                // A non-empty carrier for the card shown at position 0 skips the dialog and
                // enables the card at once.
                if (!TextUtils.isEmpty(if (isCard2(0)) camera.simsConfig.carrier2 else camera.simsConfig.carrier1)) { simsControl(position); return }
                if (isSim1Show) return
                // The flag is set before the dialog opens, so this dialog appears at most once per
                // position for this activity instance.
                if (!isSim1Show) isSim1Show = true
            }

            1 -> {
                if (!TextUtils.isEmpty(camera.simsConfig.carrier2)) { simsControl(position); return }
                if (isSim2Show) return
                if (!isSim2Show) isSim2Show = true
            }
        }

        // Created lazily and reused for both positions.
        if (unavailableDialog == null) unavailableDialog = SimsUnavailableDialog(this)

        unavailableDialog!!.show()
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        binding = ActivitySimsConfigBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.set_4g_iot_card)
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    /**
     * Returns true for any position other than 0, or for position 0 when card 1 has no iccid. With
     * iccid1 empty, the single page at 0 holds card 2, so isCard2(0) is true.
     */
    private fun isCard2(position: Int) = position != 0 || TextUtils.isEmpty(camera.simsConfig.iccid1)

    /**
     * Rebuilds the list from the cached simsConfig. Card 1 comes first when it has an iccid.
     */
    private fun initListSims() {
        data.clear()
        if (!TextUtils.isEmpty(camera.simsConfig.iccid1)) {
            val sims = SimsBean()
            sims.iccid = camera.simsConfig.iccid1
            sims.carrier = camera.simsConfig.carrier1
            sims.status = camera.simsConfig.status1
            sims.supplier = camera.simsConfig.supplier1
            sims.enable = camera.simsConfig.enable1
            sims.networkMode = camera.simsConfig.networkMode1
            sims.webMgtUrl = camera.simsConfig.webMgtUrl1
            sims.webMgtUrlVerify = camera.simsConfig.webMgtUrlVerify1
            sims.tag = camera.simsConfig.tag1
            sims.src = camera.simsConfig.src1
            // Both cards get the same signal values, read from the camera's networkConfig.
            sims.cellularSignal = camera.networkConfig.cellularSignal
            sims.cellularRssi = camera.networkConfig.cellularRssi
            data.add(sims)
        }
        if (!TextUtils.isEmpty(camera.simsConfig.iccid2)) {
            val sims = SimsBean()
            sims.iccid = camera.simsConfig.iccid2
            sims.carrier = camera.simsConfig.carrier2
            sims.status = camera.simsConfig.status2
            sims.supplier = camera.simsConfig.supplier2
            sims.enable = camera.simsConfig.enable2
            sims.networkMode = camera.simsConfig.networkMode2
            sims.webMgtUrl = camera.simsConfig.webMgtUrl2
            sims.webMgtUrlVerify = camera.simsConfig.webMgtUrlVerify2
            sims.tag = camera.simsConfig.tag2
            sims.src = camera.simsConfig.src2
            sims.cellularSignal = camera.networkConfig.cellularSignal
            sims.cellularRssi = camera.networkConfig.cellularRssi

            // A second card without a source is only shown when there is no first card
            if (TextUtils.isEmpty(sims.src)) {
                if (data.isEmpty()) data.add(sims)
            } else {
                data.add(sims)
            }
        }
        // The placeholder keeps the pager at one page when neither card has an iccid.
        if (data.isEmpty()) {
            data.add(SimsBean())
        }
    }

    /**
     * Exactly one card ends up enabled: the card shown at the position is enabled, card 1 or
     * card 2. Both iccids are always sent.
     */
    fun simsControl(position: Int) {
        var sims1Enable: String
        var sims2Enable: String
        when {
            !isCard2(position) -> {
                sims1Enable = "1"
                sims2Enable = "0"
            }

            else -> {
                sims1Enable = "0"
                sims2Enable = "1"
            }
        }
        // Progress is shown until the callback runs. A failure only dismisses it, leaving the
        // cache and list unchanged.
        progressDialogManager.showDialog(TAG, this)
        deviceApiUnit.controlSims(
            camera.gatewayUrl,
            camera.deviceId,
            camera.simsConfig.iccid1,
            sims1Enable,
            camera.simsConfig.iccid2,
            sims2Enable,
            object : ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    progressDialogManager.dismissDialog(TAG, 1)
                    // The cache and list are updated from the requested position on success,
                    // without re-reading the device.
                    updateAdapter(position)
                    showSwitchDialog()
                }

                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dismissDialog(TAG, 1)
                }

            })
    }

    /**
     * The first check waits 3 seconds. The loop has no attempt limit and ends only on a true
     * result or when the job is cancelled, for example in onDestroy.
     */
    fun startLoop(position: Int) {
        // Poll every 3 seconds until the selected card reports as enabled
        job = MainScope().launch {
            withContext(Dispatchers.IO) {
                delay(3000)
                var result: Boolean = getDeviceInfo(position)
                while (!result) {
                    delay(3000)
                    result = getDeviceInfo(position)
                }
                // initListSims rebuilds from the cached camera.simsConfig, not from the polled
                // result, so the refreshed list reflects what updateAdapter wrote.
                runOnUiThread(Runnable {
                    initListSims()
                    simsConfigAdapter.upData(data)
                    progressDialogManager.dismissDialog(TAG, 1)
                })
                job?.cancel()
            }
        }
    }

    /**
     * Turns the callback into a suspend call. Every callback path resumes once with a boolean, and
     * failures, an empty info list or a missing simsConfig all give false, so a polling caller
     * keeps retrying. Here position selects enable1 or enable2 directly, without isCard2.
     */
    suspend fun getDeviceInfo(position: Int) = suspendCancellableCoroutine<Boolean> { c ->
        deviceApiUnit.fetchDeviceInfos(
            camera.gatewayUrl,
            arrayListOf(deviceId),
            object : ApiCallback<DevicesInfosBean> {
                override fun onSuccess(result: DevicesInfosBean?) {
                    val list = result?.infos
                    if (!list.isNullOrEmpty()) {
                        val deviceInfoBean = list[0]
                        val simCfg = deviceInfoBean.info.simsConfig
                        if (simCfg != null) {
                            when (position) {
                                0 -> c.resume(simCfg.enable1 == 1)
                                1 -> c.resume(simCfg.enable2 == 1)
                                else -> c.resume(false)
                            }
                        } else {
                            c.resume(false)
                        }
                    } else {
                        c.resume(false)
                    }

                }

                override fun onFail(code: Int, msg: String?) {
                    c.resume(false)
                }

            })
    }

    /**
     * Writes the camera cache and the list together so they stay consistent. data[1] is written
     * only when the list holds two entries.
     */
    fun updateAdapter(position: Int) {
        when (position) {
            0 -> {
                // The enable flags of the card shown at position 0 are written. With iccid1 empty,
                // isCard2(0) is true, so enable1 becomes 0 and enable2 becomes 1, while data[0] is
                // still marked enabled.
                camera.simsConfig.enable1 = if (isCard2(0)) 0 else 1
                camera.simsConfig.enable2 = if (isCard2(0)) 1 else 0
                data[0].enable = 1
                if (data.size > 1) data[1].enable = 0
            }

            1 -> {
                // Position 1 can only be card 2, so the flags are fixed.
                camera.simsConfig.enable1 = 0
                camera.simsConfig.enable2 = 1
                data[0].enable = 0
                // Position 1 exists only when the list holds two entries, so data[1] is present
                // here.
                data[1].enable = 1
            }

            else -> {}
        }
        simsConfigAdapter.upData(data)
    }
}
