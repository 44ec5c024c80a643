/*
 * Invokes a method reflectively and discards its result; access and target exceptions are logged,
 * while other exceptions still propagate.
 */
package com.alnetor.social.platform.utils;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static void invokeMethod(Method method, Object obj, Object... args) {
        try {
            method.invoke(obj, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            LogUtils.e(e);
        }
    }
}
