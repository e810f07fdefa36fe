/*
 * Collects a phone number and an SMS code, requests the code, and logs in through the shared
 * Retrofit service. Sending starts a 60-second countdown that disables the send button and
 * relabels it each second; dismissing the dialog cancels it. A successful login saves the returned
 * cache key as the token, runs the callback given through setDialogCallback and closes, so the
 * callback must be set first. Two links open agreement pages in WebActivity with url and title
 * extras.
 */
package com.weltevan.Ym.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.weltevan.Ym.App;
import com.weltevan.Ym.R;
import com.weltevan.Ym.activitys.WebActivity;
import com.weltevan.Ym.http.RetrofitClient;
import com.weltevan.Ym.http.entity.BaseResponse;
import com.weltevan.Ym.http.entity.LoginEntity;
import com.weltevan.Ym.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDialog extends BaseDialog{

    private TextView phoneEdit;
    private TextView pwdEdit;
    private CheckBox checkBox;
    private TextView sendBtn;
    private DialogCallback dialogCallback;
    /**
     * Built once in initView and started by each send response; the send button stays disabled
     * while it runs, so it can't be started again mid-count.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    public void initView(Dialog dialog) {
        phoneEdit = dialog.findViewById(R.id.edit_phone);
        pwdEdit = dialog.findViewById(R.id.edit_pwd);
        checkBox = dialog.findViewById(R.id.checkbox);
        sendBtn = dialog.findViewById(R.id.btn_send);
        dialog.findViewById(R.id.btn_forget).setOnClickListener(view -> {

        });
        sendBtn.setOnClickListener(view -> {
            startSendSms();
        });
        dialog.findViewById(R.id.btn_login).setOnClickListener(view -> {
            startLogin();
        });
        dialog.findViewById(R.id.btn_user_agree).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", "https://api.agreements-host.example/uploads/pact/privacy5.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
        dialog.findViewById(R.id.btn_private).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", "https://api.agreements-host.example/uploads/pact/privacy6.html");
            intent.putExtra("title", "隐私协议");
            startActivity(intent);
        });

        initTimer();
    }

    private void initTimer(){
        // Runs 60000 ms in total, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 42500 ms left shows 42s.
                sendBtn.setText(millisUntilFinished/1000 + "s");
            }
            @Override
            public void onFinish() {
                // Re-enables the button that onResponse disabled and restores its send label.
                sendBtn.setEnabled(true);
                sendBtn.setText("发送");
            }
        };
    }

    @Override
    protected float setWidthPercent() {
        return 0.8f;
    }

    public void setDialogCallback(DialogCallback dialogCallback){
        this.dialogCallback = dialogCallback;
    }

    private void startSendSms(){
        String phone = phoneEdit.getText().toString();
        // Only emptiness is checked; any other text is sent as the phone number.
        if(phone.isEmpty()) {
            Toast.makeText(getContext(), "手机号未填", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // appId goes in as the string "1" here, while startLogin puts in the integer 3.
        map.put("appId", "1");
        map.put("phone", phone);
        RetrofitClient.getInstance().service().requestSms(map).enqueue(new Callback<BaseResponse<LoginEntity>>() {
            @Override
            public void onResponse(Call<BaseResponse<LoginEntity>> call, Response<BaseResponse<LoginEntity>> response) {
                // Any HTTP response counts as sent and starts the cooldown, including error
                // statuses. Network failures are only logged. The dialog may be closed by now, so
                // the toast takes the app's context.
                Toast.makeText(App.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                sendBtn.setEnabled(false);
                countDownTimer.start();
            }

            @Override
            public void onFailure(Call<BaseResponse<LoginEntity>> call, Throwable t) {
                // The user sees no message, and the send button stays enabled for another try.
                System.out.println("requestSms----onFailure:" + t.getMessage());
            }
        });
    }

    private void startLogin(){
        String phone = phoneEdit.getText().toString();
        String code = pwdEdit.getText().toString();
        // Login needs both fields filled and the agreement checkbox ticked; any miss shows the
        // same toast and sends nothing.
        if(phone.isEmpty() || code.isEmpty() || !checkBox.isChecked()) {
            Toast.makeText(getContext(), "有未填选项", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appId", 3);
        map.put("phone", phone);
        map.put("code", code);
        RetrofitClient.getInstance().service().requestLogin(map).enqueue(new Callback<BaseResponse<LoginEntity>>() {
            @Override
            public void onResponse(Call<BaseResponse<LoginEntity>> call, Response<BaseResponse<LoginEntity>> response) {
                BaseResponse<LoginEntity> data = response.body();
                // no body on HTTP error responses
                if(data == null){
                    return;
                }
                // Any body code other than 200 is a failure and shows the server's message; the
                // dialog stays open.
                if(data.getCode() != 200){
                    Toast.makeText(App.getContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // On code 200 the body must carry data with a cache key. The token is saved
                    // before the callback runs, so the callback can read it.
                    PreferencesUtil.getInstance().setToken(data.getData().getCache_key());
                    dialogCallback.callback();
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LoginEntity>> call, Throwable t) {
                Toast.makeText(App.getContext(), "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops ticks from updating the send button after the dialog closes. The timer is null if
        // the dialog closes before initView ran.
        if(countDownTimer != null)
            countDownTimer.cancel();
    }
}
