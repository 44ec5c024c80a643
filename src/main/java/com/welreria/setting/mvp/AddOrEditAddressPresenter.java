/*
 * Turns address form input into JSON request bodies, sends them through SettingRepository, and
 * reports each outcome to the attached view as a toast, plus saveAddressSuccess on success. The
 * view is attached by onSubscribe and cleared by onUnSubscribe. Every success and failure callback
 * checks it for null, so a response that arrives after the screen detaches is dropped. Edit and
 * delete decide success by comparing a returned status string with fixed text, while add decides
 * by a response code. The user id comes from the login service found through RouterManager and is
 * left out when that service is absent.
 */
package com.welreria.setting.mvp;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.setting.bean.bo.AddReceiptAddressResponse;
import com.welreria.setting.bean.dto.AddReceiptAddressReq;
import com.welreria.setting.bean.dto.DelReceiptAddressReq;
import com.welreria.setting.bean.dto.EditReceiptAddressReq;
import com.welreria.setting.model.SettingRepository;

import javax.inject.Inject;

public class AddOrEditAddressPresenter implements AddOrEditAddressContract.IAddOrEditAddressPresenter {

    /**
     * This is null whenever no screen is attached. Only onSubscribe and onUnSubscribe set or clear
     * it.
     */
    private AddOrEditAddressContract.IAddOrEditAddressView view;
    private SettingRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public AddOrEditAddressPresenter(SettingRepository repo, SharePreferenceHelper helper) {
        this.repository = repo;
        this.sharePreferenceHelper = helper;
    }

    @Override
    public void onSubscribe(AddOrEditAddressContract.IAddOrEditAddressView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    @Override
    public void saveAddress(String addressId, String province, String city, String area, String detailAddress, String userPhone, boolean defaultAddress,String addresser) {
        EditReceiptAddressReq reqBean = new EditReceiptAddressReq();
        reqBean.setName(addresser);
        reqBean.setId(addressId);
        reqBean.setCellphone(userPhone);
        reqBean.setProvince(province);
        reqBean.setCity(city);
        reqBean.setArea(area);
        reqBean.setStreet(detailAddress);
        // The default flag travels as an int: 1 for true, 0 for false.
        reqBean.setIs_default(defaultAddress ? 1 : 0);

        // If no login service is registered, the request goes out without a user id instead of
        // failing. Edit requests store the id with setUid, while add requests use setUserId.
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            reqBean.setUid(loginService.getUserId());
        }

        repository.saveAddress(GsonUtils.toJson(reqBean))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) return;
                        // Any status other than the exact success text counts as failure and is
                        // shown to the user as it is, so a server message becomes the toast.
                        if (! "修改成功".equals(data)) {//修改失败
                            view.showLongToast(data);
                        }
                        else {
                            view.showLongToast("地址修改成功");
                            view.saveAddressSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        // Failures are printed and reported to the view.
                        e.printStackTrace();
                        if (view != null) view.showLongToast("地址修改失败");
                    }

                    @Override
                    public void onLoading(String data) {

                    }
                });
    }

    @Override
    public void addAddress(String province, String city, String area, String detailAddress, String userPhone, boolean defaultAddress,String addresser) {
        AddReceiptAddressReq reqBean = new AddReceiptAddressReq();
        reqBean.setName(addresser);
        reqBean.setCellphone(userPhone);
        reqBean.setProvince(province);
        reqBean.setCity(city);
        reqBean.setArea(area);
        reqBean.setStreet(detailAddress);
        reqBean.setIs_default(defaultAddress ? 1 : 0);

        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            reqBean.setUserId(loginService.getUserId());
        }

        repository.addAddress(GsonUtils.toJson(reqBean)).subscribe(new ResultObserver<AddReceiptAddressResponse>() {
            @Override
            public void onSuccess(AddReceiptAddressResponse data) {
                // A null response triggers neither a toast nor saveAddressSuccess.
                if (data != null) {
                    if (view == null) return;
                    // Code -10000 marks a rejected add, and its description is shown. Any other
                    // code, including null, counts as success.
                    if ("-10000".equals(data.getCode())) {
                        //新增失败，需要提示用户
                        view.showLongToast(data.getDescription());
                    } else {
                        view.showLongToast("新增地址成功");
                        view.saveAddressSuccess();
                    }
                }
            }

            @Override
            public void onLoading(AddReceiptAddressResponse data) {

            }

            @Override
            public void onFailed(AddReceiptAddressResponse data, Throwable e) {
                // The failure arguments are ignored, and only a fixed toast is shown.
                if (view != null) view.showLongToast("新增地址失败");
            }
        });
    }

    @Override
    public void deleteAddress(String addressId) {
        // The delete request body carries only the address id.
        DelReceiptAddressReq req = new DelReceiptAddressReq(addressId);
        repository.deleteAddress(GsonUtils.toJson(req)).subscribe(new ResultObserver<String>() {
            @Override
            public void onSuccess(String data) {
                if (view == null) return;
                // Success means the status equals the exact deletion text; anything else is
                // toasted as it is.
                if (!"删除收货地址成功".equals(data)) {//删除失败
                    view.showLongToast(data);
                } else {
                    view.showLongToast("地址删除成功");
                    // Deletion reuses saveAddressSuccess, so the view handles a delete the same
                    // way as a save.
                    view.saveAddressSuccess();
                }
            }

            @Override
            public void onFailed(String data, Throwable e) {
                if (view != null) view.showLongToast("地址删除失败");
            }

            @Override
            public void onLoading(String data) {

            }
        });
    }
}
