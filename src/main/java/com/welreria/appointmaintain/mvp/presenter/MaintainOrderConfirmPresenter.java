/*
 * Drives an order-confirmation screen by sending coupon-list, labour-cost, price and
 * order-creation requests through the repository and passing each result or error message to the
 * attached view. Every request method follows the same steps: it returns early unless both
 * repository and view are present, shows a loading indicator, binds the stream to the view's
 * DESTROY event, and dismisses the indicator on both success and failure. onSubscribe must attach
 * the view before any request does work, and onUnSubscribe detaches it. The class also converts
 * selected service items into part entities and supplies a letters-only input filter. When order
 * creation fails, it shows toasts or dialogs that can open a time-picker page or close the screen.
 */
package com.welreria.appointmaintain.mvp.presenter;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.MGDialog;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.SaicSimpleDialog;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.dto.CalcLabourCostRequestBean;
import com.welreria.appointmaintain.bean.dto.CouponListRequestBean;
import com.welreria.appointmaintain.bean.dto.CreateMaintainOrderRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainCalTotalAmountReqBean;
import com.welreria.appointmaintain.bean.entity.MaintainPartEntity;
import com.welreria.appointmaintain.bean.vo.CreateMaintainOrderViewData;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeViewData;
import com.welreria.appointmaintain.bean.vo.MaintainCouponViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLabourCostViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;
import com.welreria.appointmaintain.bean.vo.MaintainPriceViewData;
import com.welreria.appointmaintain.bean.vo.PartsViewData;
import com.welreria.appointmaintain.bean.vo.ServiceBeanViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainOrderComfirmContract;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class MaintainOrderConfirmPresenter implements MaintainOrderComfirmContract.Presenter {

    private MaintainRepository              repository;
    /**
     * Null until onSubscribe and again after onUnSubscribe; each request method checks it first
     * and returns without showing loading when it is null.
     */
    private MaintainOrderComfirmContract.View mView;
    private SharePreferenceHelper           sharePreferenceHelper;
    /**
     * The accepted characters are ASCII letters and the CJK ideograph range. The '+' requires at
     * least one of them.
     */
    private Pattern   filterPattern = Pattern.compile("[a-zA-Z\u4e00-\u9fa5]+");
    /**
     * Built lazily by showExceedingAvailableDialog with the activity current at that first call,
     * then reused for later failures.
     */
    private SaicSimpleDialog mExceedingDialog;

    /**
     * 构造函数
     *
     * @param repository          接口
     * @param sharePreferenceHelper 公共数据管理
     */
    @Inject
    public MaintainOrderConfirmPresenter(MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * 获取优惠券列表
     */
    @Override
    public void getCouponList(List<MaintainLevel1ViewData> dataList) {
        // Both checks guard against calls made before the presenter is attached or after it is
        // detached; nothing is sent in that case.
        if (null == repository || mView == null) {
            return;
        }
        Loading.show(mView.getAppActivity());

        // The coupon request is keyed only by the logged-in user's id, taken from the login
        // service that RouterManager looks up; dataList goes to the repository alongside the
        // request.
        ILoginService serviceLogin = RouterManager.getInstance().getService(ILoginService.class);
        String userId = serviceLogin.getUserId();
        CouponListRequestBean requestBean = new CouponListRequestBean(userId);

        repository.getCouponList(requestBean, dataList)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainCouponViewData>() {
                    //成功
                    @Override
                    public void onSuccess(MaintainCouponViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadCouponListSucess(data);
                    }

                    @Override
                    public void onLoading(MaintainCouponViewData data) {

                    }

                    //异常
                    @Override
                    public void onFailed(MaintainCouponViewData data, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        // A BaseResponseException carries the server's own message, which is shown
                        // as is; any other throwable is treated as a network problem and replaced
                        // by the generic no-network string.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException failbean = (BaseResponseException) e;
                            mView.loadCouponListFail(failbean.getErrorMessage());
                        } else {
                            mView.loadCouponListFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }

                });
    }


    @Override
    public void createMaintenanceOrder(CreateMaintainOrderRequestBean requestBean) {
        if (null == repository || mView == null) {
            return;
        }
        // Unlike the other requests, a failure here is not passed to the view as a message but
        // goes to handleCreateOrderFail.
        Loading.show(mView.getAppActivity());

        repository.createMaintenanceOrder(requestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CreateMaintainOrderViewData>() {
                    //成功
                    @Override
                    public void onSuccess(CreateMaintainOrderViewData result) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.createOrderSucess(result);
                    }

                    @Override
                    public void onLoading(CreateMaintainOrderViewData data) {

                    }

                    //异常
                    @Override
                    public void onFailed(CreateMaintainOrderViewData data, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        // requestBean is passed on so the failure dialogs can reuse its
                        // reservation date, period and dealer code when opening the time page.
                        handleCreateOrderFail(e, requestBean);
                    }

                });
    }

    @Override
    public void calculateLabourCost(String vin, String vehicleModel, String ascCode, String serviceList) {
        if (null == repository || mView == null) {
            return;
        }
        Loading.show(mView.getAppActivity());

        // The four arguments are copied into the request unchanged; serviceList travels as a
        // single string and is not parsed here.
        CalcLabourCostRequestBean requestBean = new CalcLabourCostRequestBean();
        requestBean.setVin(vin);
        requestBean.setAsc_code(ascCode);
        requestBean.setServiceList(serviceList);
        requestBean.setVehicle_model(vehicleModel);
        repository.calculateLabourCost(requestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainLabourCostViewData>() {
                    //成功
                    @Override
                    public void onSuccess(MaintainLabourCostViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.calculateLabourSucess(data);
                    }

                    @Override
                    public void onLoading(MaintainLabourCostViewData data) {

                    }

                    //异常
                    @Override
                    public void onFailed(MaintainLabourCostViewData data, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        // Same split as the coupon request: server message for
                        // BaseResponseException, generic no-network text otherwise.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException failbean = (BaseResponseException) e;
                            mView.calculateLabourFail(failbean.getErrorMessage());
                        } else {
                            mView.calculateLabourFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }

                });
    }

    @Override
    public void calculatePrice(MaintainCalTotalAmountReqBean requestBean) {
        if (null == repository || mView == null) {
            return;
        }
        Loading.show(mView.getAppActivity());
        // The request bean is sent exactly as the caller built it; this method does no conversion
        // of its own.
        repository.calculatePrice(requestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainPriceViewData>() {
                    //成功
                    @Override
                    public void onSuccess(MaintainPriceViewData data) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.calculatePriceSucess(data);
                    }

                    @Override
                    public void onLoading(MaintainPriceViewData data) {

                    }

                    //异常
                    @Override
                    public void onFailed(MaintainPriceViewData data, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException) {
                            BaseResponseException failbean = (BaseResponseException) e;
                            mView.calculatePriceFail(failbean.getErrorMessage());
                        } else {
                            mView.calculatePriceFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }

                });
    }

    @Override
    public List<MaintainPartEntity> transformerCalculatePriceData(List<MaintainLevel1ViewData> dataList) {
        // Produces one entity per service item, in input order. Each item's parts list must be
        // non-empty because the first part supplies the code, count and unit price. The price is
        // that first part's saleMaxPrice multiplied by the number of parts, so a price of 50 with
        // 3 parts gives 150.
        List<MaintainPartEntity> list = new ArrayList<MaintainPartEntity>();
        for (MaintainLevel1ViewData entity : dataList) {
            ArrayList<PartsViewData> parts = entity.getParts();
            MaintainPartEntity demoPartBean = new MaintainPartEntity();
            demoPartBean.setPartCode(parts.get(0).getPartCode());
            demoPartBean.setPartCount(parts.get(0).getCount());
            demoPartBean.setPartPrice(parts.get(0).getSaleMaxPrice() * parts.size());
            demoPartBean.setItemPartName(entity.getServiceName());
            list.add(demoPartBean);
        }
        return list;
    }

    @Override
    public List<MaintainPartEntity> transformerCreateOrderData(List<MaintainLevel1ViewData> dataList) {

        List<MaintainPartEntity> list = new ArrayList<MaintainPartEntity>();
        for (MaintainLevel1ViewData entity : dataList) {
            ArrayList<PartsViewData> parts = entity.getParts();
            MaintainPartEntity demoPartBean = new MaintainPartEntity();
            demoPartBean.setPartCode(parts.get(0).getPartCode());
            // The count is fixed at 1, whereas the price variant copies the first part's count.
            // The whole parts list is also attached through a ServiceBeanViewData, and the service
            // name fills both the item part name and the service item name.
            demoPartBean.setPartCount(1);
            demoPartBean.setPartPrice(parts.get(0).getSaleMaxPrice() * parts.size());
            demoPartBean.setItemPartName(entity.getServiceName());
            ServiceBeanViewData serviceBeanViewData = new ServiceBeanViewData();
            serviceBeanViewData.setParts(entity.getParts());
            demoPartBean.setServiceBean(serviceBeanViewData);
            demoPartBean.setServiceItemName(entity.getServiceName());
            list.add(demoPartBean);
        }
        return list;
    }

    @Override
    public InputFilter getInputFilter() {
        // Android calls filter with the text about to be inserted. Returning "" drops that text,
        // and returning null accepts it unchanged.
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole source is matched, not just the start..end range, and matches()
                // requires every character to pass. Typing "a" is kept, "1" is dropped, and
                // pasting "ab1" drops all three characters.
                Matcher matcher = filterPattern.matcher(source);
                if (!matcher.matches()) {
                    // On deletion the source is empty and fails the '+' pattern, but returning ""
                    // still inserts nothing, so deleting works as usual.
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * 创建保养订单失败
     *
     * @param e
     * @param requestBean
     */
    private void handleCreateOrderFail(Throwable e, CreateMaintainOrderRequestBean requestBean) {
        // Order matters here. The three codes checked first only toast and return. Codes 21695 and
        // 216220 open dialogs, any other server code toasts the server message, and a throwable
        // that is not a BaseResponseException toasts the no-network text.
        if (e instanceof BaseResponseException) {

            BaseResponseException failbean = (BaseResponseException) e;
            String errorCode = failbean.getErrorCode();
            String errorMessage = failbean.getErrorMessage();
            // The codes are compared as strings, ignoring case, against the decimal text of each
            // number.
            if(errorCode.equalsIgnoreCase(String.valueOf(14101))||
                    errorCode.equalsIgnoreCase(String.valueOf(14102))||errorCode.equalsIgnoreCase(String.valueOf(14108))){
                MGToast.showShortToast(mView.getAppActivity(), errorMessage);
                return;
            }
            if ("21695".equals(errorCode)) {
                showExceedingAvailableDialog(requestBean, errorMessage);
            } else if ("216220".equals(errorCode)) {
                showExceedingBusinessDialog(requestBean, errorMessage);
            } else {
                MGToast.showShortToast(mView.getAppActivity(), errorMessage);
            }

        } else {
            MGToast.showShortToast(mView.getAppActivity(), StringUtils.getString(R.string.maintain_no_net_info));
        }
    }

    /**
     * 弹窗: 提示重新选择到店时间
     *
     * @param requestBean
     * @param errorMessage
     */
    private void showExceedingBusinessDialog(CreateMaintainOrderRequestBean requestBean, String errorMessage) {
        // The dialog uses fixed title, message and button strings from resources. Its listener
        // dismisses the dialog and opens the arrival-time page.
        MGDialog.showConfirmDialog(mView.getAppContext(),
                StringUtils.getString(R.string.maintain_dialog_tips),
                StringUtils.getString(R.string.maintain_dialog_exceeding_business_msg),
                StringUtils.getString(R.string.maintain_dialog_iknow),
                StringUtils.getString(R.string.maintain_dialog_reselect),
                (view, dialog) -> {
                    dialog.dismiss();

                    // The current reservation date and period are packed into a
                    // MainArrivalTimeViewData and sent as JSON under key_selecte_date_time,
                    // together with the dealer code. Navigating with request code 102 starts the
                    // page for a result delivered back to the activity.
                    MainArrivalTimeViewData mainArrivalTimeViewData = new MainArrivalTimeViewData();
                    mainArrivalTimeViewData.date = requestBean.getOrder().reservationDate;
                    mainArrivalTimeViewData.time = requestBean.getOrder().reservationPeriod;
                    // 到店时间
                    ARouter.getInstance().build("/RMaintainModule/showMaintaineToShopTimePage")
                            .withString("key_selecte_date_time", GsonUtils.toJson(mainArrivalTimeViewData))
                            .withString("key_dealer_code", requestBean.getOrder().dealerCode)
                            .navigation(mView.getAppActivity(), 102);
                });
    }

    /**
     * 弹窗: 超过可预约工时
     *
     * @param requestBean
     * @param errorMessage
     */
    public void showExceedingAvailableDialog(CreateMaintainOrderRequestBean requestBean, String errorMessage) {
        // The dialog is built once and kept in mExceedingDialog. Its message is set on every
        // call, so it shows this errorMessage.
        if (mExceedingDialog == null) {
            mExceedingDialog = new SaicSimpleDialog(mView.getAppActivity(), R.layout.maintain_dialog_exceeding_available_hours, R.style.ContractFileDialogStyle, Gravity.CENTER);
        }
        // The message view is looked up on every call, so a reused dialog shows the latest server
        // message instead of the first one.
        TextView msgTextView = mExceedingDialog.getView().findViewById(R.id.tv_msg);
        msgTextView.setText(errorMessage);

        // Listeners are attached on each call and capture this call's requestBean, so the time
        // page receives the reservation from the order that just failed.
        mExceedingDialog.addClickListener(R.id.modify_time, (dialog, view) -> {
            mExceedingDialog.dismiss();
            MainArrivalTimeViewData mainArrivalTimeViewData = new MainArrivalTimeViewData();
            mainArrivalTimeViewData.date = requestBean.getOrder().reservationDate;
            mainArrivalTimeViewData.time = requestBean.getOrder().reservationPeriod;
            // 到店时间
            ARouter.getInstance().build("/RMaintainModule/showMaintaineToShopTimePage")
                    .withString("key_selecte_date_time", GsonUtils.toJson(mainArrivalTimeViewData))
                    .withString("key_dealer_code", requestBean.getOrder().dealerCode)
                    .navigation(mView.getAppActivity(), 102);
        });
        // Closes the confirmation activity itself, not just the dialog.
        mExceedingDialog.addClickListener(R.id.modify_project, (dialog, view) -> {
            mExceedingDialog.dismiss();
            mView.getAppActivity().finish();
        });
        mExceedingDialog.addClickListener(R.id.i_knew, (dialog, view) -> {
            mExceedingDialog.dismiss();
        });

        mExceedingDialog.show();
        // The cast to Dialog is needed because VdsAgent.showDialog takes a Dialog; it is called
        // after show().
        VdsAgent.showDialog((Dialog) mExceedingDialog);
    }

    @Override
    public void onSubscribe(MaintainOrderComfirmContract.View mView) {
        // Must run before any request method, since every request checks mView and does nothing
        // while it is null.
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        // After detaching, request methods return early, and the success and failure callbacks
        // still reference mView, so the stream binding must end them with the view.
        if (null != mView) {
            mView = null;
        }
    }

}
