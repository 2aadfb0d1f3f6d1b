/*
 * A base ViewModel that pairs a writable SettingResult LiveData with a read-only getter over the
 * same object.
 */
package net.jalvinex.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import unnamed.SettingResult

open class BaseViewModel : ViewModel(){
    val _uiCallback = MutableLiveData<SettingResult>()
    val uiCallback: LiveData<SettingResult>
        get() = _uiCallback
}
