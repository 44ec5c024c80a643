/*
 * Contract for connecting by VIN with a phone or with an account plus optional owner flag, and
 * disconnecting.
 */
package com.valberio.connectkit.deviceconnect.service

import android.content.Context

interface IDeviceConnect {
    fun connect(context: Context, vin: String, phone: String)
    fun connect2(context: Context, vin: String, account: String, isCarOwner: Boolean?)
    fun disconnect()
}
