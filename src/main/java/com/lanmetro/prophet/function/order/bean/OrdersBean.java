/*
 * Holds one page of a tab's order list: the page counters plus that page's rows. OrdersFragment
 * reads pagination.currentPage to work out the next page to request, and compares it with
 * pageCount to stop load-more. It gives the rows to the tab's adapter, and when a row is tapped it
 * passes that row's num to the detail screen.
 */
package com.lanmetro.prophet.function.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrdersBean implements Serializable {

    /**
     * Read without a null check whenever a reply carries data, so a non-null bean needs a non-null
     * pagination.
     */
    private PaginationBean pagination;
    /**
     * Passed straight to setNewData or addData, and its size() is called on a full load, so it is
     * expected to be non-null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * The counters default to 0. OrdersFragment takes currentPage + 1 as the next page, so a reply
     * with currentPage 2 and pageCount 5 makes the next load-more ask for "3". When currentPage
     * equals pageCount, load-more ends.
     */
    public static class PaginationBean {

        private int currentPage;
        private int pageCount;
        private int perCount;
        private int totalCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPerCount() {
            return perCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPerCount(int perCount) {
            this.perCount = perCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * One list row. num is the value handed to OrderDetailActivity.start when the row is tapped.
     */
    public static class ListBean {
        private String coinReward;
        private String coinTotal;
        private String eventTitle;
        private String num;
        private String status;

        public String getCoinReward() {
            return coinReward;
        }

        public String getCoinTotal() {
            return coinTotal;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getNum() {
            return num;
        }

        public String getStatus() {
            return status;
        }

        public void setCoinReward(String coinReward) {
            this.coinReward = coinReward;
        }

        public void setCoinTotal(String coinTotal) {
            this.coinTotal = coinTotal;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
