/*
 * Immutable data class bundling a user's account, app identity, locale, tokens, devices and
 * cloud-storage orders; equality and copy() come from its fields.
 */
package net.jalvinex.wansviewplus.support.core.bean

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean

/**
 * Defaulted parameters (node "us", uid "", tracking and help URLs "") apply only when omitted, and
 * the nullable ones may still be passed null. The last parameter, orders, has no default, so
 * callers must pass it, by name if they skip earlier defaults.
 */
data class UserInfoBean(
        val username:String,
        val appName:String,
        val appVersion:String,
        val appVendorCode:String,
        val appCountryCode:String,
        val locale:String,
        val localtz:Int,
        val accessToken:String?,
        val signToken:String?,
        val cloudStorAgreementUrl:String,
        val devices: List<CmdDeviceInfoBean>?,
        val orderStatus: Int,
        val node:String = "us",
        val regTime:String,
        val darkMode:Int,
        val isSupportControlTitle:Boolean = true,
        val uid:String = "",
        val trackEvents:String? = "",
        val trackHost:String? = "",
        val trackApiKey:String? = "",
        val faqUrl:String? = "",
        val aiAssistantUrl:String? = "",
        val orders:List<CloudStorageOrderBean.CloudStorageOrder>?
)
