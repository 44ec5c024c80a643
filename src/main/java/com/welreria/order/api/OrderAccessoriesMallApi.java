/*
 * Declares two Retrofit GET calls for the accessories mall that return RxJava Observables. Both
 * send id, method and brandCode as query parameters: one opens an order's detail and the other
 * confirms receipt on the mall backend.
 */
package com.welreria.order.api;

import com.welreria.order.bean.bo.AccessoriesMallResponeBean;
import com.welreria.order.bean.bo.ConfirmReceiptAccessoriesMallResponseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The two calls differ only in path and response type. Retrofit leaves a null argument out of the
 * query string. No request goes out until the returned Observable is subscribed.
 */
public interface OrderAccessoriesMallApi {


    /**
     * 跳转到我的订单详情
     * @param id
     * @param method
     * @return
     */
    @GET("index.php/openapi/sqcus/call")
    Observable<AccessoriesMallResponeBean> getAccessoriesMallOrderDetailUrl(@Query("id") String id,
                                                                            @Query("method") String method,
                                                                            @Query("brandCode") String brandCode);





    /**
     * 用户确认收货，修改商城后端对应订单的状态信息
     */
    @GET("index.php/openapi/sqapp/call")
    Observable<ConfirmReceiptAccessoriesMallResponseBean> goToConfirmReceipt(@Query("id") String id,
                                                                             @Query("method") String method,
                                                                             @Query("brandCode") String brandCode);
}
