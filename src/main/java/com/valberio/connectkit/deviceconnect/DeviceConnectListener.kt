/*
 * Callbacks for connection status changes (code, message, secret) and device removal.
 */
package com.valberio.connectkit.deviceconnect

interface DeviceConnectListener {
    fun onConnectStatusChanged(ret: Int, msg: String, secret: String)
    fun onRemoveDeviceReceive()
}
