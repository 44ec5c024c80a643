/*
 * Shows the stored charging piles in an expandable list and handles deleting, rebinding and adding
 * them. Piles come from PileManager when setUpView runs. The adapter's callbacks store the chosen
 * pile in selectedPile, then open a delete dialog, a rebind scan or an appointment scan. Rebind
 * and add open ChargeScanActivity with request code 1, and pendingAction (2 for rebind, 3 for add)
 * tells onActivityResult which flow a returned QR code belongs to. Bind changes go to PileManager
 * and a JSON copy in the vehicle data store, and leaving with back reports RESULT_OK.
 */
package com.welreria.vehicle.charge.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.charge.adapter.PileListAdapter;
import com.welreria.vehicle.charge.bluetooth.BluetoothPileRegistry;
import com.welreria.vehicle.charge.dialog.ConfirmDialog;
import com.welreria.vehicle.charge.data.PileInfo;
import com.welreria.vehicle.charge.presenter.AppointPresenter;
import com.welreria.vehicle.charge.presenter.PileDeletePresenter;
import com.welreria.vehicle.charge.presenter.impl.AppointPresenterImpl;
import com.welreria.vehicle.charge.presenter.impl.PileDeletePresenterImpl;
import com.welreria.vehicle.charge.pile.PileManager;
import com.welreria.vehicle.charge.listener.AppointTimeListener;
import com.welreria.vehicle.charge.listener.PileRefreshListener;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电桩管理
 */
