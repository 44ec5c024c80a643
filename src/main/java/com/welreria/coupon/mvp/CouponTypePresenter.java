/*
 * Loads the coupon type entries for a brand and passes them, as a list of MenuItemBean, to the
 * attached view. onSubscribe stores the view and onUnSubscribe clears it. getCouponTypeData reads
 * the view when it binds the request to the DESTROY event, so a view must be attached before that
 * call.
 */
package com.welreria.coupon.mvp;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.menuadapter.MenuItemBean;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.coupon.model.CouponRepository;

import java.util.List;

import javax.inject.Inject;

public class CouponTypePresenter implements CouponTypeContract.ICouponTypePresenter {

    private  CouponTypeContract.ICouponTypeView mView;
    /**
     * Only the constructor assigns this field.
     */
    private CouponRepository mCouponRepository;

    @Inject
    public CouponTypePresenter(CouponRepository repository){
        this.mCouponRepository = repository;
    }

    @Override
    public void getCouponTypeData(String brandId) {
        mCouponRepository.getCouponTypeData(brandId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<MenuItemBean>>() {
                    @Override
                    public void onSuccess(List<MenuItemBean> menuItemBeanList) {
                        // The list from the repository goes to the view as is; the presenter does
                        // not filter, sort or check it.
                        mView.showCouponTypeAndCountData(menuItemBeanList);
                    }

                    @Override
                    public void onFailed(List<MenuItemBean> menuItemBeanList, Throwable e) {
                        // Only a BaseResponseException's error message is toasted; other failures
                        // leave the view unchanged.
                        if (e instanceof BaseResponseException) {
                            final BaseResponseException responseException = (BaseResponseException) e;
                            mView.showShortToast(responseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<MenuItemBean> menuItemBeanList) {

                    }

                });
    }

    @Override
    public void onSubscribe(CouponTypeContract.ICouponTypeView couponTypeView) {
        this.mView = couponTypeView;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }
}
