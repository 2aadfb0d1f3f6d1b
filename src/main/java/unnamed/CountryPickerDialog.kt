/*
 * The view is inflated at construction, so setSelectedCountry works before the dialog is shown.
 * The init block preselects a country from FileUtil's list, and the host returns a country picked
 * from the full list through the same method. The ok button does nothing until a country is
 * selected; then it dismisses and reports that country.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.network2.model.bean.CountryCodesBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogAllyChooseLocaleBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.utils.file.FileUtil

/**
 * Asks a third-party account that has no account yet for its region (dialog_ally_choose_locale).
 * It shows the third-party id, starts on the system country, and hands the chosen country to the
 * callback; the country field opens the full list through onMoreCountries.
 */
class CountryPickerDialog(context: Context, thirdId: String?) : Dialog(context, R.style.NoTitleDialog) {

    interface Callback {
        fun onCountryPicked(country: CountryCodesBean)
        fun onMoreCountries(searchText: String)
    }

    private val binding = DialogAllyChooseLocaleBinding.inflate(layoutInflater)
    private var callback: Callback? = null
    private var selected: CountryCodesBean? = null

    init {
        // The id field is display-only; a null id shows as empty.
        binding.metId.setText(thirdId ?: "")
        binding.metId.isEnabled = false
        val systemCountry = MainApplication.getApplication().systemCountry
        // The first code whose locale equals the system country, ignoring case, is preselected;
        // with no match nothing is selected and ok stays inert.
        FileUtil.getCountryCodes(context).firstOrNull { it.locale.equals(systemCountry, ignoreCase = true) }
            ?.let { setSelectedCountry(it) }
        binding.metChooseCountry.isFocusable = false
        // Passes the selected country's code as the search text, or an empty string when none is
        // chosen.
        binding.metChooseCountry.setOnClickListener { callback?.onMoreCountries(selected?.code ?: "") }
        binding.btnOk.setOnClickListener {
            selected?.let {
                dismiss()
                callback?.onCountryPicked(it)
            }
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setSelectedCountry(country: CountryCodesBean) {
        selected = country
        // The field shows the country name, three spaces, a plus sign and the code.
        binding.metChooseCountry.setText(country.getCountryName() + "   +" + country.code)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
