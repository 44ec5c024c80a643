/*
 * Confirmation screen for buying a data-flow product. It reads order, goods and price details from
 * intent extras and shows them, striking through the original price when a discounted price
 * exists. The buy button either pays an existing order or first creates one through the
 * order-create service. Paying posts the order id to the pay service and hands the returned
 * redirect URL to the AliPay supporter. When a purchase ends, notifyPurchaseFinished posts a
 * PurchaseFinishedEvent, reports the result to the registered DataFlowBuyCallback and closes the
 * screen.
 */
package com.welreria.vehicle.dataflow.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.dataflow.bean.request.FlowCreateOrderRequestBean;
import com.welreria.vehicle.dataflow.bean.request.PayRequestBean;
import com.welreria.vehicle.dataflow.bean.response.PayResultResponseBean;
import com.welreria.vehicle.dataflow.callback.DataFlowBuyCallback;
import com.welreria.vehicle.flow.event.PurchaseFinishedEvent;
import com.welreria.vehicle.flowentry.CallbackManager;
import com.welreria.vehicle.utils.UIUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * <p> Title: ConfirmOrderActivity.java </p>
 * <p> Description: 确认支付 </p>
 */
public class ConfirmOrderActivity extends VehicleBaseActivity implements View.OnClickListener {
    /**
     * Full price. When sourceBuyPageFlag is set it is a colon-separated string and the part after
     * the first colon is shown; otherwise it is the amount itself.
     */
    private String rmbPrice;
    /**
     * Discounted price, in the same format as rmbPrice; an empty or absent value means no discount
     * is shown.
     */
    private String zxqPrice;
    private String description;
    /**
     * When non-empty, the buy button pays this order directly; when empty, a new order is created
     * first.
     */
    String payOrderId;
    private String specValue;
    /**
     * Chooses how setUpView reads rmbPrice and zxqPrice: as colon-split strings or as plain
     * amounts.
     */
    private boolean sourceBuyPageFlag;
    private String goodsId;
    private String goodsName;
    private String gVersion;
    /**
     * When true, the music icon is forced even if goodsName lacks the music label.
     */
    private boolean musicLag;
    Button buyButton;

    @Override
    protected void initBeforeViewCreated() {
        // Each field is set only if its key is present, so a missing extra leaves the field null
        // or false for setUpView to read.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("extra_key_pay_order_id")) {
                payOrderId = bundle.getString("extra_key_pay_order_id");
            }
            if (bundle.containsKey("extra_key_description")) {
                description = bundle.getString("extra_key_description");
            }

            if (bundle.containsKey("extra_key_spec_value")) {
                specValue = bundle.getString("extra_key_spec_value");
            }

            if (bundle.containsKey("extra_key_goods_name")) {
                goodsName = bundle.getString("extra_key_goods_name");
            }

            if (bundle.containsKey("extra_key_zxq_price")) {
                zxqPrice = bundle.getString("extra_key_zxq_price");
            }

            if (bundle.containsKey("extra_key_rmb_price")) {
                rmbPrice = bundle.getString("extra_key_rmb_price");
            }

            if (bundle.containsKey("extra_key_source_buy_page_flag")) {
                sourceBuyPageFlag = bundle.getBoolean("extra_key_source_buy_page_flag", false);
            }

            if (bundle.containsKey("extra_key_goods_id")) {
                goodsId = bundle.getString("extra_key_goods_id");
            }

            if (bundle.containsKey("extra_key_g_version")) {
                gVersion = bundle.getString("extra_key_g_version");
            }

