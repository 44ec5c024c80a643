/*
 * Drives the repair-appointment screen by calling the repository, tying each stream to the view's
 * DESTROY event and pushing results or errors back to the view held in mView. onSubscribe sets the
 * view and onUnSubscribe clears it, so onSubscribe must come first: every request method except
 * diffMedias and getManagerInfo dereferences mView. requestUserInfo chains three calls in order:
 * user info, then arrival time, then member info only when the type is "1". uploadImage sends a
 * local file through the OSS client with a freshly fetched token. diffMedias prunes the image list
 * in place against the picker's current selection.
 */
package com.welreria.appointrepair.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.OssRequestUtils;
import com.obnonex.ossv2.request.Request;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.api.RepairApi;
import com.welreria.appointrepair.api.RepairApiConstant;
import com.welreria.appointrepair.base.BaseRequestBean;
import com.welreria.appointrepair.base.BaseServiceResponse;
import com.welreria.appointrepair.base.BaseServicesBean;
import com.welreria.appointrepair.bean.bo.AllCarListResponseBean;
import com.welreria.appointrepair.bean.bo.ArriveTimeResponseBean;
import com.welreria.appointrepair.bean.bo.CreateOrderResponseBean;
import com.welreria.appointrepair.bean.bo.GetTotalPointResponseBean;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;
import com.welreria.appointrepair.bean.dto.CreateOrderRequestBean;
import com.welreria.appointrepair.bean.entity.BadPartBean;
import com.welreria.appointrepair.bean.entity.CarInfo;
import com.welreria.appointrepair.bean.entity.CreateOrderEntity;
import com.welreria.appointrepair.bean.entity.ImageModel;
import com.welreria.appointrepair.bean.entity.IsExistSuperMemberData;
import com.welreria.appointrepair.model.RepairRepository;
import com.welreria.appointrepair.mvp.contract.RepairMainContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairMainPresenter implements RepairMainContract.Presenter {

    /**
     * Assigned by onSubscribe and set to null by onUnSubscribe; the callbacks below read it when
     * results arrive.
     */
    private RepairMainContract.View mView;

    private RepairRepository mRepository;

    private SharePreferenceHelper mSharePreferenceHelper;

    @Inject
    public RepairMainPresenter(RepairRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        mRepository = repository;
        mSharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(RepairMainContract.View view) {
        mView = view;
    }


    @Override
    public void onUnSubscribe() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void requestModelInfoList() {
        // An empty request bean with no fields set; the repository call carries no parameters from
        // this presenter.
        BaseRequestBean requestBean = new BaseRequestBean();
        mRepository.requestModelInfoList(requestBean).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<AllCarListResponseBean>() {
            @Override
            public void onSuccess(AllCarListResponseBean allCarListResponseBean) {
                // A null body is reported like a failure, as showfindBoundVinList(null), so the
                // view has to accept a null list as well as an empty one.
                if (allCarListResponseBean != null) {
                    handleCarListInfo(allCarListResponseBean.getDataX());
                } else {
                    mView.showfindBoundVinList(null);
                }
            }

            @Override
            public void onFailed(AllCarListResponseBean allCarListResponseBean, Throwable t) {
                mView.showfindBoundVinList(null);
            }

            @Override
            public void onLoading(AllCarListResponseBean allCarListResponseBean) {

            }
        });
    }

    /**
     * allType decides how far the chain goes: only the exact string "1" leads to the member-info
     * request. The same empty requestBean is reused for all three repository calls.
     */
    @Override
    public void requestUserInfo(String allType) {
        BaseRequestBean requestBean = new BaseRequestBean();
        // subscribeOn moves the user-info call to the io scheduler, and observeOn moves the first
        // map to the main thread, because that map calls view methods.
        mRepository.requestUserInfo(requestBean).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Resource<String>, String>() {
                    @Override
                    public String apply(Resource<String> stringResource) throws Exception {
                        // The body is parsed twice. The outer JSON holds a "content" string, which
                        // is itself JSON and is turned into a GetTotalPointResponseBean, of which
                        // only the cellphone reaches the view. A JSONException shows the parse
                        // error, other exceptions are only printed, and in every case the raw data
                        // is passed downstream.
                        if (stringResource != null && stringResource.data != null) {
                            try {
                                JSONObject response = new JSONObject(stringResource.data);
                                String jsonString = response.optString("content");
                                if (!TextUtils.isEmpty(jsonString)) {
                                    JSONObject object = new JSONObject(jsonString);
                                    GetTotalPointResponseBean responseBean = GsonUtils.fromJson(object.toString(), GetTotalPointResponseBean.class);
                                    mView.showPhoneNumber(responseBean.getCellphone());//cellphone是用户手机号
                                }
                            } catch (JSONException e) {
                                mView.showError(StringUtils.getString(R.string.parse_server_error));
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return stringResource.data;
                        } else {
                            // A missing resource yields "" rather than an error, so the chain
                            // still goes on to the arrival-time request.
                            return "";
                        }
                    }
                }).observeOn(Schedulers.io()).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .flatMap(new Function<String, Observable<Resource<ArriveTimeResponseBean>>>() {
                    @Override
                    public Observable<Resource<ArriveTimeResponseBean>> apply(String s) throws Exception {
                        // The parsed string is ignored. This step only sequences the arrival-time
                        // call after the user-info call.
                        return mRepository.requestArriveTime(requestBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<Resource<ArriveTimeResponseBean>, Boolean>() {
                    @Override
                    public Boolean apply(Resource<ArriveTimeResponseBean> arriveTimeResponseBeanResource) throws Exception {
                        // The date is shown only when the resource and its data are both present,
                        // yet true is returned either way, so the filter below decides only on
                        // allType.
                        if (arriveTimeResponseBeanResource != null && arriveTimeResponseBeanResource.data != null) {
                            mView.showArriveDate(arriveTimeResponseBeanResource.data.getData());
                        }
                        return true;
                    }
                }).filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        // For example, with allType "1" the member-info call is made, while with
                        // "0" the chain ends here after the arrival date is shown and
                        // requestSuperMemberInfo is never called.
                        return allType.equals("1");
                    }
                }).observeOn(Schedulers.io()).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .flatMap(new Function<Boolean, Observable<Resource<String>>>() {
                    @Override
                    public Observable<Resource<String>> apply(Boolean aBoolean) throws Exception {
                        return mRepository.requestSuperMemberInfo(requestBean);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<String>() {
                    @Override
                    public void onSuccess(String stringResource) {
                        // The result string is member JSON. An empty string, an unparsable body or
                        // a missing content object all return without touching the view. Failures
                        // are ignored as well.
                        if (TextUtils.isEmpty(stringResource)) {
                            return;
                        }
                        IsExistSuperMemberData content = GsonUtils.fromJson(stringResource, IsExistSuperMemberData.class);

                        if (content == null || content.getContent() == null) {
                            return;
                        }

                        mView.showUserName(content.getContent().getCustomerName());
                    }

                    @Override
                    public void onFailed(String stringResource, Throwable t) {

                    }

                    @Override
                    public void onLoading(String stringResource) {

                    }
                });

    }

    @Override
    public void requestBadDesc(int brandCode) {
        // Uses a plain Observer instead of ResultObserver, so any error, whether from the network
        // or from unwrapping inside onNext, lands in onError and is reported through
        // getBadDescError.
        mRepository.getBadDesc(brandCode).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseServiceResponse<BaseServicesBean<List<BadPartBean>>> listBaseServiceResponse) {
                        // Unwraps two levels, the response's data and then the services bean's
                        // data, to reach the list of bad parts.
                        mView.showBadDesc(listBaseServiceResponse.getData().getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getBadDescError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestBadParts(int brandCode) {
        // Same shape as requestBadDesc, but it fetches the parts list and reports failures through
        // getBadPartsError.
        mRepository.getBadParts(brandCode).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseServiceResponse<BaseServicesBean<List<BadPartBean>>> listBaseServiceResponse) {
                        mView.showBadParts(listBaseServiceResponse.getData().getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getBadPartsError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The token request comes from OssRequestUtils against RepairApiConstant.HOST_URL, and
     * transformat copies the token fields into the OssParameter that the upload uses. The
     * ImageModel passed in is mutated in place, its state and remoteUrl are set, and the same
     * object is handed back to the view.
     */
    @Override
    public void uploadImage(ImageModel imageModel) {

        OssClient.upload(Request.newUploadBuilder(mView.getAppActivity(),
                OssRequestUtils.getInstance().createApi(RepairApi.class, RepairApiConstant.HOST_URL).getOssToken())
                .transformat(bean -> {
                    OssParameter ossParameter = new OssParameter();
                    ossParameter.setBucketName(bean.getData().getBucketName());
                    ossParameter.setAccessKeyId(bean.getData().getAccessKeyId());
                    ossParameter.setAccessKeySecret(bean.getData().getAccessKeySecret());
                    ossParameter.setEndpoint(bean.getData().getEndpoint());
                    ossParameter.setExpiration(bean.getData().getExpiration());
                    ossParameter.setSecurityToken(bean.getData().getSecurityToken());
                    ossParameter.setStatusCode(bean.getData().getStatusCode());
                    // The domain name is the http scheme followed by the bucket name, a dot and
                    // the endpoint, so it is formed only from these two token fields.
                    ossParameter.setDomainName("http://" + bean.getData().getBucketName() + "." + bean.getData().getEndpoint());
                    return ossParameter;
                }).file(new File(imageModel.localUri)).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ossResponseBean -> {
                    // Success sets state 4 and stores remoteUrl. An error status sets state 3. Any
                    // other status leaves the model and the view untouched. A stream error
                    // sets state 3 as well.
                    if (ossResponseBean.status == OssStatus.Status.onSuccess) {
                        imageModel.remoteUrl = ossResponseBean.getRemoteUrl();
                        imageModel.state = 4;
                        mView.onUploadImageSuccess(imageModel);
                    } else if (ossResponseBean.status == OssStatus.Status.onError) {
                        imageModel.state = 3;
                        mView.onUploadImageError(imageModel);
                    }
                }, throwable -> {
                    imageModel.state = 3;
                    mView.onUploadImageError(imageModel);
                });
    }

    /**
     * Every argument is packed into one CreateOrderEntity, which is serialized with Gson into a
     * single orderInfo string. The request therefore carries the whole order as one JSON text
     * field.
     */
    @Override
    public void reuqestCreateOrder(String dealerCode, String dealerName, String appointmentDate, String appointmentTime, String appSceneCode, String sessionNo, String userPhone, String licenseNo, String seriesName, String userName, String description, long imageCount, SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean mDealerInfo, String vin) {
        CreateOrderEntity orderEntity = new CreateOrderEntity(dealerCode, dealerName, appointmentDate, appointmentTime, appSceneCode, sessionNo, userPhone, licenseNo, seriesName, userName, description, imageCount, mDealerInfo, vin);
        CreateOrderRequestBean orderRequestBean = new CreateOrderRequestBean();
        orderRequestBean.setOrderInfo(GsonUtils.toJson(orderEntity));
        mRepository.requestCreateOrder(orderRequestBean).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<CreateOrderResponseBean>() {
            @Override
            public void onSuccess(CreateOrderResponseBean createOrderResponseBean) {
                // The whole response bean goes to the view, and failures pass only the Throwable.
                mView.createOrderSuccess(createOrderResponseBean);
            }

            @Override
            public void onFailed(CreateOrderResponseBean createOrderResponseBean, Throwable t) {
                mView.createOrderError(t);
            }

            @Override
            public void onLoading(CreateOrderResponseBean createOrderResponseBean) {

            }

        });
    }

    /**
     * Works in place on imageModels and removes every entry whose localUri matches no media path,
     * with an exact string comparison. For example, models a, b and a type-3 model c, checked
     * against medias [a], leave a and c. Each model scans all medias, so the cost is the product
     * of the two sizes.
     */
    @Override
    public void diffMedias(ArrayList<ImageModel> imageModels, ArrayList<Media> medias) {
        Iterator<ImageModel> imageModelIterator = imageModels.iterator();
        while (imageModelIterator.hasNext()) {
            ImageModel imageModel = imageModelIterator.next();
            // media type 3 is always kept
            if (imageModel.mediaType == 3) {
                continue;
            }
            boolean state = true;
            for (Media media : medias) {
                if (imageModel.localUri.equals(media.path)) {
                    state = false;
                    break;
                }
            }
            if (state) {
                // Removal goes through the iterator, because removing from the list inside the
                // while loop would break the iteration.
                imageModelIterator.remove();
            }
        }
    }

    /**
     * Strong bindings are added before weak ones and their order is kept, with no deduplication,
     * so a car in both lists appears twice. For example, two strong and one weak binding give
     * three CarInfo entries. A null dataBeanX gives an empty list, not null.
     */
    private void handleCarListInfo(AllCarListResponseBean.DataBeanX dataBeanX) {

        List<CarInfo> carList = new ArrayList<>();

        List<AllCarListResponseBean.DataBeanX.BindDtosBean> bindList = new ArrayList<>();

        if (dataBeanX != null && dataBeanX.getStrongBindDtos() != null) {
            bindList.addAll(dataBeanX.getStrongBindDtos());
        }

        if (dataBeanX != null && dataBeanX.getWeakBindUserDtos() != null) {
            bindList.addAll(dataBeanX.getWeakBindUserDtos());
        }

        for (AllCarListResponseBean.DataBeanX.BindDtosBean bindDtosBean : bindList) {
            String showStr = "";
            if (TextUtils.isEmpty(bindDtosBean.getLicenseNo())) {
                showStr = bindDtosBean.getVin();
            } else {
                showStr = bindDtosBean.getLicenseNo();
            }
            // CarInfo gets the raw license number, series name and VIN, even when the license
            // number is empty.
            CarInfo carInfo = new CarInfo(bindDtosBean.getLicenseNo(), bindDtosBean.getSeriesName(), bindDtosBean.getVin());
            carList.add(carInfo);
        }
        mView.showfindBoundVinList(carList);
    }

    @Override
    public void getManagerInfo(String orderId) {

    }
}
