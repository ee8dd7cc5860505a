/*
 * Carries one page of a user's exchange records: a PaginationBean with counts and a list of
 * ListBean rows. MyExchangesPresenter delivers it to the view together with the request's type.
 * Both parts are held by reference and returned as stored, and either may be null until set. The
 * nested classes are Serializable as well, which default Java serialization of the outer object
 * requires.
 */
package com.lanmetro.prophet.function.mall.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangesBean implements Serializable {

    private PaginationBean pagination;
    /**
     * getList returns this same list object, so changes made through it show up in the bean.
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

    public static class PaginationBean implements Serializable {

        /**
         * All four counts are primitive ints, so an unset count reads 0 rather than null, and
         * currentPage is stored as given with no check against pageCount.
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
     * One exchange record. Every field, num and isRead included, is a String stored without
     * parsing, so any numeric or flag reading of a value is left to the caller.
     */
    public static class ListBean implements Serializable {

        private String convertTime;
        private String gid;
        private String id;
        private String image;
        private String goodsTitle;
        private String num;
        private String type;
        private String isRead;

        public String getConvertTime() {
            return convertTime;
        }

        public void setConvertTime(String convertTime) {
            this.convertTime = convertTime;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }
}
