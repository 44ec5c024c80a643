/*
 * Implements the host's car chat service on top of RMIMClient. The 1v1 entrance and the unbind
 * entry first make sure the IM login is done through the host's SalesConsultantService
 * (afterLogin). They then ask the backend for the user's exclusive consultant (queryExclusive),
 * and only after that open the chat, the store list or the dealer change screen. The change dialog
 * sends the chosen reason to changeExclusiveSale and closes the calling screen on success. Network
 * results that reach the UI are moved to the main thread, through the handler or the RxJava
 * main-thread scheduler.
 */
package com.welreria.im.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.rmimui.RMIMUnBindConsultantDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.OnNetResponse;
import com.rm.lib.res.r.provider.CarChatService;
import com.rm.lib.res.r.provider.SalesConsultantService;
import com.welreria.im.constant.RMIMRouterExtraProvider;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.rmim.salecard.models.RMIMCardSaleResponseBean;
import com.welreria.rmim.salecard.models.RMIMCardSaleSaleExclusiveBean;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The consultant side of the car chat (route /RCounselor/rmimProvider): the 1v1 entrance (chat
 * with the exclusive consultant, or pick a store and consultant first), changing the consultant
 * with a reason, and the IM backend's friend look-ups.
 */
public class RMIMCarChatServiceImpl implements CarChatService {
    /**
     * Bound to the main looper, so posted toasts, callbacks and finish() run on the UI thread
     * whatever thread the IM client answers on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Nothing to set up: each method reaches the IM client through its singleton when called.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Asks for the reason of the change, then moves the user to the consultant service of the
     * chosen dealer (newDealerCode; oldDealerCode is the current one).
     */
    @Override
    public void showUnBindReasonDialog(String saId, String saleName, String saMobile, String saImg,
                                       String newDealerCode, String oldDealerCode, Activity activity) {
        RMIMUnBindConsultantDialog dialog = new RMIMUnBindConsultantDialog(activity);
        dialog.setSaleName(saleName);
        dialog.setSalImg(saImg);
        // The request is built only when the user commits, so the reason code and text are read
        // from the dialog at that moment.
        dialog.setCommitClickLisenter(() -> {
            // newDealerCode is sent twice, as newDealerCode and as dealerCode, next to
            // oldDealerCode; the fixed application, company, classification, service type and
            // brand values go with every change request.
            Map<String, Object> params = new HashMap<>();
            params.put("application", "R");
            params.put("company", "welreria");
            params.put("classfication", "R");
            params.put("serviceType", "0");
            params.put("brand", "R");
            params.put("reasonCode", dialog.getReasonCode());
            params.put("changeReason", dialog.getChangeReason());
            params.put("newDealerCode", newDealerCode);
            params.put("dealerCode", newDealerCode);
            params.put("oldDealerCode", oldDealerCode);
            params.put("saId", saId);
            params.put("saMobile", saMobile);
            RMIMClient.getInstance().changeExclusiveSale(params, new com.welreria.imsdk.common.OnNetResponse() {
                @Override
                public void onResponse(String response) {
                    // Success means status 0 in the JSON body. A body that is not JSON or has no
                    // status counts as failure, because the status defaults to -1 and a parse
                    // error leaves ok false.
                    boolean ok = false;
                    try {
                        ok = new JSONObject(response).optInt("status", -1) == 0;
                    } catch (Exception ignored) {
                    }
                    // Copied to a final local so the posted lambda can capture it.
                    final boolean changed = ok;
                    handler.post(() -> {
                        ToastUtils.showShort(changed ? "更换成功" : "更换失败，请稍后重试");
                        // The screen closes only after a successful change, and not when it is
                        // already finishing; after a failure the user stays on it and can retry.
                        if (changed && !activity.isFinishing()) {
                            activity.finish();
                        }
                    });
                }

                @Override
                public void onFailure(int responseCode, String responseMsg) {
                    // A transport failure shows the same message as a non-zero status.
                    handler.post(() -> ToastUtils.showShort("更换失败，请稍后重试"));
                }
            });
        });
        dialog.show();
    }

    /** The 1v1 entrance: the chat with the exclusive consultant, or the store list to pick one. */
    @Override
    public void handle1V1Extance(Uri uri, Activity activity) {
        // The brand comes from the uri's brand query parameter. A null uri or an empty parameter
        // falls back to R; for example, ...?brand= gives R.
        String brand = uri == null || TextUtils.isEmpty(uri.getQueryParameter("brand")) ? "R" : uri.getQueryParameter("brand");
        afterLogin(() -> queryExclusive(brand, exclusive -> {
            // No consultant, or one without an IM open id, leaves nobody to chat with, so the
            // store list opens instead so the user can pick one.
            if (exclusive == null || TextUtils.isEmpty(exclusive.getOpenId())) {
                ARouter.getInstance().build("/RCounselorStore/storeList").navigation(activity);
                return;
            }
            // The consultant's open id is the chat peer; the nickname, avatar and mark extras are
            // handed to the chat screen along with it.
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("userId", exclusive.getOpenId());
            intent.putExtra("chattype_from_outside_user_nickname", exclusive.getSaName());
            intent.putExtra("chattype_from_outside_user_avatar", exclusive.getSaImg());
            intent.putExtra("chattype_from_outside_user_mark", exclusive.getClassfication());
            intent.putExtra("chattype_from_key", 1);
            activity.startActivity(intent);
        }));
    }

