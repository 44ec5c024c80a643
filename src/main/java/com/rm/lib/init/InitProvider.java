/*
 * Base for ARouter providers that initialise a module. init finds the subclass's initModule, reads
 * its ModuleInit annotation and runs it on the calling thread, on an IO thread, or once the
 * calling thread's message queue goes idle. Every path goes through the four-argument innerInit,
 * which times initModule inside an RxJava Observable and logs the cost or the failure under TAG.
 */
package com.rm.lib.init;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class InitProvider implements IProvider {
    public static final String TAG = "ModuleInit";

    /**
     * 模块初始化
     *
     * @param context context
     */
    public abstract void initModule(Context context);

    /**
     * With sync true the Observable runs on the subscribing thread, so initModule finishes before
     * innerInit returns. Otherwise it runs on Schedulers.io() and the log line is delivered on the
     * main thread.
     */
    private void innerInit(final Context context, final String moduleName, final String policy, boolean sync) {
        Observable<Object> obs = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                long start = System.currentTimeMillis();
                initModule(context);
                long end = System.currentTimeMillis();
                // Example: a 12 ms run on the main thread logs roughly "init module Foo init
                // policy ON_MAIN_THREAD ,init on Thread[main,5,main] ,cost time: 12".
                String msg = String.format(Locale.getDefault(),
                        "module %s init policy %s ,init on %s ,cost time: %d",
                        moduleName, policy, Thread.currentThread().toString(), end - start);
                emitter.onNext(msg);
                emitter.onComplete();
            }
        });
        if (!sync) {
            obs = obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        obs.subscribe(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object value) {
                Log.d(TAG, "init " + value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "module " + moduleName + " init policy " + policy + " failed", e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void innerInit(final Context context, final String moduleName, final String policy,
                           final String group, boolean sync) {
    }

    @Override
    public void init(final Context context) {
        // getDeclaredMethods sees only methods declared on the runtime class itself. An initModule
        // inherited from an intermediate superclass is therefore not found, and nothing runs.
        Method[] declaredMethods = getClass().getDeclaredMethods();
        for (final Method method : declaredMethods) {
            if (!TextUtils.equals("initModule", method.getName())) {
                continue;
            }
            InitPolicy policy;
            String moduleName;
            ModuleInit annotation = method.getAnnotation(ModuleInit.class);
            // Without the annotation, the module runs synchronously on the calling thread and is
            // named by the class's simple name.
            if (annotation == null) {
                policy = InitPolicy.ON_MAIN_THREAD;
                moduleName = this.getClass().getSimpleName();
            } else {
                policy = annotation.initPolicy();
                moduleName = annotation.moduleName();
                annotation.group();
            }
            switch (policy) {
                case ON_CHILD_THREAD:
                    innerInit(context, moduleName, policy.name(), false);
                    break;
                case IDLE:
                    final String tempName = moduleName;
                    final InitPolicy tempPolicy = policy;
                    // Looper.myQueue() is the queue of the thread calling init, so that thread
                    // needs a Looper. Returning false removes the handler after its single run.
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            innerInit(context, tempName, tempPolicy.name(), true);
                            return false;
                        }
                    });
                    break;
                // ON_MAIN_THREAD lands here and runs synchronously on whatever thread called init.
                default:
                    innerInit(context, moduleName, policy.name(), true);
                    break;
            }
        }
    }
}
