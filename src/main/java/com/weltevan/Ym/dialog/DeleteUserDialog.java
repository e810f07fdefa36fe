/*
 * Confirmation dialog with two buttons, 80% of screen width, that back presses and outside taps
 * can't close. Confirm runs the callback set through setDialogCallback and then closes; cancel
 * only closes. The callback must be set before the user can confirm.
 */
package com.weltevan.Ym.dialog;

import android.app.Dialog;
import android.widget.TextView;

import com.weltevan.Ym.R;

public class DeleteUserDialog extends BaseDialog{

    private TextView btnAgree;
    private TextView btnCancel;
    private DialogCallback dialogCallback;

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_delete_user;
    }

    @Override
    public void initView(Dialog dialog) {
        setBanBackBtn();
        btnAgree = dialog.findViewById(R.id.btn_agree);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnAgree.setOnClickListener(view -> {
            dialogCallback.callback();
            dismiss();
        });
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected float setWidthPercent() {
        return 0.8f;
    }

    public void setDialogCallback(DialogCallback dialogCallback){
        this.dialogCallback = dialogCallback;
    }
}
