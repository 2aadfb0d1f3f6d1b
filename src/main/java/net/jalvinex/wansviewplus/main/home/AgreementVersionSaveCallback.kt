/*
 * When the server accepts the request, stores the privacy, user agreement and cloud agreement
 * versions given at construction in AccountManager. On failure nothing is stored, so the saved
 * versions stay unchanged.
 */
package net.jalvinex.wansviewplus.main.home

import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.ApiCallback

class AgreementVersionSaveCallback(
        private val privacyVersion: String,
        private val userAgreementVersion: String,
        private val cloudAgreementVersion: String
) : ApiCallback<Any> {
    override fun onSuccess(data: kotlin.Any?) {
        AccountManager.updatePrivacyVersion(privacyVersion)
        AccountManager.updateUserAgreementVersion(userAgreementVersion)
        AccountManager.updateCloudAgreementVersion(cloudAgreementVersion)
    }

    override fun onFail(code: Int, message: kotlin.String) {
    }
}
