/*
 * Declares the main repair-appointment form's contract. The Presenter loads selectable fault parts
 * and fault descriptions by appointment type, user data by VIN and a model list. It also gets
 * manager info for a branch, uploads images and creates the appointment order. The View shows each
 * loaded list or value and reports the outcome of every request. Image uploads report per
 * ImageModel, so several uploads can be in flight and each one resolves on its own.
 */
package com.welreria.appointrepair.mvp.contract;

import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointrepair.bean.bo.CreateOrderResponseBean;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;
import com.welreria.appointrepair.bean.dto.CustomAfterSaleStoreRequestBean;
import com.welreria.appointrepair.bean.entity.BadPartBean;
import com.welreria.appointrepair.bean.entity.CarInfo;
import com.welreria.appointrepair.bean.entity.ImageModel;

import java.util.ArrayList;
import java.util.List;

public interface RepairMainContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * 查询可用的预约故障件
         * @param partType 预约类型1,2，必传
         */
        void requestBadParts(int partType);

        /**
         * 查询可用的故障描述
         * @param partType 预约类型1,2，必传
         */
        void requestBadDesc(int partType);

        /**
         * 用户信息
         * @param vin vin
         */
        void requestUserInfo(String vin);

        /**
         * Takes no VIN, unlike requestUserInfo; showfindBoundVinList is the View callback that
         * carries CarInfo lists.
         */
        void requestModelInfoList();
        /**
         * 创建预约单
         */
        void reuqestCreateOrder(String mobile, String userName, String vin, String modelCode, String brandCode, String seriesCode, String dealerCode, String orderTimeBegin, String orderTimeEnd, String hadOrderNo, String orderReason, long mileage, SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean dealerInfoAfterSales, String remark);

        /**
         * 增值服务经销商取经理信息接口
         */
        void getManagerInfo(String branchCode);

        /**
         * 上传图片
         */
        void uploadImage(ImageModel imageModel);

        /**
         * 比较差异
         *
         * @param newImages 图片+视频
         */
        void diffMedias(ArrayList<ImageModel> oldImages, ArrayList<Media> newImages);
    }

    /**
     * Callbacks come in success and error pairs for fault parts, fault descriptions, order
     * creation, manager info and image upload. The error callbacks for parts, descriptions and
     * manager info carry no payload, while createOrderError passes the Throwable on.
     */
    interface View extends BaseView {
        void showBadParts(List<BadPartBean> iSecondVehicleBadPartItemEntities);

        void showBadDesc(List<BadPartBean> iSecondVehicleBadPartItemEntities);

        /**
         * Arrival dates arrive as plain strings, already formatted before they reach the View.
         */
        void showArriveDate(List<String> list);

        void showPhoneNumber(String phoneNumber);

        void showUserName(String userName);

        void showfindBoundVinList(List<CarInfo> carInfos);

        void getBadPartsError();

        void getBadDescError();

        void createOrderSuccess(CreateOrderResponseBean iSecondVehicleCreateOrderInfoEntity);

        void createOrderError(Throwable throwable);

        /**
         * Manager info is handed over as a CustomAfterSaleStoreRequestBean, a request-type bean,
         * even though it is a result.
         */
        void showManagerInfoSuccess(CustomAfterSaleStoreRequestBean customAfterSaleStoreRequestBean);

        void showManagerInfoError();

        void showError(String error);

        /**
         * The ImageModel is passed back so the View can mark that specific picture as uploaded or
         * failed.
         */
        void onUploadImageSuccess(ImageModel imageModel);

        void onUploadImageError(ImageModel imageModel);

    }
}
