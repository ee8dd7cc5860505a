/*
 * Two strings that place a phone number, its region and its carrier, with no check on either. Both
 * stay null until set, and the class is Serializable.
 */
package com.lanmetro.prophet.function.mall.bean;

import java.io.Serializable;

/**
 * Where a phone number belongs: its province and its carrier.
 */
public class PhoneNumTypeBean implements Serializable {

    private String province;
    private String company;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
