/*
 * Pairs RxBus registrations with their subscriptions so that one clear() undoes both. on()
 * registers a tag, subscribes on the main thread and remembers the observable with its tag. add()
 * collects any other subscription.
 */
package com.lanmetro.prophet.common.rx;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The Rx subscriptions and RxBus registrations of one screen or presenter, released by clear().
 */
public class RxManager {
    private final RxBus rxBus = RxBus.getInstance();
    /** Each bus observable this manager registered, with its tag. */
    private final Map<Observable<?>, String> observables = new LinkedHashMap<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Runs the action on the main thread for every event posted under the tag.
     */
    public <T> void on(String tag, Action1<T> action) {
        Observable<T> observable = rxBus.register(tag);
        observables.put(observable, tag);
        // An exception thrown by the action is routed to the error handler, which prints it, and
        // that subscription then ends.
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Unsubscribes everything added and unregisters every tag from the bus.
     */
    public void clear() {
        // A CompositeSubscription stays unsubscribed, and anything added to it later is
        // unsubscribed at once. So this manager is not reusable after clear.
        subscriptions.unsubscribe();
        // Unregistering removes each subject from the bus, so later posts no longer reach it.
        for (Map.Entry<Observable<?>, String> entry : observables.entrySet()) {
            rxBus.unregister(entry.getValue(), entry.getKey());
        }
        observables.clear();
    }
}
