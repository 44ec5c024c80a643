/*
 * Exposes showroom data as RxJava observables of Resource, each built by an anonymous
 * NetworkBoundResource whose createCall sends a request through one of two injected API interfaces
 * and whose dataTransform maps the response bean into a view-data bean. The banner, branch and
 * paid-order queries also name disk cache keys. The branch and sales-contact queries supply a
 * getDefaultResult value. The list that findPaidOrderCarInfo emits has the element type that
 * getShowRoomBannerList takes; when it is passed in, ordered series move to the front and their
 * buttons are replaced through transformButtonData. Banner mapping also reads and rewrites
 * per-series finance JSON held by FinancialDataManager.
 */
package com.welreria.carcontrol.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.base.BaseResponseConvert;
import com.welreria.carcontrol.base.BaseSaleResponse;
import com.welreria.carcontrol.base.BaseSaleResponseConvert;
import com.welreria.carcontrol.bean.bo.FinancialInfoBean;
import com.welreria.carcontrol.bean.bo.PreferredBranchResponseBean;
import com.welreria.carcontrol.bean.bo.VehicleBannerBtnRespone;
import com.welreria.carcontrol.bean.bo.VehicleBannerRespone;
import com.welreria.carcontrol.bean.bo.VehicleFindUserOrderRespone;
import com.welreria.carcontrol.bean.bo.VehiclePlaceOrderRespone;
import com.welreria.carcontrol.bean.bo.VehicleSaleExclusiveResponseBean;
import com.welreria.carcontrol.bean.dto.PreferredBranchRequestBean;
import com.welreria.carcontrol.bean.dto.VehicleOrderDetailRequestBean;
import com.welreria.carcontrol.bean.vo.PreferredBranchViewData;
import com.welreria.carcontrol.bean.vo.VehicleBannerViewData;
import com.welreria.carcontrol.bean.vo.VehicleFindUserOrderViewData;
import com.welreria.carcontrol.bean.vo.VehicleOrderDetailViewData;
import com.welreria.carcontrol.bean.vo.VehiclePlaceOrderViewData;
import com.welreria.carcontrol.business.FinancialDataManager;
import com.welreria.carcontrol.utils.InternalUtils;
import com.welreria.vehicle.base.BaseRequestBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Scoped with BusinessScope, so Dagger reuses one instance within a component of that scope; the
 * only state it holds is the two API references.
 */
@BusinessScope
public class VehicleShowRoomRepository {

    /**
     * Used by every request method except getSaleExclusive.
     */
    private VehicleShowRoomApi mShowRoomApi;
    /**
     * Used only by getSaleExclusive.
     */
    private VehicleVChatApi mChatApi;

    /**
     * Called by Dagger through VehicleShowRoomRepository_Factory; both arguments are stored as
     * given.
     */
    @Inject
    public VehicleShowRoomRepository(VehicleShowRoomApi showRoomApi, VehicleVChatApi chatApi) {
        this.mShowRoomApi = showRoomApi;
        this.mChatApi = chatApi;
    }

