/*
 * Shows the charging-equity screen, with its switch, plate and phone rows driven by three flags
 * that the presenter pushes in through updateEquityState. The activity stores those flags so that
 * a tap on the switch image can hand them back to presenter.toggleAuthorize. The data is reloaded
 * on every onResume through presenter.loadEquity. A single onClick switch routes all taps: back,
 * toggle, add plate, dial the support phone, or open a web page whose URL carries the user's
 * mobile number, AES-encrypted, Base64-encoded and URL-encoded. The listeners in setUpListener
 * rely on the view fields that setUpView assigns.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.contract.ChargeEquityView;
import com.welreria.vehicle.charge.presenter.ChargeEquityPresenter;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.core.config.ChargeConfig;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ChargeEquityActivity extends BaseMvpActivity<ChargeEquityPresenter> implements
        View.OnClickListener, ChargeEquityView {

    /**
     * These fields are package-private and are bound by id in setUpView; the ones listed in
     * setUpListener receive this activity as their click listener.
     */
    View backButton, equityView, plateNumberView, phoneView, chargeEquityView;
    TextView plateNumberText, plateText, equityText, phoneText, addPlateText;
    ImageView authorizeImage;
    /**
     * These hold the last state from updateEquityState and stay false until the presenter first
     * calls it, so a toggle tap before loading finishes reports all three flags as false.
     */
    private boolean switchOn, plateVisible, authorized;


    @Override
    protected BasePresenter2 createPresenter() {
        // The presenter gets this view and reports its results back through updateEquityState,
        // setPlateNumber and setEquityText.
        return new ChargeEquityPresenter(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        addPlateText = findViewById(R.id.addPlate_text);
        phoneText = findViewById(R.id.phone_tv);
        phoneView = findViewById(R.id.phone_View);
        plateNumberView = findViewById(R.id.plateNumber_view);
        plateText = findViewById(R.id.platetext_tv);
        plateNumberText = findViewById(R.id.plateNumber_tv);
        equityText = findViewById(R.id.equity_tv);
        equityView = findViewById(R.id.equity_View);
        backButton = findViewById(R.id.iv_back);
        authorizeImage = findViewById(R.id.authorize_iv);
        chargeEquityView = findViewById(R.id.chargEquityView);

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        backButton.setOnClickListener(this);
        authorizeImage.setOnClickListener(this);
        chargeEquityView.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        addPlateText.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_equity;
    }

    @Override
    public void updateEquityState(boolean switchOn, boolean plateVisible, boolean authorized) {
        this.switchOn = switchOn;
        this.plateVisible = plateVisible;
        this.authorized = authorized;
        if (switchOn) {
            authorizeImage.setImageResource(R.drawable.vehicle_chargemap_sw_open);
            equityView.setVisibility(View.VISIBLE);
            // Each setVisibility call is paired with a VdsAgent call carrying the same visibility;
            // keep them in step when editing.
            VdsAgent.onSetViewVisibility(equityView, View.VISIBLE);
            if (plateVisible) {
                plateNumberView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(plateNumberView, View.VISIBLE);
                phoneView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(phoneView, View.VISIBLE);
                addPlateText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(addPlateText, View.GONE);
            } else {
                plateNumberView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(plateNumberView, View.GONE);
                phoneView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(phoneView, View.GONE);
                addPlateText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(addPlateText, View.VISIBLE);
            }
            if (authorized) {
                authorizeImage.setImageResource(R.drawable.vehicle_chargemap_sw_open);
                // Unauthorized state greys out both plate labels with the cfcfcf colour; the
                // authorized state restores the normal colours.
                plateText.setTextColor(mContext.getResources().getColor(R.color.vehicle_chargemap_4E4E4E));
                plateNumberText.setTextColor(mContext.getResources().getColor(R.color.picture_color_black));
                if (!plateVisible) {
                    addPlateText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(addPlateText, View.VISIBLE);
                }
            } else {
                authorizeImage.setImageResource(R.drawable.vehicle_chargemap_sw_close);
                plateText.setTextColor(mContext.getResources().getColor(R.color.vehicle_chargemap_cfcfcf));
                plateNumberText.setTextColor(mContext.getResources().getColor(R.color.vehicle_chargemap_cfcfcf));
                addPlateText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(addPlateText, View.GONE);
            }
        } else {
            // Switching off hides only the outer equity section, and the nested rows and colours
            // keep their previous state until the switch is on again.
            authorizeImage.setImageResource(R.drawable.vehicle_chargemap_sw_close);
            equityView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(equityView, View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after ChargeAddPlateNumberActivity
        // closes, so the shown plate and state are refreshed.
        presenter.loadEquity();
    }

    @Override
    public BaseMvpActivity getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.authorize_iv:
                // Passes the stored flags, and the presenter decides the new state and reports it
                // through updateEquityState.
                presenter.toggleAuthorize(switchOn, plateVisible, authorized);
                break;
            case R.id.addPlate_text:
                Intent intent = new Intent(mContext, ChargeAddPlateNumberActivity.class);
                startActivity(intent);
                break;
            case R.id.phone_tv:
                // Dials the support number held in a string resource.
                ChargeFilterPrefs.callPhone(this, mContext.getResources().getString(R.string.vehicle_chargemap_activity_equity_phone));
                break;
            case R.id.chargEquityView:
                Bundle bundle = new Bundle();
                // The final URL has the form equity base URL + "?umobile=" + the encoded mobile.
                StringBuilder url = new StringBuilder().append(ChargeConfig.getEquityUrl()).append("?umobile=");
                String phoneNumber = VehicleBusinessCacheManager.getMobile();
                String secret = ChargeConfig.getAesKey();
                // Encrypt the phone number and URL-encode the result
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(secret)) {
                    // Uses AES in ECB mode with PKCS5 padding and the UTF-8 bytes of the
                    // configured key, so that key must be 16, 24 or 32 bytes long; the result
                    // comes back as Base64 bytes.
                    byte[] encrypt = EncryptUtils.encryptAES2Base64(phoneNumber.getBytes(StandardCharsets.UTF_8), secret.getBytes(StandardCharsets.UTF_8),
                            "AES/ECB/PKCS5Padding", null);
                    // Cleared before encoding so that if URL encoding throws, an empty value is
                    // appended instead of the raw number.
                    phoneNumber = "";
                    try {
                        // Base64 output can contain '+', '/' and '=', which must be
                        // percent-encoded to survive as a query value.
                        phoneNumber = URLEncoder.encode(new String(encrypt, StandardCharsets.UTF_8), StandardCharsets.UTF_8.toString());
                    } catch (Throwable ignore) {
                    }
                }
                // When the mobile or the key is empty, the encryption block is skipped and
                // phoneNumber is appended as it stands.
                bundle.putString("URL", url.append(phoneNumber).toString());
                bundle.putInt("CacheMode", 2);
                bundle.putString("title", mContext.getResources().getString(R.string.vehicle_chargemap_main_cdqy));
                Intent webIntent = new Intent(mContext, WebActivity.class);
                webIntent.putExtras(bundle);
                startActivity(webIntent);
                break;
        }

    }

    /**
     * setPlateNumber and setEquityText are callbacks that let the presenter fill in the plate and
     * equity texts.
     */
    @Override
    public void setPlateNumber(String plateNumber) {
        plateNumberText.setText(plateNumber);
    }

    @Override
    public void setEquityText(String equityInfo) {
        equityText.setText(equityInfo);
    }

}
