/*
 * Result callback that receives wind size and direction for a position.
 */
package com.valberio.connectkit.aircondition.callback;

import com.valberio.connectkit.base.BMResultCallback;

public interface BMGetWindSizeCallback extends BMResultCallback {
    void onSuccess(int position, int windDirection, int windSize);
}
