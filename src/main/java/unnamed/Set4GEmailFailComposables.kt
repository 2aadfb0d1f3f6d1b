/*
 * Supplies the content lambda for the recharge button. Its RowScope receiver lets it fill a
 * Compose Button's content slot, and it draws the recharge text in white at 16 sp.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R

/** The content of the recharge button on the failed 4G e-mail screen. */
class Set4GEmailFailComposables {

    fun buttonContent(): @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.me_recharge_4g), color = colorResource(R.color.white), fontSize = 16.sp)
    }

    companion object {
        /**
         * JvmField exposes INSTANCE to Java as a plain static field rather than through a getter.
         */
        @JvmField
        val INSTANCE = Set4GEmailFailComposables()
    }
}
