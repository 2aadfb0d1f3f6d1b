package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R

class CameraVoiceView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var tv_voice_types: TextView
    private var rg_voices: RadioGroup
    private var tv_voice_origin: TextView
    private var tv_voice_uncle: TextView
    private var tv_voice_funny: TextView

    // Not wired up: always reads as null and ignores assignments
    var onCheckedChangeListener: VoiceTypeCheckListener?
        get() = null
        set(value) {}

    // The layout must be inflated before the findViewById calls, or they return null and the
    // non-null fields fail to initialise.
    init {
        inflate(context, R.layout.layout_camera_voice, this)
        tv_voice_types = findViewById(R.id.tv_voice_types)!!
        rg_voices = findViewById(R.id.rg_voices)!!
        tv_voice_origin = findViewById(R.id.tv_voice_origin)!!
        tv_voice_uncle = findViewById(R.id.tv_voice_uncle)!!
        tv_voice_funny = findViewById(R.id.tv_voice_funny)!!
        // The count 3 matches the three voice options this layout shows.
        tv_voice_types.text = String.format(context.getString(R.string.play_voice_tittle), 3)
        // Exactly one label is highlighted with gray_first and the other two get gray_second. Any
        // other id, such as -1 after clearCheck, leaves the colours as they are.
        rg_voices.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_voice_origin -> {
                    tv_voice_origin.setTextColor(ContextCompat.getColor(context, R.color.gray_first))
                    tv_voice_uncle.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    tv_voice_funny.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                }
                R.id.rb_voice_uncle -> {
                    tv_voice_origin.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    tv_voice_uncle.setTextColor(ContextCompat.getColor(context, R.color.gray_first))
                    tv_voice_funny.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                }
                R.id.rb_voice_funny -> {
                    tv_voice_origin.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    tv_voice_uncle.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    tv_voice_funny.setTextColor(ContextCompat.getColor(context, R.color.gray_first))
                }
            }
        }
    }

    interface VoiceTypeCheckListener
}
