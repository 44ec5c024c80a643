package com.alnetor.platform.basic.route;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Every hook returns false ("not consumed") by default, so override only the ones needed.
 * RouteNavigationDispatcher reads only the result of handleInterruptEvent.
 */
public class RouteNavigationCallback {
    protected boolean handleFoundEvent(Postcard postcard) {
        return false;
    }

    protected boolean handleLostEvent(Postcard postcard) {
        return false;
    }

    /**
     * 已经到达了 activity 或者 fragment 对应 的 arouter path
     *
     * @param postcard 对应的 postcard 信息
     * @return 是否消费该事件（true: 是, false: 否）
     */
    protected boolean handleArrivalEvent(Postcard postcard) {
        return false;
    }

    /**
     * 跳转对应的 path 被拦截了，则触发该事件
     *
     * @param postcard 对应的postcard 信息
     * @return 是否消费该事件
     */
    protected boolean handleInterruptEvent(Postcard postcard) {
        return false;
    }
}
