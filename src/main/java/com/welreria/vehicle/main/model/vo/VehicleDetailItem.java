package com.welreria.vehicle.main.model.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;

import java.util.List;

/**
 * A car's card in "my cars": its registration, emergency contact, keys and authorisation,
 * filled once its details are loaded.
 */
public class VehicleDetailItem implements MultiItemEntity {

    public static final int TYPE_DETAIL = 1;

    public String vin;

    public String modelName;

    /** 1 owner, 2 authorised user, 4 BYOD. */
    public int relation;

    public List<Integer> relationList;

    public boolean havePin;

    public boolean realnameVerified;

    /** Whether the details were loaded. */
    public boolean loaded;

    public String name;

    public String licenseNo;

    public String engineNo;

    public int cardType;

    public String cardNo;

    public String contactName;

    public String contactMobile;

    /** 3 when the car is active. */
    public int bindStatus;

    public List<BluetoothKeyResponseBean.BluetoothKeyData> keyList;

    public FunctionResponseBean functions;

    public String keyValidPeriod;

    public String keyPrivilege;

    public String authPeriod;

    @Override
    public int getItemType() {
        return TYPE_DETAIL;
    }
}
