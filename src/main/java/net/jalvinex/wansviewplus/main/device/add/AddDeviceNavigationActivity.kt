/*
 * Runs the add-device pairing flow. It reads the launch extras into a shared PairDeviceModel, uses
 * them to pick the navigation graph's start destination, and then reacts to each destination
 * change. The companion launch functions write the extras that initPairModel reads back. initData
 * must call initPairModel before initNavController, because the start destination comes from
 * defaultDestinationId, which setCurrentDestination computes. The destination listener posts
 * titles through pairModel.pairTitle, which initView observes. It also sets isCanBack, which the
 * back callback checks, and stops pairing work whenever the flow leaves the polling screens.
 */
package net.jalvinex.wansviewplus.main.device.add

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceNavigationBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigManager
import net.jalvinex.wansviewplus.main.device.add.config.StartResultLifecycleObserver
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel
import net.jalvinex.wansviewplus.main.home.HomeActivity
import unnamed.DebugLog
import unnamed.PairFinishEvent
import unnamed.WifiConnectListener
import unnamed.WifiConnector
import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION")
class AddDeviceNavigationActivity: BaseTittleActivity() {

    /**
     * Holds all pairing state read from the intent. Its pairTitle, connectWifi and unavailable
     * values carry results to observers.
     */
    private val pairModel: PairDeviceModel by viewModels()
    /**
     * Stays 0 until setCurrentDestination runs, so the graph must not be built before
     * initPairModel.
     */
    private var defaultDestinationId = 0
    private var currentDestinationId = 0
    /**
     * Last destination the listener saw; -1 means none yet. onClickView reads it to tell whether
     * the close icon belongs to freeCloudFragment, and the listener reads its old value to detect
     * a return from wifiFail.
     */
    private var previousDestinationId = -1
    /**
     * When false, the back callback consumes the press and does nothing: it neither navigates up
     * nor finishes.
     */
    private var isCanBack = true
    private lateinit var dddBinding: ActivityAddDeviceNavigationBinding

    /**
     * Taken from the "isTest" extra; only in this mode can startId choose the start destination.
     */
    private var isTest = false
    /**
     * Pairing keeps running only on these destinations. Moving to any other destination resets the
     * pair request and cancels its jobs.
     */
    private val pollingDestinations = setOf(
        R.id.scanQr, R.id.pairWait, R.id.cableWait, R.id.childWait, R.id.pairSuccess, R.id.wifiSignal
    )


    /**
     * Created on the first registerNetworkCallback call, reused on later calls, and shared with
     * pairModel.
     */
    private var wifiHelper: WifiConnector? = null

    /**
     * Test start destination; 0 falls back to deviceModel.
     */
    private var startId = 0

    /**
     * Receives the next result of intentActivityResultLauncher. Each getActivityResultLauncher
     * call replaces it, so only the latest caller is notified.
     */
    private var resultCallback: StartResultLifecycleObserver.ResultCallback? = null

