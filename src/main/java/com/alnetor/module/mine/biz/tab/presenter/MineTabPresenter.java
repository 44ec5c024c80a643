/*
 * Presenter for the Mine tab. It loads the profile, social counts, point level and per-item flags
 * from two repositories and several optional services, and hands each result to the view through
 * its own callback. It also turns taps on the tab into router navigations or dialogs.
 * getMineDetailInfo is the refresh entry point: it starts four loaders whose requests finish
 * independently, and each stream is bound to the view's DESTROY event. Most loaders and every
 * navTo and click handler check loginService first, so logged-out users get default data or the
 * quick-login page. Between calls the presenter keeps only the last point info and the last
 * customer-service bottom dialog.
 */
package com.alnetor.module.mine.biz.tab.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.alnetor.kit.widget.MGDialog;
import com.alnetor.kit.widget.MgBottomDialog;
import com.alnetor.lib.base.IViewDelegate;
import com.alnetor.lib.env.EnvConfig;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.tab.contract.MineTabContract;
import com.alnetor.module.mine.biz.tab.model.MineTabRepository;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineExclusiveData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineItemData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineUserInfoData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabRPointInfoData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabSocialInfoData;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;
import com.alnetor.module.mine.biz.vip.model.data.bo.MineActivityInfoResponse;
import com.alnetor.module.mine.inner.UrlConstants;
import com.alnetor.module.mine.util.MineGioUtils;
import com.alnetor.module.mine.util.MineUtils;
import com.alnetor.module.mine.widget.dialog.OnlineServiceDialog;
import com.alnetor.platform.basic.model.remote.ResultObserver;
import com.alnetor.platform.basic.route.RouterManager;
import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.login.service.ILoginService;
import com.alnetor.sdk.serviceshop.service.IServiceShopService;
import com.alnetor.sdk.vehicle.service.VehicleCloudService;
import com.alnetor.sdk.vehicle.service.VehicleScheduleService;
import com.rm.kit.util.DebounceClickManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;

public class MineTabPresenter extends MineTabContract.IMIneTabPresenter {
    /**
     * Used as the debounce group in addDebounceClick, so every debounce key registered here sits
     * under this presenter's name.
     */
    private static final String TAG = "MineTabPresenter";
    private ILoginService loginService;
    private MineTabRepository repository;
    private CommunityRepository communityRepository;
    /**
     * Holds the dialog built by showOnlineServiceDialog. dismissDialog closes it and clears the
     * reference.
     */
    private MgBottomDialog mgBottomDialog;
    /**
     * Stays null until getPointInfo either runs logged out or gets a success. It then holds the
     * same object passed to the view, so the badge drawable chosen in onSuccess is also seen
     * through getCurRPointInfo.
     */
    private TabRPointInfoData rPointInfoData;

    /**
     * The view is not a constructor argument; it is the inherited field that the loaders
     * null-check before use.
     */
    public MineTabPresenter(ILoginService loginService, MineTabRepository repository, CommunityRepository communityRepository) {
        this.loginService = loginService;
        this.repository = repository;
        this.communityRepository = communityRepository;
    }

    /**
     * The four loaders do not wait for each other. Each one returns as soon as its request is
     * subscribed, so the view can get header, social, point and item updates in any order.
     */
    @Override
    public void getMineDetailInfo() {
        getUserInfo();

        getSocialInfo();

        getPointInfo();

        getCustomData();
    }

