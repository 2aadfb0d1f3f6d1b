/*
 * Binds one timeline row: its start time and duration, a thumbnail, a play or playing icon, an
 * icon for each tag, a label for a single tag, the selection icon and a click handler. When
 * recordType is MODE_TERTIARY, the thumbnail is a jpg path under the current account's file
 * directory, in a folder named after the start date in the device's time zone. Otherwise it is
 * loaded from thumbnail1. A click passes the model and the position from this bind back to the
 * adapter.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import android.view.View
import java.io.File
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEditBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.DateUtils
import unnamed.ImageLoader
import unnamed.ModeRoutingDownloader
import unnamed.ObjectCopier

class AIReplayEditViewHolder(
    private val recordType: Int,
    private val binding: ItemAiTimelineEditBinding,
    private val onItemClick: (model: TimelineEditModel, position: Int) -> Unit
) : ViewBindingViewHolder<TimelineEditModel>(binding) {
    override fun bindData(data: TimelineEditModel, position: Int) {
        binding.textDate.text = DateUtils.formatHourMinute(data.startTime)
        binding.textDuration.text = DateUtils.formatDurationShort(data.duration)
        if (recordType == ModeRoutingDownloader.MODE_TERTIARY) {
            // Uses the cached device directly. It needs a cache entry for deviceId and a non-null
            // id.
            val device = MainApplication.getApplication().deviceCache.get(data.deviceId)
            // The id holds the start time in seconds
            val originTime = data.id!!.toInt() * 1000L
            val date = DateUtils.formatCompactDateInZone(originTime, device.timeConfig.tzName)
            val dir = MainApplication.fileIO.accountFileDir(AccountManager.currentAccount)
            // The path takes the form <account dir>/<date>/<id>.jpg.
            val path = dir + File.separator + date + File.separator + data.id + ".jpg"
            // Passes the same date and integer id that were used to build the path.
            ImageLoader.getInstance()
                .loadCustomUrl(binding.root.context, data.deviceId, date, data.id!!.toInt(), 0, path, binding.imageThumbnail)
        } else {
            ImageLoader.getInstance().loadUrlWithContext(binding.root.context, data.thumbnail1, binding.imageThumbnail)
        }

        // Only the row at position 0 gets the playing icon. Every other row gets the play icon.
        if (position == 0) {
            ObjectCopier.setImageWithTint(binding.imageStatus, R.color.white, R.drawable.ic_playing)
        } else {
            ObjectCopier.setImageWithTint(binding.imageStatus, R.color.white, R.drawable.ic_play)
        }

        // Hidden on every bind.
        binding.textType.visibility = View.GONE

        // Each tag icon is set to visible or gone on every bind, so a recycled holder never keeps
        // the icons of an earlier row.
        binding.imageTypeHuman.visibility = if (data.tags.contains(AITag.HUMAN)) View.VISIBLE else View.GONE
        binding.imageTypePet.visibility = if (data.tags.contains(AITag.PET)) View.VISIBLE else View.GONE
        binding.imageTypePetEat.visibility = if (data.tags.contains(AITag.PET_EAT)) View.VISIBLE else View.GONE
        binding.imageTypePetToilet.visibility = if (data.tags.contains(AITag.PET_TOILET)) View.VISIBLE else View.GONE
        // PET_PLAY drives the jump icon, and PET_REST drives the sleep icon.
        binding.imageTypePetJump.visibility = if (data.tags.contains(AITag.PET_PLAY)) View.VISIBLE else View.GONE
        binding.imageTypePetSleep.visibility = if (data.tags.contains(AITag.PET_REST)) View.VISIBLE else View.GONE
        binding.imageTypePackage.visibility = if (data.tags.contains(AITag.PACKAGE)) View.VISIBLE else View.GONE
        binding.imageTypeVehicle.visibility = if (data.tags.contains(AITag.VEHICLE)) View.VISIBLE else View.GONE
        binding.imageTypeFall.visibility = if (data.tags.contains(AITag.FALL)) View.VISIBLE else View.GONE
        binding.imageTypeBabyCrying.visibility = if (data.tags.contains(AITag.BABY_CRYING)) View.VISIBLE else View.GONE
        binding.imageTypeNoise.visibility = if (data.tags.contains(AITag.NOISE)) View.VISIBLE else View.GONE
        binding.imageTypeBird.visibility = if (data.tags.contains(AITag.BIRD)) View.VISIBLE else View.GONE
        binding.imageTypeSquirrel.visibility = if (data.tags.contains(AITag.SQUIRREL)) View.VISIBLE else View.GONE

        // The text label appears only when there is exactly one tag, and it uses that tag's
        // textRes. Zero tags or two or more tags hide it.
        when (data.tags.size) {
            1 -> {
                binding.textTypeSecondary.visibility = View.VISIBLE
                binding.textTypeSecondary.setText(data.tags[0].textRes)
            }

            else -> {
                binding.textTypeSecondary.visibility = View.GONE
            }
        }

        // The adapter rebinds the row after each toggle, so this icon follows isSelect.
        if (data.isSelect) {
            binding.imageSelected.setImageResource(R.drawable.ic_selected)
        } else {
            binding.imageSelected.setImageResource(R.drawable.ic_unselected)
        }

        // Each bind sets a new listener that replaces the old one and captures this bind's data
        // and position.
        binding.root.setOnClickListener {
            onItemClick(data, position)
        }
    }

}
