/*
 * Handles the result of a file access permission request. When it is granted, the application's
 * fileIO is cast to FileUtil and asked to move files if needed. A denial, whether or not it is
 * permanent, does nothing.
 */
package net.jalvinex.wansviewplus.main.home

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.utils.file.FileUtil

class FileAccessPermissionCallback : PermissionBaseActivity.PermissionCallback {
    override fun onGranted() {
        val fileUtil = MainApplication.fileIO as FileUtil
        fileUtil.moveFilesIfNeeded()
    }

    override fun onDenied(isDeniedForever: Boolean) {
    }
}
