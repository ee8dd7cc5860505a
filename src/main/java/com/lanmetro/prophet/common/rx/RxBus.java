/*
 * Keeps a list of subjects for each tag, one subject per register call. post pushes an event into
 * every subject in that tag's list. unregister removes one subject and drops the tag once its list
 * is empty. register and unregister are synchronized; post reads the concurrent map and
 * copy-on-write lists without the lock.
 */
package com.lanmetro.prophet.common.rx;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Event bus by tag: a post reaches every subscriber registered under that tag.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<String, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(String tag) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        // toSerialized lets posts from several threads reach a subscriber one at a time.
        Subject<Object, Object> subject = PublishSubject.create().toSerialized();
        list.add(subject);
        // The cast is unchecked: an event posted with a different type fails only when the
        // subscriber uses it.
        return (Observable<T>) (Observable<?>) subject;
    }

    public synchronized void unregister(String tag, Observable<?> observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list != null) {
            // Found by equality with the object register returned, so callers must pass that same
            // observable.
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    public void post(String tag, Object event) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        // A post under a tag with no registrations does nothing.
        if (list != null) {
            // The copy-on-write list lets a subscriber unregister during a post without disturbing
            // this loop.
            for (Subject<Object, Object> subject : list) {
                subject.onNext(event);
            }
        }
    }
}
