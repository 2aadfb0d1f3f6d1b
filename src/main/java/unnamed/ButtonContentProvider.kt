/*
 * One shared provider whose create returns row content that draws the free-trial string in white
 * at 16 sp.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R

/** The label of the free-cloud offer's claim button (FreeCloudFragment). */
class ButtonContentProvider private constructor() {

    /**
     * Each call returns a new lambda, and the string is read from resources each time that lambda
     * is composed, not when create is called.
     */
    fun create(): @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cloud_storage_free_trial), color = Color.White, fontSize = 16.sp)
    }

    companion object {
        val instance = ButtonContentProvider()
    }
}
