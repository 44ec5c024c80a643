package com.welreria.vehicle.module.bluetoothkey.manage;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Hands out, changes, switches and takes back the Bluetooth keys of the selected car.
 */
public abstract class ManageBluetoothKeyPresenter extends BasePresenter2<ManageBluetoothKeyView> {

    public ManageBluetoothKeyPresenter(ManageBluetoothKeyView view) {
        super(view);
    }

    /**
     * Hands a key of the selected car to the mobile, authorised by the (encrypted) PIN check.
     *
     * @param action   the authority check behind authCode
     * @param authType how the key was authorised ("2": by PIN)
     */
    public abstract void createKey(String userId, String mobile, String action, long startTime, long endTime, int privilege,
                                   String authCode, String authType);

    public abstract void modifyKey(String userId, String vin, long startTime, long endTime, int privilege, String keyReference);

    public abstract void enableKey(String userId, String vin, String keyReference);

    public abstract void disableKey(String userId, String vin, String keyReference);

    public abstract void deleteKey(String userId, String vin, String keyReference);

    /**
     * Sends the key's authorisation code to the key holder.
     *
     * @param mobile "user mobile:key mobile"
     */
    public abstract void sendAuthCode(String vin, String mobile, String captchaId, String captchaValidate);
}