    /**
     * 获取上方轮播图
     */
    public Observable<Resource<VehicleBannerViewData>> getShowRoomBannerList(List<VehiclePlaceOrderViewData> placeOrderViewDataList) {
        // placeOrderViewDataList may be null, which means no reordering, no button changes and
        // blShowChange false. A non-null list, even an empty one, turns blShowChange on. The disk
        // cache key is KEY_BANNER_LIST.
        return new NetworkBoundResource<VehicleBannerViewData, List<VehicleBannerRespone>>() {
            @Override
            protected Observable<BaseResponse<List<VehicleBannerRespone>>> createCall() {
                return mShowRoomApi.getShowRoomBannerList("4").flatMap(new BaseResponseConvert<List<VehicleBannerRespone>>());
            }

            @Override
            protected VehicleBannerViewData dataTransform(List<VehicleBannerRespone> vehicleBannerRespones) {
                VehicleBannerViewData vehicleBannerViewData = new VehicleBannerViewData();
                // A null or empty response yields a view object whose banner list is never set.
                if (vehicleBannerRespones == null || vehicleBannerRespones.size() == 0) {
                    return vehicleBannerViewData;
                }
                // Sized to the response count, but it can end up with fewer entries, since
                // responses without images are skipped.
                List<VehicleBannerViewData.VehicleBannerData> vehicleBannerLists = new ArrayList<>(vehicleBannerRespones.size());
                vehicleBannerViewData.setVehicleBannerLists(vehicleBannerLists);
                for (final VehicleBannerRespone vehicleBannerRespone : vehicleBannerRespones) {
                    VehicleBannerViewData.VehicleBannerData vehicleBanner = new VehicleBannerViewData.VehicleBannerData();
                    // Only the first image component of each response feeds the banner; a response
                    // with a null or empty image list adds nothing to the result.
                    List<VehicleBannerRespone.ImgComListBean> imgComList = vehicleBannerRespone.getImgComList();
                    if (imgComList != null && imgComList.size() > 0) {
                        vehicleBanner.setBrand(vehicleBannerRespone.getImgComList().get(0).getBrand());
                        vehicleBanner.setComponentContent(vehicleBannerRespone.getImgComList().get(0).getComponentContent());
                        vehicleBanner.setComponentDescription(vehicleBannerRespone.getImgComList().get(0).getComponentDescription());
                        vehicleBanner.setComponentSeatUrl(vehicleBannerRespone.getImgComList().get(0).getComponentSeatUrl());
                        vehicleBanner.setComponentUrl(vehicleBannerRespone.getImgComList().get(0).getComponentUrl());
                        vehicleBanner.setComponentTitle(vehicleBannerRespone.getImgComList().get(0).getComponentTitle());
                        vehicleBanner.setContentType(vehicleBannerRespone.getImgComList().get(0).getContentType());
                        vehicleBanner.setId(vehicleBannerRespone.getImgComList().get(0).getId());
                        vehicleBanner.setLinkUrl(vehicleBannerRespone.getImgComList().get(0).getLinkUrl());
                        vehicleBanner.setSortNum(vehicleBannerRespone.getImgComList().get(0).getSortNum());
                        vehicleBanner.setVehicleCode(vehicleBannerRespone.getImgComList().get(0).getVehicleCode());
                        vehicleBanner.setSmallImg(vehicleBannerRespone.getSmallImg());
                        vehicleBanner.setDetailurl(vehicleBannerRespone.getDetailurl());
                        // transformButtonData is called only inside this non-empty image branch,
                        // which its get(0) relies on.
                        vehicleBanner.setLinkConfigDtoList(transformButtonData(vehicleBannerRespone, placeOrderViewDataList));
                        // True whenever an order list was passed, even an empty one.
                        vehicleBanner.setBlShowChange(placeOrderViewDataList != null);
                        // These finance URLs must be set before the save step below reads them
                        // back from the banner; without a finance service this code leaves them
                        // unset.
                        if (vehicleBannerRespone.getFinanceService() != null) {
                            vehicleBanner.setFinanceImgUrl(vehicleBannerRespone.getFinanceService().getImgUrl());
                            vehicleBanner.setFinanceLinkUrl(vehicleBannerRespone.getFinanceService().getLinkUrl());
                        }

                        // Looks up the stored finance JSON by vehicle code. When it parses and has
                        // result parameters, the down payment, monthly payment, term count and
                        // solution name are copied onto the banner.
                        FinancialInfoBean financialInfoBean = GsonUtils.fromJson(FinancialDataManager.getInstance().getFinancialInfoById(vehicleBannerRespone.getImgComList().get(0).getVehicleCode()), FinancialInfoBean.class);
                        if (financialInfoBean != null && financialInfoBean.getResultParams() != null) {
                            FinancialInfoBean.ResultParamsBean resultParamsBean = financialInfoBean.getResultParams();
                            if (resultParamsBean != null) {
                                vehicleBanner.setDownPayment(resultParamsBean.getDownPayment());
                                vehicleBanner.setMonthlyPayment(resultParamsBean.getMonthlyPayment());
                                vehicleBanner.setNper(resultParamsBean.getNper());
                            }
                            FinancialInfoBean.FormParmasBean formParmasBean = financialInfoBean.getFormParmas();
                            if (formParmasBean != null) {
                                vehicleBanner.setSolutionName(formParmasBean.getSolutionName());
                            }
                        } else {
                            // With no usable stored entry, a fresh bean holding only the series id
                            // is saved instead, so the finance URLs below are still recorded for
                            // this series.
                            financialInfoBean = new FinancialInfoBean();
                            financialInfoBean.setSeriesId(vehicleBannerRespone.getImgComList().get(0).getVehicleCode());
                        }

                        // Both branches end here: the bean takes the banner's finance URLs and is
                        // written back as JSON, so every banner mapped refreshes the stored entry
                        // for its series.
                        financialInfoBean.setLinkUrl(vehicleBanner.getFinanceLinkUrl());
                        financialInfoBean.setImgUrl(vehicleBanner.getFinanceImgUrl());
                        FinancialDataManager.getInstance().saveFinancialInfoByNative(GsonUtils.toJson(financialInfoBean));
                        // 已下单车系放在首位
                        if (placeOrderViewDataList != null && placeOrderViewDataList.size() > 0) {
                            // blAdd marks a banner whose code equals any ordered vehicle series.
                            // Matches are inserted at index 0, so with responses A, B, C and
                            // orders for B and C the list ends as C, B, A. Later matches land
                            // ahead of earlier ones, and non-matches keep their order after them.
                            boolean blAdd = false;
                            for (VehiclePlaceOrderViewData placeOrderViewData : placeOrderViewDataList) {
                                if (Objects.equals(placeOrderViewData.getVehicleSeries(), vehicleBanner.getVehicleCode())) {
                                    blAdd = true;
                                    break;
                                }
                            }
                            if (blAdd) {
                                vehicleBannerLists.add(0, vehicleBanner);
                            } else {
                                vehicleBannerLists.add(vehicleBanner);
                            }
                        } else {
                            vehicleBannerLists.add(vehicleBanner);
                        }
                    }
                }
                return vehicleBannerViewData;
            }

            @Override
            protected String getDiskCacheKey() {
                return "KEY_BANNER_LIST";
            }
        }.asObservable();
    }

