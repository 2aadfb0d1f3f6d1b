/*
 * Holds a context and a bird summary as a no-argument callback, so a tile's click can start the
 * detail screen for that summary.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import net.jalvinex.network2.model.bean.BirdSummary

// Opens the detail screen of one bird.
class OpenBirdDetailAction(
    private val context: Context,
    private val summary: BirdSummary
) : () -> Unit {

    fun open() {
        BirdDetailActivity.Companion.start(context, summary)
    }

    override fun invoke() {
        open()
    }
}
