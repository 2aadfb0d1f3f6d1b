/*
 * Shows a device's siren sounds as one RecyclerView list: built-in entries first, laid out with
 * item_whistle_default, then custom entries laid out with item_whistle_add. Each row has a radio
 * button that picks the current sound and a Lottie play button, and shared fields keep at most one
 * radio checked and one animation running across all rows. Selection, play, edit and delete taps
 * go to the owner through onItemClickListener, and a selection is also written into
 * sirenSoundsConfig's curSndName and curSndGroup. setData swaps in a new config and redraws every
 * row.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import java.util.Objects
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.wansviewplus.R
import unnamed.DebugLog

class WhistleListAdapter(var context: Context, var sirenSoundsConfig: SirenSoundsConfig) :
    RecyclerView.Adapter<WhistleListAdapter.WhistleViewHolder>() {

    /**
     * True while lastPlayAnimation is running; handlerAnimation toggles it, and onPlayClick
     * receives its value after the toggle.
     */
    private var isPlayAnimation = false

    /**
     * The animation that may be running; starting another row's play button first stops and
     * rewinds this one.
     */
    private var lastPlayAnimation: LottieAnimationView? = null

    /**
     * Radio button of the selected row, unchecked by hand when another row is picked so only one
     * row stays checked.
     */
    private var curRadioButton: RadioButton? = null

    /**
     * Maps built-in sound names and memo keys to localized text; onBindViewHolder looks up each
     * builtin's name and memo here, so a key that is not listed gives null text.
     */
    private var strMap = HashMap<String, String>()

    init {
        strMap["default"] = context.getString(R.string.set_whistle_name_default)
        strMap["default_memo"] = context.getString(R.string.set_whistle_memo_default)
        strMap["builtin01"] = context.getString(R.string.set_whistle_name_default_1)
        strMap["builtin01_memo"] = context.getString(R.string.set_whistle_memo_default_1)
        strMap["builtin02"] = context.getString(R.string.set_whistle_name_default_2)
        strMap["builtin02_memo"] = context.getString(R.string.set_whistle_memo_default_2)
        strMap["builtin03"] = context.getString(R.string.set_whistle_name_default_3)
        strMap["builtin03_memo"] = context.getString(R.string.set_whistle_memo_default_3)
        strMap["builtin04"] = context.getString(R.string.set_whistle_name_default_4)
        strMap["builtin04_memo"] = context.getString(R.string.set_whistle_memo_default_4)
    }

    /**
     * Built-ins and customs share one position space, so 2 builtins and 3 customs make 5 rows.
     */
    override fun getItemCount(): Int {
        return sirenSoundsConfig.builtins.size + sirenSoundsConfig.customs.size
    }

    /**
     * Type 0 is a built-in row and type 1 a custom row; with 2 builtins, positions 0 and 1 are
     * type 0 and positions 2 to 4 are type 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < sirenSoundsConfig.builtins.size) {
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: WhistleViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val defaultViewHolder: DefaultViewHolder = holder as DefaultViewHolder
                val builtin: SirenSoundsConfig.Builtin = sirenSoundsConfig.builtins[position]
                defaultViewHolder.title.text = strMap[builtin.name]
                defaultViewHolder.tips.text = strMap[builtin.memo]
                // isChecked is set while the listener from an earlier bind of this recycled holder
                // may still be attached; the isPressed check in onBuiltinCheckedChanged keeps that
                // call from changing the selection.
                defaultViewHolder.radio.isChecked =
                    TextUtils.equals(sirenSoundsConfig.curSndName, builtin.name)
                if (defaultViewHolder.radio.isChecked) curRadioButton = defaultViewHolder.radio
                defaultViewHolder.radio.setOnCheckedChangeListener { buttonView, isChecked ->
                    this.onBuiltinCheckedChanged(
                        defaultViewHolder,
                        builtin,
                        buttonView,
                        isChecked
                    )
                }
                // A repeat count of INFINITE loops the animation until handlerAnimation or
                // cancelAnimation pauses it.
                defaultViewHolder.lavPlay.repeatCount = LottieDrawable.INFINITE
                defaultViewHolder.lavPlay.setOnClickListener {
                    this.onBuiltinPlayClick(
                        defaultViewHolder,
                        builtin,
                        it
                    )
                }
            }
            1 -> {
                val addViewHolder: AddViewHolder = holder as AddViewHolder
                // Custom rows are indexed after the built-ins, so position 3 with 2 builtins reads
                // customs[1].
                val customIndex =
                    position - sirenSoundsConfig.builtins.size
                val custom: SirenSoundsConfig.Custom = sirenSoundsConfig.customs[customIndex]
                addViewHolder.title.text = custom.name
                addViewHolder.radio.isChecked =
                    TextUtils.equals(sirenSoundsConfig.curSndName, custom.name)
                if (addViewHolder.radio.isChecked) curRadioButton = addViewHolder.radio
                addViewHolder.radio.setOnCheckedChangeListener { buttonView, isChecked ->
                    this.onCustomCheckedChanged(
                        addViewHolder,
                        custom,
                        buttonView,
                        isChecked
                    )
                }
                addViewHolder.delete.setOnClickListener { this.onCustomDeleteClick(custom, it) }
                addViewHolder.edit.setOnClickListener { this.onCustomEditClick(custom, it) }
                addViewHolder.lavPlay.repeatCount = LottieDrawable.INFINITE
                addViewHolder.lavPlay.setOnClickListener { this.onCustomPlayClick(addViewHolder, custom, it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhistleViewHolder {
        if (viewType == 0) {
            return DefaultViewHolder(Objects.requireNonNull<View>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_whistle_default,
                    parent,
                    false
                )
            ))
        }
        return AddViewHolder(Objects.requireNonNull<View>(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_whistle_add,
                parent,
                false
            )
        ))
    }

    /**
     * isPlayAnimation is read after handlerAnimation toggles it, so true tells the listener that
     * this tap started playback.
     */
    private fun onCustomPlayClick(holder: AddViewHolder, custom: SirenSoundsConfig.Custom, it: View?) {
        handlerAnimation(holder.lavPlay)
        onItemClickListener?.onPlayClick(isPlayAnimation, custom.name, custom.url)
    }

    private fun onCustomCheckedChanged(
        addViewHolder: AddViewHolder,
        custom: SirenSoundsConfig.Custom,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // isPressed limits this to a user tap, so checks set during binding and the unchecking of
        // the previous button leave the selection alone. Only a check records a new sound, here in
        // the "customs" group.
        if (buttonView.isPressed && isChecked) {
            curRadioButton?.isChecked = false
            curRadioButton = addViewHolder.radio
            sirenSoundsConfig.curSndName = custom.name
            sirenSoundsConfig.curSndGroup = "customs"
            onItemClickListener?.onItemSelected(
                sirenSoundsConfig.curSndName,
                sirenSoundsConfig.curSndGroup
            )
        }
    }

    private fun onCustomEditClick(custom: SirenSoundsConfig.Custom, it: View?) {
        onItemClickListener?.onDeleteClick(custom.name, sirenSoundsConfig.curSndGroup)
    }

    private fun onCustomDeleteClick(custom: SirenSoundsConfig.Custom, it: View?) {
        onItemClickListener?.onEditClick(custom.name, sirenSoundsConfig.curSndGroup)
    }

    private fun onBuiltinPlayClick(
        defaultViewHolder: WhistleListAdapter.DefaultViewHolder,
        builtin: SirenSoundsConfig.Builtin,
        it: View?
    ) {
        handlerAnimation(defaultViewHolder.lavPlay)
        onItemClickListener?.onPlayClick(isPlayAnimation, builtin.name, builtin.url)
    }

    /**
     * 控制是否播放动画
     */
    private fun handlerAnimation(lavPlay: LottieAnimationView) {
        // A tap on a different row first stops and rewinds the old animation and clears the flag,
        // so the new row always starts. Trace: tapping A plays A, tapping A again pauses and
        // rewinds it, and tapping B while A plays rewinds A and plays B.
        if (lastPlayAnimation != lavPlay) {
            DebugLog.infoTagged(
                "AudioPlayUtil",
                "lastPlayAnimation：$lastPlayAnimation"
            )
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
     * 清除示例动画
     */
    fun cancelAnimation() {
        // Stops and rewinds the running animation without calling onPlayClick; lastPlayAnimation
        // is kept, so the next tap on that row plays it again.
        isPlayAnimation = false
        lastPlayAnimation?.pauseAnimation()
        lastPlayAnimation?.progress = 0f
        DebugLog.infoTagged(
            "AudioPlayUtil",
            "打印当前对象：$lastPlayAnimation"
        )
    }

    private fun onBuiltinCheckedChanged(
        holder: DefaultViewHolder,
        builtin: SirenSoundsConfig.Builtin,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Same rule as for custom rows, except that the group is recorded as "builtins".
        if (buttonView.isPressed && isChecked) {
            curRadioButton?.isChecked = false
            curRadioButton = holder.radio

            sirenSoundsConfig.curSndName = builtin.name
            sirenSoundsConfig.curSndGroup = "builtins"
            onItemClickListener?.onItemSelected(
                sirenSoundsConfig.curSndName,
                sirenSoundsConfig.curSndGroup
            )
        }
    }

    /**
     * Rebinds every row from the new config; curRadioButton and lastPlayAnimation are not reset
     * here.
     */
    fun setData(sirenSoundsConfig: SirenSoundsConfig) {
        this.sirenSoundsConfig = sirenSoundsConfig
        notifyDataSetChanged()
    }

    /**
     * Optional; every callback is skipped while it is null.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Callbacks to the owner, with name and curSndGroup read from sirenSoundsConfig at the moment
     * of the tap.
     */
    interface OnItemClickListener{
        fun onPlayClick(isPlaying: Boolean, name: String, url: String)

        fun onItemSelected(name: String, curSndGroup: String)

        fun onEditClick(name: String, curSndGroup: String)

        fun onDeleteClick(name: String, curSndGroup: String)

    }

    open class WhistleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class DefaultViewHolder(itemView: View) :
        WhistleViewHolder(itemView) {
        /**
         * findViewById with !! throws when the holder is created if the layout lacks one of these
         * ids.
         */
        val radio: RadioButton = itemView.findViewById(R.id.rb_radio)!!
        val title: TextView = itemView.findViewById(R.id.tv_title)!!
        val tips: TextView = itemView.findViewById(R.id.tv_tips)!!
        val lavPlay: LottieAnimationView = itemView.findViewById(R.id.lav_play_default)!!
    }

    class AddViewHolder(itemView: View) :
        WhistleViewHolder(itemView) {
        val radio: RadioButton = itemView.findViewById(R.id.rb_radio)!!
        val title: TextView = itemView.findViewById(R.id.tv_title)!!
        val edit: ImageView = itemView.findViewById(R.id.iv_edit)!!
        val delete: ImageView = itemView.findViewById(R.id.iv_delete)!!
        /**
         * Custom rows use lav_play, while built-in rows use lav_play_default.
         */
        val lavPlay: LottieAnimationView = itemView.findViewById(R.id.lav_play)!!
    }
}
