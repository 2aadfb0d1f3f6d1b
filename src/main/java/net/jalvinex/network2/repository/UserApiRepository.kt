/*
 * Builds the JSON request bodies for the account, sign-in, challenge, device binding, sharing and
 * device-group endpoints, and turns each one into a NetworkCall through the postCall and
 * postVoidCall helpers it inherits. Private builder functions copy fields from request objects,
 * and most of them pass the result through putAgent so agent info goes with the body. Each public
 * method pairs a builder, or an inline jsonOf, with the matching ApiHosts URL. Calls that need a
 * typed result use postCall with a bean type, or listType for array responses; the others use
 * postVoidCall and return NetworkCall<Any>. Device-scoped calls pass the device id again after the
 * body, and the callback overloads enqueue at once on the given scope.
 */
package net.jalvinex.network2.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AccountNodeBean
import net.jalvinex.network2.model.bean.BindStatusBean
import net.jalvinex.network2.model.bean.ChallengeBean
import net.jalvinex.network2.model.bean.CheckEmailBean
import net.jalvinex.network2.model.bean.EiotAccount
import net.jalvinex.network2.model.bean.PreBindBean
import net.jalvinex.network2.model.bean.ShareBean
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.network2.model.bean.ShareResultBean
import net.jalvinex.network2.model.bean.ShareSubmitBean
import net.jalvinex.network2.model.bean.ShareTokenBean
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.network2.model.bean.device.DeviceListBean
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.network2.model.bean.device.ShareDeviceBean
import net.jalvinex.network2.model.request.AccountNodeQueryRequest
import net.jalvinex.network2.model.request.AgentInfo
import net.jalvinex.network2.model.request.ChangePasswordRequest
import net.jalvinex.network2.model.request.FastSigninRequest
import net.jalvinex.network2.model.request.ReqBindRequest
import net.jalvinex.network2.model.request.ResetPasswordRequest
import net.jalvinex.network2.model.request.ShareEntryRequest
import net.jalvinex.network2.model.request.SigninRequest
import net.jalvinex.network2.model.request.SignupRequest
import net.jalvinex.network2.model.request.TokenAgentRequest

import org.json.JSONArray
import org.json.JSONObject

import unnamed.ApiHosts

/**
 * User/account-domain repository: account, challenge, device list, binding, sharing and
 * group endpoints. Every call is a POST whose JSON body is built here from caller-supplied values.
 */
class UserApiRepository : BaseNetworkRepository() {

    // --- body builders -----------------------------------------------------

    private fun signupData(r: SignupRequest): JSONObject = putAgent(
        jsonOf(
            "username" to r.username, "password" to r.password, "nonce" to r.nonce,
            "crCode" to r.cr, "ctCode" to r.ct
        ), r.agent
    )

    /**
     * Sign-in body: the credentials plus osName, origin, clientSecret and the two region codes,
     * with agent info merged in by putAgent. The request's cr and ct go out under the keys crCode
     * and ctCode, as in signupData and accountNodeData.
     */
    private fun signinData(r: SigninRequest): JSONObject = putAgent(
        jsonOf(
            "username" to r.username, "password" to r.password, "nonce" to r.nonce,
            "osName" to r.os, "origin" to r.origin, "clientSecret" to r.clientSecret,
            "crCode" to r.cr, "ctCode" to r.ct
        ), r.agent
    )

    /**
     * Shared by signout and deleteAccount, so both endpoints get the same body shape for a given
     * TokenAgentRequest: username, password, nonce and refreshToken plus agent.
     */
    private fun tokenAgentData(r: TokenAgentRequest): JSONObject = putAgent(
        jsonOf("username" to r.username, "password" to r.password, "nonce" to r.nonce, "refreshToken" to r.refreshToken), r.agent
    )

    /**
     * Carries the old and new password with one nonce and the refresh token; no username is sent,
     * unlike resetPasswordData.
     */
    private fun changePasswordData(r: ChangePasswordRequest): JSONObject = putAgent(
        jsonOf("password" to r.password, "newPassword" to r.newPassword, "nonce" to r.nonce, "refreshToken" to r.refreshToken), r.agent
    )

