/*
 * Start screen for binding a charging pile, with a scan button and a toolbar button that opens the
 * bound pile list. A scan uses request code 2 with pendingRequest 4. A returned QR code becomes a
 * PileInfo whose pile number must start with "AY". An unbound pile is added, set as the bound pile
 * and handed to ChargeActivity, and then this screen closes. Returning from the list with
 * RESULT_OK (request 1) also moves on to ChargeActivity when any pile is stored.
 */
package com.welreria.vehicle.charge.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.charge.data.PileInfo;
import com.welreria.vehicle.charge.pile.PileManager;
import com.welreria.vehicle.library.widget.VehicleToast;

/**
 * 充电桩绑定扫描
 */
public class ChargeManageActivity extends VehicleBaseToolbarActivity implements View.OnClickListener {

    private View scanButton;
    /**
     * Set to 4 once the scan button has been used; only then is a request 2 result handled.
     */
    private int pendingRequest = -1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_charge_activity_charge_manage;
    }

    /**
     * Click handler for the toolbar's right text, wired by method reference in initToolbar.
     */
    private void openChargeList(View view) {
        VdsAgent.lambdaOnClick(view);
        Intent intent = new Intent(ChargeManageActivity.this, ChargeListActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarColor("#FFFFFF").fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected void setUpListener() {
        scanButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        scanButton = this.findViewById(R.id.iv_charge_scan);
    }

    /**
     * 需要初始化ToolBar
     *
     * @return true
     */
    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setTextColor(Color.parseColor("#000000"));
        mToolBarTitle.setText(getString(R.string.vehicle_charge_manage_title));
        mTvRight.setTextColor(Color.parseColor("#000000"));
        mTvRight.setText(getString(R.string.vehicle_charge_bind_list));
        mTvRight.setVisibility(View.VISIBLE);
        // Tells VdsAgent about the visibility change made on the line above.
        VdsAgent.onSetViewVisibility(mTvRight, View.VISIBLE);
        mTvRight.setOnClickListener(this::openChargeList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // With no stored piles, the screen stays open after the list closes.
            if (PileManager.getPiles() != null && PileManager.getPiles().size() > 0) {
                this.startActivity(new Intent(this, ChargeActivity.class));
                finish();
            }
        }

        // 充电扫码
        if (requestCode == 2 && resultCode == 2) {
            if (pendingRequest == 4) {
                String result = data.getStringExtra("key_result_qr_code");
                if (null != result) {
                    PileInfo pileInfo = new PileInfo(new byte[PileInfo.RECORD_LENGTH]);
                    pileInfo.setBytes(result.getBytes());
                    String pileNum = pileInfo.getPileNum();
                    // Unlike ChargeListActivity, the prefix check runs on the pile number parsed
                    // from the code's bytes, not on the raw string.
                    if (!pileNum.startsWith("AY")) {
                        VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_invalidate_qr_code));
                        return;
                    }

                    // The toast, add and bind all happen before ChargeActivity starts with the raw
                    // code as "extra_pile_num".
                    if (!PileManager.isBound(pileInfo)) {
                        VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_add_pile_success));
                        PileManager.addPile(pileInfo);
                        PileManager.setBoundPile(pileInfo);
                        Intent intent = new Intent(this, ChargeActivity.class);
                        intent.putExtra("extra_pile_num", result);
                        this.startActivity(intent);
                        this.finish();
                    } else {
                        VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_bound_pile));
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (R.id.iv_charge_scan == v.getId()) {
            Intent intent = new Intent(this, ChargeScanActivity.class);
            pendingRequest = 4;
            startActivityForResult(intent, 2);
        }
    }

}
