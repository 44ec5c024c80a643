/*
 * Pairs a view and presenter that fetch the users signed up for an activity. A request object goes
 * in, and the view gets either the user list or a failure callback with no details.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialActivitySignUserRequest;
import com.welreria.social.model.vo.SocialActivitySignUserViewData;

import java.util.List;

public interface SocialActivitySignUserContract {

    interface SocialActivitySignUserView extends BaseView {
        void getActivitySignUserListSuccess(List<SocialActivitySignUserViewData> list);

        /**
         * Carries no message, so the view only learns that the load failed.
         */
        void getActivitySignUserListFailed();
    }

    interface SocialActivitySignUserPresenter extends BasePresenter<SocialActivitySignUserView> {
        void getActivitySignUserList(SocialActivitySignUserRequest request);
    }
}
