/*
 * Records analytics events as JSON maps written into the record file chosen by
 * EventUtil.getLastFile. Each public event method returns at once and does its work on an IO
 * thread. First getDefaultMap gathers device, network and account fields and adds the injected
 * location and the caller's params. The event method then sets event, pageName and eventName
 * before serializing. The shared injectMap is read and written under the instance lock, and init
 * must run before any event because context is only set there.
 */
package com.cyderen.sdk.core.eventtrack

import android.content.Context
import android.os.Build
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.utils.Device
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.utils.NetUtil
import com.cyderen.sdk.core.utils.OkIOUtil
import com.cyderen.sdk.core.utils.ThreadUtils
import io.reactivex.functions.Action

internal class EventTrackImpl: IEventTrack {

    private val tag = "BMEvent"
    /**
     * Extra fields merged into every record, currently Lng and Lat; setLocation, reset and
     * getDefaultMap all access it under this instance's monitor.
     */
    private var injectMap = mutableMapOf<String, String>()
    /**
     * Read by every event action on the IO thread, so init must be called before the first event.
     */
    private lateinit var context: Context

    companion object {
        /**
         * The single instance that BMEvent.getTracker returns, so all callers share one injectMap
         * and context.
         */
        val instance: EventTrackImpl = EventTrackImpl()
    }

    /**
     * Later puts win: built-in fields come first, then injectMap, then the caller's map, so a
     * caller key such as openid replaces the built-in value; the event method's own keys, set
     * afterwards, replace all of these.
     */
    private fun getDefaultMap(map: Map<String, String>?): Map<String, String> {
        val defaultMap = mutableMapOf<String, String>()
        defaultMap["systeminfo_clientTimestamp"] = System.currentTimeMillis().toString()
        defaultMap["deviceinfo_os"] = "Android"
        // The MAC, carrier and network-type lookups may throw; each one is skipped on its own with
        // a warning, so the rest of the record is still built.
        try {
            val mac = NetUtil.getMacFromFile()
            defaultMap["deviceinfo_mac"] = mac
        } catch (e: Exception) {
            LogUtils.w(tag, e.message)
        }
        val sysVersion = Build.VERSION.RELEASE
        defaultMap["deviceinfo_AndroidOSVersion"] = sysVersion
        val uuid = BMFramework.getDeviceId()
        defaultMap["deviceinfo_UUID"] = uuid
        try {
            val isp = NetUtil.getISP(BMFramework.getAppContext())
            defaultMap["deviceinfo_Carrier"] = isp
        } catch (e: Exception) {
            LogUtils.w(tag, e.message)
        }
        try {
            val networkType = NetUtil.getCurrentNetworkType(BMFramework.getAppContext())
            defaultMap["deviceinfo_Access"] = networkType
        } catch (e: Exception) {
            LogUtils.w(tag, e.message)
        }
        val brand = Build.BRAND
        defaultMap["deviceinfo_Brand"] = brand
        val model = Build.MODEL
        defaultMap["deviceinfo_DeviceModel"] = model
        // Width and height joined by an asterisk, so a 1080 by 1920 screen gives 1080*1920.
        defaultMap["deviceinfo_Resolution"] = Device.getWidth().toString() +
                "*" + Device.getHeight().toString()
        val openid = BMFramework.getOpenid()
        defaultMap["openid"] = openid
        // Copied under the same lock as setLocation and reset, so a concurrent update cannot
        // change injectMap mid-copy.
        synchronized(this) { defaultMap.putAll(injectMap) }
        map?.let {
            defaultMap.putAll(it)
        }
        return defaultMap
    }

    override fun init(context: Context) {
        this.context = context
    }

    @Synchronized
    override fun reset() {
        injectMap.clear()
    }

