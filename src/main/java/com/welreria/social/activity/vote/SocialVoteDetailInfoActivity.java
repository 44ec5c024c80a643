/*
 * Shows a vote post on top of the friend-article detail screen. The base class loads the post, and
 * this subclass adds a vote list framed by a header and a footer item, vote submission, and a flow
 * for giving score. Adapter callbacks show a loading dialog and start presenter requests, and the
 * presenter's view callbacks hide it again, store socialVoteDetailViewData, rebuild listVote and
 * refresh the list. After a successful vote only the vote part is reloaded. The lifecycle
 * overrides report timing events to the NBS agent around each super call.
 */
package com.welreria.social.activity.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.social.R;
import com.welreria.social.adapter.SocialVoteDetailAdapter;
import com.welreria.social.adapter.VoteItemHelper;
import com.welreria.social.model.bo.BonusSettingResponse;
import com.welreria.social.model.dto.SocialActivityFriendDetailsRequest;
import com.welreria.social.model.vo.ISocialFriendDetailData;
import com.welreria.social.model.vo.SocialFriendDetailsViewData;
import com.welreria.social.model.vo.SocialSendScoreData;
import com.welreria.social.model.vo.SocialVoteDetailViewData;
import com.welreria.social.model.vo.SocialVoteFooterData;
import com.welreria.social.model.vo.SocialVoteHeaderData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.rapp.ui.friendarticledetail.activity.SocialFriendArticleDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 投票页面
 * </pre>
 */
