package com.cyderen.sdk.core.pay.sign.helper

import android.app.Activity
import android.content.Intent
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.sign.BMSignConstant
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.cyderen.sdk.core.pay.sign.request.SignApiConstants
import com.cyderen.sdk.core.pay.sign.request.SignApiService
import com.cyderen.sdk.core.pay.sign.ui.NoSecretPayActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * The signing helper; getInstance() hands out the one instance. The sign state always comes from the
 * server, so an account counts as signed only when the server says so.
 */
class SignHelper private constructor() : ISignHelper {

    @Volatile
    private var initFlag = false

    override fun initSdk(isDebug: Boolean) {
        // Only the flag is set; isDebug is not used here.
        initFlag = true
    }

    private fun checkInit() {
        if (!initFlag) throw RuntimeException("must init first")
    }

    override fun productCheck(callback: BMResultCallback<Any>): Int {
        checkInit()
        return ProductCheckRequest().subscribe(Consumer { callback.onSuccess(it) },
            BMConsumer { callback.onFail(it) })
    }

    override fun sign(activity: Activity, callback: BMResultCallback<SignResult>): Int {
        checkInit()
        return ProductSignRequest().subscribe(Consumer { url ->
            if (url.isNullOrEmpty()) {
                val result = SignResult()
                result.code = BMSignConstant.BMNoSecretPaySignResultTypeOpenFail
                result.msg = "签约地址获取失败"
                callback.onSuccess(result)
                return@Consumer
            }
            val intent = Intent(activity, NoSecretPayActivity::class.java)
            // The callback stays in RouteHelper's registry until findCallback removes it with this
            // id; only the id travels in the intent.
            intent.putExtra(RouteHelper.ROUTE_LISTENER_ID, RouteHelper.register(callback))
            intent.putExtra("data", url)
            activity.startActivity(intent)
        }, BMConsumer { callback.onFail(it) })
    }

    /**
     * Asks whether the Alipay password-free contract is signed.
     */
    internal class ProductCheckRequest : PayBaseRequest<Boolean>() {
        var productCode = BMSignConstant.ALI_PAY_PRODUCT_CODE
        /**
         * This is read when the request is created, so each call picks up the framework's vin at
         * that moment; it may be null.
         */
        var vin: String? = BMFramework.getVin()

        override fun prepare(): Observable<ApiResult<Boolean>> {
            val request = signRequest
            request.setApi(SignApiConstants.ProductCheckApi)
            // The !! throws NullPointerException if the service hands back no stream.
            return SignApiService.instance.productCheck(request.headers, requestBody)!!
        }
    }

    /**
     * Gets the Alipay signing address.
     */
    internal class ProductSignRequest : PayBaseRequest<String>() {
        var productCode = BMSignConstant.ALI_PAY_PRODUCT_CODE
        var vin: String? = BMFramework.getVin()

        override fun prepare(): Observable<ApiResult<String>> {
            val request = signRequest
            request.setApi(SignApiConstants.ProductSignApi)
            return SignApiService.instance.productSign(request.headers, requestBody)!!
        }
    }

    companion object {
        private val helper = SignHelper()

        @JvmStatic
        fun getInstance(): ISignHelper = helper
    }
}
