/*
 * Asks the user to allow a permission, with the message chosen by the show method used: one for
 * voice recording, one for photo album access. Agree runs the callback and then closes; cancel
 * only closes. Back presses and outside taps can't close it.
 */
package com.weltevan.Ym.dialog;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.weltevan.Ym.R;

/**
 * 提示框
 */
public class PermissionDialog extends BaseDialog {

    private TextView btnAgree;
    private TextView btnCancel;
    /**
     * Read by initView when the dialog is built; it is null if neither show method set it.
     */
    private String content;
    private DialogCallback dialogCallback;

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initView(Dialog dialog) {
        setBanBackBtn();
        btnAgree = dialog.findViewById(R.id.btn_agree);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView contentView = dialog.findViewById(R.id.content);
        contentView.setText(content);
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

    public void showRecordDialog(FragmentManager fragmentManager, String tag){
        show(fragmentManager, tag);
        // Set after show, which only schedules the fragment transaction, so initView runs later
        // and still reads this text.
        content = "人工翻译功能需要录制您的声音，需要获取手机录音权限，请允许。";
    }
    public void showImageDialog(FragmentManager fragmentManager, String tag){
        show(fragmentManager, tag);
        content = "修改头像功能需要访问相册，需要获取手机相册权限权限，请允许。";
    }

    public void setDialogCallback(DialogCallback dialogCallback){
        this.dialogCallback = dialogCallback;
    }
}
