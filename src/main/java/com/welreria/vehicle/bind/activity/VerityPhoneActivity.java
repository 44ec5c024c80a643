/*
 * Runs phone verification ahead of unbinding a vehicle. setUpData places a code-entry fragment in
 * the content frame. When that fragment reports a mobile and code, a verify dialog collects a
 * second code, which goes to the presenter together with the vin. The presenter answers through
 * the VerityPhoneView callbacks here: showUnbindFragment opens the unbind fragment, onCodeError
 * counts wrong codes, and onSuccess or onFailure opens the result page. A "TAG_LOADING" fragment
 * is shown before each verify call, and each of these callbacks dismisses it first. failCount and
 * verifyDialog are state shared across the callbacks.
 */
package com.welreria.vehicle.bind.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.binding.dialog.LoadingDialogFragment;
import com.welreria.vehicle.binding.dialog.UnbindFragment;
import com.welreria.vehicle.bindmodule.fragment.VerityCodeFragment;
import com.welreria.vehicle.binding.presenter.VerityPhonePresenter;
import com.welreria.vehicle.binding.view.VerityPhoneView;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.widget.dialog.VerifyDialog;

public class VerityPhoneActivity extends VehicleBaseActivity implements VerityPhoneView {

    /**
     * Counts wrong codes in a row. It goes back to 0 when it reaches 3 and when the unbind
     * fragment is shown.
     */
    private int failCount = 0;
    private VerityPhonePresenter presenter;

    /**
     * The open verify dialog, or null once it has been dismissed by a callback.
     */
    private VerifyDialog verifyDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_unbind_verity_phone;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The presenter gets this activity as its view and is released in onDestroy.
        presenter = new VerityPhonePresenter(this);
        // The "car_number" extra serves as the vin for both the fragment arguments and the later
        // verify call. It is null when the extra is absent.
        final String vin = getIntent().getStringExtra("car_number");
        VerityCodeFragment fragment = new VerityCodeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("KEE_PHONE_VERITY_TITLE", getString(R.string.vehicle_bind_title_unbind_verity_phone));
        bundle.putString("vin", vin);
        fragment.setArguments(bundle);

        // The lambda captures vin so the dialog callback can forward it with the fragment's code.
        fragment.setOnVerifyListener((mobile,code)->showVerifyDialog(vin,mobile,code));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int containerId = R.id.fl_content;
        // VdsAgent is handed the return value of replace, so the replace itself runs while the
        // arguments are evaluated.
        VdsAgent.onFragmentTransactionReplace(transaction, containerId, fragment, transaction.replace(containerId, fragment));
        // The commit still goes ahead if state has already been saved. The change is then lost if
        // the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void showVerifyDialog(String vin,String mobile,String code) {
        // Every report from the fragment creates a new dialog and overwrites the stored reference.
        // The code typed into the dialog arrives as v_code.
        verifyDialog = VerifyDialog.create(this, (dialog, v_code) -> verifyCode(vin,code,dialog, v_code), null);
    }

    private void verifyCode(String vin, String code, DialogInterface dialog, String v_code) {
        // The loading fragment is added before the request so that whichever callback answers has
        // something to dismiss.
        showLoadingDialog(getString(R.string.vehicle_bind_text_loading_verity));
        // Arguments are passed as the vin, the dialog's code, then the fragment's code.
        presenter.verify(vin, v_code, code);
    }

    @Override
    public void showUnbindFragment(String mobile, String code) {
        // This is the accepted-code path. It clears the loading view, resets the failure count and
        // closes the dialog before adding UnbindFragment under "TAG_UNBIND" with no container.
        dismissLoadingDialog();
        failCount = 0;
        if (null != verifyDialog) {
            verifyDialog.dismiss();
            verifyDialog = null;
        }
        UnbindFragment fragment = (UnbindFragment) Fragment.instantiate(this, UnbindFragment.class.getName());
        fragment.setUnbindResultCallback(new UnbindResultCallback(this, mobile, code));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction, fragment, "TAG_UNBIND", transaction.add(fragment, "TAG_UNBIND"));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSuccess() {
        dismissLoadingDialog();
        openResultPage(true);
    }

    @Override
    public void onCodeError(String message) {
        dismissLoadingDialog();
        showToast(message);
        // Example: the first and second wrong codes leave failCount at 1 and 2 and clear the
        // input. The third resets the count to 0, so the next dialog starts counting afresh.
        failCount++;
        // after three wrong codes the dialog is closed, otherwise its input is cleared
        if (3 == failCount) {
            failCount = 0;
            if (null != verifyDialog) {
                verifyDialog.dismiss();
                verifyDialog = null;
            }
        } else {
            if (null != verifyDialog) {
                verifyDialog.clearInput();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        dismissLoadingDialog();
        openResultPage(false);
    }

    private void dismissLoadingDialog() {
        // instanceof is also false for null, so this does nothing when no loading fragment is
        // present.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_LOADING");
        if (fragment instanceof LoadingDialogFragment) {
            ((LoadingDialogFragment) fragment).dismiss();
        }
    }

    final void showLoadingDialog(String msg) {
        LoadingDialogFragment fragment = (LoadingDialogFragment) Fragment.instantiate(this, LoadingDialogFragment.class.getName());
        // The fragment cannot be cancelled, so the user cannot close it while a request is
        // pending. It is added under the tag that dismissLoadingDialog looks up.
        fragment.setCancelable(false);
        fragment.setMessage(msg);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction, fragment, "TAG_LOADING", transaction.add(fragment, "TAG_LOADING"));
        transaction.commitAllowingStateLoss();
    }

    private void openResultPage(boolean success) {
        // All incoming extras, including "car_number", are copied to the result page. A fresh
        // Bundle is used when the intent has no extras.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }
        bundle.putBoolean("KEY_VEHICLE_UNBIND_RESULT", success);
        Intent intent = new Intent(this, VehicleUnBindResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown.
        presenter.release();
        super.onDestroy();
    }
}
