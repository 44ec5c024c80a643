package com.alnetor.platform.basic.model.remote;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer over the Resource stream of NetworkBoundResource: each Resource is passed on by its
 * status, so LOADING reaches onLoading, SUCCESS onSuccess and ERROR onFailed with the cached data
 * and the error. A stream error that is not wrapped in a Resource also ends in onFailed, with null
 * data.
 */
public abstract class ResultObserver<T> implements Observer<Resource<T>> {

    public abstract void onLoading(T data);

    public abstract void onSuccess(T data);

    public abstract void onFailed(T data, Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Resource<T> resource) {
        if (resource == null || resource.status == null) {
            return;
        }
        switch (resource.status) {
            case LOADING:
                onLoading(resource.data);
                break;
            case SUCCESS:
                onSuccess(resource.data);
                break;
            case ERROR:
                onFailed(resource.data, resource.error);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(null, e);
    }

    @Override
    public void onComplete() {
    }
}
