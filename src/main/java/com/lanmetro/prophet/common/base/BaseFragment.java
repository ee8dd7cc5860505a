/*
 * Mirrors BaseActivity's set-up for fragments, but ties everything to the fragment's view rather
 * than to the fragment. A fresh RxManager, presenter and model are made on every onCreateView and
 * released on every onDestroyView. So a fragment whose view is rebuilt gets new ones each time.
 */
package com.lanmetro.prophet.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmetro.prophet.common.rx.RxManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every MVP fragment: inflates the layout, binds the views, makes the presenter and model
 * named by the type arguments and releases them all in onDestroyView.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    protected View rootView;
    public P mPresenter;
    public M mModel;
    public RxManager mRxManager;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        unbinder = ButterKnife.bind(this, rootView);
        // Uses BaseActivity's reflection, with the same rule: only a direct, concretely
        // parameterized subclass gets instances.
        mPresenter = BaseActivity.newTypeArgument(this, 0);
        mModel = BaseActivity.newTypeArgument(this, 1);
        if (mPresenter != null) {
            // The presenter's context is the host activity, which is null if the fragment is not
            // attached.
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Drops the view reference so nothing here holds a view that has been destroyed.
        rootView = null;
    }
}
