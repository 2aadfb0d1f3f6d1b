/*
 * Serializable holder for one device entry, the element type of the dids list in
 * OrderRelDeviceRequest.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Only did must be given; the other ten attributes default to null.
 */
data class OrderRelDeviceInfo (
    var did: String,
    var devGatewayUrl: String? = null,
    var devCloudStorUrl: String? = null,
    var devTzName: String? = null,
    var devTzValue: String? = null,
    var devVendorCode: String? = null,
    var devContinent: String? = null,
    var devCountry: String? = null,
    var devProdName: String? = null,
    var devType: Int? = null,
    var devAliasName: String? = null,
) : Serializable
