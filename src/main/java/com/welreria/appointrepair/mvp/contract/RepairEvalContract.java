/*
 * Declares the evaluation screen's contract. The Presenter submits repair or maintenance
 * evaluations, loads evaluation labels by evaluation and business type, and uploads picked images.
 * It also compares old and new media, opens the media viewer, loads follow-up comment info and
 * checks a saved questionnaire. The View gets success or failure callbacks with messages, the
 * loaded labels, per-image upload results and a boolean for the questionnaire state.
 */
package com.welreria.appointrepair.mvp.contract;

import android.content.Context;

import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointrepair.bean.bo.EvaluateLabelResponseBean;
import com.welreria.appointrepair.bean.dto.CommentRequestBean;
import com.welreria.appointrepair.bean.dto.RepairOrderEvaRequestBean;
import com.welreria.appointrepair.bean.entity.ImageModel;

import java.util.ArrayList;
import java.util.List;

public interface RepairEvalContract {

    interface Presenter extends BasePresenter<View> {
        void repairEvaluateOrder(RepairOrderEvaRequestBean.CommentInfo commentInfo);

        void maintainEvaluateOrder(CommentRequestBean commentInfo);

        void getRepairEvaluateLabel(String evaluateType, String bussType);

        /**
         * Upload outcomes come back per image: onUploadImageSuccess and onUploadImageError both
         * hand an ImageModel back to the View.
         */
        void uploadImage(ImageModel imageModel);

        /**
         * Takes the current ImageModel list and the freshly picked Media list, two different types
         * that hold the same pictures.
         */
        void diffMedias(ArrayList<ImageModel> oldImages, ArrayList<Media> newMedias);

        void openMedia(Context context, int position, ArrayList<ImageModel> modelList);

        void getAddCommentInfo(String againCommentCode, String againBussType);

        void hasAnswerQuestion(String appointmentNo);

        /**
         * The only method in this contract that returns a value directly instead of answering
         * through a View callback.
         */
        boolean isSelectRadio(List<EvaluateLabelResponseBean> evaluateLabelResponseBeans);

    }

    interface View extends BaseView {
        void showError(String msg);

        void createEvaluateSuccess();

        void createEvaluateFail(String msg);

        void loadEvaluateLabelSuccess(List<EvaluateLabelResponseBean> evaluateLabelResponseBeans);

        void loadEvaluateLabelFail(String msg);

        void onUploadImageSuccess(ImageModel imageModel);

        void onUploadImageError(ImageModel imageModel);

        /**
         * Unlike the other callbacks, this one carries only a plain boolean.
         */
        void loadSaveQuestionSuccess(boolean is_QuestionSaved);
    }
}