    companion object {
        /**
         * Values carried in the "pairType" extra and compared in initPairModel. The private ones
         * reach Java callers through the getters below.
         */
        const val PairTypeRingChime = 3;
        private const val PairTypeAdd = 0;
        private const val PairTypeWifiOnline = 1;
        private const val PairTypeWifiSet = 2;
        /**
         * Sends no pairType, so initPairModel treats the launch as PairTypeAdd unless wifiOnline
         * is true. masterDeviceId is absent and becomes "".
         */
        fun launchPairing(context: Context, deviceId: String, deviceType: Int, pairWay: String, isBind: Boolean, wifiType: Int, encryptionType: Int, wifiOnline: Boolean = false, isChildPair: Boolean = false) {
            val intent = Intent(context, AddDeviceNavigationActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("pairWay", pairWay)
            intent.putExtra("isBind", isBind)
            intent.putExtra("isChildPair", isChildPair)
            intent.putExtra("wifiType", wifiType)
            intent.putExtra("encryptionType", encryptionType)
            intent.putExtra("wifiOnline", wifiOnline)
            context.startActivity(intent)
        }

        /**
         * Sends no pairWay, so initPairModel falls back to "wifi" unless isHunterPair switches it
         * to "fast". wifiType and encryptionType read as 0.
         */
        fun launchPairingWithMaster(context: Context, deviceId: String, deviceType: Int, masterDeviceId: String, isBind: Boolean, pairType: Int = PairTypeAdd, isChildPair: Boolean = false) {
            val intent = Intent(context, AddDeviceNavigationActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("isBind", isBind)
            intent.putExtra("pairType", pairType)
            intent.putExtra("isChildPair", isChildPair)
            intent.putExtra("masterDeviceId", masterDeviceId)
            context.startActivity(intent)
        }

        /**
         * Sets isTest. In test mode the pairWay extra overrides whatever initPairModel derived,
         * including the "fast" way, and a startId of 0 starts the graph at deviceModel.
         */
        fun launchTestPairing(context: Context, deviceId: String, deviceType: Int, isBind: Boolean, wifiOnline: Boolean = false, isTest: Boolean = false, startId: Int = 0, pairWay: String = "wifi") {
            val intent = Intent(context, AddDeviceNavigationActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("isBind", isBind)
            intent.putExtra("wifiOnline", wifiOnline)
            intent.putExtra("isTest", isTest)
            intent.putExtra("startId", startId)
            intent.putExtra("pairWay", pairWay)
            context.startActivity(intent)
        }

        @JvmStatic
        fun getPairTypeAdd() = PairTypeAdd
        @JvmStatic
        fun getPairTypeWifiOnline() = PairTypeWifiOnline
        @JvmStatic
        fun getPairTypeWifiSet() = PairTypeWifiSet
    }

    /**
     * Inflates the graph, sets its start destination and installs the listener that drives the
     * toolbar, the back rules and pairing cleanup.
     */
    private fun initNavController() {
        //获取NavHostFragment
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_add_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        //获取导航图
        val responseGraph = navController.navInflater.inflate(R.navigation.add_device_navigation)

        //设置导航图初始页
        val startId = if(this.isTest) {
            if(this.startId == 0) {
                R.id.deviceModel
            }else{
                this.startId
            }
        }else{
            defaultDestinationId
        }
        responseGraph.setStartDestination(startId)
        navController.setGraph(responseGraph, null)
        navController.addOnDestinationChangedListener { navController, navDestination, arguments ->
            if(!pollingDestinations.contains(navDestination.id)){
                pairModel.pairRequest?.resetPairing()
                pairModel.pairRequest?.cancelLaunchJob()
                pairModel.childJobCancel()
            }
            val oldId = previousDestinationId
            if(navDestination.id == R.id.freeCloudFragment) {
                toolbar.setRightImg(R.drawable.ic_close, View.VISIBLE)
                // This destination's label is a format string, and "7" fills its placeholder. The
                // close icon shown here is handled in onClickView.
                pairModel.pairTitle.postValue(String.format(navDestination.label.toString(), "7"))
            }else{
                toolbar.setRightImg(0, View.GONE)
                pairModel.pairTitle.postValue(navDestination.label.toString())
            }
            previousDestinationId = navDestination.id

            // Result and failure screens hide the back arrow and block back. deviceChimeFragment
            // does this only while binding. Every other destination restores back navigation.
            when(navDestination.id){
                R.id.wifiFail -> {
                    toolbar.setLeftImg(0)
                    isCanBack = false
                }
                R.id.cableFail -> {
                    toolbar.setLeftImg(0)
                    isCanBack = false
                }
                R.id.onlineFail -> {
                    toolbar.setLeftImg(0)
                    isCanBack = false
                }
                R.id.pairSuccess -> {
                    toolbar.setLeftImg(0)
                    isCanBack = false
                }
                R.id.onlineSuccess -> {
                    toolbar.setLeftImg(0)
                    isCanBack = false
                }
                R.id.wifiSignal -> {
                    toolbar.setLeftImg(0)
                    isCanBack = false
                }
                R.id.deviceChimeFragment -> {
                    if(pairModel.isBind) {
                        toolbar.setLeftImg(0)
                        isCanBack = false
                    }
                }
                R.id.freeCloudFragment -> {
                    toolbar.setLeftImg(0)
                    isCanBack = false
                }
                R.id.deviceModel -> {
                    toolbar.setLeftImg(R.drawable.ic_back)
                    isCanBack = true
                    // Coming back to deviceModel from wifiFail pops everything above the graph's
                    // start destination while keeping that destination, which clears the failed
                    // attempt's screens from the stack.
                    if(oldId == R.id.wifiFail) {
                        val pop = navController.popBackStack(navController.graph.startDestinationId, false)
                        DebugLog.debug("Navigation", "Pop back stack result: $pop")
                    }
                }
                else ->{
                    toolbar.setLeftImg(R.drawable.ic_back)
                    isCanBack = true
                }
            }
        }
    }

    /**
     * Copies the launch extras into pairModel and finally derives the start destination.
     * isHunterPair is checked only after the extras above are stored.
     */
    private fun initPairModel() {
        pairModel.deviceId = intent.getStringExtra("deviceId") ?: ""
        val pairWay = intent.getStringExtra("pairWay") ?: ""
        // An empty value or the literal text "null" falls back to "wifi".
        if(pairWay.isNotEmpty() && pairWay != "null") {
            pairModel.pairWay = pairWay
        }else{
            pairModel.pairWay = "wifi"
        }
        // A missing deviceType reads as 1, and a missing isBind reads as true.
        pairModel.deviceType = intent.getIntExtra("deviceType", 1)
        pairModel.isBind =  intent.getBooleanExtra("isBind", true)
        pairModel.isChildPair =  intent.getBooleanExtra("isChildPair", false)
        pairModel.masterDeviceId = intent.getStringExtra("masterDeviceId") ?: ""
        if(pairModel.isHunterPair()) {
            pairModel.pairWay = "fast"
        }
        val pairType = intent.getIntExtra("pairType", PairTypeAdd);
        // The wifiOnline extra takes precedence over pairType. For example, PairTypeWifiSet with
        // wifiOnline true sets only isWifiOnline. The final else clears isWifiSet and isWifiOnline
        // but leaves isRingChime untouched.
        if(pairType == PairTypeWifiOnline || intent.getBooleanExtra("wifiOnline", false)) {
            pairModel.isWifiOnline = true
        } else if (pairType == PairTypeWifiSet) {
            pairModel.isWifiSet = true
        }else if(pairType == PairTypeRingChime) {
            pairModel.isRingChime = true
        } else {
            pairModel.isWifiSet = false
            pairModel.isWifiOnline = false
        }
        pairModel.wifiType = intent.getIntExtra("wifiType", 0)
        pairModel.encryptionType = intent.getIntExtra("encryptionType", 0)

        isTest = intent.getBooleanExtra("isTest", false)
        startId = intent.getIntExtra("startId", 0)

        if(isTest) {
            val payWay = intent.getStringExtra("pairWay")
            pairModel.pairWay = payWay ?: "wifi"
        }

        // Loads the configuration for this device type. whiteLabelDeviceType is set only when a
        // matching entry has an empty vendor; no match or a null vendor leaves it unchanged.
        val addResource = PairConfigManager()
        addResource.configureByCode(pairModel.deviceType)
        pairModel.addResources = addResource
        val deviceInfo = addResource.entries.firstOrNull { it.pairType == pairModel.deviceType }
        if(deviceInfo?.deviceVendor?.isEmpty() == true) {
            pairModel.whiteLabelDeviceType = pairModel.deviceType
        }

        // Must come last because it reads the flags and addResources set above.
        setCurrentDestination()
    }

    /**
     * The first matching branch wins. For example, a Bluetooth pair way goes to wifiSet even when
     * isRingChime is set. An unbound kit child pair goes to cameraSet, and when nothing matches
     * the flow starts at deviceModel.
     */
    private fun setCurrentDestination() {
        defaultDestinationId = when {
            pairModel.isPairWayBluetooth() -> R.id.wifiSet
            pairModel.isWifiOnline || pairModel.isWifiSet -> R.id.wifiSet
            pairModel.isRingChime -> R.id.deviceChimeFragment
            pairModel.isKitPair() && !pairModel.isBind -> {
                if(pairModel.isChildPair) {
                    R.id.cameraSet
                } else {
                    R.id.cableConfirm
                }
            }
            pairModel.addResources.hasOptionalStep() -> {
                R.id.selectLight
            }
            pairModel.addResources.hasAddMode() -> {
                R.id.deviceModel
            }
            pairModel.addResources.isLegacyStepEnabled() -> {
                R.id.cameraPair
            }
            pairModel.addResources.hasConfirmPower() -> {
                R.id.confirmPower
            }
            pairModel.addResources.hasCameraSet() -> {
                R.id.cameraSet
            }
            else -> R.id.deviceModel
        }
    }

    private fun updateToolbarTitle(it: String) {
        toolbar.setTittle(it)
    }

    override fun hasTittle() = true

    /**
     * The model must be filled before the graph is built, because the start destination depends on
     * it.
     */
    override fun initData() {
        super.initData()
        initPairModel()
        initNavController()
    }

    override fun initListener() {
        super.initListener()

        // The callback is always enabled, so a press is swallowed whenever isCanBack is false.
        // navigateUp returns false at the graph root, and the activity then finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if(isCanBack) {
                    val findNavController = findNavController(R.id.nav_add_fragment)
                    val isNavigated = findNavController.navigateUp()
                    if (!isNavigated) {
                        finish()
                    }
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back);
        // Receives the titles the destination listener posts.
        pairModel.pairTitle.observe(this) {
            updateToolbarTitle(it)
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // Pans the window to keep the focused field visible instead of resizing the layout when
        // the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dddBinding = ActivityAddDeviceNavigationBinding.inflate(layoutInflater)
        return dddBinding.root
    }

    override fun onClickView(v: View?) {
        super.onClickView(v)
        when(v?.id) {
            R.id.fl_right -> {
                // Acts only while freeCloudFragment is current. It announces that pairing finished
                // for this device and opens HomeActivity.
                if(previousDestinationId == R.id.freeCloudFragment) {
                    EventBus.getDefault().post(PairFinishEvent(true, pairModel.deviceId))
                    HomeActivity.start(this, "")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pairModel.stopSpeak(true)
        // The lookup may throw while the activity is being torn down. A null result is not in the
        // set below, so cleanup still runs.
        val currentDestinationId = try {
            findNavController(R.id.nav_add_fragment).currentDestination?.id
        }catch (e:Exception) {
            null
        }
        // Pairing survives destruction only on pairSuccess and wifiSignal, a narrower set than
        // pollingDestinations.
        if(currentDestinationId !in setOf(R.id.pairSuccess, R.id.wifiSignal)) {
            pairModel.pairRequest?.resetPairing()
            pairModel.pairRequest?.cancelLaunchJob()
            pairModel.childJobCancel()
        }
    }

    /**
     * Every caller gets the same launcher. Only the callback passed last receives the results.
     */
    fun getActivityResultLauncher(resultCallback: StartResultLifecycleObserver.ResultCallback): ActivityResultLauncher<Intent> {
        this.resultCallback = resultCallback
        return intentActivityResultLauncher
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires.
     */
    private val intentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                dispatchActivityResult(it)
            }

    /**
     * If no callback has been set yet, the result is dropped.
     */
    private fun dispatchActivityResult(it: ActivityResult) {
        resultCallback?.onResult(it)
    }

    /**
     * Shows a progress dialog and joins the network whose SSID equals the device id. The first
     * call creates the connector; its listener dismisses the dialog and posts either unavailable
     * or connectWifi. Later calls report success at once if already on that SSID. Otherwise they
     * reconnect, relying on the listener from the first call.
     */
    fun registerNetworkCallback() {
        progressDialogManager.show(TAG, this)
        if(wifiHelper == null) {
            wifiHelper = WifiConnector(this)
            wifiHelper?.setListener(object : WifiConnectListener {
                override fun onFailed() {
                    progressDialogManager.dismiss()
                    pairModel.unavailable.postValue(true)
                }

                override fun onConnected() {
                    progressDialogManager.dismiss()
                    pairModel.connectWifi.postValue(true)
                }
            })
            wifiHelper?.connect(pairModel.deviceId)
            pairModel.wifiHelper = wifiHelper
        }else{
            if(TextUtils.equals(wifiHelper?.getCurrentSsid(), pairModel.deviceId)) {
                progressDialogManager.dismiss()
                pairModel.connectWifi.postValue(true)
            }else{
                wifiHelper?.connect(pairModel.deviceId)
            }
        }
    }

}
