/*
 * Entry point that other modules call for app updates. It lazily creates one DownloadApkManager
 * that writes to an apk folder under the external cache directory, points it at the latest
 * context, and forwards update checks, version queries and dialog requests to it. A network
 * listener, registered once, repeats the check on the top activity when the connection returns
 * after a drop.
 */
package com.welreria.upgrade.provider;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.OnNeedShowAppUpdateListener;
import com.rm.lib.res.r.provider.UpgradeProvider;
import com.welreria.upgrade.BusinessProvider;
import com.welreria.upgrade.util.DownloadApkManager;

import io.reactivex.Observable;

import java.util.Map;

public class UpgradeProviderImpl implements UpgradeProvider {

    /**
     * Created on first use by checkUpdate, checkVersion or showUpdateDialog and kept afterwards;
     * later calls replace only its context, not its download folder.
     */
    DownloadApkManager downloadApkManager;

    /**
     * True when the last sample or event showed no network; onConnected reads it and clears it.
     */
    private boolean disconnect = false;

    /**
     * True once the network status listener has been registered, so it is registered only once.
     */
    private boolean networkListenerRegistered = false;

    @Override
    public void setUpConfigRouterPath(String path) {
        // A null or empty path, a missing service, or a service of another type all leave the
        // current config provider in place.
        if (TextUtils.isEmpty(path))
            return;
        Object provider = RouterManager.getInstance().getService(path);
        if (provider != null && provider instanceof UpgradeConfigProvider)
            BusinessProvider.getInstance().setConfigProvider((UpgradeConfigProvider) provider);
    }

    @Override
    public void checkAppUpdate(Context context) {
        // Registers the network listener on the first call only. Later calls reuse it.
        registerNetWorkStatusListener();
        checkUpdate(context);
    }

    private void checkUpdate(Context context) {
        if (downloadApkManager == null) {
            // For example, a cache dir of /x/cache gives /x/cache/apk/.
            String apkDownloadPath = context.getExternalCacheDir() + "/apk/";
            downloadApkManager = new DownloadApkManager(context, apkDownloadPath);
        }
        downloadApkManager.setContext(context);
        downloadApkManager.checkAppUpdate();

    }

    public void registerNetWorkStatusListener() {
        // Resampled on every call, even after the listener is registered, so a check made while
        // offline sets the listener up to check again once the network returns.
        disconnect=!NetworkUtils.isConnected();
        if (networkListenerRegistered)
            return;
        networkListenerRegistered = true;
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                disconnect=true;
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // Re-check for updates once the network comes back after a disconnect
                if(disconnect){
                    if (ActivityUtils.getTopActivity() != null) {
                        checkUpdate(ActivityUtils.getTopActivity());
                    }
                    disconnect=false;
                }

            }
        });
    }

    @Override
    public void setOnShowOtherDialogListener(OnNeedShowAppUpdateListener onNeedShowAppUpdateListener) {
        // downloadApkManager is created only by the check and dialog methods, so one of them must
        // run before this one.
        downloadApkManager.setOnShowOtherDialogListener(onNeedShowAppUpdateListener);
    }

    @Override
    public Observable<Map<String, Object>> checkVersion(Context context) {
        if (downloadApkManager == null) {
            String apkDownloadPath = context.getExternalCacheDir() + "/apk/";
            downloadApkManager = new DownloadApkManager(context, apkDownloadPath);
        }
        downloadApkManager.setContext(context);
        return downloadApkManager.checkVersion();
    }

    @Override
    public void showUpdateDialog(Context context) {
        if (downloadApkManager == null) {
            String apkDownloadPath = context.getExternalCacheDir() + "/apk/";
            downloadApkManager = new DownloadApkManager(context, apkDownloadPath);
        }
        downloadApkManager.setContext(context);
        downloadApkManager.showUpdateDialog();
    }

    @Override
    public void init(Context context) {
        // BusinessProvider is initialised only when the application implements IBaseApplication;
        // otherwise init does nothing.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof IBaseApplication) {
            BusinessProvider.getInstance().init((IBaseApplication) applicationContext);
        }
    }
}
