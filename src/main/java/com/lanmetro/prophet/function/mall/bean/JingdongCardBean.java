/*
 * Holds the detail of one exchanged card: the same seven top-level field names as PhoneCardBean,
 * plus an ExtInfoBean holding cardNo, cardPwd and expireTime.
 * ExchangeDetailPresenter.getJingdongCardDetail delivers it to the view on code "0000", otherwise
 * null.
 */
package com.lanmetro.prophet.function.mall.bean;

import java.io.Serializable;

public class JingdongCardBean implements Serializable {

    private String convertTime;
    /**
     * extInfo is null until set, so reading cardNo or expireTime needs a null check on it first.
     */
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
     * This nested ExtInfoBean shares its simple name with PhoneCardBean.ExtInfoBean but is a
     * different type with different fields, so code that uses both must qualify each by its outer
     * class.
     */
    public static class ExtInfoBean implements Serializable {

        private String cardNo;
        private String cardPwd;
        private String expireTime;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardPwd() {
            return cardPwd;
        }

        public void setCardPwd(String cardPwd) {
            this.cardPwd = cardPwd;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
