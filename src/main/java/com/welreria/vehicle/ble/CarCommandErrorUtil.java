/*
 * Turns short error-code strings from Bluetooth vehicle control into user-facing text taken from
 * the app's string resources. failureReasonMessage handles command execution codes and returns an
 * empty string for any code it does not know. connectFailureReasonMessage handles connection codes
 * and falls back to a generic formatted message that includes the code. Both methods are static
 * and keep no state, so any caller with a Context can call them in any order.
 */
package com.welreria.vehicle.ble;

import android.content.Context;
import android.text.TextUtils;

public class CarCommandErrorUtil {

    /**
     * Fallback pattern for connection errors; the code replaces %s, so an unmapped "05" becomes
     * "执行错误(05)".
     */
    private static final String DEFAULT_ERROR_MSG = "执行错误(%s)";

    /**
     * These switch labels use upper-case letters, which failureReasonMessage relies on after it
     * upper-cases its input.
     */
    private static final String BLE_ERROR_CODE_01 = "01";
    private static final String BLE_ERROR_CODE_02 = "02";
    private static final String BLE_ERROR_CODE_03 = "03";
    private static final String BLE_ERROR_CODE_04 = "04";
    private static final String BLE_ERROR_CODE_FF = "FF";
    private static final String BLE_ERROR_CODE_FE = "FE";
    private static final String BLE_ERROR_CODE_FD = "FD";
    private static final String BLE_ERROR_CODE_FC = "FC";
    private static final String BLE_ERROR_CODE_D0 = "D0";

    /**
     * Negative decimal codes; only connectFailureReasonMessage matches them.
     */
    private static final String BLE_ERROR_CODE__100 = "-100";
    private static final String BLE_ERROR_CODE__99 = "-99";
    private static final String BLE_ERROR_CODE__98 = "-98";
    private static final String BLE_ERROR_CODE__97 = "-97";
    private static final String BLE_ERROR_CODE__96 = "-96";

    /**
     * Looks up the execution-failure text, ignoring case. Codes other than 01–04, FF, FE, FD, FC
     * and D0, including the negative ones, give an empty string rather than a fallback message.
     */
    public static String failureReasonMessage(Context context, String errorCode) {
        // Null or empty input returns "" here, before toUpperCase is reached.
        if (TextUtils.isEmpty(errorCode)) {
            return "";
        }

        String errorMsg = "";
        // Upper-casing lets "fe" match the FE label and give the same text as "FE".
        String errorCodeTemp = errorCode.toUpperCase();
        switch (errorCodeTemp) {
            case BLE_ERROR_CODE_01:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_01);
                break;
            case BLE_ERROR_CODE_02:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_02);
                break;
            case BLE_ERROR_CODE_03:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_03);
                break;
            case BLE_ERROR_CODE_04:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_04);
                break;
            case BLE_ERROR_CODE_FF:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_FF);
                break;
            case BLE_ERROR_CODE_FE:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_FE);
                break;
            case BLE_ERROR_CODE_FD:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_FD);
                break;
            case BLE_ERROR_CODE_FC:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_FC);
                break;
            case BLE_ERROR_CODE_D0:
                errorMsg = context.getString(R.string.vehicle_ble_control_Error_Message_D0);
                break;
            default:
                break;
        }
        return errorMsg;
    }

    /**
     * Looks up the connection-failure text with exact, case-sensitive matching. errorCode must not
     * be null, because a switch on a null String throws NullPointerException.
     */
    public static String connectFailureReasonMessage(Context context, String errorCode) {
        // Built before the switch and replaced only on a match, so an unmapped code such as "FF"
        // comes back as "执行错误(FF)" instead of an empty string.
        String connectErrorMessage = String.format(DEFAULT_ERROR_MSG, errorCode);

        switch (errorCode) {
            case BLE_ERROR_CODE_01:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message_01);
                break;
            case BLE_ERROR_CODE_02:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message_02);
                break;
            case BLE_ERROR_CODE_03:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message_03);
                break;
            case BLE_ERROR_CODE_04:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message_04);
                break;
            case BLE_ERROR_CODE__96:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message__96);
                break;
            case BLE_ERROR_CODE__97:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message__97);
                break;
            case BLE_ERROR_CODE__98:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message__98);
                break;
            case BLE_ERROR_CODE__99:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message__99);
                break;
            case BLE_ERROR_CODE__100:
                connectErrorMessage = context.getString(R.string.vehicle_ble_control_connect_Error_Message__100);
                break;
            default:
                break;
        }

        return connectErrorMessage;
    }
}
