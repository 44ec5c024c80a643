/*
 * Wraps a paged coupon-list query: the constructor holds business type, optional status, page
 * number and page size, and prepare turns it into the list call on the shared CouponApiService.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.coupon.bean.CouponListDataBean
import io.reactivex.Observable

/**
 * FileName: CouponListRequest.kt
 * Description: 优惠券列表查询请求封装
 */

class CouponListRequest(
    // 业务类型
    var businessType:String,
    // 优惠券状态
    var status: Int? = null,
    //页码
    var pageNo: Int,
    //每页数量
    var pageSize: Int
) : PayBaseRequest<CouponListDataBean>() {
    /**
     * setApi gets the same CouponListApi path that queryCouponList posts to, and is called before
     * the headers are read.
     */
    override fun prepare(): Observable<ApiResult<CouponListDataBean>> {
        // 携带签名请求参数
        val signRequest = signRequest
        signRequest.setApi(CouponApiConstants.CouponListApi)
        return CouponApiService.instance.queryCouponList(
            signRequest.headers,
            this.requestBody)
    }
}
