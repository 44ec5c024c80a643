/*
 * Hosts the vehicle-info home tab. It embeds a showroom child fragment and, while a user token
 * exists, fetches the user's bound cars and a maintenance-invitation check, which it can show as a
 * dialog. Each time the tab becomes visible, it starts those requests and then places the showroom
 * child. It rebuilds that child only when needReloadUrl is set; the flag starts true and the login
 * and logout callbacks set it again. The presenter is injected and subscribed in initView and
 * unsubscribed in onDestroyView, and its callbacks clear the request guard, save the car list or
 * open the dialog.
 */
package com.welreria.carcontrol.fragment.tab;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.BaseFragment;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.DispatchTabSelect;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.carcontrol.BusinessProvider;
import com.welreria.carcontrol.Config;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.vo.VehicleFindUserOrderViewData;
import com.welreria.carcontrol.business.FinancialDataManager;
import com.welreria.carcontrol.di.component.DaggerVehicleMainComponent;
import com.welreria.carcontrol.fragment.guest.VehicleShowroomFragment;
import com.welreria.carcontrol.mvp.contract.VehicleInfoHomeContract;
import com.welreria.carcontrol.providers.IVehicleMainProvider;
import com.welreria.carcontrol.utils.InternalUtils;
import com.welreria.carcontrol.utils.VehicleGioUtils;
import com.welreria.carcontrol.widget.dialog.VehicleMaintenanceDialog;
import com.welreria.vehicle.core.VehicleSDKManager;

import javax.inject.Inject;

/**
 * 首页-车辆信息首页
 */
