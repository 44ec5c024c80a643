/*
 * Defines the feedback detail contract: the presenter fetches one detail by order number and
 * handles the online-service action, while the view shows the detail, resolves string resources by
 * id for the presenter and opens image preview over a list of image paths.
 */
package com.rm.module.feedback.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.module.feedback.bean.vo.FeedbackDetailVo;
import com.rm.module.feedback.mvp.FeedbackBaseView;

import java.util.List;

public class FeedbackDetailContract {

    public interface IFeedbackDetailPresenter extends BasePresenter<IFeedbackDetailView> {
        void fetchFeedbackDetail(String orderNo);

        void handleClickOnlineService();
    }

    public interface IFeedbackDetailView extends FeedbackBaseView {
        void showFeedbackDetail(FeedbackDetailVo feedbackDetail);

        String getResString(int id);

        void gotoImagePreviewActivity(List<String> imagePaths, int currentPosition);
    }
}
