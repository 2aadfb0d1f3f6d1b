/*
 * Holds the display state for one device card and refreshes all of it from a Camera in a single
 * updateFromCamera call, which is the only writer for the many fields with private setters.
 * Properties backed by mutableStateOf or mutableIntStateOf are Compose snapshot state, so
 * composables that read them recompose when the update assigns new values. Plain fields such as
 * iconRes, vendorCode and isBatteryCamera are not observed, so a change to them shows only when
 * some other state read causes recomposition. Cloud-storage values come from the application-wide
 * cloudDataManage rather than from the Camera.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.utils.SharedMethod

/**
 * 单个设备卡片的 UI 状态，由 [updateFromCamera] 按最新的 [Camera] 整体刷新。
 */
class CameraUiState(val defaultName: String) {
    // 网关下子设备数量，默认值 4
    internal var gatewayChildCount: Int = 4

    // ── 基础身份与联网方式 ──
    var aliasName by mutableStateOf("")
        private set
    /**
     * This is a plain field rather than snapshot state, so reassigning it does not by itself
     * trigger recomposition.
     */
    var iconRes: Int = R.drawable.ic_model_default
        private set
    var vendorCode: String = ""
        private set
    var gatewayUrl: String? = null
        private set

    internal var isGateway by mutableStateOf(false)
    internal var isIpcCamera: Boolean = true
    internal var isBatteryCamera: Boolean = false
    var isLocalOnline by mutableStateOf(false)
    var isRemoteOnline by mutableStateOf(false)
    var isOnline by mutableStateOf(false)
    internal var isSupportShowBattery: Boolean = false
    internal var isIsLowData by mutableStateOf(false)
    // 取自 Camera.isShare
    var isSharedToOthers: Boolean = false
        private set

    // ── 网络信息 ──
    var netType by mutableStateOf<String?>(null)
    var ssid by mutableStateOf<String?>(null)
    var wifiRssi by mutableStateOf<String?>(null)
    var wifiSignal by mutableStateOf<Int?>(null)
    var cellularRssi by mutableStateOf<Int?>(null)
    var cellularSignal by mutableStateOf<Int?>(null)

    // ── 电池 ──
    var isCharging by mutableStateOf(false)
        private set
    var batteryCapacity by mutableStateOf<Int?>(null)

    // ── 版本 / SD 卡 / 移动侦测 ──
    var hasNewVersion by mutableStateOf(false)
    var tfStatus by mutableIntStateOf(1)
    var moveDetectOn by mutableStateOf(false)

    // ── 开关类配置 ──
    var isIsLocalStorOn by mutableStateOf(false)
    var isHibernateOn by mutableStateOf(true)
    var isFloodlight by mutableStateOf(false)

    // ── 主动询问 ──
    var isProactiveCall by mutableStateOf(false)
        private set

    // ── 关联子设备 ──
    var isChildCamera by mutableStateOf(false)
        private set

    // ── WLAN 在线 / 存储能力 ──
    var isWlanOnline by mutableStateOf(false)
        internal set
    var isSupportStorage by mutableStateOf(false)
        internal set

    // 包含本设备且状态不为 "3" 的云存储订单
    internal var cloudStorageOrder: CloudStorageOrderBean.CloudStorageOrder? = null

    // 推送接收状态：仅分享设备且 accept 为 "1" 时为 true
    var isPushOn by mutableStateOf(false)
        private set

    // Loading 标志，每次 updateFromCamera 后复位为 false
    var isLoadingFlag by mutableStateOf(false)
        private set

    // ── 云服务相关标识 ──
    var isCloudStorageFree by mutableStateOf(false)
        private set

    /** 云存储是否在服务期内。 */
    var isOpenCloudStorage by mutableStateOf(false)
        private set

    /** 云存储服务状态，由 CloudDataManage 按 deviceId 查得，默认 "0"。 */
    var cloudStorageStatus by mutableStateOf("0")
        private set

    /** 云存储有效期字符串，由 CloudDataManage 按保护计划的起止时间生成。 */
    var cloudStorageTime by mutableStateOf("")
        private set

    // ── 子设备 ──
    var childDevices = SnapshotStateList<CameraSettingArgs>()
        private set

