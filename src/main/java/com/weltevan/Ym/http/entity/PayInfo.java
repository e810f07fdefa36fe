/*
 * Payload holding a single token string, exposed read-only.
 */
package com.weltevan.Ym.http.entity;

public class PayInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
