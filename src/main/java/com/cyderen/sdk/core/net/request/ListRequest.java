/*
 * Runs two to five prepared requests at once and sends every value any of them emits to one shared
 * success callback. subscribe stores the three callbacks in fields, then picks a subscribeN helper
 * by list size. That helper calls prepare on each request in list order and passes the observables
 * to execute. execute merges them, works on the IO scheduler, delivers on the main thread and
 * registers the disposable with BMFramework, returning the number that call gives back.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListRequest {

    private List<BaseRequest> requestList = new ArrayList<>();

    /**
     * Only subscribe assigns these three fields, and execute's anonymous consumers read them when
     * events arrive, so they must be set before execute runs.
     */
    private Consumer<Object> onSuccess;
    private BMConsumer bmConsumer;
    private Action onFinally;

    public ListRequest(BaseRequest... baseRequests) {
        requestList.addAll(Arrays.asList(baseRequests));
    }

    private int subscribe2() {
        return execute(requestList.get(0).prepare(),
                requestList.get(1).prepare());
    }

    private int subscribe3() {
        return execute(requestList.get(0).prepare(),
                requestList.get(1).prepare(),
                requestList.get(2).prepare());
    }

    private int subscribe4() {
        return execute(requestList.get(0).prepare(),
                requestList.get(1).prepare(),
                requestList.get(2).prepare(),
                requestList.get(3).prepare());
    }

    private int subscribe5() {
        return execute(requestList.get(0).prepare(),
                requestList.get(1).prepare(),
                requestList.get(2).prepare(),
                requestList.get(3).prepare(),
                requestList.get(4).prepare());
    }

    public int execute(Observable... observables) {
        // mergeArrayDelayError holds back any error until every source has finished, so one
        // failing request does not cancel the others and the error callback fires at most once.
        Observable<Object> objectObservable = Observable.mergeArrayDelayError(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(onFinally);
        Disposable subscribe = objectObservable
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onSuccess.accept(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Each error passes through ApiException.handleException before it reaches
                        // the caller's BMConsumer.
                        bmConsumer.accept(ApiException.handleException(throwable));
                    }
                });
        return BMFramework.addHttpDisposable(subscribe);
    }

    /**
     * @param consumer 可执行的 成功的回调
     * @param errorConsumer 异常回调
     * @param action 完成回调
     */
    public int subscribe(Consumer<Object> consumer, BMConsumer errorConsumer, Action action) {
        onSuccess = consumer;
        bmConsumer = errorConsumer;
        onFinally = action;
        // For example, three requests give size 3 and run through subscribe3. One or zero requests
        // throw. Six or more are not run at all, and 0 is returned.
        int size = requestList.size();
        if (size < 2) {
            throw new IllegalArgumentException("request size < 2");
        } else if (size == 2) {
            return subscribe2();
        } else if (size == 3) {
            return subscribe3();
        } else if (size == 4) {
            return subscribe4();
        } else if (size == 5) {
            return subscribe5();
        } else {
            return 0;
        }
    }

}