    /**
     * 用最新 [camera] 刷新所有字段。
     */
    internal fun updateFromCamera(camera: Camera) {
        this.gatewayUrl = camera.gatewayUrl
        this.isGateway = camera.isGW
        this.isIpcCamera = camera.isIPC
        // 在线：非低流量，且未离线（电池机还要求未处于低电不可用状态）
        this.isOnline = !camera.isSimsLowData && if (camera.isBatteryCamera) {
            !camera.isOffline && !camera.isBatteryLowPowerUnavailable
        } else {
            !camera.isOffline
        }
        // Only the exact onlineStatus values 2 and 8 set these two flags, and at most one can be
        // true; any other status leaves both false.
        this.isLocalOnline = camera.onlineStatus == 2
        this.isRemoteOnline = camera.onlineStatus == 8
        this.isSharedToOthers = camera.isShare
        // A null alias falls back to the defaultName passed to the constructor.
        this.aliasName = camera.aliasName ?: defaultName
        this.vendorCode = camera.vendorCode

        // 卡头图标：网关且不使用 Pro 名称时用网关图标，否则按能力取图标
        this.iconRes = if (camera.isGW && !DeviceInfoDictionary.isUseProName()) {
            DeviceInfoDictionary.getGatewayIcon()
        } else {
            DeviceInfoDictionary.getIconByCapability(camera)
        }

        // 网络信息
        this.netType = camera.networkConfig?.netLinkType
        this.ssid = camera.networkConfig?.ssid
        this.wifiRssi = camera.networkConfig?.wifiRssi
        this.cellularRssi = camera.networkConfig?.cellularRssi
        // When networkConfig is null, all six network fields become null; the Wi-Fi signal goes
        // through toInt() while the cellular signal is copied as is.
        this.wifiSignal = camera.networkConfig?.wifiSignal?.toInt()
        this.cellularSignal = camera.networkConfig?.cellularSignal
        // 电池
        this.isBatteryCamera = camera.isBatteryCamera
        // 充电中时仅在能力 showChargingCapacity 为 "1" 时显示电量
        this.isCharging = camera.isCharging
        // This reads the isCharging value assigned just above, so the two lines must stay in this
        // order. For example, a charging camera whose showChargingCapacity is "0" gets null, while
        // a camera that is not charging always gets its own batteryCapacity.
        this.batteryCapacity = if (isCharging) {
            if (camera.capability?.showChargingCapacity == "1") camera.batteryCapacity else null
        } else {
            camera.batteryCapacity
        }

        // 版本/SD/移动侦测
        this.hasNewVersion = camera.showNewVersionHint()
        // A missing tfcard config maps to 1, the same as the field's initial value.
        this.tfStatus = camera.tfcardConfig?.status ?: 1
        // IPC 与支持新存储的设备读 moveMonitorConfig，其余读 actionDetectConfig
        this.moveDetectOn = if (camera.isIPC) {
            camera.moveMonitorConfig?.enable == 1
        } else if (camera.capability?.isSupportNewStorage() == true) {
            camera.moveMonitorConfig?.enable == 1
        } else {
            camera.actionDetectConfig?.enable == "1"
        }

        // 开关类
        this.isIsLocalStorOn = camera.localStorConfig?.enable == "1"
        this.isHibernateOn = camera.hibernateConfig?.enable() == true
        this.isFloodlight = camera.isSupportFloodlightDual

        // WLAN 在线：能力开关与当前联网方式（wifi / eth）匹配
        this.isWlanOnline =
            camera.isOnline &&
                camera.capability
                    ?.let { cap ->
                        cap.wlanOnlineSwitch == 1 &&
                            camera.networkConfig?.netLinkType?.lowercase() == "wifi" ||
                            cap.wlanOnlineSet == 1 &&
                            camera.networkConfig?.netLinkType?.lowercase() == "eth"
                    } ?: false
        this.isSupportStorage =
            camera.isIPC || camera.capability?.isSupportNewStorage() == true
        // 云服务订单：取最后一个状态不为 "3" 且包含本设备的订单
        MainApplication.getApplication().cloudDataManage?.getOrders()
            ?.orders
            ?.forEach { order ->
                if (order.status != "3" && order.devices.any { d -> d.did == camera.deviceId }) {
                    this.cloudStorageOrder = order
                }
            }

        // 推送状态：仅分享设备，accept 为 "1" 时视为开启
        this.isPushOn =
            camera.isShare &&
                (camera.pushSetBean?.setting?.accept == "1")

        // 主动询问
        this.isProactiveCall = camera.proactiveCallConfig?.enable == 1

        // 关联子设备
        this.isChildCamera = camera.isChildCamera()

        // 云服务相关标识
        this.isCloudStorageFree =
            if (!AppEnvironment.isRegionalBrand() || camera.isShare || !SharedMethod.instance.isNotCellularIpcCamera(
                    camera,
                ) || camera.isGW
            ) {
                false
            } else {
                true
            }
        this.isOpenCloudStorage = camera.isCloudInService
        this.cloudStorageStatus = MainApplication.getApplication().cloudDataManage.getDeviceLevel(camera.deviceId)
        this.cloudStorageTime = MainApplication.getApplication().cloudDataManage
            .formatDateRange(
                camera.protectionPlan?.validTsStart,
                camera.protectionPlan?.validTsEnd,
            )

        // 子设备：每次全量替换
        this.gatewayChildCount = camera.getGatewayChildCount()
        // The list is cleared and refilled in place, so observers keep the same SnapshotStateList
        // instance and the children always mirror camera.getChildDevices() in full.
        if (!childDevices.isEmpty()) {
            childDevices.clear()
        }
        camera.getChildDevices().forEach { childDevices.add(CameraSettingArgs(it)) }

        this.isSupportShowBattery = camera.isSupportShowBattery
        this.isIsLowData = camera.isSimsLowData
        // The flag is reset as the last step, once every other field has been refreshed.
        this.isLoadingFlag = false
    }
}
