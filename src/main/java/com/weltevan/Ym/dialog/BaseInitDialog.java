/*
 * Contract for binding a dialog's views after BaseDialog creates it.
 */
package com.weltevan.Ym.dialog;

import android.app.Dialog;

public interface BaseInitDialog {

    /**
     * 初始化布局
     */
    public void initView(Dialog dialog);
}
