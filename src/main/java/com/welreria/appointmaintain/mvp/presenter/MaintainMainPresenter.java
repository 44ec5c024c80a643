/*
 * Serves the main maintenance screen with three independent requests: the model list, an
 * after-sale store for given customer details, and a maintenance service list for a vehicle. Each
 * request runs only while a view is attached via onSubscribe, and each is composed with the view's
 * DESTROY binding. getAllModels and getMaintainServiceList show a loading indicator before
 * subscribing and dismiss it on success or failure. getCustomAfterSaleStore shows no indicator.
 * None of the three reports a failure to the view.
 */
package com.welreria.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.bean.dto.ServiceItemListRequestBean;
import com.welreria.appointmaintain.bean.vo.BindDtosViewData;
import com.welreria.appointmaintain.bean.vo.MaintainAfterSaleViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainMainContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaintainMainPresenter implements MaintainMainContract.Presenter {


    private MaintainRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Attached view; it is null before onSubscribe and after onUnSubscribe, and every request
     * method checks it first.
     */
    private MaintainMainContract.View mView;


    @Inject
    public MaintainMainPresenter(MaintainRepository maintainRepository, SharePreferenceHelper sharePreferenceHelper){
        this.repository = maintainRepository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void getAllModels(){
        if (repository != null && mView != null) {
            // The indicator is shown here, before subscribing, because onLoading is left empty.
            Loading.show(mView.getAppActivity());
            repository.getAllModels()
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<ArrayList<BindDtosViewData>>() {
                        @Override
                        public void onSuccess(ArrayList<BindDtosViewData> entities) {
                            // The view receives the list before the indicator is dismissed; on
                            // failure only the dismissal happens.
                            mView.loadVinListSucess(entities);
                            Loading.dismiss(mView.getAppActivity());
                        }

                        @Override
                        public void onFailed(ArrayList<BindDtosViewData> entities, Throwable throwable) {
                            Loading.dismiss(mView.getAppActivity());
                        }

                        @Override
                        public void onLoading(ArrayList<BindDtosViewData> entities) {

                        }
                    });
        }
    }

    @Override
    public void getCustomAfterSaleStore(String customInfoDetail){

        if(repository != null && mView != null){
            repository.getCustomAfterSaleStore(customInfoDetail)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<MaintainAfterSaleViewData>() {
                        @Override
                        public void onSuccess(MaintainAfterSaleViewData maintainAfterSaleViewData) {
                            // A null result is dropped silently, the same way a failure is.
                            if(maintainAfterSaleViewData != null){
                                mView.loadAfterSaleSucess(maintainAfterSaleViewData);
                            }
                        }

                        @Override
                        public void onFailed(MaintainAfterSaleViewData maintainAfterSaleViewData, Throwable throwable) {
                        }

                        @Override
                        public void onLoading(MaintainAfterSaleViewData maintainAfterSaleViewData) {

                        }
                    });
        }
    }

    @Override
    public void getMaintainServiceList(String vin, String vehiclemodel, String km) {
        if (repository != null && mView != null) {
            Loading.show(mView.getAppActivity());
            ServiceItemListRequestBean requestBean = new ServiceItemListRequestBean();
            requestBean.setVin(vin);
            requestBean.setVehicle_model(vehiclemodel);
            // An empty or null mileage is sent as "0". Example: "" becomes "0", while "12000" is
            // sent unchanged. vin and vehiclemodel are passed as given.
            km = TextUtils.isEmpty(km) ? "0" : km;
            requestBean.setMileage(km);
            repository.getMaintainServiceList(requestBean)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<MultiItemEntity>>() {
                        @Override
                        public void onLoading(List<MultiItemEntity> list) {

                        }

                        @Override
                        public void onSuccess(List<MultiItemEntity> list) {

                            mView.loadServiceListSucess(list);
                            Loading.dismiss(mView.getAppActivity());
                        }

                        @Override
                        public void onFailed(List<MultiItemEntity> list, Throwable throwable) {
                            Loading.dismiss(mView.getAppActivity());
                        }
                    });
        }
    }

    @Override
    public void onSubscribe(MaintainMainContract.View view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // Clearing the view makes later calls to the three request methods return without starting
        // a request.
        if(mView != null){
            mView = null;
        }
    }
}