    /**
     * Posts the request bean as JSON and turns the first returned branch into view data, with disk
     * cache key KEY_BRANCE_CACHE_4.
     */
    public Observable<Resource<PreferredBranchViewData>> getPreferredBranch(final PreferredBranchRequestBean requestBean) {
        return new NetworkBoundResource<PreferredBranchViewData, PreferredBranchResponseBean>() {
            @Override
            protected Observable<BaseResponse<PreferredBranchResponseBean>> createCall() {
                return mShowRoomApi.getPreferredBranch(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<PreferredBranchResponseBean>());
            }

            @Override
            protected PreferredBranchViewData dataTransform(PreferredBranchResponseBean preferredBranchResponseBean) {
                PreferredBranchViewData preferredBranchViewData = new PreferredBranchViewData();
                // A null response, a missing branch list or an empty one returns null rather than
                // an empty object; entries after the first are ignored.
                if (preferredBranchResponseBean == null || preferredBranchResponseBean.getBranchInfos() == null || preferredBranchResponseBean.getBranchInfos().size() == 0) {
                    return null;
                }
                PreferredBranchResponseBean.BranchInfosBean branchInfosBean = preferredBranchResponseBean.getBranchInfos().get(0);
                // A null first entry returns the empty view object.
                if (branchInfosBean != null) {
                    String distanceStr = "";
                    // The distance is divided by 1000 and labelled KM, e.g. 2350 becomes 2.35,
                    // which formatOneDigits formats before "KM | " is added. A distance of 0 gives
                    // no prefix, so the location is then just the address.
                    if (branchInfosBean.getDistance() != 0) {
                        double totalDistance = branchInfosBean.getDistance() / 1000.0;
                        distanceStr = InternalUtils.formatOneDigits(totalDistance) + "KM | ";
                    }
                    // The display name prefers r_name and falls back to preAscFullname when r_name
                    // is null or empty.
                    preferredBranchViewData.setBranchName(branchInfosBean.getR_name() != null && !TextUtils.isEmpty(branchInfosBean.getR_name()) ? branchInfosBean.getR_name() : branchInfosBean.getPreAscFullname());
                    preferredBranchViewData.setBranchAddress(branchInfosBean.getPreAddress());
                    preferredBranchViewData.setBranchLocation(distanceStr + branchInfosBean.getPreAddress());
                    preferredBranchViewData.setBranchCall(branchInfosBean.getPreServiceHotline());
                    preferredBranchViewData.setPreLat(branchInfosBean.getPreLat());
                    preferredBranchViewData.setPreLng(branchInfosBean.getPreLng());
                    preferredBranchViewData.setDistance(branchInfosBean.getDistance());
                    preferredBranchViewData.setBranchCode(branchInfosBean.getBranchCode());
                    preferredBranchViewData.setBranchPic(branchInfosBean.getPoi_pic());
                }
                return preferredBranchViewData;
            }

            // Builds a fixed branch from string resources, a hardcoded branch code and
            // coordinates. The location shows the default address with no distance prefix, and the
            // distance and picture are left unset.
            @Override
            protected PreferredBranchViewData getDefaultResult() {
                PreferredBranchViewData preferredBranchViewData = new PreferredBranchViewData();
                preferredBranchViewData.setBranchCode("SR2100");
                preferredBranchViewData.setBranchName(StringUtils.getString(R.string.vehicle_showroom_default_branch_name_r));
                preferredBranchViewData.setBranchAddress(StringUtils.getString(R.string.vehicle_showroom_default_branch_address));
                preferredBranchViewData.setBranchLocation(StringUtils.getString(R.string.vehicle_showroom_default_branch_address));
                preferredBranchViewData.setBranchCall(StringUtils.getString(R.string.vehicle_showroom_default_branch_phone));
                preferredBranchViewData.setPreLng(121.482035);
                preferredBranchViewData.setPreLat(31.220224);
                return preferredBranchViewData;
            }

            @Override
            protected String getDiskCacheKey() {
                return "KEY_BRANCE_CACHE_4";
            }
        }.asObservable();
    }

