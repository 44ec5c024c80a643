/*
 * Turns values pushed through request into an Observable of Resource results. Each request is
 * emitted on a PublishSubject, and the stream is mapped by the subclass's dataTransformer. A
 * PublishSubject does not replay, so subscribe to getResult before calling request.
 */
package com.rm.lib.basemodule.model.http;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public abstract class DataCreator<RequestType, ResultType> {

    private PublishSubject<RequestType> publishSubject;

    private Observable<Resource<ResultType>> result;

    public DataCreator() {
        publishSubject = PublishSubject.create();
        // dataTransformer runs inside this constructor, before any subclass field initialisers.
        result = publishSubject.compose(dataTransformer());
    }

    public void request(RequestType requestType) {
        if (publishSubject != null) {
            publishSubject.onNext(requestType);
        }
    }

    public Observable<Resource<ResultType>> getResult() {
        return result;
    }

    public void clear() {

    }

    public abstract ObservableTransformer<RequestType, Resource<ResultType>> dataTransformer();
}
