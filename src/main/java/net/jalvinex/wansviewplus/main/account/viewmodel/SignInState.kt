/*
 * Lists the outcomes a sign-in attempt can be reported with.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

enum class SignInState {
    NO_URL,
    NO_PARAM,
    COMPLETE_PHONE,
    NO_ACCOUNT,
    SUCCESS,
    FAIL,
    ERROR,
    CANCELLED
}
