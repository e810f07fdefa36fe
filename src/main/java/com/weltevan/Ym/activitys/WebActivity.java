/*
 * Shows the page named by the intent's "url" extra in a WebView with JavaScript on, with the
 * "title" extra as the heading and a back button that finishes the activity.
 */
package com.weltevan.Ym.activitys;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.weltevan.Ym.databinding.ActivityWebBinding;

/**
 * Shows one page (agreements, privacy policy) under the title given in the intent.
 */
public class WebActivity extends BaseActivity {
    ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(v -> finish());
        binding.title.setText(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
