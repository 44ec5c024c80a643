/*
 * A process-wide entry point over one SDKManager: callers register platforms and share models
 * through the singleton, then ask it for the sharers that match a share body and a set of keys.
 */
package com.rm.lib.share.utils;

import android.content.Context;

import com.rm.lib.share.iengine.platform.IShareSDKPlatform;
import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.ISharerModel;
import com.rm.lib.share.manager.DoShare;
import com.rm.lib.share.manager.SDKManager;

import java.util.List;

public class ShareUtils {

    /**
     * This is volatile so that the double-checked lock in getInstance gives other threads a fully
     * built instance.
     */
    private volatile static ShareUtils S_INSTANCE;
    public static ShareUtils getInstance(){
        if (S_INSTANCE == null){
            synchronized (ShareUtils.class){
                if (S_INSTANCE == null){
                    S_INSTANCE = new ShareUtils();
                }
            }
        }
        return S_INSTANCE;
    }

    private SDKManager mManager;

    private ShareUtils(){
        mManager = new SDKManager();
    }

    /**
     * Both register overloads return this, so calls can be chained, for example
     * register(platform).register(model).
     */
    public ShareUtils register(IShareSDKPlatform... platform){
        mManager.register(platform);
        return this;
    }

    public ShareUtils register(ISharerModel... model){
        mManager.register(model);
        return this;
    }

    public List<DoShare> getSharers(Context context , IShareBody body , String... keys){
     return mManager.getSharers(context , body , keys);
    }
}
