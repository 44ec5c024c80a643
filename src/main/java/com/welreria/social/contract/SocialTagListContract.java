/*
 * Declares a tag-list presenter and view, linked through BasePresenter's type parameter.
 * appendData and reloadData take the same request type, and the view has separate success and
 * failure callbacks for each, all required.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.dto.SocialTagListRequest;
import com.welreria.social.model.vo.SocialAreaInformationSubData;

import java.util.List;

public interface SocialTagListContract {

    interface SocialTagListPresenter extends BasePresenter<SocialTagListView> {
        void appendData(SocialTagListRequest socialTagListRequest);

        void reloadData(SocialTagListRequest socialTagListRequest);
    }

    interface SocialTagListView extends BaseView {

        void reloadDataSuccess(List<SocialAreaInformationSubData> result);

        void reloadDataFailed(String msg);

        void appendDataSuccess(List<SocialAreaInformationSubData> result);

        void appendDataFailed(String msg);

        /**
         * Takes no arguments and is separate from appendDataSuccess; getNewsDetailSuccess below
         * delivers a SocialNewsDetailResponse rather than view data.
         */
        void appendDataNoMore();

        void getNewsDetailSuccess(SocialNewsDetailResponse socialNewsDetailResponse);
    }

}
