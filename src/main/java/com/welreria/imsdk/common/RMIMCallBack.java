/*
 * Callback delivering one string value, used by the phone number and auth code lookups.
 */
package com.welreria.imsdk.common;

public interface RMIMCallBack {
    void call(String value);
}
