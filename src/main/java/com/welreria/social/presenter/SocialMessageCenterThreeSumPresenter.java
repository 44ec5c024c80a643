/*
 * Runs the message center's three paged lists and their "mark message" updates, and opens the
 * right detail screen for a tapped entry. messageCenterThreeSumList and updateMessageStatus take a
 * type of "1", "2" or "3" and send it to the praise, alert-me or comment variant. The variant
 * builds a request, calls the repository and turns the ResultObserver callbacks into view calls.
 * The view must be attached through onSubscribe before any request; each callback re-checks it
 * because onUnSubscribe may clear it while a request is in flight. The isFirst flag is shared by
 * all three list loads and decides the page-level loading, empty and content states.
 */
package com.welreria.social.presenter;

import android.content.Intent;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialMessageCenterThreeSumContract;
import com.welreria.social.model.dto.SocialMessageCenterRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialMessageCenterThreeSumData;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;

import java.util.List;

import javax.inject.Inject;

public class SocialMessageCenterThreeSumPresenter implements SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumPresenter {

    /**
     * Set by onSubscribe and set to null by onUnSubscribe. Each request method returns early while
     * it is null, and each callback checks it again because a response can arrive after the view
     * has gone.
     */
    private SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumView mView;

    /**
     * Injected through the constructor and never reassigned. Request methods still return early if
     * it is null.
     */
    private SocialRepository mRepository;

    @Inject
    public SocialMessageCenterThreeSumPresenter(SocialRepository repository) {
        mRepository=repository;
    }

    @Override
    public void onSubscribe(SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumView view) {
        mView=view;
    }

    @Override
    public void onUnSubscribe() {
        mView=null;
    }
    /**
     * True until the first successful list response of any type. It gates showLoading, showEmpty
     * and showContent so that later page loads only append data through
     * onMessageCenterThreeSumSuccess. A failure leaves it true.
     */
    private boolean isFirst=true;

    @Override
    public void messageCenterThreeSumList(String type, int mPage, int mPageSize) {
        // The page and page size go into the request unchanged. The brand code is fixed, as in all
        // three status updates.
        SocialMessageCenterRequest mReq=new SocialMessageCenterRequest();
        mReq.setBrandCode("4");
        mReq.setLimit(mPageSize);
        mReq.setPage(mPage);
        // Any type other than "1", "2" or "3" builds the request but sends nothing, and the view
        // gets no callback.
        if("1".equals(type)){
            getPraise(mReq);
        }else if("2".equals(type)){
            getAlertMe(mReq);
        }else if("3".equals(type)){
            getComments(mReq);
        }
    }

    /**
     * Uses the same type codes as messageCenterThreeSumList. The position is not sent to the
     * server; it is only passed back to the view in the success or failure callback so the caller
     * can find the row.
     */
    @Override
    public void updateMessageStatus(String type, String msgId,int position) {
        if("1".equals(type)){
            // The fixed brand code is passed as the first argument of updatePraiseMessageStatus,
            // whose parameter is named type.
            updatePraiseMessageStatus("4",msgId,position);
        }else if("2".equals(type)){
            updateAlertMeMessageStatus("4",msgId,position);
        }else if("3".equals(type)){
            updateCommentsMessageStatus("4",msgId,position);
        }
    }

