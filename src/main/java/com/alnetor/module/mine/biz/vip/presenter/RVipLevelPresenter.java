/*
 * Loads the value grades and the task list from the repository and hands them to the subscribed
 * view, remembering the current grade of the last successful grade load for getCurGrade. Its
 * requests get no lifecycle binding, so every callback checks the view field and drops the result
 * once onUnSubscribe has cleared it. A null or empty result is reported through onGetFailed, the
 * same way as a failed request.
 */
package com.alnetor.module.mine.biz.vip.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.alnetor.module.mine.biz.vip.contract.RVipLevelContract;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;
import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;
import com.alnetor.module.mine.biz.vip.model.data.vo.RTaskListData;
import com.alnetor.module.mine.biz.vip.model.data.vo.RValueData;
import com.alnetor.platform.basic.model.remote.ResultObserver;

import javax.inject.Inject;

public class RVipLevelPresenter extends RVipLevelContract.IRVipLevelPresenter {
    private CommunityRepository repository;
    private RVipLevelContract.IRVipLevelView view;

    /**
     * Current grade from the last successful getRValue; null until then, and left unchanged when a
     * later load fails or comes back empty.
     */
    private RValueResponse.RValueGrade curGrade;

    @Inject
    public RVipLevelPresenter(CommunityRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(RVipLevelContract.IRVipLevelView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    @Override
    public void getRValue() {
        // No lifecycle binding is applied, so callbacks can arrive after onUnSubscribe and must
        // check view.
        repository.getRValue().subscribe(new ResultObserver<RValueData>() {
            @Override
            public void onLoading(RValueData nullData) {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(RValueData nullData) {

                if (view != null) {
                    view.showContent();

                    // A success with a null result or an empty grade list counts as a failure,
                    // after showContent has already run.
                    if (nullData != null && CollectionUtils.isNotEmpty(nullData.getGradeList())) {
                        view.onGetRValue(nullData);
                        // Set only while a view is subscribed, so a result that arrives after
                        // onUnSubscribe leaves curGrade as it was.
                        curGrade = nullData.getCurrentRValueGrade();
                    } else {
                        view.onGetFailed();
                    }

                }
            }

            @Override
            public void onFailed(RValueData NullData, Throwable e) {
                if (view != null) {
                    view.onGetFailed();
                }
            }
        });
    }

    @Override
    public void getRTaskList() {
        repository.getRTaskList().subscribe(new ResultObserver<RTaskListData>() {
            @Override
            public void onLoading(RTaskListData nullData) {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(RTaskListData nullData) {
                if (view != null) {
                    view.showContent();

                    if (nullData == null || CollectionUtils.isEmpty(nullData.getTaskList())) {
                        view.onGetFailed();
                    } else {
                        view.onGetRTaskList(nullData);

                    }

                }
            }

            @Override
            public void onFailed(RTaskListData NullData, Throwable e) {
                if (view != null) {
                    view.onGetFailed();

                }
            }
        });
    }

    @Override
    public RValueResponse.RValueGrade getCurGrade() {
        return curGrade;
    }
}
