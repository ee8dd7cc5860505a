/*
 * Serializable holder for the system configuration reply: one DomainBean with four string fields,
 * each with a plain getter and setter and no checks.
 */
package com.lanmetro.prophet.function.other.launch.bean;

import java.io.Serializable;

/**
 * Describe:系统配置
 */

public class SystemConfigBean implements Serializable {

    /**
     * SplashActivity calls getDomain().getH5() with no null check, so a reply without a domain
     * throws in that caller's try block.
     */
    private DomainBean domain;

    public DomainBean getDomain() {
        return domain;
    }

    public void setDomain(DomainBean domain) {
        this.domain = domain;
    }

    /**
     * A null or empty h5 makes SplashActivity skip storing it; the other three fields are not read
     * by the shown code.
     */
    public static class DomainBean {

        private String h5;
        private String payCallback;
        private String res;
        private String timerCallback;

        public String getH5() {
            return h5;
        }

        public String getPayCallback() {
            return payCallback;
        }

        public String getRes() {
            return res;
        }

        public String getTimerCallback() {
            return timerCallback;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public void setPayCallback(String payCallback) {
            this.payCallback = payCallback;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public void setTimerCallback(String timerCallback) {
            this.timerCallback = timerCallback;
        }
    }
}
