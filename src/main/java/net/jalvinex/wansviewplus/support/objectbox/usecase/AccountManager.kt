/*
 * Keeps the signed-in account for the app: every reader goes through AccountCache.prime(), and
 * changes are written to the ObjectBox account and third-account boxes when a store exists. Access
 * and sign tokens are also mirrored, encrypted, in the "ACCOUNT" preferences, and the token
 * getters fall back to that copy. Sign-in runs saveAccount, then clearRecentAccountInfo, then a
 * lookup by uid and userName, then updateAccountInfo. That last step copies the bean, replaces
 * third-party links by allyCode, stores the record, refreshes the token cache and sets
 * AccountCache's current account. Without a store, every dao call is skipped through the safe-call
 * chains.
 */
package net.jalvinex.wansviewplus.support.objectbox.usecase

import android.text.TextUtils
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.AccountCache
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity_
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox
import net.jalvinex.wansviewplus.support.objectbox.ObjectBoxFieldCipher
import net.jalvinex.wansviewplus.support.objectbox.ThirdAccountEntity
import net.jalvinex.wansviewplus.support.objectbox.ThirdAccountEntity_
import unnamed.CryptoUtil
import unnamed.SharedPrefs

object AccountManager {
    // Null where ObjectBox has no store (its native library can't load): the signed-in account then
    // lives only in AccountCache while the app runs.
    private val dao get() = if (ObjectBox.isAvailable()) ObjectBox.getAccountBox() else null
    /**
     * Same rule as dao. When this is null, updateAccountInfo stores no third-party links at all.
     */
    private val thirdDao get() = if (ObjectBox.isAvailable()) ObjectBox.getThirdAccountBox() else null

    /**
     * Every accessor below starts here, and each treats a null result as signed out, returning "",
     * null, false, 0 or -1.
     */
    fun getCurrentAccountInfo(): AccountEntity? = AccountCache.prime()

    fun getCurrentAccount(): String {
        val account = getCurrentAccountInfo() ?: return ""
        // loginType 2 gets no name here, matching getCurrentDisplayAccount and getCurrentGoogleId.
        if (account.loginType == 2) {
            return ""
        }
        // getThirdUsername falls back to userName, so "" comes back only when the chosen name is
        // itself null.
        return getThirdUsername(account) ?: ""
    }

    /** The same account for callers that read it as a property. */
    @get:JvmName("currentAccountValue")
    val currentAccount: String
        get() = getCurrentAccount()

    /**
     * Removes the whole record, unlike clearAccountSigninInfo. The preference tokens go first so
     * the token getters cannot recover them afterwards.
     */
    fun deleteAccountSigninInfo() {
        val account = getCurrentAccountInfo() ?: return
        clearTokenCache()
        dao?.remove(account)
        AccountCache.invalidate()
    }

    /**
     * Keeps userName, password and salt but wipes every token and the preference token cache. The
     * cache goes first: a request built meanwhile that finds the account's token gone would put the
     * cached one back.
     */
    fun clearAccountSigninInfo() {
        val account = getCurrentAccountInfo() ?: return
        clearTokenCache()
        account.accessToken = null
        account.refreshToken = null
        account.signToken = null
        // Zero expiries make isAutoSignin false and make the expiry getters return 0, the same as
        // when there is no account.
        account.accessExpiresIn = 0
        account.refreshExpiresIn = 0
        account.tokenType = null
        account.scope = null
        dao?.put(account)
    }

    fun deleteAccount(userName: String) {
        val query = dao?.query(AccountEntity_.userName.equal(userName))?.build()
        // Without a store, only the current account can match, and only if its userName is equal.
        // Other names are not found.
        val account = if (query == null) getCurrentAccountInfo()?.takeIf { it.userName == userName } else query.findFirst()
        // findFirst has already loaded the entity, so the query can be closed before it is used.
        query?.close()
        if (account != null) {
            dao?.remove(account)
            AccountCache.invalidate()
        }
    }

    fun setCurrentAccountGesture(gesture: String?) {
        val entity = getCurrentAccountInfo() ?: return
        // Null and empty are both stored as "". getCurrentAccountGesture maps "" back to null.
        if (TextUtils.isEmpty(gesture)) {
            entity.gesture = ""
        } else {
            entity.gesture = gesture
        }
        dao?.put(entity)
    }

