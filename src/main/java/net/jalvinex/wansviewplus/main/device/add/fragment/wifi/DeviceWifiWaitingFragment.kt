package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.content.res.AssetManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceWifiWaitingBinding
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.add.view.PairRequestStageView
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import unnamed.ApiCallback
import unnamed.DebugLog
import unnamed.ImageLoader
import unnamed.PairingManager
import unnamed.ToastUtils

class DeviceWifiWaitingFragment : NavBaseFragment() {
    private val texts by lazy {
        ArrayList<String>()
    }
    private lateinit var binding: FragmentDeviceWifiWaitingBinding
    private var isSuccess = false
    private var isFail = false
    private var isOnlineSuccess = false
    private var isOnlineFail = false
    private lateinit var observerStep: Observer<PairStep>
    private lateinit var gatewayUrl: String

    private fun removeObserve() {
        if (pairModel.requestStep.hasObservers()) {
            pairModel.requestStep.removeObserver(observerStep)
        }
    }

    override fun onFinish() {
        super.onFinish()
        // The timer can finish after another path has already left pairWait; only act while this
        // destination is current.
        if (!isAdded || isDetached) {
            return
        }
        val controller = findNavController()
        if (controller.currentDestination?.id != R.id.pairWait) {
            return
        }
        removeObserve()
        PostHogManager.addDeviceFailEvent(
            pairModel.getDeviceVendor(),
            DeviceInfoDictionary.getProdNameByAddType(pairModel.deviceType),
            pairModel.deviceId, PostHogManager.mapSetupMode(pairModel.pairWay), "wait", "check bind time out"
        )
        // Online mode cancels the wifi check job, while pairing mode resets the pairing request.
        if (pairModel.isWifiOnline) {
            pairModel.pairRequest?.cancelLaunchJob()
            isOnlineFail = true
            safeNavigate(R.id.action_pairWait_to_onlineFail)
        } else {
            pairModel.pairRequest?.resetPairing()
            isFail = true
            safeNavigate(R.id.action_pairWait_to_wifiFail)
        }
    }

