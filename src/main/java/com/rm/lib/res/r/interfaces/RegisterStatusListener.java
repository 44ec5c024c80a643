/*
 * Callback for registration; the empty default lets implementers ignore it.
 */
package com.rm.lib.res.r.interfaces;

public interface RegisterStatusListener {
    default void onRegister() {
    }
}