    @Override
    public void getUserInfo() {
        // With no view or login service there is nothing to render or ask, so the call does
        // nothing. The same guard opens every loader below.
        if (loginService == null | view == null) {
            return;
        }

        if (!loginService.isLogin()) {
            // A logged-out user gets an empty data object with the flag false, which the view uses
            // to draw the signed-out header.
            view.onGetUserInfo(new TabMineUserInfoData(), false);
            return;
        }

        // Shows the name, phone and avatar that loginService already holds at once, before the
        // network reply, so the header is never blank while waiting.
        TabMineUserInfoData userInfoData = new TabMineUserInfoData();
        userInfoData.setNickName(loginService.getNickName());
        userInfoData.setUserMob(loginService.getPhoneNum());
        userInfoData.setUserAvatar(loginService.getPhotoUrl());

        view.onGetUserInfo(userInfoData, true);

        // Refreshes the profile with token and user id. bindUntilEvent(DESTROY) ends the stream
        // when the view is destroyed, so late replies never reach a dead view.
        repository.getUserInfo(loginService.getUserToken(), loginService.getUserId())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<TabMineUserInfoData>() {
                    @Override
                    public void onLoading(TabMineUserInfoData data) {
                        // onLoading and onSuccess both render non-null data, so the header may
                        // update twice for one request.
                        if (view != null) {
                            if (data != null) {
                                // The login flag is read again when the callback runs. If the user
                                // logs out while the request is pending, the data is shown with
                                // false.
                                view.onGetUserInfo(data, loginService.isLogin());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(TabMineUserInfoData data) {
                        if (view != null) {
                            if (data != null) {
                                view.onGetUserInfo(data, loginService.isLogin());
                            }
                        }
                    }

                    // A failed refresh leaves the locally built values from the first
                    // onGetUserInfo call on screen.
                    @Override
                    public void onFailed(TabMineUserInfoData data, Throwable throwable) {

                    }
                });
    }

    @Override
    public void getSocialInfo() {
        if (loginService == null | view == null) {
            return;
        }

        if (!loginService.isLogin()) {
            TabSocialInfoData socialInfo = new TabSocialInfoData();
            socialInfo.setFansNum(0);
            socialInfo.setFollowsNum(0);
            socialInfo.setPostNum(0);
            socialInfo.setPraiseHistoryNum(0);
            socialInfo.setPraiseNum(0);

            // Logged out, the view receives a fresh TabSocialInfoData instance and no request is
            // made.
            view.onGetSocialInfo(new TabSocialInfoData());
            return;
        }

        // Social counts are fetched by user id alone, without the token used by the other calls.
        repository.getSocialInfo(loginService.getUserId())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<TabSocialInfoData>() {
                    @Override
                    public void onLoading(TabSocialInfoData data) {
                        if (view != null) {
                            if (data != null) {
                                view.onGetSocialInfo(data);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(TabSocialInfoData data) {
                        if (view != null) {
                            // Unlike onLoading, this forwards the data without a null check, so
                            // any null handling is left to onGetSocialInfo.
                            view.onGetSocialInfo(data);
                        }
                    }

                    @Override
                    public void onFailed(TabSocialInfoData data, Throwable throwable) {

                    }
                });
    }

    @Override
    public void getPointInfo() {
        if (loginService == null | view == null) {
            return;
        }

        //未登录时以默认等级显示
        if (!loginService.isLogin()) {
            // The field is replaced with default data, so getCurRPointInfo no longer returns the
            // previous account's point and level.
            rPointInfoData = new TabRPointInfoData();
            // This default point info is also what getCurRPointInfo returns after a logout.
            rPointInfoData.setPoint(0);
            rPointInfoData.setRLevel(0);
            rPointInfoData.setRMaxPoint(0);
            rPointInfoData.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_0);
            view.onGetRPointInfo(rPointInfoData);
            return;
        }

        // The point request takes no token or id arguments here.
        repository.getPointInfo()
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<TabRPointInfoData>() {
                    @Override
                    public void onLoading(TabRPointInfoData data) {

                    }

                    @Override
                    public void onSuccess(TabRPointInfoData data) {
                        // Stored before the view check, so getCurRPointInfo reflects the newest
                        // reply even if the view is gone. In that case the badge drawable is never
                        // set on it.
                        rPointInfoData = data;
                        if (view != null) {
                            // Zero points always give the level-0 badge, whatever rLevel says.
                            // Otherwise the badge index is rLevel plus one for levels 0 to 5:
                            // rPoint 120 with rLevel 2 picks badge_level_3. Any other level, such
                            // as -1 or 7, falls back to badge_level_1.
                            if (data.getRPoint() == 0) {
                                data.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_0);
                            } else {
                                switch (data.getRLevel()) {
                                    case 0:
                                        data.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_1);
                                        break;
                                    case 1:
                                        data.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_2);
                                        break;
                                    case 2:
                                        data.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_3);
                                        break;
                                    case 3:
                                        data.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_4);
                                        break;
                                    case 4:
                                        data.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_5);
                                        break;
                                    case 5:
                                        data.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_6);
                                        break;
                                    default:
                                        data.setRLevelLocalImg(R.drawable.mine_fragment_badge_level_1);
                                        break;
                                }

                            }

