/*
 * Holds the detail of one exchanged phone card, with the same seven top-level fields as
 * JingdongCardBean but its own ExtInfoBean of expireTime, isUse, mobile and useTime.
 * ExchangeDetailPresenter.getPhoneCardDetail delivers it to the view, or null on any non-"0000"
 * code or failed request. Nothing here links it to usePhoneCard, which takes its numbers as
 * separate arguments and returns a list of strings instead.
 */
package com.lanmetro.prophet.function.mall.bean;

import java.io.Serializable;

public class PhoneCardBean implements Serializable {

    private String convertTime;
    private ExtInfoBean extInfo;
    private String goodsIntro;
    private String goodsTitle;
    private String image;
    private String num;
    private String type;

    public String getConvertTime() {
        return convertTime;
    }

    public void setConvertTime(String convertTime) {
        this.convertTime = convertTime;
    }

    public ExtInfoBean getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtInfoBean extInfo) {
        this.extInfo = extInfo;
    }

    public String getGoodsIntro() {
        return goodsIntro;
    }

    public void setGoodsIntro(String goodsIntro) {
        this.goodsIntro = goodsIntro;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    /**
     * Distinct from JingdongCardBean.ExtInfoBean despite the same simple name, so an instance of
     * one cannot be assigned to the other.
     */
    public static class ExtInfoBean implements Serializable {

        private String expireTime;
        /**
         * isUse and useTime are plain Strings set independently, and no code here keeps one
         * consistent with the other.
         */
        private String isUse;
        private String mobile;
        private String useTime;

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }
}