    /**
     * Used by both resetPassword and smsResetPassword, which differ only in the URL they post to.
     */
    private fun resetPasswordData(r: ResetPasswordRequest): JSONObject = putAgent(
        jsonOf("username" to r.username, "password" to r.password, "nonce" to r.nonce), r.agent
    )

    /**
     * Builds the add-share body. receiverType and the permission set come in as separate arguments
     * rather than from the request, so addShareEntry can leave them out. Unlike the other
     * builders, no agent info is added.
     */
    private fun shareEntryData(r: ShareEntryRequest, type: String?, cap: SharePermission?): JSONObject {
        val data = jsonOf(
            "deviceId" to r.deviceId, "receiverName" to r.receiverName, "receiverUid" to r.receiverUid, "receiverType" to type
        )
        // Gson turns the permission object into a JSON string, and that string is parsed back into
        // a JSONObject. The permissions therefore nest as an object under shareCap instead of as a
        // quoted string.
        if (cap != null) data.put("shareCap", JSONObject(client.gson.toJson(cap)))
        // The "ext" sub-object is added only when a product name or vendor code is present.
        if (r.prodName != null || r.vendorCode != null) {
            // Each key is put only when its own value is non-null. With prodName "X" and
            // vendorCode null, the sub-object is {"prodName":"X"}.
            data.put("ext", JSONObject().apply {
                r.prodName?.let { put("prodName", it) }
                r.vendorCode?.let { put("vendorCode", it) }
            })
        }
        return data
    }

    /**
     * Account-node lookup body. Here the ally name and token are top-level fields, whereas
     * accountNodeQueryFast nests them under ext.
     */
    private fun accountNodeData(r: AccountNodeQueryRequest): JSONObject = putAgent(
        jsonOf(
            "username" to r.username, "crCode" to r.cr, "ctCode" to r.ct,
            "action" to r.action, "allyName" to r.allyName, "allyToken" to r.allyToken
        ), r.agent
    )

    /** Picks the challenge endpoint for an account action. */
    private fun challengeUrlForAction(action: String): String = when (action) {
        "signin", "signup", "resetpassword" -> ApiHosts.outerChallengeUrl()
        "logout", "changepassword", "phonebind", "emailbind" -> ApiHosts.innerChallengeUrl()
        else -> ApiHosts.challengeUrl()
    }

    /**
     * Common body for the username/action challenges. Only the URL differs between
     * challenge(username, action, agent) and outerChallenge.
     */
    private fun postChallenge(url: String, username: String, action: String, agent: AgentInfo): NetworkCall<ChallengeBean> {
        val data = putAgent(jsonOf("username" to username, "action" to action), agent)
        return postCall<ChallengeBean>(url, data)
    }

    /** Adds "pwdParam" only when both the encoded password and its nonce are given. */
    private fun putPasswordParam(data: JSONObject, password: String?, nonce: String?) {
        // If only one of the two values is given, nothing is added and the request goes out
        // without pwdParam; no error is raised.
        if (password != null && nonce != null) {
            data.put("pwdParam", JSONObject().put("password", password).put("nonce", nonce))
        }
    }

    // --- auth / identity ---------------------------------------------------

    fun signin(r: SigninRequest): NetworkCall<SigninBean> =
        postCall<SigninBean>(ApiHosts.signinUrl(), signinData(r))

    /** Signin as a [NetworkResult] flow. */
    fun signinFlow(r: SigninRequest): Flow<NetworkResult<SigninBean>> = signin(r).asFlow()

    /** Signin delivered to [callback] on [scope]. */
    @JvmOverloads
    fun signin(r: SigninRequest, callback: NetworkCallback<SigninBean>, scope: CoroutineScope = NetworkScope.get()) =
        signin(r).enqueue(callback, scope)

    @JvmOverloads
    fun signout(r: TokenAgentRequest? = null): NetworkCall<Any> =
        postVoidCall(ApiHosts.signoutUrl(), r?.let { tokenAgentData(it) } ?: JSONObject())

    /**
     * Uses the same body builder as smsSignup; only the endpoint differs.
     */
    fun signup(r: SignupRequest): NetworkCall<Any> =
        postVoidCall(ApiHosts.signupUrl(), signupData(r))

    fun changePassword(r: ChangePasswordRequest): NetworkCall<Any> =
        postVoidCall(ApiHosts.changePasswordUrl(), changePasswordData(r))

