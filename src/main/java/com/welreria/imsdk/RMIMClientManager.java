/*
 * Keeps one shared instance, created lazily with double-checked locking on a volatile field.
 * getInstance builds it with the no-argument constructor, which only takes the RMIMSecretManager
 * singleton. As a result, getRMIMSecretManager always returns that same shared secret manager.
 */
package com.welreria.imsdk;

import android.content.Context;

import com.welreria.imsdk.common.HxClient;
import com.welreria.imsdk.common.HxClientDelegateImpl;
import com.welreria.imsdk.common.RMIMClientDelegate;
import com.welreria.imsdk.db.RMIMDBManger;

/**
 * 单例持有及管理业务方传递过来的类或实例。
 */
public class RMIMClientManager {

    private RMIMClientDelegate delegate;
    private Context context;
    private HxClient hxClient;
    private HxClientDelegateImpl hxClientDelegate;
    private RMIMDBManger dbManger;
    private RMIMSecretManager secretManager;
    private static volatile RMIMClientManager instance;

    public static RMIMClientManager getInstance() {
        if (instance == null) {
            synchronized (RMIMClientManager.class) {
                if (instance == null) {
                    instance = new RMIMClientManager();
                }
            }
        }
        return instance;
    }

    private RMIMClientManager() {
        secretManager = RMIMSecretManager.getInstance();
    }

    private RMIMClientManager(RMIMClientDelegate delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
        secretManager = new RMIMSecretManager();
        hxClientDelegate = new HxClientDelegateImpl();
        hxClient = new HxClient(hxClientDelegate, context);
        dbManger = RMIMDBManger.getInstance(context);
    }

    /**
     * RMIMClient.login reads its request headers through this accessor, via the instance stored
     * during init.
     */
    public RMIMSecretManager getRMIMSecretManager() {
        return secretManager;
    }
}
