/*
 * Holds the current token in a static field; it starts empty, which ApiClient treats as no token.
 */
package com.lanmetro.prophet.common.api;

/**
 * The signed-in session; ApiClient sends the token with every request.
 */
public class UserSession {
    public static String token = "";
}