    /**
     * Loads one page of comment messages. getAlertMe and getPraise follow the same callback flow
     * and differ only in the repository method they call.
     */
    public void getComments(SocialMessageCenterRequest request){
        if(mRepository == null || mView == null){
            return ;
        }
        // The stream is composed with the view's transformer for the DESTROY event. This is why
        // mView must be non-null before this line.
        mRepository.getSocialComment(request)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialMessageCenterThreeSumData>>() {
                    @Override
                    public void onLoading(List<SocialMessageCenterThreeSumData> responseBo) {
                        // The full-screen loader appears only for page 1 before any list has
                        // succeeded. For example, after a failed first load, a retry of page 1
                        // still shows it, but page 2 never does.
                        if (mView != null && request.getPage() == 1 && isFirst) {
                            mView.showLoading();
                        }
                    }
                    @Override
                    public void onSuccess(List<SocialMessageCenterThreeSumData> responseBo) {
                        if (mView != null) {
                            // Only the first successful response picks the page state: a null or
                            // empty list shows the empty view, anything else shows content. After
                            // that, an empty later page changes nothing on screen.
                            if (isFirst && (responseBo == null || responseBo.size() == 0)) {
                                mView.showEmpty();
                            } else if (isFirst) {
                                mView.showContent();
                            }
                            // The list is forwarded on every success, including null or empty
                            // ones, before isFirst is cleared. The view therefore gets the first
                            // result after its state is already set.
                            mView.onMessageCenterThreeSumSuccess(responseBo);
                            isFirst = false;
                        }
                    }
                    @Override
                    public void onFailed(List<SocialMessageCenterThreeSumData> responseBo, Throwable t) {
                        if (mView != null) {
                            // Retry is shown on any failure, whatever the page. The message comes
                            // from the throwable and is passed to the view.
                            mView.showRetry();
                            mView.onMessageCenterThreeSumFail(t.getMessage());
                        }
                    }
                });
    }
    /**
     * Marks one comment message, identified by msgId, with the fixed brand code. The type argument
     * is not read here.
     */
    public void updateCommentsMessageStatus(String type, String msgId,int position){
        SocialMessageCenterRequest request=new SocialMessageCenterRequest();
        request.setBrandCode("4");
        request.setMsgId(msgId);
        // The request object is built before this guard, so an early return only discards it.
        if(mRepository == null || mView == null){
            return ;
        }
        mRepository.updateCommentMessageStatus(request)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String responseBo) {
                    }
                    @Override
                    public void onSuccess(String filePath) {
                        if (mView != null) {
                            mView.onupdateMessageStatusSuccess(position);
                        }
                    }
                    @Override
                    public void onFailed(String responseBo, Throwable t) {
                        if (mView != null) {
                            mView.onupdateMessageStatusFail(t.getMessage(),position);
                        }
                    }
                });
    }

    /**
     * Same flow as getComments, including the shared isFirst flag, but reads the alert-me list
     * from the repository.
     */
    public void getAlertMe(SocialMessageCenterRequest request){
        if(mRepository == null || mView == null){
            return ;
        }
        mRepository.getSocialAlertMe(request)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialMessageCenterThreeSumData>>() {
                    @Override
                    public void onLoading(List<SocialMessageCenterThreeSumData> responseBo) {
                        if (mView != null && request.getPage() == 1 && isFirst) {
                            mView.showLoading();
                        }
                    }
                    @Override
                    public void onSuccess(List<SocialMessageCenterThreeSumData> responseBo) {
                        if (mView != null) {
                            if (isFirst && (responseBo == null || responseBo.size() == 0)) {
                                mView.showEmpty();
                            } else if (isFirst) {
                                mView.showContent();
                            }
                            mView.onMessageCenterThreeSumSuccess(responseBo);
                            isFirst = false;
                        }
                    }
                    @Override
                    public void onFailed(List<SocialMessageCenterThreeSumData> responseBo, Throwable t) {
                        if (mView != null) {
                            mView.showRetry();
                            mView.onMessageCenterThreeSumFail(t.getMessage());
                        }
                    }
                });
    }
    /**
     * Same as updateCommentsMessageStatus, but calls the repository's alert-me status update.
     */
    public void updateAlertMeMessageStatus(String type, String msgId,int position){
        SocialMessageCenterRequest request=new SocialMessageCenterRequest();
        request.setBrandCode("4");
        request.setMsgId(msgId);
        if(mRepository == null || mView == null){
            return ;
        }
        mRepository.updateAlertMeMessageStatus(request)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String responseBo) {
                    }
                    @Override
                    public void onSuccess(String filePath) {
                        if (mView != null) {
                            mView.onupdateMessageStatusSuccess(position);
                        }
                    }
                    @Override
                    public void onFailed(String responseBo, Throwable t) {
                        if (mView != null) {
                            mView.onupdateMessageStatusFail(t.getMessage(),position);
                        }
                    }
                });
    }


    /**
     * Same flow as getComments, but reads the praise list. Because isFirst is shared, a praise
     * load that follows a successful load of another type will not show the loader or the empty
     * state.
     */
    public void getPraise(SocialMessageCenterRequest request){
        if(mRepository == null || mView == null){
            return ;
        }
        mRepository.getSocialPraise(request)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialMessageCenterThreeSumData>>() {
                    @Override
                    public void onLoading(List<SocialMessageCenterThreeSumData> responseBo) {
                        if (mView != null && request.getPage() == 1 && isFirst) {
                            mView.showLoading();
                        }
                    }
                    @Override
                    public void onSuccess(List<SocialMessageCenterThreeSumData> responseBo) {
                        if (mView != null) {
                            if (isFirst && (responseBo == null || responseBo.size() == 0)) {
                                mView.showEmpty();
                            } else if (isFirst) {
                                mView.showContent();
                            }
                            mView.onMessageCenterThreeSumSuccess(responseBo);
                            isFirst = false;
                        }
                    }
                    @Override
                    public void onFailed(List<SocialMessageCenterThreeSumData> responseBo, Throwable t) {
                        if (mView != null) {
                            mView.showRetry();
                            mView.onMessageCenterThreeSumFail(t.getMessage());
                        }
                    }
                });
    }
    /**
     * Unlike the other two status updates, no request object is built; type and msgId go straight
     * to the repository. The callbacks report the same position back to the view.
     */
    public void updatePraiseMessageStatus(String type, String msgId,int position){
        if(mRepository == null || mView == null){
            return ;
        }
        mRepository.updatePraiseMessageStatus(type,msgId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String responseBo) {
                    }
                    @Override
                    public void onSuccess(String filePath) {
                        if (mView != null) {
                            mView.onupdateMessageStatusSuccess(position);
                        }
                    }
                    @Override
                    public void onFailed(String responseBo, Throwable t) {
                        if (mView != null) {
                            mView.onupdateMessageStatusFail(t.getMessage(),position);
                        }
                    }
                });
    }


    /**
     * Chooses between the reply detail screen and the business detail screen. For type "2", only
     * level2 is checked; for every other type, only level is checked. For example, type "2" with
     * level 2 and level2 1 skips both reply branches and goes to the business detail screen.
     */
    @Override
    public void jump(String type, SocialMessageCenterThreeSumData socialMessageCenterThreeSumData) {
        int level = socialMessageCenterThreeSumData.getLevel();
        int level2 = socialMessageCenterThreeSumData.getLevel2();
        if("2".equals(type) && level2 == 2){
            //回复二级评论
            jumpLevel(socialMessageCenterThreeSumData);
        }else if(level == 2 && !"2".equals(type)){
            //回复一级评论
            jumpLevel(socialMessageCenterThreeSumData);
        }else{
            //跳贴子详情信息流详情
            String businessId = socialMessageCenterThreeSumData.getBusinessId();
            // If businessType matches none of the three codes below, no navigation happens.
            String businessType = socialMessageCenterThreeSumData.getBusinessType();
            String activityPublisherId = socialMessageCenterThreeSumData.getActivityPublisherId();
            //帖子
            if ("1007".equals(businessType)) {
                // All three navigations pass "2" as their last argument, the same value jumpLevel
                // puts in messageSkipDetailType.
                SocialMainRouterNavigator.navToFriendDetail(businessId, businessType,"2");
            //资讯
            } else if ("1004".equals(businessType)) {
                SocialMainRouterNavigator.navToInformationDetail(businessId,"2");
            //活动
            }else if ("1003".equals(businessType)) {
                SocialMainRouterNavigator.navToActivityCommentListActivity(businessId, activityPublisherId, null,"2");
            }
        }
    }

    /**
     * Needs an attached view with a non-null activity, since mView is used without a null check.
     */
    private void jumpLevel(SocialMessageCenterThreeSumData socialMessageCenterThreeSumData){
        final String businessId = socialMessageCenterThreeSumData.getBusinessId();
        final String businessType = socialMessageCenterThreeSumData.getBusinessType();
        final String commentToId = socialMessageCenterThreeSumData.getCommentToId();

        Intent replyDetailIntent = new Intent(mView.getAppActivity(), SocialReplyDetailActivity.class);
        // businessType must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException for null or non-numeric text.
        replyDetailIntent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, Integer.valueOf(businessType));
        replyDetailIntent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, commentToId);
        replyDetailIntent.putExtra("messageSkipDetailType","2");
        replyDetailIntent.putExtra("id",businessId);
        // The activity is started from the view's own activity context, so no new-task flag is
        // needed.
        mView.getAppActivity().startActivity(replyDetailIntent);
    }
}
