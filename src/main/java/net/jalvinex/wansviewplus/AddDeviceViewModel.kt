/*
 * Builds the display data for one add-device option from its bind type. The constructor looks up
 * the matching DeviceInfoDictionary entry once and fills the icon, title and tips from it. Later,
 * intoWebView opens url in an external viewer.
 */
package net.jalvinex.wansviewplus

import android.content.Intent
import android.net.Uri

import net.jalvinex.base.viewmodel.BaseCustomViewModel
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

import unnamed.AppEnvironment
import unnamed.LanguageManager

class AddDeviceViewModel @JvmOverloads constructor(
    var bindType: Int,
    constTips: String = "",
    var isShowVideo: Boolean = false,
    var url: String = ""
) : BaseCustomViewModel() {

    var iconRes: Int = 0
    var tittle = ""
    var tips = ""
    init {
        val list = DeviceInfoDictionary.deviceInfoList
        // bindType must equal some entry's pairType, or the !! below throws and construction
        // fails.
        val deviceInfo = list.find { it.pairType == bindType }
        deviceInfo!!.let {
            iconRes = it.pairModelRes
            // The title depends on flavor and language: in the generic flavor under English, bind
            // types 100 to 102 get fixed strings and all others use the deviceType string
            // resource.
            if (AppEnvironment.isGenericTitleFlavor() && LanguageManager.isEnglish()) {
                tittle = when (bindType) {
                    100 -> "Wi-Fi Camera"
                    101 -> "4G Wireless Camera"
                    102 -> "Wire-Free Camera"
                    else -> MainApplication.getApplication().context.resources.getString(it.deviceType)
                }
            } else if (AppEnvironment.isProductNameTitleFlavor()) {
                tittle = it.prodName
            } else {
                tittle = MainApplication.getApplication().context.resources.getString(it.deviceType)
            }
            // A supportNetType of zero skips the resource lookup and shows prodName instead.
            tips = if (it.supportNetType == 0)
                it.prodName
            else
                MainApplication.getApplication().context.resources.getString(it.supportNetType)

        }
    }


    fun intoWebView() {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // This flag is required because the activity is started from the application context
        // rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MainApplication.getApplication().startActivity(intent)
    }


}
