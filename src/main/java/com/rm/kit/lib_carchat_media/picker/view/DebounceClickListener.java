/*
 * Base click listener that hands every click straight to the subclass's doClick, bracketed by the
 * VdsAgent and NBSActionInstrumentation hooks; the exit hook runs only if doClick returns
 * normally.
 */
package com.rm.kit.lib_carchat_media.picker.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public abstract class DebounceClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        doClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    public abstract  void  doClick(View view);
}
