/*
 * Shows the user's bound cars as an expandable list, with one group row and one detail card per
 * car, and routes taps on those cards to settings pages, key authorisation, unbinding and voice
 * features. On each resume, unless shouldRefresh was cleared, loadBoundVehicles posts for the key
 * lists and the bound VIN list. It then rebuilds vehicleList with the selected car first, and
 * rebuilds displayItems through updateVehicleItems. Opening a card calls requestVehicleAuth once
 * per card: relation 1 cards are filled by onVehicleInfoLoaded, which continues through
 * loadFunctions and FunctionObserver to onFunctionLoaded, and other cards are filled by
 * onAuthInfoLoaded. These steps share displayItems, the loaded flag on each VehicleDetailItem, the
 * key lists and the selected VIN cached in VehicleBusinessCacheManager, and each one ends by
 * refreshing carAdapter.
 */
package com.welreria.vehicle.main.activity.mycar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.bind.bean.remoterequest.VehicleUnBindCheckRequest;
import com.welreria.vehicle.common.bean.remoterequest.CarListInfoRequestBean;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;
import com.welreria.vehicle.core.VehicleSDKManager;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.config.ChargeConfig;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.SimpleVehicleObserver;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleErrorConsumer;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.feature.adapter.VehicleListAdapter;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.feature.carcontrol.BluetoothKeyHelper;
import com.welreria.vehicle.module.util.SecurityAlarmConfig;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.feature.mycar.contract.VehicleListPresenter;
import com.welreria.vehicle.feature.mycar.contract.VehicleListPresenterImpl;
import com.welreria.vehicle.feature.mycar.contract.VehicleListView;
import com.welreria.vehicle.feature.unbind.UnbindNoticeFragment;
import com.welreria.vehicle.helper.BoundVehicleUtils;
import com.rm.kit.util.DateUtils;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.ble.BluetoothKeyListRequestBean;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.CommonRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthInfoItem;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthItemInfoResponse;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.FindVehicleInfoResponseBean;
import com.welreria.vehicle.main.bean.type.SubItemAction;
import com.welreria.vehicle.main.model.vo.BoundVehicle;
import com.welreria.vehicle.main.model.vo.KeyFunctionInfo;
import com.welreria.vehicle.main.model.vo.OwnerVehicleInfoBean;
import com.welreria.vehicle.main.model.vo.VehicleDetailItem;
import com.welreria.vehicle.main.model.vo.VehicleGroupItem;
import com.welreria.vehicle.main.model.vo.ZipAuthInfo;
import com.welreria.vehicle.utils.ErrorCodeUtils;
import com.welreria.vehicle.utils.GsonUtils;
import com.welreria.vehicle.utils.UIUtils;
import com.welreria.vehicle.voice.ui.WelcomeVoiceActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the MVP view for VehicleListPresenter and as the click listener for the back, retry
 * and add-vehicle views. Every data path below ends by changing displayItems and refreshing
 * carAdapter without a null check, so carAdapter, built in setUpData, has to exist before any of
 * them runs.
 */
public class VehicleListActivity extends BaseMvpActivity<VehicleListView> implements VehicleListView, View.OnClickListener {

    RecyclerView carRecyclerView;

    /**
     * Built in setUpData over displayItems. It also holds the selected VIN, which
     * updateVehicleItems, onFunctionLoaded and the set-default swap update through setSelectVin.
     */
    VehicleListAdapter carAdapter;

    private View addBindCarView;

    private ImageView backIcon;

    private TextView tagText;

    private RelativeLayout networkStatusLayout;

    private RelativeLayout carTitleLayout;

    /**
     * Holds the last key-list body parsed in saveBluetoothKeys; only its data list is used, copied
     * into ownedKeyList.
     */
    private BluetoothKeyResponseBean bluetoothKeyResponse;

    /**
     * Reassigned each time showAgreementDialog builds a dialog, so it always refers to the text
     * view of the most recent dialog.
     */
    private TextView protocolText;

    /**
     * Index in displayItems of the group shown first. The selected car is moved here, and
     * resetExpandState opens whichever group sits at this index.
     */
    public static final int DEFAULT_POSITION = 0;

    // 蓝牙钥匙协议确认框
    private Dialog agreementDialog;
    /**
     * Holds the bound cars in display order: the car whose VIN equals the selected VIN is added
     * first and the rest keep the filtered server order. navigateToUnbind reads the first two
     * entries to choose the next selection.
     */
    private final LinkedList<BoundVehicle> vehicleList = new LinkedList<>();
    /**
     * Data list handed to carAdapter. updateVehicleItems fills it with one VehicleGroupItem per
     * car, and detail items can sit between groups once a group is expanded, which is why every
     * scan here skips entries that are not groups.
     */
    private final List<MultiItemEntity> displayItems = new ArrayList<>();
    /**
     * This list is copied into detail items in onFunctionLoaded.
     */
    private final List<BluetoothKeyResponseBean.BluetoothKeyData> grantedKeyList = new ArrayList<>();
    /**
     * Filled from the key-list body in saveBluetoothKeys and searched by onAuthInfoLoaded for the
     * key whose VIN matches a card.
     */
    private final List<BluetoothKeyResponseBean.BluetoothKeyData> ownedKeyList = new ArrayList<>();
    /**
     * When false, the next onResume or retry tap skips the reload and only sets the flag back to
     * true, so exactly one refresh is skipped. ProtocolSpan clears it before opening the protocol
     * page.
     */
    private boolean shouldRefresh = true;
    /**
     * Created with this activity as its view; getPresenter hands it to the base class.
     */
    VehicleListPresenter presenter = new VehicleListPresenterImpl(this);

    @Override
    public BasePresenter2 getPresenter() {

        return presenter;
    }

    /**
     * Reads the shared cached selection, the same value written by onFunctionLoaded and by the
     * local set-default swap.
     */
    @Override
    protected String getSelectedVin() {

        return VehicleBusinessCacheManager.getSelectVin();
    }

