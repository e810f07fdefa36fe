/*
 * Shows the support screen: the back button closes it, and the copy button puts the displayed
 * email text on the clipboard through Utils.copyToBoard and shows a toast.
 */
package com.weltevan.Ym.activitys;

import android.os.Bundle;
import android.widget.Toast;

import com.weltevan.Ym.databinding.ActivityServiceBinding;
import com.weltevan.Ym.utils.Utils;

public class ServiceActivity extends BaseActivity {
    ActivityServiceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(view -> {
            finish();
        });
        binding.btnCopy.setOnClickListener(v -> {
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
            // Copies whatever text the email view shows at the time of the tap.
            Utils.copyToBoard(binding.tvEmail.getText().toString());
        });
    }
}