    override fun onResume() {
        super.onResume()
        val controller = findNavController()
        if (controller.currentDestination?.id != R.id.pairWait) {
            return
        }
        when {
            // A result flag stays set when this screen is still pairWait, meaning its navigation
            // did not take effect; it is replayed here on return and cleared first so it fires
            // only once.
            isSuccess -> {
                isSuccess = false
                safeNavigate(R.id.action_pairWait_to_pairSuccess)
            }
            isFail -> {
                isFail = false
                safeNavigate(R.id.action_pairWait_to_wifiFail)
            }
            isOnlineFail -> {
                isOnlineFail = false
                safeNavigate(R.id.action_pairWait_to_onlineFail)
            }
            isOnlineSuccess -> {
                isOnlineSuccess = false
                safeNavigate(R.id.action_pairWait_to_onlineSuccess)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        binding.tvTipOne.text = resources.getString(R.string.add_wait_time)
            .format(millisUntilFinished / 1000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = pairModel.addResources.wifiWait
        // wvc pairings always load the apng asset; other pairings fall back to the static image
        // when no apng name is set.
        if (pairModel.isEqualsWvcPair()) {
            val assetManager: AssetManager? = context?.assets
           var stream =  assetManager?.open("apng/"+config.apngName()+".png")
            ImageLoader.getInstance().loadBytesForFragment(this, stream?.readBytes(), binding.ivWait)
            stream?.close()

        } else if (TextUtils.isEmpty(config.apngName())) {
            binding.ivWait.setImageResource(config.imageRes())
        } else {
            val assetManager: AssetManager? = context?.assets
            var stream =  assetManager?.open("apng/${config.apngName()}.png")
            ImageLoader.getInstance().loadBytesForFragment(this, stream?.readBytes(), binding.ivWait)
            stream?.close()
        }
        if (pairModel.is4GPair()){
            texts.add(getString(R.string.add_wait_tip_4g_1))
            texts.add(getString(R.string.add_wait_tip_4g_2))
        }else{
            texts.add(getString(R.string.add_wait_tip_1))
            texts.add(getString(R.string.add_wait_tip_2))
            texts.add(getString(R.string.add_wait_tip_3))
            texts.add(getString(R.string.add_wait_tip_4))
        }
        binding.tvSecond.let {
            it.setTextList(texts)
            it.setTextStyle(14f, 5, ContextCompat.getColor(requireContext(), R.color.gray_third))
            it.setTextStillTime(3000)
            it.setAnimTime(500)
            it.startAnimation()
        }
        if (pairModel.isWifiOnline) {
            // One extra second lets the first tick, truncated by integer division, show the full
            // limit: 60999 ms / 1000 gives 60 in online mode and 120999 ms gives 120 otherwise.
            startTimeCount((60 + 1) * 1000L)
        } else {
            startTimeCount((120 + 1) * 1000L)
        }
        binding.psStage.setRequestStageCallback(object : PairRequestStageView.StageCallback {
            override fun onComplete() {
                if (!isAdded || isDetached) {return}
                // onStageCompleted touches the timer and navigation, so it is posted to the UI
                // thread.
                requireActivity().runOnUiThread {
                    onStageCompleted()
                }
            }
        })
        binding.psStage.setStage(1)
        observerStep = Observer<PairStep> {
            updatePairStage(it)
        }
        // observeForever is not tied to the view lifecycle, so removeObserve must run on timeout,
        // on completion and in onDestroyView, or updatePairStage would touch a destroyed binding.
        pairModel.requestStep.observeForever(observerStep)
        if (pairModel.isWifiOnline) {
            if (pairModel.pairRequest == null) {
                pairModel.pairRequest = PairingManager.create()
            }
            binding.psStage.setStage(2)
            //在这里连接checkWifi
            pairModel.pairRequest?.startWifiCheckLoop(pairModel.deviceId, pairModel.ssid) { isSuccess ->
                if (TextUtils.equals(isSuccess, "0")){return@startWifiCheckLoop}
                activity?.runOnUiThread {
                    handleWifiResult(isSuccess)
                }
            }
        } else {
            // The "fast" way runs gateway URL, then token, then fastBind before startRequest; a
            // gateway or bind failure goes to wifiFail.
            if (TextUtils.equals(pairModel.pairWay, "fast")) {
                getGatewayUrl()
            } else {
                startRequest()
            }
        }
        pairModel.speak(binding.tvTipTwo.text.toString())
    }

    private fun getGatewayUrl() {
        val unit = DeviceApiUnit(requireContext())
        unit.getDeviceGatewayUrl(pairModel.deviceId, object : ApiCallback<Any> {
            override fun onSuccess(result: Any?) {
                // A result that is not a String throws ClassCastException here.
                handleGatewayUrl(result as String)
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                if (!isAdded || view == null) {return}
                DebugLog.error(TAG, "失败了 ")
                doFail()
            }
        })
    }

    private fun handleGatewayUrl(result: String) {
        if (!isAdded || view == null) {return}
        DebugLog.error(TAG, "获取到的地址是：$result")
        gatewayUrl = result
        getToken()
    }

    private fun getToken() {
        if (view == null) {return}
        // The observer is added only once, so repeated getToken calls do not deliver the same
        // token to fastBind several times; it is scoped to viewLifecycleOwner.
        if (!pairModel.bindToken.hasObservers()) {
            pairModel.bindToken.observe(viewLifecycleOwner) {
                handleBindToken(it)
            }
        }
        pairModel.getToken(requireContext(), false)
    }

    private fun handleBindToken(it: String?) {
        // A null token is ignored and the flow waits for the timeout.
        if (it != null) {
            fastBind(it)
        }
    }

    private fun fastBind(it: String) {
        val unit = DeviceApiUnit(requireContext())
        unit.fastBind(gatewayUrl, pairModel.deviceId, it, callback = object : ApiCallback<Any> {
            override fun onSuccess(result: Any?) {
                DebugLog.error(TAG, "成功了 ")

                startRequest()
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                doFail()
            }
        })
    }

    private fun doFail() {
        if (!isAdded || isDetached) {return}
        val controller = findNavController()
        if (controller.currentDestination?.id != R.id.pairWait) {
            return
        }
        pairModel.pairRequest?.resetPairing()
        isFail = true
        safeNavigate(R.id.action_pairWait_to_wifiFail)
    }

    private fun startRequest() {
        pairModel.startPairRequest()

        // Bound devices get stage 2 from the CheckToken step instead.
        if (!pairModel.isBind) {
            binding.psStage.setStage(2)
        }
    }

    private fun handleWifiResult(isSuccess: String) {
        if (!isAdded || isDetached) {
            return
        }
        val controller = findNavController()
        if (controller.currentDestination?.id != R.id.pairWait) {
            return
        }
        // "1" only advances the stage view; navigation to onlineSuccess follows from the stage
        // callback in onStageCompleted.
        if (TextUtils.equals(isSuccess, "1")) {
            isOnlineSuccess = true
            binding.psStage.setStage(3)
        } else {
            //密码错误
            if (TextUtils.equals(isSuccess, "2")) {
                ToastUtils.showToast(getString(R.string.add_psw_error))
            } else if (TextUtils.equals(isSuccess, "3")) {
                ToastUtils.showToast(getString(R.string.add_ssid_not_found))
            } else {
                ToastUtils.showToast(getString(R.string.add_unkown_error))
            }
            isOnlineFail = true
            safeNavigate(R.id.action_pairWait_to_onlineFail)
        }
    }

    /**
     * Bound devices move to stage 2 on CheckToken and to stage 3 on DeviceUrl; unbound or wvc
     * pairings reach stage 3 only on DeviceInfo.
     */
    private fun updatePairStage(it: PairStep) {
        when (it) {
            PairStep.CheckToken -> {
                if (pairModel.isBind) {
                    binding.psStage.setStage(2)
                }
            }
            PairStep.DeviceUrl -> {
                if (pairModel.isBind) {
                    if (!pairModel.isEqualsWvcPair()) {
                        binding.psStage.setStage(3)
                    }
                }
            }
            PairStep.DeviceInfo -> {
                if (!pairModel.isBind || pairModel.isEqualsWvcPair()) {
                    binding.psStage.setStage(3)
                }
            }
            else -> {
            }
        }
    }

    private fun onStageCompleted() {
        if (!isAdded || isDetached) {
            return
        }
        val controller = findNavController()
        if (controller.currentDestination?.id != R.id.pairWait) {
            return
        }
        // Cancelled so onFinish cannot report a timeout after success.
        timeCount?.cancel()
        removeObserve()
        if (pairModel.isWifiOnline) {
            safeNavigate(R.id.action_pairWait_to_onlineSuccess)
        } else {
            isSuccess = true
            safeNavigate(R.id.action_pairWait_to_pairSuccess)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceWifiWaitingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObserve()
        // Only online mode stops its job with the view; a pairing request is left running.
        if (pairModel.isWifiOnline) {
            pairModel.pairRequest?.cancelLaunchJob()
        }
    }
}