    fun resetPassword(r: ResetPasswordRequest): NetworkCall<Any> =
        postVoidCall(ApiHosts.resetPasswordUrl(), resetPasswordData(r))

    /**
     * Takes the same TokenAgentRequest body as signout.
     */
    fun deleteAccount(r: TokenAgentRequest): NetworkCall<Any> =
        postVoidCall(ApiHosts.deleteAccountUrl(), tokenAgentData(r))

    /**
     * The body has the same username/action/agent shape as postChallenge, but it is sent to the
     * verify-code URL and no typed result is read.
     */
    fun verifyCode(username: String, action: String, agent: AgentInfo): NetworkCall<Any> =
        postVoidCall(ApiHosts.verifyCodeUrl(), putAgent(jsonOf("username" to username, "action" to action), agent))

    /** Profile update; fields with a null value are left out. */
    fun setProfile(vararg profileFields: Pair<String, Any?>): NetworkCall<Any> {
        // Only non-null pairs are copied. setProfile("nick" to "a", "age" to null) sends
        // {"profile":{"nick":"a"}}, and a call with no pairs sends {"profile":{}}.
        val profile = JSONObject()
        for ((key, value) in profileFields) {
            // A later pair with the same key overwrites an earlier one, because JSONObject.put
            // replaces the existing value.
            if (value != null) profile.put(key, value)
        }
        return postVoidCall(ApiHosts.setProfileUrl(), jsonOf("profile" to profile))
    }

    /**
     * The type-based challenge always uses the generic challenge URL, with no username or agent in
     * the body.
     */
    fun challenge(type: String): NetworkCall<ChallengeBean> =
        postCall<ChallengeBean>(ApiHosts.challengeUrl(), jsonOf("type" to type))

    /** Challenge whose endpoint depends on [action]. */
    fun challenge(username: String, action: String, agent: AgentInfo): NetworkCall<ChallengeBean> =
        postChallenge(challengeUrlForAction(action), username, action, agent)

    /**
     * Always uses the outer URL whatever the action. By contrast, challenge(username, action,
     * agent) picks the outer URL only for signin, signup and resetpassword, so action "logout"
     * goes to the inner URL there but to the outer URL here. Action matching in
     * challengeUrlForAction is exact and case-sensitive, so "SignIn" falls through to the generic
     * URL.
     */
    fun outerChallenge(username: String, action: String, agent: AgentInfo): NetworkCall<ChallengeBean> =
        postChallenge(ApiHosts.outerChallengeUrl(), username, action, agent)

    /**
     * Always posts to the inner URL whatever the action. It adds accountType, origin and
     * appVendorCode to the usual username/action/agent body, and falls back to a default
     * AgentInfo() when none is given.
     */
    @JvmOverloads
    fun innerChallenge(username: String, action: String, accountType: String? = null,
                       origin: String? = null, appVendorCode: String? = null, agent: AgentInfo = AgentInfo()): NetworkCall<ChallengeBean> {
        val data = putAgent(jsonOf(
            "username" to username, "action" to action, "accountType" to accountType,
            "origin" to origin, "appVendorCode" to appVendorCode), agent)
        return postCall<ChallengeBean>(ApiHosts.innerChallengeUrl(), data)
    }

    /**
     * Body comes from accountNodeData; the result bean is the same AccountNodeBean that
     * accountNodeQueryFast and baseNodeQuery return.
     */
    fun accountNodeQuery(r: AccountNodeQueryRequest): NetworkCall<AccountNodeBean> =
        postCall<AccountNodeBean>(ApiHosts.accountNodeQueryUrl(), accountNodeData(r))

    /** Node lookup for a fast (ally token) account; the ally credentials go in "ext". */
    fun accountNodeQueryFast(
        accountType: String,
        crCode: String?,
        ctCode: String?,
        allyName: String,
        allyToken: String
    ): NetworkCall<AccountNodeBean> {
        // ext holds only the ally credentials. accountType and the region codes sit at the top
        // level, and no agent info is added.
        val ext = JSONObject().apply {
            put("allyName", allyName)
            put("allyToken", allyToken)
        }
        val body = jsonOf(
            "accountType" to accountType,
            "crCode" to crCode,
            "ctCode" to ctCode,
            "ext" to ext
        )
        return postCall<AccountNodeBean>(ApiHosts.accountNodeQueryFastUrl(), body)
    }

