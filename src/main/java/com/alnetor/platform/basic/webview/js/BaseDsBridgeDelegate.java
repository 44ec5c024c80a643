/*
 * Defines the hooks BaseDsApi consults before its JsApi defaults, arranged as a singly linked
 * chain of responsibility. Each hook's base body forwards the same arguments to the optional
 * child. It then reports whether that child, or anything further down the child's own chain,
 * handled the call; with no child it reports false. A subclass overrides only the hooks it serves,
 * returning true after answering the handler, or calls super to pass the request along. No method
 * here is abstract, so an empty subclass is a valid pass-through link.
 */
package com.alnetor.platform.basic.webview.js;

import com.alnetor.platform.basic.webview.core.CompletionHandler;

import org.json.JSONObject;

/**
 * CallNative 类的方法规定在此
 */
public abstract class BaseDsBridgeDelegate {

    /**
     * Next link; null ends the chain. Each link holds at most one child, because the setter
     * overwrites this value.
     */
    private BaseDsBridgeDelegate childDelegate;

    /**
     * final, so subclasses cannot change how links are joined. Set the child before requests
     * arrive if it is meant to take part.
     */
    public final void setChildBridgeDelegate(BaseDsBridgeDelegate bridgeDelegate) {
        childDelegate = bridgeDelegate;
    }

    /**
     * 消息传递
     */
    public boolean sendMessageToNative(JSONObject jsonObject, CompletionHandler handler) {
        // Say head A has no override and child B overrides this hook to return true.
        // BaseDsApi.sendMessageToNative calls A, A forwards to B, B returns true, A returns true,
        // and the JsApi default is skipped. If B had neither an override nor a child, false would
        // travel back up and the default would run.
        if(childDelegate != null) {
            if(childDelegate.sendMessageToNative(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 打开原生页面
     */
    public boolean jumpToNativePage(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.jumpToNativePage(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 查询订单
     */
    public boolean viewOrderDetails(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.viewOrderDetails(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 发起预约
     */
    public boolean appointment(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.appointment(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 拉起地址导航
     */
    public boolean navigateToAddress(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.navigateToAddress(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 获取地址列表
     */
    public boolean addressList(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.addressList(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 检查账单单笔参与劵状态
     */
    public boolean checkBill(JSONObject jsonObject, CompletionHandler handler) {
        // The chain walk is the same for every hook; only the method name decides which override
        // along the chain can answer.
        if(childDelegate != null) {
            if(childDelegate.checkBill(jsonObject, handler)) return true;
        }
        return false;
    }


    /**
     * 通过原生中转获取token
     */
    public boolean getToken(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.getToken(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 是否通过原生中转打开新WebView
     */
    public boolean openWebView(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.openWebView(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 是否通过原生中转关闭WebView
     */
    public boolean closeWebView(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.closeWebView(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 处理当前服务出现异常
     */
    public boolean serviceError(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.serviceError(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 是否通过原生中转分享
     */
    public boolean share(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.share(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 是否通过原生中转支付
     */
    public boolean pay(JSONObject jsonObject, CompletionHandler handler) {
        // A subclass override that does not call super stops the walk at its own link. Children
        // below it never see the request, even when that override returns false.
        if(childDelegate != null) {
            if(childDelegate.pay(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 调用原生统计分析
     */
    public boolean statistics(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.statistics(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 获取地理位置信息
     */
    public boolean getLocation(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.getLocation(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 文案复制接口
     */
    public boolean copy(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.copy(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 二维码扫描接口
     */
    public boolean scan(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.scan(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 唤起原生门店选择页面
     */
    public boolean openStore(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            if(childDelegate.openStore(jsonObject, handler)) return true;
        }
        return false;
    }

    /**
     * 获取登录用户的id
     */
    public boolean getUserId(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            // Returning the child's result directly gives the same boolean as the if/return
            // true/return false form used by the hooks above.
            return childDelegate.getUserId(jsonObject,handler);
        }
        return false;
    }

    /**
     * 获取登录用户的UserInfo
     */
    public boolean getUserInfo(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            return childDelegate.getUserInfo(jsonObject,handler);
        }
        return false;
    }

    /**
     * 获取登录用户NickName
     */
    public boolean getNickName(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            return childDelegate.getNickName(jsonObject,handler);
        }
        return false;
    }

    /**
     * 获取分享完成回调
     */
    public boolean shareComplete(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            return childDelegate.shareComplete(jsonObject,handler);
        }
        return false;
    }

    /**
     * 获取网络状况
     */
    public boolean networkStatus(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            // A false from the end of the chain makes BaseDsApi.networkStatus call its superclass.
            return childDelegate.networkStatus(jsonObject,handler);
        }
        return false;
    }

    /**
     * 带浏览器窗口标题打开新WebView
     */
    public boolean openWebViewWithTitle(JSONObject jsonObject, CompletionHandler handler) {
        if(childDelegate != null) {
            // This hook is separate from openWebView. A link that overrides only openWebView
            // leaves titled opens to its child or to the JsApi default.
            if(childDelegate.openWebViewWithTitle(jsonObject, handler)) return true;
        }
        return false;
    }

}
