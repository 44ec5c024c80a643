/*
 * Looks up one annotation declared directly on a method, with a fallback for API levels below N,
 * where the platform has no getDeclaredAnnotation.
 */
package com.alnetor.social.platform.utils;

import android.os.Build;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class CompatUtils {

    /**
     * 获取方法的注解
     *
     * @param method          方法
     * @param annotationClass 注解类
     * @param <T>             指定注解类
     * @return 指定的注解
     */
    public static <T extends Annotation> T getMethodDeclaredAnnotation(Method method, Class<T> annotationClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return method.getDeclaredAnnotation(annotationClass);
        } else {
            // Scans only annotations declared on the method for an exact type match and returns
            // null when none matches; the cast is sound because the types were compared.
            Annotation annotation = null;
            Annotation[] annotations = method.getDeclaredAnnotations();
            for (Annotation a : annotations) {
                if (a.annotationType() == annotationClass) {
                    annotation = a;
                    break;
                }
            }
            return (T) annotation;
        }
    }
}
