/*
 * Shows one feedback record with its attached images and first reply, loaded through an injected
 * presenter. setUpView injects the presenter, binds the views and subscribes the presenter to this
 * view. It then builds a four-column image grid, reads the feedback id and type list from the
 * launching intent, and asks the presenter for the record. The presenter answers through
 * showFeedbackDetail or showError. showFeedbackDetail stores the record in mFeedbackDetail, which
 * every text getter reads, so those getters return empty or default text until it is set; tapping
 * an image opens the preview screen, and onDestroy unsubscribes and drops the presenter.
 */
package com.rm.module.feedback.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.module.feedback.FeedbackBusinessProvider;
import com.rm.module.feedback.R;
import com.rm.module.feedback.bean.vo.FeedbackDetailVo;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;
import com.rm.module.feedback.constants.FeedbackConstants;
import com.rm.module.feedback.di.component.DaggerFeedbackPageComponent;
import com.rm.module.feedback.mvp.contract.FeedbackDetailContract;
import com.rm.module.feedback.mvp.presenter.FeedbackDetailPresenter;
import com.rm.module.feedback.utils.FeedbackTimeUtils;
import com.rm.module.feedback.views.adapter.FeedbackDetailImageAdapter;
import com.rm.module.feedback.views.widget.emptyview.FeedbackEmptyView;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.List;

import javax.inject.Inject;

public class FeedbackDetailActivity extends BaseFeedbackActivity implements FeedbackDetailContract.IFeedbackDetailView {

