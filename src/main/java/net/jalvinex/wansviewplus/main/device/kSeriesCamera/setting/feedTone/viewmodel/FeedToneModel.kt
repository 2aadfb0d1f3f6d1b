/*
 * Holds a device id and its feed-tone configuration, and offers file helpers for the current
 * account's device directory: listing file names, building a path from a name, deleting and
 * renaming. deviceId must be set before getFilePath is called, because that method returns null
 * while the id is null or empty; getFileList takes its own id instead. All file work runs on the
 * calling thread through java.io.File.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.viewmodel

import android.text.TextUtils

import androidx.lifecycle.ViewModel

import java.io.File

import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

import unnamed.DebugLog
import unnamed.ToastUtils

class FeedToneModel: ViewModel() {
    var deviceId: String? = ""
    var feedToneConfig: FeedToneConfig? = null
    /**
     * Counts the custom entries plus one, so a config with two customs gives 3; with no config or
     * no customs list the result is 1.
     */
    fun getDefaultCount(): Int {
        return if (feedToneConfig?.customs != null) {
            (feedToneConfig?.customs?.size ?: 0) + 1
        } else {
            1
        }
    }
    /**
     * Returns null when the directory is missing or listFiles returns null. Otherwise it returns
     * only the names, not the paths, of every entry in the order listFiles gives, subdirectories
     * included.
     */
    fun getFileList(deviceId: String): List<String>? {
        val folderPath = MainApplication.fileIO.getDeviceDir(AccountManager.getCurrentAccount(),deviceId)
        val folder = File(folderPath)
        if (folder.exists()) {
            val files = folder.listFiles()
            if (files != null) {
                val out =ArrayList<String>(files.size)
                for (file in files){
                    DebugLog. error("","测试获取文件名："+file.name)
                   out.add(file.name)
                }
                return out
            }
        }
        return null
    }
    fun getFilePath(fileName: String): String? {
        if (TextUtils.isEmpty(deviceId)) {
            return null
        }
        // The name is appended directly to the directory string and gets the ".g711" extension
        // added.
        val filePath = MainApplication.fileIO.getDeviceDir( AccountManager.getCurrentAccount(), deviceId) + fileName + ".g711"
       return filePath
    }
    /**
     * Returns false both when the file is absent and when delete fails, so callers cannot tell the
     * two cases apart.
     */
    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        return if (file.exists()) {
            file.delete()
        } else {
            false
        }
    }



    fun renameFile(oldFilePath: String, newNamePath: String): Boolean {
        val oldFile = File(oldFilePath)
        val newFile = File(newNamePath)
        // An existing target shows a toast and returns false without touching either file.
        if (newFile.exists()) {
            ToastUtils.show(MainApplication.getApplication().getString(
                R.string.set_rename_tips))
            return false
        }
        return if (oldFile.exists()) {
            oldFile.renameTo(newFile)
        } else {
            true
        }
    }
}
