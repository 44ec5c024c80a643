/*
 * Pairs a view and presenter for fetching past activities. A request object goes in, and the view
 * gets either the activity list or a failure callback with no details.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialActivityHistoryRequest;
import com.welreria.social.model.vo.SocialActivityData;

import java.util.List;

public interface SocialActivityHistoryContract {

    interface ISocialActivityHistoryView extends BaseView {
        void onHistoryActivitySuccess(List<SocialActivityData> list);

        /**
         * Carries no message or data, so the view cannot tell failure causes apart.
         */
        void onHistoryActivityFail();
    }

    interface ISocialActivityHistoryPresenter extends BasePresenter<ISocialActivityHistoryView> {
        void getHistoryActivity(SocialActivityHistoryRequest request);
    }
}
