/*
 * ObjectBox entity that stores one signed-in account: login name and type, password and salt,
 * session tokens with absolute expiry times, and identity and profile details. Linked third-party
 * accounts are kept through a to-many relation. The secondary constructor fills a new entity from
 * a sign-in response and marks it as recent.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.entity.SigninAccountInfo

@Entity
data class AccountEntity(
    @Id

    var id: Long = 0,

    var userName: String = "",

    var countryCode: String? = null,

    var loginType: Int = 0,

    var accessToken: String? = null,

    var refreshToken: String? = null,

    var signToken: String? = null,

    var scope: String? = null,

    var tokenType: String?= null,

    var accessExpiresIn: Long = 0,

    var refreshExpiresIn: Long = 0,

    var isRecent: Boolean = false,

    var password: String? = null,

    var uid: String="",

    var gesture: String? = null,

    var salt: String? = null,

    var alias: String? = null,

    var regTime: String? = null,

    var pushEnable: String? = null,

    var email: String? = null,

    var phone: String? = null,

    var region: String? = null,

    var continent: String? = null,

    var nodeName: String? = null,

    var uacNodeUrl: String? = null,

    var privacyVersion: String? = null,

    var agreementVersion: String? = null,

    var cloudStorAgreementVersion: String? = null,

    var firstName: String? = null,

    var lastName: String? = null,

) {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    lateinit var thirdAccounts: ToMany<ThirdAccountEntity>

    init {
        // Every constructor runs this, including the secondary one through its this() delegation,
        // so thirdAccounts is always set before use.
        thirdAccounts = ToMany(this, AccountEntity_.thirdAccounts)
    }

    constructor(
        loginType: Int,
        account: String,
        password: String,
        salt: String,
        signInBean: SigninBean
    ) : this() {
        this.loginType = loginType
        this.userName = account
        // phone accounts carry the country code in their first four characters
        if (loginType == SigninAccountInfo.LOGIN_TYPE_PHONE) {
            // If the account is shorter than four characters, substring throws.
            this.countryCode = account.substring(0, 4)
        }
        this.accessToken = signInBean.accessToken
        this.refreshToken = signInBean.refreshToken
        this.signToken = signInBean.signToken
        this.scope = signInBean.scope
        this.tokenType = signInBean.tokenType
        // Turns the relative lifetime in seconds into absolute epoch seconds; for example,
        // 1_700_000_000_000 ms becomes 1_700_000_000, and adding 7200 gives 1_700_007_200.
        this.accessExpiresIn = System.currentTimeMillis() / 1000 + signInBean.accessExpiresIn
        this.refreshExpiresIn = System.currentTimeMillis() / 1000 + signInBean.refreshExpiresIn
        this.password = password
        this.salt = salt
        this.isRecent = true
        this.alias = signInBean.alias
        this.regTime = signInBean.regTime
        this.uid = signInBean.uid
        this.pushEnable = signInBean.pushEnable
        // When ident is null, the identity and profile fields stay null.
        signInBean.ident?.let {
            this.email = it.email
            this.phone = it.phone
            this.region = it.region
            this.continent = it.continent
            this.nodeName = it.nodeName
            this.uacNodeUrl = it.uacNodeUrl
            this.privacyVersion = it.privacyVersion
            this.agreementVersion = it.agreementVersion
            this.cloudStorAgreementVersion = it.cloudStorAgreementVersion
            this.firstName = it.profile.firstName
            this.lastName = it.profile.lastName
        }
    }
}
