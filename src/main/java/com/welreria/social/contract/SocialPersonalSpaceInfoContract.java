/*
 * Declares a personal space's trends presenter and view, linked through BasePresenter's type
 * parameter. The presenter loads trends, toggles praise and edits a blacklist. All of the view's
 * callbacks have empty default bodies.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialPersonalSpaceTrendsListRequest;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;

import java.util.List;

public interface SocialPersonalSpaceInfoContract {

    interface SocialPersonalSpaceInfoPresenter extends BasePresenter<SocialPersonalSpaceInfoView> {
        void getPersonalSpaceTrendsList(SocialPersonalSpaceTrendsListRequest socialPersonalSpaceTrendsListRequest);
        /**
         * The int position passed with a praise request comes back with an id in
         * onGetAddPraiseSuccess or onGetCanclePraiseSuccess, so the view can update one row.
         */
        void addPraise(SocialFriendPraiseRequest socialFriendPraiseRequest,int position);

        void canclePraise(SocialFriendPraiseRequest socialFriendPraiseRequest,int position);
        //添加黑名单
        void addBlackList(String id);
        //移除黑名单
        void removeBlackList(String id);

    }

    interface SocialPersonalSpaceInfoView extends BaseView {

        /**
         * The semicolons after these default bodies are empty member declarations and have no
         * effect.
         */
        default void onLoadGetPersonalSpaceTrendsList(){};

        default void onGetPersonalSpaceTrendsListSuccess(List<SocialPersonalSpaceTrendsViewData> result){};

        default void onGetPersonalSpaceTrendsListFailed(){};

        default void onGetAddPraiseSuccess(String id,int position){};

        default void onGetAddPraiseFailed(){};

        default void onGetCanclePraiseSuccess(String id,int position){};

        default void onGetCanclePraiseFailed(){};
        //返回黑名单
        default void onAddBlackListSuccess(List<SocialBlacklistData> result){};

        //移除黑名单
        default void onRemoveBlackListSuccess(List<SocialBlacklistData> result){};

    }
}
