/*
 * Runs the waiting stage of cable pairing. It requests a bind token, binds the device through a
 * DeviceScanner, and then starts the pair request while a PairRequestStageView shows the progress.
 * Three things can end the stage: a countdown finishing, the scanner timing out, or a bind error.
 * Each of these leads to doFail, which navigates only once, to the success screen if binding
 * already happened and to the fail screen otherwise. isSuccess and isFail keep the result so that
 * onResume can repeat the navigation if this fragment is still the current destination.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableWaitBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.add.view.PairRequestStageView
import net.jalvinex.network2.model.bean.DeviceBindBean
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.DeviceScanner
import unnamed.ImageLoader

class DeviceCableWaitFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceCableWaitBinding
    private lateinit var observerStep: Observer<PairStep>
    /**
     * Counts calls to doFail so that only the first call does anything.
     */
    private var count = 0
    private var isSuccess = false
    private var isFail = false
    /**
     * Set once the scanner reports a successful bind, so a later timeout is treated as success.
     */
    private var hasBind : Boolean = false
    private lateinit var cableConnectionUnit: DeviceScanner



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceCableWaitBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObserve()
        // Releases the scanner created in onViewCreated; the bind callbacks can still run after
        // the view is gone.
        cableConnectionUnit.release()
    }

    override fun onFinish() {
        super.onFinish()
        // The countdown has run out, so pairing is reset and marked as timed out before the fail
        // handling runs.
        pairModel.pairRequest?.resetPairing()
        pairModel.isTimeFinish = true
        doFail()
    }

    /**
     * 失败处理
     */
    internal fun doFail() {
        if (count < 1) {
            count++
            if (!isAdded || isDetached) return
            // Navigation happens only while cableWait is the current destination, so a late call
            // after leaving the screen does nothing.
            val id = findNavController().currentDestination?.id
            if (id == R.id.cableWait) {

                // The countdown and step observer are stopped first, so neither can start a second
                // navigation.
                timeCount?.cancel()
                removeObserve()
                //这里会出现一种情况 就是配对超时了，但是设备上已经有了绑定信息 所以加入绑定顺序超时逻辑。哪个超时就显示哪个页面

                if(hasBind){
                    isSuccess = true
                    safeNavigate(R.id.action_cableWait_to_pairSuccess)
                }else{
                    PostHogManager.addDeviceFailEvent(
                        pairModel.getDeviceVendor(),
                        DeviceInfoDictionary.getProdNameByAddType(pairModel.deviceType),
                        pairModel.deviceId,
                        "cable",
                        "wait",
                        "check bind time out"
                    )
                    isFail = true
                    safeNavigate(R.id.action_cableWait_to_cableFail)
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        findNavController().currentDestination?.let {
            if (it.id == R.id.cableWait) {
                // Each flag is cleared before navigating, so a result is replayed at most once per
                // resume.
                if (isSuccess) {
                    isSuccess = false
                    safeNavigate(R.id.action_cableWait_to_pairSuccess)
                } else if (isFail) {
                    isFail = false
                    safeNavigate(R.id.action_cableWait_to_cableFail)
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        super.onTick(millisUntilFinished)
        // Integer division turns milliseconds into whole seconds; for example, 121000 shows 121
        // and 59999 shows 59.
        binding.tvTipOne.text = String.format(resources.getString(R.string.add_wait_time), millisUntilFinished / 1000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载动画
        val resources = pairModel.addResources.cableWait
        // Pairs that isEqualsWvcPair accepts always load the APNG asset. Other pairs use the
        // static image when no animation name is set.
        if (pairModel.isEqualsWvcPair()) {
            val stream = context?.assets?.open("apng/${resources.getAnimName()}.png")
            ImageLoader.getInstance().loadBytesForFragment(this, stream?.readBytes(), binding.ivWait)
            stream?.close()
        } else {
            if (TextUtils.isEmpty(resources.getAnimName())){
                binding.ivWait.setImageResource(resources.getImageRes())
            }else{
                val stream = context?.assets?.open("apng/${resources.getAnimName()}.png")
                ImageLoader.getInstance().loadBytesForFragment(this, stream?.readBytes(), binding.ivWait)
                stream?.close()
            }
        }

        // A new scanner is created each time the view is created; onDestroyView releases it.
        cableConnectionUnit = DeviceScanner()
        // 设置120秒超时
        cableConnectionUnit.setTimeout(120000)

        // The stage view calls onComplete when it finishes, and that is the success path.
        binding.psStage.setRequestStageCallback(object : PairRequestStageView.StageCallback {
            override fun onComplete() {
                if (!isAdded || isDetached) return
                val id = findNavController().currentDestination?.id
                if (id == R.id.cableWait) {
                    timeCount?.cancel()
                    removeObserve()
                    isSuccess = true
                    safeNavigate(R.id.action_cableWait_to_pairSuccess)
                }
            }
        })

        // 设置第一个进度成功
        binding.psStage.setStage(1)
        // This countdown ends one second after the scanner's 120-second timeout.
        startTimeCount(121000L)

        pairModel.speak(binding.tvTipTwo.text.toString())

        // Binding starts only once a non-empty token arrives through observeToken.
        observeToken()

    }

    /**
     * 启动绑定
     */
    private fun startBind() {

        val deviceSearch = pairModel.deviceSearch
        // If no device was found by search, empty byte arrays are sent for the IP and ID.
        val ip = deviceSearch?.szIpAddr ?: ByteArray(0)
        val mac = deviceSearch?.dwDeviceID ?: ByteArray(0)
        val value = pairModel.bindToken.value
        val token = value?.toByteArray(Charsets.UTF_8)
        val countryCode = MainApplication.getApplication().deviceCountry.toByteArray(Charsets.UTF_8)

        cableConnectionUnit.bind(ip,mac,token,countryCode,object : DeviceScanner.BindCallback{
            override fun onTimeout() {
                DebugLog.error(
                    TAG, "overTime " +
                            "-----当前超时了"
                )
                //超时了
                lifecycleScope.launchWhenResumed {
                    // launchWhenResumed holds doFail until the fragment is resumed, so it does not
                    // navigate while in the background.
                    doFail()
                }

            }

            override fun onBindResult(bean: DeviceBindBean?) {
                // A null bean fails this check as well, so it takes the fail path.
                if (bean?.nErrorCode == 0) {
                    // View updates are posted to the UI thread, and nothing happens if the
                    // fragment is no longer attached.
                    activity?.runOnUiThread {
                        if (!isAdded || isDetached) return@runOnUiThread
                        binding.psStage.setStage(2)
                        //设置绑定顺序完成
                        hasBind = true
                        // Token observers are removed before the value is cleared, so the cleared
                        // token cannot reach onBindTokenChanged and start another bind.
                        pairModel.bindToken.removeObservers(viewLifecycleOwner)
                        pairModel.bindToken.value = ""
                        observeStage()
                        // The step observer is registered before the pair request starts, so step
                        // changes from that request are seen.
                        pairModel.startPairRequest()
                    }
                } else {
                    lifecycleScope.launchWhenResumed {
                        doFail()
                    }
                }
            }
        })


    }

    /**
     * 手动触发
     */
    private fun observeStage() {
        observerStep = Observer {
            onPairStepChanged(it)
        }
        // If requestStep already has an active observer, this observer is not added.
        if (!pairModel.requestStep.hasActiveObservers()) {
            pairModel.requestStep.observe(viewLifecycleOwner, observerStep)
        }
    }

    private fun removeObserve() {
        // The observer is removed only when the LiveData reports any observers.
        if (pairModel.requestStep.hasObservers()) {
            pairModel.requestStep.removeObserver(observerStep)
        }
    }

    /**
     * 处理对应的状态
     */
    private fun onPairStepChanged(pairStep: PairStep) {
        // Stage 3 is reached through DeviceUrl when the device is bound and the app is not the
        // main brand. In the other cases it is reached through DeviceInfo. The two conditions are
        // complements, so exactly one of these steps advances the stage, and any other step is
        // ignored.
        if (pairStep == PairStep.DeviceUrl) {
            if (pairModel.isBind && !AppEnvironment.isMainBrand()) {
                binding.psStage.setStage(3)
            }
            return
        }
        if (pairStep == PairStep.DeviceInfo) {
            if (!pairModel.isBind || AppEnvironment.isMainBrand()) {
                binding.psStage.setStage(3)
            }
            return
        }
    }

    /**
     * 手动获取到token之后 拿token开绑
     */
    private fun observeToken() {

        val observer = Observer<String> {
            onBindTokenChanged(it)
        }
        // Because the observer is tied to viewLifecycleOwner, it is removed automatically when the
        // view is destroyed.
        pairModel.bindToken.observe(viewLifecycleOwner, observer)
        context?.let {
            pairModel.getToken(it, false)
        }
    }

    private fun onBindTokenChanged(token: String?) {
        // Empty or null tokens are ignored, including the empty value written after a successful
        // bind.
        if (!TextUtils.isEmpty(token)) {
            startBind()
        }
    }
}
