/*
 * Payload holding a single img string, exposed read-only.
 */
package com.weltevan.Ym.http.entity;

public class UploadImage {
    private String img;

    public String getImg() {
        return img;
    }
}
