/*
 * User record of phone and portrait; PreferencesUtil stores it as Gson JSON.
 */
package com.weltevan.Ym.http.entity;

public class UserInfo {
    private String phone;
    private String portrait;

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }
}
