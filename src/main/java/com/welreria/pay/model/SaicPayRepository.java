/*
 * Wraps the payment API in two calls built on NetworkBoundResource. One fetches the gateways
 * available for an order and turns them into selectable PayWayBean entries. The other fetches the
 * parameters needed to start a payment on a chosen gateway. Each request body starts with a
 * timestamp and a token and is sent as a JSON string. The response passes through
 * BasePayResponseConvert before dataTransform maps it. Callers receive an Observable of Resource.
 */
package com.welreria.pay.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.pay.wxpay.WeiXinPayApi;
import com.welreria.pay.api.BasePayResponseConvert;
import com.welreria.pay.api.SaicPayApiService;
import com.welreria.pay.bean.bo.PayAliAndWxParamRequestBean;
import com.welreria.pay.bean.bo.PayAliAndWxParamResponeBean;
import com.welreria.pay.bean.bo.PayModeResponseBean;
import com.welreria.pay.bean.vo.PayRequestBean;
import com.welreria.pay.bean.vo.PayWayBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@BusinessScope
public class SaicPayRepository {

    private SaicPayApiService saicPayApiService;

    @Inject
    public SaicPayRepository(SaicPayApiService saicPayApiService) {
        this.saicPayApiService = saicPayApiService;
    }

    /**
     * Starts every request body with the current time in milliseconds, as a string, plus the user
     * token. Each caller then adds its own fields.
     */
    private JsonObject getBaseRequestJson(String userToken, String brandCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        jsonObject.addProperty("token", userToken);
        return jsonObject;
    }

    public Observable<Resource<List<PayWayBean>>> getPayGateway(String orderId, String userToken, String brandCode) {
        // Passes "1" for both visibility flags, so Alipay and WeChat are offered whenever the
        // server lists them. Any flag value other than "1", including null, hides that gateway.
        return getPayGateway(orderId, userToken, brandCode, "1", "1");
    }

    public Observable<Resource<List<PayWayBean>>> getPayGateway(String orderId, String userToken, String brandCode, final String wxpayVisible, final String alipayVisible) {
        return new NetworkBoundResource<List<PayWayBean>, List<PayModeResponseBean>>() {

            @Override
            protected List<PayWayBean> dataTransform(List<PayModeResponseBean> response) {
                // A null or empty server list gives null. A non-empty list whose entries are all
                // filtered out gives an empty list.
                if (response != null && response.size() > 0) {
                    List<PayWayBean> payWayBeans = new ArrayList<>();
                    for (PayModeResponseBean responseBean : response) {
                        if (null == responseBean) {
                            continue;
                        }

                        // Gateways are matched by exact name, and any name other than ALIPAY or
                        // WECHAT is dropped. The server's gateway code is copied onto each kept
                        // entry.
                        if ("ALIPAY".equals(responseBean.getGateWayName())) {
                            PayWayBean payWayBean = null;
                            if ("1".equals(alipayVisible)) {
                                payWayBean = PayWayBean.generateAlipayData();
                                payWayBean.setPayWayCode(responseBean.getGateWayCode());
                                payWayBeans.add(payWayBean);
                            }
                        } else if ("WECHAT".equals(responseBean.getGateWayName()) && "1".equals(wxpayVisible)) {
                            // WeChat is also dropped when WeiXinPayApi reports the client
                            // unavailable, even if its flag is "1".
                            if (WeiXinPayApi.getInstance().isWeiXinAvailable()) {
                                PayWayBean payWayBean = PayWayBean.generateWxpayData();
                                payWayBean.setPayWayCode(responseBean.getGateWayCode());
                                payWayBeans.add(payWayBean);
                            }
                        }
                    }
                    // Entries keep server order, and the first one is preselected. For example,
                    // with [ALIPAY, WECHAT] and WeChat unavailable, only Alipay remains, and it is
                    // selected.
                    if (payWayBeans.size() > 0) {
                        payWayBeans.get(0).setSelected(true);
                    }
                    return payWayBeans;
                }

                return null;
            }

            @Override
            protected Observable<BaseResponse<List<PayModeResponseBean>>> createCall() {
                JsonObject jsonObject = getBaseRequestJson(userToken, brandCode);
                jsonObject.addProperty("extraOrderId", orderId);
                return saicPayApiService.getPayGateway(jsonObject.toString()).flatMap(new BasePayResponseConvert<>());
            }
        }.asObservable();
    }

    public Observable<Resource<PayRequestBean>> getPayGatewayParams(String userToken, String brandCode,
                                                                    String orderId, String payOrderId, String payModeCode, String saicPayAppId) {
        return new NetworkBoundResource<PayRequestBean, PayAliAndWxParamResponeBean>() {

            @Override
            protected PayRequestBean dataTransform(PayAliAndWxParamResponeBean response) {
                // Copies the response field by field. Only packageX changes its name, becoming
                // packageValue.
                PayRequestBean mPayRequestBean = new PayRequestBean();
                mPayRequestBean.setAppid(response.getAppid());
                mPayRequestBean.setPartnerid(response.getPartnerid());
                mPayRequestBean.setPrepayid(response.getPrepayid());
                mPayRequestBean.setPackageValue(response.getPackageX());
                mPayRequestBean.setNoncestr(response.getNoncestr());
                mPayRequestBean.setTimestamp(response.getTimestamp());
                mPayRequestBean.setSign(response.getSign());
                mPayRequestBean.setAliOutPayInfo(response.getAliOutPayInfo());
                mPayRequestBean.setZeroOrderCode(response.getZeroOrderCode());

                return mPayRequestBean;
            }

            @Override
            protected Observable<BaseResponse<PayAliAndWxParamResponeBean>> createCall() {
                JsonObject jsonObject = getBaseRequestJson(userToken, brandCode);

                PayAliAndWxParamRequestBean mPayAliAndWxParamRequestBean = new PayAliAndWxParamRequestBean();
                // Empty or "null" ids become "", so these keys are still written; Gson omits null
                // fields because createGson(false) does not serialize nulls.
                mPayAliAndWxParamRequestBean.setPayOrderId(getOntNullValue(payOrderId));
                mPayAliAndWxParamRequestBean.setUomOrderId(getOntNullValue(orderId));
                mPayAliAndWxParamRequestBean.setProductType("APP");
                // Reports the device's IPv4 address, because true asks NetworkUtils for IPv4.
                mPayAliAndWxParamRequestBean.setIp(NetworkUtils.getIPAddress(true));
                mPayAliAndWxParamRequestBean.setPayGatewayCode(getOntNullValue(payModeCode));
                // An empty saicPayAppId stays null, so the key is left out of doPayParam rather
                // than sent blank.
                if(!TextUtils.isEmpty(saicPayAppId)){
                    mPayAliAndWxParamRequestBean.setSaicPayAppId(saicPayAppId);
                }
                // The payment parameters are serialized on their own and nested as the string
                // field doPayParam. The server therefore receives JSON encoded inside JSON.
                jsonObject.addProperty("doPayParam", createGson(false).toJson(mPayAliAndWxParamRequestBean));
                return saicPayApiService.getPayGatewayParams(jsonObject.toString()).flatMap(new BasePayResponseConvert<>());
            }
        }.asObservable();
    }

    // Maps empty values and the literal "null" to an empty string
    private String getOntNullValue(String value) {

        // The match ignores case, and null input is caught by isEmpty. For example, null, "" and
        // "NULL" all give "", while "A12" stays "A12".
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value) ? "" : value;
    }

    /**
     * When false, fields holding null are left out; when true, they are written as JSON null. A
     * new Gson is built on each call.
     */
    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create();
    }
}
