/*
 * Drives the charging page through the charge helper. startCharge first asks for the current
 * status and either follows a charge that is already running or sends a start. Every status then
 * passes through onStatus, which updates the view and, by phase, starts the one-second use-time
 * tick, reschedules the five-second poll or ends the session. The callbacks and both runnables run
 * on one main-thread Handler and share status, pendingSince, started and finished. Once the charge
 * is over, the order detail is fetched, retried while it is not yet settled, and then the discount
 * is loaded. pause, resume and destroy must follow the page lifecycle so polling stops while the
 * page is hidden.
 */
package com.welreria.vehicle.charge.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cyderen.sdk.charge.base.ChargeErrorCode;
import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean;
import com.cyderen.sdk.charge.bean.PolicyBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.charge.bean.UnpaidOrderBean;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.charge.contract.ChargingView;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.chargemap.activity.ChargeCommentActivity;
import com.welreria.vehicle.chargemap.bean.ChargeCommentBean;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A public charging session: starts the charge for a scanned connector (or takes over a running
 * one), follows its status every few seconds, stops it on request and, once it is over, shows
 * the settled order with its points and coupon discount.
 */
public class ChargingPresenter extends BasePresenter2<ChargingView> {

    /** Request code of the comment screen opened from here. */
    public static final int REQUEST_COMMENT = 10001;

    /** The status is asked for every 5 seconds while the page is shown. */
    static final long POLL_INTERVAL_MS = 5000L;
    /** The use time ticks every second while charging. */
    static final long TICK_MS = 1000L;
    /** Starting or stopping for longer than this asks the user whether to leave. */
    static final long PENDING_TIMEOUT_MS = 3 * 60 * 1000L;
    /** A not yet settled order is asked for again this many times before the notice shows. */
    static final int ORDER_RETRIES = 6;

    static final String SERVICE_PHONE = "4000000000";

    /**
     * Bound to the main looper, so the poll, the tick and the order retries run on the UI thread
     * alongside the callbacks. destroy clears everything posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Obtained once in the constructor; every start, stop, status, policy and order call goes
     * through it.
     */
    private final IChargeHelper helper;

    /**
     * Set by startCharge, or learned from the first status that carries one when the page only
     * follows a charge; sendStart and queryPolicy read it.
     */
    private String qrCode;
    /**
     * The last status handed to onStatus. isCharging and resume read it, and onStatus compares it
     * with the next one to tell a charge that ended from one that has not yet begun.
     */
    private StatusBean status;
    /**
     * Taken from the latest status that had one, or from the unpaid order. loadOrder, loadDiscount
     * and toComment need it; when it is empty at the end, loadOrder only re-enables operations.
     */
    private String unionOrderId;
    /**
     * Set once the settled order loads; supplies the operator phone and station data for
     * callServicePhone and toComment.
     */
    private ChargeOrderDetailBean orderDetail;
    /** Wall-clock start of the charge, 0 while unknown. */
    private long startMillis;
    /** Elapsed-realtime since which the charge is starting or stopping, 0 when not pending. */
    private long pendingSince;
    /**
     * True between pause and resume; while true, neither the poll nor the tick reschedules itself.
     */
    private boolean paused;
    /**
     * True once a start succeeded or a running charge was found; only then can an idle status end
     * the session.
     */
    private boolean started;
    /**
     * Set by onChargeOver and never cleared; afterwards onStatus, queryStatus and schedulePoll
     * ignore everything.
     */
    private boolean finished;
    /**
     * Keeps the leave dialog to at most one showing per presenter.
     */
    private boolean tipShown;
    /**
     * Counts WAIT_FOR_ORDER_INFO_NOTIFY failures of loadOrder; onChargeOver resets it to 0.
     */
    private int orderAttempts;

