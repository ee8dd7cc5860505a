/*
 * Holds one commodity's detail as eight independent String fields with plain getters and setters.
 * CommodityDetailPresenter hands an instance to the view when the detail request returns code
 * "0000", and null otherwise. No setter checks or derives a value, so fields such as coin and
 * formatCoin stay in step only if whoever fills them keeps them so.
 */
package com.lanmetro.prophet.function.mall.bean;

import java.io.Serializable;

public class CommodityDetailBean implements Serializable {

    /**
     * Every field starts null and stays null until its setter runs, so readers must allow for an
     * absent value.
     */
    private String coin;
    private String denom;
    private String denomSuffix;
    private String formatCoin;
    private String id;
    private String image;
    private String intro;
    private String title;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDenom() {
        return denom;
    }

    public void setDenom(String denom) {
        this.denom = denom;
    }

    public String getDenomSuffix() {
        return denomSuffix;
    }

    public void setDenomSuffix(String denomSuffix) {
        this.denomSuffix = denomSuffix;
    }

    public String getFormatCoin() {
        return formatCoin;
    }

    public void setFormatCoin(String formatCoin) {
        this.formatCoin = formatCoin;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
