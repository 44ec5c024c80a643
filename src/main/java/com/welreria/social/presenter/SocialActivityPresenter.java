/*
 * Presenter that loads social activity lists from the repository and forwards loading, success and
 * failure results to an attached view. A view is attached with onSubscribe and cleared with
 * onUnSubscribe. Both list methods return without requesting anything while no view is attached or
 * the repository is null. Each request is composed with the view's lifecycle transformer before
 * subscribing. The two list methods differ only in which repository call they make:
 * getSocialActivityList or getSocialMyActivityList.
 */
package com.welreria.social.presenter;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialActivityContract;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.view.rapp.ui.main.fragment.activity.ISocialActivityStrategy;

import java.util.List;

import javax.inject.Inject;

/**
 * @包名 com.welreria.social.presenter
 */
public class SocialActivityPresenter implements
    SocialActivityContract.SocialActivityPresenter {

  public SocialRepository repository;

  private SocialActivityContract.SocialActivityView view;

  @Inject
  public SocialActivityPresenter(SocialRepository repository) {
    this.repository = repository;
  }

  @Override
  public void onSubscribe(SocialActivityContract.SocialActivityView view) {
    this.view = view;
  }

  @Override
  public void onUnSubscribe() {
    this.view = null;
  }

  @Override
  public void getSocialActivityList(ISocialActivityStrategy strategy) {
    // Returning here means no repository call is made, so the view gets no callback at all for
    // this request.
    if (repository == null || view == null) {
      return;
    }
    repository.getSocialActivityList(strategy)
        .compose(view.bindToRxLifecycle())
        .subscribe(new ResultObserver<List<ISocialActivityData>>() {
          @Override
          public void onLoading(List<ISocialActivityData> param) {
            view.onLoading(param);
          }

          @Override
          public void onSuccess(List<ISocialActivityData> param) {
            view.onSuccess(param);
          }

          @Override
          public void onFailed(List<ISocialActivityData> param, Throwable e) {
            // Only the throwable's message string reaches the view, together with whatever list
            // the observer passes along with the failure.
            view.onFailed(param, e.getMessage());
          }
        });
  }

  @Override
  public void getSocialMyActivityList(ISocialActivityStrategy strategy) {
    if (repository == null || view == null) {
      return;
    }
    repository.getSocialMyActivityList(strategy)
        .compose(view.bindToRxLifecycle())
        .subscribe(new ResultObserver<List<ISocialActivityData>>() {
          @Override
          public void onLoading(List<ISocialActivityData> param) {
            view.onLoading(param);
          }

          @Override
          public void onSuccess(List<ISocialActivityData> param) {
            view.onSuccess(param);
          }

          @Override
          public void onFailed(List<ISocialActivityData> param, Throwable e) {
            view.onFailed(param, e.getMessage());
          }
        });
  }
}
