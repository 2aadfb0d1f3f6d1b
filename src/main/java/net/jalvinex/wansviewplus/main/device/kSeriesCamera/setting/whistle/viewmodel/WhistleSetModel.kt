/*
 * Holds a device id and a siren sound config for the whistle settings screen, and manages the
 * sound files stored under the current account's directory for that device. getFileList takes the
 * device id as a parameter, but getFilePath reads the deviceId field, so that field must be set
 * first. The config is used only by getDefaultCount.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.viewmodel

import android.text.TextUtils

import androidx.lifecycle.ViewModel

import java.io.File

import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

import unnamed.DebugLog
import unnamed.ToastUtils

class WhistleSetModel : ViewModel() {


    /**
     * When this is null or empty, getFilePath returns null.
     */
    var deviceId: String? = ""

    var sirenSoundsConfig: SirenSoundsConfig? = null


    /**
     * Returns null when the folder is missing or cannot be listed, and an empty list when it has
     * no entries.
     */
    fun getFileList(deviceId: String): MutableList<String>? {
        var ret: MutableList<String>? = null
        val userId = AccountManager.getCurrentAccount()
        val path = MainApplication.fileIO.getDeviceFileDir(userId, deviceId)
        val folder = File(path)
        if (folder.exists()) {
            val files = folder.listFiles()
            if (files != null) {
                ret = ArrayList(files.size)
                for (file in files) {
                    DebugLog.d("", "测试获取文件名：" + file.name)
                    ret.add(file.name)
                }
            }

        }
        return ret
    }

    fun getFilePath(fileName: String): String? {
        if (TextUtils.isEmpty(deviceId)) return null
        val userId = AccountManager.getCurrentAccount()
        val path = MainApplication.fileIO.getDeviceFileDir(userId, deviceId)
        // No separator is added, so the name and extension are appended straight to the directory
        // string.
        return path + fileName + ".g711"
    }

    fun getDefaultCount(): Int {
        if(sirenSoundsConfig != null) {
            if(sirenSoundsConfig!!.customs != null) {
                // The result is one more than the number of custom entries, so two customs give 3.
                return sirenSoundsConfig!!.customs.size + 1
            }
        }
        return 1
    }

    fun deleteFile(filePath: String): Boolean {
        val f = File(filePath)
        if(f.exists()) {
            return  f.delete()
        } else {
            return false
        }
    }

    fun renameFile(oldFilePath: String,  newNamePath: String): Boolean {
        val oldFile = File(oldFilePath)
        val newFile = File(newNamePath)
        // An existing target stops the rename and shows a toast, while a missing source returns
        // true.
        if (newFile.exists()) {
            ToastUtils.show(MainApplication.getApplication().getString(R.string.set_rename_tips))
            return false
        } else {
            if(oldFile.exists()) {
                return oldFile.renameTo(newFile)
            } else {
                return true
            }
        }
    }

}
