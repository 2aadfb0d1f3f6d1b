/*
 * Lets the user choose one quick-login method for the current account (gesture, biometric touch or
 * password), marks the chosen row with a check icon and a bold label, and saves the choice. On
 * each resume, initQuickType rebuilds the marks from stored flags: the gesture flag in the
 * "ACCOUNT" prefs first, then BiometricUtils' biometric flag, with password as the fallback. It
 * also enables the touch label only when the device can use biometrics. Clicks go through
 * onClickView, which moves the mark and then writes the flags. Views are bound in initView, so
 * changeType and initQuickType rely on it having run.
 */
package net.jalvinex.wansviewplus.main.mine.security

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

import unnamed.BiometricUtils
import unnamed.SharedPrefs
import unnamed.ToastUtils

class QuickLoginSettingActivity : BaseTittleActivity() {
    companion object {
        /**
         * These constants are the values changeType accepts and stores in selectedType.
         */
        const val TYPE_GESTURE = 0;
        const val TYPE_TOUCH = 1;
        const val TYPE_PASSWORD = 2;

        fun start(context: Context) {
            context.startActivity(Intent(context, QuickLoginSettingActivity::class.java))
        }
    }

    /**
     * Starts equal to TYPE_PASSWORD; changeType overwrites it on each selection.
     */
    private var selectedType = 2;

    private lateinit var itemGesture: RelativeLayout
    private lateinit var itemTouch: RelativeLayout
    private lateinit var itemPassword: RelativeLayout

    private lateinit var tvGesture: TextView
    private lateinit var tvTouch: TextView
    private lateinit var tvPassword: TextView

    private lateinit var ivGestureChoose: ImageView
    private lateinit var ivTouchChoose: ImageView
    private lateinit var ivPasswordChoose: ImageView

    override fun initView() {
        toolbar.setTittle(resources.getString(R.string.me_quick_login))
        toolbar.setLeftImg(R.drawable.ic_back)

        itemGesture = findViewById(R.id.item_gesture)!!
        itemTouch = findViewById(R.id.item_touch)!!
        itemPassword = findViewById(R.id.item_password)!!

        tvGesture = findViewById(R.id.tv_gesture)!!
        tvTouch = findViewById(R.id.tv_touch)!!
        tvPassword = findViewById(R.id.tv_password)!!

        ivGestureChoose = findViewById(R.id.iv_gesture_choose)!!
        ivTouchChoose = findViewById(R.id.iv_touch_choose)!!
        ivPasswordChoose = findViewById(R.id.iv_password_choose)!!
    }

    override fun initListener() {
        itemGesture.setOnClickListener(this)
        itemTouch.setOnClickListener(this)
        itemPassword.setOnClickListener(this)
    }

    /**
     * Keeps exactly one row marked: only the matching check icon is VISIBLE and only its label is
     * bold. A value outside 0..2 matches no branch and changes nothing.
     */
    private fun changeType(type: Int) {
        when (type) {
            TYPE_GESTURE -> {
                selectedType = TYPE_GESTURE

                ivGestureChoose.visibility = View.VISIBLE
                ivTouchChoose.visibility = View.GONE
                ivPasswordChoose.visibility = View.GONE

                tvGesture.setTypeface(Typeface.DEFAULT_BOLD)
                tvTouch.setTypeface(Typeface.DEFAULT)
                tvPassword.setTypeface(Typeface.DEFAULT)
            }

            TYPE_TOUCH -> {
                selectedType = TYPE_TOUCH

                ivGestureChoose.visibility = View.GONE
                ivTouchChoose.visibility = View.VISIBLE
                ivPasswordChoose.visibility = View.GONE

                tvGesture.setTypeface(Typeface.DEFAULT)
                tvTouch.setTypeface(Typeface.DEFAULT_BOLD)
                tvPassword.setTypeface(Typeface.DEFAULT)
            }

            TYPE_PASSWORD -> {
                selectedType = TYPE_PASSWORD

                ivGestureChoose.visibility = View.GONE
                ivTouchChoose.visibility = View.GONE
                ivPasswordChoose.visibility = View.VISIBLE

                tvGesture.setTypeface(Typeface.DEFAULT)
                tvTouch.setTypeface(Typeface.DEFAULT)
                tvPassword.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.item_gesture -> {
                changeType(TYPE_GESTURE)
                // No flag is written here; ModifyGestureActivity is opened instead, and onResume
                // re-reads the prefs on return, so the mark moves back if no gesture flag was
                // stored.
                useGesture()
            }

            R.id.item_touch -> {
                // initQuickType sets isEnabled from canUseBiometric, so it acts as the
                // availability check; when false, the current selection stays and only a toast is
                // shown.
                if (tvTouch.isEnabled) {
                    changeType(TYPE_TOUCH)
                    useTouch()
                } else {
                    ToastUtils.show(getContentView(), R.string.login_touchid_not_available);
                }
            }

            R.id.item_password -> {
                changeType(TYPE_PASSWORD)
                usePassword()
            }
        }
    }

    private fun useGesture() {
        ModifyGestureActivity.start(this)
    }

    /**
     * Enables biometric and clears the gesture flag, both keyed by the current account (key
     * "USE_GESTURE" plus the account value). Clearing the gesture flag matters because
     * initQuickType checks it before the biometric flag.
     */
    private fun useTouch() {
        BiometricUtils.setUseBiometric(this,
                AccountManager.getCurrentAccount(), true)

        SharedPrefs.of(this, "ACCOUNT")
                .put("USE_GESTURE" + AccountManager.getCurrentAccount(), false)
    }

    /**
     * With both flags off, initQuickType matches neither branch and falls through to
     * TYPE_PASSWORD.
     */
    private fun usePassword() {
        SharedPrefs.of(this, "ACCOUNT")
                .put("USE_GESTURE" + AccountManager.getCurrentAccount(), false)

        BiometricUtils.setUseBiometric(this,
                AccountManager.getCurrentAccount(), false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quick_login_setting
    }

    private fun initQuickType() {
        val biometricUtils = BiometricUtils
        // Runs on every resume, so the touch row's availability follows changes made to device
        // biometrics while away.
        tvTouch.isEnabled = biometricUtils.canUseBiometric(this)

        val sharedPrefs = SharedPrefs.of(this, "ACCOUNT")
        // Gesture takes priority when both flags are set; a missing key reads as false.
        if (sharedPrefs.get("USE_GESTURE" + AccountManager.getCurrentAccount(), false)) {
            changeType(TYPE_GESTURE)
            return;
        } else if (biometricUtils.isUseBiometric(this, AccountManager.getCurrentAccount())) {
            changeType(TYPE_TOUCH)
            return;
        }

        changeType(TYPE_PASSWORD)
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on each resume keeps the marks consistent with what ModifyGestureActivity or
        // biometric settings actually saved.
        initQuickType()
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun hasTittle(): Boolean {
        return true
    }

}
