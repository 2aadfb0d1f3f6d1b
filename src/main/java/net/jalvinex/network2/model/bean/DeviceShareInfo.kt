/*
 * Serializable record of one device share; all six fields are nullable with no defaults, so each
 * must be passed.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class DeviceShareInfo(
        var receiverName: String?,
        var createTs: Long?,
        var sendStatus: String?,
        var optStatus: String?,
        var rcvStatus: String?,
        var receiverUid: String?
) : Serializable
