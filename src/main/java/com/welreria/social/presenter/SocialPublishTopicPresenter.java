/*
 * Pages through the topic list for the topic picker. It keeps every loaded row in mTopicListData
 * so it can tell first load, refresh, empty and error states apart. queryTopicList starts each
 * request. onLoading creates the list lazily and shows a spinner when nothing is loaded yet.
 * onSuccess merges the page and picks the list or empty view, and onFailed says whether anything
 * is already shown.
 */
package com.welreria.social.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialPublishTopicContract;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialTopicViewData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SocialPublishTopicPresenter implements SocialPublishTopicContract.SocialPublishTopicActivityPresenter {

    private SocialRepository        repository;
    private SocialPublishTopicContract.SocialPublishTopicView  mView;

    /**
     * Rows accumulated across pages. It stays null until the first request's onLoading runs and is
     * cleared when page 1 succeeds. onSuccess relies on onLoading having created it.
     */
    private List<SocialTopicViewData>     mTopicListData;

    @Inject
    public SocialPublishTopicPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    @Override
    public void queryTopicList(final int page) {
        if (null == repository || mView == null) {
            return;
        }

        repository.getSocialTopicListData(page)
                  .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                  .subscribe(new ResultObserver<List<SocialTopicViewData>>() {
                                 @Override
                                 public void onLoading(List<SocialTopicViewData> data) {
                                     // A null list means no request has started yet, so this is
                                     // the first load and the spinner is shown.
                                     if (null == mTopicListData) {
                                        mTopicListData = new ArrayList<>();
                                        //如果是首次加载
                                        if (null != mView) {
                                            mView.showLoading();
                                        }
                                     } else {
                                            if (mTopicListData.size() == 0) { //例如刷新，历史页内容清空后，需要展示加载圈
                                                if (null != mView) {
                                                    mView.showLoading();
                                                }
                                            }
                                     }
                                 }

                                 @Override
                                 public void onSuccess(List<SocialTopicViewData> data) {
                                     if (page == 1)
                                         mTopicListData.clear();
                                     // True when this page is the first content: always for page 1
                                     // after the clear, and for a later page only if nothing had
                                     // been loaded.
                                     boolean isFirst = mTopicListData.size() == 0;

                                     //表示没有更多数据可加载了
                                     boolean isShowFooter = (data == null || data.size() < 20);

                                     if (null != data) {
                                         mTopicListData.addAll(data);
                                     }

                                     if (null != mView) {
                                         // Checks the accumulated total, not the new page, so an
                                         // empty later page still shows the existing list.
                                         if (mTopicListData.size() == 0) {
                                             mView.showTopicEmptyList();
                                         } else {
                                             // Passes only the newly loaded page along with the
                                             // first-load and footer flags; the view adds it to
                                             // what it already shows.
                                             mView.showTopicList(data, isFirst, isShowFooter);
                                         }
                                     }
                                 }

                                 @Override
                                 public void onFailed(List<SocialTopicViewData> data, Throwable t) {
                                     if (null != mView) {
                                         // The second argument is true when nothing has loaded, so
                                         // the view can choose a full-screen error over an inline
                                         // one.
                                         mView.showTopicListError(t, mTopicListData == null || mTopicListData.size() == 0);
                                     }
                                 }
                             }
                  );
    }

    @Override
    public void onSubscribe(SocialPublishTopicContract.SocialPublishTopicView view) {
        // Must come before queryTopicList, which returns early without a view.
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
