package net.jalvinex.wansviewplus.main.mine.security

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityModifyGestureBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.SharedPrefs
import unnamed.ToastUtils

/**
 * Sets the gesture lock of the current account: the gesture is drawn twice, and when both match it
 * is stored on the account and the per-account USE_GESTURE flag is set, which QuickLoginSetting
 * and the start routing read.
 */
class ModifyGestureActivity : BaseTittleActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ModifyGestureActivity::class.java))
        }
    }

    private lateinit var binding: ActivityModifyGestureBinding

    /** The first drawing, waiting for its confirmation. */
    private var firstGesture: String? = null

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityModifyGestureBinding.inflate(inflater)
        return binding.root
    }

    override fun hasTittle(): Boolean = true

    override fun initView() {
        toolbar.setTittle(R.string.me_security_set_gesture)
        toolbar.setLeftImg(R.drawable.ic_back)
        binding.tvGestureHint.setText(R.string.me_gesture_draw)
    }

    override fun initListener() {
        binding.lockGestureLayout.setOnGestureListener { pattern -> onGesture(pattern) }
    }

    private fun onGesture(gesture: String) {
        val first = firstGesture
        when {
            first == null -> {
                firstGesture = gesture
                showIndicator(gesture)
                binding.tvGestureHint.setText(R.string.me_gesture_draw_again)
                binding.lockGestureLayout.reset()
            }
            first == gesture -> {
                AccountManager.setCurrentAccountGesture(gesture)
                SharedPrefs.of(this, "ACCOUNT").put("USE_GESTURE" + AccountManager.currentAccount, true)
                ToastUtils.show(R.string.common_success)
                finish()
            }
            else -> {
                // A confirmation that differs starts over from the first drawing.
                firstGesture = null
                showIndicator("")
                binding.lockGestureLayout.showError()
                binding.tvGestureHint.setText(R.string.me_security_set_gesture_fail)
            }
        }
    }

    private fun showIndicator(gesture: String) {
        binding.ivGestureHint.points.forEachIndexed { index, point -> point.selected = gesture.contains(index.toString()) }
        binding.ivGestureHint.invalidate()
    }
}
