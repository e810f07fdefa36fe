/*
 * Holds the single integer adOpen returned by the app-info request.
 */
package com.weltevan.Ym.http.entity;

public class AppInfo {

    private int adOpen;


    public int getAdOpen() {
        return adOpen;
    }

    public void setAdOpen(int adOpen) {
        this.adOpen = adOpen;
    }


}