    /**
     * All three version strings are optional, and each is passed to jsonOf as given.
     */
    fun agreementVersionUpdate(
        privacyVersion: String?,
        agreementVersion: String?,
        cloudStorAgreementVersion: String?
    ): NetworkCall<Any> =
        postVoidCall(ApiHosts.agreementVersionUpdateUrl(), jsonOf(
            "privacyVersion" to privacyVersion,
            "agreementVersion" to agreementVersion,
            "cloudStorAgreementVersion" to cloudStorAgreementVersion))

    /**
     * Node lookup by region codes only, with no username or agent.
     */
    fun baseNodeQuery(crCode: String?, ctCode: String?): NetworkCall<AccountNodeBean> =
        postCall<AccountNodeBean>(ApiHosts.baseNodeQueryUrl(), jsonOf("crCode" to crCode, "ctCode" to ctCode))

    /**
     * Only the username is sent, with no agent info and no typed result.
     */
    fun smsSignupCheck(username: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.smsSignupCheckUrl(), jsonOf(
            "username" to username))

    /** Pins a device; the device id is also the signing key. */
    fun pinnerAdd(deviceId: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.pinnerAddUrl(), jsonOf(
            "did" to deviceId), deviceId)

    /** Unpins a device; the device id is also the signing key. */
    fun pinnerDel(deviceId: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.pinnerDelUrl(), jsonOf(
            "did" to deviceId), deviceId)

    /**
     * Same body as signup; the SMS variant differs only by URL.
     */
    fun smsSignup(r: SignupRequest): NetworkCall<Any> =
        postVoidCall(ApiHosts.smsSignupUrl(), signupData(r))

    /**
     * Same body as resetPassword; only the URL differs.
     */
    fun smsResetPassword(r: ResetPasswordRequest): NetworkCall<Any> =
        postVoidCall(ApiHosts.smsResetPasswordUrl(), resetPasswordData(r))

    @JvmOverloads
    fun subUnbind(masterId: String, slaveId: String, reserve: String? = null): NetworkCall<Any> =
        postVoidCall(ApiHosts.subUnbindUrl(), jsonOf(
            "masterId" to masterId,
            "slaveId" to slaveId,
            "reserve" to reserve))

    // --- device binding + device list --------------------------------------

    /** Unbinds a device; the device id is also the signing key. */
    @JvmOverloads
    fun unbind(
        deviceId: String,
        deviceType: Int? = null,
        reserves: List<String>? = null,
        agent: AgentInfo? = null
    ): NetworkCall<Any> {
        // reserves is wrapped in a JSONArray, so a list like ["a","b"] is sent as a JSON array.
        // When reserves is null, the value handed to jsonOf is null.
        val data = jsonOf(
            "deviceId" to deviceId,
            "deviceType" to deviceType,
            "reserves" to reserves?.let { JSONArray(it) }
        )
        // Agent info is added only when one is given. bindStatus and reqSubBind instead fall back
        // to a default AgentInfo().
        if (agent != null) putAgent(data, agent)
        // The device id is passed again after the body, as in the other device-keyed calls.
        return postVoidCall(ApiHosts.unbindUrl(), data, deviceId)
    }

    /**
     * Agent defaults to AgentInfo(), so callers can check a device's bind state with only its id.
     */
    fun bindStatus(deviceId: String, agent: AgentInfo = AgentInfo()): NetworkCall<BindStatusBean> =
        postCall<BindStatusBean>(ApiHosts.bindStatusUrl(), putAgent(jsonOf("deviceId" to deviceId), agent))

    /**
     * prodName and subBindSeq come from the request, and the agent comes from r.agent. The result
     * is the PreBindBean that reqSubBind also returns.
     */
    fun reqBind(r: ReqBindRequest): NetworkCall<PreBindBean> {
        val data = putAgent(jsonOf("prodName" to r.prodName, "subBindSeq" to r.subBindSeq), r.agent)
        return postCall<PreBindBean>(ApiHosts.reqBindUrl(), data)
    }

