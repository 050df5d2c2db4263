package com.live.tv.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands each result to onMyNext and each failure to onMyError.
 */
public abstract class MyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onMyNext(t);
    }

    @Override
    public void onError(Throwable e) {
        onMyError(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onMyError(Throwable e);

    public abstract void onMyNext(T t);
}
