/*
 * Runs the repository match check and forwards every callback to the caller's observer. On success
 * it also routes by the Integer result: -1 opens the upload-driving-licence page, 0 opens the
 * benefits list page, and any other value opens nothing. The presenter holds no view, so the
 * caller supplies the lifecycle transformer that limits the request.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.mvp.BaseView;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsMainContract;
import com.trello.rxlifecycle2.LifecycleTransformer;

import javax.inject.Inject;

public class RWBenefitsMainPresenter implements RWBenefitsMainContract.RWBenefitsMainPresenter {

  private RWBenefitsMainRepository mRepository;
  private SharePreferenceHelper mSharePreferenceHelper;

  @Inject
  public RWBenefitsMainPresenter(RWBenefitsMainRepository repository
      , SharePreferenceHelper sharePreferenceHelper) {
    this.mRepository = repository;
    this.mSharePreferenceHelper = sharePreferenceHelper;

  }

  @Override
  public void checkIsMatch(LifecycleTransformer transformer ,ResultObserver<Integer> resultObserver){
    if(mRepository != null){
            mRepository.getCheckIsMatchData()
                    .compose(transformer)
                    .subscribe(new ResultObserver<Integer>() {
                        @Override
                        public void onLoading(Integer integer) {
                            // resultObserver may be null; the check and the navigation still run
                            // without it.
                            if(resultObserver != null){
                                resultObserver.onLoading(integer);
                            }
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            // The caller's onSuccess runs before any navigation, so it sees the
                            // value first.
                            if(resultObserver != null){
                                resultObserver.onSuccess(integer);
                            }
                            // For example, a result of 1 reaches only the caller's observer and no
                            // page opens.
                            if(integer == -1){
                                //跳转上传行驶证页面
                                RouterManager.getInstance().navigation("/RWBenefitsModule/showUploadDrivinglicensePage");
                            }else if(integer == 0){
                                //显示权益列表
                                RouterManager.getInstance().navigation("/RWBenefitsModule/showBenefitsListPage");
                            }
                        }

                        @Override
                        public void onFailed(Integer integer, Throwable throwable) {
                            if(resultObserver != null){
                                resultObserver.onFailed(integer,throwable);
                            }
                        }
                    });
        }
  }

  /**
   * Empty because this presenter keeps no view: results go to the per-call observer instead.
   */
  @Override
  public void onSubscribe(BaseView baseView) {

  }

  @Override
  public void onUnSubscribe() {

  }
}
