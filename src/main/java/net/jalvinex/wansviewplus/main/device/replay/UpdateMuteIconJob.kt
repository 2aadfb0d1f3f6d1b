/*
 * Sets the portrait and landscape mute buttons together, showing speaker-off when muted and
 * speaker-on otherwise.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.R

/**
 * Updates the mute speaker icon between on and off states.
 */
object UpdateMuteIconJob {
    fun execute(activity: AIReplayActivity, isMute: Boolean) {
        // Each branch sets both views, so after any call the two icons match.
        if (isMute) {
            activity.binding.imageMute.setImageResource(R.drawable.ic_speaker_off)
            activity.playAreaBinding.imageMuteLandscape.setImageResource(R.drawable.ic_speaker_off)
        } else {
            activity.binding.imageMute.setImageResource(R.drawable.ic_speaker_on)
            activity.playAreaBinding.imageMuteLandscape.setImageResource(R.drawable.ic_speaker_on)
        }
    }
}
