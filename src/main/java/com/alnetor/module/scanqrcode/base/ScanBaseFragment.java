/*
 * Base fragment whose findViewById casts the found view to whatever type the caller expects.
 */
package com.alnetor.module.scanqrcode.base;

import android.view.View;

import com.rm.lib.basemodule.base.BaseAppFragment;

public abstract class ScanBaseFragment extends BaseAppFragment {

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Call only while the fragment's view exists.
        return (T) getView().findViewById(id);
    }

}
