/*
 * Declares the MVP pair for viewing praise info: the presenter fetches it by order id, and the
 * view receives the whole response bean.
 */
package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.bo.GetPraiseInfoResponseBean;

public interface PickUpCarCheckCommentContract {
    interface View extends BaseView {
        void callbackPraiseInfo(GetPraiseInfoResponseBean responseBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getPraiseInfo(String orderId);
    }
}
