/*
 * Runs the personal profile screen, and the field userInfo decides throughout whether the user
 * counts as logged in. At start the cached user selects the logged-in or logged-out look. An
 * avatar tap either opens the login dialog, whose callback fetches the user, or starts the photo
 * flow: permission check, explanation dialog and system request, system gallery, image upload,
 * saving the new portrait, then refetching the user to redraw. Account deletion goes through a
 * confirmation dialog and a server call that ends in logOut. logOut clears the stored session and
 * restores the same views as the logged-out start.
 */
package com.weltevan.Ym.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weltevan.Ym.R;
import com.weltevan.Ym.databinding.ActivityPersonalBinding;
import com.weltevan.Ym.dialog.DeleteUserDialog;
import com.weltevan.Ym.dialog.DialogCallback;
import com.weltevan.Ym.dialog.LoginDialog;
import com.weltevan.Ym.dialog.PermissionDialog;
import com.weltevan.Ym.http.RetrofitClient;
import com.weltevan.Ym.http.entity.BaseResponse;
import com.weltevan.Ym.http.entity.UploadImage;
import com.weltevan.Ym.http.entity.UserInfo;
import com.weltevan.Ym.utils.PreferencesUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalActivity extends BaseActivity {
    ActivityPersonalBinding binding;
    /**
     * Created on first use and reused, so its callback is attached only once.
     */
    private LoginDialog loginDialog;
    /**
     * Null means logged out. It is set from the cache in onCreate and by getUserInfo, cleared by
     * logOut, and checked on every avatar tap.
     */
    private UserInfo userInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only the cached user decides the starting look; for a logged-in start vipLayout keeps
        // its layout visibility, and only getUserInfo sets it visible.
        userInfo = PreferencesUtil.getInstance().getUser();
        if (userInfo != null) {
            Glide.with(this)
                    .load("https://api.shop-app.example/uploads/" + userInfo.getPortrait())
                    .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                    .placeholder(R.drawable.d_head)
                    .into(binding.imageHead);
            binding.loginText.setVisibility(View.INVISIBLE);
            binding.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            binding.loginText.setVisibility(View.VISIBLE);
            binding.vipLayout.setVisibility(View.INVISIBLE);
            binding.deleteBtn.setVisibility(View.INVISIBLE);
        }
        initListener();
    }

    private void initListener() {
        binding.imgBack.setOnClickListener(view -> {
            finish();
        });
        // A logged-out tap opens login, while a logged-in tap starts changing the avatar.
        binding.imageHead.setOnClickListener(view -> {
            if (userInfo == null) {
                showLoginDialog();
            } else {
                accessPermission();
            }
        });

        binding.vipLayout.setOnClickListener(view -> {
            startActivity(new Intent(this, PayActivity.class));
        });

        binding.btnPrivate.setOnClickListener((v) -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop-app.example/uploads/pact/privacy6.html");
            intent.putExtra("title", "隐私协议");
            startActivity(intent);
        });

        binding.btnUserAgree.setOnClickListener((v) -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop-app.example/uploads/pact/privacy5.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });

        binding.btnService.setOnClickListener((v)->{
            startActivity(new Intent(this,ServiceActivity.class));
        });

        binding.btnFeedback.setOnClickListener(v->{
            startActivity(new Intent(this,FeedBackActivity.class));
        });

        binding.deleteBtn.setOnClickListener(view -> {
            showDeleteDialog();
        });

        binding.logoutBtn.setOnClickListener(view -> {
            logOut();
        });
    }

    private void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog();
            loginDialog.setDialogCallback(new DialogCallback() {
                @Override
                public void callback() {
                    getUserInfo();
                }
            });
        }
        // isAdded guards against showing the same fragment instance twice, for example on a fast
        // double tap.
        if (!loginDialog.isAdded()) {
            loginDialog.show(getSupportFragmentManager(), "PersonalActivity");
        }
    }

    private void getUserInfo() {
        // Called after login and after an avatar change; it refreshes both the cached user and the
        // views.
        RetrofitClient.getInstance().service().requestUserInfo().enqueue(new Callback<BaseResponse<UserInfo>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<UserInfo>> call, @NonNull Response<BaseResponse<UserInfo>> response) {
                System.out.println("requestUserInfo----onResponse:" + response.body());
                BaseResponse<UserInfo> baseResponse = response.body();
                // no body on HTTP error responses
                if (baseResponse == null) {
                    return;
                }
                // Code 200 is success; any other code shows the server's message and keeps the
                // current state.
                if (baseResponse.getCode() != 200) {
                    Toast.makeText(PersonalActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // The user is saved to preferences as well as to the field, so other screens
                    // reading the cache see the new data.
                    PreferencesUtil.getInstance().saveUser(baseResponse.getData());
                    userInfo = baseResponse.getData();
                    Glide.with(PersonalActivity.this)
                            .load(baseResponse.getData().getPortrait() == null ? "" : "https://api.shop-app.example/uploads/" + baseResponse.getData().getPortrait())
                            .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                            .placeholder(R.drawable.d_head)
                            .into(binding.imageHead);
                    binding.loginText.setVisibility(View.INVISIBLE);
                    // The VIP entry becomes visible here, after a fresh fetch, and in no other
                    // place in this class.
                    binding.vipLayout.setVisibility(View.VISIBLE);
                    binding.deleteBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<UserInfo>> call, @NonNull Throwable t) {
                System.out.println("requestUserInfo----onFailure:" + t.getMessage());
            }
        });
    }

    //访问相册权限
    private void accessPermission() {
        // API 33 and later need READ_MEDIA_IMAGES and older versions need READ_EXTERNAL_STORAGE;
        // only element 0 is checked.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        }
        // Without the permission the explanation dialog is shown first and asks for it; with it
        // the gallery opens directly.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        } else {
            getPhoto();
        }
    }

    private void getPhoto() {
        // Opens the system gallery for one image; the result comes back through the listener
        // below.
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Single selection mode means element 0 is the picked image; its real path
                        // is what gets uploaded.
                        String realPath = result.get(0).getRealPath();
                        uploadImage(realPath);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 matches the request made in showPermissionDialog.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    getPhoto();
                } else {
                    // Permission denied
                    System.out.println("Permission denied!");
                }
                // A denial is only logged, and the user must tap the avatar again to retry.
                break;
        }
    }

    private void uploadImage(String imgPath) {
        // The toast shows before the request is sent; success is shown only by the avatar
        // redrawing later.
        Toast.makeText(this, "正在上传图片", Toast.LENGTH_SHORT).show();
        File file = new File(imgPath);
        // The whole file becomes the body of a form part named "file", with the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitClient.getInstance().service().requestUploadImage(part).enqueue(new Callback<BaseResponse<UploadImage>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<UploadImage>> call, @NonNull Response<BaseResponse<UploadImage>> response) {
                BaseResponse<UploadImage> baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.getCode() != 200) {
                    Toast.makeText(PersonalActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    UploadImage data = baseResponse.getData();
                    // The returned image value is saved as the new portrait, and that call then
                    // refetches the user.
                    setUserHead(data.getImg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<UploadImage>> call, @NonNull Throwable t) {
                System.out.println("requestUploadImage----onFailure:" + t.getMessage());
            }
        });
    }

    private void setUserHead(String portrait) {
        Map<String, Object> map = new HashMap<>();
        map.put("portrait", portrait);
        RetrofitClient.getInstance().service().requestSetHead(map).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<String>> call, @NonNull Response<BaseResponse<String>> response) {
                BaseResponse<String> objectBaseResponse = response.body();
                if (objectBaseResponse == null) {
                    return;
                }
                if (objectBaseResponse.getCode() != 200) {
                    Toast.makeText(PersonalActivity.this, objectBaseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // Refetching makes the avatar and the cached user show the new portrait.
                    getUserInfo();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<String>> call, @NonNull Throwable t) {
                System.out.println("requestSetHead----onFailure:" + t.getMessage());
            }
        });
    }

    private void showDeleteDialog() {
        // A fresh dialog is created each time; its callback runs the delete request.
        DeleteUserDialog dialog = new DeleteUserDialog();
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void callback() {
                requestDeleteUser();
            }
        });
        dialog.show(getSupportFragmentManager(), PersonalActivity.class.getName());
    }

    private void requestDeleteUser() {
        RetrofitClient.getInstance().service().requestDeleteUser().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<String>> call, @NonNull Response<BaseResponse<String>> response) {
                BaseResponse<String> objectBaseResponse = response.body();
                if (objectBaseResponse == null) {
                    return;
                }
                if (objectBaseResponse.getCode() != 200) {
                    Toast.makeText(PersonalActivity.this, objectBaseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // After a successful delete the same reset as the logout button runs, then the
                    // success toast shows.
                    logOut();
                    Toast.makeText(PersonalActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<String>> call, @NonNull Throwable t) {
                System.out.println("requestSetHead----onFailure:" + t.getMessage());
            }
        });
    }

    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog();
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void callback() {
                // This must choose the same permission as accessPermission, or the check and the
                // request would disagree.
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES
                    };
                }
                // The result arrives in onRequestPermissionsResult under code 1.
                ActivityCompat.requestPermissions(PersonalActivity.this, permissions, 1);
            }
        });
        dialog.showImageDialog(getSupportFragmentManager(), "permissionDialog");
    }

    private void logOut() {
        // Clears the saved session, then resets the views to the same look as the logged-out
        // branch of onCreate.
        PreferencesUtil.getInstance().logout();
        binding.loginText.setVisibility(View.VISIBLE);
        binding.vipLayout.setVisibility(View.INVISIBLE);
        Glide.with(this).load(R.drawable.d_head).into(binding.imageHead);
        binding.deleteBtn.setVisibility(View.INVISIBLE);
        // With userInfo null, the next avatar tap opens the login dialog instead of the gallery.
        userInfo = null;
    }
}