    /**
     * Scans linearly and returns the index in displayItems of the first group whose VIN equals
     * vin, or -1 if there is none. Positions shift whenever a group expands or collapses, so
     * callers look the index up again instead of keeping it. Example: with items group A, detail
     * A, group B, a lookup of B returns 2.
     */
    private int findPositionByVin(String vin) {

        for (int i = 0; i < displayItems.size(); i++) {

            MultiItemEntity multiItemEntity = displayItems.get(i);

            if (!(multiItemEntity instanceof VehicleGroupItem)) {
                continue;
            }

            VehicleGroupItem vo = (VehicleGroupItem) multiItemEntity;

            if (TextUtils.equals(vo.vin, vin)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Collapses every group without animation, then expands whichever group is at DEFAULT_POSITION
     * and finishes with one full refresh. onFunctionLoaded and the set-default swap call it after
     * moving a car to the top, so only the top card ends up open.
     */
    private void resetExpandState() {

        for (int i = 0; i < displayItems.size(); i++) {

            MultiItemEntity multiItemEntity = displayItems.get(i);

            if (!(multiItemEntity instanceof VehicleGroupItem)) {
                continue;
            }

            VehicleGroupItem vo = (VehicleGroupItem) multiItemEntity;

            int position = findPositionByVin(vo.vin);

            carAdapter.collapse(position, false, false);
        }

        // Expansion goes by position, so this opens the group at index 0 whatever VIN it holds.
        carAdapter.expand(DEFAULT_POSITION, false, false);

        carAdapter.notifyDataSetChanged();
    }

    /**
     * Chains three posts: the user's key list, then the granted key list, then the bound VIN list,
     * each started only after the previous one emits. The HUD shown here is closed by the error
     * consumer, by the subscriber's error path, or further along by updateVehicleItems and the
     * detail replies. bindUntilEvent ends the subscription at destroy.
     */
    public void loadBoundVehicles() {

        showHud();

        String userId = VehicleBusinessCacheManager.getUserId();

        BluetoothKeyListRequestBean requestBean = new BluetoothKeyListRequestBean();
        requestBean.setUserId(userId);

        // A failure of this first post becomes an empty string and never stops the chain.
        // listGrantedKeys ignores its argument, so the first response only decides when the second
        // post starts, and the string handed to saveBluetoothKeys is the second post's body.
        // Errors from the granted-key post reach both the error consumer and the subscriber, while
        // errors from requestBoundVinList, which comes after doOnError, reach only the subscriber.
        VehicleBasicDataManager.doPostToOriginalString("user/1.0/listUserBluetoothKey", requestBean)
                .onErrorReturnItem("")
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> listGrantedKeys(userId, s))
                .doOnError(new VehicleErrorConsumer() {
                    // Shows the mapped text for the error code. When no card has been shown yet,
                    // it also reveals the network status layout with its retry button.
                    @Override
                    public void doAccept(Throwable throwable, ErrorMessage errorMessage) {

                        hideHud();

                        showErrorToast(String.valueOf(errorMessage.code));

                        if (carAdapter.getData().isEmpty()) {

                            networkStatusLayout.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .doOnNext(this::saveBluetoothKeys)
                .flatMap(s -> requestBoundVinList(s))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new VehicleObserver() {
                    // Hides the tag text and shows the server message; vehicleList and
                    // displayItems stay as they were.
                    @Override
                    public void doOnError(Throwable e, ErrorMessage errorMessage) {
                        hideHud();
                        tagText.setVisibility(View.GONE);
                        showToast(errorMessage.msg);
                    }

                    @Override
                    public void doOnNext(Object response) {
                        CarListInfoResponseBean carListInfoResponseBean = (CarListInfoResponseBean) response;
                        // On a null bound list, vehicleList and the displayed items are left
                        // untouched. An empty bound list clears them.
                        if (carListInfoResponseBean == null
                                || carListInfoResponseBean.getData() == null
                                || carListInfoResponseBean.getData().getBound_vin_list() == null) {
                            hideHud();
                            return;
                        }
                        // vehicleList is rebuilt from scratch on each successful reply, so any car
                        // missing from the response disappears from the list.
                        vehicleList.clear();
                        String selectVin = VehicleBusinessCacheManager.getSelectVin();
                        // BoundVehicleUtils.filter decides which entries are kept; null entries
                        // that remain are skipped by the check below.
                        List<CarListInfoResponseBean.CarInfoDetail> carList = BoundVehicleUtils.filter(carListInfoResponseBean.getData().getBound_vin_list());
                        for (CarListInfoResponseBean.CarInfoDetail detail : carList) {
                            if (detail == null)
                                continue;
                            String vin = detail.getVin(); // Vehicle ID
                            String market_name = detail.getModel_name(); // 车型
                            String car_no = detail.getVehicle_no(); // 车牌
                            String name = detail.getRelation();

                            BoundVehicle vo = new BoundVehicle(vin,
                                    name, market_name, car_no, detail.isVehicle_pin_code_flag());
                            vo.setRealnameStatus(detail.getRealname_status());
                            vo.setRelationList(detail.getRelation_list());

                            // Example: selected VIN B with server order A, B, C gives vehicleList
                            // B, A, C, so the selected car becomes the first group and is opened
                            // and requested first. Its pin flag is also written to the cache under
                            // that VIN.
                            if (TextUtils.equals(selectVin, detail.getVin())) {
                                vehicleList.addFirst(vo);
                                // 更新是否有车辆pin码
                                VehicleBusinessCacheManager.saveIfHavePin(selectVin, detail.isVehicle_pin_code_flag());
                            } else {
                                vehicleList.addLast(vo);
                            }
                        }

                        // From here updateVehicleItems takes over the HUD: it closes it for an
                        // empty list, or starts the first car's detail request.
                        updateVehicleItems(VehicleListActivity.this, selectVin);

                        tagText.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 构建车辆列表数据，默认展开第一辆车并请求其信息。
     */
    static void updateVehicleItems(VehicleListActivity activity, String selectVin) {

        // Builds one group with exactly one detail child per car, copying VIN, model name and
        // relation into both. Relation falls back to 0 when the text is not a number, and
        // realnameVerified is true for any status other than 0. The list is cleared first, so
        // displayItems is replaced rather than appended.
        activity.displayItems.clear();

        for (int i = 0; i < activity.vehicleList.size(); i++) {

            VehicleGroupItem vo = new VehicleGroupItem();
            BoundVehicle vehicle = activity.vehicleList.get(i);
            String vin = vehicle.getVin();
            vo.modelName = vehicle.getModelName();
            vo.vin = vin;
            vo.relation = ParseUtils.parseInt(vehicle.getRelation(), 0);
            vo.vehicleNo = vehicle.getVehicleNo();
            vehicle.getRelationList();

            VehicleDetailItem subVo = new VehicleDetailItem();
            subVo.relation = vo.relation;
            subVo.vin = vo.vin;
            subVo.havePin = vehicle.isHavePin();
            subVo.realnameVerified = vehicle.getRealnameStatus() != 0;
            subVo.relationList = vehicle.getRelationList();
            subVo.modelName = vehicle.getModelName();
            vo.addSubItem(subVo);

            activity.displayItems.add(vo);
        }

        // With no cars no detail request follows, so the HUD is closed here.
        if (activity.displayItems.isEmpty()) {
            activity.hideHud();
            activity.carAdapter.notifyDataSetChanged();
        } else {
            // 可能有多车，默认展示第一辆车的数据。
            VehicleGroupItem vo = (VehicleGroupItem) activity.displayItems.get(DEFAULT_POSITION);
            activity.carAdapter.setSelectVin(selectVin);
            // Opens the first group without animation and inserts its detail card; this group is
            // the selected car whenever that car's VIN was in the list.
            activity.carAdapter.expand(DEFAULT_POSITION, false, true);
            // Both positions are 0 because the first group sits at the top. requestVehicleAuth
            // keeps the HUD open until a reply arrives.
            activity.requestVehicleAuth(vo, DEFAULT_POSITION, DEFAULT_POSITION);
        }
    }

    /**
     * Same scan as findPositionByVin, but it returns the group itself, or null when no group has
     * that VIN. The reply callbacks use it to find their card even if the list order changed while
     * the request was pending.
     */
    final VehicleGroupItem findVehicleItemByVin(String vin) {

        for (MultiItemEntity item : displayItems) {

            if (!(item instanceof VehicleGroupItem)) {
                continue;
            }

            VehicleGroupItem carListInfoItem = (VehicleGroupItem) item;

            if (TextUtils.equals(carListInfoItem.vin, vin)) {
                return carListInfoItem;
            }
        }

        return null;
    }

    /**
     * Routes adapter events: taps on a group row go to onItemClick, taps on child views go to
     * onItemChildClick, and card action buttons go to onSubItemAction.
     */
    private VehicleListAdapter createAdapter(String selectVin, List<MultiItemEntity> items) {

        VehicleListAdapter adapter = new VehicleListAdapter(items, this, selectVin);

        adapter.setOnItemClickListener((ba, v, i) -> onItemClick(ba, v, i));
        adapter.setOnItemChildClickListener((ba, v, i) -> onItemChildClick(ba, v, i));
        adapter.setOnSubItemActionListener((type, vo) -> onSubItemAction(type, vo));

        return adapter;
    }

    /**
     * 点击车辆条目，展开或折叠，并按需请求车辆信息
     */
    private void onItemClick(BaseQuickAdapter ba, View v, int position) {

        Object object = ba.getItem(position);

        if (!(object instanceof VehicleGroupItem)) {
            return;
        }

        VehicleGroupItem vo = (VehicleGroupItem) object;

        // Tapping an open card only closes it, with animation. Tapping a closed card closes all
        // others and opens it without animation.
        if (vo.isExpanded()) {

            carAdapter.collapse(position, true, true);
        } else {

            // A group whose VIN is no longer in displayItems is ignored.
            int index = findPositionByVin(vo.vin);

            if (index < 0) return;

            VehicleDetailItem carlistInfoChildItem = vo.getSubItem(0);

            // 将其他的折叠起来
            for (int i = 0; i < displayItems.size(); i++) {

                MultiItemEntity multiItemEntity = displayItems.get(i);

                if (!(multiItemEntity instanceof VehicleGroupItem)) {
                    continue;
                }

                VehicleGroupItem groupItem = (VehicleGroupItem) multiItemEntity;

                int groupPosition = findPositionByVin(groupItem.vin);

                // Compared by reference, so only the tapped group object is expanded.
                if (vo != groupItem) {
                    carAdapter.collapse(groupPosition, false, false);
                } else {
                    carAdapter.expand(groupPosition, false, false);
                }
            }

            carAdapter.notifyDataSetChanged();

            // A card already filled by an earlier reply is not requested again.
            if (carlistInfoChildItem.loaded) {
                return;
            }

            // The detail request waits 200 ms on the main thread. The timer is dropped if the
            // activity pauses first, and then the card stays unloaded so a later tap requests it
            // again.
            Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.PAUSE))
                    .subscribe(new SimpleVehicleObserver() {

                        @Override
                        public void doOnNext(Object aLong) {

                            // The index is looked up again because the collapse and expand above
                            // moved positions; if the car left the list meanwhile, nothing is
                            // requested.
                            int index = findPositionByVin(vo.vin);

                            if (index >= 0) {
                                requestVehicleAuth(vo, index, index);
                            }
                        }
                    });
        }
    }

    /**
     * The switch uses the ordinal of SubItemAction, so the order of that enum's constants decides
     * which branch runs, and ordinals above 3 do nothing.
     */
    private void onSubItemAction(SubItemAction type, VehicleDetailItem vo) {

        if (vo == null)
            return;

        switch (type.ordinal()) {

            // 蓝牙钥匙授权
            case 0:
                // 统计状态不为6的钥匙数量
                List<BluetoothKeyResponseBean.BluetoothKeyData> keyList = vo.keyList;
                // Keys with status 6 are not counted. Example: 9 keys with 2 at status 6 give
                // keyCount 7, which passes the limit, while 8 counted keys would show the limit
                // toast.
                int keyCount = 0;
                if (keyList != null && keyList.size() > 0) {
                    for (BluetoothKeyResponseBean.BluetoothKeyData data : keyList) {
                        if (data.getStatus() != 6) {
                            keyCount++;
                        }
                    }
                }

                // The checks run in order and only the first failing one shows its toast: key
                // count above 7, then bindStatus other than 3, then missing Bluetooth permission.
                if (keyCount > 7) {
                    showToast(getString(R.string.vehicle_secondary_my_car_authorize_limit));

                } else if (vo.bindStatus != 3) {
                    showToast(getString(R.string.vehicle_secondary_my_car_go_to_active_car));

                } else if (!BluetoothKeyHelper.getInstance().hasBluetoothPermission()) { // 蓝牙权限检查
                    showToast(getString(R.string.vehicle_secondary_my_car_no_bluetooth_permission));

                } else {
                    // 未同意过协议时弹出确认弹框
                    String checkValue = VehicleBusinessCacheManager.getMobile().concat("_")
                            .concat(VehicleBusinessCacheManager.getSelectVin().concat("_check_protocal"));
                    // The flag key is built from the cached mobile and the selected VIN, not
                    // vo.vin, and must match the key written by the confirm button in
                    // showAgreementDialog, or the dialog would appear on every tap. A null mobile
                    // or selected VIN makes concat throw.
                    boolean hasCheck = VehicleComponentProvider.getVehicleSafeDataStore().getBoolean("VEHICLE_COMMON_PRE", checkValue, false);

                    // Both branches open the same route with the card's own key list; the dialog
                    // branch does so only after a confirmed, ticked agreement.
                    if (!hasCheck) {
                        showAgreementDialog(new AgreementCallback() {
                            @Override
                            public void onConfirm() {
                                ARouter.getInstance().build("/vehicle_secondary_bluetooth_auth/main")
                                        .withSerializable("mba_extra_key_auth_list",
                                                (Serializable) vo.keyList).navigation();
                            }
                        });
                    } else {
                        ARouter.getInstance().build("/vehicle_secondary_bluetooth_auth/main")
                                .withSerializable("mba_extra_key_auth_list",
                                        (Serializable) vo.keyList).navigation();
                    }
                }
                break;

            // 流量购买
            case 1:
                // Nothing is opened when no car is selected.
                String selectedVin = VehicleBusinessCacheManager.getSelectVin();

                if (TextUtils.isEmpty(selectedVin)) {
                    return;
                }

                VehicleSDKManager.dispatchToVehicleDataFlowBuy(null);
                break;

            // 语音欢迎页
            case 2:
                startActivity(new Intent(this, WelcomeVoiceActivity.class));
                break;

            // 语音播报
            case 3:
                // 去除我的车TTS提示点
                if (SecurityAlarmConfig.getInstance(this).needShowTtsDot()) {
                    // The cleared flag's key ends with the mobile, so the change applies only to
                    // that account. Without a mobile nothing is written, but the voice page below
                    // still opens.
                    String mobile = VehicleBusinessCacheManager.getMobile();

                    if (!TextUtils.isEmpty(mobile)) {
                        VehicleComponentProvider.getVehicleSafeDataStore()
                                .putBoolean("pre_cache_carcontrol", "key_need_show_my_car_tts_dot".concat(mobile), false);
                    }

                }

                VehicleSDKManager.dispatchToVehicleTTS(VehicleListActivity.this);
                break;
        }
    }

    /**
     * Handles taps on views inside a detail card by view id. Values are read from the tapped
     * VehicleDetailItem up front, so fields a detail reply has not filled yet are passed on with
     * whatever they hold.
     */
    private void onItemChildClick(BaseQuickAdapter ba, View v, int position) {

        Object object = ba.getItem(position);

        if (!(object instanceof VehicleDetailItem)) {
            return;
        }

        VehicleDetailItem subVo = (VehicleDetailItem) object;
        String vin = subVo.vin;
        int carBindStaus = subVo.bindStatus;
        String contactName = subVo.contactName;
        String contactNum = subVo.contactMobile;
        String carNum = subVo.licenseNo;
        int isDefault = subVo.relation;
        boolean isHasPin = subVo.havePin;
        String carName = subVo.modelName;

        int id = v.getId();

        if (id == R.id.rl_set_plate) { // 设置车牌
            ARouter.getInstance().build("/vehicle_secondary_my_car/spm")
                    .withString("spm_extra_key_vin", vin)
                    .withString("sec_extra_key_plate", carNum)
                    .navigation();

        } else if (id == R.id.rl_set_contact) { // 设置车联网紧急联系人

            ARouter.getInstance().build("/vehicle_secondary_my_car/sec")
                    .withString("sec_extra_key_vin", vin)
                    .withString("sec_extra_key_contact_name", contactName)
                    .withString("sec_extra_key_contact_phone", contactNum)
                    .navigation();

        } else if (id == R.id.ll_set_default) { // 设置默认车辆

            // Relation 1 caches the car's pin flag, shows the HUD and asks the presenter to make
            // it the default. Any other relation only changes the local selection and order.
            if (isDefault == 1) {
                VehicleBusinessCacheManager.saveIfHavePin(vin, isHasPin);
                showHud();
                presenter.setDefaultVehicle(VehicleBusinessCacheManager
                        .getUserId(), vin, position);
            } else {
                // position is the tapped detail item's adapter position, and its group is taken to
                // be the row just above it. Example: group at 2 and detail at 3 swap indices 0 and
                // 2, so the tapped car becomes first, and resetExpandState then opens it.
                Collections.swap(displayItems, DEFAULT_POSITION, position - 1);  //交换并置顶
                VehicleBusinessCacheManager.setSelectVin(vin);
                carAdapter.setSelectVin(vin);
                resetExpandState();
            }

        } else if (id == R.id.ll_unbind_love_car) { // 解绑车辆

            // Cars with bindStatus other than 3 get the notice fragment instead of the server
            // check.
            if (carBindStaus != 3) {

                String fragment_name = UnbindNoticeFragment.class.getName();
                // The fragment is looked up by its class-name tag so repeated taps reuse one
                // instance. A missing one is added and committed at once, so it is attached before
                // showNotice is called.
                UnbindNoticeFragment fragment = (UnbindNoticeFragment) getSupportFragmentManager().findFragmentByTag(fragment_name);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                if (fragment == null) {
                    fragment = (UnbindNoticeFragment) Fragment.instantiate(this, UnbindNoticeFragment.class.getName());
                    transaction.add(fragment, fragment_name);
                    transaction.commitNowAllowingStateLoss();
                }

                transaction.show(fragment);
                fragment.showNotice();
            } else {
                // 请求检查是否可以解绑
                showHud();

                // UnbindCheckObserver keeps only a weak reference to this activity and closes the
                // HUD on both success and failure.
                VehicleBasicDataManager.doPostToOriginalString("user/1.0/checkRelieve",
                        new VehicleUnBindCheckRequest(vin))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new UnbindCheckObserver(this, vin, carName));
            }
        }
    }

    /**
     * 请求车辆功能列表
     */
    public void loadFunctions(String vin, int selectedIndex) {

        CommonRequestBean carInfoRequestBean = new CommonRequestBean();
        carInfoRequestBean.setVin(vin);

        // Replies and failures both go to FunctionObserver. On failure it forwards null functions,
        // so the card's keys are still applied in onFunctionLoaded.
        VehicleBasicDataManager.doPostToBean("vehicle/1.0/getFuncByVin", carInfoRequestBean, FunctionResponseBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FunctionObserver(this, vin, selectedIndex));
    }

    /**
     * Both positions are passed on to the presenter unchanged. A card whose detail is already
     * loaded only closes the HUD. Relation 1 asks for owner vehicle info with the user id; any
     * other relation asks for auth info by VIN.
     */
    private void requestVehicleAuth(VehicleGroupItem carItem, int position1, int position2) {

        boolean done = carItem.getSubItem(0).loaded;

        if (done) { // 完成标记
            hideHud();
            return;
        }

        showHud();

        if (carItem.relation == 1) {
            presenter.loadOwnerVehicleInfo(VehicleBusinessCacheManager.getUserId(), carItem.vin, position1, position2);
        } else {
            presenter.loadAuthInfo(carItem.vin, position1, position2);
        }
    }

    /**
     * Left empty; loading is shown through the showHud and hideHud calls in this class.
     */
    @Override
    public void showLoading() {

    }

    /**
     * A failure only closes the HUD. The card stays unloaded, so the next tap on it requests it
     * again.
     */
    @Override
    public void onRequestFailed() {

        hideHud();
    }

    /**
     * Handles the owner-info reply. It fills the card from the vehicle info and key list, marks it
     * loaded, then requests the function list, whose result reaches onFunctionLoaded with
     * selectedPosition passed through; requestPosition is not used.
     */
    @Override
    public void onVehicleInfoLoaded(OwnerVehicleInfoBean ownerVehicleInfoBean, int requestPosition, int selectedPosition) {

        hideHud();

        // Replies that arrive after the list was emptied are dropped.
        if (displayItems.size() <= 0) {
            return;
        }

        FindVehicleInfoResponseBean.DataBean carInfo = ownerVehicleInfoBean.getVehicleInfoBean().getData();

        // This looks the group up by the response's VIN, so index changes while the request is
        // pending do not matter.
        VehicleGroupItem carItem = findVehicleItemByVin(carInfo.getVin());
        if (carItem == null) {
            return;
        }

        VehicleDetailItem carInfoItem = carItem.getSubItem(0);

        // Marked loaded before the function list arrives, so reopening the card does not repeat
        // the owner request even if the function request fails.
        carInfoItem.loaded = true; // 完成标记

        // The key bean's data is cast to ArrayList, so any other list type makes this line throw
        // ClassCastException.
        ArrayList<BluetoothKeyResponseBean.BluetoothKeyData> bluetoothKeyDataList = (ArrayList<BluetoothKeyResponseBean.BluetoothKeyData>) ownerVehicleInfoBean.getKeyBean().getData();

        carInfoItem.name = carInfo.getName();                   // carModel
        carInfoItem.vin = carInfo.getVin();                     // carVin
        carInfoItem.licenseNo = carInfo.getLicense_no();        // carPlateNum
        carInfoItem.engineNo = carInfo.getEnger_no();           // carEngine
        carInfoItem.cardType = carInfo.getCard_type();          // ownerIdType
        carInfoItem.cardNo = carInfo.getCard_no();              // ownerId
        carInfoItem.contactName = carInfo.getContact_name();    // contactName
        carInfoItem.contactMobile = carInfo.getContact_mobile(); // contactMobile
        carInfoItem.bindStatus = carInfo.getBind_status();      // bind_status
        carInfoItem.keyList = bluetoothKeyDataList;

        // No HUD is shown for this follow-up request, since hideHud has already run above.
        loadFunctions(carInfo.getVin(), selectedPosition);
    }

    /**
     * Final step for owner cards, reached from FunctionObserver. It makes vin the selected car,
     * moves its group to the top, stores a key snapshot and the function list on the card, then
     * reopens only the top card and scrolls up.
     */
    @Override
    public void onFunctionLoaded(String vin, KeyFunctionInfo functionWeather, int selectedPosition) {

        hideHud();

        if (functionWeather == null) {
            return;
        }

        BaseResponseBean responseBean = functionWeather.getKeyResponse();
        FunctionResponseBean functionBean = functionWeather.getFunctionResponse();

        // FunctionObserver calls this only after checking that the group exists, so carItem is not
        // null on that path.
        VehicleGroupItem carItem = findVehicleItemByVin(vin);

        VehicleDetailItem carInfoItem = carItem.getSubItem(0); //车辆卡片

        // When neither keys nor functions came back nothing changes, not even the selected VIN.
        if ((responseBean == null || responseBean.getData() == null)
                && (functionBean == null || functionBean.getData() == null)) {
            return;
        }

        // Written to the shared cache before the UI update, so getSelectedVin and the agreement
        // flag key in onSubItemAction now refer to this car.
        VehicleBusinessCacheManager.setSelectVin(vin);

        if (responseBean != null && responseBean.getData() != null) {

            grantedKeyList.clear();

            if (((ArrayList<BluetoothKeyResponseBean.BluetoothKeyData>) responseBean.getData()).size() > 0) {
                grantedKeyList.addAll((ArrayList<BluetoothKeyResponseBean.BluetoothKeyData>) responseBean.getData());
            }

            // Example: a group at index 4 is swapped with index 0, so the group that was first
            // moves to index 4; a group already at 0 stays put. The swap happens only when keys
            // came back.
            int from = displayItems.indexOf(carItem);
            if (from > 0) {
                Collections.swap(displayItems, DEFAULT_POSITION, from);
            }

            // Each detail item gets its own copy of grantedKeyList, a snapshot of its own keys.
            carInfoItem.keyList = new ArrayList<>(grantedKeyList);
        }

        // Function lists are cached per VIN in AuthStateCache as well as stored on the card.
        if (functionBean != null && functionBean.getData() != null) {

            // 缓存车辆功能列表
            AuthStateCache.getInstance().putFunctions(vin, functionBean);
            carInfoItem.functions = functionBean;
        }

        carAdapter.setSelectVin(vin);

        // resetExpandState opens index 0, which after the swap above is this car's group.
        resetExpandState();

        carRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Handles the auth-info reply for cards whose relation is not 1. It marks the card loaded and
     * fills in the plate, the key validity and privilege, and the auth period, then refreshes the
     * list; selection and order are left unchanged.
     */
    @Override
    public void onAuthInfoLoaded(String vin, ZipAuthInfo authInfo, int selectedPosition, int requestPosition) {

        // tagText is assigned in setUpView, so a reply that arrives while it is null is dropped
        // without closing the HUD.
        if (tagText == null) {
            return;
        }

        hideHud();

        VehicleGroupItem carItem = findVehicleItemByVin(vin);
        VehicleDetailItem carInfoItem = carItem.getSubItem(0);
        carInfoItem.loaded = true;

        // ZipAuthInfo.NULL, FindVehicleInfoResponseBean.NULL and AuthItemInfoResponse.NULL are
        // compared by reference, so each part of the card is filled only when that part's reply is
        // a real object.
        if (ZipAuthInfo.NULL != authInfo) {

            String period = "";

            // 蓝牙钥匙授权信息：车牌号、有效期、权限
            if (FindVehicleInfoResponseBean.NULL != authInfo.bleAuthInfo
                    && authInfo.bleAuthInfo.getData() != null) {
                carInfoItem.licenseNo = authInfo.bleAuthInfo.getData().getLicense_no(); // 车牌号

                // 根据vin从缓存的钥匙列表中找到对应的蓝牙钥匙（取最后一个匹配项）
                String keyVin = carInfoItem.vin;
                // The loop keeps overwriting value, so when several keys match the VIN the last
                // one in ownedKeyList wins. With no match the card keeps its earlier validity and
                // privilege text.
                BluetoothKeyResponseBean.BluetoothKeyData value = null;
                if (ownedKeyList.size() > 0 && !TextUtils.isEmpty(keyVin)) {
                    for (BluetoothKeyResponseBean.BluetoothKeyData key : ownedKeyList) {
                        if (key != null && keyVin.equals(key.getVin())) {
                            value = key;
                        }
                    }
                }

                if (value != null) {
                    String privilege;
                    String effective;

                    // An enabled key gets its validity from BluetoothKeyHelper and a privilege
                    // text picked by key_privilege: 0, 1 and 2 choose three strings, and any other
                    // value falls back to the string used for 0. A disabled key clears both texts.
                    if (value.getIs_enable()) {
                        effective = BluetoothKeyHelper.getInstance().getValidPeriod(value);
                        int keyPrivilege = value.getKey_privilege();
                        if (keyPrivilege == 0) {
                            privilege = UIUtils.getString(R.string.vehicle_main_full_auth_type);
                        } else if (keyPrivilege == 1) {
                            privilege = UIUtils.getString(R.string.vehicle_main_half_auth_type);
                        } else if (keyPrivilege == 2) {
                            privilege = UIUtils.getString(R.string.vehicle_main_min_auth_type);
                        } else {
                            privilege = UIUtils.getString(R.string.vehicle_main_full_auth_type);
                        }
                    } else {
                        privilege = "";
                        effective = "";
                    }

                    carInfoItem.keyValidPeriod = effective;
                    carInfoItem.keyPrivilege = privilege;
                }
            }

            // 授权有效期：永久或截止时间
            if (AuthItemInfoResponse.NULL != authInfo.byodAuthInfo) {

                // authPeriod is set whenever data is present: the forever text, or grantEndTime
                // formatted as "yyyy.MM.dd HH:mm" when the grant is not forever. If the cast item
                // is null, the period stays an empty string.
                if (authInfo.byodAuthInfo.data != null) {
                    AuthInfoItem item = (AuthInfoItem) authInfo.byodAuthInfo.data;
                    if (item != null) {
                        period = Utils.getApp().getResources().getString(R.string.vehicle_secondary_my_car_forever_tip);
                        if (!item.isAuthForever()) {
                            period = DateUtils.formatDate("yyyy.MM.dd HH:mm",
                                    item.grantEndTime);
                        }
                    }

                    carInfoItem.authPeriod = period;
                }
            }
        }

        // The refresh runs even when authInfo is ZipAuthInfo.NULL, so in that case the card is
        // shown loaded with no auth details.
        carAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new, non-cancelable dialog on each call and replaces agreementDialog, so only the
     * cancel button, or confirm with the box ticked, closes it. callback runs only after the flag
     * is stored, so the next authorisation tap for the same mobile and selected VIN skips the
     * dialog.
     */
    private void showAgreementDialog(AgreementCallback callback) {

        agreementDialog = new Dialog(this);
        Objects.requireNonNull(agreementDialog.getWindow()).setBackgroundDrawable(new BitmapDrawable());
        agreementDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(this)
                .inflate(R.layout.vehicle_main_my_car_dialog_agreement_ensure, null);

        CheckBox checkBox = view.findViewById(R.id.cb_protocal);
        protocolText = view.findViewById(R.id.tv_protocal);

        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        Button confirmBtn = view.findViewById(R.id.btn_confirm);
        // The confirm button's colour follows the checkbox. The same choice is made once more
        // below for the initial state, because this listener fires only on changes.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {
                confirmBtn.setTextColor(Color.parseColor("#007AFF"));
            } else {
                confirmBtn.setTextColor(Color.parseColor("#E8E8E8"));
            }

        });

        // LinkMovementMethod is what lets the clickable span receive taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(protocolText.getText().toString());
        ClickableSpan clickableSpan = new ProtocolSpan();
        // Both spans cover characters 7 to 17 of the layout's text, so that text must be at least
        // 17 characters long or setSpan throws.
        builder.setSpan(clickableSpan, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3397FE"));
        builder.setSpan(foregroundColorSpan, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(builder);
        cancelBtn.setOnClickListener(v -> agreementDialog.cancel());
        // With the box unticked, confirm does nothing.
        confirmBtn.setOnClickListener(v -> {
            if (checkBox.isChecked()) {  //记录用户已同意协议
                String checkValue = VehicleBusinessCacheManager.getMobile().concat("_")
                        .concat(VehicleBusinessCacheManager.getSelectVin().concat("_check_protocal"));
                VehicleComponentProvider.getVehicleSafeDataStore().putBoolean("VEHICLE_COMMON_PRE",
                        checkValue, true);
                agreementDialog.cancel();
                callback.onConfirm();
            }
        });
        if (checkBox.isChecked()) {
            confirmBtn.setTextColor(Color.parseColor("#007AFF"));
        } else {
            confirmBtn.setTextColor(Color.parseColor("#E8E8E8"));
        }
        agreementDialog.setContentView(view);
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    /**
     * Retry follows the same shouldRefresh rule as onResume, so a retry tap right after the
     * protocol page only resets the flag.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.iv_mylove_car_back) {

            finish();

        } else if (id == R.id.tv_retry_btn) {

            if (shouldRefresh) {
                loadBoundVehicles();
            } else {
                shouldRefresh = true;
            }

        } else if (id == R.id.rl_add_bind_car) {

            ARouter.getInstance().build("/vehicle_binds/home").navigation();
        }
    }

    /**
     * Error codes without mapped text show no toast.
     */
    public void showErrorToast(String errorCode) {
        String errorContent = ErrorCodeUtils.getErrorContentByCode(errorCode);
        if (!TextUtils.isEmpty(errorContent)) {
            showToast(errorContent);
        }
    }

    /**
     * 保存已授权的蓝牙钥匙列表
     */
    private void saveBluetoothKeys(String s) {
        // This step runs only after the key posts emitted, so the network error layout is hidden
        // and the title background cleared. ownedKeyList is emptied first, so when json2Obj
        // returns null the list stays empty.
        networkStatusLayout.setVisibility(View.GONE);
        carTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        ownedKeyList.clear();
        bluetoothKeyResponse = GsonUtils.json2Obj(s, BluetoothKeyResponseBean.class);
        if (bluetoothKeyResponse != null) {
            ownedKeyList.addAll(bluetoothKeyResponse.getData());
        }
    }

    /**
     * 请求被授权的蓝牙钥匙列表
     */
    private ObservableSource<String> listGrantedKeys(String userId, String s) {
        // s is ignored; the granted-key post reuses the same user id.
        BluetoothKeyListRequestBean requestBean = new BluetoothKeyListRequestBean();
        requestBean.setUserId(userId);
        return VehicleBasicDataManager.doPostToOriginalString("user/1.0/listUserGrantedBluetoothKey", requestBean);
    }

    /**
     * 请求已绑定的车列表
     */
    private ObservableSource requestBoundVinList(String s) {
        // s is ignored; each call sends a fresh CarListInfoRequestBean.
        return VehicleBasicDataManager.doPostToBean("user/4.2/findBoundVinList", new CarListInfoRequestBean(), CarListInfoResponseBean.class);
    }

    /**
     * 跳转解绑页面
     */
    static void navigateToUnbind(VehicleListActivity activity, String carNumber, String marketName) {
        // The second argument, stored as car_number, is compared against the VINs in vehicleList,
        // and UnbindCheckObserver passes the VIN there. Example: with list A, B, C, unbinding A
        // gives next VIN B and unbinding C gives A; a single car sets KEY_HAS_MORE_VEHICLE false
        // and sends no next VIN.
        if (!activity.vehicleList.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("car_number", carNumber);
            // The vehicle to select after unbinding is the first one in the list other than the
            // one being unbound. With an empty list nothing happens.
            if (activity.vehicleList.size() >= 2) {
                bundle.putBoolean("KEY_HAS_MORE_VEHICLE", true);
                bundle.putString("KEY_NEXT_SELECT_VIN",
                        TextUtils.equals(activity.vehicleList.get(0).getVin(), carNumber)
                                ? activity.vehicleList.get(1).getVin()
                                : activity.vehicleList.get(0).getVin());
            } else {
                bundle.putBoolean("KEY_HAS_MORE_VEHICLE", false);
            }
            bundle.putString("KEY_MARKET_NAME", marketName);
            ARouter.getInstance().build("/vehicle_binds/unbind").with(bundle).navigation();
        }
    }

    @Override
    protected int setLayoutResourceID() {

        return R.layout.vehicle_main_my_car_activity_main;
    }

    /**
     * Where dark status-bar text is supported, the bar is made transparent with dark text.
     * Otherwise it gets a solid colour, dark text with the 0.2 value passed to ImmersionBar, and a
     * resize keyboard mode.
     */
    @Override
    protected void setStatusBar() {

        if (ImmersionBar.isSupportStatusBarDarkFont()) {

            ImmersionBar.with(this)
                    .reset()
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .init();

        } else {

            ImmersionBar.with(this)
                    .reset()
                    .statusBarColor(R.color.vehicle_main_text_color_title3)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }

    /**
     * Finds the views used later and makes this activity the click listener for back, add-vehicle
     * and retry; the retry view is not kept in a field.
     */
    @Override
    protected void setUpView() {

        carRecyclerView = findViewById(R.id.rv_love_car);
        addBindCarView = findViewById(R.id.rl_add_bind_car);
        backIcon = findViewById(R.id.iv_mylove_car_back);
        tagText = findViewById(R.id.tv_tag);
        networkStatusLayout = findViewById(R.id.rl_network_staus);
        carTitleLayout = findViewById(R.id.rl_car_title);
        TextView networkStatusRetry = findViewById(R.id.tv_retry_btn);
        addBindCarView.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        networkStatusRetry.setOnClickListener(this);
    }

    /**
     * Creates the adapter over displayItems with the cached selected VIN and gives the list a
     * vertical layout manager; the first onResume load then fills it.
     */
    @Override
    protected void setUpData() {

        super.setUpData();

        carAdapter = createAdapter(VehicleBusinessCacheManager.getSelectVin(), displayItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        carRecyclerView.setLayoutManager(layoutManager);
        carRecyclerView.setAdapter(carAdapter);


    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
    }

    /**
     * The first resume always loads, because shouldRefresh starts true. After the protocol page
     * one resume is skipped and the flag is reset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            loadBoundVehicles();
        } else {
            shouldRefresh = true;
        }
    }

    /**
     * 蓝牙钥匙协议文本点击事件
     */
    public class ProtocolSpan extends ClickableSpan {

        /**
         * Opens the protocol web page and clears shouldRefresh, so the resume after returning from
         * that page does not reload the list.
         */
        @Override
        public void onClick(View view) {
            ARouter.getInstance().build("/vehicle_common/simpleWebView")
                    .withString("key_ds_title", getString(R.string.vehicle_main_bluetooth_protocol_title))
                    .withString("key_ds_url", ChargeConfig.getBluetoothProtocolUrl())
                    .navigation();
            shouldRefresh = false;
        }

        /**
         * Sets the span's paint colour and removes the default link underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#100000"));    //设置文字颜色
            ds.setUnderlineText(false);      //设置是否有下划线
        }
    }

    /**
     * Run by showAgreementDialog only after the agreement flag has been stored and the dialog
     * closed.
     */
    public interface AgreementCallback {
        void onConfirm();
    }

    /**
     * The car's function list arrived: it goes to the card with the car's Bluetooth keys.
     */
    private static class FunctionObserver extends VehicleObserver<FunctionResponseBean> {

        /**
         * A weak reference, so a pending request does not keep a finished activity reachable;
         * deliver checks it before every use.
         */
        private final java.lang.ref.WeakReference<VehicleListActivity> activityRef;

        private final String vin;

        private final int selectedIndex;

        FunctionObserver(VehicleListActivity activity, String vin, int selectedIndex) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.vin = vin;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void doOnNext(FunctionResponseBean functionResponseBean) {
            deliver(functionResponseBean);
        }

        @Override
        public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
            deliver(null);
        }

        /**
         * Success and failure both end here, with functions null on failure. The reply is dropped
         * when the activity is gone or destroyed, or when the VIN is no longer among the groups;
         * the HUD is still closed if the activity exists.
         */
        private void deliver(FunctionResponseBean functions) {
            VehicleListActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.findVehicleItemByVin(vin) == null) {
                if (activity != null) {
                    activity.hideHud();
                }
                return;
            }
            // Keys are copied from the card's keyList into a new response bean. With no keyList,
            // keys stays null, and onFunctionLoaded then needs functions to change anything.
            BluetoothKeyResponseBean keys = null;
            VehicleDetailItem item = activity.findVehicleItemByVin(vin).getSubItem(0);
            if (item != null && item.keyList != null) {
                keys = new BluetoothKeyResponseBean();
                keys.setData(new ArrayList<>(item.keyList));
            }
            activity.onFunctionLoaded(vin, new KeyFunctionInfo(keys, functions), selectedIndex);
        }
    }

    /**
     * Answer of user/1.0/checkRelieve: a car that may be unbound goes on to the unbind page,
     * otherwise the server's reason is shown.
     */
    private static class UnbindCheckObserver extends VehicleObserver<String> {

        /**
         * Held weakly, as in FunctionObserver, and checked on each callback.
         */
        private final java.lang.ref.WeakReference<VehicleListActivity> activityRef;

        private final String vin;

        private final String carName;

        UnbindCheckObserver(VehicleListActivity activity, String vin, String carName) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.vin = vin;
            this.carName = carName;
        }

        /**
         * Any successful answer goes straight to navigateToUnbind, which does nothing when
         * vehicleList is empty.
         */
        @Override
        public void doOnNext(String response) {
            VehicleListActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            activity.hideHud();
            navigateToUnbind(activity, vin, carName);
        }

        /**
         * A failure shows the server message when one is given. The HUD is closed in both outcomes
         * unless the activity is gone or destroyed.
         */
        @Override
        public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
            VehicleListActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            activity.hideHud();
            if (errorMessage != null) {
                activity.showToast(errorMessage.msg);
            }
        }
    }
}
