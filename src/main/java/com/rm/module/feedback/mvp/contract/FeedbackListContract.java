/*
 * Defines the feedback list contract: the presenter fetches the feedback list with no arguments,
 * and the view renders the whole result as one FeedbackListVo, using the loading, toast and empty
 * states from FeedbackBaseView.
 */
package com.rm.module.feedback.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.module.feedback.bean.vo.FeedbackListVo;
import com.rm.module.feedback.mvp.FeedbackBaseView;

/**
 * Description:反馈列表
 *
 */
public class FeedbackListContract {
    public interface FeedbackListView extends FeedbackBaseView {
        void showFeedbackList(FeedbackListVo feedbackList);
    }

    public interface IFeedbackListPresenter extends BasePresenter<FeedbackListView> {
        void fetchUserFeedbackList();
    }
}
