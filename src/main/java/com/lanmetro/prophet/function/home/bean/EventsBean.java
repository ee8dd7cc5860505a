/*
 * Pairs one page's counters with that page's rows. The rows are handed to the list adapter, and
 * the counters in PaginationBean describe where this page falls among all of them. Every field
 * stays null or 0 until set, and all the classes are Serializable.
 */
package com.lanmetro.prophet.function.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of one type's events, open ones first, passed to showEvents.
 */
public class EventsBean implements Serializable {

    /**
     * null until set, while the counters inside default to 0.
     */
    private PaginationBean pagination;
    /**
     * null until set; the adapter takes these rows in the order they arrived.
     */
    private List<ListBean> list;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The counts are ints that default to 0 when not set.
     */
    public static class PaginationBean implements Serializable {

        /**
         * ints rather than strings, so a missing counter reads as 0 and never as null.
         */
        private int currentPage;
        private int pageCount;
        /**
         * perCount is the number of rows per page, kept as a plain int with no range check.
         */
        private int perCount;
        private int totalCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPerCount() {
            return perCount;
        }

        public void setPerCount(int perCount) {
            this.perCount = perCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * One event row. status is OPENING, FINISH or CANCEL; endTime is display text.
     */
    public static class ListBean implements Serializable {

        /**
         * num is kept as text and never parsed here.
         */
        private String num;
        private String title;
        /**
         * The address handed to ImageLoader.load; null or empty leaves only the placeholder.
         */
        private String image;
        /**
         * Shown after a fixed prefix; null shows as empty text through StringUtils.nullToEmpty.
         */
        private String endTime;
        /**
         * EventAdapter compares it with "OPENING" and "CANCEL" using equals, so the case must
         * match and null counts as not open.
         */
        private String status;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
