/*
 * Signal response holding one integer error code, which defaults to 0.
 */
package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseSignalResponse

/**
 * error_NO_PERMISSION,
 * error_INVALID_POINTER,
 * error_ACTION_TIME_OUT,
 * error_NONE,
 * error_UNKNOWN,
 */
class ErrorInfoResponse : BaseSignalResponse() {

    var errorInfo = 0

}
