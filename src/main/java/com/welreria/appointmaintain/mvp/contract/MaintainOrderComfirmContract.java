/*
 * Declares the presenter and view for confirming a maintenance order. The presenter turns selected
 * level-1 view data into part entities, computes the total price and labour cost, loads coupons
 * and creates the order. The view gets success and failure callbacks for price, labour and
 * coupons, and a success callback for order creation.
 */
package com.welreria.appointmaintain.mvp.contract;

import android.text.InputFilter;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.dto.CreateMaintainOrderRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainCalTotalAmountReqBean;
import com.welreria.appointmaintain.bean.entity.MaintainPartEntity;
import com.welreria.appointmaintain.bean.vo.CreateMaintainOrderViewData;
import com.welreria.appointmaintain.bean.vo.MaintainCouponViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLabourCostViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;
import com.welreria.appointmaintain.bean.vo.MaintainPriceViewData;

import java.util.List;

public interface MaintainOrderComfirmContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Two converters take the same level-1 view data to part entities, one feeding the price
         * request and one the create-order request, so each request body can be shaped on its own.
         */
        List<MaintainPartEntity> transformerCalculatePriceData(List<MaintainLevel1ViewData> parts);

        List<MaintainPartEntity> transformerCreateOrderData(List<MaintainLevel1ViewData> parts);

        /**
         * Returns an Android InputFilter, which the view can attach to a text field to limit what
         * the user types.
         */
        InputFilter getInputFilter();

        void calculatePrice(MaintainCalTotalAmountReqBean calPriceBean);

        void calculateLabourCost(String mileage,String vin, String serviceType, String storeCode);

        void createMaintenanceOrder(CreateMaintainOrderRequestBean createMaintainOrderRequestBean);

        /**
         * Coupons are looked up from the selected parts, so this takes the same level-1 list as
         * the converters.
         */
        void getCouponList(List<MaintainLevel1ViewData> parts);
    }

    interface View extends BaseView {
        void calculatePriceSucess(MaintainPriceViewData viewData);

        void calculatePriceFail(String errorMsg);

        void calculateLabourSucess(MaintainLabourCostViewData viewData);

        void calculateLabourFail(String errorMsg);

        void createOrderSucess(CreateMaintainOrderViewData createMaintainOrderViewData);

        void loadCouponListSucess(MaintainCouponViewData viewData);

        void loadCouponListFail(String errorMsg);
    }
}
