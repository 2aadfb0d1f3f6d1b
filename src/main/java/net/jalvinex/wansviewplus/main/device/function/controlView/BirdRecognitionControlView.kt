/*
 * Shows the latest recognised bird in a control panel and lets the user open the bird library. The
 * host calls setContentView first, which inflates the binding that initView and updateBirdInfo
 * then use. updateBirdInfo switches between two view groups depending on the name, and fills in
 * the image, name and time text.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ViewBirdRecognitionBinding
import net.jalvinex.wansviewplus.main.mine.bird.BirdLibraryActivity
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.ImageLoader

class BirdRecognitionControlView(context: Context) : AbstractControlView(context) {

    companion object {
        const val UNKNOWN = "UnknownBirds"
    }

    private lateinit var binding: ViewBirdRecognitionBinding

    override fun getTittle(): String = rootView.context.getString(R.string.play_bird_recognition)

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ViewBirdRecognitionBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        DebugLog.debug("BirdRecognitionControlView", "initData")
    }

    override fun initView(view: View) {
        binding.buttonCheck.setOnClickListener { openBirdLibrary() }
    }

    private fun openBirdLibrary() {
        // Does nothing when the activity reference has been cleared.
        mActivity.get()?.also {
            BirdLibraryActivity.start(it)
        }
    }

    fun updateBirdInfo(image: String, name: String?, time: String) {
        // The comparison ignores case, so "unknownbirds" also matches. A null name never matches
        // and falls through to the else branch, where the name text becomes empty.
        val unknown = UNKNOWN.equals(name, true)
        if (unknown) {
            binding.groupKnown.visibility = VISIBLE
            binding.groupNormal.visibility = GONE
        } else {
            binding.groupKnown.visibility = GONE
            binding.groupNormal.visibility = VISIBLE
            ImageLoader.getInstance().loadUrlWithRoundedCorners(mActivity.get(), image, R.drawable.bird_default, binding.imageBird)
            binding.textName.text = name ?: ""
            // The appeared-time text is set only while the activity is still available; otherwise
            // the previous text stays.
            mActivity.get()?.let { activity ->
                binding.textDes.text = String.format(activity.getString(R.string.play_bird_appeared_time), DateUtils.getTimeOfDay(time))
            }
        }
    }
}
