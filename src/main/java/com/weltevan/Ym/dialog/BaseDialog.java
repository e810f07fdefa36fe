/*
 * Base for the app's dialogs. It builds a title-less Dialog from the layout a subclass names and
 * lets the subclass bind views through initView. On each start it sizes, places and dims the
 * window from overridable hooks. The order is: onCreateDialog assigns the shared dialog field,
 * then calls initView, and onStart applies the hooks. Helpers that touch dialog, such as
 * setBanBackBtn and hideSoftInput, need onCreateDialog to have run first.
 */
package com.weltevan.Ym.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import com.weltevan.Ym.App;

/**
 * dialog基类
 */
public abstract class BaseDialog extends DialogFragment implements BaseInitDialog {

    /**
     * Kept when setWidthPercent returns 0, so a dialog that doesn't override width still gets 80%
     * of the screen, e.g. 864 px on a 1080 px display.
     */
    private float widthPercent = 0.8f;
    /**
     * 0 makes the window wrap its content height; only a nonzero setHeightPercent replaces it.
     */
    private float heightPercent = 0;
    /**
     * Dim amount behind the window, from 0 for none to 1 for opaque; onStart always overwrites it
     * with setTransparency.
     */
    private float transparency = 0.6F;
    private int gravity = Gravity.CENTER;
    protected Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each dialog's callback lives only in a field that its screen sets. One the system
        // restores has lost it, so it closes, and its screen offers a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigned before initView, so subclass code there that calls setBanBackBtn finds it set.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        // onStart overwrites this through setCanceled, so the setCanceledOnTouchOutside hook
        // decides the final value.
        dialog.setCanceledOnTouchOutside(true);
        initView(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // Return if the window can't be decorated
        if (dialogWindow == null) return;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Apply all the layout params here
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The hooks are read again on every start, before the layout values below use the fields.
        widthPercent();
        heightPercent();
        initGravity();
        transparency();
        setCanceled();

        // Example: setHeightPercent 0.5 on a 2000 px tall display gives 1000 px; a height percent
        // of 0 gives WRAP_CONTENT.
        layoutParams.height = heightPercent == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (this.getScreenHeight() * heightPercent);
        layoutParams.width = widthPercent == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (this.getScreenWidth() * widthPercent);
        layoutParams.gravity = gravity;
        layoutParams.dimAmount = transparency; // dim amount behind the dialog
        layoutParams.horizontalMargin = 0.0f;
        layoutParams.verticalMargin = 0.0f;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.alpha = 1.0f;
        layoutParams.windowAnimations = 0;

        dialogWindow.setAttributes(layoutParams);
    }

    private int getMaxHeight() {
        // Smaller of the window's current height attribute and 70% of screen height, e.g. a cap of
        // 1400 px on a 2000 px display.
        return Math.min(dialog.getWindow().getAttributes().height, (int) (getScreenHeight() * 0.7));
    }


    /**
     * 获取dialog的布局id
     */
    protected abstract Integer getLayoutId();


    /**
     * 点击外部 弹框是否消失
     */
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    /**
     * 设置返回键为失效
     */
    protected void setBanBackBtn() {
        // Together with the key listener, neither back nor an outside tap closes the dialog. Call
        // it from initView, since it needs dialog set.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back so the dialog never sees it; other keys go on to
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 设置dialog对齐方式
     */
    protected int setGravity() {
        return Gravity.CENTER;
    }


    /**
     * 点击窗体之外是否取消
     */
    private void setCanceled() {
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside());
    }

    /**
     * 对齐方式
     */
    private void initGravity() {
        // 0 equals Gravity.NO_GRAVITY and is treated as no override, keeping CENTER.
        if (setGravity() != 0) gravity = setGravity();
    }

    /**
     * 设置宽度
     */
    private void widthPercent() {
        if (setWidthPercent() != 0) widthPercent = setWidthPercent();
    }

    /**
     * 设置高度
     */
    private void heightPercent() {
        if (setHeightPercent() != 0) heightPercent = setHeightPercent();
    }


    /**
     * 透明度
     */
    private void transparency() {
        transparency = setTransparency();
    }


    /**
     * 设置背景变暗程度
     */
    protected float setTransparency() {
        return 0.6F;
    }

    /**
     * 设置宽度百分比
     */
    protected float setWidthPercent() {
        return 0;
    }

    /**
     * 设置高度百分比
     */
    protected float setHeightPercent() {
        return 0;
    }


    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // Measured from the application context's default display, not from the window that hosts
        // the dialog.
        WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    /**
     * 隐藏键盘
     */
    protected void hideSoftInput(View view) {
        // HIDE_NOT_ALWAYS leaves the keyboard showing if the user opened it explicitly.
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