public class VehicleInfoHomeFragment extends BaseFragment implements VehicleInfoHomeContract.IVehicleInfoHomeView,
    DispatchTabSelect, LoginStateChangeListener,
    VehicleMaintenanceDialog.OnMaintenanceDialogClickListener {
    /**
     * Tag of the single showroom child in the child fragment manager; showFragment checks it so a
     * second copy is not added.
     */
    private static final String F_TAG_GUEST = "f_guest";
    /**
     * Child last passed to showFragment; a reload removes this one before adding its replacement.
     */
    private Fragment curFragment;
    private Fragment showroomFragment;

    /**
     * Stops startRequest from starting a second round while one is pending. It is cleared by
     * either bind-car-list callback, by going invisible and by onDestroyView, but not by the order
     * lookup.
     */
    private boolean isRequesting = false;
    private ILoginService loginService;
    /**
     * Starts true so the first visible call adds the showroom child; onSupportVisible clears it,
     * and login or logout set it again.
     */
    private boolean needReloadUrl = true;
    /**
     * Dialog currently shown, kept so that a newer dialog or onDestroyView can dismiss it first.
     */
    private VehicleMaintenanceDialog dialog;
    @Inject
    VehicleInfoHomeContract.IVehicleInfoHomePresenter presenter;
    private IVehicleMainProvider vehicleMainProvider;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_fragment_vehicle_tab_home;
    }

    @Override
    protected void initBeforeViewCreated() {

    }

    @Override
    protected void initView() {
        if (getLoginService() != null) {
            getLoginService().setLoginStateChangeListener(this);
        }
        // Injection must run before the presenter null check below; without it the presenter stays
        // null and every presenter call in this class is skipped.
        DaggerVehicleMainComponent.builder()
            .vehicleBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
            .build().inject(this);
        // presenter设置管理类引用
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showShortToast(String msg) {

    }

    @Override
    public void showLongToast(String msg) {

    }

    @Override
    public void onTokenChange() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // 这里的请求只在已登录的时候调用。
        if (getLoginService() != null) {
            // Requests run only with a non-empty token, so a guest gets just the showroom child.
            if (!TextUtils.isEmpty(getLoginService().getUserToken())) {
                startRequest();
            }
        }
        // Example: the first visible call, with needReloadUrl true, creates and adds a new child.
        // A second call, with the flag false, reuses that child and commits nothing. After
        // onLogin, the next call replaces the child.
        gotoGuest(getVehicleGuestLoadUrl(), needReloadUrl);
        needReloadUrl = false;
    }

    @Override
    public void onSupportInVisible() {
        super.onSupportInVisible();
        // Dropping the guard here lets the next visible call start requests again, even if an
        // earlier round never answered.
        isRequesting = false;
    }


    private void startRequest() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        //所有绑定车辆的基础信息
        if (presenter != null) {
            presenter.requestUserAllBindCarList();
        }
        //弹窗
        if (presenter != null) {
            presenter.findUserOrderByDateTime(getLoginService().getUserToken());
        }
    }

    private String getVehicleGuestLoadUrl() {
        // Any brand code other than "4" keeps the getRoeweExhibitionUrl result; this includes
        // null, since TextUtils.equals accepts null.
        String brandCode = RouterManager.getInstance().getService(SwitcherService.class).getBrandCode();
        String h = Config.getRoeweExhibitionUrl(false);
        if (TextUtils.equals(brandCode, "4")) {// R-brand
            h = Config.getRExhibitionUrl(false);
        }
        return h;
    }


    /**
     * Undoes initView's listener registration and presenter subscription before
     * super.onDestroyView, and dismisses any open dialog so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        if (getLoginService() != null) {
            getLoginService().removeLoginStateChangeListener(this);
        }
        isRequesting = false;
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        closeMaintenanceDialog();
        super.onDestroyView();
    }


    /**
     * 获取所有绑定车辆信息接口
     */
    @Override
    public void onRequestAllBindCarListSuccess(String responseBean) {
        isRequesting = false;
        // 1.保存车辆列表数据
        getVehicleMainProvider().saveUserBindCarList(getContext(), responseBean);
    }

    /**
     * 获取所有绑定车辆信息接口
     */
    @Override
    public void onRequestAllBindCarListFail(String errorMsg) {
        isRequesting = false;
    }

    /**
     * 底盘检测进店邀请弹窗
     */
    @Override
    public void onRequestShowMaintenanceDialog(VehicleFindUserOrderViewData findUserOrder) {
        if (findUserOrder.isShowDialog()) {
            showMaintenanceDialog(findUserOrder);
        }
    }


    //region 虚拟店登录、未登录，处理逻辑
    private void gotoGuest(String loadUrl, boolean forceReload) {
        Fragment fragment = getShowroomFragment(loadUrl, forceReload);
        showFragment(fragment, forceReload);
    }

    private void showFragment(Fragment showFragment, boolean forceReload) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // A reload removes the old child rather than hiding it. When not reloading and the child
        // is already added, this transaction is never committed, so the hide has no effect.
        if (curFragment != null && !forceReload) {
            transaction.hide(curFragment);
        }
        // Add path, for example on the first visible call: the child is not attached and no tagged
        // child exists. commitNow attaches it before curFragment is updated.
        if (!showFragment.isAdded() && getChildFragmentManager().findFragmentByTag(F_TAG_GUEST) == null) {
            //需要添加
            FragmentTransaction addTransaction = transaction.add(R.id.fl_fragment_container, showFragment, F_TAG_GUEST);
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_fragment_container, showFragment, F_TAG_GUEST,
                addTransaction);
            addTransaction.commitNowAllowingStateLoss();
        } else {
            //已经添加
            if (forceReload) {
                //刷新页面，强制重新加载
                if (curFragment != null) {
                    // The remove and the add share one transaction that commits asynchronously, so
                    // the new child appears only after this method returns.
                    FragmentTransaction removeTransaction = transaction.remove(curFragment);
                    FragmentTransaction addTransaction = removeTransaction.add(R.id.fl_fragment_container,
                        showFragment, F_TAG_GUEST);
                    VdsAgent.onFragmentTransactionAdd(removeTransaction, R.id.fl_fragment_container, showFragment,
                        F_TAG_GUEST, addTransaction);
                    addTransaction.commitAllowingStateLoss();
                } else {
                    // This is reached when a child with the tag exists but none is recorded in
                    // curFragment. The tagged child is removed in the same transaction as the add.
                    Fragment taggedFragment = getChildFragmentManager().findFragmentByTag(F_TAG_GUEST);
                    if (taggedFragment != null) {
                        transaction.remove(taggedFragment);
                    }
                    FragmentTransaction addTransaction = transaction.add(R.id.fl_fragment_container, showFragment,
                        F_TAG_GUEST);
                    VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_fragment_container, showFragment,
                        F_TAG_GUEST, addTransaction);
                    addTransaction.commitNowAllowingStateLoss();
                }
            }
        }
        // Recorded even when nothing was committed.
        curFragment = showFragment;
    }

    private Fragment getShowroomFragment(String loadUrl, boolean forceReload) {
        // A reload always gets a fresh instance, so the removed child is never re-added; otherwise
        // the cached one is reused.
        if (forceReload || showroomFragment == null) {
            showroomFragment = VehicleShowroomFragment.getInstance();
        }
        return showroomFragment;
    }


