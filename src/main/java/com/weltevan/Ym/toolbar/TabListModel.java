package com.weltevan.Ym.toolbar;

/**
 * One row of the tab sheet: the tab's title, its URL and the letter shown as its thumbnail.
 */
public class TabListModel {
    private String name;
    private String url;
    private String letter;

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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
