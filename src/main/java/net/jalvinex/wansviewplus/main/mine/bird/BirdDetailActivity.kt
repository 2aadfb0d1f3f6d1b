/*
 * Opens a detail screen for one bird summary. start puts the summary into the launching intent
 * under BIRD_SUMMARY. onMyCreate shows BirdDetailScreen inside a scaffold whose back action
 * finishes the activity.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.Modifier
import net.jalvinex.network2.model.bean.BirdSummary
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import unnamed.AppScaffold
import unnamed.BirdDetailScreen

class BirdDetailActivity : BaseAppActivity() {

    companion object {
        /**
         * BirdDetailViewModel reads this key from its SavedStateHandle, which is filled from the
         * intent extras, so both sides must use the same constant.
         */
        const val BIRD_SUMMARY = "bird_summary"
        fun start(context: Context, summary: BirdSummary) {
            context.startActivity(Intent(context, BirdDetailActivity::class.java).apply {
                putExtra(BIRD_SUMMARY, summary)
            })
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            // onLoaded shows a short snackbar only when the message is non-null and a host state
            // exists. Its second argument is ignored.
            AppScaffold(
                title = R.string.set_bird_library,
                onBack = { finish() },
            ) { state: SnackbarHostState?, modifier: Modifier ->
                BirdDetailScreen(
                    onLoaded = { message, _ -> message?.let { state?.showSnackbar(it, duration = SnackbarDuration.Short) } },
                    modifier = modifier
                )
            }
        }
    }

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE
}
