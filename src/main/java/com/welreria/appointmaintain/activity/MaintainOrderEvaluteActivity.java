/*
 * Screen where the user rates a finished maintenance order. It loads rating label groups for the
 * order id through the presenter and records label picks, star ratings and checkbox answers into
 * the shared dataBeans rows. On commit it turns those rows, plus the text, images and anonymity
 * choice, into one JSON comment sent through the presenter. initData must run before setUpView,
 * and setUpView before setUpListener, because each later step uses the dealer name, presenter or
 * label adapter set up by the one before. Presenter callbacks then drive visibility, retry, the
 * follow-up detail page and the finish-on-stop flag.
 */
package com.welreria.appointmaintain.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.activity.base.BaseMaintainOrderEvaluteViewActivity;
import com.welreria.appointmaintain.adapter.MaintainEvaluteLabelAdapter;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteLabelResponBean;
import com.welreria.appointmaintain.bean.dto.MaintainOrderEvaRequestBean;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaintainOrderEvaluteActivity extends BaseMaintainOrderEvaluteViewActivity
        implements MaintainOrderEvaluteContract.View {
    public NBSTraceUnit _nbs_trace;
    /**
     * Package-private so the ARouter injector can fill both fields from the intent extras.
     */
    String mOrderId;
    String mDealerName;
    /**
     * Package-private so the Dagger members injector can assign it; it stays null until initData
     * runs.
     */
    @Inject
    MaintainOrderEvaluteContract.Presenter mPresenter;
    protected MaintainEvaluteLabelAdapter mLabelAdapter;

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.maintain_evalute_detail);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mTvUploadImage.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvUploadImage, View.VISIBLE);
        mMediaPickerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mMediaPickerView, View.VISIBLE);
        mTvDealerName.setText(mDealerName);

        mLabelAdapter = new MaintainEvaluteLabelAdapter();
        mRvEvaluteLabel.setAdapter(mLabelAdapter);
        mPresenter.getMaintainEvaluteLabel(mOrderId);
    }

    @Override
    protected void initData() {
        super.initData();
        // ARouter fills the order id and dealer name before Dagger supplies the presenter, and the
        // presenter is subscribed to this view only when injection produced one.
        ARouter.getInstance().inject(this);
        DaggerMaintainComponent.builder().
                maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Tapping a label toggles it in its row's selected list, creating the list on first use;
        // the clicked view's selected state decides whether the label is added or removed.
        mLabelAdapter.setOnLabelClickListener((positon, v, data) -> {
            if(dataBeans.get(positon).getSelectedLabel()==null){
                dataBeans.get(positon).setSelectedLabel(new ArrayList<>());
            }
            if (v.isSelected()) {
                dataBeans.get(positon).getSelectedLabel().add(data);
            } else {
                dataBeans.get(positon).getSelectedLabel().remove(data);
            }
        });

        // Changing a row's stars drops its picked labels and stores the rating cut down to an int,
        // so 3.5 becomes 3.
        mLabelAdapter.setOnRatingBarClickListener((positon, rating, data) -> {
            if(dataBeans.get(positon).getSelectedLabel()==null){
                dataBeans.get(positon).setSelectedLabel(new ArrayList<>());
            }
            dataBeans.get(positon).getSelectedLabel().clear();
            dataBeans.get(positon).setIndexCount((int) rating);
        });

        mLabelAdapter.setCheckboxlickListener((positon, checked) -> dataBeans.get(positon).setCheckboxStatus(checked));

        RxUtils.clicks(mTvCommitEvaluate, 1000L, o -> {
            MaintainOrderEvaRequestBean.CommentInfo info = new MaintainOrderEvaRequestBean.CommentInfo();
            if(mediaItems != null){
                // Remote URLs of the images are joined with commas, so two uploads give "u1,u2";
                // imgUrl stays unset when there is no media list.
                info.imgUrl = Utils.listToStr(mediaItems, item -> item.remoteUrl, ",");
            }
            info.orderId = mOrderId;
            info.commentTxt = mEtEvaluation.getText().toString();
            // Anonymous is sent as "1", otherwise as "0".
            info.useName = mIvAnonymous.isSelected() ? "1" : "0";
            info.setCommentLabelDtos(commentLabelDtos);
            // The label list is cleared and rebuilt from dataBeans on every tap, so repeated taps
            // never pile up old entries.
            commentLabelDtos.clear();
            for (MaintainEvaluteLabelResponBean lable : dataBeans) {
                MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos labelDetail = new MaintainOrderEvaRequestBean.CommentInfo.CommentLabelDtos();
                // Picked labels are joined with "|", so ["clean","fast"] gives "clean|fast".
                labelDetail.labelName = Utils.listToStr(lable.getSelectedLabel(), s -> s, "|");
                labelDetail.labelType = lable.getLabelTypeName();
                labelDetail.labelTypeId = lable.getId();
                // an unrated label counts as the full five stars
                labelDetail.level = lable.getIndexCount() == 0 ? 5 : lable.getIndexCount();
                labelDetail.isQuestion = lable.getIsQuestion();
                labelDetail.answer = lable.getCheckboxStatus();

                commentLabelDtos.add(labelDetail);
            }

            // The presenter's isSelectRadio check can stop the submit after the label list has
            // already been rebuilt; nothing is sent in that case.
            if(!mPresenter.isSelectRadio(dataBeans)){
                return;
            }
            MaintainOrderEvaRequestBean bean = new MaintainOrderEvaRequestBean();
            // The whole comment travels as one JSON string inside the request bean.
            bean.setCommentInfo(GsonUtils.toJson(info));
            mPresenter.maintainEvaluteOrder(bean);

        });
    }

    @Override
    public void loadEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean> dataBeans) {
        showContent();
        mRlCommit.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlCommit, View.VISIBLE);
        mNsContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mNsContent, View.VISIBLE);
        // The loaded list replaces dataBeans, so the positions the listeners receive index the
        // same rows the adapter shows.
        this.dataBeans = dataBeans;
        mLabelAdapter.setNewData(this.dataBeans);

    }

    @Override
    public void loadEvaluteLabelFail(String msg) {
        mNsContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mNsContent, View.VISIBLE);
        // Offline failures hide the commit bar and offer retry; other failures leave the content
        // shown with no message.
        if (!NetworkUtils.isConnected()) {
            mRlCommit.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRlCommit, View.GONE);
            showRetry();
        }
    }

    @Override
    public void loadAddEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean> labels) {

    }

    @Override
    public void createEvaluteSucess() {
        MGToast.showShortToast(this, "评价成功！");
        Bundle param = new Bundle();
        param.putString("book_order_id", mOrderId);
        param.putString("dealer_name", mDealerName);
        param.putString("key_is_addcomment", "1");
        // Opens the evaluation detail page in add-comment mode ("key_is_addcomment" = "1") for the
        // same order, then closes this screen.
        RouterManager.getInstance().navigationForResult(this, "/RMaintainModule/showMaintainevalutedetailPage", Constant.REQ_ORDER_EVALUTE, param);
        finish();
    }

    @Override
    public void createEvaluteFail(Throwable e) {
        if (e instanceof BaseResponseException) {
            BaseResponseException responseException = (BaseResponseException) e;
            String code = responseException.getErrorCode();
            String message = responseException.getErrorMessage();
            // Error codes 14101, 14102 and 14108 show the server message and set isFinshView, so
            // onStop closes the screen; other server errors only show the message.
            if (code.equalsIgnoreCase(String.valueOf(14101)) || code.equalsIgnoreCase(String.valueOf(14102)) || code.equalsIgnoreCase(String.valueOf(14108))) {
                MGToast.showShortToast(this, message);
                isFinshView = true;
            } else {
                MGToast.showShortToast(this, message);
            }
        } else {
            // Any exception that is not a server response shows the no-network text.
            MGToast.showShortToast(this, getResources().getString(R.string.maintain_no_net_info));
        }
    }

    @Override
    public void notifySubmitStatus(boolean enable) {
        mTvCommitEvaluate.setEnabled(enable);
    }

    @Override
    public void loadSaveQuestionSucess(boolean isSuccess) {
        // Passes the first row's checkbox status along with the save result; nothing happens until
        // labels have loaded.
        if (mLabelAdapter != null && Utils.nonEmptyList(dataBeans))
            mLabelAdapter.hasAnswerQuestion(isSuccess,dataBeans.get(0).getCheckboxStatus());
    }

    @Override
    public void loadSaveQuestionFail(String error) {
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Asks again whether the order's question was answered on every resume, including after
        // coming back from another screen.
        mPresenter.hasAnswerQuestion(mOrderId);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Closes the screen once a submit error with one of the listed codes has set isFinshView.
        if (isFinshView) {
            finish();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Retry reloads the label groups for the same order.
                mPresenter.getMaintainEvaluteLabel(mOrderId);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter from this view before the activity is torn down.
        if (mPresenter != null)
            mPresenter.onUnSubscribe();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The NBS calls wrap each lifecycle super call to report timings to the monitoring agent;
        // they don't touch screen state.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
