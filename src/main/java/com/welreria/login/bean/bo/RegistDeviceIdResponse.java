/*
 * Holds one package-private boolean with no accessors, false by default.
 */
package com.welreria.login.bean.bo;

public class RegistDeviceIdResponse {

    boolean isRegist;
}
