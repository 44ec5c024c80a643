package com.welreria.vehicle.main.model.vo;

import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;

/**
 * A car's Bluetooth keys together with its function list, loaded for its card in "my cars".
 */
public class KeyFunctionInfo {

    private BluetoothKeyResponseBean keyResponse;
    private FunctionResponseBean functionResponse;

    public BluetoothKeyResponseBean getKeyResponse() {
        return keyResponse;
    }

    public FunctionResponseBean getFunctionResponse() {
        return functionResponse;
    }

    public KeyFunctionInfo(BluetoothKeyResponseBean keyResponse, FunctionResponseBean functionResponse) {
        this.keyResponse = keyResponse;
        this.functionResponse = functionResponse;
    }
}
