/*
 * Carries one page of notifications together with the page counters, in the same shape as the
 * other paged beans. Every field stays null or 0 until set, and nothing here checks or changes the
 * values.
 */
package com.lanmetro.prophet.function.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's notifications, passed to showNotifications.
 */
public class NotificationsBean implements Serializable {

    /**
     * null until set, while the counters inside default to 0.
     */
    private PaginationBean pagination;
    /**
     * null until set; the rows stay in the order they arrived.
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
     * One notification; status is UNREAD or READ.
     */
    public static class ListBean implements Serializable {

        /**
         * The notification's id, kept as text.
         */
        private String id;
        /**
         * Stored as a string and not checked against any list of kinds.
         */
        private String typeDesc;
        private String title;
        /**
         * content is the full text, kept apart from title.
         */
        private String content;
        /**
         * Kept as text and never parsed, so its format is whatever was received.
         */
        private String createTime;
        /**
         * A plain string compared as text; nothing in this class turns UNREAD into READ, so a
         * caller must set it.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
