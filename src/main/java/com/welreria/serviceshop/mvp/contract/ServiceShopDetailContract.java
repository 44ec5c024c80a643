/*
 * Declares the service shop detail screen's presenter and view pair. The presenter loads shop
 * detail, comments, recommended and bound sales consultants, and the full consultant list. The
 * view receives each result through its callbacks. In ServiceShopDetailPresenter, a detail failure
 * calls showRetry and then showError, a bind or change failure calls loadSaleError, and a
 * recommend failure reaches no view callback. calculateScore and showActionSheetDialog return or
 * act locally without any view callback.
 */
package com.welreria.serviceshop.mvp.contract;

import android.content.Context;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;
import com.welreria.serviceshop.bean.bo.ConsultantResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleBindResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleRecommendResponseBean;
import com.welreria.serviceshop.bean.dto.CommentListRequestBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;

import java.util.List;
import java.util.Map;

public interface ServiceShopDetailContract {

    interface Presenter extends BasePresenter<View> {
        /**
         *
         * @param dot_code 经销商代码
         */
        void getDotDetail(String dot_code);

        /**
         * 获取评论列表
         * @param commentListRequestBean
         */
        void getCommentList(CommentListRequestBean commentListRequestBean);

        /**
         * 获取评分（四舍五入）
         * @param score
         * @return
         */
        float calculateScore(String score);

        /**
         * 弹出联系电话弹窗
         * @param shopInfoViewData
         */
        void showActionSheetDialog(Context context, ShopInfoViewData shopInfoViewData);

        /**
         * Asks for the consultant recommended for this dealer code; the result arrives through
         * loadSaleRecommendSuccess.
         */
        void getSaleRecommend(String dealerCode);

        /**
         * Binds the exclusive consultant for this dealer code; the outcome arrives through
         * loadExclusiveSaleSuccess or loadSaleError.
         */
        void bindExclusiveSale(String dealerCode);

        /**
         * The map is passed to the repository as the request body; the outcome is
         * loadChangeSaleSuccess or loadSaleError.
         */
        void changeExclusiveSale(Map<String,Object> map);


        /**
         * 获取全部顾问列表
         * @param dealerCode
         * @param isShowLoading
         */
        void getAllConsultantList(String dealerCode, boolean isShowLoading);


    }

    interface View extends BaseView {
        /**
         * 加载店铺信息
         * @param shopInfoViewData
         */
        void loadServiceShopDetailSuccess(ShopInfoViewData shopInfoViewData);

        /**
         * 加载评论列表
         * @param responseBean
         */
        void loadCommentListSuccess(CommentListResponseBean responseBean);

        /**
         * Receives either the server's error message or a localized no-network text.
         */
        void showError(String error);

        void loadSaleRecommendSuccess(ServiceSaleRecommendResponseBean responseBean);

        void loadExclusiveSaleSuccess(ServiceSaleBindResponseBean responseBean);

        void loadChangeSaleSuccess();

        /**
         * Shared failure callback for both binding and changing the exclusive consultant.
         */
        void loadSaleError();

        /**
         * Receives the list exactly as the repository delivered it.
         */
        void showAllConsultantList(List<ConsultantResponseBean> list);

    }

}
