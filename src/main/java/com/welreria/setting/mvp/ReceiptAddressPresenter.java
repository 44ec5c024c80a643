/*
 * Fetches the receipt address list through SettingRepository and hands it to the attached view,
 * with a loading indicator shown while the request runs. The view is set by onSubscribe and
 * cleared by onUnSubscribe, and the result callbacks return early once it is null.
 */
package com.welreria.setting.mvp;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.setting.bean.vo.ReceiptAddressResponseBean;
import com.welreria.setting.model.SettingRepository;

import javax.inject.Inject;

/**
 * <Pre>
 *     desc   : 收货地址Presenter类
 * </Pre>
 */
public class ReceiptAddressPresenter implements ReceiptAddressContract.IReceiptAddressPresenter {

    private ReceiptAddressContract.IReceiptAddressView view;
    private SettingRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public ReceiptAddressPresenter(SettingRepository repo, SharePreferenceHelper helper) {
        this.repository = repo;
        this.sharePreferenceHelper = helper;
    }

    @Override
    public void onSubscribe(ReceiptAddressContract.IReceiptAddressView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    /**
     * 获取收货地址列表
     */
    @Override
    public void getAddressList() {
        // onSubscribe must have run first, because showLoading is called on the view directly
        // before the request starts.
        view.showLoading();
        repository.getAddress().subscribe(new ResultObserver<ReceiptAddressResponseBean>() {
            @Override
            public void onSuccess(ReceiptAddressResponseBean data) {
                if (view == null) {
                    //如果view为空了，就不做任何操作，直接return
                    return;
                }
                view.hideLoading();
                // A null result hides the loading indicator but leaves the layout as it was,
                // unlike a failure.
                if (data != null) {
                    view.handleLayout(data.getContent());
                }
            }

            @Override
            public void onFailed(ReceiptAddressResponseBean data, Throwable e) {
                if(view == null) {
                    return;
                }
                view.hideLoading();
                // A failure is reported as handleLayout(null) after the indicator is hidden, so
                // the view must accept a null list.
                view.handleLayout(null);
            }

            @Override
            public void onLoading(ReceiptAddressResponseBean data) {
            }

        });
    }
}
