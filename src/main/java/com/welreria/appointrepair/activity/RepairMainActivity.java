/*
 * Runs the repair-appointment form: the user's name and phone, a car from the bound list, a
 * dealer, an arrival time, a fault part, fault symptoms, free text and picked images or a video,
 * all sent together as one order. An injected presenter does the data work: the activity asks it
 * for user info, models, fault parts and symptoms, uploads and order creation, and it answers
 * through the RepairMainContract.View methods below. Dealer, arrival time, media picking and
 * preview are separate pages started for a result, and onActivityResult folds their answers into
 * fields such as mSelectedBean, strDate and strTime. The choices are chained: a different car
 * resets the dealer, a new dealer clears the time, and a new fault part clears the symptoms.
 * checkForm gates submitOrder, which reads the collected fields and the uploaded remote URLs.
 */
package com.welreria.appointrepair.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.StringUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.AddMediaAdapter;
import com.welreria.appointrepair.bean.bo.CreateOrderResponseBean;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;
import com.welreria.appointrepair.bean.dto.CustomAfterSaleStoreRequestBean;
import com.welreria.appointrepair.bean.entity.BadPartBean;
import com.welreria.appointrepair.bean.entity.CarInfo;
import com.welreria.appointrepair.bean.entity.FaultSelectEntity;
import com.welreria.appointrepair.bean.entity.ImageModel;
import com.welreria.appointrepair.bean.entity.MainToShopTimeBean;
import com.welreria.appointrepair.constant.RepairConstants;
import com.welreria.serviceshop.util.AmapTTSController;
import com.welreria.appointrepair.di.RepairProvider;
import com.welreria.appointrepair.di.component.DaggerRepairMainComponent;
import com.welreria.appointrepair.dialog.CarNumberSelectDialog;
import com.welreria.appointrepair.dialog.FaultSelectDialog;
import com.welreria.appointrepair.dialog.FaultSelectPopBottomDialog;
import com.welreria.appointrepair.dialog.NaviChoiceDialog;
import com.welreria.appointrepair.dialog.RemindDialog;
import com.welreria.appointrepair.mvp.contract.RepairMainContract;
import com.welreria.appointrepair.util.AppointrepairGioUtils;
import com.welreria.appointrepair.util.KeyboardStatusMonitor;
import com.welreria.serviceshop.util.MapCorrelationUtils;
import com.welreria.serviceshop.util.NoDoubleClickUtils;
import com.welreria.appointrepair.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RepairMainActivity extends BaseAppActivity implements RepairMainContract.View, View.OnClickListener {
    /**
     * Media items shown in rvImage. The list is handed to AddMediaAdapter at construction and
     * appended to after each picker result. Its positions are read when building a preview path.
     */
    ArrayList<ImageModel> mImageList = new ArrayList<>();
    private TextView tvRepairManagerCompanyAddress;
    private TextView tvRepairManagerBusinessHour;
    private TextView tvRepairManagerCompanyName;
    private ImageView ivRepairManagerCompanyAddressMap;
    private LinearLayout llRepairManagerInfo;
    private ImageView ivRepairManagerPhoto;
    private TextView tvRepairManagerName;
    private TextView tvRepairManagerLabel;
    private ImageView ivRepairManagerPhone;
    private CarNumberSelectDialog mCarNumberSelectDialog;
    private FrameLayout flSubmit;
    private EditText etUserName;
    private TextView toolbar_title;
    private Toolbar toolBar;
    private ImageView ivModifyUserInfo;
    private EditText etPhone;
    private RelativeLayout rlRepairNamePhone;
    private TextView toolbar_right;
    private TextView tvDealerName;
    private TextView tvDealerLocation;
    private EditText etDescription;
    private RecyclerView rvImage;
    private TextView tvCarNumber;
    private TextView tvRepairTime;
    private TextView tvFaultParts;
    private TextView tvFaultDesc;
    private TextView tvCause;
    private RelativeLayout rlEdit;
    private TextView tvSubmitOrder;

    private List<CarInfo> mCarNumberList;
    private NestedScrollView nestedScrollView;

    private AddMediaAdapter mImageListAdapter;
    private TextView tvLabelChoose;
    private TextView tvBadPartsLabel;
    private TextView tvUploadImageLabel;
    private TextView tvDescriptionCount;
    private View vModifyTab;
    private View footer;
    private String strCarNumber;
    private String strModel;
    private String strVin;
    private String strDate;
    private String strTime;
    /**
     * Dealer returned by the dealer list page. It is null until one is picked and is reset to null
     * when a different car is chosen. checkForm refuses to submit while it is null.
     */
    private SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean mSelectedBean;
    /**
     * Brand code passed to the presenter and to the dialogs. changeStyleForR and the dealer-code
     * lookup for the time page branch on the value "4", and the picker's FROM_KEY branches on "1".
     */
    String brandCode = "4";
    /**
     * Last date and time returned by the arrival-time page. It is sent back to that page as JSON
     * under key_selecte_date_time.
     */
    private MainToShopTimeBean toShopTimeBean;
    private View topAlphaView;

    /**
     * 故障部位弹窗
     */
    private FaultSelectDialog faultPartsDialog;
    /**
     * 故障现象弹窗
     */
    private FaultSelectPopBottomDialog faultSelectPopBottomDialog;

    /**
     * Presenter filled by the Dagger component built in initData. It is subscribed there and
     * unsubscribed in onDestroy.
     */
    @Inject
    RepairMainContract.Presenter mPresenter;
    private List<String> mTimeData = new ArrayList<>();
    private NaviChoiceDialog naviDialog;
    private AmapTTSController mAmapTtsController;
    private RemindDialog remindDialog;
    /**
     * Dealer code sent to the arrival-time page when brandCode is "4" and no dealer has been
     * picked yet.
     */
    private String mAscCode = "";
    private String managerTel = "";
    private String mCustId = "80000002315999";
    /**
     * Default destination for goNavi, held as decimal strings. Double.valueOf throws
     * NumberFormatException if either value is not numeric.
     */
    private String mLat = "31.220224";
    private String mLng = "121.482035";
    private String mStoreName = "";
    /**
     * Selected fault part. The part dialog is configured for single choice, and both
     * showFaultDescDialog and the part callback read only index 0.
     */
    private List<BadPartBean> mBadPartList = new ArrayList<>();
    /**
     * Selected fault symptoms. The symptom dialog's entity allows up to three, and the list is
     * cleared whenever the fault part changes.
     */
    private List<BadPartBean> mBadDescList = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.appointment_repair_activity_main;
    }

    @Override
    protected int setLayoutContentID() {
        return super.setLayoutContentID();
    }

    /**
     * Fills mPresenter through ARouter and Dagger injection, then hands this view to it so its
     * callbacks reach the methods below. initLayout later uses mPresenter without a null check, so
     * it relies on this injection having run.
     */
    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        DaggerRepairMainComponent.builder()
                .repairBusinessComponent(RepairProvider.getInstance().getRepairComponent())
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    /**
     * Binds every view, styles the white toolbar, and starts the shared AMap TTS controller that
     * goNavi uses later. It then applies brand styling, listeners and the initial data requests in
     * that order. changeStyleForR and initListener both need the views bound above.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        toolbar_right = (TextView) findViewById(R.id.toolbar_right);
        rlRepairNamePhone = (RelativeLayout) findViewById(R.id.rlRepairNamePhone);
        vModifyTab = findViewById(R.id.vModifyTab);
        ivModifyUserInfo = (ImageView) findViewById(R.id.ivModifyUserInfo);
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        tvDealerName = (TextView) findViewById(R.id.tvDealerName);
        tvDealerLocation = (TextView) findViewById(R.id.tvDealerLocation);
        etDescription = (EditText) findViewById(R.id.etDescription);
        tvDescriptionCount = (TextView) findViewById(R.id.tvDescriptionCount);
        rvImage = (RecyclerView) findViewById(R.id.rvImage);
        tvCarNumber = (TextView) findViewById(R.id.tvCarNumber);
        tvRepairTime = (TextView) findViewById(R.id.tvRepairTime);
        tvFaultParts = (TextView) findViewById(R.id.tvFaultParts);
        tvBadPartsLabel = (TextView) findViewById(R.id.tvBadPartsLabel);
        tvFaultDesc = (TextView) findViewById(R.id.tvFaultDesc);
        tvCause = (TextView) findViewById(R.id.tvCause);
        rlEdit = (RelativeLayout) findViewById(R.id.rlEdit);
        tvLabelChoose = (TextView) findViewById(R.id.tvLabelChoose);
        tvUploadImageLabel = (TextView) findViewById(R.id.tvUploadImageLabel);
        flSubmit = (FrameLayout) findViewById(R.id.flSubmit);
        tvSubmitOrder = (TextView) findViewById(R.id.tvSubmitOrder);
        llRepairManagerInfo = (LinearLayout) findViewById(R.id.llRepairManagerInfo);
        ivRepairManagerPhoto = (ImageView) findViewById(R.id.ivRepairManagerPhoto);
        tvRepairManagerName = (TextView) findViewById(R.id.tvRepairManagerName);
        tvRepairManagerLabel = (TextView) findViewById(R.id.tvRepairManagerLabel);
        ivRepairManagerPhone = (ImageView) findViewById(R.id.ivRepairManagerPhone);
        tvRepairManagerCompanyName = (TextView) findViewById(R.id.tvRepairManagerCompanyName);
        tvRepairManagerCompanyAddress = (TextView) findViewById(R.id.tvRepairManagerCompanyAddress);
        tvRepairManagerBusinessHour = (TextView) findViewById(R.id.tvRepairManagerBusinessHour);
        ivRepairManagerCompanyAddressMap = (ImageView) findViewById(R.id.ivRepairManagerCompanyAddressMap);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // The back arrow runs onBackPressed between the click-tracking enter and exit
                // hooks.
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        toolBar.setBackgroundColor(Color.WHITE);
        toolBar.setNavigationIcon(R.drawable.appointment_repair_arrow_back_black);
        toolbar_title.setTextColor(Color.BLACK);
        toolbar_title.setText(R.string.appointment_repair_page_title);
        toolbar_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        toolbar_right.setTextColor(getResources().getColor(R.color.color_353535));
        toolbar_right.setText(R.string.appointment_repair_help);
        // The help button opens the online service page when an OnlineServiceRouterProvider is
        // registered. Otherwise the tap does nothing.
        toolbar_right.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            OnlineServiceRouterProvider onlineServiceRouterProvider = RouterManager.getInstance().getService(OnlineServiceRouterProvider.class);
            if (onlineServiceRouterProvider != null) {
                String onlineServiceRouterPath = onlineServiceRouterProvider.getOnlineServiceRouterPath();
                RouterManager.getInstance().navigation(onlineServiceRouterPath);
            }
        });
        //防止虚拟机一进入界面时，就弹起键盘
        toolbar_title.setFocusable(true);
        toolbar_title.setFocusableInTouchMode(true);
        toolbar_title.requestFocus();
        toolbar_title.requestFocusFromTouch();

        mAmapTtsController = AmapTTSController.getInstance(getApplicationContext());
        mAmapTtsController.init();

        changeStyleForR(brandCode);
        initListener();
        initLayout();
    }

    /**
     * Wires the click targets to onClick, builds the media adapter with its "add" footer, and
     * attaches the text and keyboard watchers.
     */
    private void initListener() {
        tvSubmitOrder.setOnClickListener(this);
        ivModifyUserInfo.setOnClickListener(this);
        findViewById(R.id.dealer_layout).setOnClickListener(this);
        findViewById(R.id.time_layout).setOnClickListener(this);

        findViewById(R.id.ll_select_license_plate).setOnClickListener(this);
        findViewById(R.id.rl_fault_desc).setOnClickListener(this);
        findViewById(R.id.rl_fault_parts).setOnClickListener(this);
        findViewById(R.id.ll_cause).setOnClickListener(this);
        ivRepairManagerPhone.setOnClickListener(this);
        ivRepairManagerCompanyAddressMap.setOnClickListener(this);

        // The counter starts at zero characters before any text is typed.
        tvDescriptionCount.setText(String.format(getString(R.string.appointment_repair_description_count), 0));

        mImageListAdapter = new AddMediaAdapter(mImageList);
        footer = LayoutInflater.from(this).inflate(R.layout.appointment_repair_item_media_footer, rvImage, false);
        // Tapping the footer asks for the storage permission group. Once granted, it opens the
        // album picker sized to the remaining room. A denial is ignored.
        footer.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            PermissionsUtil.requestPermission(this,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            //用新的list item进行容纳，以免改变原始数组
                            List<ImageModel> imageModelArrayList = new ArrayList<>(mImageList);
                            boolean inContainedVideo = false;
                            // The loop walks mImageList but removes from the copy, so iteration is
                            // not disturbed. Afterwards the copy counts only the non-video items.
                            for (ImageModel imageModel : mImageList) {
                                // 3: 视频
                                if (imageModel.mediaType == 3) {
                                    inContainedVideo = true;
                                    imageModelArrayList.remove(imageModel);
                                }
                            }
                            // Example: three images plus one video give mode 100, a pick max of 10
                            // - 3 = 7, and REQUEST_CODE_SELECT_PHOTO. Four images and no video
                            // give mode 101, a max of 6, and REQUEST_CODE_SELECT_MEDIA.
                            int selectMode;
                            if (inContainedVideo) {
                                selectMode = 100;
                            } else {
                                selectMode = 101;
                            }
                            // 最多 10 个媒体
                            if (imageModelArrayList.size() == 10 && !inContainedVideo) {
                                // Ten images with no video switch to mode 102 and pass a pick max
                                // of 0.
                                selectMode = 102;
                            }
                            ARouter.getInstance()
                                    .build("/rm_widget_media/album/pick")
                                    .withInt("select_mode", selectMode)
                                    .withInt("FROM_KEY_PICK_MAX", 10 - imageModelArrayList.size())
                                    .withInt("FROM_KEY",
                                            "1".equals(brandCode) ? 1025 : 1028
                                    ).navigation(RepairMainActivity.this, inContainedVideo ? RepairConstants.REQUEST_CODE_SELECT_PHOTO : RepairConstants.REQUEST_CODE_SELECT_MEDIA);
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                        }
                    },
                    RepairConstants.GROUP_STORAGE
            );
        });
        // calculateAdapterFooter later removes and re-adds this same footer view as the item count
        // changes.
        mImageListAdapter.addFooterView(footer);

        TextView view = footer.findViewById(R.id.tv_count);
        if (footer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) footer.getLayoutParams();

            // A footer without a top margin gets an 8 dp bottom margin. A footer that already has
            // a top margin keeps its layout values.
            if (layoutParams.topMargin == 0) {
                layoutParams.bottomMargin = SizeUtils.dp2px(8f);
            }
            footer.setLayoutParams(layoutParams);
        }
        // Count label on the footer. It is hidden at zero and otherwise reads "count/10"; for
        // example, 3 items show "3/10".
        mImageListAdapter.setCallBack(count -> {
            if (count == 0) {
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view, View.VISIBLE);
                view.setText(String.format(Locale.getDefault(), "%d/10", count));
            }
        });
        // 添加img 为流式布局
        mImageListAdapter.setFooterViewAsFlow(true);
        rvImage.setAdapter(mImageListAdapter);
        // Row clicks: the delete icon removes the item and recalculates the footer. Tapping the
        // image either retries a failed upload or opens a preview.
        mImageListAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            int i = view1.getId();
            if (i == R.id.iv_del) {
                mImageListAdapter.remove(position);
                calculateAdapterFooter();
            } else if (i == R.id.iv_img) {
                ImageModel itemModel = mImageListAdapter.getItem(position);
                // 上传失败时重新上传
                if (itemModel != null && itemModel.state == 3) {
                    upload(itemModel);
                    return;
                }
                // The preview list holds only images (mediaType 1), so videos are not paged
                // through. The tapped image's path is read from mImageList at the same adapter
                // position.
                List<Media> imageList = new ArrayList<>();
                for (Media item : mImageListAdapter.getData()) {
                    if (item.mediaType == 1) {
                        imageList.add(item);
                    }
                }
                if (itemModel != null) {
                    if (itemModel.mediaType == 1) { //预览图片
                        ARouter.getInstance().build("/rm_widget_media/album/preview")
                                .withParcelableArrayList("allPhotos", new ArrayList<>(imageList))
                                .withString("selectedMedias", GsonUtils.toJson(imageList))
                                .withString("path", mImageList.get(position).localUri)
                                .withInt("From", 3)
                                .navigation(this, RepairConstants.REQUEST_CODE_PREVIEW);
                    } else if (itemModel.mediaType == 3) {
                        // Videos open the chat video preview with the item's path instead of the
                        // album preview.
                        startActivity(new Intent(this, ChatVideoPreviewActivity.class).putExtra("data", itemModel.path));
                    }
                }
            }
        });

        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter turns red from 200 characters up and grey below that; for example,
                // 199 is grey and 200 is red. The text always shows the current length.
                int length = s.length();
                if (length >= 200) {
                    tvDescriptionCount.setTextColor(Color.parseColor("#FB4132"));
                } else {
                    tvDescriptionCount.setTextColor(Color.parseColor("#A0A0A0"));
                }
                tvDescriptionCount.setText(String.format(getString(R.string.appointment_repair_description_count), s.length()));
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When StringUtils.nameFilter changes the name, the listener is detached before
                // setText so the rewrite does not re-enter this method. It is re-attached
                // afterwards, and the caret moves to the end of the filtered text.
                String name = etUserName.getText().toString();
                String nameFilter = StringUtils.nameFilter(name);
                if (!name.equals(nameFilter)) {
                    etUserName.removeTextChangedListener(this);
                    etUserName.setText(nameFilter);
                    etUserName.setSelection(nameFilter.length());
                    etUserName.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The submit bar is hidden while the soft keyboard is up and reappears when the keyboard
        // closes.
        KeyboardStatusMonitor.assistActivity(this, (isShowing, height) -> {
            int visibility = isShowing ? View.GONE : View.VISIBLE;
            flSubmit.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(flSubmit, visibility);
        });
    }

    /**
     * Starts the model-list and user-info requests and shows loading. mPresenter must already be
     * injected.
     */
    private void initLayout() {
        mPresenter.requestModelInfoList();
        mPresenter.requestUserInfo(brandCode);
        showLoading();
    }


    // 重新计算footer 状态
    private void calculateAdapterFooter() {
        // The footer is dropped only when the adapter holds exactly 11 items. At any other count
        // it is re-added only if no footer is attached, so repeated calls do not stack footers.
        if (mImageListAdapter.getData().size() == 11) {
            mImageListAdapter.removeFooterView(footer);
        } else if (mImageListAdapter.getFooterLayoutCount() == 0) {
            mImageListAdapter.addFooterView(footer);
        }
    }

    // 上传指定
    private void upload(ImageModel itemModel) {
        itemModel.state = 2;
        int position = mImageListAdapter.getData().indexOf(itemModel);
        mImageListAdapter.notifyItemChanged(position);

        mPresenter.uploadImage(itemModel);
    }

    // 上传没有成功的图片
    private void upload(AddMediaAdapter adapter) {
        for (ImageModel imageModel : adapter.getData()) {
            if (TextUtils.isEmpty(imageModel.remoteUrl)) {
                upload(imageModel);
            }
        }
    }

    /**
     * Applies alternate colours, hints and backgrounds only for brand code "4"; other codes keep
     * the layout defaults. The name/phone row gets new LinearLayout params copied from its current
     * ones, with width -1 (MATCH_PARENT).
     */
    private void changeStyleForR(String brandCode) {
        if (brandCode.equals("4")) {
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(rlRepairNamePhone.getLayoutParams());
            localLayoutParams.width = -1;
            rlRepairNamePhone.setLayoutParams(localLayoutParams);
            rlRepairNamePhone.setBackgroundResource(R.drawable.appointment_repair_bg_userinfo_r);
            vModifyTab.setBackgroundColor(getResources().getColor(R.color.color_8c8c8c));
            etUserName.setTextColor(getResources().getColor(R.color._333333));
            etPhone.setTextColor(getResources().getColor(R.color._333333));
            etUserName.setHint(getResources().getString(R.string.appointment_repair_please_type_in_your_name));
            etPhone.setHint(getResources().getString(R.string.appointment_repair_please_enter_phone_number));
            etUserName.setHintTextColor(getResources().getColor(R.color.color_A1A1A1));
            etPhone.setHintTextColor(getResources().getColor(R.color.color_A1A1A1));
            tvLabelChoose.setBackgroundResource(R.drawable.appointment_repair_shape_stroke_blue_r);
            tvLabelChoose.setTextColor(getResources().getColor(R.color.color_08A8D0));
            tvBadPartsLabel.setTextColor(getResources().getColor(R.color._333333));
            ivModifyUserInfo.setImageResource(R.drawable.appointment_repair_icon_edit_r);
            tvUploadImageLabel.setTextColor(getResources().getColor(R.color._333333));
            flSubmit.setBackgroundColor(getResources().getColor(R.color.white));
            tvSubmitOrder.setBackgroundResource(R.drawable.appointment_repair_bg_btn_navi_r_blue);
            tvSubmitOrder.setTextColor(Color.WHITE);
            tvSubmitOrder.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter that initData subscribed.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
    }

    /**
     * Central click handler. Taps within 500 ms of the previous one are dropped. Every exit path
     * calls onClickEventExit to pair with the enter call above it.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, RepairMainActivity.this);
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int i = v.getId();
        // The order is submitted only when checkForm passes, but the click event is logged with
        // strModel either way.
        if (i == R.id.tvSubmitOrder) {
            // 提交订单
            if (checkForm()) {
                submitOrder();
            }
            AppointrepairGioUtils.gioMaintenanceOrderClick(strModel);
        } else if (i == R.id.ivModifyUserInfo) {
            // 修改姓名手机号
            etUserName.setText("");
            etPhone.setText("");
        } else if (i == R.id.dealer_layout) {
            // 选中门店
            Bundle bundle = new Bundle();
            bundle.putString("from_activity", "APPOINTMENT_REPAIR_MAIN");
            bundle.putString("model", strModel);
            bundle.putString("vin", strVin);
            RouterManager.getInstance().navigationForResult(this, "/RRepairModule/RepairdealerListPage", RepairConstants.REQUEST_CODE_GET_DEALER, bundle);
        } else if (i == R.id.time_layout) {
            // 到店时间
            if (TextUtils.isEmpty(tvDealerLocation.getText())) {
                showShortToast(getResources().getString(R.string.select_shop));
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                // Sends the last chosen date and time as JSON, or an empty bean on first use,
                // together with the dealer code.
                MainToShopTimeBean stb = new MainToShopTimeBean();
                if (toShopTimeBean != null) {
                    stb.date = toShopTimeBean.date;
                    stb.time = toShopTimeBean.time;
                }
                Bundle bundle = new Bundle();
                bundle.putString("key_selecte_date_time", GsonUtils.toJson(stb));
                // For brand "4" the dealer code falls back to mAscCode when no dealer was picked.
                // Other brands read mSelectedBean directly.
                if (brandCode.equals("4")) {
                    bundle.putString("key_dealer_code", mSelectedBean != null ? mSelectedBean.getAscCode() : mAscCode);
                } else {
                    bundle.putString("key_dealer_code", mSelectedBean.getAscCode());
                }
                bundle.putString("from_activity", "type_appointmentrepairmainactivity");
                RouterManager.getInstance().navigationForResult(this, "/RMaintainModule/showMaintaineToShopTimePage",
                        RepairConstants.REQ_TOSHOP, bundle);

            }
        } else if (i == R.id.ll_select_license_plate) {
            // 选择车牌号
            showLicenseSelectDialog();
        } else if (i == R.id.rl_fault_desc) {
            // 故障现象
            showFaultDescDialog();
        } else if (i == R.id.rl_fault_parts) {
            // 故障部位
            showFaultPartDialog();
        } else if (i == R.id.ll_cause) {
            // 原因
            changeCauseStatus();
        } else if (i == R.id.ivRepairManagerPhone) {
            callManagerPhone();
        } else if (i == R.id.ivRepairManagerCompanyAddressMap) {
            goNavi();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the multi-choice symptom dialog (up to three) for the given list, preselecting
     * mBadDescList. The callback is replaced on every call, then the method returns early if the
     * dialog is already open, so its data is not reset. The dialog height covers the scroll view
     * plus the submit bar.
     */
    @Override
    public void showBadDesc(List<BadPartBean> beans) {
        int height = flSubmit.getHeight() + nestedScrollView.getHeight();
        FaultSelectEntity faultSelectEntity = new FaultSelectEntity();
        faultSelectEntity.setBlSingleChoice(false);
        faultSelectEntity.setMaxCount(3);
        faultSelectEntity.setHeight(height);
        faultSelectEntity.setPartBeanList(beans);
        faultSelectEntity.setSelectPartBeanList(mBadDescList);
        if (faultSelectPopBottomDialog == null) {
            faultSelectPopBottomDialog = new FaultSelectPopBottomDialog(this, brandCode);
        }
        // A non-empty result replaces the list and is shown joined with "、", so [A, B] becomes
        // "A、B". An empty or null result clears both the list and the text.
        faultSelectPopBottomDialog.setCallBack(selectList -> {
            if (selectList != null && selectList.size() > 0) {
                mBadDescList = selectList;
                tvFaultDesc.setText(Utils.listToStr(mBadDescList, BadPartBean::getName, "、"));
            } else {
                mBadDescList.clear();
                tvFaultDesc.setText("");
            }
        });
        if (faultSelectPopBottomDialog.isShowing()) {
            return;
        }
        faultSelectPopBottomDialog.setEntityData(faultSelectEntity);
        faultSelectPopBottomDialog.show();
        VdsAgent.showDialog((Dialog) faultSelectPopBottomDialog);
    }

    /**
     * Opens the single-choice fault part dialog, preselecting mBadPartList. The dialog and its
     * callback are created on first use and reused afterwards.
     */
    @Override
    public void showBadParts(List<BadPartBean> beanList) {
        int height = flSubmit.getHeight() + nestedScrollView.getHeight();
        FaultSelectEntity faultSelectEntity = new FaultSelectEntity();
        faultSelectEntity.setBlSingleChoice(true);
        faultSelectEntity.setHeight(height);
        faultSelectEntity.setPartBeanList(beanList);
        faultSelectEntity.setSelectPartBeanList(mBadPartList);
        if (faultPartsDialog == null) {
            faultPartsDialog = new FaultSelectDialog(this, brandCode);
            faultPartsDialog.setCallBack(selectList -> {
                // Clearing the part also clears the symptoms, since showFaultDescDialog only
                // proceeds once a part is shown.
                if (selectList == null || selectList.isEmpty()) {
                    mBadDescList.clear();
                    mBadPartList.clear();
                    tvFaultDesc.setText("");
                    tvFaultParts.setText("");
                } else {
                    // The two containsAll checks together test for the same set of parts. Old [A]
                    // and new [A] keep the symptoms, while old [A] and new [B] clear them, because
                    // symptoms are requested for the part at index 0.
                    if (!selectList.containsAll(mBadPartList) || !mBadPartList.containsAll(selectList)) {
                        mBadDescList.clear();
                        tvFaultDesc.setText("");
                    }
                    tvFaultParts.setText(selectList.get(0).getName());
                    mBadPartList = selectList;
                }
            });
        }
        if (faultPartsDialog.isShowing()) {
            return;
        }
        faultPartsDialog.setEntityData(faultSelectEntity);
        faultPartsDialog.setCanceledOnTouchOutside(true);
        faultPartsDialog.show();
        VdsAgent.showDialog((Dialog) faultPartsDialog);
    }

    @Override
    public void getBadPartsError() {
        showShortToast("暂无可选故障位置");
    }

    @Override
    public void getBadDescError() {
        showShortToast("暂无可选故障现象");
    }

    @Override
    public void showError(String message) {
        showShortToast(message);
    }

    @Override
    public void showfindBoundVinList(List<CarInfo> carInfoList) {
        mCarNumberList = carInfoList;
        if (mCarNumberList != null && !mCarNumberList.isEmpty()) {
            tvCarNumber.setText(TextUtils.isEmpty(mCarNumberList.get(0).carNum) ? mCarNumberList.get(0).vin : mCarNumberList.get(0).carNum);
            strModel = mCarNumberList.get(0).model;
            strVin = mCarNumberList.get(0).vin;
            strCarNumber = (mCarNumberList.get(0).carNum);
        }
    }

    @Override
    public void showUserName(String userName) {
        etUserName.setText(userName);
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        etPhone.setText(phoneNumber);
    }

    @Override
    public void showArriveDate(List<String> timeData) {
        mTimeData = timeData;
    }

    /**
     * Hides the loading that submitOrder showed, then opens the success page with the order id
     * from the response.
     */
    @Override
    public void createOrderSuccess(CreateOrderResponseBean bean) {
        showContent();
        startActivity(new Intent(RepairMainActivity.this, RepairSuccessActivity.class).putExtra("book_order_id", bean.getData()));
    }

    /**
     * Both upload callbacks redraw the whole list rather than a single row.
     */
    @Override
    public void onUploadImageSuccess(ImageModel imageModel) {
        mImageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadImageError(ImageModel data) {
        mImageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showManagerInfoSuccess(CustomAfterSaleStoreRequestBean responseBean) {
    }

    @Override
    public void showManagerInfoError() {
        ToastUtils.showLong(getResources().getString(R.string.appointment_repair_manager_info_error));
    }

    /**
     * Hides loading, then reports the failure. The three listed error codes open a lazily created
     * RemindDialog; nothing new appears if it is already showing. Other server errors toast their
     * message when one exists. Any other Throwable gets a generic network toast.
     */
    @Override
    public void createOrderError(Throwable e) {
        showContent();
        if (e instanceof BaseResponseException) {
            BaseResponseException baseResponseException = (BaseResponseException) e;
            if ("50001".equals(baseResponseException.getErrorCode()) || "50002".equals(baseResponseException.getErrorCode()) || "50003".equals(baseResponseException.getErrorCode())) {
                if (remindDialog == null) {
                    remindDialog = new RemindDialog(this, "创建订单失败，请稍后重试。如有问题请拨打客服电话400-000-0000");
                }
                if (!remindDialog.isShowing()) {
                    remindDialog.show();
                    return;
                }
            } else if (e.getMessage() != null){
                showShortToast(e.getMessage());
            }
        } else {
            showShortToast("网络异常，请重试");
        }
    }

    /**
     * Validates in a fixed order and toasts only the first problem: name, phone present, phone
     * format via Utils.isPhone, dealer, arrival time, then at least one fault field. Last, it
     * checks that no media item is still uploading (state 2) or failed (state 3).
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            showShortToast("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showShortToast("请输入手机号");
            return false;
        } else if (!Utils.isPhone(etPhone.getText().toString())) {
            showShortToast("请输入正确的手机号码");
            return false;
        } else if (mSelectedBean == null) {
            showShortToast("请选择门店");
            return false;
        } else if (TextUtils.isEmpty(tvRepairTime.getText())) {
            showShortToast("请选择到店时间");
            return false;
        } else if (TextUtils.isEmpty(etDescription.getText()) && TextUtils.isEmpty(tvFaultDesc.getText()) && TextUtils.isEmpty(tvFaultParts.getText())) {
            showShortToast("请填写故障信息");
            return false;
        } else {
            for (ImageModel model : mImageListAdapter.getData()) {
                // 2: 上传中, 3: 上传失败
                if (model.state == 2) {
                    showShortToast("正在上传,请稍后");
                    return false;
                } else if (model.state == 3) {
                    showShortToast("图片上传失败,请重试");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the form and sends it to the presenter after showing loading. An empty plate becomes
     * "", while model, vin, date and time are passed as last set.
     */
    private void submitOrder() {
        String userName = etUserName.getText().toString();
        String carNumber = TextUtils.isEmpty(strCarNumber) ? "" : strCarNumber;
        String phoneNumber = etPhone.getText().toString();
        String desc = etDescription.getText().toString();
        String faultDescTmp = tvFaultDesc.getText().toString();
        String faultPartsTmp = tvFaultParts.getText().toString();
        List<String> ossUrls = new ArrayList<>();
        long duration = 0;
        // Items without a remoteUrl are skipped, and the URLs are joined in list order with
        // commas, so "a" and "b" give "a,b". duration comes from the last video item and stays 0
        // when there is none.
        for (ImageModel item : mImageListAdapter.getData()) {
            if (!TextUtils.isEmpty(item.remoteUrl)) {
                ossUrls.add(item.remoteUrl);
            }
            if (item.mediaType == 3) {
                duration = item.duration;
            }
        }
        String ossUrlString = TextUtils.join(",", ossUrls);
        showLoading();
        mPresenter.reuqestCreateOrder(userName, strModel, carNumber, strVin, phoneNumber, strDate, strTime, desc, faultDescTmp, faultPartsTmp, ossUrlString, duration, mSelectedBean, brandCode);
    }

    /**
     * Shows the plate dialog, or a toast when no cars are bound. The dialog is created on first
     * use with the list held at that moment and reused afterwards.
     */
    private void showLicenseSelectDialog() {
        if (mCarNumberList == null || mCarNumberList.isEmpty()) {
            showShortToast("暂无可选车牌");
            return;
        }
        if (mCarNumberSelectDialog == null) {
            mCarNumberSelectDialog = new CarNumberSelectDialog(this, mCarNumberList, brandCode);
            mCarNumberSelectDialog.setCallBack(selectItem -> {
                String select = TextUtils.isEmpty(selectItem.carNum) ? selectItem.vin : selectItem.carNum;
                // Choosing a car other than the one shown discards the chosen dealer and hides its
                // address, so a dealer must be picked again for the new model and vin.
                if (!tvCarNumber.getText().equals(select)) {
                    mSelectedBean = null;
                    tvDealerName.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.appointment_repair_please_choose_a_dealer));
                    tvDealerLocation.setText("");
                    tvDealerLocation.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvDealerLocation, View.GONE);
                }
                tvCarNumber.setText(select);
                strModel = selectItem.model;
                strVin = selectItem.vin;
                strCarNumber = (selectItem.carNum);
            });
        }
        mCarNumberSelectDialog.setCanceledOnTouchOutside(true);
        mCarNumberSelectDialog.show();
        VdsAgent.showDialog((Dialog) mCarNumberSelectDialog);
    }

    /**
     * A part must be chosen first. The presenter is then asked for the symptoms of the part at
     * index 0 of mBadPartList.
     */
    private void showFaultDescDialog() {
        if (TextUtils.isEmpty(tvFaultParts.getText())) {
            showShortToast("请先选择故障位置");
            return;
        }
        if (mBadPartList != null && !mBadPartList.isEmpty()) {
            mPresenter.requestBadDesc(mBadPartList.get(0).getId());
        }
    }

    private void showFaultPartDialog() {
        mPresenter.requestBadParts(-1);
    }

    /**
     * Toggles the free-text area and flips the arrow on tvCause. Collapsing also hides the soft
     * keyboard attached to the now hidden field.
     */
    private void changeCauseStatus() {
        if (rlEdit.getVisibility() == View.GONE) {
            rlEdit.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlEdit, View.VISIBLE);
            setDrawableEnd(tvCause, R.drawable.appointment_repair_arrow_up);
        } else {
            rlEdit.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlEdit, View.GONE);
            KeyboardUtils.hideSoftInput(rlEdit);
            setDrawableEnd(tvCause, R.drawable.appointment_repair_arrow_down);
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
     * minimum width and height. A missing resource leaves the view unchanged.
     */
    private void setDrawableEnd(TextView textView, int drawableRightId) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableRightId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Once CALL_PHONE is granted, ACTION_DIAL opens the dialer with managerTel prefilled. A denial
     * shows a toast instead.
     */
    private void callManagerPhone() {
        PermissionsUtil.requestPermission(RepairMainActivity.this,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + managerTel)));
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        showShortToast(getString(R.string.vehicle_pile_denied_call_phone_permission));
                    }
                },
                Manifest.permission.CALL_PHONE
        );
    }

    /**
     * With no navigation app installed, in-app navigation starts with the TTS controller toward
     * mLat/mLng. Otherwise a lazily created choice dialog lists the installed apps with the same
     * target and mStoreName.
     */
    private void goNavi() {
        final ArrayList<String> installedAppList = MapCorrelationUtils.getNaviAppList(this);
        if (installedAppList.size() == 0) {
            MapCorrelationUtils.startNavi(this, mAmapTtsController, "", new LatLng(Double.valueOf(mLat), Double.valueOf(mLng)));
        } else {
            if (naviDialog == null) {
                naviDialog = new NaviChoiceDialog(this);
            }
            naviDialog.showDialog(installedAppList, mLat, mLng, mStoreName);
        }
    }

    /**
     * Merges each child page's answer into the form; a null Intent changes nothing. The footer is
     * recalculated after every result, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RepairConstants.REQUEST_CODE_GET_DEALER == requestCode) {
            // 选择门店
            if (data != null) {
                // The cast expects the "dealer" extra to be a DealerInfoAfterSalesBean. The
                // arrival time text is cleared because it was chosen for the previous dealer, so
                // checkForm blocks submission until a time is picked again.
                Serializable dealerSerializable = data.getSerializableExtra("dealer");
                mSelectedBean = (SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean) dealerSerializable;
                tvDealerName.setText(mSelectedBean.getAscFullname());
                tvDealerLocation.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDealerLocation, View.VISIBLE);
                tvDealerLocation.setText(mSelectedBean.getCompanyAddress());
                tvRepairTime.setText("");
            }
        } else if (RepairConstants.REQUEST_CODE_SELECT_PHOTO == requestCode) {
            // 已含视频时选择图片
            if (data != null) {
                // New media are wrapped in ImageModel and appended to mImageList. Then every item
                // still lacking a remoteUrl is uploaded.
                ArrayList<Media> arrayList = data.getParcelableArrayListExtra("select_result");
                if (arrayList != null && !arrayList.isEmpty()) {
                    for (Media media : arrayList) {
                        ImageModel model = new ImageModel(media);
                        mImageList.add(model);
                    }
                    mImageListAdapter.notifyDataSetChanged();
                    upload(mImageListAdapter);
                }
                mImageListAdapter.notifyDataSetChanged();
            }
        } else if (RepairConstants.REQUEST_CODE_SELECT_MEDIA == requestCode) {
            // 选择图片或视频
            if (data != null) {
                ArrayList<Media> arrayList = data.getParcelableArrayListExtra("select_result");
                if (arrayList != null && !arrayList.isEmpty()) {
                    for (Media media : arrayList) {
                        ImageModel model = new ImageModel(media);
                        mImageList.add(model);
                    }
                    mImageListAdapter.notifyDataSetChanged();
                    upload(mImageListAdapter);
                }
                mImageListAdapter.notifyDataSetChanged();
            }
            // After picking media, the page scrolls down toward the attachment area.
            smoothScroll();
        } else if (RepairConstants.REQUEST_CODE_PREVIEW == requestCode) {
            // 预览图片返回
            if (data != null) {
                ArrayList<Media> arrayList = data.getParcelableArrayListExtra("allPhotos");
                // The presenter reconciles mImageList with the photos kept on the preview page
                // before the list is redrawn.
                mPresenter.diffMedias(mImageList, arrayList);
                mImageListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == RepairConstants.REQ_TOSHOP) {
            // 到店时间
            if (data != null) {
                String resultjson = data.getStringExtra("key_toshop_time");
                toShopTimeBean = GsonUtils.fromJson(resultjson, MainToShopTimeBean.class);
                // A result counts only when its time part is non-empty. The display then shows
                // "date time", and strDate/strTime take the parts used by submitOrder.
                if (toShopTimeBean != null && !TextUtils.isEmpty(toShopTimeBean.time)) {
                    tvRepairTime.setText(toShopTimeBean.date + " " + toShopTimeBean.time);
                    strDate = toShopTimeBean.date;
                    strTime = toShopTimeBean.time;
                }
            }
        }
        calculateAdapterFooter();
    }

    private void smoothScroll() {
        if (nestedScrollView == null) {
            return;
        }
        // Posting defers the scroll until after the queued layout of the new items. It scrolls to
        // a fixed y of 1000 px rather than to a measured position.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.smoothScrollTo(0, 1000);
            }
        });
    }

    @Override
    protected void onResume() {
        // These lifecycle overrides wrap the super calls in NBS tracing begin and end hooks;
        // onResume also logs the page-view event.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        AppointrepairGioUtils.gioPageEvent(this, "maintenance_order", "预约维修申请页");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
