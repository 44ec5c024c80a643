/*
 * Shows the order confirmation screen for a maintenance booking: it reads a service entity from
 * the launching intent, flattens its chosen parts into a horizontal list, and shows price totals,
 * plate, store and arrival time. initBeforeViewCreated stores the entity and its item groups in
 * partsList; setUpView binds the views and then runs initChooseData and initLayoutView, and both
 * of those do nothing when partsList is null. Store and arrival time come back through
 * onActivityResult: a new store clears the chosen time and calls calculateLabourCost, and the time
 * page opens only after a store is set, receiving that store's branch code. The amount fields are
 * shared state that initViewPrice renders, and the payment picker maps mPayType onto positions in
 * payMethodEntities.
 */
package com.welreria.appointmaintain.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainAccessoriesAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.bo.ServiceCostsBean;
import com.welreria.appointmaintain.bean.entity.MaintainPayMethodEntity;
import com.welreria.appointmaintain.bean.entity.MaintainServiceEntity;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeViewData;
import com.welreria.appointmaintain.bean.vo.MaintainCouponItemViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;
import com.welreria.appointmaintain.bean.vo.PartsViewData;
import com.welreria.appointmaintain.bean.vo.PreferredBranchViewData;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.util.Utils;
import com.welreria.appointmaintain.widget.MaintainCouponDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * description：订单确认页面
 */
public class MaintainOrderConfirmViewActivity extends BaseToolbarActivity {

    protected LinearLayout                         contentLayout;
    protected LinearLayout                         llPartsLayout;
    protected RecyclerView                         rvProduct;
    protected TextView                             tvTotalNum;
    protected EditText                             etName;
    protected EditText                             etPhone;
    protected RelativeLayout                       rlPlate;
    protected TextView                             tvPlate;
    protected RelativeLayout                       rlStore;
    protected TextView                             tvStoreName;
    protected TextView                             tvStoreAddress;
    protected RelativeLayout                       rlToshopTime;
    protected TextView                             tvToshopTimeText;
    protected TextView                             tvToShopTime;
    protected ImageView                            ivToShopArrowRight;
    protected TextView                             tvToshopRemark;
    protected TextView                             tvProductTotalPrice;
    protected RelativeLayout                       rlMainFeeArrowLayout;
    protected TextView                             tvWorktimeFee;
    protected ImageView                            ivWorktimeFeeArrow;
    protected LinearLayout                         llTimeGross;
    protected RelativeLayout                       rlCoupon;
    protected TextView                             tvSelCouponNum;
    protected ImageView                            ivArrowRightCoupon;
    protected TextView                             tvOrderTotalAmount;
    protected TextView                             tvShouldAmount;
    protected RelativeLayout                       rlPayMethod;
    protected TextView                             tvPayMethod;
    protected ImageView                            ivArrowRightPay;
    protected TextView                             tvTotal;
    protected TextView                             tvSubmitOrder;
    /**
     * 零配件费用
     */
    protected double                               mAccessorieAmount = 0;
    /**
     * 人工费用
     */
    protected double                               mWorkingAmount    = 0;
    /**
     * 应付金额
     */
    protected double                               mShoudAmount      = 0;
    /**
     * 最优优惠券可使用的金额
     */
    protected double                               mCouponAmount     = 0;
    /**
     * 订单金额
     */
    protected double                               mOrderTotalAmount = 0;
    /**
     * 合计
     */
    protected double                               mTotalAmount      = 0;
    protected String                               mCouponCode       = "";
    /**
     * 涵道编码
     */
    protected String                               mCouponForm       = "";

    /**
     * Payment type id: 1 is the online entry and 2 the offline entry added in initLayoutView; the
     * picker subtracts 1 from it to get the preselected list position.
     */
    protected int                            mPayType       = 1;
    protected boolean                        isAvailable    = false;
    protected OptionsPickerView              payMethodPicker;
    /**
     * Arrival date and time chosen on the time page; it is sent back to that page as JSON and
     * cleared whenever a new store is picked.
     */
    protected MainArrivalTimeViewData        timeViewData   = new MainArrivalTimeViewData();
    protected MaintainCouponDialog           mCouponDialog;
    /**
     * Filled by initLayoutView with the two payment entries in id order, so list index equals id
     * minus 1.
     */
    protected List<MaintainPayMethodEntity>  payMethodEntities = new ArrayList<>();

