/*
 * A mutable data class in which every property has a default, so it can be built with no arguments
 * or with named ones, and copy, equality and hashCode cover all its properties.
 */
package net.jalvinex.wansviewplus.main.device.add.config

/**
 * deviceVendor starts as "WVC", weight as 100, isWifi5GTips as true and lightModel as
 * MODEL_DEFAULT.
 */
data class AddDeviceInfo(
    var pairType: Int = 0,
    var pairModelRes: Int = 0,
    var deviceType: Int = 0,
    var supportNetType: Int = 0,

    var prodName: String = "",
    var modelType: String = "",
    var deviceVendor: String = "WVC",
    var brand: String = "",
    var group: String = "",

    var deviceModelRes: Int = 0,
    var isSupportBLE: Boolean = false,
    var bleProdName: String = "",
    var is4G: Boolean = false, // 是否4g网络
    var weight: Int = 100,
    var isTitle: Boolean = false,
    var lightModel: DeviceLightConfig.DeviceLightModel = DeviceLightConfig.DeviceLightModel.MODEL_DEFAULT,
    var isNew: Boolean = false,
    var typeTip: String = "",
    var isSupportDoubleHz: Boolean = false, // 是否支持双频
    var isSupportAnimationRes: Boolean = false,
    var isHasMark: Boolean = false,
    var isWifi5GTips: Boolean = true
)