    /**
     * Posts an empty BaseRequestBean as JSON. Error toasts are turned off for every code and
     * message, and the disk cache key is KEY_FIND_ORDER_CAR.
     */
    public Observable<Resource<List<VehiclePlaceOrderViewData>>> findPaidOrderCarInfo() {
        return new NetworkBoundResource<List<VehiclePlaceOrderViewData>, List<VehiclePlaceOrderRespone>>() {
            @Override
            protected Observable<BaseResponse<List<VehiclePlaceOrderRespone>>> createCall() {
                return mShowRoomApi.findPaidOrderCarInfoR(GsonUtils.toJson(new BaseRequestBean())).flatMap(new BaseResponseConvert<List<VehiclePlaceOrderRespone>>());
            }

            @Override
            protected List<VehiclePlaceOrderViewData> dataTransform(List<VehiclePlaceOrderRespone> vehiclePlaceOrderRespones) {
                // A null or empty response yields null rather than an empty list, which
                // getShowRoomBannerList treats as having no orders.
                if (vehiclePlaceOrderRespones != null && vehiclePlaceOrderRespones.size() > 0) {
                    List<VehiclePlaceOrderViewData> vehiclePlaceOrderViewDatas = new ArrayList<>();
                    for (VehiclePlaceOrderRespone vehiclePlaceOrderRespone : vehiclePlaceOrderRespones) {
                        VehiclePlaceOrderViewData vehiclePlaceOrderViewData = new VehiclePlaceOrderViewData();
                        vehiclePlaceOrderViewData.setImgUrl(vehiclePlaceOrderRespone.getImgUrl());
                        vehiclePlaceOrderViewData.setPayAmount(vehiclePlaceOrderRespone.getPayAmount());
                        vehiclePlaceOrderViewData.setTotalAmount(vehiclePlaceOrderRespone.getTotalAmount());
                        vehiclePlaceOrderViewData.setVehicleConfig(vehiclePlaceOrderRespone.getVehicleConfig());
                        vehiclePlaceOrderViewData.setVehicleModel(vehiclePlaceOrderRespone.getVehicleModel());
                        vehiclePlaceOrderViewData.setBusinessOrderNo(vehiclePlaceOrderRespone.getBusinessOrderNo());
                        // The response's orderNo becomes the view's orderId; transformButtonData
                        // later puts it on the check-order button.
                        vehiclePlaceOrderViewData.setOrderId(vehiclePlaceOrderRespone.getOrderNo());
                        vehiclePlaceOrderViewData.setRetailPrice(vehiclePlaceOrderRespone.getRetailPrice());
                        vehiclePlaceOrderViewData.setOrderPayNo(vehiclePlaceOrderRespone.getOrderPayNo());
                        vehiclePlaceOrderViewData.setVehicleSeries(vehiclePlaceOrderRespone.getVehicleSeries());
                        vehiclePlaceOrderViewDatas.add(vehiclePlaceOrderViewData);
                    }
                    return vehiclePlaceOrderViewDatas;
                }
                return null;
            }

            @Override
            protected boolean isNeedShowErrorToast(String code, String msg) {
                return false;
            }

            @Override
            protected String getDiskCacheKey() {
                return "KEY_FIND_ORDER_CAR";
            }
        }.asObservable();
    }