                            // The same object now stored in rPointInfoData goes to the view,
                            // carrying its local badge drawable.
                            view.onGetRPointInfo(data);
                        }
                    }

                    @Override
                    public void onFailed(TabRPointInfoData data, Throwable throwable) {

                    }
                });
    }

    @Override
    public TabRPointInfoData getCurRPointInfo() {
        return rPointInfoData;
    }

    @Override
    public void getMineListItemData() {
        if (loginService == null | view == null) {
            return;
        }

        // Builds the list from the repository's static defaults, with no network call and no login
        // check beyond the guard.
        view.onGetMineList(MineTabRepository.getDefaultMineListData());
    }

    @Override
    public void getCustomData() {
        if (loginService == null | view == null) {
            return;
        }

        //未登录
        if (!loginService.isLogin()) {
            // Logged out, only the default list is pushed. None of the custom flags below are
            // requested.
            getMineListItemData();
            return;
        }

        //获取SAIC Cloud状态
        VehicleCloudService service = ServiceManager.getInstance().getService(VehicleCloudService.class);
        if (service != null) {
            // The status is reported under the cloud item type, so the view can update that single
            // entry.
            service.getCloudStatus(view.getAppContext(), status -> {
                view.onGetCustomData(TabMineItemData.TYPE_SAIC_CLOUD, status);
            });
        }

        // The four lookups below run in parallel and report under their own item types. A failure
        // in one does not stop the others.
        repository.isShowMoment(loginService.getUserToken())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Boolean>() {
                    @Override
                    public void onLoading(Boolean data) {

                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // A null flag is treated as false, so the view never gets a null for the
                        // capsule item.
                        if (data == null) {
                            data = false;
                        }
                        view.onGetCustomData(TabMineItemData.TYPE_SPLASH_CAPSULE, data);
                    }

                    @Override
                    public void onFailed(Boolean data, Throwable throwable) {

                    }
                });


        repository.isShowTrip(loginService.getUserToken())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Boolean>() {
                    @Override
                    public void onLoading(Boolean data) {

                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // The trip flag is passed on as received, including null.
                        view.onGetCustomData(TabMineItemData.TYPE_TRIP, data);
                    }

                    @Override
                    public void onFailed(Boolean data, Throwable throwable) {

                    }
                });

        communityRepository.getActivityInfo()
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MineActivityInfoResponse>() {
                    @Override
                    public void onLoading(MineActivityInfoResponse data) {

                    }

                    @Override
                    public void onSuccess(MineActivityInfoResponse data) {
                        // Only the inner activity info is forwarded, not the whole response.
                        view.onGetActivityInfo(data.getMineActivityInfo());
                    }

                    @Override
                    public void onFailed(MineActivityInfoResponse data, Throwable throwable) {

                    }
                });

        IServiceShopService serviceShopService = ServiceManager.getInstance().getService(IServiceShopService.class);
        if (serviceShopService != null) {
            // A plain RxJava Observer is used here rather than ResultObserver, so onNext gets the
            // raw JSON string.
            serviceShopService.getSaleExclusive("")
                    .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            // An empty string and a Gson parse exception both lead to
                            // onGetExclusiveData(null), so the view handles one "no exclusive
                            // data" case.
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    TabMineExclusiveData exclusiveData = GsonUtils.fromJson(s, TabMineExclusiveData.class);
                                    view.onGetExclusiveData(exclusiveData);
                                } catch (Exception e) {
                                    view.onGetExclusiveData(null);
                                }
                            } else {
                                view.onGetExclusiveData(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    @Override
    public void navToQRPage() {
        // Each navTo method repeats this gate on every tap, because login state can change while
        // the tab is open. loginService is used without a null check here, so the presenter must
        // be built with one.
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
        RouterManager.getInstance().navigation("/RMineModule/mpQrCodePage");
    }

    @Override
    public void navToCustomerServicePage() {
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }

        // Logged-in users get a bottom-sheet choice instead of a direct route.
        showOnlineServiceDialog();
    }

    @Override
    public void navToPersonalSpace() {
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
        RouterManager.getInstance().navigation("/RPersonalZone/showPersonalZonePage");
        // The analytics event fires only for logged-in users, after the navigation request.
        MineGioUtils.onMineEventGio("R_profilepage_Click", "【我的】个人空间点击");
    }

    @Override
    public void navToPostPage() {
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
        RouterManager.getInstance().navigation("/RPersonalZone/showPublishPage");
    }

    @Override
    public void navToGetLike() {
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
    }

    @Override
    public void navToFollowPage() {
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
        // Follow and fans share one route. page_type "2" opens the follow list and "1" the fans
        // list.
        Bundle bundle = new Bundle();
        bundle.putString("page_type", "2");
        RouterManager.getInstance().navigation("/RPersonalZone/showFansOrFollowPage", bundle);
    }

    @Override
    public void navToFansPage() {
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("page_type", "1");
        RouterManager.getInstance().navigation("/RPersonalZone/showFansOrFollowPage", bundle);
    }

    @Override
    public void navToVipCenter(boolean isZeroRValue) {
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }

        // A zero R value shows an information dialog with a single dismiss button and does not
        // navigate. Any other value opens the member center.
        if (isZeroRValue) {
            MGDialog.showOnlyConfirmDialog(view.getRxAppActivity(), "您当前的R值为0，若对此有任何疑问，可致电客服：4000000000，我们将竭诚为您服务。", "我知道了", (view, dialog) -> dialog.dismiss());
        } else {
            RouterManager.getInstance().navigation("/RMemberCenter/MainPage");
        }
    }

    @Override
    public void navToSignInPage() {
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
        RouterManager.getInstance().navigation("/RMineModule/showSignCalendarPage");
    }

    @Override
    public void navToPage(TabMineItemData itemData) {
        // The item type is read once for the login gate. Only the two exempt types pass through
        // for a logged-out user.
        int itemType = itemData.getItemType();
        // settings (14) and help center (12) are reachable without login
        if (!loginService.isLogin() && itemType != TabMineItemData.TYPE_SETTING && itemType != TabMineItemData.TYPE_HELP) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
        // One bundle serves the whole switch. Each case fills it inside its deferred lambda, so
        // keys are set only when the debounced action actually runs.
        Bundle bundle = new Bundle();
        // Looked up before the switch but used only by the cloud case, where the lambda captures
        // it.
        VehicleCloudService service = ServiceManager.getInstance().getService(VehicleCloudService.class);
        switch (itemData.getItemType()) {
            case TabMineItemData.TYPE_ORDER:
                // Every case wraps its work in addDebounceClick, keyed by the item type as a
                // string. Each entry therefore has its own debounce key, and DebounceClickManager
                // decides whether a given tap runs the action.
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_ORDER), () -> {
                    bundle.putString("orderType", "0");
                    RouterManager.getInstance().navigation("/ROrderInfo/showOrderListPage", bundle);
                    MineGioUtils.onMineEventGio("R_Myorderbutton_Click", "【我的】我的订单按钮点击");
                });
                break;
            case TabMineItemData.TYPE_TICKETS:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_TICKETS), () -> {
                    RouterManager.getInstance().navigation("/RCouponCenter/showCouponListPage");
                    MineGioUtils.onMineEventGio("R_Myticketbutton_Click", "【我的】我的票券按钮点击");
                });
                break;
            case TabMineItemData.TYPE_TRIP:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_TRIP), () -> {
                    // If no schedule service is registered nothing opens, but the analytics event
                    // below still fires.
                    VehicleScheduleService vehicleScheduleService = ServiceManager.getInstance().getService(VehicleScheduleService.class);
                    if (vehicleScheduleService != null) {
                        vehicleScheduleService.start(view.getRxAppActivity());
                    }
                    MineGioUtils.onMineEventGio("trip_Click", "【我的】我的行程按钮点击");
                });
                break;
            case TabMineItemData.TYPE_INTERESTS:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_INTERESTS), () -> {
                    bundle.putString("NAVIGATIONBAR", "1");
                    bundle.putString("key_ds_navigation_bar", "1");
                    bundle.putString("key_ds_title", "我的权益");
                    bundle.putString("key_ds_url", UrlConstants.R_AUTH_AND_RIGHTS_URL);
                    RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
                    MineGioUtils.onMineEventGio("R_myrightsbutton_Click", "【我的】我的权益按钮点击");
                });
                break;
            case TabMineItemData.TYPE_PLAN_PARTNER:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_PLAN_PARTNER), () -> {
                    bundle.putString("key_ds_navigation_bar", "0");
                    // An environment type of "qa" selects the QA partner URL; any other value
                    // selects the other constant.
                    bundle.putString("key_ds_url", "qa".equals(EnvConfig.getEnvType()) ? UrlConstants.R_MY_PARTNER_QA_URL : UrlConstants.R_MY_PARTNER_P_URL);
                    RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
                    MineGioUtils.onMineEventGio("R_mypartnerplanbutton_Click", "【我的】我的合伙人计划按钮点击");
                });
                break;
            case TabMineItemData.TYPE_TRY_DRIVE_CAR:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_TRY_DRIVE_CAR), () -> {
                    bundle.putString("key_ds_url", UrlConstants.R_TEST_DRIVE_URL);
                    RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
                    MineGioUtils.onMineEventGio("R_Mytestridetestdrivebutton_Click", "【我的】我的试乘试驾按钮点击");
                });
                break;
            case TabMineItemData.TYPE_TRY_DRIVE_CAR_FRIEND:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_TRY_DRIVE_CAR_FRIEND), () -> {
                    bundle.putString("key_ds_navigation_bar", "0");
                    bundle.putString("key_ds_url", UrlConstants.R_INVITE_FRIEND_TEST_DRIVE_URL);
                    RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
                    MineGioUtils.onMineEventGio("Invite_drive_click", "【我的】邀请好友试驾按钮点击");
                });
                break;
            case TabMineItemData.TYPE_ACTIVITIES:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_ACTIVITIES), () -> {
                    RouterManager.getInstance().navigation("/RMineModule/showEditPersonalInfoPage");
                    MineGioUtils.onMineEventGio("R_MyWonderfulactivitybutton_Click", "【我的】我的活动按钮点击");
                });
                break;
            case TabMineItemData.TYPE_SPLASH_CAPSULE:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_SPLASH_CAPSULE), () -> {
                    RouterManager.getInstance().navigation("/RWFlashAssistant/showFlashAssistantHomePage");
                    MineGioUtils.onMineEventGio("capsule_Click", "【我的】闪念胶囊按钮点击");
                });
                break;
            case TabMineItemData.TYPE_SAIC_CLOUD:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_SAIC_CLOUD), () -> {
                    if (service != null) {
                        RxAppCompatActivity rxAppActivity = view.getRxAppActivity();
                        // Throws NullPointerException when the view has no activity, instead of
                        // passing null into entryCloud.
                        Objects.requireNonNull(rxAppActivity);
                        service.entryCloud(rxAppActivity);
                    }
                    MineGioUtils.onMineEventGio("SAIC_Cloud_Click", "【我的】SAIC Cloud按钮点击");
                });
                break;
            case TabMineItemData.TYPE_CAR_BOOK:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_CAR_BOOK), () -> {
                    RouterManager.getInstance().navigation("/RWVehicleManualModule/showManualPage");
                    MineGioUtils.onMineEventGio("R_OwnersManualbutton_Click", "【我的】车主手册按钮点击");
                });
                break;
            case TabMineItemData.TYPE_HELP:
                // The help, suggestion and prize cases send no analytics event, unlike the other
                // entries.
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_HELP), () -> {
                    bundle.putString("key_ds_navigation_bar", "0");
                    bundle.putString("key_ds_url", UrlConstants.R_HELP_CENTER_URL);
                    RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
                });
                break;
            case TabMineItemData.TYPE_SUGGESTION:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_SUGGESTION), () -> {
                    RouterManager.getInstance().navigation("/RFeedback/showFeedBackPage");
                });
                break;
            case TabMineItemData.TYPE_SETTING:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_SETTING), () -> {
                    RouterManager.getInstance().navigation("/RUserSetting/appSetting");
                    MineGioUtils.onMineEventGio("R_Settings_Click", "【我的】设置点击");
                });
                break;
            case TabMineItemData.TYPE_POINT:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_POINT), () -> {
                    RouterManager.getInstance().navigation("/RPoint/showMyCreditsPage");
                    MineGioUtils.onMineEventGio("R_myintegralbutton_Click", "【我的】我的积分按钮点击");
                });

                break;
            case TabMineItemData.TYPE_PRIZE:
                addDebounceClick(String.valueOf(TabMineItemData.TYPE_PRIZE), () -> {
                    bundle.putString("NAVIGATIONBAR", "0");
                    bundle.putString("key_ds_navigation_bar", "0");
                    bundle.putString("key_ds_url", UrlConstants.R_MY_PRIZE);
                    RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
                });
                break;
            // Unknown item types do nothing, even after passing the login gate.
            default:
                break;
        }
    }

    @Override
    public void clickExt(TabMineItemData item) {
        // Handles a tap on an item's extra content rather than the item itself. It uses the same
        // login gate as the navTo methods.
        if (!loginService.isLogin()) {
            RouterManager.getInstance().navigation("/RLogin/quickLogin");
            return;
        }
        if (item.getItemType() == TabMineItemData.TYPE_ACTIVITIES) {
            // An activity item with no ext or no activity bean ignores the tap.
            if (item.getExt() == null || item.getExt().getActivityInfoBean() == null) {
                return;
            }
            MineActivityInfoResponse.ActivityInfoBean activityInfoBean = item.getExt().getActivityInfoBean();
            Bundle bundle = new Bundle();
            // The detail page is addressed by the activity's type and id taken from the bean
            // attached to the item.
            bundle.putString("activityType", activityInfoBean.getActivityType());
            bundle.putString("id", activityInfoBean.getId());
            RouterManager.getInstance().navigation("/RCommunityActivity/showActivityDetailPage", bundle);
        } else if (item.getItemType() == TabMineItemData.TYPE_CUSTOMER_SELLER_SERVICE) {
            // The seller-service binding runs only if that service is registered. All other item
            // types do nothing here.
            IServiceShopService serviceShopService = ServiceManager.getInstance().getService(IServiceShopService.class);
            if (serviceShopService != null) {
                serviceShopService.bindSaleExclusive();
            }
        }
    }

    /**
     * Dismisses only a dialog that is still showing, but always clears the reference so the next
     * showOnlineServiceDialog builds a new one.
     */
    private void dismissDialog() {
        if (mgBottomDialog != null) {
            if (mgBottomDialog.isShowing()) {
                mgBottomDialog.dismiss();
            }
            mgBottomDialog = null;
        }
    }

    /**
     * The hotline number comes from a string resource and is used both in the menu label and for
     * the call. Each call replaces mgBottomDialog with a newly created dialog.
     */
    public void showOnlineServiceDialog() {
        String afterSalesPhone = Utils.getApp().getResources().getString(R.string.mine_r_call_presales_aftersales_phone_whippletree);
        // Row order sets the menu indices handled below: row 0 is online service, row 1 is the
        // hotline label followed by the number.
        ArrayList<String> listStr = new ArrayList<String>() {
            {
                add(ActivityUtils.getTopActivity().getString(R.string.mine_service_online_service));
                add(ActivityUtils.getTopActivity().getString(R.string.mine_service_hot_line) + " " + afterSalesPhone);
            }
        };
        // The dialog is hosted by the current top activity, not the view's activity.
        mgBottomDialog = OnlineServiceDialog.createDialog(ActivityUtils.getTopActivity(), listStr, new MgBottomDialog.OnMenuClickListener() {
            @Override
            public void OnMenuClick(View view, int which) {
                // The which index matches the row order in listStr. Index 0 opens the online
                // service route, 1 starts the phone call, and any other index is ignored.
                switch (which) {
                    case 0:
                        RouterManager.getInstance().navigation("/ROnlineService/showOnlineServicePage");
                        break;
                    case 1:
                        MineUtils.callCustomerService(AppUtils.getAppName(), ActivityUtils.getTopActivity(), afterSalesPhone);
                        break;

                }
            }
        });
    }

    /**
     * Reads view.getAppActivity() when called, so a view must be attached. DebounceClickManager
     * then decides whether the listener runs for this TAG and key.
     */
    private void addDebounceClick(String debounceKey, DebounceClickManager.OnDebounceClickListener onDebounceClickListener) {
        DebounceClickManager.addDebounce(TAG, debounceKey, view.getAppActivity(), onDebounceClickListener);
    }

}