    fun getCurrentAccountGesture(): String? {
        val entity = getCurrentAccountInfo() ?: return null
        return if (TextUtils.isEmpty(entity.gesture)) {
            null
        } else entity.gesture
    }

    fun isAutoSignin(): Boolean {
        val entity = getCurrentAccountInfo() ?: return false
        return if (TextUtils.isEmpty(entity.accessToken)) {
            false
        } else System.currentTimeMillis() / 1000 < entity.refreshExpiresIn
    }

    /**
     * Runs at the start of saveAccount on the previous current account. Beyond what
     * clearAccountSigninInfo does, it also drops regTime and isRecent.
     */
    private fun clearRecentAccountInfo() {
        val entity = getCurrentAccountInfo() ?: return
        entity.isRecent = false
        entity.accessToken = null
        entity.refreshToken = null
        entity.signToken = null
        entity.regTime = null
        entity.accessExpiresIn = 0
        entity.refreshExpiresIn = 0
        entity.tokenType = null
        entity.scope = null
        dao?.put(entity)
        clearTokenCache()
        // The record is dropped from AccountCache after it is stored, so the account saved next
        // becomes current through setCurrent.
        AccountCache.invalidate()
    }

    fun refreshCurrentPassword(password: String) {
        val entity = getCurrentAccountInfo()
        if (entity != null) {
            entity.password = password
            dao?.put(entity)
        }
    }

    fun isLineLogin(): Boolean {
        val entity = getCurrentAccountInfo() ?: return false
        return entity.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_LINE
    }

    fun isGoogleLogin(): Boolean {
        val entity = getCurrentAccountInfo() ?: return false
        return entity.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE
    }

    fun isWeiXinLogin(): Boolean {
        val entity = getCurrentAccountInfo() ?: return false
        return entity.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX
    }

    fun isOtherLogin(): Boolean {
        val entity = getCurrentAccountInfo() ?: return false
        return entity.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE
                || entity.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX
                || entity.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_LINE
    }

    fun isEmailLogin(): Boolean {
        val entity = getCurrentAccountInfo() ?: return false
        return entity.loginType == SigninAccountInfo.LOGIN_TYPE_EMAIL
    }

    fun isPhoneLogin(): Boolean {
        val entity = getCurrentAccountInfo() ?: return false
        return entity.loginType == SigninAccountInfo.LOGIN_TYPE_PHONE
    }

    fun getLoginType(): Int {
        val entity = getCurrentAccountInfo() ?: return -1
        return entity.loginType
    }

    fun getAccountUserName(): String? {
        val entity = getCurrentAccountInfo() ?: return null
        return entity.userName
    }

    /**
     * Decides from the first character of the display account, not from loginType as isWeiXinLogin
     * does. A null display account gives false.
     */
    fun isWxLogin(): Boolean {
        val account = getCurrentDisplayAccount()
        return if (account != null) {
            account.startsWith("W")
        } else false
    }

