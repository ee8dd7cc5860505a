/*
 * Holds the detail of one order as plain text: its number, time, reward, coin, odds, multiple,
 * status and result, plus the number, title and result of the event it belongs to.
 * OrderDetailPresenter passes it to the detail view as the data of a response whose code is
 * "0000".
 */
package com.lanmetro.prophet.function.order.bean;

import java.io.Serializable;

/**
 * Every field is a String, so it can go through Java serialization as a whole, and any numeric
 * value such as the coin or odds must be parsed by whoever does arithmetic on it.
 */
public class OrderDetailBean implements Serializable{

    /**
     * Fields start as null and stay null until their setter runs, so a value that was never filled
     * reads back as null, not as an empty string.
     */
    private String orderNum;
    private String orderTime;
    private String orderReward;
    private String orderCoin;
    private String orderOdds;
    private String orderMultiple;
    private String orderStatus;
    private String orderResult;
    private String eventNum;
    private String eventTitle;
    private String eventResult;

    /**
     * Accessors only read or store the reference. None of them validates, trims or supplies a
     * default.
     */
    public String getEventNum() {
        return eventNum;
    }

    public String getEventResult() {
        return eventResult;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getOrderCoin() {
        return orderCoin;
    }

    public String getOrderMultiple() {
        return orderMultiple;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderOdds() {
        return orderOdds;
    }

    public String getOrderResult() {
        return orderResult;
    }

    public String getOrderReward() {
        return orderReward;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setEventNum(String eventNum) {
        this.eventNum = eventNum;
    }

    public void setEventResult(String eventResult) {
        this.eventResult = eventResult;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setOrderCoin(String orderCoin) {
        this.orderCoin = orderCoin;
    }

    public void setOrderMultiple(String orderMultiple) {
        this.orderMultiple = orderMultiple;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderOdds(String orderOdds) {
        this.orderOdds = orderOdds;
    }

    public void setOrderResult(String orderResult) {
        this.orderResult = orderResult;
    }

    public void setOrderReward(String orderReward) {
        this.orderReward = orderReward;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
