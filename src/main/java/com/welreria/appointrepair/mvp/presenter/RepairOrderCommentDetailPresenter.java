/*
 * Loads the evaluation detail of a repair order and shows it in the comment view, which
 * onSubscribe attaches and onUnSubscribe clears. fetchOrderCommentDetail turns the activity tag
 * into a "1" or "0" flag, shows loading, runs the repository call on the io scheduler and delivers
 * the result on the main thread. The stream is tied to the view's DESTROY event. Because mView is
 * dereferenced at once, onSubscribe must be called before any fetch.
 */
package com.welreria.appointrepair.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointrepair.model.RepairRepository;
import com.welreria.appointrepair.mvp.contract.RepairOrderCommentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RepairOrderCommentDetailPresenter implements RepairOrderCommentContract.Presenter {

    private RepairOrderCommentContract.View mView;

    private RepairRepository mRepository;

    @Inject
    public RepairOrderCommentDetailPresenter(RepairRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        mRepository = repository;
    }

    @Override
    public void fetchOrderCommentDetail(String orderNo, String activityTag) {
        mView.showLoading();
        String notLastPageFlag;
        if ("type_appointmentrepairmainactivity".equals(activityTag)) {
            notLastPageFlag = "1";
        } else {
            notLastPageFlag = "0";
        }
        mRepository.fetchOrderCommentDetail(orderNo, notLastPageFlag).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<MaintianEvaluteDetailViewData>() {
                    @Override
                    public void onSuccess(MaintianEvaluteDetailViewData orderCommentDetailResponseBean) {
                        // A successful call with a null body shows nothing. The view then gets no
                        // detail and no error from this presenter.
                        if(orderCommentDetailResponseBean != null){
                            mView.showOrderCommentDetailView(orderCommentDetailResponseBean);
                        }
                    }

                    @Override
                    public void onFailed(MaintianEvaluteDetailViewData orderCommentDetailResponseBean, Throwable t) {
                        // The view receives only the Throwable's message, which may be null.
                        mView.showError(t.getMessage());
                    }

                    @Override
                    public void onLoading(MaintianEvaluteDetailViewData orderCommentDetailResponseBean) {

                    }
                });
    }

    @Override
    public void onSubscribe(RepairOrderCommentContract.View view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        if (mView != null) {
            mView = null;
        }
    }
}
