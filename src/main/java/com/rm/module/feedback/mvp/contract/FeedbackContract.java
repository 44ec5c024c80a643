/*
 * Defines the submit-feedback contract between presenter and view. The presenter side loads
 * selectable feedback types, uploads image files and submits; it takes no arguments, so the chosen
 * type, contact, advice text and image list come from the view's getters. The view side offers
 * callbacks for the loaded types, each uploaded image, the submit button state and the result
 * dialog. IFeedBackView extends BaseView directly rather than FeedbackBaseView, so only
 * hideLoading is shared with the other feedback views.
 */
package com.rm.module.feedback.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.rm.module.feedback.bean.vo.FeedbackImageItem;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:意见反馈接口定义
 *
 */
public
class FeedbackContract {

    public static
    interface IFeedbackPresenter extends BasePresenter<IFeedBackView> {

        void fetchSelectableFeedbackTypes();

        void uploadImageFile();

        void submitFeedback();
    }

    public interface IFeedBackView extends BaseView {

        String getSelectedFeedbackType();

        String getFeedbackUserContact();

        String getFeedbackUserAdvice();

        ArrayList<FeedbackImageItem> getSelectedImageList();

        void showFeedbackSubmitResultDialog();

        void loadFeedbackTypeSuccess(List<FeedbackTypeVo> feedbackTypeList);

        void notifyImageUploaded(FeedbackImageItem imageItem);

        void switchSubmitBtnState(boolean isEnable);

        void hideLoading();
    }
}
