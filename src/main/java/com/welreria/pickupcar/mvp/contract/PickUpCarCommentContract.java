/*
 * Declares the MVP pair for submitting praise. The presenter sends six rating fields for an order,
 * and the view receives the save response bean once the request succeeds.
 */
package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.bo.SavePraiseInfoResponseBean;

public interface PickUpCarCommentContract {
    interface View extends BaseView {
        void callbackSavePraiseInfo(SavePraiseInfoResponseBean responseBean);
    }

    interface Presenter extends BasePresenter<View> {
        void savePraiseInfo(String orderId, int starLevel, int lableType, String content, int publicIs, String phones);
    }
}