public class ChargeListActivity extends VehicleBaseToolbarActivity
        implements AppointTimeListener, PileRefreshListener, View.OnClickListener {

    private PileListAdapter adapter = null;
    private View scanButton;
    /**
     * The list the adapter shows. It starts as PileManager's list or a new empty one, and
     * deletePile edits it by index.
     */
    private List<PileInfo> piles = null;

    private ExpandableListView listView;

    private PileDeletePresenter boundPresenter;
    private PileInfo selectedPile;
    /**
     * Read from the launch intent's "pileNum" extra. Deleting this pile clears the bound pile.
     */
    private String pileNum; // 从桩管理进来绑桩的桩编号
    private AppointPresenter scanPresenter = null;
    private String addedPileNum; //临时保存 正在扫描添加到管理列表的桩
    /**
     * -1 before any scan, 2 for rebind and 3 for add. A result that arrives while it is -1 is
     * ignored.
     */
    private int pendingAction = -1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_charge_activity_charg_list;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setTextColor(Color.parseColor("#333333"));
        mToolBarTitle.setText(R.string.vehicle_charge_mange_list);
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        // White status bar with dark icons; the soft keyboard leaves the layout unresized.
        ImmersionBar.with(this).statusBarColor("#FFFFFF").fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING).init();
    }

    @Override
    protected void setUpListener() {
        scanButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        this.listView = this.findViewById(R.id.elv_charg_list);
        this.scanButton = this.findViewById(R.id.ll_charge_scan);
        boundPresenter = new PileDeletePresenterImpl(this);
        pileNum = this.getIntent().getStringExtra("pileNum");
        scanPresenter = new AppointPresenterImpl(this, this);

        piles = PileManager.getPiles();
        // A missing or empty manager list becomes a fresh ArrayList, so the adapter gets a
        // non-null list.
        if (piles == null || piles.size() <= 0) {
            piles = new ArrayList<>();
        }

        adapter = new PileListAdapter(this, piles, new PileListAdapter.PileActionListener() {
            @Override
            public void onGroupToggle(int groupPosition, boolean isExpanded) {
                // Toggles by hand because the group click listener below consumes clicks, so
                // groups open and close through this callback.
                if (isExpanded) {
                    listView.collapseGroup(groupPosition);
                } else {
                    listView.expandGroup(groupPosition);
                }
            }

            @Override
            public void onPileDelete(int index, PileInfo pile) {
                selectedPile = pile;
                // When the pile is the one this screen was opened for and BluetoothPileRegistry
                // reports it connected, the presenter handles the confirmation. Any other pile
                // gets a confirmation dialog that deletes it directly.
                if (!TextUtils.isEmpty(pileNum) && selectedPile.getPileNum().equals(pileNum) && BluetoothPileRegistry.isConnected(pileNum)) {
                    ((PileDeletePresenterImpl) boundPresenter).confirmDelete(index, pile);
                } else {
                    new ConfirmDialog(ChargeListActivity.this,
                            getString(R.string.vehicle_charge_pile_delete_confirm),
                            view -> {
                                VdsAgent.lambdaOnClick(view);
                                deletePile(index, pile);
                            }).show();
                }
            }

            @Override
            public void onPileRebind(int index, PileInfo pile) {
                selectedPile = pile;
                Intent intent = new Intent(ChargeListActivity.this, ChargeScanActivity.class);
                // Marks the coming result as a rebind of selectedPile, which must stay set until
                // the scan returns.
                pendingAction = 2;
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPileAppoint(int index, PileInfo pile) {
                selectedPile = pile;
                ((AppointPresenterImpl) scanPresenter).startScan();
            }
        });

        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            VdsAgent.lambdaOnGroupClick(parent, v, groupPosition, id);
            // Returning true consumes the group click, so the list does not expand the group on
            // its own.
            return true;
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onPileChanged(String pileNum) {
        selectedPile.setBindInfo(pileNum);
        if (selectedPile != null) {
            // Copies the new bind info into the first manager entry whose number matches ignoring
            // case. It then saves the whole manager list as JSON under "key_pile_bound" in
            // "charge_bound_info".
            List<PileInfo> piles = PileManager.getPiles();
            if (piles != null) {
                String num = selectedPile.getPileNum();
                for (PileInfo info : piles) {
                    if (info.getPileNum().equalsIgnoreCase(num)) {
                        info.setBindInfo(selectedPile.getBindInfo());
                        break;
                    }
                }
                VehicleComponentProvider.getVehicleSafeDataStore().putString("charge_bound_info",
                        "key_pile_bound",
                        GsonUtils.list2Json(piles));
            }
        }
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Appointment time callbacks are accepted but ignored on this screen.
     */
    @Override
    public void onStartTimeChanged(int[] time) {
    }

    @Override
    public void onEndTimeChanged(int[] time) {
    }

    public void confirmDelete(int index, PileInfo pile, Runnable onConfirm) {
        // Skips the dialog when the activity is finishing, since its window may already be going
        // away. On confirm, the caller's action runs first and then the pile is deleted.
        if (!isFinishing()) {
            new ConfirmDialog(this, getString(R.string.vehicle_charge_pile_delete_confirm), view -> {
                VdsAgent.lambdaOnClick(view);
                onConfirm.run();
                deletePile(index, pile);
            }).show();
        }
    }

    public void deletePile(int index, PileInfo pile) {
        PileManager.removePile(pile);
        String num = pile.getPileNum();
        // && binds tighter than ||, so the bound pile is cleared when the deleted number equals
        // either the launch pileNum or the pile added on this screen. Deleting any other pile
        // leaves the bound pile set.
        if (!TextUtils.isEmpty(pileNum) && num.equals(pileNum)
                ||
                (!TextUtils.isEmpty(addedPileNum) && num.equals(addedPileNum))) {
            PileManager.setBoundPile((PileInfo) null);
        }
        VehicleToast.showLongToast(this, getString(R.string.vehicle_charge_pile_delete_success));
        // Removes by list position, so index must match piles as the adapter shows it.
        piles.remove(index);
        adapter.notifyDataSetInvalidated();
        // Collapses every group so that no expanded state carries over to a pile whose position
        // shifted up by one.
        for (int i = 0; i < adapter.getGroupCount(); ++i) {
            listView.collapseGroup(i);
        }
    }

    @Override
    protected void onDestroy() {
        ((PileDeletePresenterImpl) boundPresenter).release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells ChargeManageActivity to open the charging screen if any pile is stored.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (R.id.ll_charge_scan == v.getId()) {
            // The hint shows when the manager list exists and holds three or more piles. With no
            // list or fewer piles, the scanner opens for an add.
            if (PileManager.getPiles() != null && (PileManager.getPiles() == null || PileManager.getPiles().size() >= 3)) {
                VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_max_charge_hint));
            } else {
                Intent intent = new Intent(this, ChargeScanActivity.class);
                pendingAction = 3;
                this.startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 充电扫码
        if (requestCode == 1 && resultCode == 2 && data != null) {
            String result = data.getStringExtra("key_result_qr_code");
            if (result != null) {
                if (pendingAction == 2) {
                    // Codes not starting with "AY" are rejected with a toast and change nothing.
                    if (!result.startsWith("AY")) {
                        VehicleToast.showShortToast(this,
                                getString(R.string.vehicle_charge_invalidate_qr_code));
                        return;
                    }

                    if (!PileManager.isBound(result)) {
                        // The selected PileInfo object is reused. It is taken out of PileManager,
                        // given the scanned bytes and cleared bind info, then added back.
                        PileManager.removePile(selectedPile);
                        selectedPile.setBytes(result.getBytes());
                        selectedPile.setBindInfo(null);
                        PileManager.addPile(selectedPile);
                        adapter.notifyDataSetChanged();
                        VehicleToast.showShortToast(this,
                                getString(R.string.vehicle_charge_pile_change_success));
                    } else {
                        VehicleToast.showShortToast(this,
                                getString(R.string.vehicle_charge_bound_pile));
                    }
                } else if (pendingAction == 3) {
                    if (!result.startsWith("AY")) {
                        VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_invalidate_qr_code));
                        return;
                    }

                    if (!PileManager.isBound(result)) {
                        // The bound pile is set from the raw code string. Two separate PileInfo
                        // objects are then built from the same bytes: one for PileManager and one
                        // inserted at the top of the shown list.
                        PileManager.setBoundPile(result);
                        addedPileNum = result;
                        VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_add_pile_success));
                        PileInfo pileInfo = new PileInfo(new byte[PileInfo.RECORD_LENGTH]);
                        pileInfo.setBytes(result.getBytes());
                        PileManager.addPile(pileInfo);

                        PileInfo listedPile = new PileInfo(new byte[PileInfo.RECORD_LENGTH]);
                        listedPile.setBytes(result.getBytes());
                        piles.add(0, listedPile);
                        adapter.notifyDataSetChanged();
                    } else {
                        VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_bound_pile));
                    }
                }
            }
        }
    }

}
