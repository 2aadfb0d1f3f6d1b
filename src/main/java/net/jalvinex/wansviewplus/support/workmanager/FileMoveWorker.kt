/*
 * Moves the contents of the app's older storage folder into its app-specific external files
 * directory as a WorkManager job, asking for a retry whenever the move throws.
 */
package net.jalvinex.wansviewplus.support.workmanager

import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.DebugLog
import unnamed.FileTransfer
import java.io.File

/**
 * 把原来的文件移动到相应的文件夹
 */
open class FileMoveWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * Source root is the internal files directory when external storage is not mounted, otherwise
     * a wansviewplus folder at the external storage root.
     */
    private val originFilePath: String = if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        MainApplication.getApplication().applicationContext.filesDir.absolutePath + File.separator
    } else {
        Environment.getExternalStorageDirectory().absolutePath + File.separator + "wansviewplus" + File.separator
    }
    private val newFilePath : File?

    init {
        newFilePath = appContext.getExternalFilesDir(null)
    }

    override fun doWork(): Result {
        DebugLog.debug("FileMoveWorker", "FileMoveWorker start work")
        try {
            FileTransfer.moveContents(File(originFilePath), newFilePath, true)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception hands the job back to WorkManager's retry backoff rather than failing
            // it.
            return Result.retry()
        }
        return Result.success()
    }

}
