/*
 * Shows one switch for the personalized setting. It loads the switch's current value from
 * SharedPrefs when the view is built and writes a new value back only when the user flips it. The
 * listener is attached before the stored value is applied, so the press check in the handler is
 * what keeps that first programmatic set from being saved again.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityPersonalizedSettingsBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

import unnamed.SharedPrefs

class PersonalizedSettingsActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityPersonalizedSettingsBinding

    override fun setBackgroundColor() = ContextCompat.getColor(this, R.color.blue_light)

    override fun hasTittle() = true

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityPersonalizedSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()

        toolbar.setTittle(getString(R.string.me_personalized_settings))
        toolbar.setLeftImg(R.drawable.ic_back)

        binding.sviPersonalized.setOnCheckedChangeListener { buttonView, checked ->
            onPersonalizedToggled(buttonView, checked)
        }
        binding.sviPersonalized.setCheck(SharedPrefs.isPersonalized(this))
    }

    private fun onPersonalizedToggled(button: CompoundButton, check: Boolean) {
        // isPressed is true only for a change driven by touch, so calls caused by setCheck are
        // ignored here.
        if (button.isPressed) {
            SharedPrefs.setPersonalized(this, check)
        }
    }

}