            if (bundle.containsKey("extra_key_music_lag")) {
                musicLag = bundle.getBoolean("extra_key_music_lag");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before handling it.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.btn_buy) {
            showHud();
            // The button is disabled while a request runs, to stop repeated submissions; the
            // payOrder callbacks enable it again.
            buyButton.setEnabled(false);
            // A missing order id takes the create-order path; the created order is then handled by
            // OrderCreateObserver.
            if (!TextUtils.isEmpty(payOrderId)) {
                payOrder();
            } else {
                //创建订单
                VehicleBasicDataManager.doPostToOriginalString("zmall/1.0/orderCreate", new FlowCreateOrderRequestBean(VehicleBusinessCacheManager.getSelectVin(), goodsId, "1", gVersion))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new OrderCreateObserver(this));
            }
        }
        if (id == R.id.iv_left) {
            onBackPressed();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_dataflow_activity_confirm_order;
    }

    @Override
    protected void setUpData() {
        // Makes the status bar white and keeps the content from being drawn under it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void setUpListener() {
        buyButton.setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        buyButton = findViewById(R.id.btn_buy);
        TextView tvType = findViewById(R.id.tv_type);
        TextView tvEffectiveDuration = findViewById(R.id.tv_effective_duration);
        TextView tvMb = findViewById(R.id.tv_mb);
        TextView tvDiscountPrice = findViewById(R.id.tv_discount_price);
        TextView tvOriginalPrice = findViewById(R.id.tv_original_price);
        TextView tvPrice = findViewById(R.id.tv_price);
        ImageView ivIcon = findViewById(R.id.iv);
        ImageView ivPay = findViewById(R.id.iv_pay);
        UIUtils.setRegularTypeFaceByAntonio(tvPrice);
        UIUtils.setRegularTypeFaceByAntonio(tvMb);
        UIUtils.setRegularTypeFaceByAntonio(tvDiscountPrice);
        UIUtils.setRegularTypeFaceByAntonio(tvOriginalPrice);

        // 设置中划线
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 数据源
        tvType.setText(goodsName);
        tvEffectiveDuration.setText(description);
        tvMb.setText(specValue);

        String mDiscountPrice;
        String mOriginalPrice;
        boolean isShowOriginalPriceFlag;

        // Example: rmbPrice "a:30" with zxqPrice "b:20" shows 20 and strikes through 30. With
        // zxqPrice empty, 30 becomes the shown price and the original-price line is hidden. A
        // string without a colon yields an empty amount.
        if (sourceBuyPageFlag) {
            String[] rmbs = rmbPrice.split(":");
            mOriginalPrice = rmbs.length >= 2 ? rmbs[1] : "";
            if (TextUtils.isEmpty(zxqPrice)) {
                isShowOriginalPriceFlag = false;
                mDiscountPrice = mOriginalPrice;
                mOriginalPrice = null;
            } else {
                isShowOriginalPriceFlag = true;
                String[] zxqs = zxqPrice.split(":");
                mDiscountPrice = zxqs.length >= 2 ? zxqs[1] : "";
            }
        } else {
            // Here the extras are plain amounts: rmbPrice "30" with zxqPrice "20" shows 20 with 30
            // struck through, and an empty zxqPrice shows 30 alone.
            if (TextUtils.isEmpty(zxqPrice)) {
                mOriginalPrice = rmbPrice;
                isShowOriginalPriceFlag = false;
                mDiscountPrice = mOriginalPrice;
                mOriginalPrice = null;
            } else {
                mOriginalPrice = rmbPrice;
                isShowOriginalPriceFlag = true;
                mDiscountPrice = zxqPrice;
            }
        }
        tvDiscountPrice.setText(String.format(getString(R.string.vehicle_dataflow_goods_price), mDiscountPrice));
        tvPrice.setText(String.format(getString(R.string.vehicle_dataflow_goods_price), mDiscountPrice));
        // A null original price clears the text; the view is also hidden below.
        tvOriginalPrice.setText(mOriginalPrice != null ? String.format(getString(R.string.vehicle_dataflow_goods_price), mOriginalPrice) : null);
        int originalPriceVisibility = isShowOriginalPriceFlag ? View.VISIBLE : View.GONE;
        tvOriginalPrice.setVisibility(originalPriceVisibility);
        // Reports the visibility change to the GrowingIO SDK.
        VdsAgent.onSetViewVisibility(tvOriginalPrice, originalPriceVisibility);

        //图标加载
        if (goodsName.contains(getString(R.string.vehicle_dataflow_music_entertainment)) || musicLag) {
            ivIcon.setImageResource(R.drawable.vehicle_dataflow_ic_music);
        } else {
            ivIcon.setImageResource(R.drawable.vehicle_dataflow_ic_wifi);
        }
        // Loads the pay image with all four corners rounded by 3dp, converted to pixels.
        Glide.with(this)
                .load(R.drawable.vehicle_dataflow_pay_pic)
                .apply(new RequestOptions().transform(new RoundedCornersTransformation(ConvertUtils.dp2px(3f), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(ivPay);
    }

    /**
     * 直接支付接口
     */
    final void payOrder() {
        // Binding to DESTROY stops both callbacks once the activity is destroyed, so they never
        // touch a dead view.
        VehicleBasicDataManager.doPostToBean("pay/1.0/redirectPayUrl", new PayRequestBean(payOrderId, "11102"), PayResultResponseBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new VehicleObserver() {
                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // Re-enables the button and hides the hud so the user can retry; the
                        // server message is shown as a toast.
                        buyButton.setEnabled(true);
                        showToast(errorMessage.msg);
                        hideHud();
                    }

                    @Override
                    public void doOnNext(Object o) {
                        PayResultResponseBean resultResponseBean = (PayResultResponseBean) o;
                        hideHud();
                        buyButton.setEnabled(true);
                        // With no data or no redirect URL nothing else happens: the hud is already
                        // hidden, the button is enabled and the screen stays open.
                        if (resultResponseBean.getData() != null && !TextUtils.isEmpty(resultResponseBean.getData().getPay_redirect_url())) {
                            // The payment itself runs in the AliPay supporter, with a PayCallback
                            // tied to this activity receiving the outcome.
                            VehicleComponentProvider.getVehicleAliPaySupporter().payWithOrderInfo(ConfirmOrderActivity.this, resultResponseBean.getData().getPay_redirect_url(), new PayCallback(ConfirmOrderActivity.this));
                        }
                    }
                });

    }

    // 通知购买结束并关闭页面
    final void notifyPurchaseFinished(boolean success) {
        String brand = Build.BRAND;
        // Posted first so subscribers such as FlowBuyActivity close themselves whichever branch
        // runs below.
        EventBus.getDefault().post(new PurchaseFinishedEvent());
        // Brands whose lowercase name contains "mi" or "oppo" get the callback and finish delayed
        // by 800 ms on a Handler created here. This is a substring test, so any brand containing
        // those letters also takes the delay.
        if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().contains("mi") || brand.toLowerCase().contains("oppo"))) {
            new Handler().postDelayed(() -> closeAfterPurchase(success), 800);
        } else {
            ((DataFlowBuyCallback) CallbackManager.getInstance().getCallback()).onBuyFinish(success);
            // Finishes right after reporting, so the callback sees the result before this screen
            // goes away.
            finish();
        }
    }

    /**
     * Same steps as the immediate branch. The cast requires the registered callback to be a
     * DataFlowBuyCallback.
     */
    private void closeAfterPurchase(boolean success) {
        ((DataFlowBuyCallback) CallbackManager.getInstance().getCallback()).onBuyFinish(success);
        finish();
    }
}
