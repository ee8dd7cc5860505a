/*
 * Holds one user's account snapshot (balance, formatted balance, UID, bound phone number and two
 * unread counts) as String fields that are read and written through plain getters and setters,
 * with no checks or conversion.
 */
package com.lanmetro.prophet.function.home.bean;

public class UserBean {

    /**
     * coin
     * 用户余额(虚拟币)
     * formatCoin
     * 格式化过的虚拟币
     * uid
     * 用户UID
     * mobile
     * 用户绑定手机号
     * unReadMsgCnt
     * 未读消息数量
     * unReadConvertCnt
     * 未兑现的数量
     */

    private String coin;
    private String formatCoin;
    private String mobile;
    private String uid;
    /**
     * Both counts are kept as text, so a caller that compares or adds them must parse them first;
     * an unset field stays null.
     */
    private String unReadConvertCnt;
    private String unReadMsgCnt;

    public String getCoin() {
        return coin;
    }

    public String getFormatCoin() {
        return formatCoin;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUid() {
        return uid;
    }

    public String getUnReadConvertCnt() {
        return unReadConvertCnt;
    }

    public String getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setFormatCoin(String formatCoin) {
        this.formatCoin = formatCoin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnReadConvertCnt(String unReadConvertCnt) {
        this.unReadConvertCnt = unReadConvertCnt;
    }

    public void setUnReadMsgCnt(String unReadMsgCnt) {
        this.unReadMsgCnt = unReadMsgCnt;
    }
}
