package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import net.jalvinex.network2.model.bean.BirdSummary
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import unnamed.AppScaffold

class BirdDetailActivity : BaseAppActivity() {

    companion object {
        const val BIRD_SUMMARY = "bird_summary"
        /**
         * Always open this screen through start(): BirdDetailViewModel reads the BIRD_SUMMARY
         * extra from SavedStateHandle and throws if it is absent.
         */
        fun start(context: Context, summary: BirdSummary) {
            context.startActivity(Intent(context, BirdDetailActivity::class.java).apply {
                putExtra(BIRD_SUMMARY, summary)
            })
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            AppScaffold(
                title = R.string.set_bird_library,
                onBack = { finish() },
            ) { _, _ ->

            }
        }
    }

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE
}
