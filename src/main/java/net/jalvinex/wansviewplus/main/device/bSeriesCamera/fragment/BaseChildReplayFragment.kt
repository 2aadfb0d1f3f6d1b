/*
 * Contract for a replay child that a host forwards back, fullscreen, player and bottom-bar calls
 * to.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import androidx.fragment.app.Fragment

import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia

abstract class BaseChildReplayFragment : Fragment() {

    abstract fun onBack()

    abstract fun exitFullscreen()

    abstract fun getCustomMedia(): CustomMedia?

    abstract fun setShowBottom(isShow: Boolean)
}
