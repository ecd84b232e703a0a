// Stand-in for RxHttpUtils' CommonObserver: an RxJava Observer whose hooks a subclass may override;
// by default each item goes to onSuccess and a failure's message to onError(String).
package com.allen.library.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(T t);

    public void doOnSubscribe(Disposable d) {
    }

    public void doOnNext(T t) {
        onSuccess(t);
    }

    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
