/*
 * Holds the device id and tone config for a soothing-sound settings screen, and does file chores
 * on audio files in the current account's directory for a device. getFilePath and getFileList both
 * build that directory from AccountManager's current account and MainApplication.fileIO.
 * getFilePath reads the deviceId field, so that field must be set first; getFileList takes its own
 * id instead.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.DebugLog
import unnamed.ToastUtils
import java.io.File

class SoothingSoundModel : ViewModel() {
    var deviceId: String = ""
    var soothingSound: FeedToneConfig? = null

    /**
     * One more than the number of custom tones: 3 customs give 4. A missing config or null customs
     * list gives 1.
     */
    fun getDefaultCount(): Int {
        return soothingSound?.customs?.let {
            it.size + 1
        } ?: 1
    }

    fun getFilePath(fileName: String): String? {
        // An unset device id gives null rather than a path under an empty id.
        if (TextUtils.isEmpty(deviceId))
            return null
        val account = AccountManager.getCurrentAccount()
        val filePath = MainApplication.fileIO.buildDevicePath(account, deviceId)
        // The name and ".g711" are appended directly to the directory string with no separator
        // added here, so "lullaby" becomes "<dir>lullaby.g711".
        return "$filePath$fileName.g711"
    }

    fun getFileList(deviceId: String): List<String>? {
        val account = AccountManager.getCurrentAccount()
        var filePath = MainApplication.fileIO.buildDevicePath(account, deviceId)
        val file = File(filePath)
        // A missing directory gives null. A null listFiles result also ends in null through the
        // safe call.
        if (file.exists()) {
            val listOfFiles = file.listFiles()
            return listOfFiles?.map {
                DebugLog.error("", "测试获取文件名："+it.name)
                it.name
            }
        }
        return null
    }

    fun renameFile(oldFilePath: String, newNamePath: String): Boolean {
        val originFile = File(oldFilePath)
        val newFile = File(newNamePath)
        // Refuses to overwrite: an existing target shows the rename tip toast and returns false.
        if (newFile.exists()) {
            ToastUtils.show(MainApplication.getApplication().getString(R.string.set_rename_tips))
            return false
        }
        // A missing source file returns true without renaming anything. Otherwise the result of
        // File.renameTo is returned.
        return originFile.exists().run {
            if (this) originFile.renameTo(newFile) else true
        }
    }

    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        if (file.exists()) {
            return file.delete()
        }
        // Returns false when there was no file to delete.
        return false
    }

}
