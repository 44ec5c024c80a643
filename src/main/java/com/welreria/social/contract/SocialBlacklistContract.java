/*
 * Declares blacklist loading by page and removal by id. Every callback except onBlacklistsSuccess
 * has an empty default body, so views override only the ones they use.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.SocialBlacklistData;

import java.util.List;

public interface SocialBlacklistContract {

    interface ISocialBlacklistView extends BaseView {

        void onBlacklistsSuccess(List<SocialBlacklistData> list);

        default void onBlacklistsSuccessInSocial(List<SocialBlacklistData> list){}

        default void onRemoveStart(){}

        default void onRemoveEnd(){}

        /**
         * Receives the same id type that removeBlacklist takes.
         */
        default void onRemoveSuccess(long id){}
    }

    interface ISocialBlackPresenter extends BasePresenter<ISocialBlacklistView> {

        void getBlacklists(int pageIndex);

        void removeBlacklist(long id);
    }
}
