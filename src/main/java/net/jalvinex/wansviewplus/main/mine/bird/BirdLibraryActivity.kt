/*
 * Shows a bird-library screen inside the app scaffold and sends its introduction action into a
 * subscription flow. The activity's isValid flag is shared by onResume, which re-arms it, and the
 * subscribe lambda, which disarms it before leaving the screen. An environment check picks the
 * route. One branch posts an event and opens the home screen on its cloud tab. The other opens a
 * store page for the subscription URL and finishes. Snackbar requests from the route go to the
 * scaffold's host state.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.Modifier
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.main.home.HomeActivity
import unnamed.AppEnvironment
import unnamed.BirdSubscribeEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AppScaffold

class BirdLibraryActivity : BaseAppActivity() {
    companion object {
        /**
         * Starts the screen with a plain explicit intent and no extras, so a non-activity context
         * is subject to Android's new-task requirement.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BirdLibraryActivity::class.java))
        }
    }

    // Guards against handling the subscribe action more than once
    @Volatile
    private var isValid = true

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onResume() {
        super.onResume()
        isValid = true
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            AppScaffold(
                title = R.string.set_bird_library,
                onBack = {
                    finish()
                },
            ) { state: SnackbarHostState?, modifier: Modifier ->
                val showSnackbar: suspend (String, String) -> Boolean = { message, actionLabel ->
                    state?.showSnackbar(
                        message,
                        actionLabel,
                        duration = SnackbarDuration.Short
                    ) == SnackbarResult.Dismissed
                }
                val onSubscribe: () -> Unit = {
                    if (isValid) {
                        // Cleared before navigating and set back when this screen resumes, so a
                        // repeated tap during the transition does nothing.
                        isValid = false
                        // This branch keeps the activity in the back stack, so coming back
                        // triggers onResume and allows another tap.
                        if (AppEnvironment.isCloudTabSubscription()) {
                            EventBus.getDefault().post(BirdSubscribeEvent())
                            HomeActivity.start(this@BirdLibraryActivity, "cloud")
                        } else {
                            // Appending with "?" gives, for example, base + "?from=app", which
                            // assumes the base URL carries no query string of its own.
                            val url = WebUrls.urlSubscribeBirdAi + "?from=app"
                            // If the loader yields no store service, nothing opens but the
                            // activity still finishes below.
                            AjcServiceLoader.load(IStoreService::class.java)?.startStoreActivity(
                                this@BirdLibraryActivity,
                                url,
                                null,
                                false,
                                false,
                                true
                            )
                            // Once finished, this screen never resumes, so isValid stays false for
                            // the rest of its lifetime.
                            finish()
                        }
                    }
                }
                // showSnackbar returns true only when the snackbar is dismissed without its
                // action; a null host state also yields false. The AI introduction leads to the
                // subscription.
                BirdLibraryRoute(
                    showMessage = { message, actionLabel -> showSnackbar(message, actionLabel ?: "") },
                    onShowIntroduction = onSubscribe,
                    modifier = modifier
                )
            }
        }
    }
}
