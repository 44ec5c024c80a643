/*
 * Presenter for the maintenance order evaluation screen. It fetches evaluation labels, checks
 * whether questions were answered, loads a saved evaluation and submits a new one through
 * MaintainRepository, then reports each outcome to the attached view. A view must be attached with
 * onSubscribe first; while mView is null every request method returns without doing anything.
 * getAddEvaluationInfo fills a label list the caller already holds with data from the saved
 * evaluation, through handlerEvaluteDetailData. isSelectRadio is a local check on that same kind
 * of list and sends no request.
 */
package com.welreria.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteLabelResponBean;
import com.welreria.appointmaintain.bean.dto.EvaluteLabelRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainOrderEvaRequestBean;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaintainOrderEvalutePresenter implements MaintainOrderEvaluteContract.Presenter {

    private MaintainRepository repository;
    /**
     * Attached view: onSubscribe sets it and onUnSubscribe clears it. Each response callback reads
     * it again for loading and results.
     */
    private MaintainOrderEvaluteContract.View mView;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public MaintainOrderEvalutePresenter(MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * Requests the label list for an order. The loading indicator is shown before the request and
     * dismissed in both onSuccess and onFailed.
     */
    @Override
    public void getMaintainEvaluteLabel(String orderID) {
        if (repository == null || mView == null) {
            return;
        }
        Loading.show(mView.getAppActivity());
        repository.getMaintainEvaluteLabel(new EvaluteLabelRequestBean(orderID, "0"))
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<MaintainEvaluteLabelResponBean>>() {
                    @Override
                    public void onSuccess(List<MaintainEvaluteLabelResponBean> data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadEvaluteLabelSucess(data);
                    }

                    @Override
                    public void onFailed(List<MaintainEvaluteLabelResponBean> data, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadEvaluteLabelFail(throwable.getMessage());
                    }

                    @Override
                    public void onLoading(List<MaintainEvaluteLabelResponBean> data) {

                    }
                });
    }

    /**
     * Asks whether the order's questions were already answered. Unlike the label request, it shows
     * no loading indicator.
     */
    @Override
    public void hasAnswerQuestion(String orderID) {
        if (repository == null || mView == null) {
            return;
        }
        repository.hasAnswerQuestion(new EvaluteLabelRequestBean(orderID, ""))
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainRequestResultViewData>() {
                    @Override
                    public void onSuccess(MaintainRequestResultViewData data) {
                        // Only the response's isBlS flag reaches the view.
                        mView.loadSaveQuestionSucess(data.isBlS());

                    }

                    @Override
                    public void onFailed(MaintainRequestResultViewData data, Throwable throwable) {
                        // Failure reuses the label-loading failure callback, so the view receives
                        // both kinds of error through one method.
                        mView.loadEvaluteLabelFail(throwable.getMessage());
                    }

                    @Override
                    public void onLoading(MaintainRequestResultViewData data) {

                    }
                });
    }

    /**
     * Loads the saved evaluation for an order and merges it into mResult, the label list the
     * caller passes in. That list is changed in place.
     */
    @Override
    public void getAddEvaluationInfo(String orderID, List<MaintainEvaluteLabelResponBean> mResult) {
        if (repository == null || mView == null) {
            return;
        }
        Loading.show(mView.getAppActivity());
        repository.getEvaluationDetail(new EvaluteLabelRequestBean(orderID, "0"))
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintianEvaluteDetailViewData>() {
                    @Override
                    public void onSuccess(MaintianEvaluteDetailViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        // Merging runs after loading is dismissed. handlerEvaluteDetailData itself
                        // chooses between the success and failure callbacks.
                        handlerEvaluteDetailData(data, mResult);

                    }

                    @Override
                    public void onFailed(MaintianEvaluteDetailViewData data, Throwable throwable) {
                        // On failure the loading is dismissed and the view is told of the failure.
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadEvaluteLabelFail(throwable.getMessage());
                    }

                    @Override
                    public void onLoading(MaintianEvaluteDetailViewData data) {

                    }
                });
    }


    /**
     * Submits an evaluation. Here the loading indicator is shown from the onLoading callback
     * instead of before the request.
     */
    @Override
    public void maintainEvaluteOrder(MaintainOrderEvaRequestBean body) {
        if (repository == null || mView == null) {
            return;
        }
        repository.maintainEvaluteOrder(body)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainRequestResultViewData>() {
                    @Override
                    public void onLoading(MaintainRequestResultViewData data) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(MaintainRequestResultViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        // When isBlS is false, loading is dismissed but neither
                        // createEvaluteSucess nor createEvaluteFail is called, so the view gets no
                        // result.
                        if (data.isBlS()) {
                            mView.createEvaluteSucess();
                        }
                    }

                    @Override
                    public void onFailed(MaintainRequestResultViewData data, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.createEvaluteFail(throwable);
                    }
                });
    }


    // Returns false and shows a toast when a question item has no selected option.
    @Override
    public boolean isSelectRadio(List<MaintainEvaluteLabelResponBean> data) {
        // Starts as true, so an empty list passes and no toast is shown.
        boolean blEvaluted = true;
        for (MaintainEvaluteLabelResponBean bean : data) {
            // Only question items (isQuestion 1) count, and a checkboxStatus of -1 means no choice
            // was made. The loop stops at the first such item, so the toast appears at most once.
            if (bean.getIsQuestion() == 1 && bean.getCheckboxStatus() == -1) {
                blEvaluted = false;
                break;
            }
        }
        if (!blEvaluted) {
            MGToast.showShortToast(mView.getAppContext(), R.string.maintain_no_select_radio);
        }
        return blEvaluted;
    }

    // Merges the existing evaluation (scores and selected labels) into the label list.
    private void handlerEvaluteDetailData(MaintianEvaluteDetailViewData mEvaluteDetailData, List<MaintainEvaluteLabelResponBean> mResult) {
        // Goes ahead only when the detail has at least one result and a label list was passed in.
        // Otherwise the view is told of a failure.
        if (Utils.nonEmptyList(mEvaluteDetailData.getResult()) && mResult != null) {
            // Only the first result entry is used. Its commentLabel holds the names of the labels
            // chosen earlier.
            MaintianEvaluteDetailViewData.ResultBean detailBean = (MaintianEvaluteDetailViewData.ResultBean) mEvaluteDetailData.getResult().get(0);
            String commentStr = detailBean.getCommentLabel();
            List<MaintianEvaluteDetailViewData.ResultBean.SatisfactionDtoBean> satisfactionDtoBeanList = detailBean.getSatisfactionDto();
            for (int i = 0; i < mResult.size(); i++) {
                MaintainEvaluteLabelResponBean labelListBean = mResult.get(i);
                // Satisfaction entries are matched by labelTypeName. A matching entry with score 4
                // sets both startCount and currentCount to 4. If several entries match, the last
                // one wins.
                for (int j = 0; j < satisfactionDtoBeanList.size(); j++) {
                    if (labelListBean.getLabelTypeName().equals(satisfactionDtoBeanList.get(j).getLabelTypeName())) {
                        labelListBean.setStartCount(satisfactionDtoBeanList.get(j).getSatisfactionScore());
                        labelListBean.setCurrentCount(satisfactionDtoBeanList.get(j).getSatisfactionScore());
                    }
                }
                // Good labels become entries of type 1, and the bad labels below become type 0.
                // Example: if strToList yields [x, y] from goodLabel and [y] from commentLabel, x
                // is added unselected and y is added selected.
                List<String> greatList = Utils.strToList(labelListBean.getGoodLabel());
                List<MaintainEvaluteLabelResponBean.LabelListBean> labelResList = new ArrayList<>();
                for (String str : greatList) {
                    MaintainEvaluteLabelResponBean.LabelListBean bean = new MaintainEvaluteLabelResponBean.LabelListBean();
                    if (!TextUtils.isEmpty(commentStr) && Utils.strToList(commentStr).contains(str)) {
                        bean.setBlS(true);
                    }
                    bean.setName(str);
                    bean.setType(1);
                    labelResList.add(bean);
                }
                List<String> badLabel = Utils.strToList(labelListBean.getBadLabel());
                for (String str : badLabel) {
                    MaintainEvaluteLabelResponBean.LabelListBean bean = new MaintainEvaluteLabelResponBean.LabelListBean();
                    if (!TextUtils.isEmpty(commentStr) && Utils.strToList(commentStr).contains(str)) {
                        bean.setBlS(true);
                    }
                    bean.setName(str);
                    bean.setType(0);
                    labelResList.add(bean);
                }
                // Replaces the item's label list with the rebuilt one, with good labels first.
                labelListBean.setLabelList(labelResList);
            }
            // The view gets back the same list object the caller passed in, now holding scores and
            // selections.
            mView.loadAddEvaluteLabelSucess(mResult);
        } else {
            mView.loadEvaluteLabelFail("");
        }
    }

    /**
     * Must run before any request method, because each one returns early while mView is null.
     */
    @Override
    public void onSubscribe(MaintainOrderEvaluteContract.View view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // From here on, every request method returns at its guard until a view is attached again.
        this.mView = null;
    }
}
