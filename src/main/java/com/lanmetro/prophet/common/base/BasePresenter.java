/*
 * Keeps the view and model given to setVM and its own RxManager, which is created with the
 * presenter. onDestroy clears only that manager and leaves mView and mModel set.
 */
package com.lanmetro.prophet.common.base;

import android.content.Context;

import com.lanmetro.prophet.common.rx.RxManager;

/**
 * Holds the screen's view and model; its subscriptions are cleared by onDestroy when the screen
 * goes away.
 */
public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