    /**
     * If the entity's token is empty, the decrypted preference copy is used. A recovered token is
     * written back into the entity and stored. With no current account, the preference copy is
     * still returned.
     */
    fun getCurrentAccountAccessToken(): String? {
        val entity = getCurrentAccountInfo()
        var accessToken = entity?.accessToken
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = getDecryptedTokenCache("CACHE_ACCESS_TOKEN")
            if (!TextUtils.isEmpty(accessToken) && entity != null) {
                entity.accessToken = accessToken
                dao?.put(entity)
            }
        }
        return if (TextUtils.isEmpty(accessToken)) null else accessToken
    }

    /**
     * Same fallback and write-back as getCurrentAccountAccessToken, using the sign-token key.
     */
    fun getCurrentSignToken(): String? {
        val entity = getCurrentAccountInfo()
        var signToken = entity?.signToken
        if (TextUtils.isEmpty(signToken)) {
            signToken = getDecryptedTokenCache("CACHE_SIGN_TOKEN")
            if (!TextUtils.isEmpty(signToken) && entity != null) {
                entity.signToken = signToken
                dao?.put(entity)
            }
        }
        return if (TextUtils.isEmpty(signToken)) null else signToken
    }

    /**
     * Unlike the access and sign tokens, the refresh token has no preference fallback.
     */
    fun getCurrentAccountRefreshToken(): String? {
        val entity = getCurrentAccountInfo() ?: return null
        val refreshToken = entity.refreshToken
        return if (TextUtils.isEmpty(refreshToken)) null else refreshToken
    }

    fun getCurrentRegTime(): String? {
        val entity = getCurrentAccountInfo() ?: return null
        val regTime = entity.regTime
        return if (TextUtils.isEmpty(regTime)) null else regTime
    }

    fun getCurrentGoogleId(): String? {
        val entity = getCurrentAccountInfo() ?: return null
        // Returns the allyCode for the Google, WeChat and Line login types. For any other type
        // except 2, it returns userName.
        return if (entity.loginType != 2) {
            getThirdUserId(entity)
        } else null
    }

    fun getCurrentDisplayAccount(): String? {
        val entity = getCurrentAccountInfo() ?: return null
        if (entity.loginType == 2) {
            return null
        } else if (entity.loginType == SigninAccountInfo.LOGIN_TYPE_PHONE) {
            // String.replace removes every occurrence of the country code, not just a leading one.
            // For example, userName "8612345" with countryCode "86" gives "12345". A null
            // countryCode leaves userName unchanged.
            return entity.userName.replace(entity.countryCode ?: "", "")
        } else {
            return getThirdUsername(entity)
        }
    }

    fun getCurrentAccountAccessTokenTime(): Long {
        val entity = getCurrentAccountInfo() ?: return 0
        return entity.accessExpiresIn
    }

    fun getCurrentAccountRefreshTokenTime(): Long {
        val entity = getCurrentAccountInfo() ?: return 0
        return entity.refreshExpiresIn
    }

    fun getOtherEmail(): String {
        // Reads the cache's third-party list rather than the current entity's relation. The first
        // ally named Google supplies the email, and a null email gives "".
        val thirdAccounts = AccountCache.currentThirdAccounts
        if (thirdAccounts.isNotEmpty()) {
            for (thirdAccount in thirdAccounts) {
                if (TextUtils.equals(thirdAccount.allyName, SigninAccountInfo.LOGIN_TYPE_GOOGLE)) {
                    return thirdAccount.email ?: ""
                }
            }
        }
        return ""
    }

    fun isEmailEqualsOther(email: String?): Boolean {
        return TextUtils.equals(getOtherEmail(), email)
    }

    fun hasBindEmail(): Boolean {
        val info = getCurrentAccountInfo() ?: return false
        return !TextUtils.isEmpty(info.email)
    }

    fun getCurrentAccountSalt(): String? {
        val entity = getCurrentAccountInfo() ?: return null
        return if (TextUtils.isEmpty(entity.salt)) {
            null
        } else entity.salt
    }

    fun getCurrentAccountUid(): String {
        return getCurrentAccountInfo()?.uid ?: ""
    }

    fun isChinaAccount(): Boolean {
        val entity = getCurrentAccountInfo() ?: return false
        return TextUtils.equals(entity.region, "CN")
    }

    fun getUacCountryCode(): String {
        val entity = getCurrentAccountInfo() ?: return ""
        // Without an access token, the app language from localInfo is returned instead of the
        // account region.
        return if (TextUtils.isEmpty(entity.accessToken)) {
            MainApplication.getApplication().localInfo.appLang
        } else entity.region ?: ""
    }

    fun getUacContinent(): String {
        val entity = getCurrentAccountInfo() ?: return ""
        return if (TextUtils.isEmpty(entity.accessToken)) {
            ""
        } else entity.continent ?: ""
    }

    /**
     * Finds a stored record by uid whose userName equals accountName. An existing record is
     * updated; otherwise a new one is created with a fresh salt.
     */
    fun saveAccount(loginType: Int, accountName: String, password: String, bean: SigninBean) {
        // Must run before the lookup: it strips the tokens and recent flag from the account that
        // was current until now.
        clearRecentAccountInfo()
        val query = dao?.query(AccountEntity_.uid.equal(bean.uid))?.build()
        // With no store, the list is empty, so every sign-in takes the new-record branch.
        val accounts = query?.find().orEmpty()
        val savedAccount = accounts.firstOrNull { it.userName == accountName }
        query?.close()
        if (savedAccount == null) {
            val salt = CryptoUtil.generateSalt()
            val accountInfo = AccountEntity(loginType, accountName, password, salt, bean)
            dao?.put(accountInfo)
            // The bean's fields reach a new record only through the AccountEntity constructor.
            // With false, updateAccountInfo skips its field block and does only the third-party
            // links, the put, the token cache and setCurrent.
            updateAccountInfo(false, accountInfo, bean)
        } else {
            savedAccount.password = password
            // ObjectBox's ToMany.reset() drops pending relation changes and reloads from the store
            // on next access, so the link replacement starts from stored data.
            savedAccount.thirdAccounts.reset()
            savedAccount.loginType = loginType
            updateAccountInfo(true, savedAccount, bean)
        }
    }

    /**
     * updateAccountInfo already stores the record and sets it current. This method then reloads
     * the relation and stores the record again.
     */
    fun refreshCurrentAccount(bean: SigninBean) {
        val accountInfo = getCurrentAccountInfo() ?: return
        updateAccountInfo(true, accountInfo, bean)
        if (dao != null) accountInfo.thirdAccounts.reset()
        dao?.put(accountInfo)
    }

    private fun updateAccountInfo(update: Boolean, accountInfo: AccountEntity, bean: SigninBean) {
        if (update) {
            // The salt is read first and written back at the end of the field block, so a re-login
            // keeps the record's existing salt.
            val salt = accountInfo.salt
            // Clears isRecent on every stored recent account before this one is flagged. Once the
            // later put runs, only this record is recent.
            clearRecentAccount()
            accountInfo.isRecent = true
            if (bean.ident != null) {
                accountInfo.email = bean.ident.email
                accountInfo.phone = bean.ident.phone
                accountInfo.region = bean.ident.region
                accountInfo.continent = bean.ident.continent
                accountInfo.uacNodeUrl = bean.ident.uacNodeUrl
                accountInfo.nodeName = bean.ident.nodeName
                accountInfo.privacyVersion = bean.ident.privacyVersion
                accountInfo.cloudStorAgreementVersion = bean.ident.cloudStorAgreementVersion
                accountInfo.agreementVersion = bean.ident.agreementVersion
                accountInfo.firstName = bean.ident.profile?.firstName
                accountInfo.lastName = bean.ident.profile?.lastName
            }
            accountInfo.accessToken = bean.accessToken
            accountInfo.refreshToken = bean.refreshToken
            accountInfo.signToken = bean.signToken
            accountInfo.regTime = bean.regTime
            // Relative lifetimes become absolute epoch seconds. For example, now = 1,700,000,000
            // and accessExpiresIn = 7,200 store 1,700,007,200.
            accountInfo.accessExpiresIn = System.currentTimeMillis() / 1000 + bean.accessExpiresIn
            accountInfo.refreshExpiresIn = System.currentTimeMillis() / 1000 + bean.refreshExpiresIn
            accountInfo.tokenType = bean.tokenType
            accountInfo.scope = bean.scope
            accountInfo.salt = salt
            accountInfo.uid = bean.uid
            accountInfo.alias = bean.alias

            // For email and phone logins, userName follows the ident. If ident was null, the email
            // and phone kept on the record are used.
            if (accountInfo.loginType == SigninAccountInfo.LOGIN_TYPE_EMAIL) {
                accountInfo.userName = accountInfo.email ?: ""
            } else if (accountInfo.loginType == SigninAccountInfo.LOGIN_TYPE_PHONE) {
                accountInfo.userName = accountInfo.phone ?: ""
            }
        }
        val thirdDao = thirdDao
        // Nothing is linked without a store or an allies list. Allies with an empty allyCode are
        // skipped.
        if (thirdDao != null && bean.ident != null && bean.ident.allies != null) {
            bean.ident.allies.filter { !TextUtils.isEmpty(it.allyCode) }.forEach {
                // The first stored link with the same allyCode, whichever account owns it, is
                // removed from this relation and the box. A fresh link then replaces it.
                val query = thirdDao.query(ThirdAccountEntity_.allyCode.equal(it.allyCode)).build()
                val oldSavedAccount = query.findFirst()
                query.close()
                if (oldSavedAccount != null) {
                    accountInfo.thirdAccounts.remove(oldSavedAccount)
                    thirdDao.remove(oldSavedAccount)
                }
                val thirdAccount = ThirdAccountEntity()
                thirdAccount.allyName = it.allyName
                thirdAccount.allyCode = it.allyCode
                thirdAccount.vendor = it.vendor
                thirdAccount.email = it.email
                thirdAccount.isPrivateEmail = it.isPrivateEmail
                thirdAccount.isVerifiedEmail = it.isVerifiedEmail
                thirdAccount.masterUid = bean.uid
                thirdAccount.username = it.username
                thirdAccount.createTs = it.createTs
                thirdAccount.masterEmail = bean.ident.email
                thirdAccount.masterPhone = bean.ident.phone
                thirdAccount.region = bean.ident.region
                thirdAccount.continent = bean.ident.continent
                thirdAccount.nodeName = bean.ident.nodeName
                thirdDao.put(thirdAccount)
                accountInfo.thirdAccounts.add(thirdAccount)
            }
        }
        // Storing the owning entity also applies the pending ToMany additions and removals made
        // above.
        dao?.put(accountInfo)
        // A null or empty token removes its preference key instead of saving it.
        saveTokenCache(accountInfo.accessToken, accountInfo.signToken)
        // Runs last, so AccountCache receives the record only after it is stored.
        AccountCache.setCurrent(accountInfo)
    }

    /**
     * Loads every record flagged recent, clears the flag and stores each one. AccountCache is
     * invalidated even when there are none.
     */
    private fun clearRecentAccount() {
        val query = dao?.query(AccountEntity_.isRecent.equal(true))?.build()
        val accounts = query?.find().orEmpty()
        query?.close()
        for (it in accounts) {
            it.isRecent = false
            dao?.put(it)
        }
        AccountCache.invalidate()
    }

    fun getPrivacyVersion(): String {
        val entity = getCurrentAccountInfo() ?: return ""
        return entity.privacyVersion ?: ""
    }

    fun getUserAgreementVersion(): String {
        val entity = getCurrentAccountInfo() ?: return ""
        return entity.agreementVersion ?: ""
    }

    fun getCloudAgreementVersion(): String {
        val entity = getCurrentAccountInfo() ?: return ""
        return entity.cloudStorAgreementVersion ?: ""
    }

    fun updatePrivacyVersion(version: String?) {
        val entity = getCurrentAccountInfo() ?: return
        entity.privacyVersion = version
        dao?.put(entity)
    }

    fun updateUserAgreementVersion(version: String?) {
        val entity = getCurrentAccountInfo() ?: return
        entity.agreementVersion = version
        dao?.put(entity)
    }

    fun updateCloudAgreementVersion(version: String?) {
        val entity = getCurrentAccountInfo() ?: return
        entity.cloudStorAgreementVersion = version
        dao?.put(entity)
    }

    /**
     * Any exception from the put or from setCurrent is caught and dropped, so the caller gets no
     * signal.
     */
    fun updateAccountInfo(info: AccountEntity) {
        try {
            dao?.put(info)
            AccountCache.setCurrent(info)
        } catch (e: Exception) {
        }
    }

    /**
     * The cache's list is used only when the account is the very object the cache holds, checked
     * by identity (===). Otherwise the entity's relation is loaded.
     */
    private fun thirdAccountsOf(account: AccountEntity): List<ThirdAccountEntity> {
        val cached = AccountCache.peek()
        return if (cached != null && cached === account) {
            AccountCache.peekThirdAccounts()
        } else {
            account.thirdAccounts.toList()
        }
    }

    /**
     * Returns the username of the first link whose allyName matches the login type. Other types,
     * or no matching link, fall back to userName.
     */
    private fun getThirdUsername(account: AccountEntity): String? {
        val thirdAccountInfos = thirdAccountsOf(account)
        val loginType = account.loginType
        if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE) {
            for (info in thirdAccountInfos) {
                if (info.allyName == SigninAccountInfo.LOGIN_TYPE_GOOGLE) {
                    return info.username
                }
            }
        } else if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX) {
            for (info in thirdAccountInfos) {
                if (info.allyName == SigninAccountInfo.LOGIN_TYPE_WEIXIN) {
                    return info.username
                }
            }
        } else if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_LINE) {
            for (info in thirdAccountInfos) {
                if (info.allyName == SigninAccountInfo.LOGIN_TYPE_LINE) {
                    return info.username
                }
            }
        }
        return account.userName
    }

    /**
     * Mirrors getThirdUsername but returns allyCode. ignoreCase = false makes this plain
     * case-sensitive equality.
     */
    private fun getThirdUserId(account: AccountEntity): String? {
        val thirdAccountInfos = thirdAccountsOf(account)
        val loginType = account.loginType
        if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE) {
            for (info in thirdAccountInfos) {
                if (info.allyName.equals(SigninAccountInfo.LOGIN_TYPE_GOOGLE, ignoreCase = false)) {
                    return info.allyCode
                }
            }
        } else if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX) {
            for (info in thirdAccountInfos) {
                if (info.allyName.equals(SigninAccountInfo.LOGIN_TYPE_WEIXIN, ignoreCase = false)) {
                    return info.allyCode
                }
            }
        } else if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_LINE) {
            for (info in thirdAccountInfos) {
                if (info.allyName.equals(SigninAccountInfo.LOGIN_TYPE_LINE, ignoreCase = false)) {
                    return info.allyCode
                }
            }
        }
        return account.userName
    }

    /**
     * An empty or null name gives null. Without a store, only the current account can be returned.
     */
    fun getAccountInfo(userName: String?): AccountEntity? {
        if (TextUtils.isEmpty(userName)) {
            return null
        }
        // The isEmpty check above has already ruled out null for the !!.
        val query = dao?.query(AccountEntity_.userName.equal(userName!!))?.build()
            ?: return getCurrentAccountInfo()?.takeIf { it.userName == userName }
        val accountInfo = query.findFirst()
        query.close()
        return accountInfo
    }

    /**
     * Removes both mirrored token keys; the account record itself is untouched.
     */
    private fun clearTokenCache() {
        val ud = SharedPrefs.open(MainApplication.getApplication(), "ACCOUNT")
        ud.remove("CACHE_ACCESS_TOKEN")
        ud.remove("CACHE_SIGN_TOKEN")
    }

    /**
     * Returns null when nothing is stored or decryption yields null or empty.
     */
    private fun getDecryptedTokenCache(key: String): String? {
        val ud = SharedPrefs.open(MainApplication.getApplication(), "ACCOUNT")
        // Reads with "" as the default. A stored value that is not a String becomes null through
        // the as? cast.
        val stored = ud.get(key, "") as? String
        if (stored.isNullOrEmpty()) return null
        val plain = ObjectBoxFieldCipher.decrypt(stored)
        if (plain.isNullOrEmpty()) return null
        // Values still stored in plain text are re-saved encrypted
        if (plain == stored) saveEncryptedPreference(ud, key, plain)
        return plain
    }

    private fun saveTokenCache(accessToken: String?, signToken: String?) {
        val ud = SharedPrefs.open(MainApplication.getApplication(), "ACCOUNT")
        saveEncryptedPreference(ud, "CACHE_ACCESS_TOKEN", accessToken)
        saveEncryptedPreference(ud, "CACHE_SIGN_TOKEN", signToken)
    }

    /**
     * Null or empty removes the key. If encrypt returns null, "" is stored, which
     * getDecryptedTokenCache reads back as null.
     */
    private fun saveEncryptedPreference(sp: SharedPrefs, key: String, value: String?) {
        if (value.isNullOrEmpty()) {
            sp.remove(key)
            return
        }
        sp.putString(key, ObjectBoxFieldCipher.encrypt(value).orEmpty())
    }
}