    /**
     * 维修项目
     */
    protected MaintainServiceEntity serviceEntity;
    /**
     * Stays null until a store comes back from the dealer list, and until then the arrival time
     * row only shows a toast.
     */
    protected PreferredBranchViewData selectedBean;
    /**
     * Level-1 item groups taken from the service entity; when null, the parts list, prices, plate
     * and payment entries are never set up.
     */
    protected List<MaintainLevel1ViewData>  partsList;
    /**
     * 保养服务
     */
    protected List<ServiceCostsBean> serviceCosts;
    protected List<MaintainCouponItemViewData> mCouponDatas;

    /**
     * Flat list of the parts actually shown, built by initChooseData from partsList.
     */
    protected ArrayList<PartsViewData> partsViewDataList;


    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();

        if (getIntent() != null) {
            // The entity arrives as a Parcelable extra; partsList is set only when it is present,
            // which is what later lets initLayoutView call serviceEntity methods without a null
            // check.
            serviceEntity = getIntent().getParcelableExtra("key_service_entiy");
            if(serviceEntity!=null){
                partsList = serviceEntity.getItems();
            }
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_order_confirm;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The right toolbar text is the help entry; its click, set up in setUpListener, opens the
        // online service route.
        mToolBarTitle.setText(R.string.maintain_order_confirm);
        mToolBarRight.setText(R.string.maintain_custom_help);
        mToolBarRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void setUpView() {
        super.setUpView();

        contentLayout = findViewById(R.id.content_layout);
        llPartsLayout = findViewById(R.id.ll_parts_layout);
        rvProduct = findViewById(R.id.rv_parts);
        tvTotalNum = findViewById(R.id.tv_total_num);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        rlPlate = findViewById(R.id.rl_plate);
        tvPlate = findViewById(R.id.tv_plate);
        rlStore = findViewById(R.id.rl_store);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvStoreAddress = findViewById(R.id.tv_store_address);
        rlToshopTime = findViewById(R.id.rl_toshop_time);
        tvToshopTimeText = findViewById(R.id.tv_toshop_time_text);
        tvToShopTime = findViewById(R.id.tv_to_shop_time);
        ivToShopArrowRight = findViewById(R.id.iv_to_shop_arrow_right);
        tvToshopRemark = findViewById(R.id.tv_toshop_remark);
        tvProductTotalPrice = findViewById(R.id.tv_product_total_price);
        rlMainFeeArrowLayout = findViewById(R.id.rl_main_fee_arrow_layout);
        ivWorktimeFeeArrow = findViewById(R.id.iv_worktime_fee_arrow);
        tvWorktimeFee = findViewById(R.id.tv_worktime_fee);
        llTimeGross = findViewById(R.id.ll_time_gross);
        rlCoupon = findViewById(R.id.rl_coupon);
        tvSelCouponNum = findViewById(R.id.tv_sel_coupon_num);
        ivArrowRightCoupon = findViewById(R.id.iv_arrow_right_coupon);
        tvOrderTotalAmount = findViewById(R.id.tv_order_total_amount);
        tvShouldAmount = findViewById(R.id.tv_should_amount);
        rlPayMethod = findViewById(R.id.rl_pay_method);
        tvPayMethod = findViewById(R.id.tv_pay_method);
        ivArrowRightPay = findViewById(R.id.iv_arrow_right_pay);
        tvTotal = findViewById(R.id.tv_total);
        tvSubmitOrder = findViewById(R.id.tv_submit_order);

        // The parts list must be built before initLayoutView, and both need the views found above;
        // both also need partsList, which initBeforeViewCreated sets from the intent.
        initChooseData();

        initLayoutView();

    }

    private void initLayoutView() {
        if(partsList!=null) {
            mWorkingAmount = 0;
            // Labour starts at zero, so every total starts at the entity's total price; for
            // example a total price of 300 gives 300 for parts, amount due, order amount and grand
            // total, and 0 for labour.
            mShoudAmount = mTotalAmount = mOrderTotalAmount = mAccessorieAmount = serviceEntity.getTotalPrice();
            initViewPrice();
            tvPlate.setText(serviceEntity.getVehicleNo());
            // Ids 1 and 2 line up with mPayType values and with picker positions 0 and 1.
            payMethodEntities.add(new MaintainPayMethodEntity(1, getResources().getString(R.string.maintain_online_pay)));
            payMethodEntities.add(new MaintainPayMethodEntity(2, getResources().getString(R.string.maintain_offline_pay)));
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        RxUtils.clicks(mToolBarRight, 1000, unit -> {
            OnlineServiceRouterProvider service = RouterManager.getInstance()
                    .getService(OnlineServiceRouterProvider.class);
            // When no online service provider is registered, the click does nothing.
            if(service!=null) {
                String onlineServiceRouterPath = service.getOnlineServiceRouterPath();
                RouterManager.getInstance().navigation(onlineServiceRouterPath);
            }
        });

        RxUtils.clicks(rlToshopTime, 1000, unit -> {
            // Arrival slots are looked up per branch, so the page gets the current selection as
            // JSON plus the branch code; its answer comes back in onActivityResult under
            // REQ_TOSHOP_TIME.
            if(selectedBean!=null){
                //到店时间
                ARouter.getInstance()
                        .build("/RMaintainModule/showMaintaineToShopTimePage")
                        .withString("key_selecte_date_time", GsonUtils.toJson(timeViewData))
                        .withString("key_dealer_code", selectedBean.getBranchCode())
                        .navigation(this, Constant.REQ_TOSHOP_TIME);
            }else{
                MGToast.showShortToast(this, R.string.maintain_pl_select_shop);
            }


        });

        RxUtils.clicks(llPartsLayout, 1000, unit -> {
            // The list page opens only when there are zero or at least two parts; with no list or
            // exactly one part the click is ignored.
            if(partsViewDataList==null||partsViewDataList.size()==1){
                return;
            }
            ARouter.getInstance().build("/RMaintainModule/showMaintainServiceListPage")
                    .withParcelableArrayList("key_service_entiy", partsViewDataList)
                    .navigation();
        });

        RxUtils.clicks(rlMainFeeArrowLayout, 1000, unit -> {
            // Toggles the labour breakdown: the arrow shows up when the breakdown is collapsed and
            // down when it is expanded.
            if (llTimeGross.getVisibility() == View.VISIBLE) {
                ivWorktimeFeeArrow.setImageResource(R.drawable.maintain_ic_filter_arrow_up);
                llTimeGross.setVisibility(View.GONE);
            } else {
                ivWorktimeFeeArrow.setImageResource(R.drawable.maintain_ic_filter_arrow_down);
                llTimeGross.setVisibility(View.VISIBLE);
            }
        });

        RxUtils.clicks(rlPlate, 1000, unit -> {
            CarService service = RouterManager.getInstance()
                    .getService(CarService.class);
            // The plate reset callback writes the new plate into both the entity and the label, so
            // the two stay in step.
            if(service!=null&&serviceEntity!=null) {
                service.dispatchToResetPlateNumber(serviceEntity.getVin(), serviceEntity.getVehicleNo(), plateNumber -> {
                    serviceEntity.setVehicleNo(plateNumber);
                    tvPlate.setText(plateNumber);
                });
            }

        });

    }

    private void initChooseData() {
        if(partsList==null){
            return;
        }

        partsViewDataList = new ArrayList<>();
        for(MaintainLevel1ViewData viewData:partsList){
            // A group with several parts contributes only its checked parts, while a group with
            // one part contributes it whatever its checked state; for example groups [A checked, B
            // unchecked] and [C unchecked] give [A, C].
            if(viewData.getParts().size()>1){
                for(PartsViewData viewData1:viewData.getParts()){
                    if(viewData1.isChecked){
                        partsViewDataList.add(viewData1);
                    }
                }
            }else{
                partsViewDataList.addAll(viewData.getParts());
            }
        }


        // The count label is shown only when there are two or more parts; the count is passed to
        // the format string as text.
        tvTotalNum.setVisibility(partsViewDataList.size()>1?View.VISIBLE:View.GONE);
        tvTotalNum.setText(getResources().getString(R.string.maintain_accessorises_num,partsViewDataList.size()+""));

        // Parts scroll horizontally in normal order, and the adapter is given the same list that
        // the parts click handler sends to the service list page.
        rvProduct.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rvProduct.setAdapter(new MaintainAccessoriesAdapter(partsViewDataList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is handled, whatever the request or result code.
        if(data==null){
            return;
        }
        if(requestCode==Constant.REQ_DEALER_LIST&&resultCode==RESULT_OK){
            //选择门店
            selectedBean = data.getParcelableExtra("key_dealer_info");
            if (selectedBean != null) {
                tvStoreAddress.setVisibility(View.VISIBLE);
                tvStoreName.setText(selectedBean.getBranchName());
                tvStoreAddress.setText(selectedBean.getBranchAddress());

                calculateLabourCost(serviceEntity);
            }
            //重置到店时间
            tvToShopTime.setText("");
            timeViewData.date = "";
            timeViewData.time = "";
        }else if(requestCode==Constant.REQ_TOSHOP_TIME&&resultCode==RESULT_OK){
            //选择到店时间
            String time_info = data.getStringExtra("key_toshop_time");
            // The time page returns the same JSON shape that was sent; the label shows date and
            // time separated by a space only when parsing gives an object.
            timeViewData = GsonUtils.fromJson(time_info, MainArrivalTimeViewData.class);
            if (timeViewData != null) {
                tvToShopTime.setText(timeViewData.date + " " + timeViewData.time);
            }
        }
    }

    /**
     * 初始化各个地方的价格数值
     */
    protected void initViewPrice(){
        // Each amount is formatted to two decimals and placed into the currency string; this must
        // be called again after any amount field changes.
        tvProductTotalPrice.setText(getResources().getString(R.string.maintain_renminbi,Utils.formatTwoDecimal(mAccessorieAmount)));
        // Labour is truncated to int before the check, so the breakdown arrow is hidden for any
        // value below 1, for example 0.5, and shown from 1 upward.
        ivWorktimeFeeArrow.setVisibility((int) mWorkingAmount==0?View.GONE:View.VISIBLE);
        tvWorktimeFee.setText(getResources().getString(R.string.maintain_renminbi,Utils.formatTwoDecimal(mWorkingAmount)));
        tvShouldAmount.setText(getResources().getString(R.string.maintain_renminbi,Utils.formatTwoDecimal(mShoudAmount)));
        tvOrderTotalAmount.setText(getResources().getString(R.string.maintain_renminbi,Utils.formatTwoDecimal(mOrderTotalAmount)));
        tvTotal.setText(getResources().getString(R.string.maintain_renminbi,Utils.formatTwoDecimal(mTotalAmount)));
    }

    /**
     * 显示支付方式弹框
     */
    protected void showPayMethodOptions() {
        // The picker preselects position mPayType minus 1; on confirm it reads the entity at the
        // selected position, shows its method text and stores its id back into mPayType.
        payMethodPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            MaintainPayMethodEntity payMethodEntity = payMethodEntities.get(options1);
            tvPayMethod.setText(payMethodEntity.method);
            mPayType = payMethodEntity.id;
        }).setSelectOptions(mPayType - 1)
                .setLayoutRes(R.layout.maintain_layout_pay_method, v -> {
                    // Custom layout buttons: confirm calls returnData, which fires the select
                    // callback above, then dismisses; cancel only dismisses, so mPayType stays
                    // unchanged.
                    TextView ivSure = (TextView) v.findViewById(R.id.tv_sure);
                    TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                    ivSure.setOnClickListener(v12 -> {
                        payMethodPicker.returnData();
                        payMethodPicker.dismiss();
                    });
                    ivCancel.setOnClickListener(v1 -> payMethodPicker.dismiss());
                }).setOptionsSelectChangeListener((options1, options2, options3) -> {
                })
                .setLineSpacingMultiplier(3)
                .build();

        // A new picker is built on every call and is given the payment list built in
        // initLayoutView.
        payMethodPicker.setPicker(payMethodEntities);
        payMethodPicker.show();
    }

    /**
     * Empty in this class; it runs with the current service entity each time a non-null store
     * returns from the dealer list, just after the store labels are set.
     */
    protected void calculateLabourCost(MaintainServiceEntity serviceEntity){

    }
}
