/*
 * Pairs the tag page's view and presenter: the presenter takes a request to reload from the first
 * page or append the next one, and reports back through the view's success, failure, loading and
 * end-of-list callbacks.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.dto.SocialInformationTagRequest;
import com.welreria.social.model.vo.SocialAreaInformationSubData;

import java.util.List;

public interface SocialInformationTagContract {

    interface SocialInformationTagView extends BaseView {
        void reloadDataSuccess(List<SocialAreaInformationSubData> datas);
        void reloadDataFailed(String msg);
        void reloadDataLoading();
        void appendDataSuccess(List<SocialAreaInformationSubData> datas);
        void appendDataNoMore();
        void appendDataFailed(String msg);
        /**
         * Delivers the label's header data, which arrives apart from the list rows.
         */
        void getNewsDetailSuccess(SocialNewsDetailResponse detailResponse);
    }

    interface SocialInformationTagPresenter extends BasePresenter<SocialInformationTagView> {
        void reloadData(SocialInformationTagRequest request);
        void appendData(SocialInformationTagRequest request);
    }

}
