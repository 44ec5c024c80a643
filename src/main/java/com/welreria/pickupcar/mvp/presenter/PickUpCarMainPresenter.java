/*
 * Loads the maintenance order list through the repository and passes it, or an error message, to
 * the attached view, with a loading indicator shown during the request. onSubscribe sets the view
 * and onUnSubscribe clears it. Unlike the praise presenters, getMaintainOrderList checks for a
 * missing view or repository before starting, and failures go to a dedicated view method rather
 * than a toast.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarMainContract;

import java.util.List;

import javax.inject.Inject;

public class PickUpCarMainPresenter implements PickUpCarMainContract.Presenter {
    private PickUpCarRepository repository;

    private SharePreferenceHelper sharePreferenceHelper;

    private PickUpCarMainContract.View mView;

    @Inject
    public PickUpCarMainPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void getMaintainOrderList() {
        // Returns silently when no view is attached or no repository is present, so a call before
        // onSubscribe or after onUnSubscribe starts no request.
        if (repository == null || mView == null) return;

        // The request ends at the view's DESTROY event through bindUntilEvent. The callbacks still
        // read the mView field at the moment they fire.
        repository.getMaintainOrderList().compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<List<MaintenanceOrderViewData>>() {
            @Override
            public void onLoading(List<MaintenanceOrderViewData> maintenanceOrderViewData) {
                Loading.show(mView.getAppActivity());
            }

            @Override
            public void onSuccess(List<MaintenanceOrderViewData> maintenanceOrderViewData) {
                Loading.dismiss(mView.getAppActivity());
                // The list goes to the view as received, with no null or empty check here.
                mView.loadMaintainOrderList(maintenanceOrderViewData);
            }

            @Override
            public void onFailed(List<MaintenanceOrderViewData> maintenanceOrderViewData, Throwable e) {
                Loading.dismiss(mView.getAppActivity());
                // A BaseResponseException supplies the server's message. Any other throwable is
                // reported with the pickupcar_no_net_info string resource.
                if (e instanceof BaseResponseException) {
                    mView.showMaintainOrderListError(((BaseResponseException) e).getErrorMessage());
                } else {
                    mView.showMaintainOrderListError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                }
            }
        });
    }

    @Override
    public void onSubscribe(PickUpCarMainContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
