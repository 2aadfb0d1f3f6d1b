/*
 * Holds the state of a device-sharing screen. Some fields are plain values, such as the shared
 * device, share limit, permission and receivers. Others are LiveData the UI can observe, such as
 * country, country code, account error and current fragment. getDefaultLocal sets the country and
 * code by matching the system country against the country-code list that FileUtil loads.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.network2.model.bean.CountryCodesBean
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.utils.file.FileUtil

class ShareModel : BaseViewModel() {
    var shareDevice: ShareDeviceBean? = null
    var maxShareNumber: Int = 0
    var sharePermission: SharePermission? = null
    var shareType: Int = 0
    var country = MutableLiveData<String>()
    var countryCode = MutableLiveData<String>()
    var account: String = ""
    var accountErrorMsg = MutableLiveData<String>()
    var curFragment = MutableLiveData<Int>()
    var deviceId: String = ""
    var shareDeviceList = MutableLiveData<List<ShareDeviceBean>>()
    var oldShareList: List<String>? = null
    var receiverList: List<ReceiverBean>? = null

    fun getDefaultLocal() {
        val codeList = FileUtil.getCountryCodes(MainApplication.getApplication())?.clone() as ArrayList<CountryCodesBean>
        val systemCountry = MainApplication.getApplication().systemCountry
        // The loop has no break, so if several entries share the system country's locale, the last
        // one wins.
        for (item in codeList) {
            // Both sides are lowercased with Locale.ROOT, so "US" matches "us" whatever the device
            // language.
            if (TextUtils.equals(item.locale.lowercase(Locale.ROOT), systemCountry.lowercase(Locale.ROOT))) {
                country.value = item.en
                countryCode.value = item.code
            }
        }
    }
}
