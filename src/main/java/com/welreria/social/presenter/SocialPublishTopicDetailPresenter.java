/*
 * Drives a topic detail screen: it loads the topic's details and its paged post list, follows or
 * unfollows a user, and reports share counts. Each method makes one repository call, binds it to
 * the view's DESTROY event and handles the result through a ResultObserver. Each method returns
 * silently when the repository or the view is missing, so onSubscribe has to come first. Because
 * onUnSubscribe can clear the view while a call is in flight, callbacks check the view again
 * before using it.
 */
package com.welreria.social.presenter;

import android.text.TextUtils;

import com.alnetor.social.biz.topic.list.SocialTopicDetailRequest;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.social.contract.SocialPublishTopicDetailContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPublishTopicDetailData;
import com.welreria.social.model.vo.SocialTopicDetailListData;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class SocialPublishTopicDetailPresenter implements SocialPublishTopicDetailContract.SocialPublishTopicDetailActivityPresenter{

    /**
     * Injected source for every network call made here.
     */
    private SocialRepository        repository;
    /**
     * Current view; null before onSubscribe and after onUnSubscribe.
     */
    private SocialPublishTopicDetailContract.SocialPublishTopicDetailView mView;

    @Inject
    public SocialPublishTopicDetailPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    @Override
    public void queryTopicDetail(SocialTopicDetailRequest request) {
        if (null == repository || mView == null) {
            return;
        }

        repository.getSocialTopicDetailData(request.getTopicId())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SocialPublishTopicDetailData>() {
                               @Override
                               public void onLoading(SocialPublishTopicDetailData data) {

                               }

                               @Override
                               public void onSuccess(SocialPublishTopicDetailData data) {
                                   if (null == mView) {
                                       return;
                                   }

                                   mView.getTopicDetailSuccess(data);
                               }

                               @Override
                               public void onFailed(SocialPublishTopicDetailData data, Throwable t) {
                                   if (null != mView) {
                                       // The failure message comes straight from the throwable and
                                       // may be null.
                                       mView.getTopicDetailFailed(t.getMessage());
                                   }
                               }
                           }
                );
    }

    @Override
    public void queryTopicDetailList(SocialTopicDetailRequest request) {
        if (null == repository || mView == null) {
            return;
        }

        repository.getSocialTopicDetailListData(request.getTopicId(), request.getPage(), request.getLimit())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SocialTopicDetailListData.Rows>>() {
                               @Override
                               public void onLoading(List<SocialTopicDetailListData.Rows> data) {

                               }

                               @Override
                               public void onSuccess(List<SocialTopicDetailListData.Rows> data) {
                                   if (null == mView) {
                                       return;
                                   }

                                   mView.getTopicDetailListSuccess(data);
                               }

                               @Override
                               public void onFailed(List<SocialTopicDetailListData.Rows> data, Throwable t) {
                                   if (null != mView) {
                                       // As with the detail query, the raw throwable message goes
                                       // to the view.
                                       mView.getTopicDetailListFailed(t.getMessage());
                                   }
                               }
                           }
                );
    }

    @Override
    public void changeUserWatchInfo(SocialFriendAttendRequest request) {
        if (null == request || mView == null || null == repository) {
            return;
        }

        Observable<Resource<SocialFriendAttendData>> observable;
        // A state equal to either of the two listed codes means the user is already followed, so
        // the cancel call is used. Any other value, including null, goes to insert.
        if(TextUtils.equals(request.getState(), "10071003") || TextUtils.equals(request.getState(), "10071001")){
            observable = repository.cancelUserWatchInfo(request);
        }else{
            observable = repository.insertUserWatchInfo(request);
        }

        observable.compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                  .subscribe(new ResultObserver<SocialFriendAttendData>() {

                      @Override
                      public void onLoading(SocialFriendAttendData socialFriendAttendData) {
                          if (null != mView) {
                              // Lets the view show progress while the follow change is in flight.
                              mView.onLoadGetFollow();
                          }
                      }

                      @Override
                      public void onSuccess(SocialFriendAttendData socialFriendAttendData) {
                          if(null != mView) {
                              mView.onGetFollowSuccess(socialFriendAttendData);
                          }
                      }

                      @Override
                      public void onFailed(SocialFriendAttendData socialFriendAttendData, Throwable t) {
                          // A BaseResponseException reaches the view with its error message, any
                          // other failure as a network error.
                          if(null != mView) {
                              mView.onGetFollowFailed(t instanceof BaseResponseException ? ((BaseResponseException) t).getErrorMessage() : "网络异常");
                          }
                      }
                  });
    }

    /**
     * 上报设置分享点数
     */
    @Override
    public void updateShareCount(int type,String uniqueId,String topicId) {
        if (null == repository || mView == null) {
            return;
        }

        repository.updateShareCount(type,uniqueId,topicId).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {

                               @Override
                               public void onLoading(String data) {}

                               @Override
                               public void onSuccess(String data) {

                               }

                               @Override
                               public void onFailed(String data, Throwable t) {

                               }
                           }
                );

    }

    @Override
    public void onSubscribe(SocialPublishTopicDetailContract.SocialPublishTopicDetailView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
