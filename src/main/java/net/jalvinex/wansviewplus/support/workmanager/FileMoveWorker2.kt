/*
 * Moves known app subfolders from two older roots into shared DCIM and Documents folders named
 * wansviewplus, as a WorkManager job. Each of the seven folder names is tried under both the
 * wansviewplus root and the external cache root. Media folders go to DCIM, while crash and logger
 * go to Documents. A completion flag is stored in preferences only after every move has finished.
 */
package net.jalvinex.wansviewplus.support.workmanager

import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.FileTransfer
import unnamed.SharedPrefs
import java.io.File

/**
 * 把原来的文件移动到相应的文件夹
 */
open class FileMoveWorker2(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {


    /**
     * Media folder names; each keeps its name under the DCIM destination.
     */
    private val d_video = "Video"
    private val d_image = "Image"
    private val d_realtimepicture = "RealTimePicture"
    private val d_tmp = "temp";
    private val d_viewangle = "ViewAngle"

    /**
     * Log folder names, sent to the Documents destination instead.
     */
    private val d_crash = "crash"
    private val d_logger = "logger"

    /**
     * The targets below use the same mounted check: when storage is mounted, filePath + d_video is
     * the external root plus wansviewplus/Video, and it moves to the external root plus
     * DCIM/wansviewplus/Video.
     */
    private val filePath = if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        MainApplication.getApplication().applicationContext.filesDir.absolutePath + File.separator
    } else {
        Environment.getExternalStorageDirectory().absolutePath + File.separator + "wansviewplus" + File.separator
    }

    /**
     * When externalCacheDir is null, ?. yields null, and the concatenation makes this prefix the
     * literal text null followed by the separator.
     */
    private val filePath_28 = appContext.externalCacheDir?.absolutePath + File.separator


    private val newFilePathMedia = if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        MainApplication.getApplication().applicationContext.filesDir.absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "wansviewplus" + File.separator
    } else {
        Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "wansviewplus" + File.separator
    }

    private val newFilePathDoc = if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        MainApplication.getApplication().applicationContext.filesDir.absolutePath + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + "wansviewplus" + File.separator
    } else {
        Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + "wansviewplus" + File.separator
    }

    /**
     * A missing source folder is skipped, so installs that have only some of these folders do not
     * throw here; the File locals shadow the string parameters.
     */
    private fun moveFile(origin: String, newPath: String) {
        val origin = File(origin)
        val newPath = File(newPath)
        if (origin.exists()) {
            FileTransfer.moveDirectory(origin, newPath)
        }
    }

    override fun doWork(): Result {
        try {
            moveFile(filePath + d_video, newFilePathMedia + d_video)
            moveFile(filePath + d_image, newFilePathMedia + d_image)
            moveFile(filePath + d_realtimepicture, newFilePathMedia + d_realtimepicture)
            moveFile(filePath + d_tmp, newFilePathMedia + d_tmp)
            moveFile(filePath + d_viewangle, newFilePathMedia + d_viewangle)
            moveFile(filePath + d_crash, newFilePathDoc + d_crash)
            moveFile(filePath + d_logger, newFilePathDoc + d_logger)

            moveFile(filePath_28 + d_video, newFilePathMedia + d_video)
            moveFile(filePath_28 + d_image, newFilePathMedia + d_image)
            moveFile(filePath_28 + d_realtimepicture, newFilePathMedia + d_realtimepicture)
            moveFile(filePath_28 + d_tmp, newFilePathMedia + d_tmp)
            moveFile(filePath_28 + d_viewangle, newFilePathMedia + d_viewangle)
            moveFile(filePath_28 + d_crash, newFilePathDoc + d_crash)
            moveFile(filePath_28 + d_logger, newFilePathDoc + d_logger)

            // This is written only after all fourteen moves return normally; an exception in any
            // move skips it and returns retry, so the whole sequence runs again.
            SharedPrefs.getInstance(applicationContext, "APP").put("HAS_MOVE_FILE_STEP_2", true)
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.retry()
        }
        return Result.success()
    }


}
