/*
 * Loads free card data for a VIN and card code from the repository and hands it to the view
 * attached through onSubscribe. The request is bound to the view's DESTROY event. A loading dialog
 * is shown in onLoading and dismissed on both success and failure. onSubscribe must run before
 * getMaintenanceMasterData, because building the request chain reads mCardView.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsFreeCardViewData;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsFreeCardContract;

import javax.inject.Inject;

public class RWBenefitsFreeCardPresenter implements
    RWBenefitsFreeCardContract.RWBenefitsFreeCardPresenter {

  private RWBenefitsMainRepository mRepository;
  /**
   * Set by onSubscribe and cleared by onUnSubscribe, and read by every callback below.
   */
  private RWBenefitsFreeCardContract.RWBenefitsFreeCardView mCardView;
  private SharePreferenceHelper mSharePreferenceHelper;

  @Inject
  public RWBenefitsFreeCardPresenter(RWBenefitsMainRepository repository
      , SharePreferenceHelper sharePreferenceHelper) {
    this.mRepository = repository;
    this.mSharePreferenceHelper = sharePreferenceHelper;
  }

  @Override
  public void getMaintenanceMasterData(String vin, String cardCode) {
    if (mRepository != null) {
      // bindUntilEvent ends the stream when the view is destroyed, so later callbacks do not reach
      // a destroyed screen.
      mRepository.getMaintainFreeCardInfo(vin,cardCode)
          .compose(mCardView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
          .subscribe(new ResultObserver<RWBenefitsFreeCardViewData>() {
            @Override
            public void onLoading(RWBenefitsFreeCardViewData rwBenefitsFreeCardViewData) {
              Loading.show(mCardView.getAppActivity());
            }

            @Override
            public void onSuccess(RWBenefitsFreeCardViewData rwBenefitsFreeCardViewData) {
              Loading.dismiss(mCardView.getAppActivity());
              // A null result closes the dialog but calls no view method at all.
              if (rwBenefitsFreeCardViewData != null) {
                mCardView.getMaintenanceMasterDataSuccess(rwBenefitsFreeCardViewData);
              }
            }

            @Override
            public void onFailed(RWBenefitsFreeCardViewData rwBenefitsFreeCardViewData,
                Throwable e) {
              Loading.dismiss(mCardView.getAppActivity());
              // Only a BaseResponseException with a non-empty message reaches the view, through
              // onError. Any other throwable, or an empty message, just closes the dialog.
              if (e instanceof BaseResponseException) {
                BaseResponseException baseException = (BaseResponseException) e;
                if (!TextUtils.isEmpty(baseException.getErrorMessage())) {
                  mCardView.onError(baseException.getErrorMessage());
                }
              }
            }
          });
    }
  }

  @Override
  public void onSubscribe(RWBenefitsFreeCardContract.RWBenefitsFreeCardView view) {
    // Must be called before any request, since the chain above dereferences this field.
    this.mCardView = view;
  }

  @Override
  public void onUnSubscribe() {
    if (mCardView != null) {
      mCardView = null;
    }
  }
}
