/*
 * Lets the user type or pick an emergency contact for a vehicle and saves it through
 * EmergencyContactPresenter. setUpData fills name, phone and VIN from intent extras. setUpListener
 * keeps the save button enabled only while isFormValid passes, and onClick validates again before
 * saving. The contacts button opens VehicleBluetoothContactActivity, whose choice arrives in
 * handleError with code 11013 and refills the fields. onContactSaved hides the HUD and closes the
 * screen.
 */
package com.welreria.vehicle.main.activity.mycar;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.http.SimpleVehicleObserver;
import com.welreria.vehicle.feature.mycar.mvp.EmergencyContactPresenter;
import com.welreria.vehicle.feature.mycar.mvp.EmergencyContactPresenterImpl;
import com.welreria.vehicle.feature.mycar.mvp.EmergencyContactView;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.module.event.ApiError;
import com.welreria.vehicle.module.event.ContactInfo;
import com.welreria.vehicle.library.util.StringUtils;
import com.welreria.vehicle.utils.UIUtils;

import io.reactivex.Observable;

public class VehicleSetEmergencyContactActivity extends BaseMvpActivity<EmergencyContactView> implements EmergencyContactView, View.OnClickListener {

    /**
     * Comes only from the "sec_extra_key_vin" extra; getVin hands it to the base activity, and
     * saving is refused while it is empty.
     */
    private String     vin;
    /**
     * Built with this activity as its view, so results arrive in onContactSaved or onError.
     */
    EmergencyContactPresenter presenter = new EmergencyContactPresenterImpl(this);
    private EditText etContactName;
    private EditText etContactPhone;
    private Button saveButton;
    private View     contactsButton;

    @Override
    public void onContactSaved(String contactName, String contactPhone) {
        hideHud();
        finish();
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    protected String getVin() {
        return vin;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.vehicle_main_mycar_text_title_emergency_contact);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == R.id.tv_contacts) {
            startActivityWithoutExtras(VehicleBluetoothContactActivity.class);
        } else if (i == R.id.btn_save_emergency_contact) {
            String name = etContactName.getText().toString();
            // Spaces are stripped before the format check and before sending, so "138 0013 8000"
            // is checked and saved as "13800138000".
            String phone = etContactPhone.getText().toString().replaceAll(" ", "");
            // Checks run in the order name, phone, VIN; the first failure shows a toast and
            // nothing is sent.
            if (!StringUtils.isChineseAndLetter(name)) {
                showToast(UIUtils.getString(R.string.vehicle_main_my_car_contact_name_not_valid));
            } else if (!StringUtils.isPhoneNum(phone)) {
                showToast(UIUtils.getString(R.string.vehicle_main_my_car_contact_phone_not_valid));
            } else {
                if (TextUtils.isEmpty(vin)) {
                    showToast(UIUtils.getString(R.string.vehicle_main_vin_not_empty_tip));
                    return;
                }

                // The HUD shown here is hidden again in onContactSaved.
                showHud();
                presenter.saveEmergencyContact(vin, name, phone);
            }
        }
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_my_car_activity_set_emergency_contact;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        if(ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.vehicle_main_colorPrimary)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            super.setStatusBar();
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Empty defaults apply when there is no intent. A missing extra gives null, which
        // TextView.setText shows as empty text.
        String contactName = "";
        String contactPhone = "";
        if (null != getIntent()) {
            contactName = getIntent().getStringExtra("sec_extra_key_contact_name");
            contactPhone = getIntent().getStringExtra("sec_extra_key_contact_phone");
            vin = getIntent().getStringExtra("sec_extra_key_vin");
        }
        // Relies on setUpView having bound the fields before this runs.
        etContactName.setText(contactName);
        etContactPhone.setText(contactPhone != null ? contactPhone.replace(" ", "") : "");
    }

    @Override
    protected void setUpListener() {
        saveButton.setOnClickListener(this);
        contactsButton.setOnClickListener(this);

        // combineLatest emits once both fields have produced an event, then again on every change
        // to either. RxBinding's afterTextChangeEvents emits the current text on subscribe, so the
        // button state is set right away.
        Observable.combineLatest(RxTextView.afterTextChangeEvents(etContactName),
                RxTextView.afterTextChangeEvents(etContactPhone), (name, phone) ->
                        isFormValid(name, phone)).subscribe(new SimpleVehicleObserver() {

            @Override
            public void doOnNext(Object value) {
                // The Boolean result of isFormValid.
                Boolean valid = (Boolean) value;
                saveButton.setBackgroundResource(valid ? R.drawable.vehicle_main_btn_gradual_color_blue90 : R.drawable
                        .vehicle_main_btn_gradual_color_grey90);
                saveButton.setTextColor(valid ? Color.WHITE : Color.parseColor("#ADADAD"));
                saveButton.setEnabled(valid);
            }
        });
    }

    @Override
    protected void setUpView() {
        etContactName = (EditText) findViewById(R.id.et_contact_name);
        etContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        saveButton = (Button)findViewById(R.id.btn_save_emergency_contact);
        contactsButton = findViewById(R.id.tv_contacts);
    }

    @Override
    protected void handleError(@NonNull ApiError<?> error) {
        // 11013 carries the contact picked from the phone book
        if (11013 == error.getCode()) {
            // The payload is cast to ContactInfo; fillContactInfo ignores a null payload, and
            // other codes are ignored here.
            fillContactInfo((ContactInfo) error.getData());
        }
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }

    /**
     * Valid when the name is non-empty and the phone text is exactly 11 characters as typed,
     * spaces included. For example, "138 0013 8000" (13 characters) leaves save disabled, although
     * onClick would strip those spaces.
     */
    private
    @NonNull
    static Boolean isFormValid(@NonNull TextViewAfterTextChangeEvent nameEvent, TextViewAfterTextChangeEvent phoneEvent) {
        Editable phoneEditable = phoneEvent.getEditable();
        String phone = "";
        if(phoneEditable != null) {
            phone = phoneEditable.toString();
        }
        boolean isAllValid = !TextUtils.isEmpty(nameEvent.getEditable()) && phone.length() == 11;

        return isAllValid;
    }

    private void fillContactInfo(@Nullable ContactInfo contactInfo) {
        if (null == contactInfo) {
            return;
        }

        etContactName.setText(contactInfo.name);
        // Spaces are removed as in setUpData, so a picked number can meet the 11-character check.
        etContactPhone.setText(contactInfo.phone != null ? contactInfo.phone.replace(" ", "") : "");
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

}