    /**
     * If building or writing the full record throws, a reduced record with only event, pageName
     * and eventName is written instead, and the exception is logged.
     */
    override fun click(pageName: String?, eventName: String, params: Map<String, String>?) {
        ThreadUtils.runOnIoThread(object : Action {
            override fun run() {
                try {
                    val defaultMap = getDefaultMap(params).toMutableMap()
                    defaultMap["event"] = "click"
                    // pageName is optional here; null leaves the key out of the record.
                    pageName?.let { defaultMap["pageName"] = pageName }
                    defaultMap["eventName"] = eventName
                    OkIOUtil.writeString2File(EventUtil.getLastFile(context), Json.to(defaultMap))
                } catch (e: Exception) {
                    val defaultMap = mutableMapOf<String, String>()
                    defaultMap["event"] = "click"
                    pageName?.let { defaultMap["pageName"] = pageName }
                    defaultMap["eventName"] = eventName
                    OkIOUtil.writeString2File(EventUtil.getLastFile(context), Json.to(defaultMap))
                    LogUtils.w(tag, e.message)
                }
            }
        })
    }

    /**
     * Writes a pv record with the full default fields, falling back to event and pageName alone on
     * failure.
     */
    override fun enterPage(pageName: String, params: Map<String, String>?) {
        ThreadUtils.runOnIoThread(object : Action {
            override fun run() {
                try {
                    val defaultMap = getDefaultMap(params).toMutableMap()
                    defaultMap["event"] = "pv"
                    defaultMap["pageName"] = pageName
                    OkIOUtil.writeString2File(EventUtil.getLastFile(context), Json.to(defaultMap))
                } catch (e: Exception) {
                    val defaultMap = mutableMapOf<String, String>()
                    defaultMap["event"] = "pv"
                    defaultMap["pageName"] = pageName
                    OkIOUtil.writeString2File(EventUtil.getLastFile(context), Json.to(defaultMap))
                    LogUtils.w(tag, e.message)
                }
            }
        })
    }

    /**
     * Produces the same keys and the same pv event value as enterPage, with the same fallback.
     */
    override fun leavePage(pageName: String, params: Map<String, String>?) {
        ThreadUtils.runOnIoThread(object : Action {
            override fun run() {
                try {
                    val defaultMap = getDefaultMap(params).toMutableMap()
                    defaultMap["event"] = "pv"
                    defaultMap["pageName"] = pageName
                    OkIOUtil.writeString2File(EventUtil.getLastFile(context), Json.to(defaultMap))
                } catch (e: Exception) {
                    val defaultMap = mutableMapOf<String, String>()
                    defaultMap["event"] = "pv"
                    defaultMap["pageName"] = pageName
                    OkIOUtil.writeString2File(EventUtil.getLastFile(context), Json.to(defaultMap))
                    LogUtils.w(tag, e.message)
                }
            }
        })
    }

    /**
     * Same flow as click, but with event set to custom.
     */
    override fun event(pageName: String?, eventName: String, params: Map<String, String>?) {
        ThreadUtils.runOnIoThread(object : Action {
            override fun run() {
                try {
                    val defaultMap = getDefaultMap(params).toMutableMap()
                    defaultMap["event"] = "custom"
                    pageName?.let { defaultMap["pageName"] = pageName }
                    defaultMap["eventName"] = eventName
                    OkIOUtil.writeString2File(EventUtil.getLastFile(context), Json.to(defaultMap))
                } catch (e: Exception) {
                    val defaultMap = mutableMapOf<String, String>()
                    defaultMap["event"] = "custom"
                    pageName?.let { defaultMap["pageName"] = pageName }
                    defaultMap["eventName"] = eventName
                    OkIOUtil.writeString2File(EventUtil.getLastFile(context), Json.to(defaultMap))
                    LogUtils.w(tag, e.message)
                }
            }
        })
    }

    @Synchronized
    override fun setLocation(longitude: String, latitude: String) {
        // Removing before putting moves Lng and Lat to the end of the map's insertion order
        // instead of keeping their old position.
        if (injectMap.containsKey("Lng")) {
            injectMap.remove("Lng")
        }
        injectMap["Lng"] = longitude
        if (injectMap.containsKey("Lat")) {
            injectMap.remove("Lat")
        }
        injectMap["Lat"] = latitude
    }
}
