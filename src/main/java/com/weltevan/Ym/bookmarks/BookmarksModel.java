/*
 * Plain holder for one bookmark's name, url and random strings, reachable both as public fields
 * and through matching getters and setters.
 */
package com.weltevan.Ym.bookmarks;

public class BookmarksModel {
    public String name, url, random;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
