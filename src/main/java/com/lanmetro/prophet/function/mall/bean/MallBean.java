/*
 * Carries one page of commodities together with the page counters, in the same shape as the other
 * paged beans. Nothing here checks the values, every field stays null or 0 until set, and the
 * classes are Serializable so the page can be passed whole.
 */
package com.lanmetro.prophet.function.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the mall's commodities, passed to showMallData.
 */
public class MallBean implements Serializable {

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
     * One commodity cell; id opens its detail screen.
     */
    public static class ListBean implements Serializable {

        /**
         * Kept as text and passed on unchanged to open the detail screen.
         */
        private String id;
        private String title;
        /**
         * The price in coins, as text; StringUtils.toInt gives 0 for null or for text that is not
         * a number, and "12.7" becomes 12.
         */
        private String coin;
        /**
         * An image address, stored as text with no check.
         */
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
