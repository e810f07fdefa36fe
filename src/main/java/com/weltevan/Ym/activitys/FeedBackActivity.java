/*
 * Feedback screen with two actions: back simply finishes, and submit shows a short success toast
 * and then finishes, returning to the previous screen.
 */
package com.weltevan.Ym.activitys;

import android.os.Bundle;
import android.widget.Toast;

import com.weltevan.Ym.databinding.ActivityFeedbackBinding;

public class FeedBackActivity extends BaseActivity {

    ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(v -> finish());
        binding.submitBtn.setOnClickListener(v -> {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
