/*
 * Rx transformers that turn a stream of ApiResult wrappers into their payloads. Upstream errors go
 * through ErrorMapper, which wraps them as ApiException when the network is connected and as
 * BMConnectException otherwise. Each result then goes through ResultMapper, which notifies the
 * framework's token-invalid listener for listed codes, emits the data on code 0 and errors with
 * ApiException on any other code. When code 0 arrives with null data, a default value is built
 * from the optional Type given to handleResult, using getBean for plain classes.
 */
package com.cyderen.sdk.core.net.response;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.exception.BMConnectException;
import com.cyderen.sdk.core.utils.LogUtils;
import com.cyderen.sdk.core.utils.NetUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ResponseTransformer {

    /**
     * token 错误码
     */
    private static final List<Integer> tokenErrorCode = new ArrayList<Integer>() {
        {
            // ResultMapper checks these codes before its success or failure handling; a match
            // fires onTokenInvalid, but the result is still processed afterwards.
            add(14105);
            add(14000);
            add(14101);
            add(14108);
            add(10052);
            add(14102);
            add(-100018);
        }
    };

    /**
     * Builds a fresh instance of the argument's class and fills each declared non-boolean field
     * through its public setter with a type default: "" for String, 0 for int, 0.0 for double, 0L
     * for long and a new Object for Object. Other types are passed null. The class needs a public
     * no-arg constructor and a setter for each field, so field name needs setName(String); a
     * missing setter makes getMethod throw, and emptyResult catches that.
     */
    private static <T> Object getBean(T recover) throws Exception {
        Class<?> clazz = recover.getClass();
        // 获得当前类的所有属性(private\protected\public)
        Field[] declaredFields = clazz.getDeclaredFields();
        // 新建一个当前类的对象
        Object o = clazz.getConstructor().newInstance();
        for (Field declaredField : declaredFields) {
            String name = declaredField.getName();
            // 通过setter为属性赋默认值（布尔类型不处理）
            if (!name.equals("serialVersionUID")) {
                Object param = null;
                if (declaredField.getType().equals(boolean.class) || declaredField.getType().equals(Boolean.class)) {
                    continue;
                } else if (declaredField.getType().equals(String.class)) {
                    param = "";
                } else if (declaredField.getType().equals(int.class) || declaredField.getType().equals(Integer.class)) {
                    param = 0;
                } else if (declaredField.getType().equals(double.class) || declaredField.getType().equals(Double.class)) {
                    param = 0.0;
                } else if (declaredField.getType().equals(long.class) || declaredField.getType().equals(Long.class)) {
                    param = 0L;
                } else if (declaredField.getType().equals(Object.class)) {
                    param = new Object();
                }
                // 获取属性对应的setter方法，并且获取当前属性的类型
                Method setter = clazz
                        .getMethod("set" + name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1),
                                declaredField.getType());
                setter.invoke(o, param);
            }
        }
        return o;
    }

    /**
     * 统一处理Result
     */
    public static <T> ObservableTransformer<ApiResult<T>, T> handleResult() {   //compose判断结果
        // Errors are mapped before flatMap, so ApiExceptions raised by ResultMapper itself are not
        // remapped; only upstream failures pass through ErrorMapper. Without a type, null data on
        // success yields "".
        return upstream -> upstream.onErrorResumeNext(new ErrorMapper<>())
                .flatMap(new ResultMapper<>());
    }

    /**
     * With a type, null data on success yields a typed default instead of an empty string.
     */
    public static <T> ObservableTransformer<ApiResult<T>, T> handleResult(Type type) {   //compose判断结果
        return upstream -> upstream.onErrorResumeNext(new ErrorMapper<>())
                .flatMap(new ResultMapper<>(type));
    }

    /**
     * 映射错误
     */
    final static class ErrorMapper<T> implements Function<Throwable, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(Throwable throwable) throws Exception {
            throwable.printStackTrace();
            // Connectivity decides the wrapper: when offline, every failure becomes
            // BMConnectException whatever its cause, and the original is only logged.
            if (NetUtil.isNetWorkConnected()) {
                return Observable.error(ApiException.handleException(throwable));
            } else {
                LogUtils.w("BMHttp", "ResponseTransformer:" + throwable.getMessage());
                // Passes a supplier, so a new BMConnectException is created for each subscriber.
                return Observable.error(BMConnectException::new);
            }
        }
    }

    /**
     * 映射数据
     */
    final static class ResultMapper<T> implements Function<ApiResult<T>, ObservableSource<T>> {

        private Type type;

        public ResultMapper() {
        }

        public ResultMapper(Type type) {
            this.type = type;
        }

        @Override
        public final ObservableSource<T> apply(ApiResult<T> result) throws Exception {
            int code = result.getCode();
            String message = result.getMsg();
            // Token codes such as 14000 fire the listener and then still reach the error branch
            // below, since none of them is 0.
            if (tokenErrorCode.contains(code)) {
                if (BMFramework.getTokenInvalidListener() != null) {
                    BMFramework.getTokenInvalidListener().onTokenInvalid();
                }
            }
            if (code == 0) {
                if (result.getData() == null) {
                    // 无数据时按类型返回默认值
                    return emptyResult();
                } else {
                    return Observable.just((T) result.getData());
                }
            } else {
                // 服务器异常
                int error_code = code;
                String error_message = message;
                return Observable.error(new ApiException(error_code, error_message));
            }
        }

        /**
         * Picks a default by the requested type: false for Boolean, 0 for Integer, an empty list
         * for List, "" for String or for no type, and otherwise a new instance filled by getBean,
         * or left as constructed if getBean fails. A parameterized type such as List<Foo> is not a
         * Class, so the cast throws ClassCastException and an empty list is returned. A class
         * without an accessible no-arg constructor makes newInstance throw out of this method.
         */
        private ObservableSource<T> emptyResult() throws InstantiationException, IllegalAccessException {
            Object result;
            if (type != null) {
                if (type != String.class) {
                    if (type == Boolean.class ) {
                        result = false;
                    } else if (type == Integer.class) {
                        result = 0;
                    } else if (type == List.class) {
                        result = Collections.emptyList();
                    } else {
                        try {
                            Class<?> aClass = (Class<?>) type;
                            result = aClass.newInstance();
                            try {
                                result = getBean(result);
                            } catch (Exception e) {
                                LogUtils.w("ResponseTransformer", e.getMessage());
                                result = aClass.newInstance();
                            }
                        } catch (ClassCastException exception) {
                            result = Collections.emptyList();
                        }
                    }
                } else {
                    result = "";
                }
            } else {
                result = "";
            }

            return (ObservableSource<T>) Observable.just(result);
        }
    }
}
