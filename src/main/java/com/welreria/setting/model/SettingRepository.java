/*
 * Wraps SettingApi calls for the address list, adding, updating and deleting an address, and
 * logout, each as an Observable of Resource built by NetworkBoundResource. Each method creates a
 * one-off subclass. Its createCall sends the request and passes the response through
 * BaseResponseConvert, and its dataTransform turns the payload into the value the presenter
 * receives. Payloads arrive either as JSON strings that GsonUtils parses or as typed response
 * objects reduced to their status string. The repository holds no state beyond the API instance.
 */
package com.welreria.setting.model;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.setting.api.BaseResponseConvert;
import com.welreria.setting.api.SettingApi;
import com.welreria.setting.bean.bo.AddReceiptAddressResponse;
import com.welreria.setting.bean.bo.DeleteReceiptAddressResponse;
import com.welreria.setting.bean.bo.UpdateReceiptAddressResponse;
import com.welreria.setting.bean.vo.ReceiptAddressResponseBean;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SettingRepository {

    /**
     * This is the only collaborator. All five requests go through it.
     */
    private SettingApi settingApi;

    @Inject
    public SettingRepository(SettingApi settingApi) {
        this.settingApi = settingApi;
    }

    /**
     * 获取地址列表
     */
    public Observable<Resource<ReceiptAddressResponseBean>> getAddress() {
        return
                new NetworkBoundResource<ReceiptAddressResponseBean, String>() {

                    @Override
                    protected ReceiptAddressResponseBean dataTransform(String data) {
                        // The list payload is a raw JSON string; a null payload gives null instead
                        // of being handed to the parser.
                        if (data == null) {
                            return null;
                        }
                        return GsonUtils.fromJson(data, ReceiptAddressResponseBean.class);
                    }

                    @Override
                    protected Observable<BaseResponse<String>> createCall() {
                        // Because flatMap is used, the converter returns an Observable for each
                        // response, so it can emit the response, emit nothing, or emit an error
                        // before NetworkBoundResource sees it.
                        return settingApi.getAddressList("")
                                .flatMap(new BaseResponseConvert<String>());
                    }
                }.asObservable();
    }

    public Observable<Resource<String>> saveAddress(String body) {
        return
                new NetworkBoundResource<String, UpdateReceiptAddressResponse>() {

                    @Override
                    protected String dataTransform(UpdateReceiptAddressResponse data) {
                        // Only the status string is kept. The presenter compares it with its exact
                        // success text to decide the outcome, and Log.e records it under the tag
                        // saveAddress for every non-null response.
                        if (data == null) {
                            return null;
                        }
                        Log.e("saveAddress", data.getStatus());
                        return data.getStatus();
                    }

                    @Override
                    protected Observable<BaseResponse<UpdateReceiptAddressResponse>> createCall() {
                        return settingApi.updateAddress(body)
                                .flatMap(new BaseResponseConvert<UpdateReceiptAddressResponse>());
                    }
                }.asObservable();
    }

    public Observable<Resource<AddReceiptAddressResponse>> addAddress(String body) {
        return
                new NetworkBoundResource<AddReceiptAddressResponse, String>() {

                    @Override
                    protected AddReceiptAddressResponse dataTransform(String data) {
                        if (data == null) {
                            return null;
                        }
                        return GsonUtils.fromJson(data, AddReceiptAddressResponse.class);
                    }

                    @Override
                    protected Observable<BaseResponse<String>> createCall() {
                        return settingApi.addAddress(body)
                                .flatMap(new BaseResponseConvert<String>());
                    }
                }.asObservable();
    }

    public Observable<Resource<String>> deleteAddress(String body) {
        return
                new NetworkBoundResource<String, DeleteReceiptAddressResponse>() {

                    @Override
                    protected String dataTransform(DeleteReceiptAddressResponse data) {
                        // As in saveAddress, only the status is passed on, and the presenter
                        // checks it against its expected deletion text.
                        if (data == null) {
                            return null;
                        }
                        return data.getStatus();
                    }

                    @Override
                    protected Observable<BaseResponse<DeleteReceiptAddressResponse>> createCall() {
                        return settingApi.deleteAddress(body)
                                .flatMap(new BaseResponseConvert<DeleteReceiptAddressResponse>());
                    }
                }.asObservable();
    }

    /**
     * 退出登录
     */
    public Observable<Resource<String>> logout(String body) {
        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return settingApi.logout(body)
                        .flatMap(new BaseResponseConvert<String>());
            }

            @Override
            protected String dataTransform(String data) {
                // This always returns null, so no logout payload is passed on to subscribers.
                return null;
            }
        }.asObservable();
    }
}
