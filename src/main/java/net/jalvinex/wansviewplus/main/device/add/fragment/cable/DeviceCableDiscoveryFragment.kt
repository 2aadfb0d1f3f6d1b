/*
 * Scans for devices with DeviceScanner during pairing and lets the user pick one from a list.
 * onViewCreated shows a searching state and calls checkSearch, which runs up to five search rounds
 * in a coroutine. In each round, startSearch suspends until SearchResultCallback filters the
 * scanner's report and resumes it. Emitted lists go to SearchResultCollector, which switches
 * between the no-result view and the device list. Picking a device writes it into pairModel and
 * navigates on, and leaving the view stops the scanner and cancels the search job.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableDiscoveryBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.DiscoveryDeviceListAdapter
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration
import net.jalvinex.network2.model.bean.DeviceSearchBean
import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.DeviceScanner
import unnamed.ViewUtils

class DeviceCableDiscoveryFragment : NavBaseFragment() {
    /**
     * Assigned in onCreateView, and SearchResultCollector also reads it to switch the visible
     * views.
     */
    private lateinit var binding: FragmentDeviceCableDiscoveryBinding
    private var adapter: DiscoveryDeviceListAdapter? = null
    /**
     * Holds only the most recent checkSearch coroutine, so a re-search overwrites it and
     * stopSearch cancels only that one.
     */
    private var job: Job? = null
    /**
     * Created on the first search round, reused for every later round, and stopped in
     * onDestroyView.
     */
    private var deviceScanner: DeviceScanner? = null
    private var isSearch = true
    /**
     * Suspends until the SearchResultCallback installed here resumes it with the filtered list,
     * and each round installs a fresh callback bound to its own continuation.
     */
    private suspend fun startSearch() = suspendCancellableCoroutine<ArrayList<DeviceSearchBean>> {
        if (deviceScanner == null) {
            deviceScanner = DeviceScanner()
        }
        deviceScanner?.setCallback(SearchResultCallback(it))
    }

    private fun stopSearch() {
        isSearch = false
        // Cancelling the job also cancels a round suspended in startSearch, because
        // suspendCancellableCoroutine responds to cancellation.
        job?.cancel()
    }

    private fun checkSearch() {
        job = MainScope().launch {
            // Up to five search rounds; results are emitted once something is found or on the last round
            flow {
                // For example, if rounds 1 and 2 find nothing and round 3 finds two devices, round
                // 3 emits those two, rounds 4 and 5 still run and emit whenever they find any, and
                // round 5 emits even an empty list.
                for (i in 1..5) {
                    val devices = startSearch()
                    DebugLog.error(TAG, "局域网发现 ->发起一次搜索$i")
                    if (devices.size > 0 || i == 5) {
                        emit(devices)
                    }
                }
                delay(3000)
            }.flowOn(Dispatchers.Main).collect(SearchResultCollector(this@DeviceCableDiscoveryFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceCableDiscoveryBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both steps are needed here because the coroutine runs in its own MainScope rather than a
        // view-bound scope, so it would otherwise outlive the view.
        deviceScanner?.stop()
        stopSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same kit-pair flag configures the adapter and chooses the cable tip text.
        adapter = DiscoveryDeviceListAdapter(context, pairModel.isKitPair())
        if (pairModel.isKitPair()) {
            binding.tvConnectCableTip.setText(R.string.add_connect_cable_gateway_tips)
        }
        // The search bean and its device ID are stored in pairModel before navigating, so they are
        // set when the wait screen opens.
        adapter?.setOnSelectCallback {
            pairModel.deviceSearch = it
            pairModel.deviceId = it.deviceID
            findNavController().navigate(R.id.action_cableDiscovery_to_cableWait)
        }
        binding.rvDeviceList.adapter = adapter
        binding.rvDeviceList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(TimezoneDecoration(context))
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 200
            // With 200 ms fades and a delay fraction of 0.5, each row starts fading 100 ms after
            // the one before it.
            val layAnimationController = LayoutAnimationController(animation, 0.5f)
            layAnimationController.order = LayoutAnimationController.ORDER_NORMAL
            this.layoutAnimation = layAnimationController
        }
        binding.btnCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        // Re-search resets to the searching state and repeats the same steps as the first search
        // below.
        binding.btnResearch.setOnClickListener {
            ViewUtils.show(binding.llNoDevice)
            ViewUtils.hide(binding.rvDeviceList)
            ViewUtils.hide(binding.llNoFind)
            checkSearch()
            if (pairModel.isGatewayPair()) {
                pairModel.pairFindChildDevice()
            }
        }
        // Only the searching view is visible until the collector receives a result.
        ViewUtils.show(binding.llNoDevice)
        ViewUtils.hide(binding.rvDeviceList)
        ViewUtils.hide(binding.llNoFind)
        checkSearch()

        if (pairModel.isGatewayPair()) {
            pairModel.pairFindChildDevice()
        }
    }


    /**
     * Collection runs in the MainScope coroutine on the main thread, so it can change views
     * directly.
     */
    class SearchResultCollector(private val fragment: DeviceCableDiscoveryFragment) : FlowCollector<ArrayList<DeviceSearchBean>> {
        override suspend fun emit(value: ArrayList<DeviceSearchBean>) {
            renderResults(value)
        }

        private fun renderResults(list: ArrayList<DeviceSearchBean>) {
            // An empty list is emitted only by round five, so this branch shows the final
            // no-devices state.
            if (list.size == 0) {
                ViewUtils.hide(fragment.binding.llNoDevice)
                ViewUtils.hide(fragment.binding.rvDeviceList)
                ViewUtils.show(fragment.binding.llNoFind)
            } else {
                ViewUtils.hide(fragment.binding.llNoDevice)
                ViewUtils.hide(fragment.binding.llNoFind)
                ViewUtils.show(fragment.binding.rvDeviceList)
                fragment.adapter?.setData(list)
            }
        }
    }

    /**
     * Resumes the waiting round with the filtered list, and an empty scan resumes with an empty
     * list rather than leaving the round suspended.
     */
    class SearchResultCallback(private val continuation: CancellableContinuation<ArrayList<DeviceSearchBean>>) : DeviceScanner.ScanCallback2 {
        override fun onDevicesFound(list: List<DeviceSearchBean>) {
            ArrayList<DeviceSearchBean>().apply {
                if (list.size > 0) {
                    list.forEach {
                        // A device is kept only if it has a non-empty vendorCode and
                        // AppEnvironment.isDeviceIdForVendor accepts its deviceID for that vendor.
                        if (!TextUtils.isEmpty(it.vendorCode)) {
                            if (AppEnvironment.isDeviceIdForVendor(it.deviceID, it.vendorCode)) {
                                this.add(it)
                            }
                        }
                    }
                }
                continuation.resume(this)
            }
        }

    }
}
