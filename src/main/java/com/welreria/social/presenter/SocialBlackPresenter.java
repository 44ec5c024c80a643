/*
 * Loads and edits the user's blacklist through SocialRepository and drives the list screen's
 * states. The view is attached through onSubscribe and dropped by onUnSubscribe. Requests are
 * skipped while either the view or the repository is missing, and each stream is bound to end at
 * the view's DESTROY event. A successful removal also persists the list the repository returns
 * through SocialBlacklistUtils.
 */
package com.welreria.social.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialBlacklistContract;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.util.SocialBlacklistUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 黑名单MVP presenter
 */
public class SocialBlackPresenter implements SocialBlacklistContract.ISocialBlackPresenter {

  private SocialBlacklistContract.ISocialBlacklistView mView;
  public SocialRepository mRepository;

  @Inject
  public SocialBlackPresenter(SocialRepository repository) {
    mRepository = repository;
  }

  /**
   * 获取黑名单列表
   */
  @Override
  public void getBlacklists(int type) {
    if (mRepository == null || mView == null) {
      return;
    }
    mRepository.getBlacklists(type)
        .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
        .subscribe(new ResultObserver<List<SocialBlacklistData>>() {
          @Override
          public void onLoading(List<SocialBlacklistData> param) {
          }

          @Override
          public void onSuccess(List<SocialBlacklistData> param) {
            if (mView != null) {
              // Only a successful load sets this flag on the shared SocialBlacklistUtils instance,
              // and it does so before any view callback.
              SocialBlacklistUtils.getInstance().setPost(true);
              mView.onBlacklistsSuccessInSocial(param);
              // onBlacklistsSuccessInSocial gets every result, even a null or empty one.
              // onBlacklistsSuccess is called only when the list has at least one entry. Null and
              // empty both show the empty state.
              if (param == null || param.size() == 0) {
                mView.showEmpty();
              } else {
                mView.showContent();
                mView.onBlacklistsSuccess(param);
              }
            }
          }

          @Override
          public void onFailed(List<SocialBlacklistData> param, Throwable e) {
            if (mView != null) {
              // On failure the view still receives the observer's list through the same callback a
              // success uses, then the retry state.
              mView.onBlacklistsSuccessInSocial(param);
              mView.showRetry();;
            }
          }
        });
  }

  /**
   * 删除黑名单
   */
  @Override
  public void removeBlacklist(long id) {
    if (mRepository == null || mView == null) {
      return;
    }
    mRepository.removeBlackList(String.valueOf(id))
        .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
        .subscribe(new ResultObserver<List<SocialBlacklistData>>() {
          @Override
          public void onLoading(List<SocialBlacklistData> data) {
            if (mView != null) {
              mView.onRemoveStart();
            }
          }

          @Override
          public void onSuccess(List<SocialBlacklistData> data) {
            if (mView != null) {
              // The view removes the entry by the id given to this call, not from the returned
              // list. onRemoveEnd follows on both success and failure.
              mView.onRemoveSuccess(id);
              mView.onRemoveEnd();
            }
            // Runs even after the view is detached, storing whatever list the removal returned.
            SocialBlacklistUtils.getInstance().saveBlacklistsToSp(data);
          }

          @Override
          public void onFailed(List<SocialBlacklistData> data, Throwable e) {
            if (mView != null) {
              mView.onRemoveEnd();
            }
          }
        });
  }

  @Override
  public void onSubscribe(SocialBlacklistContract.ISocialBlacklistView v) {
    mView = v;
  }

  @Override
  public void onUnSubscribe() {
    mView = null;
  }
}
