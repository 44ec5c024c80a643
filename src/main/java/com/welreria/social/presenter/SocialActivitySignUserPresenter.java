/*
 * Presenter that requests the users signed up for a social activity and reports the result to an
 * attached view. onSubscribe stores the view and onUnSubscribe clears it. getActivitySignUserList
 * does nothing unless both the view and the repository are set; it then subscribes to the
 * repository stream through the view's lifecycle transformer.
 */
package com.welreria.social.presenter;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialActivitySignUserContract;
import com.welreria.social.model.dto.SocialActivitySignUserRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialActivitySignUserViewData;

import java.util.List;

import javax.inject.Inject;

/**
 * @包名 com.welreria.social.presenter
 */
public class SocialActivitySignUserPresenter implements
    SocialActivitySignUserContract.SocialActivitySignUserPresenter {

  private SocialRepository repository;

  private SocialActivitySignUserContract.SocialActivitySignUserView view;

  @Inject
  public SocialActivitySignUserPresenter(SocialRepository repository) {
    this.repository = repository;
  }

  @Override
  public void onSubscribe(SocialActivitySignUserContract.SocialActivitySignUserView view) {
    this.view = view;
  }

  @Override
  public void onUnSubscribe() {
    this.view = null;
  }

  @Override
  public void getActivitySignUserList(SocialActivitySignUserRequest request) {
    if (repository == null || view == null) {
      return;
    }
    repository.getActivitySignUserList(request)
        .compose(view.bindToRxLifecycle())
        .subscribe(new ResultObserver<List<SocialActivitySignUserViewData>>() {
          @Override
          public void onLoading(List<SocialActivitySignUserViewData> data) {
            // Loading data is dropped here, so the view hears only of success or failure.
            if (view != null) {

            }
          }

          @Override
          public void onSuccess(List<SocialActivitySignUserViewData> data) {
            // Each callback rechecks view because onUnSubscribe may have cleared it after the
            // request started.
            if (view != null) {
              view.getActivitySignUserListSuccess(data);
            }
          }

          @Override
          public void onFailed(List<SocialActivitySignUserViewData> data, Throwable e) {
            if (view != null) {
              // The failure reaches the view without the error or any data.
              view.getActivitySignUserListFailed();
            }
          }
        });
  }
}
