/*
 * Contract for a component to set itself up with the Application.
 */
package com.welreria.groupchat.zclkxy.base;

import android.app.Application;

public interface IComponentApplication {
    /**
     * 组件初始化
     */
    void init(Application app);
}
