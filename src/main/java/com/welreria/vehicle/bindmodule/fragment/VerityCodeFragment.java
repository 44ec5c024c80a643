/*
 * Drives a phone check in two steps: sendCode asks the server to text a code and, on success,
 * starts a 60 s countdown that keeps the get-code label disabled; submitCode then checks the typed
 * code's length and either hands it to the listener or posts it with the VIN for validation.
 * Whether a listener is set also picks the operation type sent with both requests, so
 * setOnVerifyListener must come before the user acts. Both requests are bound to the view's
 * lifetime, and onDestroyView cancels the timer.
 */
package com.welreria.vehicle.bindmodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.bind.activity.ResetExistNewPinActivity;
import com.welreria.vehicle.bind.bean.remoterequest.GetValidateCodeRequestBean;
import com.welreria.vehicle.bind.bean.remoterequest.ValidateVCodeRequestBean;
import com.welreria.vehicle.bind.bean.remoteresponse.GetValidateCodeResponseBean;
import com.welreria.vehicle.bind.bean.remoteresponse.ValidateVCodeResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * SMS check of the account's phone: sends a code to the phone (again after 60 s at the earliest)
 * and takes the 6-digit code the user types. With a verify listener (unbind) the code goes to the
 * listener; without one (forgotten PIN) it is checked here and the new-PIN page opens with the
 * pass code the server returns. Arguments: "vin", and optionally the title under
 * "KEE_PHONE_VERITY_TITLE".
 */
public class VerityCodeFragment extends VehicleBaseFragment {

    public interface OnVerifyListener {
        void onVerify(String mobile, String code);
    }

    /**
     * The typed code must have exactly this many characters after trimming; digits are not checked
     * here.
     */
    private static final int CODE_LENGTH = 6;
    /**
     * 60 000 ms between sends; the countdown ticks every 1000 ms.
     */
    private static final long RESEND_MS = 60 * 1000L;

    /**
     * Also decides the flow: its presence makes operType "unbind" and makes submitCode skip the
     * server check.
     */
    private OnVerifyListener onVerifyListener;
    private TextView titleText;
    private TextView phoneText;
    private EditText codeInput;
    private TextView getCodeText;
    private View nextButton;
    private CountDownTimer countDownTimer;
    private String vin;
    private String mobile;

    public void setOnVerifyListener(OnVerifyListener listener) {
        this.onVerifyListener = listener;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_fragment_verity_code;
    }

    @Override
    protected void setUpView(View view) {
        titleText = view.findViewById(R.id.tv_verity_title);
        phoneText = view.findViewById(R.id.tv_verity_phone);
        codeInput = view.findViewById(R.id.et_verity_code);
        getCodeText = view.findViewById(R.id.tv_get_code);
        nextButton = view.findViewById(R.id.btn_verity_next);
        Bundle args = getArguments();
        String title = args == null ? null : args.getString("KEE_PHONE_VERITY_TITLE");
        // Without arguments vin stays null and is sent as null in the validation request.
        vin = args == null ? null : args.getString("vin");
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        // The number comes from the cache, not the arguments; an empty one makes sendCode stop
        // with a toast.
        mobile = VehicleBusinessCacheManager.getMobile();
        phoneText.setText(maskMobile(mobile));
    }

    @Override
    protected void setUpListener() {
        getCodeText.setOnClickListener(v -> sendCode());
        nextButton.setOnClickListener(v -> submitCode());
    }

