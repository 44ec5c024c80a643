/*
 * Theme access with no-op defaults: getTopTheme returns null unless overridden, and setIndexTheme
 * does nothing. SocialTheme holds the theme key strings.
 */
package com.alnetor.module.home.sdk.service;

import java.util.Map;

public interface IThemeService {
    /**
     * 获取顶部主题
     */
    default Map<String, String> getTopTheme() {
        // Callers get null, not an empty map, when this is not overridden.
        return null;
    }

    /**
     * 保存对应index的主题资源
     */
    default void setIndexTheme(int index, int drawable) {

    }

    /**
     * 社交主题 服务器刷新模板key
     */
    interface SocialTheme {
        String KEY_THEME_TOP = "topBg";//顶部背景
        String KEY_THEME_DOWN = "downBg";//底部背景
        String KEY_THEME_SLOGAN = "slognImg";//口号
    }
}