    /**
     * The sub-bind request carries only the sequence and agent, without a product name.
     */
    fun reqSubBind(subBindSeq: String, agent: AgentInfo = AgentInfo()): NetworkCall<PreBindBean> =
        postCall<PreBindBean>(ApiHosts.reqSubBindUrl(), putAgent(jsonOf("subBindSeq" to subBindSeq), agent))

    /** Renames a device; the device id is also the signing key. */
    fun changeAliasName(deviceId: String, name: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.changeAliasNameUrl(), jsonOf("deviceId" to deviceId, "name" to name), deviceId)

    /**
     * The ordering is sent as a single string under sorts, so the caller must already have
     * formatted the device ids into it.
     */
    fun devSort(deviceIds: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.devSortUrl(), jsonOf("sorts" to deviceIds))

    /**
     * Empty body: the request carries no filter or paging fields.
     */
    fun getDeviceList(): NetworkCall<DeviceListBean> =
        postCall<DeviceListBean>(ApiHosts.deviceListUrl(), JSONObject())

    /**
     * Flow form of getDeviceList, built from the same call through asFlow.
     */
    fun getDeviceListFlow(): Flow<NetworkResult<DeviceListBean>> = getDeviceList().asFlow()

    /** Device list delivered to [callback] on [scope]. */
    @JvmOverloads
    fun getDeviceList(callback: NetworkCallback<DeviceListBean>, scope: CoroutineScope = NetworkScope.get()) =
        getDeviceList().enqueue(callback, scope)

    /**
     * Same empty body and bean type as getDeviceList; only the URL differs.
     */
    fun getDeviceListV2(): NetworkCall<DeviceListBean> =
        postCall<DeviceListBean>(ApiHosts.deviceListV2Url(), JSONObject())

    // --- share (entry/token) ----------------------------------------------

    /** Receivers the user has shared with; the response is a JSON array of [ReceiverBean]. */
    fun shareReceivers(): NetworkCall<List<ReceiverBean>> =
        postCall<List<ReceiverBean>>(ApiHosts.shareReceiversUrl(), resultType = listType(ReceiverBean::class.java))

    /** Devices shared with the user; the response is a JSON array of [ShareDeviceBean]. */
    fun shareReceivingInfo(): NetworkCall<List<ShareDeviceBean>> =
        postCall<List<ShareDeviceBean>>(
            ApiHosts.shareReceivingInfoUrl(), resultType = listType(ShareDeviceBean::class.java)
        )

    /** Shares sent for one device; the device id is also the signing key. */
    fun shareSendingInfo(deviceId: String): NetworkCall<List<ShareDeviceBean>> =
        postCall<List<ShareDeviceBean>>(
            ApiHosts.shareSendingInfoUrl(), jsonOf("deviceId" to deviceId),
            deviceId, resultType = listType(ShareDeviceBean::class.java)
        )

    /** Adds a share entry; the device id is also the signing key. */
    @JvmOverloads
    fun addShareEntry(r: ShareEntryRequest, receiverType: String? = null, shareCap: SharePermission? = null): NetworkCall<ShareDeviceBean> {
        // receiverType and shareCap are left out when null, following shareEntryData.
        val data = shareEntryData(r, receiverType, shareCap)
        // Posted with r.deviceId as the extra argument. receiverName and receiverUid come from the
        // same request object.
        return postCall<ShareDeviceBean>(ApiHosts.addShareEntryUrl(), data, r.deviceId)
    }

    /** Share token for a device; "ext" is sent only when a product name or vendor code is given. */
    fun shareTokenReq(
        deviceId: String,
        prodName: String?,
        vendorCode: String?,
        shareMax: Int,
        cap: SharePermission?
    ): NetworkCall<ShareTokenBean> {
        // shareMax is a non-null Int, so it is always sent.
        val data = jsonOf("deviceId" to deviceId, "shareMax" to shareMax)
        // Same Gson round-trip as in shareEntryData, so shareCap nests as an object.
        if (cap != null) data.put("shareCap", JSONObject(client.gson.toJson(cap)))
        // ext is built first and attached only if it ends up with at least one key. With both
        // prodName and vendorCode null, its length is 0 and no ext key is sent.
        val ext = JSONObject()
        prodName?.let { ext.put("prodName", it) }
        vendorCode?.let { ext.put("vendorCode", it) }
        if (ext.length() > 0) data.put("ext", ext)
        return postCall<ShareTokenBean>(ApiHosts.shareTokenReqUrl(), data, deviceId)
    }

