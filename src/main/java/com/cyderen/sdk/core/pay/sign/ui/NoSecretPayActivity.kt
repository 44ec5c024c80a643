/*
 * Bridges the app to Alipay for a no-secret payment agreement. onCreate checks that Alipay is
 * installed, then opens the link from the "data" extra and waits for a result. onActivityResult
 * asks the sign helper for the signing status and reports a SignResult or an error to the callback
 * registered under the listener id. The other lifecycle overrides only add tracing calls around
 * the superclass.
 */
package com.cyderen.sdk.core.pay.sign.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.pay.BMPayManager
import com.cyderen.sdk.core.pay.sign.BMSignConstant
import com.cyderen.sdk.core.pay.sign.helper.PayAppChecker
import com.cyderen.sdk.core.pay.sign.helper.RouteHelper
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.growingio.android.sdk.autoburry.VdsAgent
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

class NoSecretPayActivity : Activity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Tags the Alipay launch so onActivityResult reacts only to that result.
     */
    private val requestCode = 10
    var signResult: SignResult? = null
    /**
     * Key for RouteHelper.findCallback; it is set on both onCreate branches before any use, and
     * the !! throws if the extra is missing.
     */
    internal lateinit var listenerId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)

        // A bare full-screen layout is the only UI, and a tap anywhere on it finishes the
        // activity.
        val ll = LinearLayout(this)
        ll.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(ll)
        ll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // Without Alipay the link is never opened; the caller is notified and the activity closes.
        if (PayAppChecker.InstalledAppChecker.isAppInstalled(this, BMSignConstant.ALI_PACKAGEN_NAME)) {
            signResult = SignResult()
            listenerId = intent.getStringExtra(RouteHelper.ROUTE_LISTENER_ID)!!
            val ali_url = Uri.parse(intent.getStringExtra("data"))
            // ACTION_VIEW lets the system pick the app for the link, and startActivityForResult
            // ties its return to requestCode.
            startActivityForResult(Intent(Intent.ACTION_VIEW,ali_url), requestCode)
        } else {

            //支付宝客户端不存在
            listenerId = intent.getStringExtra(RouteHelper.ROUTE_LISTENER_ID)!!
            val callback = RouteHelper.findCallback(listenerId)
            // findCallback's result is passed on as is, so notifyNotInstalled is left to deal with
            // a missing callback.
            PayAppChecker.InstalledAppChecker.notifyNotInstalled(callback)
            finish()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored, so any return carrying this code, cancelled or not,
        // triggers a status check.
        if (requestCode == this.requestCode) {
            BMPayManager.bindSignHelper().productCheck(object : BMResultCallback<Any>() {
                override fun onSuccess(result: Any) {
                    // The check's result arrives as Any, and the cast throws if it is not a
                    // Boolean.
                    val isSign = result as Boolean
                    if (isSign) { //签约成功
                        val callback = RouteHelper.findCallback(listenerId)
                        val signResult = SignResult()
                        signResult.code = BMSignConstant.BMNoSecretPaySignResultTypeSuccess
                        signResult.msg = "签约成功"
                        callback?.onSuccess(signResult)
                    } else {
                        val callback = RouteHelper.findCallback(listenerId)

                        val signResult = SignResult()
                        // Not being signed is still reported through onSuccess, told apart only by
                        // code 102, so callers must read code.
                        signResult.code = BMSignConstant.BMNoSecretPaySignResultCodeSignFail
                        signResult.msg = "未签约"
                        callback?.onSuccess(signResult)
                    }
                }

                override fun onFail(apiException: ApiException) {
                    // Errors go straight to the callback's onFail, and ?. skips the report when no
                    // callback is registered.
                    val callback = RouteHelper.findCallback(listenerId)
                    callback?.onFail(apiException)
                }
            })
            // finish is called right after productCheck is started, not inside its callbacks, so
            // the activity does not wait for the outcome.
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

}
