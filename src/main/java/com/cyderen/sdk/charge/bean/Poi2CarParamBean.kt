/*
 * Serializable data class whose equals, hashCode and copy cover all seven fields.
 */
package com.cyderen.sdk.charge.bean

import java.io.Serializable

data class Poi2CarParamBean(
    var vin: String, var lon: String, var lat: String,var name: String,
    var address: String? = "", var id: String? = "", var type: Int
) : Serializable
