/*
 * Lists the custom tones in feedToneConfig.customs, one row each with a radio, title, edit and
 * delete icons, and a Lottie play icon. Checking a radio writes the tone into curToneName and
 * curToneGroup of the shared config and tells the listener. The delete, edit and play icons pass
 * the tone's name, and play also passes its url. The adapter keeps the last checked radio and the
 * last started animation across rows, so only one row looks selected and one icon animates at a
 * time. setData swaps in a new config and rebinds every row.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import unnamed.DebugLog

class FeedToneListAdapter(var context: Context, var feedToneConfig: FeedToneConfig) :
    RecyclerView.Adapter<FeedToneListAdapter.AddViewHolder>() {

    /**
     * The rows' radios are separate views, so the adapter unchecks the previous one itself.
     */
    private var curRadioButton: RadioButton? = null
    /**
     * True while lastPlayAnimation is running.
     */
    private var isPlayAnimation = false
    private var lastPlayAnimation: LottieAnimationView? = null
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Toggles playback on the tapped icon. Tapping A plays A and sets the flag. Tapping A again
     * pauses it, resets it to the first frame and clears the flag. Tapping B while A plays resets
     * A and clears the flag, then starts B.
     */
    private fun handlerAnimation(lavPlay: LottieAnimationView) {
        if (lastPlayAnimation != lavPlay) {
            DebugLog.infoTagged("AudioPlayUtil", "lastPlayAnimation：$lastPlayAnimation")
            // 上一次的语音播放和 最新的不是同一个对象
            isPlayAnimation = false
            lastPlayAnimation?.pauseAnimation()
            lastPlayAnimation?.progress = 0f
        }
        if (!isPlayAnimation) {
            lavPlay.playAnimation()
            isPlayAnimation = true
            lastPlayAnimation = lavPlay
        } else {
            lavPlay.pauseAnimation()
            lavPlay.progress = 0f
            isPlayAnimation = false
        }
    }

    /**
     * Stops and resets the current icon but keeps lastPlayAnimation, so the next tap on that same
     * icon starts it again.
     */
    fun cancelAnimation() {
        isPlayAnimation = false
        lastPlayAnimation?.pauseAnimation()
        lastPlayAnimation?.progress = 0f
        DebugLog.infoTagged("AudioPlayUtil", "打印当前对象：$lastPlayAnimation")
    }

    override fun getItemCount(): Int {
        return feedToneConfig.customs.size
    }

    override fun onBindViewHolder(holder: AddViewHolder, position: Int) {
        val feedTone = feedToneConfig.customs[position]
        holder.title.text = feedTone.name
        // Compares by name, and TextUtils.equals also accepts a null curToneName.
        holder.radio.isChecked = TextUtils.equals(feedToneConfig.curToneName, feedTone.name)
        if (holder.radio.isChecked) curRadioButton = holder.radio
        holder.radio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isChecked) {
                curRadioButton?.isChecked = false
                curRadioButton = holder.radio
                feedToneConfig.curToneName = feedTone.name
                // Every tone in this list belongs to the "customs" group.
                feedToneConfig.curToneGroup = "customs"
                onItemClickListener?.onSelect(feedToneConfig.curToneName, feedToneConfig.curToneGroup)
            }
        }
        holder.delete.setOnClickListener {
            onItemClickListener?.onDelete(feedTone.name, "customs")
        }
        holder.edit.setOnClickListener {
            onItemClickListener?.onEdit(feedTone.name, "customs")
        }
        // Loops until handlerAnimation or cancelAnimation stops it.
        holder.lavPlay.repeatCount = ValueAnimator.INFINITE
        holder.lavPlay.setOnClickListener {
            handlerAnimation(holder.lavPlay)
            // The flag is read after the toggle, so true means playback should start and false
            // means it should stop.
            onItemClickListener?.onPlay(isPlayAnimation, feedTone.name, feedTone.url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feed_tone_add, parent, false)
        return AddViewHolder(view)
    }

    fun setData(feedToneConfig: FeedToneConfig) {
        this.feedToneConfig = feedToneConfig
        notifyDataSetChanged()
    }

    /**
     * Each !! throws if item_feed_tone_add lacks that view id.
     */
    class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radio: RadioButton = view.findViewById(R.id.rb_radio)!!
        val title: TextView = view.findViewById(R.id.tv_title)!!
        val edit: ImageView = view.findViewById(R.id.iv_edit)!!
        val delete: ImageView = view.findViewById(R.id.iv_delete)!!
        val lavPlay: LottieAnimationView = view.findViewById(R.id.lav_play)!!
    }

    interface OnItemClickListener {
        fun onPlay(isPlaying: Boolean, name: String, playUrl: String)
        fun onSelect(name: String, group: String)
        fun onDelete(name: String, group: String)
        fun onEdit(name: String, group: String)
    }
}
