/*
 * Shows one repair appointment's details and lets the user cancel it, change the arrival time,
 * navigate to or call the service outlet, preview attached photos and videos, and open evaluation.
 * initData injects the presenter and registers for bus events, and setUpView binds the views and,
 * through setUpData, asks the presenter for the order detail and the cancel reasons. The presenter
 * answers through the view callbacks. onGetOrderDetailSuccess fills every field and picks which
 * buttons show from the numeric status, and onClick reads that status again to choose an action.
 * The detail is fetched again on retry, on an OK photo-preview result, on a refresh event and on
 * resume once the order is in the done state.
 */
package com.welreria.appointrepair.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity;
import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewActivity;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.textview.CommonButtonView;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.RepairMediaPreviewAdapter;
import com.welreria.appointrepair.bean.bo.CancelReasonResponseBean;
import com.welreria.appointrepair.bean.bo.OrderDetailResponseBean;
import com.welreria.appointrepair.bean.entity.EventMsg;
import com.welreria.appointrepair.bean.entity.ImageModel;
import com.welreria.appointrepair.bean.entity.MainToShopTimeBean;
import com.welreria.appointrepair.constant.RepairConstants;
import com.welreria.serviceshop.util.AmapTTSController;
import com.welreria.appointrepair.di.RepairProvider;
import com.welreria.appointrepair.di.component.DaggerRepairMainComponent;
import com.welreria.appointrepair.dialog.NaviChoiceDialog;
import com.welreria.appointrepair.dialog.OrderCancelDialog;
import com.welreria.appointrepair.dialog.RemindDialog;
import com.welreria.appointrepair.mvp.contract.RepairOrderDetailContract;
import com.welreria.serviceshop.util.MapCorrelationUtils;
import com.welreria.serviceshop.util.NoDoubleClickUtils;
import com.welreria.appointrepair.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc: 预约单详情页
 */
public class RepairOrderDetailActivity extends BaseAppActivity implements RepairOrderDetailContract.View, View.OnClickListener {


    /**
     * Numeric order states as returned by the detail bean's getStatus. onGetOrderDetailSuccess and
     * onClick both switch on them, so a new state needs a case in both places.
     */
    private static final int STATUS_CANCEL = 4;
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_CONFIRM = 1;
    private static final int STATUS_COMPLETE = 6;
    private static final int STATUS_ABUILDING = 11;
    private static final int STATUS_DONE = 12;
    private static final int STATUS_SCHEDULED = 20;

    /**
     * Public trace handle for the NBS instrumentation. Nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled by the Dagger component in initData. Most methods call it without a null check, so it
     * must be injected before setUpData runs.
     */
    @Inject
    RepairOrderDetailContract.Presenter mPresenter;
    /**
     * Arrival date and time shown in the subscribe row and sent to the time picker. Each detail
     * load overwrites it with server values, while a picker result replaces it in
     * onActivityResult.
     */
    private MainToShopTimeBean toShopTimeEntity;
    private String arriveStoreDate;
    private String arriveStoreTime;
    private TextView mToolBarRight;
    private LinearLayout content;
    /**
     * Backing list shared with the media adapter. The photo preview indexes it by adapter
     * position, so it must stay in the same order as the adapter data.
     */
    private ArrayList<ImageModel> mImageList = new ArrayList<>();
    private RecyclerView imageRecycle;
    private RepairMediaPreviewAdapter mImageListAdapter;
    private OrderCancelDialog mOrderCancelDialog;
    /**
     * Stays null until onCancelReason arrives. While it is null, showCancelDialog does nothing.
     */
    private CancelReasonResponseBean cancelReasonBean;
    private TextView tvAppointmentBadDesc; // 故障现象
    private RelativeLayout rlOrderStatusR;
    private TextView tvvOrderStatusR;
    private TextView tvAppointmentStore; // 预约门店名称
    private TextView tvAppointmentOrderDetail; // 预约订单信息
    private View vOrderDetailLine;
    private TextView tvAscFullName;
    private TextView tvAscAddress;
    private TextView tvSalerInfo;
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvSubscribeInfo;
    private TextView tvOrderId;
    private TextView tvRemark;
    private TextView btCancel;
    private NestedScrollView contentLayout;
    private RelativeLayout rlSalerInfo;
    private View divider;
    private ImageView ivLocation;
    private AmapTTSController mAmapTTSController;
    private NaviChoiceDialog naviDialog;
    /**
     * Last loaded detail. The click handlers check it for null so that taps made before the first
     * load are ignored.
     */
    private OrderDetailResponseBean orderDetailBean;
    private TextView tvBadPort;
    private TextView tvBadDesc;
    private TextView tvCancelTime;
    private TextView tvCreateTime;
    private RelativeLayout llEvalute;
    private CommonButtonView tvOrderEvalute;
    /**
     * Evaluation link from loadEvaluteUrl. It is copied into the detail data just before
     * goComment, so goComment sees the most recent value.
     */
    private String evaluteUrl;
    private TextView tvPlatNum;

