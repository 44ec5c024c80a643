/*
 * Registry that turns platforms into share models and hands back runnable shares. register with
 * platforms builds one engine per platform name and stores every model built on it by model name;
 * register with models adds custom ones; getSharers looks requested names up, drops unknown or
 * disabled ones and wraps the rest in DoShare. Both register calls must come before getSharers for
 * their models to be found. The caches are plain sets and maps with no synchronization.
 */
package com.rm.lib.share.manager;

import android.content.Context;
import android.util.Log;

import com.rm.lib.share.clipmodel.ClipShareModel;
import com.rm.lib.share.eamilmodel.EmailShareModel;
import com.rm.lib.share.iengine.platform.IShareSDKPlatform;
import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.ISharerModel;
import com.rm.lib.share.imodel.utils.CollectionUtils;
import com.rm.lib.share.momentmodel.WechatMomentShareModel;
import com.rm.lib.share.mpmodel.WechatMpShareModel;
import com.rm.lib.share.qqengine.engine.QQEngine;
import com.rm.lib.share.qqengine.platform.QQPlatform;
import com.rm.lib.share.qqmodel.QQShareModel;
import com.rm.lib.share.qzonemodel.QZoneShareModel;
import com.rm.lib.share.smsmodel.SmsShareModel;
import com.rm.lib.share.systemengine.engine.SystemEngine;
import com.rm.lib.share.systemengine.platform.SystemPlatform;
import com.rm.lib.share.wechatengine.engine.WechatEngine;
import com.rm.lib.share.wechatengine.platform.WechatPlatform;
import com.rm.lib.share.wechatmodel.WechatShareModel;
import com.rm.lib.share.weiboengine.engine.WeiboEngine;
import com.rm.lib.share.weiboengine.platform.WeiboPlatform;
import com.rm.lib.share.weibomodel.WeiboShareModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SDKManager {

    /**
     * Platform names already handled, so a second platform with the same name is skipped rather
     * than building another engine.
     */
    private Set<String> mPlatformCache;
    /**
     * Model name to model; getSharers reads only this map.
     */
    private Map<String, ISharerModel> mModelCache;

    public SDKManager() {
        mPlatformCache = CollectionUtils.createSet();
        mModelCache = CollectionUtils.createMap();
    }

    @SuppressWarnings("unchecked")
    public void register(IShareSDKPlatform... platforms) {
        for (IShareSDKPlatform platform : platforms) {
            String name = platform.getName();

            if (mPlatformCache.contains(name)) {
                continue;
            }

            // The cast in each case assumes the platform's class matches its name; a mismatch
            // throws ClassCastException. Models here go in with put, so they replace any earlier
            // model of the same name.
            switch (name) {
                // All three models share this one SystemEngine instance, so its enabled check in
                // getSharers applies to each of them alike.
                case "PLATFORM_SYSTEM":
                    SystemEngine systemEngine = new SystemEngine((SystemPlatform) platform);
                    ISharerModel clipModel = new ClipShareModel(systemEngine);
                    mModelCache.put(clipModel.getName(), clipModel);
                    ISharerModel smsModel = new SmsShareModel(systemEngine);
                    mModelCache.put(smsModel.getName(), smsModel);
                    ISharerModel emailModel = new EmailShareModel(systemEngine);
                    mModelCache.put(emailModel.getName(), emailModel);
                    break;

                case "PLATFORM_QQ":
                    QQEngine qqEngine = new QQEngine((QQPlatform) platform);
                    ISharerModel qqShareModel = new QQShareModel(qqEngine);
                    mModelCache.put(qqShareModel.getName(), qqShareModel);
                    ISharerModel qZoneShareModel = new QZoneShareModel(qqEngine);
                    mModelCache.put(qZoneShareModel.getName(), qZoneShareModel);
                    break;

                case "PLATFORM_WECHAT":
                    WechatEngine wechatEngine = new WechatEngine((WechatPlatform) platform);
                    ISharerModel wechatMomentShareModel = new WechatMomentShareModel(wechatEngine);
                    mModelCache.put(wechatMomentShareModel.getName(), wechatMomentShareModel);
                    ISharerModel wechatShareModel = new WechatShareModel(wechatEngine);
                    mModelCache.put(wechatShareModel.getName(), wechatShareModel);
                    ISharerModel mpShareModel = new WechatMpShareModel(wechatEngine);
                    mModelCache.put(mpShareModel.getName(), mpShareModel);
                    break;

                case "PLATFORM_WEIBO":
                    WeiboEngine weiboEngine = new WeiboEngine((WeiboPlatform) platform);
                    ISharerModel weiboShareModel = new WeiboShareModel(weiboEngine);
                    mModelCache.put(weiboShareModel.getName(), weiboShareModel);
                    break;

                default:
                    // Platforms before this one in the arguments stay registered; those after it
                    // are never reached, and this name is not added to the platform cache.
                    throw new RuntimeException("Unknown doShare SDK type : " + name);
            }

            mPlatformCache.add(name);
        }
    }

    public void register(ISharerModel... models) {
        for (ISharerModel model : models) {
            String name = model.getName();
            if (!mModelCache.containsKey(name)) { //不支持覆盖
                mModelCache.put(name, model);
            }
        }
    }

    public List<DoShare> getSharers(Context context, IShareBody body, String... models) {
        // Sized for every registered model and trimmed at the end; the result follows the order of
        // the names passed, a name given twice yields two entries, and no names gives an empty
        // list.
        ArrayList<DoShare> mDoShares = new ArrayList<>(mModelCache.size());

        for (String model : models) {
            ISharerModel m = mModelCache.get(model);
            if (m == null) {
                Log.w("SDKManager", "unknown model name : " + model);
            } else {
                // Example: with only the system platform registered, names MODEL_CLIP and MODEL_X
                // give MODEL_X an unknown-name warning and MODEL_CLIP a DoShare if the system
                // engine reports itself enabled.
                if (!m.getEngine().isEnable(context)) {
                    Log.w("SDKManager", m.getEngine().getPlatform().getName() + " disenable !");
                } else {
                    mDoShares.add(new DoShare(m, body));
                }
            }
        }

        mDoShares.trimToSize();

        return mDoShares;
    }
}
