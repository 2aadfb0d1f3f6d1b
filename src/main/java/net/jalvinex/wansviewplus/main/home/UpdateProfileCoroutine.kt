/*
 * Sends the new first and last name to the user profile endpoint. Only on NetworkResult.Success
 * does it save the given token as the user session and write the names into the stored current
 * account. Any other result changes nothing locally.
 */
package net.jalvinex.wansviewplus.main.home

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.SharedPrefs

suspend fun updateProfile(
        newFirstName: String,
        newLastName: String,
        activity: HomeActivity,
        tokenString: String
) {
    val networkResult = NetworkRepositories.user
            .setProfile(
                    "firstName" to newFirstName,
                    "lastName" to newLastName
            )
            .execute()
    if (networkResult is NetworkResult.Success) {
        SharedPrefs.saveUserSession(activity, tokenString)
        val info = AccountManager.getCurrentAccountInfo()
        // With no stored account, only the session is saved.
        if (info != null) {
            info.firstName = newFirstName
            info.lastName = newLastName
            AccountManager.updateAccountInfo(info)
        }
    }
}
