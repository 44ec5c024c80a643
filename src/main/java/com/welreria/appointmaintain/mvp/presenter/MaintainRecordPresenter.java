/*
 * Fetches a vehicle's maintenance record list for an attached view and reports the outcome back to
 * it. The view is attached by onSubscribe and cleared by onUnSubscribe, and getMaintainRecordList
 * does nothing unless both the repository and the view are present, so it only has an effect
 * between those two calls. The request is tied to the view's destroy event. A loading indicator is
 * shown on the loading callback and dismissed on success or failure before the view is told the
 * result.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.dto.MaintainRecordRequestBean;
import com.welreria.appointmaintain.bean.vo.MaintainRecordListViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainRecordContract;

import javax.inject.Inject;

public class MaintainRecordPresenter implements MaintainRecordContract.Presenter {
    private MaintainRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    private MaintainRecordContract.View mView;

    @Inject
    public MaintainRecordPresenter(MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }


    /**
     * The VIN and mileage are passed through unchanged; any paging needs a change here, since the
     * request is fixed.
     */
    @Override
    public void getMaintainRecordList(String vin, String mileage) {
        if (repository != null && mView != null) {

            MaintainRecordRequestBean bean = new MaintainRecordRequestBean();
            bean.setMileage(mileage);
            // Always asks for page "1" with a page_count of "100", so each call is one single
            // request.
            bean.setPage("1");
            bean.setPage_count("100");
            bean.setVin(vin);
            bean.setMileage(mileage);
            // bindUntilEvent ends the subscription when the view reaches DESTROY, so no callback
            // arrives after that event.
            repository.getMaintainRecord(bean)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<MaintainRecordListViewData>() {

                        @Override
                        public void onLoading(MaintainRecordListViewData data) {
                            Loading.show(mView.getAppActivity());
                        }

                        @Override
                        public void onSuccess(MaintainRecordListViewData data) {
                            Loading.dismiss(mView.getAppActivity());
                            mView.loadRecordListSucess(data);
                        }

                        @Override
                        public void onFailed(MaintainRecordListViewData data, Throwable e) {
                            Loading.dismiss(mView.getAppActivity());
                            // A BaseResponseException carries the server's own message; any other
                            // throwable falls back to the generic maintain_no_net_info string from
                            // the activity's resources.
                            if (e instanceof BaseResponseException) {
                                mView.loadRecordListFail(((BaseResponseException) e).getErrorMessage());
                            } else {
                                mView.loadRecordListFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                            }
                        }
                    });
        }
    }

    /**
     * Must run before getMaintainRecordList, which is skipped while no view is set.
     */
    @Override
    public void onSubscribe(MaintainRecordContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        if (mView != null) {
            mView = null;
        }
    }


}
