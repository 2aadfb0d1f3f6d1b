/*
 * Draws a Material 3 circular progress indicator in the middle of a box that fills its parent.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A spinner centred in the space it is given.
 */
@Composable
fun LoadingIndicator() {
    // fillMaxSize takes all the space the parent allows, so the spinner is centred in the whole
    // area.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
