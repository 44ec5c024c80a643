/*
 * Presenter for the maintenance record edit screen. It loads the list of all maintenance projects
 * and one record's details, and it deletes, creates or updates records through MaintainRepository,
 * handing each outcome to the attached view. Every request method returns silently unless a view
 * was attached with onSubscribe. All five requests build a failure message the same way: the
 * server's error message for a BaseResponseException, otherwise the maintain_no_net_info string
 * resource. Update results go to the same view callbacks as create results.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.dto.CreateMaintainRecordRequestBean;
import com.welreria.appointmaintain.bean.dto.RecordDetailRequestBean;
import com.welreria.appointmaintain.bean.dto.UpdateRecordRequestBean;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;
import com.welreria.appointmaintain.bean.vo.MaintianAllItemViewData;
import com.welreria.appointmaintain.bean.vo.MaintianRecordDetailViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainRecordEditContract;

import java.util.List;

import javax.inject.Inject;

public class MaintainRecordEditPresenter implements MaintainRecordEditContract.Presenter {

    private MaintainRepository repository;
    /**
     * Attached view. Requests are skipped while it is null, and each callback reads it for the
     * activity used by Loading and for resources.
     */
    private MaintainRecordEditContract.View mView;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public MaintainRecordEditPresenter(MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }


    /**
     * Loads all maintenance projects. The loading indicator is shown from onLoading, not before
     * the request.
     */
    @Override
    public void getAllproject() {
        if (repository == null || mView == null) {
            return;
        }
        repository.getAllproject()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<MaintianAllItemViewData>>() {
                    @Override
                    public void onLoading(List<MaintianAllItemViewData> data) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(List<MaintianAllItemViewData> data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadAllprojectSucess(data);
                    }

                    @Override
                    public void onFailed(List<MaintianAllItemViewData> data, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        // A BaseResponseException carries the message from the server response.
                        // Any other throwable is reported with the no-network string from
                        // resources.
                        if (throwable instanceof BaseResponseException) {
                            mView.loadAllprojectFail(((BaseResponseException)throwable).getErrorMessage());
                        } else {
                            mView.loadAllprojectFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }

                    }
                });
    }

    /**
     * Loads one record's details, sending its uuid in a RecordDetailRequestBean.
     */
    @Override
    public void getMaintianRecordDetail(String recordUuid) {
        if (repository == null || mView == null) {
            return;
        }
        repository.getMaintianRecordDetail(new RecordDetailRequestBean(recordUuid))
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintianRecordDetailViewData>() {
                    @Override
                    public void onLoading(MaintianRecordDetailViewData data) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(MaintianRecordDetailViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadRecordDetailSucess(data);
                    }

                    @Override
                    public void onFailed(MaintianRecordDetailViewData data, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        if (throwable instanceof BaseResponseException) {
                            mView.loadRecordDetailFail(((BaseResponseException)throwable).getErrorMessage());
                        } else {
                            mView.loadRecordDetailFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }
                });

    }

    /**
     * Deletes a record. Unlike the other requests, it shows the loading indicator before
     * subscribing, and its onLoading callback does nothing.
     */
    @Override
    public void deleteMaintianRecord(String recordUuid) {
        if (repository == null || mView == null) {
            return;
        }
        Loading.show(mView.getAppActivity());
        repository.deleteMaintianRecord(new RecordDetailRequestBean(recordUuid))
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainRequestResultViewData>() {
                    @Override
                    public void onSuccess(MaintainRequestResultViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        // The whole response is passed on, so the view decides from it whether the
                        // delete took effect.
                        mView.deleteRecordSucess(data);
                    }

                    @Override
                    public void onFailed(MaintainRequestResultViewData data, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        if (throwable instanceof BaseResponseException) {
                            mView.deleteRecordFail(((BaseResponseException)throwable).getErrorMessage());
                        } else {
                            mView.deleteRecordFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }

                    @Override
                    public void onLoading(MaintainRequestResultViewData data) {

                    }
                });
    }

    /**
     * Creates a record from a prepared request body and passes the full response to
     * createRecordSucess.
     */
    @Override
    public void createMaintainRecord(CreateMaintainRecordRequestBean body) {
        if (repository == null || mView == null) {
            return;
        }
        repository.createMaintainRecord(body)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainRequestResultViewData>() {
                    @Override
                    public void onLoading(MaintainRequestResultViewData data) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(MaintainRequestResultViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.createRecordSucess(data);
                    }

                    @Override
                    public void onFailed(MaintainRequestResultViewData data, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        if (throwable instanceof BaseResponseException) {
                            mView.createRecordFail(((BaseResponseException)throwable).getErrorMessage());
                        } else {
                            mView.createRecordFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }
                });
    }

    /**
     * Updates a record. Success and failure go to createRecordSucess and createRecordFail, so the
     * view cannot tell an update result from a create result by the callback alone.
     */
    @Override
    public void updateMaintainRecord(UpdateRecordRequestBean params) {
        if (repository == null || mView == null) {
            return;
        }
        repository.updateMaintainRecord(params)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainRequestResultViewData>() {
                    @Override
                    public void onLoading(MaintainRequestResultViewData data) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(MaintainRequestResultViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.createRecordSucess(data);
                    }

                    @Override
                    public void onFailed(MaintainRequestResultViewData data, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        if (throwable instanceof BaseResponseException) {
                            mView.createRecordFail(((BaseResponseException)throwable).getErrorMessage());
                        } else {
                            mView.createRecordFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }
                });
        
    }

    /**
     * Has to run before any request method, which otherwise returns at its null check.
     */
    @Override
    public void onSubscribe(MaintainRecordEditContract.View view) {
        this.mView = view;
    }

    /**
     * Clears the view. Later requests return at their guard until onSubscribe is called again.
     */
    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
