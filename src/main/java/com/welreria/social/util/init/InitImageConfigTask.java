/*
 * Fetches the image configuration at idle time, stores its fields in shared preferences and passes
 * width percent and quality to a subscribed callback. initModule gets the repository from
 * BusinessProvider and subscribes to getImageConfig(). Both success and failure hand their data to
 * initConfig. init() keeps the base initialisation from running twice. The callback receives the
 * result only if subscribeImageConfig was called before the result arrives.
 */
package com.welreria.social.util.init;

import android.content.Context;

import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.init.InitPolicy;
import com.rm.lib.init.InitProvider;
import com.rm.lib.init.ModuleInit;
import com.rm.lib.res.brand.all.ImageConfigService;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialImageConfigData;

import java.util.HashMap;
import java.util.Map;

public class InitImageConfigTask extends InitProvider implements ImageConfigService {

    /**
     * A public preference key; none of the methods here read it.
     */
    public static final String S_IMAGE_CONFIG_SP_KEY = "S_IMAGE_CONFIG_SP_KEY";
    /**
     * Only the latest subscriber is kept; each subscribeImageConfig call replaces the previous
     * one.
     */
    private ImageConfigCallback callback;
    private boolean isInit;

    @Override
    public void subscribeImageConfig(final ImageConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    @ModuleInit(initPolicy = InitPolicy.IDLE, moduleName = "ImageConfigTask")
    public void initModule(final Context context) {
        // The fetch starts only for a context implementing IBaseApplication; otherwise nothing is
        // requested and the callback never fires.
        if (context instanceof IBaseApplication) {
            SocialRepository repository = null;
            // The component can be null when the application is not yet reachable, which leaves
            // repository null and skips the request.
            if (BusinessProvider.getInstance().getRBusinessComponent() != null) {
                repository = BusinessProvider.getInstance().getRBusinessComponent().getRepository();
            }
            if (repository != null) {
                repository.getImageConfig()
                        .subscribe(new ResultObserver<SocialImageConfigData>() {

                            @Override
                            public void onLoading(SocialImageConfigData o) {
                            }

                            @Override
                            public void onSuccess(SocialImageConfigData imageData) {
                                initConfig(imageData);
                            }

                            // Failure still passes its data on, so a null result falls back to the
                            // cached preference values in initConfig.
                            @Override
                            public void onFailed(SocialImageConfigData imageConfig, Throwable throwable) {
                                initConfig(imageConfig);
                            }
                        });
            }
        }
    }

    /**
     * Writes the new values and notifies the callback; nothing happens when the component or its
     * preference helper is unavailable.
     */
    private void initConfig(SocialImageConfigData imageData) {
        if (BusinessProvider.getInstance().getRBusinessComponent() != null) {
            SharePreferenceHelper sharePreferenceHelper = BusinessProvider.getInstance().getRBusinessComponent().getSharePreferenceHelper();

            if (sharePreferenceHelper != null) {

                // A null result leaves the previously stored values untouched.
                if (imageData != null) {
                    sharePreferenceHelper.putString("width-percent", imageData.getWidthPercent());
                    sharePreferenceHelper.putString("sizesign", imageData.getSizeSign());
                    sharePreferenceHelper.putString("quality", imageData.getQuality());
                    sharePreferenceHelper.putString("url_path", imageData.getUrlPath());
                    sharePreferenceHelper.putString("key_name", imageData.getKeyName());
                }

                if (callback != null) {
                    SocialImageConfigData configData = imageData;
                    // Without fresh data, the map is rebuilt from the last stored width percent
                    // and quality, for example the values saved by an earlier successful fetch.
                    if (configData == null) {
                        configData = new SocialImageConfigData();
                        configData.setWidthPercent(sharePreferenceHelper.getString("width-percent"));
                        configData.setQuality(sharePreferenceHelper.getString("quality"));
                    }
                    Map<String, String> imageConfig = new HashMap<>();
                    imageConfig.put("width-percent", configData.getWidthPercent());
                    imageConfig.put("quality", configData.getQuality());
                    callback.onReceiveImageConfig(imageConfig);
                }
            }
        }
    }

    @Override
    public void init(Context context) {
        // The flag is set before super.init runs, so any repeated init call returns immediately.
        if (isInit) {
            return;
        }
        isInit = true;
        super.init(context);

    }
}