//endregion

    private IVehicleMainProvider getVehicleMainProvider() {
        // Looked up lazily and cached; if the lookup gives null, the next call tries again.
        if (vehicleMainProvider == null) {
            vehicleMainProvider = RouterManager.getInstance().getService(
                IVehicleMainProvider.class);
        }
        return vehicleMainProvider;
    }

    private ILoginService getLoginService() {
        if (loginService == null) {
            loginService = RouterManager.getInstance().getService(ILoginService.class);
        }
        return loginService;
    }

    @Override
    public boolean onIntercept() {
        // Example: with a bound car and the flag false, it dispatches to the vehicle home and
        // returns true. With a bound car and the flag true, it returns false and clears the flag,
        // so the next call dispatches.
        boolean hasCar = VehicleSDKManager.hasBindCar();
        boolean intercept = FinancialDataManager.getInstance().isIntercept();
        if (!intercept && hasCar) {
            VehicleSDKManager.dispatchToVehicleHome();
            return true;
        }
        FinancialDataManager.getInstance().setIntercept(false);
        return false;
    }

    /**
     * 底盘检测进店邀请弹窗
     */
    private void showMaintenanceDialog(VehicleFindUserOrderViewData findUserOrder) {
        // Closing first keeps at most one dialog shown and one reference stored.
        closeMaintenanceDialog();
        dialog =
            new VehicleMaintenanceDialog(mActivity, findUserOrder, this);
        dialog.show();
    }

    private void closeMaintenanceDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onLogin() {
        // 登录，未登录之间切换，需要切换虚拟店url
        markNeedReloadUrl();
    }

    @Override
    public void onLogout() {
        // 登录，未登录之间切换，需要切换虚拟店url
        markNeedReloadUrl();
    }

    private void markNeedReloadUrl() {
        // Only sets the flag; the child is rebuilt on the next onSupportVisible, not here.
        needReloadUrl = true;
    }

    @Override
    public void onOpenWarn(VehicleFindUserOrderViewData findUserOrder) {
        // 1.调用弹窗记录保存接口
        popupRecordSave(findUserOrder);
        // 2.弹窗跳转实现
        InternalUtils.goWebViewPage(findUserOrder.getUrl(), false, "");
        // GIO埋点 点击维保邀请
        VehicleGioUtils.gioMaintainClick();
    }

    @Override
    public void onCloseDialog(VehicleFindUserOrderViewData findUserOrder) {
        // 调用弹窗记录保存接口
        popupRecordSave(findUserOrder);
    }

    /**
     * 弹窗记录接口调用
     */
    private void popupRecordSave(VehicleFindUserOrderViewData findUserOrder) {
        if (presenter != null && getLoginService() != null) {
            String userToken = getLoginService().getUserToken();
            // Without a token nothing is recorded, but the dialog is still closed below.
            if (!TextUtils.isEmpty(userToken)) {
                presenter.popupRecordSave(findUserOrder.getBusinessOrderNo(), userToken);
            }
        }
        // 关闭维保弹窗
        closeMaintenanceDialog();
    }

}
