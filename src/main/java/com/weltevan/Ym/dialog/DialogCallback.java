/*
 * No-argument hook that the dialogs run when their user confirms.
 */
package com.weltevan.Ym.dialog;

public interface DialogCallback {
    void callback();
}