    /** Leaving the exclusive consultant: the dealer change screen, with the current consultant. */
    @Override
    public void handle1V1UnBind(Activity activity) {
        // Always queries with brand R, whereas the entrance reads the brand from the uri.
        afterLogin(() -> queryExclusive("R", exclusive -> {
            if (exclusive == null || TextUtils.isEmpty(exclusive.getOpenId())) {
                ToastUtils.showShort("暂无专属顾问");
                return;
            }
            // The extra names come from RMIMRouterExtraProvider, the same source the change
            // screen's keys are defined in.
            RMIMRouterExtraProvider keys = RMIMRouterExtraProvider.getInstance();
            ARouter.getInstance().build("/RCounselor/changeBind")
                    .withString(keys.getKeySaId(), exclusive.getSaId())
                    .withString(keys.getKeySaleName(), exclusive.getSaName())
                    .withString(keys.getKeySaMobile(), exclusive.getSaMobile())
                    .withString(keys.getKeySaImg(), exclusive.getSaImg())
                    .withString(keys.getKeyDealerCode(), exclusive.getDealerCode())
                    .navigation(activity);
        }));
    }

    @Override
    public void userIdToOpenId(Map<String, Object> params, OnNetResponse response) {
        RMIMClient.getInstance().userIdToOpenId(params, relay(response));
    }

    @Override
    public void isFriend(Map<String, Object> params, OnNetResponse response) {
        RMIMClient.getInstance().isFriend(params, relay(response));
    }

    /**
     * Adapts the host's OnNetResponse to the IM SDK's callback of the same shape. Both methods are
     * forwarded unchanged on whatever thread the client calls them, so callers of userIdToOpenId
     * and isFriend handle threading themselves.
     */
    private static com.welreria.imsdk.common.OnNetResponse relay(OnNetResponse response) {
        return new com.welreria.imsdk.common.OnNetResponse() {
            @Override
            public void onResponse(String json) {
                response.onResponse(json);
            }

            @Override
            public void onFailure(int responseCode, String responseMsg) {
                response.onFailure(responseCode, responseMsg);
            }
        };
    }

    /** Runs the action once the IM is logged in (a failed login shows a toast). */
    private void afterLogin(Runnable action) {
        // When no SalesConsultantService is registered, the action runs at once on the caller's
        // thread without a login check.
        SalesConsultantService service = RouterManager.getInstance().getService(SalesConsultantService.class);
        if (service == null) {
            action.run();
            return;
        }
        // checkHxLogin emits a Boolean that is observed on the main thread. A null or false result
        // and an error both show the network toast and drop the action.
        service.checkHxLogin()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success != null && success) {
                        action.run();
                    } else {
                        ToastUtils.showShort("请检查网络");
                    }
                }, throwable -> ToastUtils.showShort("请检查网络"));
    }

    /**
     * Receives the first exclusive consultant, or null, always on the main thread.
     */
    private interface ExclusiveCallback {
        void onExclusive(RMIMCardSaleSaleExclusiveBean exclusive);
    }

    /** The first exclusive consultant, or null (on the main thread); a failed query shows a toast. */
    private void queryExclusive(String brand, ExclusiveCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The classification carries the brand the caller passed in.
        params.put("classfication", brand);
        params.put("company", "welreria");
        params.put("application", "R");
        params.put("serviceType", 0);
        RMIMClient.getInstance().getSaleExclusive(params, new com.welreria.imsdk.common.OnNetResponse() {
            @Override
            public void onResponse(String response) {
                RMIMCardSaleSaleExclusiveBean exclusive = null;
                try {
                    // The anonymous TypeToken keeps the nested generic type at runtime, so Gson
                    // can fill the response, data and consultant beans.
                    Type type = new TypeToken<RMIMCardSaleResponseBean<RMIMCardSaleResponseBean
                            .RMIMCardSaleExclusiveData<RMIMCardSaleSaleExclusiveBean>>>() {
                    }.getType();
                    RMIMCardSaleResponseBean<RMIMCardSaleResponseBean.RMIMCardSaleExclusiveData<RMIMCardSaleSaleExclusiveBean>> bean =
                            new Gson().fromJson(response, type);
                    // A consultant comes back only for status 0 with data and a non-empty
                    // customerInfoList, and only its first entry is used. Every other case passes
                    // null, which both callers treat as having no consultant.
                    if (bean != null && bean.getStatus() == 0 && bean.getData() != null) {
                        List<RMIMCardSaleSaleExclusiveBean> list = bean.getData().getCustomerInfoList();
                        if (list != null && !list.isEmpty()) {
                            exclusive = list.get(0);
                        }
                    }
                } catch (Exception e) {
                    // A body Gson cannot parse shows the network toast and never calls the
                    // callback, so the caller's action is dropped.
                    handler.post(() -> ToastUtils.showShort("请检查网络"));
                    return;
                }
                final RMIMCardSaleSaleExclusiveBean result = exclusive;
                handler.post(() -> callback.onExclusive(result));
            }

            @Override
            public void onFailure(int responseCode, String responseMsg) {
                // A transport failure also skips the callback, so neither the chat nor the store
                // list opens.
                handler.post(() -> ToastUtils.showShort("请检查网络"));
            }
        });
    }
}
