/*
 * Carries the cache_key string that the login and verification-code requests return.
 */
package com.weltevan.Ym.http.entity;

/**
 * 登录实例
 */
public class LoginEntity {
    private String cache_key;

    public String getCache_key() {
        return cache_key;
    }

    public void setCache_key(String cache_key) {
        this.cache_key = cache_key;
    }
}
