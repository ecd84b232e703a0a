/*
 * Base observer for network calls: subclasses supply the handlers, each emitted result goes to
 * onSuccess, and errors the parent reports through doOnError go to networkError.
 */
package com.fendelix.ddsx.common;

import com.allen.library.observer.CommonObserver;

import io.reactivex.disposables.Disposable;

public abstract class NetWorkObserver<T> extends CommonObserver<T> {

    @Override
    protected abstract void onSuccess(T result);

    @Override
    protected abstract void onError(String errorMsg);

    protected abstract void networkError(String errorMsg);

    /**
     * The subscription is ignored, so no disposable is kept here for cancelling the request.
     */
    @Override
    public void doOnSubscribe(Disposable d) {
    }

    @Override
    public void doOnNext(T result) {
        onSuccess(result);
    }

    @Override
    public void doOnError(String errorMsg) {
        networkError(errorMsg);
    }
}
