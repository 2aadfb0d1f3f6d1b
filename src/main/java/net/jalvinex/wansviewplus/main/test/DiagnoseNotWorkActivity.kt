/*
 * Shown when diagnosis has not solved the problem. It offers an OK button that closes the screen
 * and a contact button whose target depends on the brand and on whether a contact URL is set.
 * initView looks up the views and, for house or partner brands, hides both buttons and swaps in a
 * tip text with no contact wording. initListener dereferences the buttons, so it relies on
 * initView having assigned them first.
 */
package net.jalvinex.wansviewplus.main.test

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity
import net.jalvinex.wansviewplus.main.mine.help.IntelligentAssistantActivity

import unnamed.AppEnvironment
import unnamed.CloudFragmentFactory

class DiagnoseNotWorkActivity: BaseTittleActivity() {
    private lateinit var btn_contact_us: AppCompatButton
    private lateinit var btn_ok: AppCompatButton
    private lateinit var textView12: TextView
    override fun getLayoutId(): Int {
        return R.layout.activity_diagnose_not_work
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()
        btn_contact_us.setOnClickListener(this)
        btn_ok.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.diagnose_still_not_work)
        toolbar.setLeftImg(R.drawable.ic_back)
        // The non-null assertions throw at once if the layout lacks any of these ids.
        btn_contact_us = findViewById<AppCompatButton>(R.id.btn_contact_us)!!
        btn_ok = findViewById<AppCompatButton>(R.id.btn_ok)!!
        textView12 = findViewById<TextView>(R.id.textView12)!!

        if (AppEnvironment.isHouseBrand() || AppEnvironment.isPartnerBrand()) {
            btn_contact_us.visibility = View.GONE
            btn_ok.visibility = View.GONE
            textView12.text = getString(R.string.diagnose_not_work_tips_no_contact_us)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.btn_ok -> {
                finish()
            }
            R.id.btn_contact_us -> {
                // Picks one target, in this order: the assistant screen for assistant brands,
                // otherwise the web page when WebUrls.contactUsUrl is non-empty, otherwise
                // ContactActivity. For example, a non-assistant brand with a null URL ends at
                // ContactActivity.
                if (AppEnvironment.isAssistantBrand()) {
                    IntelligentAssistantActivity.start(this)
                } else if (!TextUtils.isEmpty(WebUrls.contactUsUrl)) {
                    CloudFragmentFactory.openWebView(this, WebUrls.contactUsUrl ?: "", getString(R.string.me_contact_us), false)
                } else {
                    startActivity(Intent(this, ContactActivity::class.java))
                }

            }
        }

    }
}
