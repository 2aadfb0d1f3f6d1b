/*
 * Builds the privacy settings menu and routes each row's click to its own screen. Which of the two
 * rows appear depends on the region check and on the advertisement manager. initView applies the
 * region rule first, and then showPrivate may make the privacy row visible again, so the manager
 * has the final say on that row. The manager is created lazily inside showPrivate, and the privacy
 * row's click handler depends on that having already happened.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityPrivacySettingsBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase

import unnamed.AdvertisementFactory
import unnamed.AppEnvironment
import unnamed.ViewUtils

class PrivacySettingsActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityPrivacySettingsBinding
    private lateinit var advertisementManage: AdvertisementBase

    override fun setBackgroundColor() = ContextCompat.getColor(this, R.color.blue_light)

    override fun hasTittle() = true

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityPrivacySettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()

        toolbar.setTittle(getString(R.string.me_privacy_settings))
        toolbar.setLeftImg(R.drawable.ic_back)

        if (AppEnvironment.isChinaRegion()) {
            ViewUtils.show(binding.tviPersonalized)
            ViewUtils.hide(binding.tviPrivacySettings)
        } else {
            ViewUtils.hide(binding.tviPersonalized)
        }

        binding.tviPersonalized.setItemClick { view -> openPersonalizedSettings(view) }
        binding.tviPrivacySettings.setItemClick { view -> openPrivateSettings(view) }

        showPrivate()
    }

    private fun showPrivate() {
        // Creates the manager only if it does not exist yet, so running this again reuses the same
        // instance.
        if (!::advertisementManage.isInitialized) {
            advertisementManage = AdvertisementFactory.create()
        }
        // This can show the privacy row again even in the China region, where initView hid it.
        if (advertisementManage.isShowPrivate(this)) {
            ViewUtils.show(binding.tviPrivacySettings)
        }
    }

    private fun openPersonalizedSettings(view: View) {
        startActivity(Intent(this, PersonalizedSettingsActivity::class.java))
    }

    private fun openPrivateSettings(view: View) {
        // Uses the manager created in showPrivate, which initView always calls before the click
        // handler can run.
        advertisementManage.showPrivateSettings(this)
    }

}
