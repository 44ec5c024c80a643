/*
 * Loads RValueData and RTaskListData from the repository and forwards them to the attached view.
 * Both methods follow one pattern: show loading while in progress, then showContent, then either
 * deliver the data or call onGetFailed when the data is null or its list is empty. Both failures
 * share a single view callback, so the view cannot tell which request failed.
 */
package com.welreria.mine.mvp;

import com.blankj.utilcode.util.CollectionUtils;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.mine.bean.vo.RTaskListData;
import com.welreria.mine.bean.vo.RValueData;
import com.welreria.mine.model.MineRepository;

import javax.inject.Inject;

/**
 *
 * R-value值和vip等级
 */
public class RVipLevelPresenter implements RVipLevelContract.IRVipLevelPresenter {

        /**
         * Attached by onSubscribe and cleared by onUnSubscribe; each callback checks it, so
         * results that arrive after detach are dropped.
         */
        private RVipLevelContract.IRVipLevelView view;
        private MineRepository repository;

        @Inject
        public RVipLevelPresenter(MineRepository repository) {
            this.repository = repository;
        }

        @Override
        public void onSubscribe(RVipLevelContract.IRVipLevelView iView) {
            this.view = iView;
        }

        @Override
        public void onUnSubscribe() {
            this.view = null;
        }


    @Override
    public void getRValue() {
        // Subscribed without a lifecycle binding; only the view null checks guard the callbacks.
        repository.getRValue().subscribe(new ResultObserver<RValueData>(){

            @Override
            public void onLoading(RValueData data) {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(RValueData data) {
                if (view != null) {
                    // showContent is called before the data check, so an empty result still
                    // switches to the content state alongside the failure callback.
                    view.showContent();
                    // A null body or an empty grade list is treated as failure: for example, a
                    // response whose gradeList is [] calls onGetFailed rather than onGetRValue.
                    if (data != null && CollectionUtils.isNotEmpty(data.getGradeList())) {
                        view.onGetRValue(data);
                    } else {
                        view.onGetFailed();
                    }
                }
            }

            @Override
            public void onFailed(RValueData data, Throwable e) {
                if (view != null) {
                    view.onGetFailed();
                }
            }
        });
    }

    @Override
    public void getRTaskList() {
            repository.getRTaskList().subscribe(new ResultObserver<RTaskListData>(){

                @Override
                public void onLoading(RTaskListData data) {
                    if (view != null) {
                        view.showLoading();
                    }
                }

                @Override
                public void onSuccess(RTaskListData data) {
                    if (view != null) {
                        view.showContent();
                        // The same rule applies to tasks: the data must be non-null with a
                        // non-empty task list to reach onGetRTaskList.
                        if (data != null && CollectionUtils.isNotEmpty(data.getTaskList())) {
                            view.onGetRTaskList(data);
                        } else {
                            view.onGetFailed();
                        }
                    }
                }

                @Override
                public void onFailed(RTaskListData data, Throwable e) {
                    if (view != null) {
                        view.onGetFailed();
                    }
                }
            });
    }
}
