/*
 * Declares a praise-list view and presenter. The presenter takes a URL and a HashMap of string
 * parameters, and the view gets either a SocailPraiseMineData result or a failure with no
 * arguments.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.SocailPraiseMineData;

import java.util.HashMap;

public interface SocialPraiseMineContract {

    interface SocialPraiseMineView extends BaseView {

        void setPraiseMineSuccess(SocailPraiseMineData data);

        void setPraiseMineFail();
    }

    interface SocialPraiseMinePresenter extends BasePresenter<SocialPraiseMineView> {

        void getPraiseMine(String url, HashMap<String, String> hashMap);
    }
}
