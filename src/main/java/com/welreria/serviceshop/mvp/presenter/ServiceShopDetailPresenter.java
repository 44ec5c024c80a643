/*
 * Drives the service shop detail screen. Each request method starts a repository Observable, binds
 * it to the view's DESTROY event and reports through View callbacks, often showing and dismissing
 * a loading indicator around the call. onSubscribe has to run first: getDotDetail and
 * getAllConsultantList return early when there is no view, and the other request methods read
 * mView while they build their chains. getDotDetail is the only chain that first resolves the
 * location and moves between threads itself. calculateScore and showActionSheetDialog are local
 * helpers and make no request.
 */
package com.welreria.serviceshop.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;
import com.welreria.serviceshop.bean.bo.ConsultantResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleBindResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleRecommendResponseBean;
import com.welreria.serviceshop.bean.dto.CommentListRequestBean;
import com.welreria.serviceshop.bean.dto.SearchSaleRecommendRequest;
import com.welreria.serviceshop.bean.dto.ServiceShopDetailRequestBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.model.ServiceShopMainRepository;
import com.welreria.serviceshop.mvp.contract.ServiceShopDetailContract;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ServiceShopDetailPresenter implements ServiceShopDetailContract.Presenter {

    /**
     * Set by onSubscribe and cleared by onUnSubscribe; several callbacks check it so that results
     * arriving after unsubscribe are dropped.
     */
    private ServiceShopDetailContract.View mView;
    private ServiceShopMainRepository mRepository;
    private SharePreferenceHelper mSharePreferenceHelper;

    /**
     * Both dependencies are injected; the factory in this package calls this same constructor.
     */
    @Inject
    public ServiceShopDetailPresenter(ServiceShopMainRepository mainRepository, SharePreferenceHelper sharePreferenceHelper) {
        this.mRepository = mainRepository;
        this.mSharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * Resolves the device location, builds a detail request for the given branch code, fetches the
     * detail on the io scheduler and delivers it on the main thread. Each stage is bound to
     * DESTROY, so closing the screen ends the chain.
     */
    @Override
    public void getDotDetail(String dot_code) {
        // Without a view there is no activity to read the location from, so nothing starts.
        if (mView == null) {
            return;
        }
        // The location arrives as a map of strings keyed CITY, LAT and LNG.
        mRepository.requestLocation(mView.getAppActivity())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .map(new Function<HashMap<String, String>, ServiceShopDetailRequestBean>() {
                    @Override
                    public ServiceShopDetailRequestBean apply(HashMap<String, String> map) throws Exception {
                        if (mView == null) {
                            return null;
                        }
                        ServiceShopDetailRequestBean serviceDetailRequestBean = new ServiceShopDetailRequestBean();
                        // When the city entry equals the location-closed text, no coordinates are
                        // sent and the request carries only the branch code.
                        if (!map.get("CITY").equals(StringUtils.getString(R.string.serviceshop_location_closed))) {

                            serviceDetailRequestBean.setLat(map.get("LAT"));
                            serviceDetailRequestBean.setLng(map.get("LNG"));
                        }
                        serviceDetailRequestBean.setBranch_code(dot_code);
                        return serviceDetailRequestBean;
                    }
                })
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(Schedulers.io())
                .flatMap(new Function<ServiceShopDetailRequestBean, ObservableSource<Resource<ShopInfoViewData>>>() {
                    // Switches from the location result to the network detail request; this runs
                    // after observeOn(io), so the request is built off the main thread.
                    @Override
                    public ObservableSource<Resource<ShopInfoViewData>> apply(ServiceShopDetailRequestBean serviceDetailRequestBean) throws Exception {
                        return mRepository.getServiceShopDetail(serviceDetailRequestBean);
                    }
                })
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ShopInfoViewData>() {
                    // The loading callbacks use mView without a null check and rely on the DESTROY
                    // binding.
                    @Override
                    public void onLoading(ShopInfoViewData data) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(ShopInfoViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadServiceShopDetailSuccess(data);
                    }

                    // Failure shows the retry state, then an error message: the server's own
                    // message for BaseResponseException, otherwise the localized no-network text.
                    @Override
                    public void onFailed(ShopInfoViewData data, Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        Loading.dismiss(mView.getAppActivity());
                        mView.showRetry();
                        if(e instanceof BaseResponseException) {
                            mView.showError(((BaseResponseException)e).getErrorMessage());
                        }else {
                            mView.showError(mView.getAppActivity().getResources().getString(R.string.serviceshop_no_net_info));
                        }

                    }
                });
    }

    /**
     * Fetches one page of comments as described by the request bean and passes it to the view.
     */
    @Override
    public void getCommentList(CommentListRequestBean commentListRequestBean) {
        mRepository.getCommentList(commentListRequestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CommentListResponseBean>() {
                    @Override
                    public void onLoading(CommentListResponseBean data) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(CommentListResponseBean data) {
                        Loading.dismiss(mView.getAppActivity());
                        // A null body still dismisses the loading indicator but reaches no view
                        // callback.
                        if (data != null) {
                            mView.loadCommentListSuccess(data);
                        }
                    }

                    // Errors map to messages the same way as in getDotDetail, but there is no
                    // retry state here.
                    @Override
                    public void onFailed(CommentListResponseBean data, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException) {
                            mView.showError(((BaseResponseException) e).getErrorMessage());
                        } else {
                            mView.showError(mView.getAppActivity().getResources().getString(R.string.serviceshop_no_net_info));
                        }
                    }
                });

    }

    /**
     * 计算评分（四舍五入，.25~.75以0.5个星显示）
     * @param score
     * @return
     */
    @Override
    public float calculateScore(String score) {
        // Stays 0 when the text cannot be parsed, since the exception is swallowed.
        float result = 0f;
        try {
            // A null or non-numeric string throws here and falls through to the 0 result.
            float n = Float.parseFloat(score);
            //获取整数部分
            int m = (int)n;
            //获取小数部分
            float c = n % 1;
            // For a negative score the remainder is negative, no branch matches, and 0 is
            // returned.
            if (c >= 0f && c < 0.25) {
                result = m;
            } else if (c >= 0.25 && c < 0.75) {
                result = m + 0.5f;
            } else if (c >= 0.75) {
                result = m + 1;
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Offers one or two hotline entries in an action sheet and opens the dialer with the number
     * that was tapped.
     */
    @Override
    public void showActionSheetDialog(Context context, ShopInfoViewData shopInfoViewData) {
        // With no shop data there is nothing to offer, so no dialog opens.
        if (shopInfoViewData == null) {
            return;
        }
        String [] phones = null;
        // Builds the entries in a fixed order, pre-sales first and after-sales second, each
        // prefixed with its localized label; the click handler depends on this order.
        if (!TextUtils.isEmpty(shopInfoViewData.getPreServiceHotline()) && !TextUtils.isEmpty(shopInfoViewData.getAfterServiceHotline())) {
            String preStr = StringUtils.getString(R.string.serviceshop_pre_phone);
            String afterStr = StringUtils.getString(R.string.serviceshop_after_phone);
            phones = new String[]{preStr + shopInfoViewData.getPreServiceHotline(), afterStr + shopInfoViewData.getAfterServiceHotline()};
        } else if (!TextUtils.isEmpty(shopInfoViewData.getPreServiceHotline())) {
            String preStr = StringUtils.getString(R.string.serviceshop_pre_phone);
            phones = new String[]{preStr + shopInfoViewData.getPreServiceHotline()};
        } else if (!TextUtils.isEmpty(shopInfoViewData.getAfterServiceHotline())) {
            String afterStr = StringUtils.getString(R.string.serviceshop_after_phone);
            phones = new String[]{afterStr + shopInfoViewData.getAfterServiceHotline()};
        } else {
            // With neither hotline set, no dialog is shown.
            return;
        }
        // The labeled entries are only for display; the click handler reads the raw numbers from
        // the shop data again.
        final ActionSheetDialog dialog = new ActionSheetDialog(context, phones, null);

        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((parent, view1, position, i) -> {
            dialog.dismiss();
            String phone = null;
            // Position 0 is the pre-sales line unless that is empty, in which case the only entry
            // is the after-sales line.
            if (position == 0) {
                if (TextUtils.isEmpty(shopInfoViewData.getPreServiceHotline())) {
                    phone = shopInfoViewData.getAfterServiceHotline();
                } else {
                    phone = shopInfoViewData.getPreServiceHotline();
                }
            } else {
                // Any other position can only be the second entry, which is always after-sales.
                phone = shopInfoViewData.getAfterServiceHotline();
            }
            //打开拨号界面并填入号码
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the number in the dialer; the user still has to start the
            // call.
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        });
    }

    /**
     * Requests the recommended consultant for a dealer and forwards a non-null result to the view.
     */
    @Override
    public void getSaleRecommend(String dealerCode) {
       SearchSaleRecommendRequest request  = new SearchSaleRecommendRequest();
       request.setDealerCode(dealerCode);
       mRepository.getSaleRecommend(request)
               .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
               .subscribe(new ResultObserver<ServiceSaleRecommendResponseBean>() {
                           @Override
                           public void onLoading(ServiceSaleRecommendResponseBean data) {
                               // The loading indicator appears only when the loading callback
                               // carries data.
                               if (mView != null && data != null) {
                                   Loading.show(mView.getAppActivity());
                               }
                           }

                           @Override
                           public void onSuccess(ServiceSaleRecommendResponseBean data) {
                               if (mView != null && data != null) {
                                   Loading.dismiss(mView.getAppActivity());
                                       mView.loadSaleRecommendSuccess(data);
                               }
                           }

                           // Failure only dismisses the indicator; the view gets no error callback
                           // for this request.
                           @Override
                           public void onFailed(ServiceSaleRecommendResponseBean data, Throwable e) {
                               if (mView != null) {
                                   Loading.dismiss(mView.getAppActivity());
                               }
                           }
                       }
               );
    }

    /**
     * Binds the exclusive consultant for the dealer; success passes the response on, and failure
     * calls loadSaleError.
     */
    @Override
    public void bindExclusiveSale(String dealerCode) {
        SearchSaleRecommendRequest request  = new SearchSaleRecommendRequest();
        request.setDealerCode(dealerCode);
        mRepository.bindExclusiveSale(request)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<ServiceSaleBindResponseBean>() {
                               @Override
                               public void onLoading(ServiceSaleBindResponseBean data) {
                                   if (mView != null && data != null) {
                                       Loading.show(mView.getAppActivity());
                                   }
                               }

                               @Override
                               public void onSuccess(ServiceSaleBindResponseBean data) {
                                   if (mView != null && data != null) {
                                       Loading.dismiss(mView.getAppActivity());
                                       mView.loadExclusiveSaleSuccess(data);
                                   }
                               }

                               // The same loadSaleError callback also serves changeExclusiveSale,
                               // so the view cannot tell the two failures apart.
                               @Override
                               public void onFailed(ServiceSaleBindResponseBean data, Throwable e) {
                                   if (mView != null) {
                                       Loading.dismiss(mView.getAppActivity());
                                          mView.loadSaleError();
                                   }
                               }
                           }
                );
    }

    /**
     * 修改绑定专属客户经理接口
     */
    @Override
    public void changeExclusiveSale(Map<String,Object> map) {
        mRepository.changeExclusiveSale(map)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                               @Override
                               public void onLoading(String data) {
                                   if (mView != null && data != null) {
                                       Loading.show(mView.getAppActivity());
                                   }
                               }

                               // Success notifies the view even when the returned string is null.
                               @Override
                               public void onSuccess(String data) {
                                   if (mView != null) {
                                       Loading.dismiss(mView.getAppActivity());
                                       mView.loadChangeSaleSuccess();
                                   }
                               }

                               @Override
                               public void onFailed(String data, Throwable e) {
                                   if (mView != null) {
                                       Loading.dismiss(mView.getAppActivity());
                                       mView.loadSaleError();
                                   }
                               }
                           }
                );
    }

    /**
     * 获取全部企业顾问列表
     * @param dealerCode
     * @param isShowLoading
     */
    @Override
    public void getAllConsultantList(String dealerCode, boolean isShowLoading) {
        if (mView != null && mRepository!= null) {

            mRepository.requestAllConsultantList(dealerCode, isShowLoading)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<ConsultantResponseBean>>() {
                        // The loading and failure callbacks are empty, so only a successful list
                        // reaches the view.
                        @Override
                        public void onLoading(List<ConsultantResponseBean> data) {

                        }

                        @Override
                        public void onSuccess(List<ConsultantResponseBean> data) {
                            if (mView != null) {
                                mView.showAllConsultantList(data);
                            }
                        }

                        @Override
                        public void onFailed(List<ConsultantResponseBean> data, Throwable e) {

                        }
                    });
        }

    }
    /**
     * Stores the view that the request methods and callbacks report to.
     */
    @Override
    public void onSubscribe(ServiceShopDetailContract.View view) {
        mView = view;
    }

    /**
     * Clears the view so that later callbacks guarded by a null check do nothing.
     */
    @Override
    public void onUnSubscribe() {
        mView = null;
    }
}
