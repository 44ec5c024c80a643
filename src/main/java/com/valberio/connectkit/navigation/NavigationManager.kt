/*
 * Singleton manager for navigation: callers use the INavigation methods, which log and hand the
 * request to one NavigationServiceImpl held by the companion. Results come back as JSON strings
 * through dispatchAnswer, which picks the response type from the method name and completes the
 * callback stored under the message id. Unsolicited changes arrive through dispatchSignal, which
 * parses the JSON with fastjson and fans the result out to every registered NavigationListener.
 * Listeners belong to the instance, so recycle followed by getInstance yields a manager with none
 * registered, while the companion's service object stays the same.
 */
package com.valberio.connectkit.navigation

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.navigation.bean.NavigationGuideInfo
import com.valberio.connectkit.navigation.bean.NavigationSetting
import com.valberio.connectkit.navigation.bean.POI
import com.valberio.connectkit.navigation.bean.PoisBean
import com.valberio.connectkit.navigation.callback.BMDestinationCallback
import com.valberio.connectkit.navigation.response.ApproachListResponse
import com.valberio.connectkit.navigation.response.DestinationResponse
import com.valberio.connectkit.navigation.response.NavGuideInfoResponse
import com.valberio.connectkit.navigation.response.NavSettingResponse
import com.valberio.connectkit.navigation.response.TimeResponse
import com.valberio.connectkit.navigation.service.INavigation
import com.valberio.connectkit.navigation.service.NavigationServiceImpl
import com.valberio.connectkit.navigation.signal.NavigationListener
import java.util.concurrent.CopyOnWriteArrayList

class NavigationManager : BaseManager("navigation"), INavigation {

