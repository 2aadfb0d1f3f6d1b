/*
 * Settings screen with one switch that turns the floating assistant on or off for the current
 * account. The value lives in shared preferences. setContentView inflates the binding, and
 * initData then reads the stored value into the switch and wires the listener. setContentView must
 * run before initData, or the lateinit binding throws when it is read.
 */
package net.jalvinex.wansviewplus.main.mine.help

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityIntelligentAssistantSettingBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.SharedPrefs

class IntelligentAssistantSettingActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityIntelligentAssistantSettingBinding

    companion object {
        fun start(context: Context, isFromNotification: Boolean) {
            val intent = Intent(context, IntelligentAssistantSettingActivity::class.java)
            if (isFromNotification) {
                // A caller that is not an activity, such as one started from a notification, needs
                // a new task to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun onFloatingSwitchChanged(intelligentAssistantSettingActivity: IntelligentAssistantSettingActivity, compoundButton: CompoundButton, enabled: Boolean) {
            // Each change is saved at once under the account that is current at the moment of the
            // toggle.
            SharedPrefs.setFloatingAssistantEnabled(intelligentAssistantSettingActivity, AccountManager.getCurrentAccount(), enabled)
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        val floatingEnabled = SharedPrefs.isFloatingAssistantEnabled(this, AccountManager.getCurrentAccount())
        // The switch is set before the listener is attached, so restoring the stored value does
        // not write it back.
        binding.switchFloating.setChecked(floatingEnabled)
        binding.switchFloating.setOnCheckedChangeListener { button, isChecked ->
            onFloatingSwitchChanged(this, button, isChecked)
        }
    }

    override fun initView() {
        super.initView()
        getToolbar().setLeftImg(R.drawable.ic_back)
        getToolbar().setTittle(R.string.me_intelligent_assistant_setting)
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityIntelligentAssistantSettingBinding.inflate(layoutInflater)
        return binding.root
    }
}