    /**
     * Sends the same token field as shareTokenSubmit, but without aliasName; both calls return
     * ShareSubmitBean.
     */
    fun shareTokenCheck(shareToken: String): NetworkCall<ShareSubmitBean> =
        postCall<ShareSubmitBean>(ApiHosts.shareTokenCheckUrl(), jsonOf("shareToken" to shareToken))

    /**
     * Pairs the token with the alias name to store for the received device.
     */
    fun shareTokenSubmit(shareToken: String, aliasName: String): NetworkCall<ShareSubmitBean> =
        postCall<ShareSubmitBean>(ApiHosts.shareTokenSubmitUrl(), jsonOf("shareToken" to shareToken, "aliasName" to aliasName))

    /**
     * Only the device id is sent, with no extra argument after the body.
     */
    fun shareCamera(deviceId: String): NetworkCall<ShareBean> =
        postCall<ShareBean>(ApiHosts.shareCameraUrl(), jsonOf("deviceId" to deviceId))

    /** Removes a received share; the device id is also the signing key. */
    fun deleteSharing(senderUid: String, deviceId: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.deleteSharingUrl(), jsonOf("senderUid" to senderUid, "deviceId" to deviceId), deviceId)

    /** Removes a received share by device only; the device id is also the signing key. */
    fun deleteSharing(deviceId: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.deleteSharingUrl(), jsonOf("deviceId" to deviceId), deviceId)

    /** Accepts a share; the device id is also the signing key. */
    fun receiveSharing(senderUid: String, deviceId: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.receiveSharingUrl(), jsonOf("senderUid" to senderUid, "deviceId" to deviceId), deviceId)

    /**
     * Identifies the entry by device id and receiver uid, with no extra argument after the body.
     */
    fun delShareEntry(deviceId: String, receiverUid: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.delShareEntryUrl(), jsonOf("deviceId" to deviceId, "receiverUid" to receiverUid))

    /**
     * Only the device id is sent.
     */
    fun deleteShareAll(deviceId: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.deleteShareAllUrl(), jsonOf("deviceId" to deviceId))

    /**
     * The names are sent as a JSON array; an empty list sends [].
     */
    fun deleteShareReceivers(receiverNames: List<String>): NetworkCall<Any> =
        postVoidCall(ApiHosts.deleteShareReceiversUrl(), jsonOf("receiverNames" to JSONArray(receiverNames)))

    /** Enables a share entry; the device id is also the signing key. */
    fun enableShareEntry(receiverUid: String, deviceId: String): NetworkCall<Any> =
        postVoidCall(
            ApiHosts.enableShareEntryUrl(),
            jsonOf("receiverUid" to receiverUid, "deviceId" to deviceId),
            deviceId
        )

    /** Disables a share entry; the device id is also the signing key. */
    fun disableShareEntry(receiverUid: String, deviceId: String): NetworkCall<Any> =
        postVoidCall(
            ApiHosts.disableShareEntryUrl(),
            jsonOf("receiverUid" to receiverUid, "deviceId" to deviceId),
            deviceId
        )

    /** Updates a share entry's permissions; the device id is also the signing key. */
    @JvmOverloads
    fun setShareEntry(r: ShareEntryRequest, cap: SharePermission? = null): NetworkCall<ShareDeviceBean> {
        // Only the device id and receiver uid are read from the request. receiverName, prodName
        // and vendorCode are not sent here, unlike in addShareEntry.
        val data = jsonOf("deviceId" to r.deviceId, "receiverUid" to r.receiverUid)
        // Same Gson round-trip as in shareEntryData; when cap is null, no shareCap key is sent.
        if (cap != null) data.put("shareCap", JSONObject(client.gson.toJson(cap)))
        return postCall<ShareDeviceBean>(ApiHosts.setShareEntryUrl(), data, r.deviceId)
    }

    // --- camera bind invite -----------------------------------------------

    fun bindInviteCamera(inviteCode: String): NetworkCall<ShareResultBean> =
        postCall<ShareResultBean>(ApiHosts.bindInviteCameraUrl(), jsonOf("inviteCode" to inviteCode))