    public NBSTraceUnit _nbs_trace;
    RecyclerView mFeedbackImageListRecyclerView;
    FeedbackEmptyView mFeedbackContentView;
    TextView mFeedbackIdV;
    TextView mFeedbackTimeV;
    TextView mFeedbackTypeV;
    TextView mFeedbackContentV;
    View mFeedbackFilesDividerV;
    TextView mFeedbackReplyV;
    @Inject
    FeedbackDetailPresenter mPresenter;
    private FeedbackDetailImageAdapter mFeedbackImageAdapter;
    /**
     * Kept so the error view's retry can request the same record again; stays 0 when the intent
     * carried no extras.
     */
    private long mFeedbackId;
    /**
     * Null until the presenter delivers a record; every getter below checks it before reading
     * anything.
     */
    private FeedbackDetailVo mFeedbackDetail;
    /**
     * Turns the record's numeric type into a label in getFeedbackType; null when the extra is
     * missing.
     */
    private List<FeedbackTypeVo> mFeedbackTypes;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.feedback_activity_message_detail;
    }

    @Override
    protected void setUpView() {

        DaggerFeedbackPageComponent.builder()
                .feedbackBusinessComponent(FeedbackBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        // If injection left no presenter, setup stops here, before views are bound or anything is
        // fetched.
        if (mPresenter == null) {
            return;
        }

        findViews();

        // Subscribing before the fetch below gives the presenter this view to call back into.
        mPresenter.onSubscribe(this);

        // A tap opens the preview with the adapter's whole image list and the tapped position, not
        // just the tapped URL.
        mFeedbackImageAdapter = new FeedbackDetailImageAdapter((position, imagePathUrl) -> {
            gotoImagePreviewActivity(mFeedbackImageAdapter.getAllImagePathList(), position);
        });

        mFeedbackImageListRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mFeedbackImageListRecyclerView.setHasFixedSize(true);
        mFeedbackImageListRecyclerView.setAdapter(mFeedbackImageAdapter);

        // With no intent or no extras nothing is fetched and the screen keeps its initial state.
        Bundle bundle = (getIntent() == null) ? null : getIntent().getExtras();
        if (bundle != null) {
            // A missing id defaults to 0; the id is sent as its decimal string, e.g. 1024 becomes
            // "1024".
            mFeedbackId = bundle.getLong(FeedbackConstants.KEY_FEEDBACK_ID, 0);
            mPresenter.fetchFeedbackDetail(String.valueOf(mFeedbackId));
            // Assigned after the fetch has started; getFeedbackType returns empty text if this is
            // still null when the record is shown.
            mFeedbackTypes = bundle.getParcelableArrayList(FeedbackConstants.FEEDBACK_TYPES_KEY);
        }
    }

    private void findViews() {

        mFeedbackImageListRecyclerView = findViewById(R.id.recyclerView);
        mFeedbackContentView = findViewById(R.id.root_view_container);
        mFeedbackIdV = findViewById(R.id.feedback_id);
        mFeedbackTimeV = findViewById(R.id.feedback_time);
        mFeedbackTypeV = findViewById(R.id.feedback_type);
        mFeedbackContentV = findViewById(R.id.feedback_content);
        mFeedbackFilesDividerV = findViewById(R.id.feedback_files_divider);
        mFeedbackReplyV = findViewById(R.id.feedback_reply);
    }

    /**
     * Repeated taps inside the debounce window return early but still call the exit hook, so every
     * enter hook is matched; only the online service button is acted on.
     */
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!DebouncingUtils.isValid(v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.online_service) {
            mPresenter.handleClickOnlineService();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.res_ic_arrow_back_dark);
        mToolBarTitle.setText(R.string.feedback_your_report);
    }

    @Override
    public void showFeedbackDetail(FeedbackDetailVo feedbackDetail) {
        List<String> feedbackFileList = feedbackDetail.getFeedbackFiles();
        mFeedbackImageAdapter.setImagePathList(feedbackFileList);
        mFeedbackContentView.content().show();
        // Must be stored before the setters below, because each getter returns empty text while
        // the record is null.
        this.mFeedbackDetail = feedbackDetail;
        mFeedbackIdV.setText(getFeedbackId());
        mFeedbackTimeV.setText(getTimeStamp());
        mFeedbackTypeV.setText(getFeedbackType());
        mFeedbackContentV.setText(getFeedbackContent());
        mFeedbackReplyV.setText(getFeedbackReply());
        // The divider above the images is shown only when the record has at least one file.
        int visibility = getHasFeedbackFiles() ? View.VISIBLE : View.GONE;
        mFeedbackFilesDividerV.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mFeedbackFilesDividerV, visibility);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * 跳转至图片预览界面
     */
    @Override
    public void gotoImagePreviewActivity(final List<String> imgUrls, final int pos) {

        // A null list or a negative position is ignored; the position is not checked against the
        // list size.
        if (imgUrls == null || pos < 0) {
            return;
        }

        Bundle bundle = new Bundle();
        // The cast requires a Serializable list implementation such as ArrayList; any other list
        // type makes it throw ClassCastException.
        bundle.putSerializable(FeedbackConstants.KEY_FEEDBACK_IMAGE_URLS, (Serializable) imgUrls);
        bundle.putInt(FeedbackConstants.KEY_FEEDBACK_SELECTED_IMAGE_POS, pos);

        Intent intent = new Intent();
        intent.setClass(this, FeedbackPicPreviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showError(String message) {
        // The message is not displayed; tapping the error view asks for the same id again, and the
        // result comes back through showFeedbackDetail or showError.
        mFeedbackContentView.error().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.fetchFeedbackDetail(String.valueOf(mFeedbackId));
        }).show();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The null check covers a setup that stopped early for lack of a presenter; unsubscribing
        // detaches this view before the reference is dropped.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
            mPresenter = null;
        }
    }

    /**
     * Feedback number as text, or empty before a record arrives.
     */
    public String getFeedbackId() {
        if (mFeedbackDetail != null) {
            return String.valueOf(mFeedbackDetail.getFeedbackNo());
        } else {
            return "";
        }
    }

    /**
     * Creation date formatted by FeedbackTimeUtils.dateToStrLong, or empty before a record
     * arrives.
     */
    public String getTimeStamp() {
        if (mFeedbackDetail != null) {
            return FeedbackTimeUtils.dateToStrLong(mFeedbackDetail.getCreateDate());
        } else {
            return "";
        }
    }

    /**
     * Finds the label by turning fbType into a string and comparing it with each type's code; e.g.
     * fbType 3 matches a type whose code is "3", and that type's app description is returned. No
     * record, no list or no match gives empty text.
     */
    public String getFeedbackType() {
        String feedbackTypeId;
        if (mFeedbackDetail == null || mFeedbackTypes == null) {
            return "";
        } else {
            feedbackTypeId = String.valueOf(mFeedbackDetail.getFbType());
        }
        for (FeedbackTypeVo feedbackTypeVo : mFeedbackTypes) {

            if (feedbackTypeVo.getCode().equals(feedbackTypeId)) {
                return feedbackTypeVo.getAppDesc();
            }
        }
        return "";
    }

    /**
     * Content is URL-decoded as UTF-8, so "a%20b" becomes "a b" and "+" becomes a space; any
     * exception while decoding, such as a malformed % escape, yields empty text.
     */
    public String getFeedbackContent() {
        if (mFeedbackDetail != null) {
            try {
                return URLDecoder.decode(mFeedbackDetail.getContent(), "utf-8");
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Only the first reply is shown, even when there are several; with no replies a fixed string
     * resource read through the application context is returned.
     */
    public String getFeedbackReply() {
        if (mFeedbackDetail != null
                && mFeedbackDetail.getFeedbackReplys() != null
                && mFeedbackDetail.getFeedbackReplys().size() > 0) {
            return mFeedbackDetail.getFeedbackReplys().get(0).getContent();
        } else {
            return Utils.getApp().getString(R.string.feedback_reply_empty_message);
        }
    }

    /**
     * True only when a record exists and its file list is non-null and non-empty.
     */
    public boolean getHasFeedbackFiles() {
        if (mFeedbackDetail != null
                && mFeedbackDetail.getFeedbackFiles() != null
                && !mFeedbackDetail.getFeedbackFiles().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This and the lifecycle overrides below only surround the super call with monitoring hooks
     * and change nothing else.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
