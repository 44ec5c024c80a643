/*
 * Loads an evaluation detail for a caller-supplied parameter and pushes the outcome to an attached
 * view. A view must be attached through onSubscribe before getEvaluationDetail does anything, and
 * onUnSubscribe detaches it again. While no view is attached, the request is skipped entirely. The
 * request stream is composed with the view's DESTROY binding, and a loading indicator is shown and
 * then dismissed around the result.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.dto.EvaluteLabelRequestBean;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainEvaluationDetailContract;

import javax.inject.Inject;

public class MaintainEvaluteDetailPresenter implements MaintainEvaluationDetailContract.Presenter {

    private MaintainRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Attached view, set by onSubscribe and cleared by onUnSubscribe; each of the three result
     * callbacks reads it again when it fires.
     */
    private MaintainEvaluationDetailContract.View mView;

    @Inject
    public MaintainEvaluteDetailPresenter(MaintainRepository maintainRepository, SharePreferenceHelper sharePreferenceHelper){
        this.repository = maintainRepository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * Only the first request field comes from the caller; the second is always the literal "0".
     */
    @Override
    public void getEvaluationDetail(String params) {
        if (repository != null && mView != null) {
            EvaluteLabelRequestBean requestBean = new EvaluteLabelRequestBean(params, "0");
            repository.getEvaluationDetail(requestBean)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<MaintianEvaluteDetailViewData>() {
                        @Override
                        public void onLoading(MaintianEvaluteDetailViewData detailData) {
                            // The indicator shown here is dismissed in both onSuccess and
                            // onFailed, so either terminal callback hides it.
                            Loading.show(mView.getAppActivity());
                        }

                        @Override
                        public void onSuccess(MaintianEvaluteDetailViewData detailData) {
                            Loading.dismiss(mView.getAppActivity());
                            mView.loadEvaluationDetailSucess(detailData);
                        }

                        @Override
                        public void onFailed(MaintianEvaluteDetailViewData detailData, Throwable throwable) {
                            Loading.dismiss(mView.getAppActivity());
                            // A BaseResponseException passes its own error message to the view;
                            // any other throwable is reported with the maintain_no_net_info string
                            // resource instead.
                            if (throwable instanceof BaseResponseException) {
                                mView.loadEvaluationDetailFail(((BaseResponseException) throwable).getErrorMessage());
                            } else {
                                mView.loadEvaluationDetailFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                            }
                        }
                    });
        }
    }

    @Override
    public void onSubscribe(MaintainEvaluationDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
