/*
 * Supplies the country-code list, with the entry whose code equals the current code marked
 * selected. A list cached on the application is used at once. Otherwise an AsyncTask reads the
 * list from a file after clearing the published list. Around each load, _uiCallback goes true and
 * then false, and allCountryCodes keeps the last list delivered.
 */
package net.jalvinex.wansviewplus

import android.os.AsyncTask
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.network2.model.bean.CountryCodesBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.utils.file.FileUtil

import unnamed.SettingResult

class CountryCodeModel : BaseViewModel() {
    var countryCodes: MutableLiveData<List<CountryCodesBean>> = MutableLiveData()
    var allCountryCodes: List<CountryCodesBean>? = null

    /**
     * Must be called on the main thread because _uiCallback is set through value. A null
     * currentCode selects only beans whose code is also null.
     */
    fun getCountryCodes(currentCode: String?) {
        if (MainApplication.getApplication().countryCodesBeans != null && MainApplication.getApplication().countryCodesBeans.isNotEmpty()) {
            _uiCallback.value = SettingResult.BooleanValue(true)
            val countryCodesBeans = MainApplication.getApplication().countryCodesBeans
            for (bean in countryCodesBeans) {
                bean.isSelected = TextUtils.equals(currentCode, bean.code)
            }
            _uiCallback.value = SettingResult.BooleanValue(false)
            countryCodes.postValue(countryCodesBeans)
            allCountryCodes = countryCodesBeans
        } else {
            // Without a cache, the read moves off the main thread and the results arrive in
            // onPostExecute.
            CountryCodeLoadTask(currentCode).execute()
        }
    }

    inner class CountryCodeLoadTask(val countryCode: String?): AsyncTask<Void, Void, List<CountryCodesBean>>() {

        override fun doInBackground(vararg params: Void): List<CountryCodesBean> {
            return FileUtil.getCountryCodes(MainApplication.getApplication())
        }

        override fun onPostExecute(result: List<CountryCodesBean>) {
            super.onPostExecute(result)
            val countryCodesBeans = result
            for (bean in countryCodesBeans) {
                bean.isSelected = TextUtils.equals(countryCode, bean.code)
            }
            _uiCallback.value = SettingResult.BooleanValue(false)
            countryCodes!!.postValue(countryCodesBeans)
            allCountryCodes = countryCodesBeans
        }

        /**
         * Runs on the main thread before the read starts. Observers get an empty list, and
         * allCountryCodes stays null until the result arrives.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            _uiCallback.value = SettingResult.BooleanValue(true)
            countryCodes!!.postValue(ArrayList())
            allCountryCodes = null
        }
    }
}
