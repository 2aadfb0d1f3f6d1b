/*
 * Shows the guide video full-window on a black background with no title bar, hosting an
 * ExoPlayerFragment with fullscreen enabled. The fragment's fullscreen callbacks are mapped to
 * forced landscape and back to unspecified orientation.
 */
package net.jalvinex.wansviewplus.main.device.guideVideo

import android.content.pm.ActivityInfo
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class GuideVideoActivity : BaseTittleActivity() {

    override fun getLayoutId(): Int = R.layout.activity_guide_video

    override fun hasTittle(): Boolean {
        return false
    }

    override fun initView() {
        val exoplayerFragment = ExoPlayerFragment.newInstance(true)
        exoplayerFragment.doFullscreen = ::fullscreen
        exoplayerFragment.doExitFullscreen = ::exitFullscreen
        // commitAllowingStateLoss lets the transaction commit without throwing even if the
        // activity's state has already been saved.
        supportFragmentManager.beginTransaction().replace(R.id.layout_content, exoplayerFragment).commitAllowingStateLoss()
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.black)
    }

    fun fullscreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun exitFullscreen() {
        // Unspecified hands the choice of orientation back to the system, undoing the forced
        // landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
