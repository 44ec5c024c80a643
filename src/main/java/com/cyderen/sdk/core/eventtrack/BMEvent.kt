/*
 * Hands out the single shared tracker and builds ordered content-type parameter maps.
 */
package com.cyderen.sdk.core.eventtrack

import java.util.LinkedHashMap

object BMEvent {

    @JvmStatic
    fun getTracker(): IEventTrack {
        return EventTrackImpl.instance
    }

    @JvmStatic
    fun getContentMap(contenttype: String, contenttypeb: String? = ""): Map<String, String> {
        val contentMap = LinkedHashMap<String, String>()
        contentMap["contenttype"] = contenttype
        // A null or empty second type leaves its key out, so the map holds only contenttype.
        contenttypeb?.let {
            if (it.isNotEmpty()) {
                contentMap["contenttypeb"] = it
            }
        }
        return contentMap
    }
}
