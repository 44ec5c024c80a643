/*
 * Debounced click handler that routes through the RouterManager singleton to the moment page path
 * from VehicleExtraRouterConstantsProvider; it differs from the manual page listener only in the
 * path it asks for.
 */
package com.welreria.mine.mvp;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.vehic.VehicleExtraRouterConstantsProvider;
import com.welreria.mine.util.debounce.DebounceClickManager;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SMinePresenterGuard;

class MomentPageListener implements DebounceClickManager.OnDebounceClickListener {

    final SMinePresenter presenter;

    MomentPageListener(SMinePresenter sMinePresenter) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        this.presenter = sMinePresenter;
    }

    @Override
    public void onDebounceClick() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The path is fetched from the provider on each click, not captured in the constructor.
        RouterManager.getInstance().navigation(VehicleExtraRouterConstantsProvider.instance().getMomentPagePath());
    }
}
