/*
 * Loads activities by topic, upcoming activities, or all topics from the repository and reports
 * each result to an attached view. Each request returns early unless a repository and a view are
 * set. Each also ties its stream to the view through bindToRxLifecycle. No list state is kept
 * here; results go straight to the view.
 */
package com.welreria.social.presenter;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialActivityListContract;
import com.welreria.social.model.dto.SocialActivityByTopicRequest;
import com.welreria.social.model.dto.SocialActivityUpcomingRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.ActivityTopicData;
import com.welreria.social.model.vo.SocialActivityData;

import java.util.List;

import javax.inject.Inject;

public class SocialActivityListPresenter implements SocialActivityListContract.ISocialActivityListPresenter {

  public SocialRepository mRepository;
  private SocialActivityListContract.ISocialActivityListView mView;

  @Inject
  public SocialActivityListPresenter(SocialRepository mRepository) {
    this.mRepository = mRepository;
  }

  @Override
  public void getActivityByTopic(SocialActivityByTopicRequest request) {
    if (mRepository == null) return;
    if (mView == null) return;
    mRepository.getActivityByTopic(request)
      .compose(mView.bindToRxLifecycle())
      .subscribe(new ResultObserver<List<SocialActivityData>>() {
        @Override
        public void onLoading(List<SocialActivityData> resource) {

        }

        @Override
        public void onSuccess(List<SocialActivityData> data) {
          mView.onActivityByTopicSuccess(data);
        }

        @Override
        public void onFailed(List<SocialActivityData> data, Throwable e) {
          mView.onActivityByTopicFail();
        }
      });
  }

  @Override
  public void getUpcomingActivityList(SocialActivityUpcomingRequest request) {
    if (mRepository == null) return;
    if (mView == null) return;
    mRepository.getUpcomingActivityList(request)
      .compose(mView.bindToRxLifecycle())
      .subscribe(new ResultObserver<List<SocialActivityData>>() {
        @Override
        public void onLoading(List<SocialActivityData> resource) {
        }

        @Override
        public void onSuccess(List<SocialActivityData> data) {
          mView.onActivityByTopicSuccess(data);
        }

        @Override
        public void onFailed(List<SocialActivityData> data, Throwable e) {
          mView.onActivityByTopicFail();
        }
      });
  }

  @Override
  public void getAllTopics() {
    if (mRepository == null) return;
    if (mView == null) return;
    mRepository.getAllActivityTopics()
      .compose(mView.bindToRxLifecycle())
      .subscribe(new ResultObserver<List<ActivityTopicData>>() {
        @Override
        public void onLoading(List<ActivityTopicData> resource) {

        }

        @Override
        public void onSuccess(List<ActivityTopicData> data) {
          mView.onAllTopicsSuccess(data);
        }

        // A failure is reported as a success with null, so onAllTopicsSuccess must handle a null
        // list.
        @Override
        public void onFailed(List<ActivityTopicData> data, Throwable e) {
          mView.onAllTopicsSuccess(null);
        }
      });
  }

  @Override
  public void onSubscribe(SocialActivityListContract.ISocialActivityListView view) {
    mView = view;
  }

  @Override
  public void onUnSubscribe() {
    mView = null;
  }
}
