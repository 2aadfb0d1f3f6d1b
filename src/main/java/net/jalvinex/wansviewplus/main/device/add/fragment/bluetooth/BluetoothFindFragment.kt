/*
 * Runs the Bluetooth step of adding a device. It starts a scan through the activity-scoped
 * BluetoothScanModel, watches its view states and switches the screen between the searching,
 * found-device and failure layouts. Scan results are filtered against the device type that
 * pairModel expects before they are listed. Requests to turn on Bluetooth or location go through a
 * StartResultLifecycleObserver created in onCreate, and a successful result restarts the scan.
 * Tapping a device registers a BleConnectionManager listener and connects; once the device is
 * ready, its Wi-Fi details are copied into pairModel and the app navigates to Wi-Fi setup.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentBluetoothFindBinding
import net.jalvinex.wansviewplus.main.device.adapter.BluetoothScanAdapter
import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo
import net.jalvinex.wansviewplus.main.device.add.config.StartResultLifecycleObserver
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.add.model.BluetoothScanModel
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import unnamed.AppEnvironment
import unnamed.BleConnectionManager
import unnamed.BluetoothViewState
import unnamed.MainThreadRunner
import unnamed.BluetoothPermissionDialog
import unnamed.debug
import unnamed.done
import unnamed.ViewUtils

//蓝牙设备搜索
class BluetoothFindFragment : NavBaseFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this scan model and
     * its state.
     */
    private val scanModel by activityViewModels<BluetoothScanModel>()
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding: FragmentBluetoothFindBinding

    /**
     * 打开蓝牙或者位置 回调
     */
    private lateinit var startResultLifecycleObserver: StartResultLifecycleObserver

    /**
     * Set in initBluetoothView, which onViewCreated calls before it starts observing states, so
     * scanEnd and showSearchSuccess always find it initialised.
     */
    private lateinit var scanAdapter: BluetoothScanAdapter

    /**
     * A single observer instance, registered with viewLifecycleOwner, so state delivery stops when
     * the view is destroyed.
     */
    private val states = Observer<BluetoothViewState> {
        handleViewState(it)
    }

    /**
     * 重新扫描
     */
    private fun onResearchClick(view: View) {
        // Without permission, a dialog is shown instead, and its confirm button starts the scan.
        if (scanModel.isCanScan()) {
            scanModel.startScan()
        } else {
            showNotPermissionDialog()
        }
    }

    /**
     * 无法找到设备，跳转到设备型号页面
     */
    private fun navigateToDeviceModel(view: View) {
        view.findNavController().navigate(R.id.action_bluetoothFind_to_deviceModel)
    }

    /**
     * 搜索到设备
     */
    private fun showFoundDevices(list: List<MyBluetoothDevice>) {
        // An empty filtered list leaves the current layout and speech unchanged; the failure view
        // comes from scanEnd.
        if (list.isNotEmpty()) {
            pairModel.stopSpeak()
            ViewUtils.show(binding.llFindDevices)
            ViewUtils.hide(binding.llFindTips)
        }
    }

    /**
     * 分发各种事件
     */
    private fun handleViewState(state: BluetoothViewState) {
        // NotFound and Error share the failure layout, and a disabled radio or location service
        // leads to the matching enable request.
        when (state) {
            is BluetoothViewState.Scanning -> startScanView()
            is BluetoothViewState.ScanEnd -> scanEnd()
            is BluetoothViewState.SearchSuccess -> showSearchSuccess(state.devices)
            is BluetoothViewState.NotFound,
            is BluetoothViewState.Error -> showSearchFail()
            is BluetoothViewState.BluetoothDisabled -> openBluetooth()
            is BluetoothViewState.LocationDisabled -> showLocationDialog()
        }.done()
    }

    /**
     * 忽略 对话框 点击
     */
    private fun ignoreDialogClick(di: DialogInterface, i: Int) {
    }

    /**
     * Hides the device list and the retry buttons, plays the search animation and voices the title
     * and tips through pairModel.speak.
     */
    private fun showSearchingView() {
        binding.run {
            ViewUtils.hide(llFindDevices)
            ViewUtils.hide(llFailRetry)
            lavAnimation.playAnimation()
            tvTitle.text = getString(R.string.add_bluetooth_searching_devices)
            tvTips.text = getString(R.string.add_bluetooth_searching_devices_tips)
            pairModel.speak(listOf(tvTitle.text.toString(), tvTips.text.toString()))
        }
    }

    /**
     * 确定 允许 打开位置
     */
    private fun onOpenLocationConfirmed(di: DialogInterface, i: Int) {
        openLocation()
    }

    private fun initBluetoothView() {
        binding.run {
            rvRecycler.layoutManager = LinearLayoutManager(requireContext())
            scanAdapter = BluetoothScanAdapter().apply {
                itemType = 1
                onBluetoothItemCallback = (object : BluetoothScanAdapter.BluetoothItemCallback{
                    override fun onItemAction(action: Int, item: MyBluetoothDevice) {
                            // Every item action, whatever its action code, starts a connection to
                            // that device.
                            startBlueConnect(item)
                    }
                })
            }
            rvRecycler.adapter = scanAdapter
            btnReconnect.setOnClickListener {
                navigateToDeviceModel(it)
            }
            // The screen starts in the failure layout until the first Scanning state replaces it.
            showSearchFail()
            btnResearch.setOnClickListener { onResearchClick(it) }
        }
    }

    private fun openBluetooth() {
        startResultLifecycleObserver.openBluetooth(
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
            object : StartResultLifecycleObserver.ResultCallback {
                override fun onResult(result: ActivityResult) {
                    super.onResult(result)
                    when (result.resultCode) {
                        // RESULT_OK alone does not restart the scan; isEnabled must also confirm
                        // that Bluetooth is on, otherwise the screen stays as it is.
                        Activity.RESULT_OK -> if (scanModel.isEnabled()) {
                            scanModel.startScan()
                        }
                        else -> {
                            debug(TAG, "请求打开蓝牙被拒绝")
                            showSearchFail()
                        }
                    }
                }
            })
    }

    private fun openLocation() {
        startResultLifecycleObserver.openLocation(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            object : StartResultLifecycleObserver.ResultCallback {
                override fun onResult(result: ActivityResult) {
                    super.onResult(result)
                    when (result.resultCode) {
                        // As with Bluetooth, the scan restarts only if isOpenLocation confirms
                        // that location is on after the settings screen returns OK.
                        Activity.RESULT_OK -> if (scanModel.isOpenLocation()) {
                            scanModel.startScan()
                        }
                        else -> {
                            debug(TAG, "请求打开定位被拒绝")
                            showSearchFail()
                        }
                    }
                }
            })
    }

    /**
     * 扫描结束
     */
    private fun scanEnd() {
        // Uses the adapter's current count, so devices accepted by an earlier SearchSuccess keep
        // the failure view hidden when the scan ends.
        if (scanAdapter.itemCount == 0) {
            showSearchFail()
        }
    }

    private fun showLocationDialog() {
        // Cancel does nothing; OK opens the system location settings through openLocation.
        AlertDialog.Builder(requireContext()).setTitle(R.string.set_open_local_tips)
            .setMessage(R.string.set_open_local_message)
            .setNegativeButton(R.string.common_cancel, this::ignoreDialogClick)
            .setPositiveButton(R.string.common_ok, this::onOpenLocationConfirmed)
            .show()
    }

    private fun showNotPermissionDialog() {
        val dialog = BluetoothPermissionDialog(requireContext())
        dialog.setOnConfirmListener(object : BluetoothPermissionDialog.OnConfirmListener {
            override fun onConfirm() {
                scanModel.startScan()
            }
        })
        dialog.show()
    }

    /**
     * 显示搜索失败
     */
    private fun showSearchFail() {
        binding.run {
            ViewUtils.show(llFindTips)
            ViewUtils.show(llFailRetry)
            ViewUtils.hide(llFindDevices)
            // Pausing and setting progress to 0 resets the search animation to its first frame.
            lavAnimation.pauseAnimation()
            lavAnimation.progress = 0f
            tvTitle.text = getString(R.string.add_bluetooth_not_find)
            tvTips.text = getString(R.string.add_bluetooth_no_device_found_tips)
            pairModel.speak(listOf(tvTitle.text.toString(), tvTips.text.toString()))
        }
    }

    private fun showSearchSuccess(scanResults: Map<String, MyBluetoothDevice>) {
        // distinctBy keeps the first device for each deviceId before type filtering. For example,
        // three results where two share an id give two candidates.
        val deviceList = compareDeviceType(scanResults.values.toList().distinctBy { it.deviceId })
        debug(TAG, "收到数据了: " + deviceList.size)
        scanAdapter.submitList(deviceList)
        // The list is submitted to the adapter first, and the layout switch is then posted through
        // MainThreadRunner.
        MainThreadRunner.post {
            showFoundDevices(deviceList)
        }
    }

    private fun compareDeviceType(deviceList: List<MyBluetoothDevice>): List<MyBluetoothDevice> {
        val match =
            if (AppEnvironment.isWhiteLabel()) {
                判断配网信息(deviceList)
            } else {
                // Outside white-label builds, only prodName is compared, against the add-product
                // name for pairModel.deviceType.
                deviceList.filter {
                //只匹配product
                TextUtils.equals(it.prodName, DeviceInfoDictionary.getAddProdName(pairModel.deviceType))
            }
        }
        return match
    }

    private fun 判断配网信息(deviceList: List<MyBluetoothDevice>):List<MyBluetoothDevice> {
        // Takes the first addResources entry whose pairType equals the current deviceType; if
        // there is none, the code falls through to the product-and-vendor branch.
        val foundItem: AddDeviceInfo? = pairModel.addResources.entries
            .firstOrNull { it.pairType == pairModel.deviceType }
        // Only an empty, non-null deviceVendor selects name matching. For example, an entry with
        // vendor "" and prodName X keeps only devices named X, while a null vendor compares both
        // product and vendor.
        return if (foundItem != null && foundItem.deviceVendor?.isEmpty() == true) {
            //vendor 为空 使用名字匹配
           deviceList.filter {// 判断名字
                TextUtils.equals(it.prodName, foundItem.prodName)
            }
        } else {
            deviceList.filter {// product和vendor同时匹配
                TextUtils.equals(it.prodName, DeviceInfoDictionary.getAddProdName(pairModel.deviceType))
                    && TextUtils.equals(it.vendor, DeviceInfoDictionary.getAddVendor(pairModel.deviceType))
            }
        }
    }

    private fun startBlueConnect(myBluetoothDevice: MyBluetoothDevice) {
        if (!isAdded){
            return
        }
        // Shown under TAG, and every later dismiss uses the same TAG.
        progressDialogManager.show(TAG, requireContext())
        // Assigning the property replaces whatever listener BleConnectionManager held before, so
        // only the latest tapped device's callbacks apply.
        BleConnectionManager.connectListener = (object : BleConnectionManager.ConnectListener {

            // BleConnectionManager reports a failed connection through onConnecting and the start of
            // a connection through onFailed.
            override fun onConnecting() {
                if (!isAdded){
                    return
                }
                progressDialogManager.dismiss(TAG, 1)
                showSearchFail()
            }

            override fun onFailed() {
            }

            // A stopped connection only closes the progress dialog and leaves the layout as it is.
            override fun onStopped() {
                if (!isAdded){
                    return
                }
                progressDialogManager.dismiss(TAG, 1)
            }

            override fun onDeviceReady(device: MyBluetoothDevice) {
                // The dialog is dismissed before the isAdded check, so it closes even if the
                // fragment has already left.
                progressDialogManager.dismiss(TAG, 1)
                if (isAdded && !isDetached) {
                    // The type code comes from an empty first argument plus the device's own
                    // prodName and vendor.
                    val typeCode = pairModel.addResources.resolveTypeCode(
                        "",
                        device.prodName,
                        device.vendor
                    )
                    // The pair model switches to the resolved type before the device's Wi-Fi type,
                    // encryption type and id are stored on it for the Wi-Fi setup step.
                    pairModel.switchToRealDevice(typeCode)
                    //将对应的蓝牙信息存到配网model中
                    pairModel.wifiType = device.wifiType
                    pairModel.encryptionType = device.encryptionType
                    pairModel.deviceId = device.deviceId
                    safeNavigate(R.id.action_bluetoothFind_to_wifiSet)
                }
        }
      })
      // The listener is registered even when no connection is started here; the progress dialog
      // is then dismissed.
      if(myBluetoothDevice.device!= null) {
          // The application context is passed, not the activity.
          BleConnectionManager.connect(requireActivity().application,myBluetoothDevice)
      } else {
          progressDialogManager.dismiss(TAG, 1)
      }
    }

    private fun startScanView() {
        // Posted through MainThreadRunner, like the found-devices switch.
        MainThreadRunner.post {
            showSearchingView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the activity's result registry and added as an observer of this fragment's
        // lifecycle in onCreate, before openBluetooth or openLocation can be called.
        startResultLifecycleObserver =
            StartResultLifecycleObserver(requireActivity().activityResultRegistry)
        lifecycle.addObserver(startResultLifecycleObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentBluetoothFindBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        debug(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        debug(TAG, "onDestroyView ")
    }

    override fun onStop() {
        super.onStop()
        debug(TAG, "onStop")
        // Nothing in this class restarts the scan in onStart; a new scan needs the research button
        // or a recreated view.
        scanModel.stopScan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the list is set up and before the first scan, ahead of any result filtering
        // that reads pairModel.
        pairModel.restoreWhiteLabelDevice()
        initBluetoothView()
        scanModel.viewState.observe(viewLifecycleOwner, states)
        // Uses the same permission check as the research button.
        if (scanModel.isCanScan()) {
            scanModel.startScan()
        } else {
            showNotPermissionDialog()
        }
    }
}
