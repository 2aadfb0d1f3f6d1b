/*
 * Lists a tone config's custom tones as rows, each with a radio button, edit and delete icons and
 * a looping play animation. Each user action is reported through OnItemClickListener. The adapter
 * writes the chosen tone straight into the config it holds. It keeps one checked radio across rows
 * by remembering the last checked button. Play state is a single flag plus the last animated view,
 * so only one row animates at a time, and cancelAnimation resets it from outside.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.adapter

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
import com.airbnb.lottie.LottieDrawable
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import unnamed.DebugLog

class SoothingSoundListAdapter(var context: Context, var feedToneConfig: FeedToneConfig) : RecyclerView.Adapter<SoothingSoundListAdapter.AddViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null
    private var isPlayAnimation = false
    private var lastPlayAnimation: LottieAnimationView? = null
    /**
     * Radio button of the row that is checked now. It is unchecked by hand when another row is
     * picked, because the rows are separate views and not one RadioGroup.
     */
    private var curRadioButton: RadioButton? = null

    class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radio: RadioButton = itemView.findViewById(R.id.rb_radio)!!
        val title: TextView = itemView.findViewById(R.id.tv_title)!!
        val edit: ImageView = itemView.findViewById(R.id.iv_edit)!!
        val delete: ImageView = itemView.findViewById(R.id.iv_delete)!!
        val lavPlay: LottieAnimationView = itemView.findViewById(R.id.lav_play)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_tone_add, parent, false)
        return AddViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddViewHolder, position: Int) {
        val feedTone = feedToneConfig.customs[position]
        holder.title.text = feedTone.name
        holder.radio.isChecked = TextUtils.equals(feedToneConfig.curToneName, feedTone.name)
        // Holders are recycled. A rebound holder that now shows an unselected tone gives up
        // curRadioButton, or a later pick would uncheck a row that shows some other tone.
        if (holder.radio.isChecked) {
            curRadioButton = holder.radio
        } else if (curRadioButton == holder.radio) {
            curRadioButton = null
        }
        holder.radio.setOnCheckedChangeListener { buttonView, isChecked ->
            if(buttonView.isPressed && isChecked){
                curRadioButton?.isChecked = false
                curRadioButton = holder.radio
                feedToneConfig.curToneName = feedTone.name
                feedToneConfig.curToneGroup = "customs"
                onItemClickListener?.onToneSelected(feedToneConfig.curToneName, feedToneConfig.curToneGroup)
            }
        }
        holder.delete.setOnClickListener {
            onItemClickListener?.onToneDeleted(feedTone.name, feedToneConfig.curToneGroup)
        }

        holder.edit.setOnClickListener {
            onItemClickListener?.onToneEdited(feedTone.name, feedToneConfig.curToneGroup)
        }

        holder.lavPlay?.let { lavPlay ->
            lavPlay.repeatCount = LottieDrawable.INFINITE
            lavPlay.setOnClickListener {
                handlerAnimation(lavPlay)
                // Runs after handlerAnimation, so playing is the new state: true if this row just
                // started, false if it was stopped.
                onItemClickListener?.onPlayToggled(isPlayAnimation, feedTone.name, feedTone.url)
            }
        }
    }

    override fun getItemCount(): Int {
        return feedToneConfig.customs.size
    }

    fun setData(feedToneConfig: FeedToneConfig) {
        this.feedToneConfig = feedToneConfig
        notifyDataSetChanged()
    }

    private fun handlerAnimation(lavPlay: LottieAnimationView) {
        // Switching rows stops and rewinds the old row and clears the flag, so the tapped row
        // starts. Example: A is playing and B is tapped, so A resets and B plays. Tapping B again
        // stops it.
        if (lastPlayAnimation != lavPlay) {
            DebugLog.log("AudioPlayUtil", "lastPlayAnimation：$lastPlayAnimation")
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
     * Keeps lastPlayAnimation, so the next tap on that row starts it again.
     */
    fun cancelAnimation(){
        isPlayAnimation = false
        lastPlayAnimation?.pauseAnimation()
        lastPlayAnimation?.progress = 0f
        DebugLog.log("AudioPlayUtil", "打印当前对象：$lastPlayAnimation")
    }

    interface OnItemClickListener {
        fun onPlayToggled(playing: Boolean, name: String, url: String)
        fun onToneSelected(name: String, group: String)
        fun onToneDeleted(name: String, group: String)
        fun onToneEdited(name: String, group: String)
    }
}
