/*
 * Two strings naming one event type, with no logic of their own; both stay null until set, and the
 * class is Serializable.
 */
package com.lanmetro.prophet.function.home.bean;

import java.io.Serializable;

/**
 * One type of event (a page of the events tab): id is what the events call sends as typeId.
 */
public class EventsTypeBean implements Serializable {

    private String id;
    /**
     * name is the text for the page; it is not checked.
     */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
