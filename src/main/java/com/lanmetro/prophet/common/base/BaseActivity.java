/*
 * Gives every screen a fixed start-up order. The screen registers with ActivityStack, colours the
 * status bar, then sets and binds the layout. It then creates the presenter and model by
 * reflection and calls initPresenter and initView, so both hooks see bound views and the new
 * objects. onDestroy releases the Rx subscriptions, then the presenter, the view bindings and the
 * stack entry. dispatchTouchEvent sees every touch before the views do, which is where the
 * swipe-back gesture is tracked.
 */
package com.lanmetro.prophet.common.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.activity.ActivityStack;
import com.lanmetro.prophet.common.rx.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every MVP screen: sets the layout, binds the views, makes the presenter and model named
 * by the type arguments and releases them all in onDestroy. A swipe from the left edge to the
 * right closes the screen unless unRegisterSwipeBackHelper() was called before super.onCreate.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    /**
     * Set to this same screen in onCreate.
     */
    public Context mContext;
    public RxManager mRxManager;
    private Unbinder unbinder;
    /**
     * Read on every touch; once turned off, it stays off for this screen.
     */
    private boolean swipeBackEnabled = true;
    /** X where a swipe from the left edge started, or -1 when no such swipe is under way. */
    private float swipeStartX = -1;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, so any hook that runs later in onCreate can subscribe through it.
        mRxManager = new RxManager();
        ActivityStack.getInstance().add(this);
        SetStatusBarColor();
        setContentView(getLayoutId());
        // Views exist only after setContentView, so binding must follow it.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Indexes 0 and 1 follow the order of the type parameters P and M. A screen that is not a
        // direct, concretely parameterized subclass gets null for both.
        mPresenter = newTypeArgument(this, 0);
        mModel = newTypeArgument(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        // Runs after mPresenter and mModel are assigned, so it can link them; either may be null
        // as described above.
        initPresenter();
        initView();
    }

    protected void SetStatusBarColor() {
        // setStatusBarColor exists only from API 21; older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.common_status_bar));
        }
    }

    /**
     * Turns the swipe-back gesture off for this screen.
     */
    public void unRegisterSwipeBackHelper() {
        swipeBackEnabled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnabled) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The edge zone is 20dp wide; at density 3 that is 60 pixels from the left.
                    float edge = 20 * getResources().getDisplayMetrics().density;
                    // A press beyond the edge stores -1, so that touch can never close the screen.
                    swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    int width = getWindow().getDecorView().getWidth();
                    // Closes only when the finger lifts more than a third of the window width to
                    // the right of where it went down. On a 1080-pixel window, a swipe that starts
                    // at x 10 must end past x 370. A width of 0, before layout, never closes.
                    if (swipeStartX >= 0 && width > 0 && ev.getX() - swipeStartX > width / 3f) {
                        swipeStartX = -1;
                        // The views under the finger get a cancel instead of a click.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        // The cancel is still dispatched so touched views can reset their pressed
                        // state before the screen finishes.
                        super.dispatchTouchEvent(ev);
                        finish();
                        return true;
                    }
                    // Any other release ends the gesture without closing. Moves are not tracked,
                    // so only the start and end points count.
                    swipeStartX = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeStartX = -1;
                    break;
            }
        }
        // Every event except the closing release still reaches the views normally.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mRxManager is always set here, because onCreate creates it before anything that could
        // fail.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Does nothing when finishAll has already emptied the list.
        ActivityStack.getInstance().remove(this);
    }

    /**
     * A new instance of the owner's index-th type argument, or null when its class is raw.
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Object owner, int index) {
        // The class of the concrete object, so only its direct superclass's type arguments are
        // seen.
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        // Assumes the superclass has at least index + 1 type arguments; both base classes have
        // two.
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
        // A type variable or a parameterized type such as Foo<Bar> is not a Class, so such
        // arguments give null.
        if (!(argument instanceof Class)) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor. An abstract class or interface fails
            // here, wrapped in IllegalStateException.
            return ((Class<T>) argument).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + argument, e);
        }
    }
}