    /**
     * 获取订单详情网页地址
     */
    public Observable<Resource<String>> getOrderDetailHtmlUrl(String orderId) {
        // Sends orderId and the literal "1" in a VehicleOrderDetailRequestBean and emits only the
        // url field of the response bean.
        return new NetworkBoundResource<String, VehicleOrderDetailViewData>() {
            @Override
            protected Observable<BaseResponse<VehicleOrderDetailViewData>> createCall() {
                return mShowRoomApi.getOrderDetailHtmlUrl(GsonUtils.toJson(new VehicleOrderDetailRequestBean(orderId, "1"))).flatMap(new BaseResponseConvert<VehicleOrderDetailViewData>());
            }

            @Override
            protected String dataTransform(VehicleOrderDetailViewData vehicleOrderDetailViewData) {
                return vehicleOrderDetailViewData.getUrl();
            }
        }.asObservable();
    }

    /**
     * Returns the button list as is when no orders were passed or the list is null. For each order
     * whose series equals the first image's vehicle code, it removes from that list every button
     * whose link code is not moreOrder. It then appends a button built from the order id and the
     * check-order string, and returns the same list object.
     */
    private List<VehicleBannerBtnRespone> transformButtonData(VehicleBannerRespone vehicleBannerRespone, List<VehiclePlaceOrderViewData> placeOrderViewDataList) {
        List<VehicleBannerBtnRespone> linkConfigDtoList = vehicleBannerRespone.getLinkConfigDtoList();
        if (placeOrderViewDataList == null || linkConfigDtoList == null) {
            return linkConfigDtoList;
        }
        // get(0) relies on the caller having checked that the image list is non-empty.
        String vehicleCode = vehicleBannerRespone.getImgComList().get(0).getVehicleCode();
        for (VehiclePlaceOrderViewData placeOrder : placeOrderViewDataList) {
            if (Objects.equals(vehicleCode, placeOrder.getVehicleSeries())) {
                // Removing through the iterator lets entries be dropped during the loop without a
                // ConcurrentModificationException.
                Iterator iterator = linkConfigDtoList.iterator();
                while (iterator.hasNext()) {
                    VehicleBannerBtnRespone bannerBtnRespone = (VehicleBannerBtnRespone) iterator.next();
                    if (!"moreOrder".equals(bannerBtnRespone.getLinkCode())) {
                        iterator.remove();
                    }
                }
                linkConfigDtoList.add(new VehicleBannerBtnRespone(placeOrder.getOrderId(), StringUtils.getString(R.string.vehicle_check_order)));
            }
        }
        return linkConfigDtoList;
    }

