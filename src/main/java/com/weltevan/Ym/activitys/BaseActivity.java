/*
 * Shared base for the app's screens: it tints the status bar, gates features behind a login check
 * and a VIP check, and wraps the record-audio permission request. loginJudge opens a reusable
 * login dialog when no token is stored, and that dialog's callback fetches the user profile
 * asynchronously and saves it. requestAudioPermissions and onRequestPermissionsResult are linked
 * through the request code MY_PERMISSIONS_RECORD_AUDIO. isTimeShowAd compares the current time
 * against an ad time kept in PreferencesUtil.
 */
package com.weltevan.Ym.activitys;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weltevan.Ym.R;
import com.weltevan.Ym.dialog.DialogCallback;
import com.weltevan.Ym.dialog.LoginDialog;
import com.weltevan.Ym.http.RetrofitClient;
import com.weltevan.Ym.http.entity.BaseResponse;
import com.weltevan.Ym.http.entity.UserInfo;
import com.weltevan.Ym.utils.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches on it to find
     * the audio request's result.
     */
    public final int MY_PERMISSIONS_RECORD_AUDIO = 1;
    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call super.onCreate get this status bar color.
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_main));
    }

    /**
     * Returns true when a token is stored; with an empty token it shows the login dialog and
     * returns false, so callers stop and wait for login.
     */
    public boolean loginJudge() {
        if (PreferencesUtil.getInstance().getToken().isEmpty()) {
            showLoginDialog();
            return false;
        }
        return true;
    }

    private void showLoginDialog() {
        // The dialog and its callback are created once and reused by later prompts.
        if (loginDialog == null) {
            loginDialog = new LoginDialog();
            loginDialog.setDialogCallback(new DialogCallback() {
                @Override
                public void callback() {
                    getUserInfo();
                }
            });
        }
        // The fragment may still be showing from an earlier call; checking isAdded avoids adding
        // the same fragment twice.
        if (!loginDialog.isAdded()) {
            loginDialog.show(getSupportFragmentManager(), "PersonalActivity");
        }
    }

    private void getUserInfo() {
        // Runs after the login dialog reports success; the call is enqueued, so the result arrives
        // later in the callbacks below.
        Call<BaseResponse<UserInfo>> call = RetrofitClient.getInstance().service().requestUserInfo();
        call.enqueue(new Callback<BaseResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserInfo>> call, Response<BaseResponse<UserInfo>> response) {
                BaseResponse<UserInfo> body = response.body();
                // A missing body, as Retrofit gives for an unsuccessful HTTP status, is dropped
                // without a message.
                if (body == null) {
                    return;
                }
                // Only code 200 stores the returned user; any other code shows the server's msg
                // text.
                if (body.getCode() == 200) {
                    PreferencesUtil.getInstance().saveUser(body.getData());
                } else {
                    Toast.makeText(BaseActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserInfo>> call, Throwable t) {

            }
        });
    }

    // 请求录音权限的方法
    public boolean requestAudioPermissions() {
        // 检查权限状态
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // 如果权限未被授予，则请求权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                // 如果需要显示一个解释为什么需要这个权限，可以在这里添加
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        MY_PERMISSIONS_RECORD_AUDIO);
            } else {
                // 请求权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        MY_PERMISSIONS_RECORD_AUDIO);
            }
        } else {
            // 权限已被授予，可以进行录音操作
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            // Already granted, so the caller can record right away.
            return true;
        }
        // A request was just started and the user's answer arrives later in
        // onRequestPermissionsResult, so false means not granted yet.
        return false;
    }

    // 处理权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is treated like a
        // denial and shows the long toast.
        if (requestCode == MY_PERMISSIONS_RECORD_AUDIO) {
            // 权限未被授予时提示
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限被拒绝，请重新申请权限，否则无法使用该功能",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only for VIP users; for others it calls isTimeShowAd and returns false.
     */
    public boolean judgePay(Context context) {
        if (!PreferencesUtil.getInstance().isVip()) {
            isTimeShowAd();
            return false;
        }
        return true;
    }

    /**
     * Example: with a stored time 61,000 ms ago the difference exceeds 60,000, so setAdShowTime is
     * called and true returned; at 30,000 ms ago it returns false and leaves the stored time
     * alone.
     */
    public static boolean isTimeShowAd() {
        long adShowTime = PreferencesUtil.getInstance().getAdShowTime();
        long currentTimeMillis = System.currentTimeMillis();
        long timeDifference = currentTimeMillis - adShowTime;
        if (timeDifference > 60 * 1000) {
            PreferencesUtil.getInstance().setAdShowTime();
            return true;
        }
        return false;
    }
}