public class SocialVoteDetailInfoActivity extends SocialFriendArticleDetailActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * 投票列表适配器
     */
    private SocialVoteDetailAdapter socialVoteDetailAdapter;
    /**
     * 投票数据
     */
    private List<ISocialFriendDetailData> listVote = new ArrayList<>();
    /**
     * 投票数据
     */
    private SocialVoteDetailViewData socialVoteDetailViewData;
    /**
     * 积分赠送对象
     */
    private SocialSendScoreData socialSendScoreData;
    /**
     * 是否可以赠送评分弹框
     */
    private NormalDialog sendScoreConfirmDialog, alertDialog;

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Kept in a field so later callbacks can push vote data and redraw single rows;
        // getFrindDetailSuccess uses the field without a null check, so it relies on getAdapter
        // having run first.
        socialVoteDetailAdapter = new SocialVoteDetailAdapter();
        socialVoteDetailAdapter.setOnScoreSendActionListener(new SocialVoteDetailAdapter.OnScoreSendActionListener() {
            @Override
            public void onScoreSendAction(int selectedScoreType, String businessId) {
                //选择评分
                if (presenter != null) {
                    // The dialog is hidden again by showCanSendScoreAction or showCanNotSendScore.
                    showProgressDialog();
                    presenter.checkMyScoreFull(selectedScoreType, businessId);
                }
            }
        });
        socialVoteDetailAdapter.setOnVoteClickListener(new VoteItemHelper.OnVoteClickListener() {
            @Override
            public void onVoteClick(int position,List<String> voteIdList) {
                //投票
                if (voteIdList != null && voteIdList.size() > 0 && presenter != null && socialVoteDetailViewData != null) {
                    showProgressDialog();
                    // businessId comes from the base activity, and voteId identifies the vote
                    // being answered.
                    presenter.submitVote(position, businessId, socialVoteDetailViewData.getVoteId(), voteIdList);
                }
            }
        });
        return socialVoteDetailAdapter;
    }

    /**
     * 显示网络请求关联的数据更新Dialog
     */
    private void showProgressDialog() {
        Loading.show(SocialVoteDetailInfoActivity.this);
    }

    /**
     * 取消网络请求关联的数据更新Dialog
     */
    private void hideProgressDialog() {
        Loading.dismiss(SocialVoteDetailInfoActivity.this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Assigned after super.initData so it replaces any value the base setup left in
        // businessType.
        businessType = "1007";
    }

    @Override
    protected void requestDetailData() {
        // When offline, the loading dialog is closed, the error state is shown and no request is
        // built.
        if (!NetworkUtils.isConnected()) {
            hideProgressDialog();
            showError();
            return;
        }
        SocialActivityFriendDetailsRequest friendDetailsRequest = new SocialActivityFriendDetailsRequest();
        // parseInt throws NumberFormatException if the resulting text is not a decimal integer.
        friendDetailsRequest.setId(Integer.parseInt(SocialStringUtils.isNull(businessId, "0")));
        friendDetailsRequest.setBrandCode("4");
        friendDetailsRequest.setBusinessType(getBusinessType());
        if (presenter != null) {
            presenter.getFriendDetailWithVote(friendDetailsRequest);
        }
    }

    /**
     * Builds the same request as requestDetailData but sends it to getFriendDetailOnlyVote;
     * showVoteSuccess calls it to reload the vote after submitting.
     */
    protected void requestOnlyVoteDetail() {
        if (!NetworkUtils.isConnected()) {
            hideProgressDialog();
            showError();
            return;
        }
        SocialActivityFriendDetailsRequest friendDetailsRequest = new SocialActivityFriendDetailsRequest();
        friendDetailsRequest.setId(Integer.parseInt(SocialStringUtils.isNull(businessId, "0")));
        friendDetailsRequest.setBrandCode("4");
        friendDetailsRequest.setBusinessType(getBusinessType());
        presenter.getFriendDetailOnlyVote(friendDetailsRequest);
    }

    @Override
    public void getFrindDetailSuccess(SocialFriendDetailsViewData socialFriendDetailsViewData) {
        // Passed to the adapter before the base class handles the result; a null result skips the
        // adapter but still reaches super.
        if (socialFriendDetailsViewData != null) {
            socialVoteDetailAdapter.setFriendDetailsViewData(socialFriendDetailsViewData);
        }
        super.getFrindDetailSuccess(socialFriendDetailsViewData);
    }

    @Override
    public void onGetVoteDetailSuccess(SocialVoteDetailViewData socialVoteDetailViewData) {
        hideProgressDialog();
        // Only stored here; getApiData turns it into list items.
        this.socialVoteDetailViewData = socialVoteDetailViewData;
    }

    @Override
    public void onGetOnlyVoteDetailSuccess(SocialVoteDetailViewData socialVoteDetailViewData) {
        hideProgressDialog();
        this.socialVoteDetailViewData = socialVoteDetailViewData;
        // Example: a vote with three options gives a listVote of five items: header, the three
        // options, footer. An empty or missing option list leaves the current list and adapter
        // untouched.
        if (this.socialVoteDetailViewData != null && this.socialVoteDetailViewData.getListVote() != null && this.socialVoteDetailViewData.getListVote().size() > 0) {
            socialVoteDetailAdapter.setSocialVoteDetailViewData(this.socialVoteDetailViewData);
            listVote.clear();
            listVote.add(getSocialVoteHeaderData());
            listVote.addAll(this.socialVoteDetailViewData.getListVote());
            listVote.add(getSocialVoteFooterData());
            resetData(listVote);
        }
    }

    @Override
    public void getFriendDetailFail(BaseResponseException baseResponseException) {
        super.getFriendDetailFail(baseResponseException);
        // The base failure handling runs first, then the loading dialog is closed.
        hideProgressDialog();
    }

    @Override
    protected List<ISocialFriendDetailData> getApiData() {
        // Builds the same header, options and footer shape as onGetOnlyVoteDetailSuccess but
        // returns it instead of calling resetData. With no options it returns whatever listVote
        // already holds, which is empty at first.
        if (socialVoteDetailViewData != null && socialVoteDetailViewData.getListVote() != null && socialVoteDetailViewData.getListVote().size() > 0) {
            socialVoteDetailAdapter.setSocialVoteDetailViewData(socialVoteDetailViewData);
            listVote.clear();
            listVote.add(getSocialVoteHeaderData());
            listVote.addAll(socialVoteDetailViewData.getListVote());
            listVote.add(getSocialVoteFooterData());
        }
        return listVote;
    }

    @Override
    protected ISocialFriendDetailData getCustomTitleData() {
        // Vote posts add no custom title item.
        return null;
    }

    private SocialVoteHeaderData getSocialVoteHeaderData() {
        return new SocialVoteHeaderData();
    }

    private SocialVoteFooterData getSocialVoteFooterData() {
        return new SocialVoteFooterData();
    }

    /**
     * 显示红包赠送积分
     */
    @Override
    public void showBonusSetting(BonusSettingResponse bonusSettingResponse) {
        // Each call creates a new wrapper and replaces the old one; showSendScoreData returns it.
        socialSendScoreData = new SocialSendScoreData();
        socialSendScoreData.setBonusSettingResponse(bonusSettingResponse);
    }

    /**
     * 展示可以赠送积分的操作
     *
     * @param selectedScoreType 选择的积分类型
     * @param businessId        选择的积分类型的选项id
     */
    @Override
    public void showCanSendScoreAction(int selectedScoreType, String businessId) {
        String name = "";
        // The name stays empty when no post data is loaded, and an empty name selects the tip text
        // without the author.
        if (mDetailsViewData != null && mDetailsViewData != null) {
            name = mDetailsViewData.getUserName();
        }
        hideProgressDialog();

        // A score type of zero or less only closes the loading dialog and shows no confirmation.
        if (selectedScoreType > 0) {
            // Any earlier confirmation is closed first, so at most one is open.
            dismissDialog();
            sendScoreConfirmDialog = new NormalDialog(this);
            // The tip text includes the author name when it is known, and the score type as text.
            sendScoreConfirmDialog
                    .isTitleShow(false)
                    .contentGravity(Gravity.CENTER)
                    .content(!TextUtils.isEmpty(name) ?
                            Utils.getApp().getResources().getString(R.string.social_send_score_tip, name, String.valueOf(selectedScoreType)) :
                            Utils.getApp().getResources().getString(R.string.social_send_score_tip_no_author, String.valueOf(selectedScoreType)))
                    .widthScale(0.72f)
                    .heightScale(0.0f)
                    .cornerRadius(12.0f)
                    .btnTextColor(Color.parseColor("#007AFF"), Color.parseColor("#007AFF"))
                    .btnText("取消", "确定打赏")
                    .show();
            // The first button only closes the dialog; the second also sends addBonus with the
            // same score type and option id.
            sendScoreConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dismissDialog();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dismissDialog();
                    //去打赏
                    if (presenter != null) {
                        showProgressDialog();
                        presenter.addBonus(selectedScoreType, businessId);
                    }
                }
            });
        }
    }

    @Override
    public void showCanNotSendScore() {
        hideProgressDialog();

        dismissAlertDialog();
        // Any open alert is closed first, and then a single-button notice about the score balance
        // is shown.
        alertDialog = new NormalDialog(this);
        alertDialog
                .isTitleShow(false)
                .content("您的积分余额不足")
                .contentGravity(Gravity.CENTER)
                .widthScale(0.72f)
                .heightScale(0.0f)
                .cornerRadius(12.0f)
                .btnTextColor(Color.parseColor("#007AFF"))
                .btnNum(1)
                .btnText("知道了")
                .show();
        alertDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dismissAlertDialog();
            }
        });
    }

    /**
     * Keeps the reference after dismissing; showCanNotSendScore overwrites it with the next alert.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void dismissDialog() {
        // Clearing the field makes later calls, such as the one from onDestroy after a button
        // click, do nothing.
        if (sendScoreConfirmDialog != null) {
            sendScoreConfirmDialog.dismiss();
            sendScoreConfirmDialog = null;
        }
    }

    @Override
    public ISocialFriendDetailData showSendScoreData() {
        // Returns null until showBonusSetting has run.
        return socialSendScoreData;
    }

    @Override
    public void showAddBonusSuccess(String name) {
        hideProgressDialog();
        MGToast.showShortToast(SocialVoteDetailInfoActivity.this, String.format("%s积分打赏成功", name));
        // Scans the adapter items for the first SocialSendScoreData. If it carries bonus settings,
        // it is marked as sent, the user is added to its list, and only that row is redrawn. The
        // loop stops at the first such item even when that item has no settings.
        if (socialVoteDetailAdapter != null && socialVoteDetailAdapter != null && socialVoteDetailAdapter.getData() != null && socialVoteDetailAdapter.getData().size() > 0) {
            for (int i = 0; i < socialVoteDetailAdapter.getData().size(); i++) {
                ISocialFriendDetailData iSocialFriendDetailData = socialVoteDetailAdapter.getItem(i);
                if (iSocialFriendDetailData != null && iSocialFriendDetailData instanceof SocialSendScoreData) {
                    SocialSendScoreData socialSendScoreData = (SocialSendScoreData) iSocialFriendDetailData;
                    if (socialSendScoreData.getBonusSettingResponse() != null) {
                        socialSendScoreData.getBonusSettingResponse().setHasSubmitSend(1);
                        socialSendScoreData.getBonusSettingResponse().addMyUsersResponseList();
                        socialSendScoreData.setBonusSettingResponse(socialSendScoreData.getBonusSettingResponse());
                        socialVoteDetailAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showAddBonusFail(String message) {
        hideProgressDialog();
    }

    @Override
    public void showVoteSuccess(int actionType, List<String> voteIds) {
        // The chosen ids are written into the current data and given to the adapter, and then only
        // the vote part is reloaded. The loading dialog from the click stays open until the reload
        // callbacks hide it.
        if (socialVoteDetailViewData != null) {
            socialVoteDetailViewData.setMyVoteIds(voteIds);
        }
        if (socialVoteDetailAdapter != null) {
            socialVoteDetailAdapter.setSocialVoteDetailViewData(socialVoteDetailViewData);
        }
        requestOnlyVoteDetail();
    }

    @Override
    public void showVoteFail() {
        hideProgressDialog();
        // Redraws all rows from the adapter's current data after a failed vote.
        if (socialVoteDetailAdapter != null) {
            socialVoteDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before super.onDestroy, so neither outlives the activity.
        dismissAlertDialog();
        dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base setup falls inside the traced span.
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
    protected void onResume() {
        // Like onRestart, this hook brackets its super call with NBS begin and end events; onStart
        // and onStop instead report the state change before super.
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