    /**
     * Signs in with ally credentials instead of a username and password. origin and modelName are
     * optional extras, and the result is the same SigninBean that signin returns.
     */
    @JvmOverloads
    fun fastSignin(r: FastSigninRequest, origin: String? = null, modelName: String? = null): NetworkCall<SigninBean> {
        val data = jsonOf(
            "allyName" to r.allyName, "allyToken" to r.allyToken,
            "crCode" to r.cr, "ctCode" to r.ct,
            "origin" to origin, "modelName" to modelName
        )
        // putAgent is applied to data itself, and data is the object that gets posted.
        putAgent(data, r.agent)
        return postCall<SigninBean>(ApiHosts.fastSigninUrl(), data)
    }

    /**
     * Logout for ally-token sessions; the refresh token is sent along with the ally credentials.
     */
    @JvmOverloads
    fun fastLogout(allyName: String, allyToken: String, refreshToken: String, agent: AgentInfo = AgentInfo()): NetworkCall<Any> =
        postVoidCall(
            ApiHosts.fastLogoutUrl(),
            putAgent(jsonOf("allyName" to allyName, "allyToken" to allyToken, "refreshToken" to refreshToken), agent))

    /**
     * Only refreshToken is required. accessToken, osName and origin are optional, the agent
     * defaults to AgentInfo(), and the result is a SigninBean like that of signin and fastSignin.
     */
    @JvmOverloads
    fun refreshToken(
        refreshToken: String,
        accessToken: String? = null,
        agent: AgentInfo = AgentInfo(),
        osName: String? = null,
        origin: String? = null
    ): NetworkCall<SigninBean> {
        val data = putAgent(jsonOf(
            "refreshToken" to refreshToken, "accessToken" to accessToken,
            "osName" to osName, "origin" to origin), agent)
        return postCall<SigninBean>(ApiHosts.refreshTokenUrl(), data)
    }

    // --- eiot account ------------------------------------------------------

    fun eiotAccountSet(eiotAccount: String): NetworkCall<EiotAccount> =
        postCall<EiotAccount>(ApiHosts.eiotAccountSetUrl(), jsonOf("eiotAccount" to eiotAccount))

    /**
     * Verification returns a SigninBean, unlike eiotAccountSet, which returns an EiotAccount.
     */
    fun eiotAccountVerify(verifyCode: String): NetworkCall<SigninBean> =
        postCall<SigninBean>(ApiHosts.eiotAccountVerifyUrl(), jsonOf("verifyCode" to verifyCode))

    // --- checkBind ---------------------------------------------------------

    fun checkBind(bindToken: String): NetworkCall<BindStatusBean> =
        postCall<BindStatusBean>(ApiHosts.checkBindUrl(), jsonOf("bindToken" to bindToken))

    // --- phone / email binding ---------------------------------------------

    fun phoneBindCheck(phone: String): NetworkCall<CheckEmailBean> =
        postCall<CheckEmailBean>(ApiHosts.phoneBindCheckUrl(), jsonOf("phone" to phone))

    /**
     * needVerify and needPwd are strings that default to "0", not booleans. The password is nested
     * under pwdParam only when both encodedPassword and nonce are non-null.
     */
    @JvmOverloads
    fun phoneBindReq(
        phone: String,
        identType: String,
        allyCode: String? = null,
        needVerify: String = "0",
        needPwd: String = "0",
        encodedPassword: String? = null,
        nonce: String? = null,
        agent: AgentInfo = AgentInfo(),
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val data = putAgent(
            jsonOf(
                "phone" to phone, "identType" to identType, "allyCode" to allyCode,
                "needVerify" to needVerify, "needPwd" to needPwd,
                "modelName" to modelName
            ),
            agent
        )
        // Runs after putAgent, so pwdParam is added to the already-built body.
        putPasswordParam(data, encodedPassword, nonce)
        return postCall<SigninBean>(ApiHosts.phoneBindReqUrl(), data)
    }

    /**
     * Sends the phone with its verification code; modelName is optional and the agent defaults to
     * AgentInfo().
     */
    @JvmOverloads
    fun phoneBindVerify(
        phone: String,
        verifyCode: String,
        agent: AgentInfo = AgentInfo(),
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val data = putAgent(jsonOf("phone" to phone, "verifyCode" to verifyCode, "modelName" to modelName), agent)
        return postCall<SigninBean>(ApiHosts.phoneBindVerifyUrl(), data)
    }