    /**
     * Starts at -1, which matches no status constant. onResume therefore fetches nothing until a
     * detail with status 12 has loaded.
     */
    private int orderStatus = -1;
    private String orderId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.appointment_repair_activity_order_detail;
    }

    /**
     * Wires the dependencies before any presenter use. It injects route extras and the presenter,
     * subscribes this activity to EventBus (undone in onDestroy), and attaches the view to the
     * presenter when injection produced one.
     */
    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        DaggerRepairMainComponent.builder()
                .repairBusinessComponent(RepairProvider.getInstance().getRepairComponent())
                .build()
                .inject(this);
        EventBus.getDefault().register(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    /**
     * Binds every view, routes the five clickable views to onClick, then starts loading. setUpData
     * must run before setUpListener, because the listener is attached to the adapter that
     * setUpData creates.
     */
    @Override
    protected void setUpView() {
        initTitleBar();
        // 预约单详情
        rlOrderStatusR = (RelativeLayout) findViewById(R.id.rl_order_status_r);
        tvvOrderStatusR = (TextView) findViewById(R.id.tv_order_status_r);
        tvAppointmentStore = (TextView) findViewById(R.id.tv_appointment_store);
        tvAppointmentOrderDetail = (TextView) findViewById(R.id.tv_appointment_order_detail);
        tvAppointmentBadDesc = (TextView) findViewById(R.id.tv_appointment_bad_desc);
        vOrderDetailLine = findViewById(R.id.v_order_detial_line);
        tvAscFullName = (TextView) findViewById(R.id.tv_asc_full_name);
        tvAscAddress = (TextView) findViewById(R.id.tv_asc_address);
        tvSalerInfo = (TextView) findViewById(R.id.tv_saler_info);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        tvSubscribeInfo = (TextView) findViewById(R.id.tv_subscribe_info);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        btCancel = (TextView) findViewById(R.id.bt_cancel);
        content = (LinearLayout) findViewById(R.id.bg);
        rlSalerInfo = (RelativeLayout) findViewById(R.id.rl_saler_info);
        contentLayout = (NestedScrollView) findViewById(R.id.content_layout);
        divider = findViewById(R.id.divider);
        tvBadPort = (TextView) findViewById(R.id.tv_bad_port);
        tvBadDesc = (TextView) findViewById(R.id.tv_bad_desc);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        tvCancelTime = (TextView) findViewById(R.id.tv_cancel_time);
        tvPlatNum = (TextView) findViewById(R.id.tv_plate_num);
        imageRecycle = (RecyclerView) findViewById(R.id.image_recyclerView);
        llEvalute = (RelativeLayout) findViewById(R.id.ll_evalute);
        tvOrderEvalute = (CommonButtonView) findViewById(R.id.tv_order_evalute);

        ivLocation.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        tvOrderEvalute.setOnClickListener(this);
        findViewById(R.id.tv_edit_arrive_time).setOnClickListener(this);
        findViewById(R.id.iv_call).setOnClickListener(this);
        setUpData();
        setUpListener();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Only the done state re-fetches on resume. The detail reload then asks again for the
        // evaluation URL, so the evaluation row reflects the current state.
        if (this.orderStatus == STATUS_DONE && mPresenter != null) {
            mPresenter.getOrderDetail(orderId);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Builds a white toolbar with a back arrow and a cancel-rules link on the right. The link
     * starts hidden, and onGetOrderDetailSuccess shows it for the states that allow it.
     */
    private void initTitleBar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolBar);
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        mToolBarRight = (TextView) findViewById(R.id.toolbar_right);
        toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
        toolBar.setNavigationIcon(R.drawable.appointment_repair_arrow_back_black);
        toolBar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        titleView.setTextColor(Color.BLACK);
        titleView.setText(R.string.appointment_repair_order_detail_page_title);

        naviDialog = new NaviChoiceDialog(this);
        mToolBarRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        mToolBarRight.setTextColor(Color.parseColor("#353535"));
        mToolBarRight.setText(R.string.appointment_repair_cancel_regulation);
        // Opens the cancellation-rules page in a web view, passing the flag text "true" and a
        // localized title.
        mToolBarRight.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Utils.goWebViewPage(RepairConstants.HTTP_SUPER_SERVICE_CANCEL_AGREEMENT_R, "true", RepairOrderDetailActivity.this.getResources().getString(R.string.appointment_repair_cancel_repair_regulation));
        });

        // The speech controller is obtained from the application context, not the activity. It is
        // used only when no navigation app is installed.
        mAmapTTSController = AmapTTSController.getInstance(this.getApplicationContext());
        mToolBarRight.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mToolBarRight, View.GONE);
    }

    /**
     * Starts both requests at once. The detail fills the page, and the cancel reasons are cached
     * for the dialog. The adapter is created over the still-empty mImageList so that later reloads
     * can refill the same list.
     */
    private void setUpData() {
        orderId = getOrderId();
        mPresenter.getOrderDetail(orderId);
        mPresenter.getCancelReason();

        mImageListAdapter = new RepairMediaPreviewAdapter(mImageList);
        imageRecycle.setAdapter(mImageListAdapter);
    }

    /**
     * Tries three intent extra keys in turn, "book_order_id", then "order_id", then "orderId", and
     * keeps the first non-empty value. If all three are missing, the result is null or empty and
     * is passed on to every request as it is.
     */
    private String getOrderId() {
        orderId = getIntent().getStringExtra("book_order_id");
        if (TextUtils.isEmpty(orderId))
            orderId = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(orderId))
            orderId = getIntent().getStringExtra("orderId");
        return orderId;
    }

    private void setUpListener() {
        // Only taps on the thumbnail child view react. Photos open the photo previewer for a
        // result, and videos open the video player by path. Any other media type does nothing.
        mImageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_img) {
                ImageModel item = mImageListAdapter.getItem(position);
                // Holds only the photos, so the previewer pages through images and skips videos.
                // For example, data [photo, video, photo] gives a two-item list.
                ArrayList<ImageModel> images = new ArrayList<>();
                for (ImageModel model : mImageListAdapter.getData()) {
                    // 1 为图片，3 为视频
                    if (model.mediaType == 1) {
                        images.add(model);
                    }
                }
                if (item != null) {
                    if (item.mediaType == 1) {
                        // The photo preview returns REQUEST_CODE_PREVIEW. An OK result reloads the
                        // detail in onActivityResult.
                        startActivityForResult(
                                new Intent(this, ChatPhotoPreviewActivity.class).putParcelableArrayListExtra("allPhotos", images)
                                        .putExtra("selectedMedias", GsonUtils.toJson(images))
                                        .putExtra("path", mImageList.get(position).remoteUrl)
                                        .putExtra("From", 4), RepairConstants.REQUEST_CODE_PREVIEW);
                    } else if (item.mediaType == 3) {
                        startActivity(new Intent(this, ChatVideoPreviewActivity.class)
                                .putExtra("data", item.path));
                    }
                }
            }
        });
    }

    /**
     * Does nothing until the cancel reasons have arrived. The dialog is built once and reused. Its
     * callback reads the orderId field each time it fires, so it always cancels the current order.
     */
    private void showCancelDialog() {
        if (cancelReasonBean == null) return;
        if (mOrderCancelDialog == null) {
            mOrderCancelDialog = new OrderCancelDialog(this, cancelReasonBean);
            mOrderCancelDialog.setDialogClickListener((cancelReason, cancelReasonType) -> mPresenter.cancelOrder(orderId, cancelReason, cancelReasonType));
        }
        mOrderCancelDialog.setCanceledOnTouchOutside(true);
        mOrderCancelDialog.show();
        VdsAgent.showDialog((Dialog) mOrderCancelDialog);
    }

    /**
     * Treats date as milliseconds since the epoch in decimal text and formats it in the device
     * locale. Null or empty input gives an empty string, so missing times show only their label.
     */
    private String formatDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(new Date(Long.valueOf(date)));
    }

    /**
     * Hides the whole content area while a request is running. The success and error callbacks
     * both make it visible again.
     */
    @Override
    public void requestStart() {
        content.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(content, View.GONE);
    }

    @Override
    public void onGetOrderDetailSuccess(OrderDetailResponseBean bean) {
        // Resets the scroll to the top so that a reload after cancel, preview or a refresh event
        // starts at the status header.
        showContent();
        contentLayout.scrollTo(0, 0);
        content.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(content, View.VISIBLE);
        // 预约单详情
        this.orderDetailBean = bean;
        // Copies the current layout params and adds a 10dp margin on the left, top and right, with
        // none at the bottom.
        LinearLayout.LayoutParams orderStatusRLp = new LinearLayout.LayoutParams(rlOrderStatusR.getLayoutParams());
        orderStatusRLp.setMargins(UIUtils.dp2px(this, 10), UIUtils.dp2px(this, 10), UIUtils.dp2px(this, 10), 0);
        rlOrderStatusR.setLayoutParams(orderStatusRLp);
        rlOrderStatusR.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlOrderStatusR, View.VISIBLE);
        tvvOrderStatusR.setText(bean.getData().getStatusName());
        vOrderDetailLine.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(vOrderDetailLine, View.INVISIBLE);
        tvAscAddress.setText(bean.getData().getAscAddress());
        tvAscFullName.setText(bean.getData().getAscFullName());
        // Shown as "name：phone". The row is hidden further down unless both parts are non-empty.
        tvSalerInfo.setText(bean.getData().getSalerName() + "：" + bean.getData().getSalerPhone());
        tvUserName.setText("预约姓名：" + bean.getData().getUserName());
        tvUserPhone.setText("预约电话：" + bean.getData().getUserPhone());
        tvOrderId.setText("预约单号：" + bean.getData().getOrderNo());
        tvCreateTime.setText("创建时间：" + formatDate(bean.getData().getCreateTime(), "yyyy-MM-dd HH:mm"));
        tvCancelTime.setText("取消时间：" + formatDate(bean.getData().getCancelTime(), "yyyy-MM-dd HH:mm"));
        String car = bean.getData().getCarNumber();
        // Falls back to the VIN when the plate number is empty. For example, plate null and VIN
        // "ABC" shows "车牌/VIN码：ABC".
        String carVin = TextUtils.isEmpty(car) ? bean.getData().getVin() : car;
        tvPlatNum.setText("车牌/VIN码：" + carVin);
        tvRemark.setText("其他原因：" + (TextUtils.isEmpty(bean.getData().getRemark()) ? "无" : bean.getData().getRemark()));
        tvBadDesc.setText("故障现象：" + (TextUtils.isEmpty(bean.getData().getBadDesc()) ? "无" : bean.getData().getBadDesc()));
        tvBadPort.setText("故障位置：" + (!TextUtils.isEmpty(bean.getData().getBadParts()) ? bean.getData().getBadParts() : "无"));

        // The server slot code "0" means morning and any other value means afternoon. This label
        // is used only when the exact subscribe hour is empty. For example, hour null with code
        // "0" shows the date followed by "上午".
        String subscribeHour = "0".equals(bean.getData().getSubscribeTime()) ? "上午" : "下午";
        arriveStoreDate = formatDate(bean.getData().getSubscribeDate(), "yyyy-MM-dd");
        arriveStoreTime = bean.getData().getSubscribeHour();
        arriveStoreTime = TextUtils.isEmpty(arriveStoreTime) ? subscribeHour : arriveStoreTime;
        // The same object is reused across reloads, so a time picked earlier is replaced by the
        // server's date and time each time the detail reloads.
        if (toShopTimeEntity == null) {
            toShopTimeEntity = new MainToShopTimeBean();
        }
        toShopTimeEntity.date = arriveStoreDate;
        toShopTimeEntity.time = arriveStoreTime;

        tvSubscribeInfo.setText(String.format("预约时间：%s %s", arriveStoreDate, arriveStoreTime));
        // Stored for onResume. onClick reads the status again from orderDetailBean instead.
        orderStatus = bean.getData().getStatus();

        // 联系人区域显示与否逻辑
        int salerVisibility = TextUtils.isEmpty(bean.getData().getSalerName()) ||
                TextUtils.isEmpty(bean.getData().getSalerPhone()) ? View.GONE : View.VISIBLE;
        rlSalerInfo.setVisibility(salerVisibility);
        VdsAgent.onSetViewVisibility(rlSalerInfo, salerVisibility);
        divider.setVisibility(salerVisibility);
        VdsAgent.onSetViewVisibility(divider, salerVisibility);
        // Chooses the toolbar link, the bottom button and the bottom margin for each state. Only
        // the scheduled, success and confirm states show the cancel button, and they reserve a
        // 60dp bottom margin for it. Any status not listed leaves the views as the previous load
        // set them.
        switch (orderStatus) {
            case STATUS_SCHEDULED:
            case STATUS_SUCCESS:
            case STATUS_CONFIRM:
                mToolBarRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mToolBarRight, View.VISIBLE);
                btCancel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(btCancel, View.VISIBLE);
                btCancel.setText("取消预约");
                changButtonBackground();
                Utils.setMargins(contentLayout, 0, 0, 0, ConvertUtils.dp2px(60));
                break;
            case STATUS_CANCEL:
                mToolBarRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mToolBarRight, View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btCancel, View.GONE);
                tvCancelTime.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCancelTime, View.VISIBLE);
                Utils.setMargins(contentLayout, 0, 0, 0, 0);
                break;
            // Completed orders hide the button but still set its text and blue style. onClick
            // keeps a checkComment branch for this state.
            case STATUS_COMPLETE:
                mToolBarRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mToolBarRight, View.GONE);
                btCancel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btCancel, View.GONE);
                btCancel.setText("查看评价");
                changeButtonAppraiseBackground();
                Utils.setMargins(contentLayout, 0, 0, 0, 0);
                break;
            case STATUS_ABUILDING: // 交接车
                mToolBarRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mToolBarRight, View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btCancel, View.GONE);
                break;
            // Done orders ask the presenter for the evaluation URL. The reply arrives in
            // loadEvaluteUrl, which decides whether the evaluation row shows.
            case STATUS_DONE:
                mPresenter.querySysUrlConfig(orderId);
                mToolBarRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mToolBarRight, View.GONE);
                btCancel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btCancel, View.GONE);
                btCancel.setText("去评价");
                changeButtonAppraiseBackground();
                Utils.setMargins(contentLayout, 0, 0, 0, 0);
                break;
            default:
                break;
        }
        // Runs for every status after the state-specific setup.
        showMediaInfo(bean.getData().getUploadUrl(), bean.getData().getMp4Second());
    }

    private void changButtonBackground() {
        btCancel.setBackgroundResource(R.drawable.appointment_repair_shape_order_detail_cancel);
    }

    private void changeButtonAppraiseBackground() {
        btCancel.setBackgroundResource(R.drawable.appointment_repair_bg_btn_navi_r_blue);
        btCancel.setTextColor(Color.WHITE);
    }

    /**
     * 显示故障媒体信息
     * @param urlsStr 多个url字符串
     */
    private void showMediaInfo(String urlsStr, long duration) {
        // An empty string leaves the previous list and adapter unchanged. Otherwise the list is
        // cleared and rebuilt in URL order. Each URL fills the remote, local and path fields
        // alike. Videos get type 3 and the same duration, and everything else gets type 1.
        if (!TextUtils.isEmpty(urlsStr)) {
            List<String> strings = Utils.strToList(urlsStr);
            mImageList.clear();
            for (String url : strings) {
                ImageModel imageModel = new ImageModel();
                imageModel.remoteUrl = url;
                imageModel.localUri = url;
                imageModel.path = url;
                if (Utils.getMiediaType(url).contains("video")) {
                    imageModel.mediaType = 3;
                    imageModel.duration = duration;
                } else {
                    imageModel.mediaType = 1;
                }
                mImageList.add(imageModel);
            }
            // Passes the same list instance that the adapter already holds, so mImageList and the
            // adapter data stay in step for the preview lookup by position.
            mImageListAdapter.setNewData(mImageList);
        }
    }

    /**
     * Shows the content area with the base class's retry state, and hides the cancel button so
     * that no action can run without loaded data.
     */
    @Override
    public void onGetOrderDetailError() {
        content.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(content, View.VISIBLE);
        showRetry();
        btCancel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(btCancel, View.GONE);
    }

    /**
     * The retry view repeats the detail request with the id read at start-up.
     */
    @Override
    protected View.OnClickListener statusRetryListener() {
        return (v) -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.getOrderDetail(orderId);
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK preview result reloads the detail. An OK time-picker result only updates the shown
        // time and the stored entity, without any server call here.
        if (requestCode == RepairConstants.REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {
            mPresenter.getOrderDetail(orderId);
        } else if (requestCode == RepairConstants.REQ_TOSHOP && resultCode == RESULT_OK) {
            // The picker returns its choice as JSON under "key_toshop_time". If that JSON parses
            // to null, the current time is kept.
            MainToShopTimeBean mainToShopTimeBean = GsonUtils.fromJson(data.getStringExtra("key_toshop_time"), MainToShopTimeBean.class);
            if (mainToShopTimeBean != null) {
                this.toShopTimeEntity = mainToShopTimeBean;
                tvSubscribeInfo.setText(String.format("预约时间：%s %s", this.toShopTimeEntity.date, this.toShopTimeEntity.time));
            }
        }
    }

    @Override
    public void onCancelReason(CancelReasonResponseBean cancelReasonBean) {
        this.cancelReasonBean = cancelReasonBean;
    }


    /**
     * Shows the presenter's message for a long duration. The page is not reloaded here.
     */
    @Override
    public void cancelSuccess(String msg) {
        MGToast.showLongToast(this, msg);
    }

    @Override
    public void cancelError(Throwable e) {
        // Only server response errors give feedback. Codes 50001 to 50003 show a fixed localized
        // tip in a dialog, 50004 shows the server's own message in a dialog, and any other code
        // shows that message as a toast. Other exception types are ignored.
        if (e instanceof BaseResponseException) {
            BaseResponseException error = (BaseResponseException) e;
            if ("50001".equals(error.getErrorCode()) || "50002".equals(error.getErrorCode()) ||
                    "50003".equals(error.getErrorCode())) {
                new RemindDialog(this, this.getResources().getString(R.string.appointment_repair_cancel_order_error_tips_r)).show();
            } else if ("50004".equals(error.getErrorCode())) {
                new RemindDialog(this, error.getErrorMessage()).show();
            } else {
                ToastUtils.showLong(error.getErrorMessage());
            }
        }
    }

    /**
     * Always hides the bottom button. An empty URL is treated as already evaluated, so the status
     * label becomes "已评价" and the evaluation row is hidden. A non-empty URL shows the row, whose
     * button then opens goComment.
     */
    @Override
    public void loadEvaluteUrl(String evaluteUrl) {
        this.evaluteUrl = evaluteUrl;
        btCancel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(btCancel, View.GONE);
        if (TextUtils.isEmpty(evaluteUrl)) {
            tvvOrderStatusR.setText("已评价");
        }
        int evaluteVisibility = TextUtils.isEmpty(evaluteUrl) ? View.GONE : View.VISIBLE;
        llEvalute.setVisibility(evaluteVisibility);
        VdsAgent.onSetViewVisibility(llEvalute, evaluteVisibility);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps within 1000ms of a previous tap are dropped. Every early return closes the
        // instrumentation click scope opened above, so enter and exit stay paired.
        if (NoDoubleClickUtils.isDoubleClick(1000L)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_location) { // 跳转导航
            if (orderDetailBean == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            double lat = orderDetailBean.getData().getLat();
            double lng = orderDetailBean.getData().getLng();
            // If no navigation app is found, built-in navigation starts with the speech
            // controller. Otherwise the chooser dialog receives the coordinates as strings.
            ArrayList<String> appList = MapCorrelationUtils.getNaviAppList(this);
            if (appList.size() == 0) {
                //跳转自带地图
                MapCorrelationUtils.startNavi(this, mAmapTTSController, orderDetailBean.getData().getAscFullName(), new LatLng(lat, lng));
            } else {
                naviDialog.showDialog(appList, String.valueOf(lat), String.valueOf(lng), orderDetailBean.getData().getAscFullName());
            }
        } else if (i == R.id.iv_call) { // 拨打电话
            if (orderDetailBean == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            mPresenter.call(orderDetailBean.getData().getSalerPhone());
        } else if (i == R.id.bt_cancel) { // 取消预约
            if (orderDetailBean == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Uses the status of the loaded bean, not the orderStatus field. Scheduled, confirm
            // and success open the cancel dialog, completed checks comments, and done starts
            // evaluation. Any other status does nothing.
            int status = orderDetailBean.getData().getStatus();
            switch (status) {
                case STATUS_CONFIRM:
                case STATUS_SUCCESS:
                    showCancelDialog();
                    break;
                case STATUS_COMPLETE:
                    mPresenter.checkComment(orderDetailBean.getData().getUoId(), orderDetailBean.getData().getOrderNo(), orderDetailBean.getData().getAscFullName(), orderDetailBean.getData().getAddComment());
                    break;
                case STATUS_SCHEDULED:
                    showCancelDialog();
                    break;
                case STATUS_DONE: // 去评价
                    orderDetailBean.getData().setEvaluteUrl(evaluteUrl);
                    mPresenter.goComment(orderDetailBean.getData(), getString(R.string.appointment_repair_order_detail_page_title));
                    break;
            }
        } else if (i == R.id.tv_edit_arrive_time) { // 修改预约到店时间
            // Sends the current arrival time as JSON, the dealer code and a source tag to the
            // routed time page. Its OK result comes back as REQ_TOSHOP.
            if (orderDetailBean == null || orderDetailBean.getData() == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_selecte_date_time", GsonUtils.toJson(toShopTimeEntity));
            bundle.putString("key_dealer_code", orderDetailBean.getData().getAscCode()); // 经销商编码
            bundle.putString("from_activity", "type_appointmentrepairmainactivity");
            RouterManager.getInstance().navigationForResult(this, "/RMaintainModule/showMaintaineToShopTimePage", RepairConstants.REQ_TOSHOP, bundle);
        } else if (i == R.id.tv_order_evalute) { // 去评价
            // This branch has no null check on orderDetailBean. It relies on the evaluation row
            // staying hidden until a detail has loaded.
            orderDetailBean.getData().setEvaluteUrl(evaluteUrl);
            mPresenter.goComment(orderDetailBean.getData(), getString(R.string.appointment_repair_order_detail_page_title));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Unregisters from EventBus and dismisses a showing cancel dialog before the window is
     * destroyed. The dialog reference is then dropped.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mOrderCancelDialog != null) {
            if (mOrderCancelDialog.isShowing()) {
                mOrderCancelDialog.dismiss();
            }
            mOrderCancelDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only the refresh-detail message reloads the order, and all
     * other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg event) {
        if ("event_service_refresh_order_detail".equals(event.getMsg())) {
            mPresenter.getOrderDetail(orderId);
        }
    }

    /**
     * The trace starts before the base onCreate runs, and the creation end is marked after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press for tracing, then leaves handling to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The instrumentation monitor hears of the start before super.onStart and of the stop before
     * super.onStop.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
