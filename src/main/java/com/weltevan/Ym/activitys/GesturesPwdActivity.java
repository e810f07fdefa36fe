/*
 * Pattern-lock screen that either unlocks the app or sets a new pattern, chosen by the from extra:
 * 0 checks the drawing against the stored pattern and opens MainActivity on a match, 1 asks for
 * the pattern twice and stores it when both drawings agree. Each completed drawing is turned into
 * a JSON string by Gson, so patterns are compared and stored as strings. pwdList holds the stored
 * pattern in mode 0 and the first drawing in mode 1.
 */
package com.weltevan.Ym.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.google.gson.Gson;
import com.weltevan.Ym.databinding.ActivityGesturesPwdBinding;
import com.weltevan.Ym.utils.PreferencesUtil;

import java.util.List;

public class GesturesPwdActivity extends BaseActivity {

    /**
     * 0 means unlock and 1 means set; start() puts it in the intent.
     */
    private int from = 0;
    private ActivityGesturesPwdBinding binding;

    private boolean isFirstSet = true;
    private String pwdList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGesturesPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(v -> finish());

        // The listener reads from only when a drawing completes, so registering it before from is
        // read below works.
        initView();

        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);

        pwdList = PreferencesUtil.getInstance().getGesturesPwd();
        // Delete is offered only in set mode when a pattern is already stored.
        if (!TextUtils.isEmpty(pwdList) && from == 1) {
            binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            binding.btnDelete.setVisibility(View.INVISIBLE);
        }
        binding.btnDelete.setOnClickListener(v -> {
            PreferencesUtil.getInstance().setGesturesPwd("");
            Toast.makeText(this, "图案已删除", Toast.LENGTH_SHORT).show();
            binding.btnDelete.setVisibility(View.INVISIBLE);
            finish();
        });
        if (from == 0) {
            // In unlock mode the back button is hidden, so the screen cannot be left through it.
            binding.backBtn.setVisibility(View.INVISIBLE);
        } else {
            binding.backBtn.setVisibility(View.VISIBLE);
        }
        binding.tvTip.setText("请绘制解锁图案");
    }

    private void initView() {
        binding.patternLockView.setOnPatternChangedListener(new OnPatternChangeListener() {

            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                // Fewer than four cells is rejected and the view shows its error state; longer
                // drawings become JSON such as [0,1,2,5].
                if (list.size() < 4) {
                    binding.tvTip.setText("绘制图案太短");
                    binding.patternLockView.updateStatus(true);
                } else {
                    String pwdList = new Gson().toJson(list);
                    if (from == 0) {
                        inputPwd(pwdList);
                    }
                    if (from == 1) {
                        setPwd(pwdList);
                    }
                }
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {

            }
        });
    }

    private void inputPwd(String newPwd) {
        // Matches only when the JSON string equals the stored one exactly, cell order included.
        if (newPwd.equals(pwdList)) {
            startActivity(new Intent(this, MainActivity.class));
            binding.tvTip.setText("绘制图案正确");
            finish();
        } else {
            binding.tvTip.setText("绘制图案不正确");
            binding.patternLockView.updateStatus(true);
        }
    }

    private void setPwd(String newPwd) {
        // The first drawing replaces the loaded stored pattern in pwdList; a mismatch on the
        // second drawing resets to this first step.
        if (isFirstSet) {
            binding.tvTip.setText("请再次绘制解锁图案");
            pwdList = newPwd;
            isFirstSet = false;
        } else {
            if (pwdList.equals(newPwd)) {
                PreferencesUtil.getInstance().setGesturesPwd(pwdList);
                binding.tvTip.setText("设置成功");
                finish();
            } else {
                binding.tvTip.setText("两次绘制图案不正确");
                binding.patternLockView.updateStatus(true);
                pwdList = "";
                isFirstSet = true;
            }
        }
    }

    /**
     * Entry point for callers; from selects the mode as described for the field.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, GesturesPwdActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


}