    /**
     * "13812345678" shows as "138****5678"; numbers shorter than 7 digits show as they are.
     */
    static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile == null ? "" : mobile;
        }
        // At exactly 7 characters the two ends meet, so "1234567" shows as "123****4567".
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private String operType() {
        // Sent as oper_type with both the send request and the validation request.
        return onVerifyListener != null ? "unbind" : "reset_pin";
    }

    private void sendCode() {
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.vehicle_bind_no_mobile));
            return;
        }
        // Disabled before the request so a second tap can't send twice; it is enabled again on
        // failure, or by the countdown's end on success.
        getCodeText.setEnabled(false);
        GetValidateCodeRequestBean request = new GetValidateCodeRequestBean();
        request.setMobile(mobile);
        request.setOper_type(operType());
        // bindUntilEvent stops delivery once the view is destroyed, so these callbacks don't run
        // against a destroyed view.
        VehicleBasicDataManager.doPostToBean("user/1.0/getValidateCode", request, GetValidateCodeResponseBean.class)
                .compose(this.<GetValidateCodeResponseBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new VehicleObserver<GetValidateCodeResponseBean>() {
                    @Override
                    public void doOnNext(GetValidateCodeResponseBean response) {
                        GetValidateCodeResponseBean.DataBean data = response == null ? null : response.getData();
                        if (data != null && data.isSendSuccess()) {
                            // Only a reply whose data says it was sent starts the countdown;
                            // anything else re-enables the label.
                            showToast(getString(R.string.vehicle_bind_code_sent));
                            startCountDown();
                        } else {
                            getCodeText.setEnabled(true);
                            showToast(getString(R.string.vehicle_bind_code_send_failed));
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        getCodeText.setEnabled(true);
                        showToast(TextUtils.isEmpty(errorMessage.msg) ? getString(R.string.vehicle_bind_code_send_failed) : errorMessage.msg);
                    }
                });
    }

    private void startCountDown() {
        // A running timer is cancelled first so two timers don't both write the label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(RESEND_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 42 700 ms left shows 42.
                getCodeText.setText(getString(R.string.vehicle_bind_code_resend_after, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Restores the label so a new code can be asked for.
                getCodeText.setEnabled(true);
                getCodeText.setText(R.string.vehicle_bind_get_code);
            }
        }.start();
    }

    private void submitCode() {
        String code = codeInput.getText().toString().trim();
        if (code.length() != CODE_LENGTH) {
            showToast(getString(R.string.vehicle_bind_code_length_error));
            return;
        }
        // With a listener the code goes out without a server check and no HUD is shown; the
        // listener decides what comes next.
        if (onVerifyListener != null) {
            onVerifyListener.onVerify(mobile, code);
            return;
        }
        // The HUD is hidden again in both callbacks below.
        showHud();
        ValidateVCodeRequestBean request = new ValidateVCodeRequestBean();
        request.mobile = mobile;
        request.v_code = code;
        request.vin = vin;
        request.oper_type = operType();
        VehicleBasicDataManager.doPostToBean("user/1.0/validateVCode", request, ValidateVCodeResponseBean.class)
                .compose(this.<ValidateVCodeResponseBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new VehicleObserver<ValidateVCodeResponseBean>() {
                    @Override
                    public void doOnNext(ValidateVCodeResponseBean response) {
                        hideHud();
                        ValidateVCodeResponseBean.DataBean data = response == null ? null : response.getData();
                        // An empty pass code counts as a wrong code, even when the request itself
                        // succeeded.
                        if (data == null || TextUtils.isEmpty(data.getMv_code())) {
                            showToast(getString(R.string.vehicle_bind_code_wrong));
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ResetExistNewPinActivity.class);
                        // Extras read by the new-PIN page: the pass code, the VIN and source
                        // "forget".
                        intent.putExtra("pvCode", data.getMv_code());
                        intent.putExtra("vin", vin);
                        intent.putExtra("source", "forget");
                        startActivity(intent);
                        if (getActivity() != null) {
                            // Closing the host means going back from the new-PIN page doesn't
                            // return to the code page.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        hideHud();
                        // A server message takes precedence over the generic wrong-code text.
                        showToast(TextUtils.isEmpty(errorMessage.msg) ? getString(R.string.vehicle_bind_code_wrong) : errorMessage.msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view goes, since the timer's callbacks write getCodeText.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
