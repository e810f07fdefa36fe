package com.weltevan.Ym.Interface;

/**
 * Posted to close the pager's current tab.
 */
public class TabDeleteEvent {
}
