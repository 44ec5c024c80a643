/*
 * Loads one charging order for the order details screen and carries out the actions on it. The
 * constructor posts start to the main looper. start reads the order id from the intent, registers
 * a lifecycle observer and calls loadOrder. loadOrder fetches the order, stores it in detail and
 * then chains loadDiscount. The stored detail is shared state: onEvaluationClick and onCallPhone
 * return early until a load has succeeded. pay sets the paying flag before opening the web payment
 * page, and the observer turns the next ON_RESUME into a single reload.
 */
package com.welreria.vehicle.charge.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.charge.contract.ChargeOrderDetailsView;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.chargemap.activity.ChargeCommentActivity;
import com.welreria.vehicle.chargemap.activity.WebActivity;
import com.welreria.vehicle.chargemap.bean.ChargeCommentBean;
import com.welreria.vehicle.chargemap.bean.request.QueryCommentReq;
import com.welreria.vehicle.common.base.BasePresenter;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * One charging order, named by the "key_union_order_id" extra of its screen: loads the order and
 * its discounts, lets the user pay an unpaid order (the payment page of the charging service) and
 * comment a paid one that has no comment yet. Coming back from the payment page reloads the order.
 */
public class ChargeOrderDetailsPresenter extends BasePresenter<ChargeOrderDetailsPresenter> {

    /**
     * The same literal is used by ChargeMapScanPresenter when it opens this screen.
     */
    public static final String KEY_UNION_ORDER_ID = "key_union_order_id";

    /** Request code of the comment screen, as the order screen expects it. */
    public static final int REQUEST_COMMENT = 10001;

    /** Order status of an order waiting for payment. */
    static final int STATUS_UNPAID = 3;

    /**
     * Module id sent with the comment query in onPaySuccess.
     */
    static final String COMMENT_MODULE_ID = "1";

    /**
     * Main-thread handler used only to defer start; onDestroy empties it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Taken once in the constructor and used for the order, its payment URL and nothing else.
     */
    private final IChargeHelper helper;

    /**
     * Read from the intent in start and null until then; loadOrder and onPaySuccess do nothing
     * while it is empty.
     */
    private String unionOrderId;
    /**
     * Last order that loaded successfully; it stays null until then, and a failed reload keeps the
     * previous value.
     */
    private ChargeOrderDetailBean detail;
    /** Set while the payment page is open, so returning reloads the order. */
    private boolean paying;

    public ChargeOrderDetailsPresenter(ChargeOrderDetailsView view) {
        super(view);
        helper = ChargeHelperProvider.getInstance().getChargeHelper();
        // The screen builds its views after creating the presenter: load once they exist.
        handler.post(this::start);
    }

    private ChargeOrderDetailsView view() {
        return (ChargeOrderDetailsView) getView();
    }

    /**
     * Returns null once the view is detached, so each user checks for null instead of calling
     * getView directly.
     */
    private BaseMvpActivity<ChargeOrderDetailsPresenter> activity() {
        return isViewAttached() ? view().getPresenterView() : null;
    }

    /**
     * Drops empty messages and anything that arrives after the view is detached.
     */
    private void toast(String message) {
        BaseMvpActivity<ChargeOrderDetailsPresenter> activity = activity();
        if (activity != null && !TextUtils.isEmpty(message)) {
            activity.showToast(message);
        }
    }

