/*
 * Shows the result of an unbind and updates the cached vehicle state. setUpData reads the result
 * flags from the extras. On success it moves the selection to the next vehicle or clears the auth
 * cache, and it wipes the stored PIN data of the unbound VIN. It then shows the success or fail
 * fragment with the same extras. A back press reports the result through the unbind callback.
 */
package com.welreria.vehicle.bind.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.VehicleModuleManager;
import com.welreria.vehicle.bindmodule.fragment.UnbindFailFragment;
import com.welreria.vehicle.bindmodule.fragment.UnbindSuccessFragment;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

/**
 * 解绑结果界面，根据解绑结果展示对应的页面
 */
public class VehicleUnBindResultActivity extends BindBaseActivity {

    /* ==========================================================
     * IBaseActivity
     * ========================================================== */

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_unbind_result;
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getString(R.string.vehicle_bind_title_unbind_text));
        mToolBarTitle.setTextColor(0xFF0D0D0D);
    }

    private boolean hasMoreVehicle;
    private boolean unbindSuccess;
    @Override
    protected void setUpData() {
        super.setUpData();
        Bundle data = getIntent().getExtras();
        if (data == null) {
            // With no extras the page finishes and no fragment is added; unbindSuccess keeps its
            // default of false.
            finish();
            return;
        }
        // Both flags default to true, so a bundle with neither key is treated as a successful
        // unbind with more vehicles left.
        hasMoreVehicle = data.getBoolean("KEY_HAS_MORE_VEHICLE",true);
        unbindSuccess = data.getBoolean("KEY_VEHICLE_UNBIND_RESULT",true);

        // On success with more vehicles, the selection moves to KEY_NEXT_SELECT_VIN when that is
        // non-empty. On success with no vehicles left, AuthStateCache is cleared. On failure,
        // neither happens.
        if (unbindSuccess && hasMoreVehicle) {
            String nextSelectVin = data.getString("KEY_NEXT_SELECT_VIN","");
            if (!TextUtils.isEmpty(nextSelectVin)) {
                VehicleBusinessCacheManager.setSelectVin(nextSelectVin);
            }
        } else if (unbindSuccess) {
            AuthStateCache.getInstance().clear();
        }

        if(unbindSuccess){
            // 处理PIN码
            String selectVin = data.getString("car_number",  "");
            if (!TextUtils.isEmpty(selectVin)) {
                // Resets the stored PIN to empty, the has-PIN flag to false and the input time to
                // 0, only for the unbound VIN.
                VehicleBusinessCacheManager.savePinCode(selectVin, "");
                VehicleBusinessCacheManager.saveIfHavePin(selectVin, false);
                VehicleBusinessCacheManager.savePinCodeInputTime(selectVin, 0L);
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment;
        if (unbindSuccess) {
            fragment = new UnbindSuccessFragment();
        } else {
            fragment = new UnbindFailFragment();
        }
        // The fragment receives the whole extras bundle.
        fragment.setArguments(data);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content, fragment,
                transaction.replace(R.id.fl_content, fragment));
        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 返回时回调解绑结果
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the back press itself does not finish this activity; it only
        // invokes the callbacks.
        if (unbindSuccess) {
            VehicleModuleManager.getBindCallbackHolder().getUnbindCallback().onUnbindSuccess(hasMoreVehicle);
        } else {
            VehicleModuleManager.getBindCallbackHolder().getUnbindCallback().onUnbindFail();
        }
    }

}
