/*
 * Fetches the driving-information list from the repository and passes it to the view attached
 * through onSubscribe. The request is bound to the view's DESTROY event. A loading dialog opens in
 * onLoading and closes on success or failure. The view must be attached before
 * getDrivingLicenseListInfo runs, because composing the stream calls bindUntilEvent on it.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingInfoListViewData;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsListContract;

import java.util.ArrayList;

import javax.inject.Inject;

public class RWBenefitsListPresenter implements RWBenefitsListContract.RWBenefitsListPresenter {

  private RWBenefitsMainRepository mRepository;
  /**
   * Assigned in onSubscribe, nulled in onUnSubscribe, and used by every callback of the request.
   */
  private RWBenefitsListContract.RWBenefitsListView mRWBenefitsListView;
  private SharePreferenceHelper mSharePreferenceHelper;

  @Inject
  public RWBenefitsListPresenter(RWBenefitsMainRepository repository
                         , SharePreferenceHelper sharePreferenceHelper) {
    this.mRepository = repository;
    this.mSharePreferenceHelper = sharePreferenceHelper;
  }

  @Override
  public void getDrivingLicenseListInfo() {
    if (mRepository != null) {
      // The stream stops when the view reaches DESTROY, so callbacks do not reach a finished
      // screen.
      mRepository.getDrivingLicenseListData()
          .compose(mRWBenefitsListView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
          .subscribe(new ResultObserver<ArrayList<RWBenefitsDrivingInfoListViewData>>() {
            @Override
            public void onLoading(ArrayList<RWBenefitsDrivingInfoListViewData> rwBenefitsDrivingInfoListViewDataArrayList) {
              Loading.show(mRWBenefitsListView.getAppActivity());
            }

            @Override
            public void onSuccess(ArrayList<RWBenefitsDrivingInfoListViewData> rwBenefitsDrivingInfoListViewDataArrayList) {
              Loading.dismiss(mRWBenefitsListView.getAppActivity());
              // An empty list is non-null and is still delivered to the view. Only a null result
              // is dropped, after the dialog has closed.
              if (rwBenefitsDrivingInfoListViewDataArrayList != null) {
                mRWBenefitsListView.getDrivingInfoListSuccess(rwBenefitsDrivingInfoListViewDataArrayList);
              }
            }

            @Override
            public void onFailed(ArrayList<RWBenefitsDrivingInfoListViewData> rwBenefitsDrivingInfoListViewData,
                Throwable e) {
              Loading.dismiss(mRWBenefitsListView.getAppActivity());
              // Failures reach the view only through onError, and only for a BaseResponseException
              // carrying a non-empty message. Other errors just close the dialog.
              if (e instanceof BaseResponseException) {
                BaseResponseException baseException = (BaseResponseException) e;
                if (!TextUtils.isEmpty(baseException.getErrorMessage())) {
                  mRWBenefitsListView.onError(baseException.getErrorMessage());
                }
              }
            }
          });
    }
  }

  @Override
  public void onSubscribe(RWBenefitsListContract.RWBenefitsListView view) {
    // Required before getDrivingLicenseListInfo, which reads this view while building the request.
    this.mRWBenefitsListView = view;
  }

  @Override
  public void onUnSubscribe() {
    if (mRWBenefitsListView != null) {
      mRWBenefitsListView = null;
    }
  }
}