    private void start() {
        BaseMvpActivity<ChargeOrderDetailsPresenter> activity = activity();
        if (activity == null) {
            return;
        }
        // When the extra is missing, the id stays null and loadOrder returns at once, leaving the
        // screen empty.
        unionOrderId = activity.getIntent().getStringExtra(KEY_UNION_ORDER_ID);
        // start runs once per presenter, so a single observer is registered; it reacts only while
        // paying is set, so other resumes, such as coming back from the comment screen, do not
        // reload.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME && paying) {
                // Cleared before reloading, so a later resume without a new payment does not
                // reload again.
                paying = false;
                loadOrder();
            }
        });
        // The first load happens here; the observer covers only later returns from payment.
        loadOrder();
    }

    public String getUnionOrderId() {
        return unionOrderId;
    }

    /**
     * Loads the order, then its points and coupon discounts.
     */
    public void loadOrder() {
        if (!isViewAttached() || TextUtils.isEmpty(unionOrderId)) {
            return;
        }
        helper.getOrderDetail(unionOrderId, new BMResultCallback<ChargeOrderDetailBean>() {
            @Override
            public void onSuccess(ChargeOrderDetailBean result) {
                if (!isViewAttached() || result == null) {
                    return;
                }
                // detail is stored before the view shows it, so click handlers on the new view
                // already see this order.
                detail = result;
                view().showOrderDetail(result);
                // Discounts are requested only after a successful detail load, so a failed load
                // leaves the discount area untouched.
                loadDiscount();
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException.getDisplayMessage());
            }
        });
    }

    private void loadDiscount() {
        // A failed discount query passes null for both amounts, so the view gets an explicit empty
        // state instead of keeping old values.
        addDisposable(ChargeMapApi.queryOrderDiscount(unionOrderId).subscribe(discount -> {
            if (isViewAttached() && discount != null) {
                view().showPointsAndDiscount(discount.getPointAmount(), discount.getCoupouAmount());
            }
        }, throwable -> {
            if (isViewAttached()) {
                view().showPointsAndDiscount(null, null);
            }
        }));
    }

    /**
     * The order is paid: the comment button stays only while the order has no comment.
     */
    public void onPaySuccess() {
        if (TextUtils.isEmpty(unionOrderId)) {
            return;
        }
        // One row of the first page is enough, because the query only has to tell whether any
        // comment exists; the order id is sent as both order and source id.
        QueryCommentReq req = new QueryCommentReq();
        req.setModuleId(COMMENT_MODULE_ID);
        req.setOrderId(unionOrderId);
        req.setSourceId(unionOrderId);
        req.setPageNo("1");
        req.setPageSize("1");
        addDisposable(ChargeMapApi.queryComments(req).subscribe(page -> {
            if (isViewAttached()) {
                // A positive total count or a non-empty first page counts as commented; for
                // example, totalCount 0 with one result still hides the button.
                boolean commented = page != null && (page.getTotalCount() > 0
                        || page.getResult() != null && !page.getResult().isEmpty());
                view().setEvaluationVisible(!commented);
            }
        }, throwable -> {
            // If the lookup fails, the button stays visible, so the user can still try to comment.
            if (isViewAttached()) {
                view().setEvaluationVisible(true);
            }
        }));
    }

    /**
     * Calls the operator of the station.
     */
    public void onCallPhone() {
        // Before the first load succeeds there is no operator number, and the tap does nothing.
        if (detail != null) {
            ChargeFilterPrefs.callPhone(activity(), detail.getOperatorTel1());
        }
    }

    /**
     * Copies the order number.
     */
    public void onCopyOrderNum(View copyView) {
        BaseMvpActivity<ChargeOrderDetailsPresenter> activity = activity();
        // Prefers the order id returned by the server and falls back to the id from the intent.
        String number = detail != null && !TextUtils.isEmpty(detail.getUniOrderId()) ? detail.getUniOrderId() : unionOrderId;
        if (activity == null || TextUtils.isEmpty(number)) {
            return;
        }
        // The copy is confirmed with a toast only when the clipboard service is available.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("order", number));
            toast(activity.getString(R.string.vehicle_chargemap_copy_success));
        }
    }

    /**
     * An unpaid order opens its payment page; a paid one its comment.
     */
    public void onEvaluationClick() {
        if (detail == null) {
            return;
        }
        // Only STATUS_UNPAID opens payment; any other status, including ones not listed here,
        // leads to the comment screen.
        if (detail.getOrder_status() == STATUS_UNPAID) {
            pay();
        } else {
            comment();
        }
    }

    private void pay() {
        // When the detail leaves them empty, the pay order id falls back to the union order id and
        // the VIN to the currently selected car.
        String payOrderId = !TextUtils.isEmpty(detail.getPayOrderId()) ? detail.getPayOrderId() : unionOrderId;
        String vin = !TextUtils.isEmpty(detail.getVin()) ? detail.getVin() : VehicleBusinessCacheManager.getSelectVin();
        helper.getPayUrl(payOrderId, vin, new BMResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                BaseMvpActivity<ChargeOrderDetailsPresenter> activity = activity();
                if (activity == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    toast(activity.getString(R.string.vehicle_chargemap_pay_url_empty));
                    return;
                }
                // Set only when a page will actually open, so an empty URL or a failed request
                // never triggers the reload on resume.
                paying = true;
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("title", activity.getString(R.string.vehicle_chargemap_order_details_pay_go));
                activity.startActivity(intent);
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException.getDisplayMessage());
            }
        });
    }

    private void comment() {
        BaseMvpActivity<ChargeOrderDetailsPresenter> activity = activity();
        if (activity == null) {
            return;
        }
        // The comment screen gets station and operator data from the loaded detail, with the order
        // id as its source id, as in the comment query of onPaySuccess.
        ChargeCommentBean bean = new ChargeCommentBean();
        bean.setType(2);
        bean.setSourceId(unionOrderId);
        bean.setStationName(detail.getStationName());
        bean.setOperatorId(detail.operatorId);
        bean.setShortName(detail.getShortName());
        Bundle bundle = new Bundle();
        bundle.putSerializable(CommentPresenter.EXTRA_PARAMS, bean);
        Intent intent = new Intent(activity, ChargeCommentActivity.class);
        intent.putExtras(bundle);
        // Started for a result with REQUEST_COMMENT, so the order screen can react when the
        // comment screen returns.
        activity.startActivityForResult(intent, REQUEST_COMMENT);
    }

    @Override
    public void onDestroy() {
        // Drops a start that is still waiting in the handler before the base teardown runs.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
