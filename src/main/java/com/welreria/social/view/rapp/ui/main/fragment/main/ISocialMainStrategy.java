package com.welreria.social.view.rapp.ui.main.fragment.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Method;

public interface ISocialMainStrategy {
    /**
     * 展示Fragment
     *
     * @param containerViewId   要加入到待定的view的id
     * @param qualifiedName     加载class的全限定名
     * @param fragmentManager   Fragment管理器
     */
    void showFragment(int containerViewId, String qualifiedName, FragmentManager fragmentManager);

    /**
     * 创建Fragment
     *
     * @param qualifiedName 加载class的全限定名
     * @return Fragment
     */
    default Fragment createFragment(String qualifiedName) {

        // The class must declare a static, no-argument newInstance itself, because inherited
        // methods are not found. Any failure here, including a result that is not a Fragment,
        // yields null.
        try {
            Class<?> fragmentClass = Class.forName(qualifiedName);
            Method method = fragmentClass.getDeclaredMethod("newInstance");
            return (Fragment) method.invoke(fragmentClass);
        } catch (Exception e) {
            // reflection failed; null is returned below
        }
        return null;
    }

}