    /**
     * Email counterpart of phoneBindCheck, returning the same CheckEmailBean.
     */
    fun emailBindCheck(email: String): NetworkCall<CheckEmailBean> =
        postCall<CheckEmailBean>(ApiHosts.emailBindCheckUrl(), jsonOf("email" to email))

    /**
     * Mirrors phoneBindReq field for field, with email in place of phone, including the "0" string
     * defaults.
     */
    @JvmOverloads
    fun emailBindReq(
        email: String,
        identType: String,
        allyCode: String? = null,
        needVerify: String = "0",
        needPwd: String = "0",
        encodedPassword: String? = null,
        nonce: String? = null,
        agent: AgentInfo = AgentInfo(),
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val data = putAgent(
            jsonOf(
                "email" to email, "identType" to identType, "allyCode" to allyCode,
                "needVerify" to needVerify, "needPwd" to needPwd,
                "modelName" to modelName
            ),
            agent
        )
        // Same rule as the phone variant: pwdParam is added only when both encodedPassword and
        // nonce are present.
        putPasswordParam(data, encodedPassword, nonce)
        return postCall<SigninBean>(ApiHosts.emailBindReqUrl(), data)
    }

    /**
     * Email counterpart of phoneBindVerify, with the same optional modelName and default agent.
     */
    @JvmOverloads
    fun emailBindVerify(
        email: String,
        verifyCode: String,
        agent: AgentInfo = AgentInfo(),
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val data = putAgent(jsonOf("email" to email, "verifyCode" to verifyCode, "modelName" to modelName), agent)
        return postCall<SigninBean>(ApiHosts.emailBindVerifyUrl(), data)
    }

    /**
     * vendor is optional; username and verifyCode are required.
     */
    @JvmOverloads
    fun accountActive(username: String, verifyCode: String, vendor: String? = null): NetworkCall<Any> =
        postVoidCall(ApiHosts.accountActiveUrl(), jsonOf("username" to username, "verifyCode" to verifyCode, "vendor" to vendor))

    /**
     * geoInfo is sent as a single string.
     */
    fun geoInfoUpdate(geoInfo: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.geoInfoUpdateUrl(), jsonOf("geoInfo" to geoInfo))

    // --- groups ------------------------------------------------------------

    fun groupAdd(groupName: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.groupAddUrl(), jsonOf("name" to groupName))

    /**
     * Group calls use the lower-case keys groupid and did, not the deviceId key used elsewhere;
     * slot picks the position inside the group.
     */
    fun groupAddEntry(groupId: String, slot: Int, deviceId: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.groupAddEntryUrl(), jsonOf("groupid" to groupId, "slot" to slot, "did" to deviceId))

    fun groupDel(groupId: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.groupDelUrl(), jsonOf("groupid" to groupId))

    /**
     * A slot is removed by group id and slot number, without naming the device.
     */
    fun groupDelEntry(groupId: String, slot: Int): NetworkCall<Any> =
        postVoidCall(ApiHosts.groupDelEntryUrl(), jsonOf("groupid" to groupId, "slot" to slot))

    /**
     * The new name goes under name, the same key that groupAdd uses.
     */
    fun groupRename(groupId: String, groupName: String): NetworkCall<Any> =
        postVoidCall(ApiHosts.groupRenameUrl(), jsonOf("groupid" to groupId, "name" to groupName))

    /** Replaces a group's slots with [entries], each sent as {slot, did}. */
    fun groupSync(groupName: String, entries: List<GroupSlotEntry>): NetworkCall<Any> {
        // Entries are appended in list order. An empty list sends an empty dids array, and
        // duplicate slots are sent as given.
        val array = JSONArray()
        for (entry in entries) {
            array.put(JSONObject().put("slot", entry.slot).put("did", entry.deviceId))
        }
        // The group is identified by groupName under the key group, not by groupid as in the other
        // group calls.
        return postVoidCall(ApiHosts.groupSyncUrl(), jsonOf("group" to groupName, "dids" to array))
    }

    /** One device placed in a group slot. */
    data class GroupSlotEntry(val slot: Int, val deviceId: String)
}
