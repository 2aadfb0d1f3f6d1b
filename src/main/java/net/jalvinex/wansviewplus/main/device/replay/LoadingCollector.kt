/*
 * Shows or dismisses the progress dialog kept under the LOADING key as the view model's loading
 * flag changes.
 */
package net.jalvinex.wansviewplus.main.device.replay

internal class LoadingCollector(private val activity: AIReplayActivity) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(isLoading: Boolean) {
        if (isLoading) activity.progressDialogManager.show(
            "LOADING",
            activity,
            60 * 1000
        )
        else activity.progressDialogManager.dismiss("LOADING", 0)
    }
}
