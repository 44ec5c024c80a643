/*
 * Declares a topic-picker presenter that queries topics by page number, and a view whose three
 * callbacks all have empty default bodies.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.SocialTopicViewData;

import java.util.List;

public interface SocialPublishTopicContract {
    interface SocialPublishTopicActivityPresenter extends BasePresenter<SocialPublishTopicView> {

        void queryTopicList(int pageNum);

    }

    interface SocialPublishTopicView extends BaseView {


        /**
         *  获取话题列表
         */
        default void showTopicList(List<SocialTopicViewData> result,boolean noSuppurtMulti,boolean  isMore){}

        default void showTopicEmptyList(){}


        default void showTopicListError(Throwable e, boolean isMore){}


    }
}
