package com.zalnonex.jsydemo.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds a screen as its view and the model it asks. attachView also creates the model.
 */
public abstract class BasePresenter<V, M> {
    protected M mModel;
    private V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract M createModel();

    public void attachView(V view) {
        mView = view;
        mModel = createModel();
    }

    /**
     * Pending requests are dropped first, so no result reaches a detached view.
     */
    public void detachView() {
        disposables.clear();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public <T> void addSubscriber(Observable<T> observable, DisposableObserver<T> observer) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