    /**
     * 获取销售专员信息
     */
    public Observable<Resource<PreferredBranchViewData>> getSaleExclusive(final PreferredBranchViewData model) {
        // Fills the sales-contact fields of the given model and emits that same instance; error
        // toasts are off for every code and message.
        return new NetworkBoundResource<PreferredBranchViewData, BaseSaleResponse<VehicleSaleExclusiveResponseBean>>() {
            @Override
            protected boolean isNeedShowErrorToast(String code, String msg) {
                return false;
            }

            @Override
            protected Observable<BaseResponse<BaseSaleResponse<VehicleSaleExclusiveResponseBean>>> createCall() {
                // A fixed request body: dealerCode is always an empty string and serviceType is
                // the integer 0.
                Map<String, Object> map = new HashMap<>(3);
                map.put("dealerCode", "");
                map.put("application", "R");
                map.put("classfication", "R");
                map.put("company", "welreria");
                map.put("serviceType", 0);
                // Goes through the chat API and is unwrapped with BaseSaleResponseConvert, unlike
                // the other requests, which use BaseResponseConvert.
                return mChatApi.getSaleExclusive(map).flatMap(new BaseSaleResponseConvert<VehicleSaleExclusiveResponseBean>());

            }

            @Override
            protected PreferredBranchViewData dataTransform(BaseSaleResponse<VehicleSaleExclusiveResponseBean> vehicleSaleExclusiveResponseBeans) {
                // Only the first customer entry is used; its position is stored as the nickname
                // and its image as the avatar URL. When any level is null or the list is empty,
                // the model goes out unchanged.
                if (vehicleSaleExclusiveResponseBeans != null && vehicleSaleExclusiveResponseBeans.getData() != null && vehicleSaleExclusiveResponseBeans.getData().getCustomerInfoList() != null
                        && vehicleSaleExclusiveResponseBeans.getData().getCustomerInfoList().size() > 0) {
                    VehicleSaleExclusiveResponseBean.CustomerInfoListBean customerInfoListBean = vehicleSaleExclusiveResponseBeans.getData().getCustomerInfoList().get(0);
                    model.setSaMobile(customerInfoListBean.getSaMobile());
                    model.setSaName(customerInfoListBean.getSaName());
                    model.setSaNickname(customerInfoListBean.getSaPosition());
                    model.setClassfication(customerInfoListBean.getClassfication());
                    model.setOpenId(customerInfoListBean.getOpenId());
                    model.setAvatarUrl(customerInfoListBean.getSaImg());
                }
                return model;
            }

            // Hands back the caller's model unchanged, with whatever branch fields it already
            // holds.
            @Override
            protected PreferredBranchViewData getDefaultResult() {
                return model;
            }
        }.asObservable();
    }

    /**
     * 保存弹窗记录
     */
    public Observable<Resource<Object>> popupRecordSave(final String businessOrderNo, final String token) {
        // Sends the order number and token as separate API arguments and passes the response body
        // through untouched.
        return new NetworkBoundResource<Object, Object>() {
            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return mShowRoomApi.popupRecordSave(businessOrderNo, token).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected Object dataTransform(Object o) {
                return o;
            }
        }.asObservable();
    }


    /**
     * 查询用户订单，有订单号和链接时显示弹窗
     */
    public Observable<Resource<VehicleFindUserOrderViewData>> findUserOrderByDateTime(final String token) {
        // The dialog is marked to show only when the response data has both a non-empty business
        // order number and a non-empty URL. Every other case, including a null response, gives
        // showDialog false with no number or URL set.
        return new NetworkBoundResource<VehicleFindUserOrderViewData, VehicleFindUserOrderRespone>() {
            @Override
            protected Observable<BaseResponse<VehicleFindUserOrderRespone>> createCall() {
                return mShowRoomApi.findUserOrderByDateTime(token).flatMap(new BaseResponseConvert<VehicleFindUserOrderRespone>());
            }

            @Override
            protected VehicleFindUserOrderViewData dataTransform(VehicleFindUserOrderRespone respone) {
                VehicleFindUserOrderViewData viewData = new VehicleFindUserOrderViewData();
                if (respone != null && respone.getData() != null) {
                    if (!TextUtils.isEmpty(respone.getData().getBusinessOrderNo()) && !TextUtils.isEmpty(respone.getData().getUrl())) {
                        viewData.setShowDialog(true);
                        viewData.setBusinessOrderNo(respone.getData().getBusinessOrderNo());
                        viewData.setUrl(respone.getData().getUrl());
                    } else {
                        viewData.setShowDialog(false);
                    }
                } else {
                    viewData.setShowDialog(false);
                }
                return viewData;
            }
        }.asObservable();
    }
}
