/*
 * Shows an agreement page in a WebView inside a dialog that back presses and outside taps can't
 * close, and offers two outcomes. Agreeing runs the callback given through setDialogCallback and
 * then closes the dialog, so the callback must be set before the user can tap agree. Declining
 * closes the host activity and those below it with the same affinity, then ends the process.
 */
package com.weltevan.Ym.dialog;

import android.app.Dialog;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltevan.Ym.R;

public class AgreeDialog extends BaseDialog{

    private WebView webView;
    private TextView btnAgree;
    private TextView btnCancel;
    private DialogCallback dialogCallback;

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_agree;
    }

    @Override
    public void initView(Dialog dialog) {
        setBanBackBtn();
        webView = dialog.findViewById(R.id.web_view);
        btnAgree = dialog.findViewById(R.id.btn_agree);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnAgree.setOnClickListener(view -> {
            dialogCallback.callback();
            dismiss();
        });
        btnCancel.setOnClickListener(view -> {
            // With no attached activity the tap does nothing and the dialog stays open.
            if(getActivity() != null){
                getActivity().finishAffinity();
                System.exit(0);
            }
        });

        initWebView();
    }

    private void initWebView(){
        // Registers this dialog object with the page's scripts under the name handler.
        webView.addJavascriptInterface(this, "handler");
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置js
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Draws the page's text at 300% of normal size. The wide viewport and overview mode fit
        // the page's width to the view.
        webSettings.setTextZoom(300);
        webView.loadUrl("https://api.agreements-host.example/uploads/pact/privacy6.html");
    }


    @Override
    protected float setWidthPercent() {
        return 0.8f;
    }

    public void setDialogCallback(DialogCallback dialogCallback){
        this.dialogCallback = dialogCallback;
    }

}
