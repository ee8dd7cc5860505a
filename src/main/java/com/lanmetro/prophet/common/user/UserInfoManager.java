/*
 * Holds the signed-in user's values in memory as strings. Nothing here saves them, so they are
 * null in each new process until the setters run. Access is plain field reads and writes with no
 * locking.
 */
package com.lanmetro.prophet.common.user;

/**
 * The signed-in user's values, kept in memory.
 */
public class UserInfoManager {
    /**
     * Created with the class; every caller shares this one instance.
     */
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private String mobile;
    /**
     * Kept as the text given to the setter; no number parsing happens here.
     */
    private String coin;
    private String uid;
    /** The user's exchanges not yet read. */
    private String unReadConvertCnt;
    /** Address prefix of the server's web pages, from the system config. */
    private String h5;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnReadConvertCnt() {
        return unReadConvertCnt;
    }

    public void setUnReadConvertCnt(String unReadConvertCnt) {
        this.unReadConvertCnt = unReadConvertCnt;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }
}
