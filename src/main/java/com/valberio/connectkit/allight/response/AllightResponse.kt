/*
 * Holds a reply, where only a ret of zero counts as success.
 */
package com.valberio.connectkit.allight.response

class AllightResponse {
    var ret:Int?=null
    var error:String=""
    var signal:String?=null
    var value:String?=null

    val isSuccess:Boolean
        get() = ret==0
}
