/*
 * Keeps an ordered list of router paths that point to web JS processors, and forwards H5 bridge
 * events such as pay or share to them. registerEventProvider adds a path once. Each event method
 * walks the paths in registration order, resolves each one through RouterManager at call time, and
 * passes the activity, JSON params and completion handler to the matching IRWWebJSProcessor
 * method. The first processor that returns true ends the walk. If none does, or nothing is
 * registered, the result is false.
 */
package com.rm.module.browser.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IRWWebJSProcessor;
import com.rm.lib.res.r.provider.WebViewEventManagerProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WebViewEventManagerProviderImpl implements WebViewEventManagerProvider {

    /**
     * Registration order decides which processor sees an event first. Paths are stored rather than
     * instances, so every event fetches its services from the router again.
     */
    private List<String> eventManagerPaths = new ArrayList<>();

    /**
     * 注册webjs 处理器的路由地址
     *
     * @param processorPath webjs 处理器的路由地址，处理器实现IRWWebJSProcessor
     */
    @Override
    public void registerEventProvider(String processorPath) {
        // contains() keeps each path once, so registering the same path twice does not make its
        // processor run twice per event. A null path can be added once and is later skipped by the
        // isEmpty check.
        if (!eventManagerPaths.contains(processorPath)) {
            eventManagerPaths.add(processorPath);
        }
    }

    /**
     * 处理H5的 pay 事件
     *
     * @param activity           Activity
     * @param params             js 数据
     * @param completionHandler  webjs 回调
     * @return true 时，当前输入的参数已被某个处理器处理，false，没有处理器处理
     */
    public boolean webPay(Activity activity, JSONObject params, CompletionHandler completionHandler) {
        // Starts false, so an empty list, or one whose paths all resolve to nothing usable,
        // reports the pay event as unhandled.
        boolean isProcessed = false;
        // The size check makes a manager with no registrations return false at once without
        // touching the router.
        if (eventManagerPaths != null && eventManagerPaths.size() > 0) {
            for (String providerPath : eventManagerPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    // Looked up on every event, so a path whose service the router cannot supply
                    // at this moment is simply passed over.
                    Object service = RouterManager.getInstance().getService(providerPath);
                    // instanceof is false for a null service too, so a path that resolves to
                    // nothing or to another type is skipped rather than cast.
                    if (service instanceof IRWWebJSProcessor) {
                        IRWWebJSProcessor processor = (IRWWebJSProcessor) service;
                        if (processor != null) {
                            // Each result overwrites isProcessed. With paths A then B, A returning
                            // false and B returning true stops at B with true. Both returning
                            // false leaves false.
                            isProcessed = processor.webPay(activity, params, completionHandler);
                            if (isProcessed) {
                                // Processors registered after the one that handled the payment are
                                // never called for this event.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isProcessed;
    }

    /**
     * 分享，处理事件
     *
     * @param activity Activity 当前页面
     * @param params   webjs
     */
    public boolean webShare(Activity activity, JSONObject params, CompletionHandler completionHandler) {
        boolean isProcessed = false;
        if (eventManagerPaths != null && eventManagerPaths.size() > 0) {
            for (String providerPath : eventManagerPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof IRWWebJSProcessor) {
                        IRWWebJSProcessor processor = (IRWWebJSProcessor) service;
                        if (processor != null) {
                            // Same first-true-wins walk as webPay. Processors after the one that
                            // accepts the share never receive the params.
                            isProcessed = processor.webShare(activity, params, completionHandler);
                            if (isProcessed) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isProcessed;
    }

    /**
     * 到店码详情
     *
     * @param activity            当前页面对象，上下文
     * @param params              参数,js数据
     * @param completionHandler 返回数据
     * @return true 时，当前输入的参数已被某个处理器处理，false，没有处理器处理
     */
    public boolean webStoreDetail(Activity activity, JSONObject params, CompletionHandler completionHandler) {
        boolean isProcessed = false;
        if (eventManagerPaths != null && eventManagerPaths.size() > 0) {
            for (String providerPath : eventManagerPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof IRWWebJSProcessor) {
                        IRWWebJSProcessor processor = (IRWWebJSProcessor) service;
                        if (processor != null) {
                            // A processor that returns false lets the store-detail event fall
                            // through to the next path. The same completion handler reaches every
                            // processor that is tried.
                            isProcessed = processor.webStoreDetail(activity, params, completionHandler);
                            if (isProcessed) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isProcessed;
    }

    /**
     * 查看账单详情
     *
     * @param activity            当前页面对象，上下文
     * @param params              参数,js数据
     * @param completionHandler 返回数据
     * @return true 时，当前输入的参数已被某个处理器处理，false，没有处理器处理
     */
    public boolean webCheckBill(Activity activity, JSONObject params, CompletionHandler completionHandler) {
        boolean isProcessed = false;
        if (eventManagerPaths != null && eventManagerPaths.size() > 0) {
            for (String providerPath : eventManagerPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof IRWWebJSProcessor) {
                        IRWWebJSProcessor processor = (IRWWebJSProcessor) service;
                        if (processor != null) {
                            // Bill events follow the same order: the earliest registered processor
                            // that returns true takes the event, and the walk stops.
                            isProcessed = processor.webCheckBill(activity, params, completionHandler);
                            if (isProcessed) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isProcessed;
    }

    /**
     * H5 向本地通信的消息
     *
     * @param activity            当前页面对象，上下文
     * @param params              参数,js数据
     * @param completionHandler 返回数据
     * @return true 时，当前输入的参数已被某个处理器处理，false，没有处理器处理
     */
    public boolean webSendMessageToNative(Activity activity, JSONObject params, CompletionHandler completionHandler) {
        boolean isProcessed = false;
        if (eventManagerPaths != null && eventManagerPaths.size() > 0) {
            for (String providerPath : eventManagerPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof IRWWebJSProcessor) {
                        IRWWebJSProcessor processor = (IRWWebJSProcessor) service;
                        if (processor != null) {
                            // Messages from H5 go to processors in registration order. If every
                            // processor returns false, the caller gets false and the message stays
                            // unhandled.
                            isProcessed = processor.webSendMessageToNative(activity, params, completionHandler);
                            if (isProcessed) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isProcessed;
    }

    /**
     * 在线预约
     *
     * @param activity            当前页面对象，上下文
     * @param params              参数,js数据
     * @param completionHandler 返回数据
     * @return true 时，当前输入的参数已被某个处理器处理，false，没有处理器处理
     */
    public boolean webAppointment(Activity activity, JSONObject params, CompletionHandler completionHandler) {
        boolean isProcessed = false;
        if (eventManagerPaths != null && eventManagerPaths.size() > 0) {
            for (String providerPath : eventManagerPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof IRWWebJSProcessor) {
                        IRWWebJSProcessor processor = (IRWWebJSProcessor) service;
                        if (processor != null) {
                            // An appointment request stops at the first processor returning true.
                            // Unresolved or empty paths before it are skipped silently.
                            isProcessed = processor.webAppointment(activity, params, completionHandler);
                            if (isProcessed) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isProcessed;
    }

    /**
     * 查看订单详情
     *
     * @param activity            当前页面对象，上下文
     * @param params              参数,js数据
     * @param completionHandler 返回数据
     * @return true 时，当前输入的参数已被某个处理器处理，false，没有处理器处理
     */
    public boolean webOrderDetails(Activity activity, JSONObject params, CompletionHandler completionHandler) {
        boolean isProcessed = false;
        if (eventManagerPaths != null && eventManagerPaths.size() > 0) {
            for (String providerPath : eventManagerPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof IRWWebJSProcessor) {
                        IRWWebJSProcessor processor = (IRWWebJSProcessor) service;
                        if (processor != null) {
                            // Order-detail events use the same walk. The returned value tells the
                            // caller whether any processor took the event.
                            isProcessed = processor.webOrderDetails(activity, params, completionHandler);
                            if (isProcessed) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isProcessed;
    }

    /**
     * 跳转到原生页面
     *
     * @param activity            当前页面对象，上下文
     * @param params              参数,js数据
     * @param completionHandler 返回数据
     * @return true 时，当前输入的参数已被某个处理器处理，false，没有处理器处理
     */
    public boolean webJumpToNativePage(Activity activity, JSONObject params, CompletionHandler completionHandler) {
        boolean isProcessed = false;
        if (eventManagerPaths != null && eventManagerPaths.size() > 0) {
            for (String providerPath : eventManagerPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof IRWWebJSProcessor) {
                        IRWWebJSProcessor processor = (IRWWebJSProcessor) service;
                        if (processor != null) {
                            // Native page jumps go to the first processor that accepts them. With
                            // no registered paths, nothing is called and false is returned.
                            isProcessed = processor.webJumpToNativePage(activity, params, completionHandler);
                            if (isProcessed) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isProcessed;
    }

    /**
     * Nothing to prepare here. The path list exists from construction, so registration and
     * dispatch work whether or not init runs.
     */
    @Override
    public void init(Context context) {

    }
}
