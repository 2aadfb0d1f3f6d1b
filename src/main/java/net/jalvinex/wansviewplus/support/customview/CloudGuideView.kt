/*
 * A full-size overlay that inflates a guide layout, places its animation at (x, y) through
 * top-left margins and attaches itself to the given parent. While attached, it consumes touches.
 * An ACTION_DOWN strictly inside the animation view's bounds removes the overlay. dismiss removes
 * it only if it is still a child of the parent recorded by show, so repeated calls are harmless.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvinex.wansviewplus.databinding.LayoutCloudGuideBinding

class CloudGuideView(context: Context) : FrameLayout(context) {
    var parentView: ViewGroup? = null
    val binding = LayoutCloudGuideBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun show(parent: ViewGroup, x: Int, y: Int) {
        // The cast requires the animation view to sit inside a ConstraintLayout.
        val layoutParams = binding.cloudGuideAnim.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(x, y, 0, 0)
        binding.cloudGuideAnim.layoutParams = layoutParams

        parentView = parent
        parent.addView(this)
    }

    fun dismiss() {
        parentView?.let {
            if (it.indexOfChild(this) != -1) {
                it.removeView(this)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            val x = this.x
            val y = this.y
            if (this.action == MotionEvent.ACTION_DOWN &&
                    x > binding.cloudGuideAnim.left.toFloat() &&
                    x < binding.cloudGuideAnim.right.toFloat() &&
                    y > binding.cloudGuideAnim.top.toFloat() &&
                    y < binding.cloudGuideAnim.bottom.toFloat()
            ) {
                this@CloudGuideView.dismiss()
                return super.onTouchEvent(event)
            }
            // Consume all other touches while the guide is shown
            return true
        }
        return super.onTouchEvent(event)
    }

}
