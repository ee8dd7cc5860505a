/*
 * Serializable holder for the user index data that MyContract.Model wraps in a BaseRespose and
 * UserIndexPresenter hands to the view. Each field is a plain value with a getter and setter and
 * no validation.
 */
package com.lanmetro.prophet.function.my.bean;

import java.io.Serializable;

public class UserIndexBean implements Serializable {
    private String lastVersion;
    private String download;
    /**
     * A primitive boolean, so it reads false until set; its getter is isEnforeUpdate rather than a
     * get method.
     */
    private boolean enforeUpdate;
    private String protocol;
    private String qq;
    /**
     * Held as a String, so any numeric use needs parsing, and it stays null if never set.
     */
    private String unReadCnt;

    public String getDownload() {
        return download;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getQq() {
        return qq;
    }

    public String getUnReadCnt() {
        return unReadCnt;
    }

    public boolean isEnforeUpdate() {
        return enforeUpdate;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setEnforeUpdate(boolean enforeUpdate) {
        this.enforeUpdate = enforeUpdate;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setUnReadCnt(String unReadCnt) {
        this.unReadCnt = unReadCnt;
    }
}