    companion object {

        /**
         * Method names compared against the method argument of dispatchAnswer; each constant
         * selects the response type its answer data is parsed into.
         */
        const val fun_getApproachPoints = "getApproachPoints"
        const val fun_getDestination = "getDestination"
        const val fun_getNavigationSetting = "getNavigationSetting"
        const val fun_getNavigationStatus = "getNavigationStatus"
        const val fun_getRemainingTime = "getRemainingTime"
        const val fun_setApproachPoints = "setApproachPoints"
        const val fun_setDestination = "setDestination"
        const val fun_setDestinationwithNotification = "setDestinationwithNotification"

        /**
         * Tag for every Log.v call in this class, built from the class's simple name.
         */
        private val logTag = "BaseManager \uff1a${NavigationManager::class.java.simpleName}"

        /**
         * Held manager; null until the first getInstance and again after recycle.
         */
        private var instance: NavigationManager? = null

        /**
         * Created once with the companion and used by every delegating method; recycle does not
         * replace it, so it outlives any single manager instance.
         */
        private var service: NavigationServiceImpl = NavigationServiceImpl()

        /**
         * Synchronized on the companion, so the null check and creation happen atomically and
         * concurrent first calls still get one manager; the !! cannot fail because the field was
         * set under the same lock.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): NavigationManager {
            if (instance == null) {
                instance = NavigationManager()
            }
            return instance!!
        }
    }

    /**
     * Copy-on-write list: dispatchSignal iterates a snapshot, so a listener may register or
     * unregister from inside a callback without a ConcurrentModificationException, at the cost of
     * copying the list on every change.
     */
    private val listeners: MutableList<NavigationListener> = CopyOnWriteArrayList()

    ///////////////////////////////////////////////////////////////////////////
    // dispatchSignal
    ///////////////////////////////////////////////////////////////////////////

    override fun dispatchSignal(signal: String, data: String) {
        // The raw payload is logged before parsing, so malformed JSON still shows up in the log.
        Log.v(logTag, "dispatchSignal : $signal ,message is : $data")
        // Signal names not matched below fall into the empty else branch and are ignored.
        when (signal) {
            "guideInfoChanged" -> try {
                // The payload is parsed once per signal; the try also wraps the listener loop, so
                // an exception from any listener stops delivery to the remaining listeners and is
                // only printed.
                val responseData = JSONObject.parseObject(data, NavGuideInfoResponse::class.java)
                for (listener in listeners) {
                    // A fresh NavigationGuideInfo is built for each listener from eight response
                    // fields passed positionally, so listeners never share one object.
                    listener.onNavigationGuideInfoChanged(
                        NavigationGuideInfo(
                            responseData.remainSegmentDis,
                            responseData.remainSegmentTime,
                            responseData.remainRouteDis,
                            responseData.remainRouteTime,
                            responseData.naviTotalDis,
                            responseData.naviTotalTime,
                            responseData.datetimeDist,
                            responseData.trafficStatus
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "navigationSettingChanged" -> try {
                val responseData = JSONObject.parseObject(data, NavSettingResponse::class.java)
                for (listener in listeners) {
                    // When the parsed setting is null no listener is called.
                    responseData.setting?.let { listener.onNavigationSettingChanged(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "destinationChanged" -> try {
                val responseData = JSONObject.parseObject(data, DestinationResponse::class.java)
                for (listener in listeners) {
                    // When the parsed poi is null no listener is called.
                    responseData.poi?.let { listener.onDestinationChanged(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "navigationStatusChanged" -> try {
                // Only the base status field is read, so no type beyond BaseResponseData is
                // needed.
                val responseData = JSONObject.parseObject(data, BaseResponseData::class.java)
                for (listener in listeners) {
                    listener.onNavigationStatusChanged(responseData.status)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "approachPointsChanged" -> try {
                val responseData = JSONObject.parseObject(data, ApproachListResponse::class.java)
                for (listener in listeners) {
                    // When pois is null each listener still gets an empty list; otherwise the
                    // entries are flattened to their POI values, dropping beans whose getPoi() is
                    // null.
                    responseData.getPois()?.let {
                        // The list is rebuilt inside the listener loop, so each listener receives
                        // its own list.
                        val list: ArrayList<POI> = ArrayList()
                        for (bean: PoisBean in responseData.getPois()!!) {
                            bean.getPoi()?.let { list.add(it) }
                        }
                        listener.onApproachPointsChanged(list)
                    } ?: listener.onApproachPointsChanged(ArrayList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> {}
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // dispatchAnswer
    ///////////////////////////////////////////////////////////////////////////

    override fun dispatchAnswer(
        method: String?,
        msgId: String,
        data: String
    ) {
        // Each branch below follows one pattern: parse data into the method's response type, call
        // onSuccess with the extracted field when isSuccess holds, otherwise onFail with the
        // response's error, and turn any exception into onFail. A method that matches no constant,
        // including a null method, leaves the callback uncalled.
        Log.v(logTag, "dispatchAnswer : $method ,message is : $data")
        // Answers with no callback stored under msgId are dropped. The entry is looked up here;
        // handleMessage removes it once answered.
        mResultCallBacks[msgId]?.let { resultCallback ->
            when (method) {
                // The callback stored for this method must be a BMDestinationCallback, or the cast
                // throws into the catch. A successful answer without a poi reaches onSuccess with a
                // null poi.
                fun_getDestination -> try {
                    val responseData = JSONObject.parseObject(data, DestinationResponse::class.java)
                    if (responseData.isSuccess) {
                        (resultCallback as BMDestinationCallback).onSuccess(responseData.remainDist, responseData.totalDist, responseData.poi)
                    } else {
                        resultCallback.onFail(responseData.error)
                    }
                } catch (e: Exception) {
                    // If the exception has no message, its string form is passed instead.
                    resultCallback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }

                // A successful answer may carry a null setting, which is passed to onSuccess as
                // is.
                fun_getNavigationSetting -> try {
                    val responseData = JSONObject.parseObject(data, NavSettingResponse::class.java)
                    if (responseData.isSuccess) {
                        resultCallback.onSuccess(responseData.setting)
                    } else {
                        resultCallback.onFail(responseData.error)
                    }
                } catch (e: Exception) {
                    resultCallback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }

                // On success the response's time field is delivered unchanged.
                fun_getRemainingTime -> try {
                    val responseData = JSONObject.parseObject(data, TimeResponse::class.java)
                    if (responseData.isSuccess) {
                        resultCallback.onSuccess(responseData.time)
                    } else {
                        resultCallback.onFail(responseData.error)
                    }
                } catch (e: Exception) {
                    resultCallback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }

                // A successful answer with null pois gives an empty list, and entries without a
                // poi are skipped.
                fun_getApproachPoints -> try {
                    val responseData = JSONObject.parseObject(data, ApproachListResponse::class.java)
                    if (!responseData.isSuccess) {
                        resultCallback.onFail(responseData.error)
                    } else if (responseData.getPois() == null) {
                        resultCallback.onSuccess(ArrayList<POI>())
                    } else {
                        // Same flattening as the approachPointsChanged signal: beans holding poi
                        // A, no poi and C give the callback [A, C].
                        val list: ArrayList<POI> = ArrayList()
                        for (bean: PoisBean in responseData.getPois()!!) {
                            bean.getPoi()?.let { list.add(it) }
                        }
                        resultCallback.onSuccess(list)
                    }
                } catch (e: Exception) {
                    resultCallback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }

                // Only status is read from the base response, as with the navigationStatusChanged
                // signal.
                fun_getNavigationStatus -> try {
                    val responseData = JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (responseData.isSuccess) {
                        resultCallback.onSuccess(responseData.status)
                    } else {
                        resultCallback.onFail(responseData.error)
                    }
                } catch (e: Exception) {
                    resultCallback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }

                // The three setters share one handler: no payload field is read, so success is
                // reported as true and failure with the response's error.
                fun_setDestinationwithNotification,
                fun_setApproachPoints,
                fun_setDestination -> try {
                    val responseData = JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (responseData.isSuccess) {
                        resultCallback.onSuccess(true)
                    } else {
                        resultCallback.onFail(responseData.error)
                    }
                } catch (e: Exception) {
                    resultCallback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }

                else -> {}
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // implements
    ///////////////////////////////////////////////////////////////////////////

    fun registerNavigationListener(listener: NavigationListener) {
        // The contains check keeps a listener from being added twice, so it is notified once per
        // signal.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterNavigationListener(listener: NavigationListener) {
        // Removing a listener that was never registered leaves the list unchanged.
        listeners.remove(listener)
    }

    /**
     * Each INavigation method here only logs and passes its arguments and callback to the shared
     * service; dispatchAnswer holds the branch that parses the answer for that method name.
     */
    override fun getApproachPoints(callback: BMResultCallback<List<POI>?>?) {
        Log.v(logTag, "getApproachPoints")
        service.getApproachPoints(callback)
    }

    /**
     * The callback must stay a BMDestinationCallback because the getDestination answer branch
     * casts to that type.
     */
    override fun getDestination(callback: BMDestinationCallback?) {
        Log.v(logTag, "getDestination")
        service.getDestination(callback)
    }

    override fun getNavigationSetting(callback: BMResultCallback<NavigationSetting?>?) {
        Log.v(logTag, "getNavigationSetting")
        service.getNavigationSetting(callback)
    }

    override fun getNavigationStatus(callback: BMResultCallback<Int?>?) {
        Log.v(logTag, "getNavigationStatus")
        service.getNavigationStatus(callback)
    }

    override fun getRemainingTime(callback: BMResultCallback<Int?>?) {
        Log.v(logTag, "getRemainingTime")
        service.getRemainingTime(callback)
    }

    /**
     * The list, which may hold null entries, is passed to the service as given.
     */
    override fun setApproachPoints(
        pois: List<POI?>,
        callback: BMResultCallback<Boolean?>?
    ) {
        Log.v(logTag, "setApproachPoints")
        service.setApproachPoints(pois, callback)
    }

    override fun setDestination(poi: POI, callback: BMResultCallback<Boolean?>?) {
        Log.v(logTag, "setDestination")
        service.setDestination(poi, callback)
    }

    /**
     * Its answer uses the shared setter branch, so the callback receives true on success, just as
     * for setDestination.
     */
    override fun setDestinationwithNotification(poi: POI, callback: BMResultCallback<Boolean?>?) {
        Log.v(logTag, "setDestinationwithNotification")
        service.setDestinationwithNotification(poi, callback)
    }

    /**
     * Only the singleton reference is cleared: the next getInstance builds a new manager with an
     * empty listener list, while the companion's service object stays the same.
     */
    override fun recycle() {
        instance = null
    }

}
