/*
 * StageService in which only startDownloadApk does any work. It finds UpgradeProvider through the
 * router, starts an update check and registers a listener whose callbacks do nothing. The other
 * methods are empty.
 */
package com.welreria.switcher.provider;

import android.content.Context;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.OnNeedShowAppUpdateListener;
import com.rm.lib.res.r.provider.UpgradeProvider;

public class StageServiceImpl implements StageService {
    @Override
    public void requestImageConfig() {

    }

    @Override
    public void startDownloadApk(Context context) {
        // When no UpgradeProvider is registered, the method does nothing at all.
        UpgradeProvider upgradeProvider = RouterManager.getInstance().getService(UpgradeProvider.class);
        if (upgradeProvider != null) {
            upgradeProvider.checkAppUpdate(context);
            // Registered after checkAppUpdate has been called. Both callbacks ignore their
            // arguments.
            upgradeProvider.setOnShowOtherDialogListener(new OnNeedShowAppUpdateListener() {
                @Override
                public void onNeedUpdate(AppUpdateButtonEnum appUpdateButtonEnum) {
                }

                @Override
                public void onNeedShowAppUpdate(boolean show) {
                }
            });
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void destory() {

    }

}
