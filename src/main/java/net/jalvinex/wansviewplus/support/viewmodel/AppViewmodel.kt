/*
 * Holds app-wide UI state as LiveData: the account email, plus the current account and its
 * third-party accounts read from AccountCache. primeAccountCache loads the cache on an IO thread
 * before publishing it. refreshAccountLiveData republishes whatever the cache already holds.
 * hasFreeClaim decides whether to offer a free claim through a chain of early-exit checks on the
 * claim, the device cache and the cloud order data.
 */
package net.jalvinex.wansviewplus.support.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.FreeClaim
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.objectbox.AccountCache
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity
import net.jalvinex.wansviewplus.support.objectbox.ThirdAccountEntity

class AppViewmodel(application: Application) : AndroidViewModel(application) {

    companion object{
        private val TAG = "AppViewmodel"
    }

    /**
     * Set from outside; while it is null, hasFreeClaim returns false.
     */
    var freeClaim: FreeClaim? = null

    private val _accountEmail = MutableLiveData<String>()


    val accountEmail: LiveData<String> = _accountEmail

    private val _currentAccount = MutableLiveData<AccountEntity>()
    val currentAccount: LiveData<AccountEntity> = _currentAccount

    /**
     * Starts as an empty list so observers get a non-null value before the cache loads.
     */
    private val _currentThirdAccounts = MutableLiveData<List<ThirdAccountEntity>>(emptyList())
    val currentThirdAccounts: LiveData<List<ThirdAccountEntity>> = _currentThirdAccounts

    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun convertTimestamp(s: String): String {
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        val seconds = s.toLong()

        return Instant.fromEpochMilliseconds(seconds).toString()
    }

    val appContext: Application
        get() = getApplication()

    fun hasFreeClaim(deviceId: String): Boolean {


        if (freeClaim == null) {
            return false
        }
        if (!TextUtils.isEmpty(freeClaim!!.orderId)) {
            return false
        }
        if (freeClaim == null || TextUtils.isEmpty(freeClaim!!.validEndDate)) {
            return false
        }

        val time = System.currentTimeMillis().toString()
        val nowTime = convertTimestamp(time)
        // This is a lexicographic string comparison, so an end date not after the current ISO text
        // counts as expired; it follows time order only when both strings share the same format
        // and zone.
        if (freeClaim!!.validEndDate!!.compareTo(nowTime) <= 0) {
            return false
        }

        val camera = MainApplication.getApplication().deviceCache[deviceId]
        if (camera != null && camera.isCloudInService) {
            return false
        }

        val currentDevice: CloudStorageOrderBean? =
            MainApplication.getApplication().cloudDataManage.getOrders()
        // A claim qualifies only when the orders show usedTrials "0" and the claim's deviceId
        // equals the requested one.
        if (currentDevice != null && TextUtils.equals(currentDevice.usedTrials, "0")) {
            return TextUtils.equals(freeClaim?.deviceId, deviceId)
        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        _accountEmail.value =""
    }

    /** 账号缓存预热（主线程外执行 prime()） */
    fun primeAccountCache() {
        // viewModelScope dispatches on the main thread, so the setValue calls after withContext
        // run there; third accounts are read only after prime() finishes.
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) { AccountCache.prime() }
            _currentAccount.value = entity
            _currentThirdAccounts.value = AccountCache.peekThirdAccounts()
        }
    }

    /** 从缓存刷新 LiveData */
    fun refreshAccountLiveData() {
        // Uses setValue, so callers must be on the main thread.
        _currentAccount.value = AccountCache.peek()
        _currentThirdAccounts.value = AccountCache.peekThirdAccounts()
    }

    fun setAccountEmail(email: String) {
        _accountEmail.value = email
    }

}
