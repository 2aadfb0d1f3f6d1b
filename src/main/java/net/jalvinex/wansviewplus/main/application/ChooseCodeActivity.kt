/*
 * Lets a titled screen get a country by launching CountryCodeActivity. It then turns the returned
 * extras into countryBean and tells the subclass through onChooseCodeResultOk. getDefaultLocal
 * fills the same field without any UI, by matching the system country against the bundled country
 * list. Subclasses read countryBean after either path has run.
 */
package net.jalvinex.wansviewplus.main.application

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import net.jalvinex.network2.model.bean.CountryCodesBean
import net.jalvinex.wansviewplus.main.account.CountryCodeActivity
import net.jalvinex.wansviewplus.support.utils.file.FileUtil

abstract class ChooseCodeActivity : BaseTittleActivity() {

    /**
     * Null until a pick succeeds or getDefaultLocal finds a match.
     */
    @JvmField
    var countryBean: CountryCodesBean? = null

    /**
     * Called only after a complete result has been stored in countryBean.
     */
    abstract fun onChooseCodeResultOk()

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the result
     * API requires.
     */
    private val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.let {
                val name: String? = data.getStringExtra("currentName")
                val code: String? = data.getStringExtra("currentCode")
                val local: String? = data.getStringExtra("locale")
                val continent: String? = data.getStringExtra("continent")
                // All four extras must be present; if any is missing, the result is dropped and no
                // callback fires.
                if (code != null && name != null && local != null && continent != null) {
                    countryBean = CountryCodesBean(
                        code,
                        "",
                        name,
                        "",
                        local,
                        continent,
                        false,
                    )
                    onChooseCodeResultOk()
                }
            }
        }
    }

    /**
     * The picker gets the current code and registration flag; its answer arrives in the launcher
     * above.
     */
    fun chooseCode(currentCode: String, isRegistered: Boolean) {
        val intent = Intent(this, CountryCodeActivity::class.java).apply {
            putExtra("currentCode", currentCode)
            putExtra("isRegistered", isRegistered)
        }
        intentActivityResultLauncher.launch(intent)
    }

    fun getDefaultLocal() {
        // The cast needs getCountryCodes to return a list. The loop then reads a clone rather than
        // the shared list.
        val list = FileUtil.getCountryCodes(MainApplication.getApplication())?.clone() as ArrayList<CountryCodesBean>
        val code = MainApplication.getApplication().systemCountry
        for (data in list) {
            val countryCode = data.locale
            // Case is ignored, so locale "US" matches system country "us". There is no break, so
            // the last match wins; with no match, countryBean keeps its old value.
            if (TextUtils.equals(countryCode.lowercase(), code.lowercase())) {
                countryBean = CountryCodesBean(
                    data.code,
                    "",
                    data.en,
                    "",
                    data.locale,
                    data.continent,
                    false,
                )
            }
        }
    }
}
