package com.weltevan.Ym.Interface;

/**
 * Posted when a tab page was dragged away in the tab overview; viewTop is how far it was dragged.
 */
public class WebDeleteEvent {
    private final int viewTop;

    public WebDeleteEvent(int viewTop) {
        this.viewTop = viewTop;
    }

    public int getViewTop() {
        return viewTop;
    }
}
