/*
 * Holds one event as read from the server, together with its options in result. Every field is a
 * string or a list with no checks, and both classes are Serializable, so the bean can be put whole
 * into an Intent or Bundle.
 */
package com.lanmetro.prophet.function.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One event with its two options in result. status is OPENING, FINISH or CANCEL.
 */
public class EventDetailBean implements Serializable {

    /**
     * num is kept as text; nothing here parses it.
     */
    private String num;
    private String title;
    private String intro;
    private String image;
    /**
     * A plain string, so a status other than the listed three is kept as it came.
     */
    private String status;
    private String endTime;
    /**
     * null until set; a reader should check it before iterating.
     */
    private List<ResultBean> result;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One option of an event; realOdds is the current odds as text, e.g. "1.85".
     */
    public static class ResultBean implements Serializable {

        /**
         * The option's id, kept as text.
         */
        private String id;
        private String name;
        private String realOdds;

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

        public String getRealOdds() {
            return realOdds;
        }

        public void setRealOdds(String realOdds) {
            this.realOdds = realOdds;
        }
    }
}
