/*
 * Keeps the order module's pay-result hooks and a LiveData channel for order bundles. Other
 * modules register router paths; the shared pay-result callback resolves each path to an
 * OrderListPayHandlerService and asks them in registration order, and the first handler that
 * intercepts wins. When no handler intercepts a success or failure result, the callback opens the
 * unified order page with the order type index set to "0". The route provider is looked up through
 * ARouter on first use and cached in a field shared by both result handlers. postOrderData feeds
 * the LiveData returned by getMyUnifiedOrderLiveData.
 */
package com.welreria.order.provider.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IOrderService;
import com.rm.lib.res.r.provider.OrderListPayHandlerService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.order.IOrderServiceRouteProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderServiceImpl implements IOrderService {
    /**
     * Filled lazily by the success and fail handlers on first need; stays null, and is looked up
     * again next time, when ARouter finds no provider.
     */
    private IOrderServiceRouteProvider orderServiceRouteProvider;
    /**
     * Written only through postOrderData; callers read it through the LiveData view from
     * getMyUnifiedOrderLiveData.
     */
    private MutableLiveData<Bundle> myUnifiedOrderLiveData = new MutableLiveData<>();
    /**
     * Handlers are consulted in the order they were registered here; the callback reads this same
     * list, so later registrations apply to a callback obtained earlier.
     */
    private List<String> handlerEventRouterPaths = new ArrayList<>();
    private String payId;
    private String businessOrderId;
    private String businessStatus = null;
    private String storeName;
    private String orderCatId;
    private JSONObject jsonObject;
    @Override
    public void registerOnPayResultCallBack(String handlerEventRouterPath) {
        // Keeps each path at most once, so registering the same path twice leaves one entry and
        // the handler is asked only once per event.
        if (!handlerEventRouterPaths.contains(handlerEventRouterPath)) {
            handlerEventRouterPaths.add(handlerEventRouterPath);
        }
    }
    /**
     * Only the detail, back-press, button text and jump hooks consult handlers; the plain success
     * and fail hooks do nothing.
     */
    private SaicPayService.OnPayResultCallBack onPayResultDispatchCallBack = new SaicPayService.OnPayResultCallBack() {
        @Override
        public void onPaySuccess(Bundle bundle) {
        }

        @Override
        public void onPayFail(Bundle bundle) {
        }

        @Override
        public boolean onPayResultSuccessOrderDetail(Bundle bundle) {
            // Returns false as soon as one handler's isInterceptPayResultSuccessCallBack returns
            // true, leaving later handlers unasked and skipping navigation; otherwise it returns
            // true even when the provider or its extras are missing and no navigation happened.
            if (handlerEventRouterPaths != null && handlerEventRouterPaths.size() > 0) {
                for (String handlerEventRouterPath : handlerEventRouterPaths) {
                    if (!TextUtils.isEmpty(handlerEventRouterPath)) {
                        // Entries that are empty, resolve to null or resolve to another type are
                        // skipped rather than failing the loop.
                        Object serviceObject = RouterManager.getInstance().getService(handlerEventRouterPath);
                        if (serviceObject != null && serviceObject instanceof OrderListPayHandlerService) {
                            if (((OrderListPayHandlerService) serviceObject).isInterceptPayResultSuccessCallBack(bundle)) {
                                return false;
                            }
                        }
                    }
                }
            }
            if (orderServiceRouteProvider == null) {
                orderServiceRouteProvider = ARouter.getInstance()
                        .navigation(IOrderServiceRouteProvider.class);
            }
            if (orderServiceRouteProvider != null) {
                IOrderServiceRouteProvider.OrderExtra orderExtra = orderServiceRouteProvider.getOrderExtra();
                if (orderExtra != null) {
                    // Writes into the caller's bundle, so the caller sees the added key; with
                    // OrderServiceRouteProvider the key is "orderType" and the bundle carries
                    // "orderType" = "0".
                    bundle.putString(
                            orderExtra.getKeyOrderTypeIndex(),
                            "0");
                    // The whole bundle, including the key above, becomes the page extras; with
                    // OrderServiceRouteProvider the target is "/ROrderInfo/showOrderListPage".
                    ARouter.getInstance()
                            .build(orderServiceRouteProvider.getMyUnifiedOrderPath())
                            .with(bundle)
                            .navigation();
                }
            }
            return true;
        }

        @Override
        public boolean onPayResultSuccessOrderToOrderList(Bundle bundle) {
            // Always declines without asking any handler.
            return false;
        }

        @Override
        public boolean onPayResultFailOrderDetail(Bundle bundle) {
            // Same flow as the success case, but asks isInterceptPayResultFailCallBack and still
            // opens the order page at index "0".
            if (handlerEventRouterPaths != null && handlerEventRouterPaths.size() > 0) {
                for (String handlerEventRouterPath : handlerEventRouterPaths) {
                    if (!TextUtils.isEmpty(handlerEventRouterPath)) {
                        Object serviceObject = RouterManager.getInstance().getService(handlerEventRouterPath);
                        if (serviceObject != null && serviceObject instanceof OrderListPayHandlerService) {
                            if (((OrderListPayHandlerService) serviceObject).isInterceptPayResultFailCallBack(bundle)) {
                                return false;
                            }
                        }
                    }
                }
            }
            if (orderServiceRouteProvider == null) {
                orderServiceRouteProvider = ARouter.getInstance()
                        .navigation(IOrderServiceRouteProvider.class);
            }
            if (orderServiceRouteProvider != null) {
                IOrderServiceRouteProvider.OrderExtra orderExtra = orderServiceRouteProvider.getOrderExtra();
                if (orderExtra != null) {
                    bundle.putString(
                            orderExtra.getKeyOrderTypeIndex(),
                            "0");
                    ARouter.getInstance()
                            .build(orderServiceRouteProvider.getMyUnifiedOrderPath())
                            .with(bundle)
                            .navigation();
                }
            }
            return true;
        }

        @Override
        public void onPayResultBackPressed(Bundle bundle) {
            // No default action follows, so an intercepting handler only stops later handlers from
            // being asked.
            if (handlerEventRouterPaths != null && handlerEventRouterPaths.size() > 0) {
                for (String handlerEventRouterPath : handlerEventRouterPaths) {
                    if (!TextUtils.isEmpty(handlerEventRouterPath)) {
                        Object serviceObject = RouterManager.getInstance().getService(handlerEventRouterPath);
                        if (serviceObject != null && serviceObject instanceof OrderListPayHandlerService) {
                            if (((OrderListPayHandlerService) serviceObject).isIntrceptOnBackPressed(bundle)) {
                                return;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public String getPayResultBtnOrderText(Bundle bundle) {
            // The first handler that returns non-empty text decides the label; null means no
            // handler supplied one.
            if (handlerEventRouterPaths != null && handlerEventRouterPaths.size() > 0) {
                for (String handlerEventRouterPath : handlerEventRouterPaths) {
                    if (!TextUtils.isEmpty(handlerEventRouterPath)) {
                        Object serviceObject = RouterManager.getInstance().getService(handlerEventRouterPath);
                        if (serviceObject != null && serviceObject instanceof OrderListPayHandlerService) {
                            String customayResultBtnOrderText = ((OrderListPayHandlerService) serviceObject).isCustomayResultBtnOrderText(bundle);
                            if (!TextUtils.isEmpty(customayResultBtnOrderText)) {
                                return customayResultBtnOrderText;
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public boolean onPayResultBackPressedToHome(Bundle bundle) {
            // Always declines without asking any handler.
            return false;
        }

        @Override
        public boolean onSelectPayWayJumpToPayResult(Bundle bundle) {
            // Returns true whether or not a handler intercepts; the loop only determines how many
            // handlers are called before the first one returns true.
            if (handlerEventRouterPaths != null && handlerEventRouterPaths.size() > 0) {
                for (String handlerEventRouterPath : handlerEventRouterPaths) {
                    if (!TextUtils.isEmpty(handlerEventRouterPath)) {
                        Object serviceObject = RouterManager.getInstance().getService(handlerEventRouterPath);
                        if (serviceObject != null && serviceObject instanceof OrderListPayHandlerService) {
                            if (((OrderListPayHandlerService) serviceObject).isInterceptJumpToPayResultCallBack(bundle)) {
                                return true;
                            }
                        }
                    }
                }
            }

            return true;
        }
    };

    @Override
    public SaicPayService.OnPayResultCallBack getPayResultCallBack() {
        // Hands out the same instance on every call.
        return onPayResultDispatchCallBack;
    }

    @Override
    public LiveData<Bundle> getMyUnifiedOrderLiveData() {
        return myUnifiedOrderLiveData;
    }

    public void postOrderData(Bundle bundle) {
        // A null bundle is replaced by an empty one, so observers never receive null; postValue
        // lets this run off the main thread.
        if (null == bundle) {
            myUnifiedOrderLiveData.postValue(new Bundle());
        } else {
            myUnifiedOrderLiveData.postValue(bundle);
        }
    }

    @Override
    public void init(Context context) {
    }

    private boolean isRBrand() {
        // Looks SwitcherService up twice through ARouter; true only when the service exists and
        // its brand code equals "4".
        if (ARouter.getInstance()
                .navigation(SwitcherService.class) == null) {
            return false;
        } else {
            return "4".equals(ARouter.getInstance().navigation(SwitcherService.class).getBrandCode());
        }
    }


    @Override
    public String getTutaiPidToken() {
        // Always returns an empty string.
        return "";
    }

}
