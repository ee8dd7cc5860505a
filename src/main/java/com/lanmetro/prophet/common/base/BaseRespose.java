/*
 * Gson fills these public fields by name from each reply; the type of data comes from the
 * ApiService method.
 */
package com.lanmetro.prophet.common.base;

/**
 * The server's reply: code "0000" is success, msg is readable text and data the payload.
 */
public class BaseRespose<T> {
    public String code;
    public String msg;
    public T data;
}
