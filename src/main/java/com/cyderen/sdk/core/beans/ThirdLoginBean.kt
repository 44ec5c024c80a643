/*
 * Read-only openid and access token, both initialised to null.
 */
package com.cyderen.sdk.core.beans

class ThirdLoginBean {
    val openid: String? = null
    val accessToken: String? = null
}
