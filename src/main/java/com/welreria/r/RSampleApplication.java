/*
 * Application class that wires up startup. attachBaseContext creates the initialize service;
 * onCreate then runs it, starts networking, registers service adapters and selects the build
 * environment. Android calls attachBaseContext before onCreate, which is why initializeService can
 * be used in onCreate without a null check. Each of the five registered adapters implements an
 * SDK-side service interface by forwarding to the matching provider found through RouterManager.
 * Code using those interfaces therefore reaches the router-registered implementations.
 * getAppComponent lazily builds one delegate and returns its component.
 */
package com.welreria.r;

import android.app.Application;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.alnetor.init.tasks.NetworkInitTask;
import com.alnetor.lib.env.EnvConfig;
import com.alnetor.module.groupchat.sdk.service.IGroupChatService;
import com.alnetor.platform.basic.service.LazyServiceLoader;
import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.login.service.AlertTokenFailDialogListener;
import com.alnetor.sdk.login.service.ILoginService;
import com.alnetor.sdk.serviceshop.service.IServiceShopService;
import com.alnetor.sdk.vehicle.service.VehicleCloudService;
import com.alnetor.sdk.vehicle.service.VehicleScheduleService;
import com.rm.lib.basemodule.base.BaseApplicationDelegate;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ServiceShopService;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.rm.module.initialize.InitializeServiceImpl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RSampleApplication extends Application implements IBaseApplication {

    InitializeServiceImpl initializeService;
    /**
     * Built on the first getAppComponent call and kept for later calls.
     */
    BaseApplicationDelegate delegate;

    @Override
    public void onCreate() {
        // The begin and end instrumentation calls bracket the whole onCreate body, so the end call
        // at the bottom must stay after all setup.
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();

        // Passes the build-time security flag, which the shown BuildConfig sets to true.
        initializeService.init(this, BuildConfig.ENABLE_SECURITY);

        new NetworkInitTask().run();

        // 注册ILoginService
        ServiceManager.getInstance().registerService(new LazyServiceLoader<ILoginService>() {
            @Override
            protected ILoginService createServiceImpl() {
                // The router login provider is looked up once when this adapter is built and held
                // in a field; each method below forwards to it.
                return new ILoginService() {
                    com.rm.lib.res.r.provider.ILoginService loginService = RouterManager.getInstance().getService(com.rm.lib.res.r.provider.ILoginService.class);

                    @Override
                    public boolean isLogin() {
                        // Login state is derived rather than stored: a null or empty token counts
                        // as logged out.
                        return !TextUtils.isEmpty(loginService.getUserToken());
                    }

                    @Override
                    public String getUserToken() {
                        return loginService.getUserToken();
                    }

                    @Override
                    public String getUserId() {
                        return loginService.getUserId();
                    }

                    @Override
                    public String getPhoneNum() {
                        return loginService.getPhoneNum();
                    }

                    @Override
                    public String getNickName() {
                        return loginService.getNickName();
                    }

                    @Override
                    public String getPhotoUrl() {
                        return loginService.getPhotoUrl();
                    }

                    @Override
                    public void clearLogin() {
                        loginService.clearLogin();
                    }

                    @Override
                    public boolean showAlertTokenFailDialog(String msg, AlertTokenFailDialogListener listener) {
                        // Always declines to show the token-failure dialog, returning false
                        // without using the message or listener.
                        return false;
                    }
                };
            }

            // Left empty, as in every loader below, so destroying the service releases nothing
            // here.
            @Override
            protected void onDestroy(ILoginService orInitService) {

            }
        });

        ServiceManager.getInstance().registerService(new LazyServiceLoader<VehicleScheduleService>() {
            @Override
            protected VehicleScheduleService createServiceImpl() {
                return new VehicleScheduleService() {
                    // Null-checked on each call, so when no schedule provider is registered, start
                    // does nothing.
                    com.rm.lib.res.r.provider.VehicleScheduleService vehicleScheduleService = RouterManager.getInstance().getService(com.rm.lib.res.r.provider.VehicleScheduleService.class);

                    @Override
                    public void start(Context context) {
                        if (vehicleScheduleService != null) {
                            vehicleScheduleService.start(context);
                        }
                    }
                };
            }

            @Override
            protected void onDestroy(VehicleScheduleService orInitService) {

            }
        });

        // Each of the three cloud methods checks the provider for null, so a missing provider
        // turns every call into a no-op.
        ServiceManager.getInstance().registerService(new LazyServiceLoader<VehicleCloudService>() {
            @Override
            protected VehicleCloudService createServiceImpl() {
                return new VehicleCloudService() {
                    com.rm.lib.res.r.provider.VehicleCloudService vehicleCloudService = RouterManager.getInstance().getService(com.rm.lib.res.r.provider.VehicleCloudService.class);
                    @Override
                    public void getCloudStatus(Context context, GetCloudStatusCallback callback) {
                        if (vehicleCloudService != null) {
                            // The method reference adapts the SDK callback to the provider's
                            // callback type, so results flow straight back to the caller's
                            // onGetCloudStatus.
                            vehicleCloudService.getCloudStatus(context, callback::onGetCloudStatus);
                        }
                    }

                    @Override
                    public void entryCloud(Context context) {
                        if (vehicleCloudService != null) {
                            vehicleCloudService.entryCloud(context);
                        }
                    }

                    @Override
                    public void stopCloudTransferService() {
                        if (vehicleCloudService != null) {
                            vehicleCloudService.stopCloudTransferService();
                        }
                    }

                };
            }

            @Override
            protected void onDestroy(VehicleCloudService orInitService) {

            }
        });

        ServiceManager.getInstance().registerService(new LazyServiceLoader<IGroupChatService>() {
            @Override
            protected IGroupChatService createServiceImpl() {
                return new IGroupChatService() {
                    // When no group chat provider is found, each method falls back: addFriend
                    // emits false, getNewFriendData emits an empty map, getSmileText returns null
                    // and exclusive does nothing.
                    GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);

                    @Override
                    public io.reactivex.Observable<Boolean> addFriend(String s) {
                        return groupChatService != null ? groupChatService.addFriend(s) : io.reactivex.Observable.just(false);
                    }

                    @Override
                    public void exclusive() {
                        if (groupChatService != null) {
                            groupChatService.exclusive();
                        }
                    }

                    @Override
                    public io.reactivex.Observable<Map<String, String>> getNewFriendData() {
                        return groupChatService != null ? groupChatService.getNewFriendData() : io.reactivex.Observable.just(new HashMap<>());
                    }

                    @Override
                    public Spannable getSmileText(Context context, CharSequence chatText) {
                        return groupChatService != null ? groupChatService.getSmileText(context, chatText) : null;
                    }
                };
            }

            @Override
            protected void onDestroy(IGroupChatService orInitService) {

            }
        });

        ServiceManager.getInstance().registerService(new LazyServiceLoader<IServiceShopService>() {
            @Override
            protected IServiceShopService createServiceImpl() {
                return new IServiceShopService() {
                    // When the shop provider is missing, getSaleExclusive falls back to an
                    // Observable emitting an empty string. gotoStoreList treats that the same as
                    // an empty result.
                    ServiceShopService service = RouterManager.getInstance().getService(ServiceShopService.class);

                    @Override
                    public io.reactivex.Observable<String> getSaleExclusive(String shopIdStr) {
                        return service != null ? service.getSaleExclusive(shopIdStr) : io.reactivex.Observable.just("");
                    }

                    @Override
                    public void bindSaleExclusive() {
                        // A missing login provider skips this check and continues. Only a present
                        // provider with an empty token sends the user to the quick-login route and
                        // stops.
                        com.rm.lib.res.r.provider.ILoginService loginService = RouterManager.getInstance().getService(com.rm.lib.res.r.provider.ILoginService.class);
                        if (loginService != null) {
                            if (TextUtils.isEmpty(loginService.getUserToken())) {
                                RouterManager.getInstance().navigation("/RLogin/quickLogin");
                                return;
                            }
                        }
                        GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
                        if (groupChatService != null) {
                            // The chat login runs first. Only a success value of true goes on to
                            // the store list; false and errors end silently.
                            groupChatService.checkOrLoginHyphenateChat().subscribe(new SingleObserver<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        gotoStoreList();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    private void gotoStoreList() {
                        // Calls this adapter's own getSaleExclusive, so the empty-string fallback
                        // applies. Example: with no shop provider, the Observable emits "",
                        // isEmpty is true, and the experience-center page opens.
                        getSaleExclusive("").subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String exclusive) {
                                // A non-empty result hands off to the group chat exclusive call
                                // instead of opening a page. A null emission cannot reach here,
                                // because RxJava 2 forbids null onNext values.
                                if (exclusive.isEmpty()) {
                                    RouterManager.getInstance().navigation("/RCARServiceShopModule/showServiceShopExperienceCenterPage");
                                } else {
                                    GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
                                    if (groupChatService != null) {
                                        groupChatService.exclusive();
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed lookup lands on the same experience-center page as an
                                // empty result.
                                RouterManager.getInstance().navigation("/RCARServiceShopModule/showServiceShopExperienceCenterPage");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                };
            }

            @Override
            protected void onDestroy(IServiceShopService orInitService) {

            }
        });

        // Maps the build environment string. "pp" and "p" select their own types, and any other
        // value falls through to QA. The value must be non-null, because switching on a null
        // String throws NullPointerException.
        switch (BaseUrlConfig.getBuildEnv()) {
            case "pp":
                EnvConfig.setEnvTypePp();
                break;
            case "p":
                EnvConfig.setEnvTypeP();
                break;
            default:
                EnvConfig.setEnvTypeQa();
                break;
        }
        // Ends the startup measurement after the environment is chosen, so all setup above falls
        // inside the measured span.
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    @Override
    protected void attachBaseContext(Context base) {

        // Calls super first so the base context exists before the initialize service receives it.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // The null check keeps an existing instance rather than replacing it.
        if (initializeService == null) {
            initializeService = new InitializeServiceImpl();
        }
        initializeService.attachToBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public AppComponent getAppComponent() {
        // The first caller builds the delegate with this application; later calls reuse the same
        // delegate.
        if (delegate == null) {
            delegate = new BaseApplicationDelegate(this);
        }
        return delegate.getAppComponent();
    }
}
