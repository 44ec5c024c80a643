/*
 * Pairs a view and presenter for loading previously used activity addresses. The presenter call
 * takes no arguments, and the view receives the list of addresses.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.SocialActivityAddressData;

import java.util.List;

public interface SocialActivityAddressContract {

    interface ISocialActivityAddressView extends BaseView {
        void onHistoryActivityAddress(List<SocialActivityAddressData> list);
    }

    interface ISocialActivityAddressPresenter extends BasePresenter<ISocialActivityAddressView> {
        void getHistoryAddress();
    }
}
