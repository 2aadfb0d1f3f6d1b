/*
 * Declares an ObjectBox-stored record for a linked third-party account, keeping identity, email
 * flags, master account contact and region or node details, all as strings.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 marks a new object, and ObjectBox assigns an id on put; allyCode and masterUid
 * default to empty strings, not null.
 */
@Entity
data class ThirdAccountEntity(
    @Id
    var id: Long = 0,
    var allyCode: String = "",
    var allyName: String? = null,
    var isPrivateEmail: String? = null,
    var isVerifiedEmail: String? = null,
    var masterUid: String = "",
    var createTs: String? = null,
    var vendor: String? = null,
    var email: String? = null,
    var username: String? = null,
    var masterEmail: String? = null,
    var masterPhone: String? = null,
    var region: String? = null,
    var continent: String? = null,
    var nodeName: String? = null,
    var uacNodeUrl: String? = null,
)
