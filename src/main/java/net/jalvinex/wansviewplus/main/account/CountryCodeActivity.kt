/*
 * Shows a searchable list of country codes and returns the one the user taps to the launching
 * activity. `start` passes the current code and a flag. `initData` asks the view model to load the
 * codes and sets up the list and the search-field icons. Loaded codes and every search result go
 * into the view model's `countryCodes` LiveData, so the adapter is only refreshed through the
 * observer set in `initListener`. Each edit of the search text replaces any running
 * `CountryCodeSearchTask` with a new one that filters the full list. A tap sets `RESULT_OK` with
 * the bean's details and finishes.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvinex.network2.model.bean.CountryCodesBean
import net.jalvinex.wansviewplus.CountryCodeModel
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityCountryCodeBinding
import net.jalvinex.wansviewplus.main.account.adapter.CountryCodeAdapter
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import unnamed.DensityUtil

class CountryCodeActivity : BaseTittleActivity() {
    companion object Launcher {
        /**
         * Launches with request code 1, so the caller's `onActivityResult` must check for 1. The
         * extras keys "currentCode" and "isRegistered" must match the keys read in `initData`.
         */
        fun start(activity: Activity, currentCode: String?, registered: Boolean = false) {
            val intent = Intent(activity, CountryCodeActivity::class.java)
            intent.putExtra("currentCode", currentCode)
            intent.putExtra("isRegistered", registered)
            activity.startActivityForResult(intent, 1)
        }
        /**
         * Kept in the companion, so one value is shared by every instance and outlives a finished
         * activity; each `initData` overwrites it.
         */
        private var isRegistered = false;
    }

    lateinit var mDataBinding: ActivityCountryCodeBinding
    private val mViewModel: CountryCodeModel by viewModels()
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    var ic_search: Drawable? = null
    var ic_delete: Drawable? = null
    var codesSearch: CountryCodeSearchTask? = null


    override fun hasTittle(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_country_code
    }

    /**
     * `countryCodeAdapter` is lateinit and must be created here before `initListener` assigns its
     * click listener, or that access throws.
     */
    override fun initData() {
        if (intent != null) {
            mViewModel.getCountryCodes(intent.getStringExtra("currentCode"))
            isRegistered = intent.getBooleanExtra("isRegistered", false)
        }
        countryCodeAdapter = CountryCodeAdapter(this)
        mDataBinding.rvCodes.apply {
            adapter = countryCodeAdapter
        }
        mDataBinding.rvCodes.layoutManager = LinearLayoutManager(this)
        ic_search = ContextCompat.getDrawable(this, R.drawable.ic_search)
        // The icons are sized to 24dp squares because `setCompoundDrawablesRelative` draws them
        // with the bounds already set on them, not their intrinsic size.
        ic_search?.setBounds(0, 0, DensityUtil.dp2px(this, 24), DensityUtil.dp2px(this, 24))
        mDataBinding.etSearch.setCompoundDrawablesRelative(ic_search, null, null, null);
        ic_delete = ContextCompat.getDrawable(this, R.drawable.ic_delete)
        ic_delete?.setBounds(0, 0, DensityUtil.dp2px(this, 24), DensityUtil.dp2px(this, 24))

    }

    override fun initListener() {
        mDataBinding.flBack.setOnClickListener(this::onBackClicked)
        mDataBinding.etSearch.addTextChangedListener(textWatcher)
        mDataBinding.tvSearchCancel.setOnClickListener(this::clearSearchText)
        // The result carries name, code, locale and continent under fixed keys that the caller
        // reads from the returned intent.
        countryCodeAdapter.onItemClickListener = object : CountryCodeAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, bean: CountryCodesBean) {
                val intent = Intent();
                intent.putExtra("currentName", bean.getCountryName());
                intent.putExtra("currentCode", bean.code);
                intent.putExtra("locale", bean.locale)
                intent.putExtra("continent", bean.continent)
                setResult(Activity.RESULT_OK, intent);
                finish()
            }

        }
        mDataBinding.etSearch.clearFocus()
        // The initial load and every filtered search result reach the adapter only through this
        // observer.
        mViewModel.countryCodes.observe(this, this::updateCountryCodes)
    }

    override fun setContentView(layoutInflater: LayoutInflater): View {
        mDataBinding = ActivityCountryCodeBinding.inflate(layoutInflater)
        return mDataBinding.root;
    }

    private val textWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            super.afterTextChanged(editable)
            // The clear icon is shown only while the field holds text.
            if (TextUtils.isEmpty(editable.toString())) {
                mDataBinding.etSearch.setCompoundDrawablesRelative(ic_search,null, null, null);
            } else {
                mDataBinding.etSearch.setCompoundDrawablesRelative(ic_search,null, ic_delete, null);
            }
            // Searching starts only once the full list is loaded and not empty; edits made before
            // that leave the displayed list as it is.
            if (mViewModel.allCountryCodes != null) {
                if (mViewModel.allCountryCodes!!.isNotEmpty()) {
                    // The old task is deactivated before it is cancelled, so a task already inside
                    // `doInBackground` returns null early instead of finishing its filter.
                    codesSearch?.setActive(false)
                    codesSearch?.cancel(true)
                    // The full `allCountryCodes` list is filtered every time, not the displayed
                    // list. This lets deleting characters widen the results again.
                    codesSearch = CountryCodeSearchTask(editable.toString()).apply {
                        execute(mViewModel.allCountryCodes)
                    }
                }
            }
        }
    }

    private fun updateCountryCodes(list: List<CountryCodesBean>?) {
        setCountryCodes(list)
    }

    /**
     * A null list leaves the adapter's data unchanged. Otherwise the adapter gets a fresh
     * `ArrayList` copy.
     */
    private fun setCountryCodes(list: List<CountryCodesBean>?) {
        if (list != null) {
            val codes = ArrayList<CountryCodesBean>()
            for (bean in list) {
                codes.add(bean)
            }
            countryCodeAdapter.mData = codes
        }
    }

    abstract inner class SimpleTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {}
    }


    private fun clearSearchText(view: View) {
        mDataBinding.etSearch.setText("")
    }

    private fun onBackClicked(view: View) {
        finish()
    }


    /**
     * Input, progress and result are typed as `Any`, so the list is cast on entry and again on
     * delivery.
     */
    inner class CountryCodeSearchTask(val query: String) : AsyncTask<Any, Any, Any>() {
        // Cleared when a newer search replaces this one, so its result is dropped
        private var active = true

        override fun doInBackground(vararg params: Any?): Any? {
            val codes = params[0] as List<CountryCodesBean>?
            return searchCountryCodes(codes)
        }

        override fun onPostExecute(result: Any?) {
            deliverResult(result as List<CountryCodesBean>?)
        }

        private fun deliverResult(list: List<CountryCodesBean>?) {
            super.onPostExecute(list)
            if (active) {
                mViewModel.countryCodes.postValue(list)
            }
        }

        fun setActive(active: Boolean) {
            this.active = active
        }

        /**
         * Matching is case-insensitive. The query is lowercased and trimmed, for example "FR "
         * becomes "fr". A bean matches if its trimmed, lowercased `en` contains the query, or else
         * if its `code` does. Beans with a null or empty `en` are skipped even when the code would
         * match. An empty query returns the full list unfiltered.
         */
        private fun searchCountryCodes(vararg args: List<CountryCodesBean>?): List<CountryCodesBean>? {
            if (!active) {
                return null
            }
            if (TextUtils.isEmpty(query)) {
                return mViewModel.allCountryCodes
            }
            // `LinkedHashSet` keeps the source order and drops beans that are equal to one already
            // added.
            val list: MutableSet<CountryCodesBean> =
                LinkedHashSet<CountryCodesBean>()
            val newQuery: String = query.lowercase().trim { it <= ' ' }
            for (i in args[0]!!.indices) {
                val codesBean = args[0]?.get(i)
                var en: String? = ""
                if (codesBean?.en?.lowercase() != null) {
                    en = codesBean.en?.lowercase()?.trim { it <= ' ' }
                }
                val code = codesBean?.code
                if (codesBean != null && !TextUtils.isEmpty(en)) {
                    if (en?.contains(newQuery)!!) {
                        list.add(codesBean)
                    } else if (code?.contains(newQuery)!!) {
                        list.add(codesBean)
                    }
                }
            }
            // The result is copied into a list, which then goes to `deliverResult` through
            // `onPostExecute`.
            return ArrayList(list)
        }
    }

}