    /**
     * Posted only by schedulePoll. queryStatus removes it first, so at most one poll is pending at
     * a time.
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            queryStatus();
        }
    };

    /**
     * Reposts itself each second only while charging and not paused. onStatus removes it before
     * posting, so two chains never tick at once.
     */
    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            showUseTime();
            if (!paused && isCharging()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public ChargingPresenter(ChargingView view) {
        super(view);
        this.helper = ChargeHelperProvider.getInstance().getChargeHelper();
    }

    /**
     * Null once the view is detached; callers check for that before use.
     */
    private BaseMvpActivity<ChargingPresenter> activity() {
        return isViewAttached() ? getView().getView() : null;
    }

    /**
     * Shows nothing when the activity is gone, the exception is null or its display message is
     * empty.
     */
    private void toast(ApiException e) {
        BaseMvpActivity<ChargingPresenter> activity = activity();
        if (activity != null && e != null && !TextUtils.isEmpty(e.getDisplayMessage())) {
            activity.showToast(e.getDisplayMessage());
        }
    }

    /**
     * Starts charging at the scanned connector. A charge that is already running (started
     * elsewhere) is followed instead of starting a second one.
     */
    public void startCharge(String qrCode) {
        // Stored before the status request, because sendStart reads the field when the answer
        // arrives.
        this.qrCode = qrCode;
        queryPolicy(qrCode);
        // If the helper already reports STARTING, CHARING or STOPING, that charge is followed and
        // no second start is sent. A failed status request falls through to a start.
        helper.getStatus(new BMResultCallback<StatusBean>() {
            @Override
            public void onSuccess(StatusBean current) {
                if (!isViewAttached()) {
                    return;
                }
                if (isActive(current)) {
                    started = true;
                    onStatus(current);
                } else {
                    sendStart();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                if (isViewAttached()) {
                    sendStart();
                }
            }
        });
    }

    private void sendStart() {
        // Marked before the request so the three-minute timeout counts from the tap; markPending
        // keeps an earlier mark.
        markPending();
        helper.start(qrCode, null, VehicleBusinessCacheManager.getSelectVin(), helper.getBrandCode(), null,
                new BMResultCallback<StatusBean>() {
                    @Override
                    public void onSuccess(StatusBean result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        started = true;
                        // A success without a body is replaced by
                        // GunSelectPresenter.startingStatus(qrCode), so onStatus still runs and
                        // polling begins.
                        if (result == null) {
                            result = GunSelectPresenter.startingStatus(qrCode);
                        }
                        onStatus(result);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        if (!isViewAttached()) {
                            return;
                        }
                        onStartFailed(apiException);
                    }
                });
    }

    /**
     * Clears the pending mark so no timeout dialog follows, then resets progress. The listed codes
     * send the user to another pile, UNPAID_ORDER opens that order, and any other code leaves the
     * page as it is.
     */
    private void onStartFailed(ApiException e) {
        pendingSince = 0;
        toast(e);
        getView().resetProgress();
        switch (e.getCode()) {
            case ChargeErrorCode.START_FAILED:
            case ChargeErrorCode.EQUIP_AUTH_FAILED:
            case ChargeErrorCode.CONNECTOR_UNSUPPORT:
            case ChargeErrorCode.SP_UNSUPPORT:
            case ChargeErrorCode.TELD_FORBID:
            case ChargeErrorCode.UNKNOW:
                getView().navigateToOtherPile();
                break;
            case ChargeErrorCode.UNPAID_ORDER:
                openUnpaidOrder();
                break;
            default:
                break;
        }
    }

    private void openUnpaidOrder() {
        // Only a non-empty uniorderId is stored before navigating, so the order page can read it
        // back through getUnionOrderId.
        helper.unpaidOrder(new BMResultCallback<UnpaidOrderBean>() {
            @Override
            public void onSuccess(UnpaidOrderBean order) {
                if (isViewAttached() && order != null && !TextUtils.isEmpty(order.uniorderId)) {
                    unionOrderId = order.uniorderId;
                    getView().toOrderDetail();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                toast(apiException);
            }
        });
    }

    /**
     * The prices of the period the charge starts in: the last period whose start (HHmmss) is not
     * after now.
     */
    private void queryPolicy(String code) {
        helper.queryPolicy(code, null, new BMResultCallback<List<PolicyBean>>() {
            @Override
            public void onSuccess(List<PolicyBean> policies) {
                PolicyBean current = currentPolicy(policies, Calendar.getInstance());
                if (isViewAttached() && current != null) {
                    getView().setUnitPrice(current.elecPrice, current.sevicePrice);
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                // Prices stay unknown; charging itself does not depend on them.
            }
        });
    }

    /**
     * Compares start times as six-digit HHmmss strings, which sort like times as long as startTime
     * is also six digits; a null startTime counts as "000000". Example: at 09:30:15, periods
     * starting "000000", "080000" and "220000" give "080000", the latest that is not after
     * "093015". A null or empty list gives null. If every period starts after now, the first
     * element is returned.
     */
    static PolicyBean currentPolicy(List<PolicyBean> policies, Calendar now) {
        if (policies == null || policies.isEmpty()) {
            return null;
        }
        String nowText = String.format(Locale.US, "%02d%02d%02d", now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        PolicyBean current = null;
        for (PolicyBean policy : policies) {
            if (policy == null) {
                continue;
            }
            String start = policy.startTime == null ? "000000" : policy.startTime;
            if (start.compareTo(nowText) <= 0
                    && (current == null || start.compareTo(current.startTime == null ? "000000" : current.startTime) >= 0)) {
                current = policy;
            }
        }
        return current != null ? current : policies.get(0);
    }

    private static boolean isActive(StatusBean s) {
        return s != null && (s.phase == StatusBean.STARTING || s.phase == StatusBean.CHARING
                || s.phase == StatusBean.STOPING);
    }

    private void markPending() {
        if (pendingSince == 0) {
            pendingSince = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Removes any pending poll and stops when finished, paused or detached. A failure or a null
     * result only reschedules; otherwise onStatus decides what follows.
     */
    private void queryStatus() {
        handler.removeCallbacks(pollTask);
        if (finished || paused || !isViewAttached()) {
            return;
        }
        helper.getStatus(new BMResultCallback<StatusBean>() {
            @Override
            public void onSuccess(StatusBean result) {
                if (isViewAttached() && result != null) {
                    onStatus(result);
                } else {
                    schedulePoll();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                schedulePoll();
            }
        });
    }

    private void schedulePoll() {
        handler.removeCallbacks(pollTask);
        if (!finished && !paused && isViewAttached()) {
            handler.postDelayed(pollTask, POLL_INTERVAL_MS);
        }
    }

    /**
     * Returns at once after the session is finished, so late poll answers cannot reopen it.
     */
    private void onStatus(StatusBean s) {
        if (finished || !isViewAttached()) {
            return;
        }
        if (!TextUtils.isEmpty(s.uniorderId)) {
            unionOrderId = s.uniorderId;
        }
        // When following a charge begun elsewhere, the code is learned here once and the prices
        // are then queried.
        if (TextUtils.isEmpty(qrCode) && !TextUtils.isEmpty(s.qrCode)) {
            qrCode = s.qrCode;
            queryPolicy(qrCode);
        }
        // The old status is kept so the idle branch can see whether the charge was active just
        // before.
        StatusBean previous = status;
        status = s;
        getView().updateStatus(s);
        switch (s.phase) {
            case StatusBean.CHARING:
                pendingSince = 0;
                // Set only once, from the status start time or else from now. Later statuses do
                // not move it, so the timer does not jump.
                if (startMillis == 0) {
                    startMillis = parseTime(s.startTime);
                    if (startMillis == 0) {
                        startMillis = System.currentTimeMillis();
                    }
                }
                getView().enableOperation();
                // Each CHARING status, about every five seconds, passes here. Removing first
                // restarts the tick at once without a duplicate chain.
                handler.removeCallbacks(tickTask);
                handler.post(tickTask);
                schedulePoll();
                break;
            case StatusBean.STARTING:
            case StatusBean.STOPING:
                markPending();
                checkPendingTimeout();
                schedulePoll();
                break;
            case StatusBean.STOPED:
                onChargeOver();
                break;
            default:
                // Idle: a charge this page followed has ended; before that the start is awaited.
                if (started && (previous != null && isActive(previous) || !TextUtils.isEmpty(unionOrderId))) {
                    onChargeOver();
                } else {
                    markPending();
                    checkPendingTimeout();
                    schedulePoll();
                }
                break;
        }
    }

    /**
     * Uses elapsedRealtime, so wall-clock changes do not matter. Example: marked at 10000 ms, the
     * dialog shows on the first check after 190000 ms, and only once.
     */
    private void checkPendingTimeout() {
        if (!tipShown && pendingSince > 0
                && SystemClock.elapsedRealtime() - pendingSince > PENDING_TIMEOUT_MS) {
            tipShown = true;
            getView().showTipDialog();
        }
    }

    /**
     * The final use time is shown before the order is loaded, because the tick has just been
     * removed.
     */
    private void onChargeOver() {
        finished = true;
        pendingSince = 0;
        handler.removeCallbacks(pollTask);
        handler.removeCallbacks(tickTask);
        showUseTime();
        orderAttempts = 0;
        loadOrder();
    }

    private void loadOrder() {
        if (!isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(unionOrderId)) {
            getView().enableOperation();
            return;
        }
        helper.getOrderDetail(unionOrderId, new BMResultCallback<ChargeOrderDetailBean>() {
            @Override
            public void onSuccess(ChargeOrderDetailBean detail) {
                if (!isViewAttached() || detail == null) {
                    return;
                }
                orderDetail = detail;
                getView().showOrderDetail(detail);
                loadDiscount();
            }

            @Override
            public void onFail(ApiException apiException) {
                if (!isViewAttached()) {
                    return;
                }
                // Incremented before the compare, so with ORDER_RETRIES at 6 the first five
                // waiting failures retry after five seconds each and the sixth shows the notice,
                // six requests in all.
                if (apiException.getCode() == ChargeErrorCode.WAIT_FOR_ORDER_INFO_NOTIFY
                        && ++orderAttempts < ORDER_RETRIES) {
                    // Posted on the same handler, so destroy cancels a pending retry.
                    handler.postDelayed(ChargingPresenter.this::loadOrder, POLL_INTERVAL_MS);
                } else if (apiException.getCode() == ChargeErrorCode.WAIT_FOR_ORDER_INFO_NOTIFY) {
                    getView().showNoticeDialog();
                } else {
                    toast(apiException);
                    getView().enableOperation();
                }
            }
        });
    }

    private void loadDiscount() {
        // A failure still calls showPointsAndDiscount with nulls, so the view gets an answer
        // either way.
        addDisposable(ChargeMapApi.queryOrderDiscount(unionOrderId).subscribe(discount -> {
            if (isViewAttached() && discount != null) {
                getView().showPointsAndDiscount(discount.getPointAmount(), discount.getCoupouAmount());
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showPointsAndDiscount(null, null);
            }
        }));
    }

    private void showUseTime() {
        if (isViewAttached() && startMillis > 0) {
            getView().setUseTime(formatDuration(getChargingDuration()));
        }
    }

    /**
     * Negative input is clamped to 0, and hours do not wrap. Example: 3725000 ms gives 3725 s,
     * which is 1 h, 62 % 60 = 2 min and 5 s, "01:02:05".
     */
    static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Tries both patterns in Locale.CHINA. An empty or unparseable time gives 0, which onStatus
     * treats as unknown.
     */
    static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException | NullPointerException ignored) {
                // Next pattern.
            }
        }
        return 0;
    }

    /**
     * Whether a charge is running: only then can it be stopped.
     */
    public boolean isCharging() {
        return !finished && status != null && status.phase == StatusBean.CHARING;
    }

    /**
     * Milliseconds the charge has been running, 0 while its start is unknown.
     */
    public long getChargingDuration() {
        // Based on wall-clock time, so it includes time spent with the page paused.
        return startMillis == 0 ? 0 : System.currentTimeMillis() - startMillis;
    }

    /**
     * A success without a body becomes a STOPING status carrying the known order id, so polling
     * continues until STOPED or idle. A failure clears the pending mark and re-enables operations.
     */
    public void stopCharge() {
        markPending();
        helper.stop(new BMResultCallback<StatusBean>() {
            @Override
            public void onSuccess(StatusBean result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null) {
                    result = new StatusBean();
                    result.phase = StatusBean.STOPING;
                    result.uniorderId = unionOrderId;
                }
                onStatus(result);
            }

            @Override
            public void onFail(ApiException apiException) {
                pendingSince = 0;
                toast(apiException);
                if (isViewAttached()) {
                    getView().enableOperation();
                }
            }
        });
    }

    public String getUnionOrderId() {
        return unionOrderId;
    }

    /**
     * Calls the operator of the station once the order named it, the service line otherwise.
     */
    public void callServicePhone() {
        // Falls back to whatever ToastUtils2.getServicePhone returns for SERVICE_PHONE when no
        // order or operator phone is known.
        String phone = orderDetail == null ? null : orderDetail.getOperatorTel1();
        if (TextUtils.isEmpty(phone)) {
            phone = ToastUtils2.getServicePhone(SERVICE_PHONE);
        }
        ChargeFilterPrefs.callPhone(activity(), phone);
    }

    /**
     * Opens the comment on this charging order.
     */
    public void toComment() {
        BaseMvpActivity<ChargingPresenter> activity = activity();
        if (activity == null || TextUtils.isEmpty(unionOrderId)) {
            return;
        }
        ChargeCommentBean bean = new ChargeCommentBean();
        // Type 2 makes CommentPresenter.parseExtras treat sourceId as the order id instead of a
        // station id.
        bean.setType(2);
        bean.setSourceId(unionOrderId);
        if (orderDetail != null) {
            bean.setStationName(orderDetail.getStationName());
            bean.setOperatorId(orderDetail.operatorId);
            bean.setShortName(orderDetail.getShortName());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(CommentPresenter.EXTRA_PARAMS, bean);
        Intent intent = new Intent(activity, ChargeCommentActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_COMMENT);
    }

    /**
     * Only the poll and the tick are removed here; an order retry already posted still runs.
     */
    public void pause() {
        paused = true;
        handler.removeCallbacks(pollTask);
        handler.removeCallbacks(tickTask);
    }

    public void resume() {
        boolean wasPaused = paused;
        paused = false;
        // Acts only after a real pause, while unfinished and with a charge to follow. It polls at
        // once and restarts the tick if the last status was CHARING.
        if (wasPaused && !finished && (started || status != null)) {
            queryStatus();
            if (isCharging()) {
                handler.post(tickTask);
            }
        }
    }

    public void destroy() {
        // Clears every posted runnable, order retries included, before the base teardown.
        handler.removeCallbacksAndMessages(null);
        onDestroy();
    }
}
