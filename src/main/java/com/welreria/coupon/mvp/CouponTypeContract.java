/*
 * Pairs the coupon type screen's view and presenter: the presenter loads coupon types for a brand
 * id, and the view gets them as MenuItemBean entries.
 */
package com.welreria.coupon.mvp;

import com.rm.kit.widget.menuadapter.MenuItemBean;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

import java.util.List;

public interface CouponTypeContract {
    interface ICouponTypeView extends BaseView{
        void showCouponTypeAndCountData(List<MenuItemBean> allMenuBeanList);
    }

    interface ICouponTypePresenter extends BasePresenter<ICouponTypeView>{
        void getCouponTypeData(String brandId);
    }
}
