/*
 * Runs the membership purchase screen. On create it shows the cached user's avatar and phone and
 * wires the agreement links, the pay-method radios and the pay button. On every resume it fetches
 * the goods list, works out the membership state from the first good, stores the VIP flag in
 * preferences and, on the first successful load only, builds four package tiles. The pay button
 * sends the product id, the chosen package and the pay method to the server. For method 2 it then
 * opens an external deep link that carries the returned token. The fields goodInfo, productId,
 * selectedGoodItem and payMethod are shared between the listeners and the network callbacks.
 */
package com.weltevan.Ym.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weltevan.Ym.R;
import com.weltevan.Ym.adapters.GoodsAdapter;
import com.weltevan.Ym.databinding.ActivityPayBinding;
import com.weltevan.Ym.http.RetrofitClient;
import com.weltevan.Ym.http.entity.BaseResponse;
import com.weltevan.Ym.http.entity.GoodInfo;
import com.weltevan.Ym.http.entity.GoodsData;
import com.weltevan.Ym.http.entity.PayInfo;
import com.weltevan.Ym.http.entity.UserInfo;
import com.weltevan.Ym.http.entity.local.GoodItem;
import com.weltevan.Ym.utils.PreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseActivity {
    /**
     * Inflated in onCreate before any listener or callback runs, and every view access in this
     * class goes through it.
     */
    ActivityPayBinding binding;

    private GoodsAdapter goodsAdapter;
    /**
     * Filled once, by the first successful goods response, in the order day, week, month,
     * permanent. The adapter receives this same list, so a tile's click position is also its index
     * here.
     */
    private List<GoodItem> goodItemList;
    /**
     * Set to the day tile after the first load and replaced on each tile click; requestPay reads
     * its payPackage.
     */
    private GoodItem selectedGoodItem;
    /**
     * Id of the first good in the server list, overwritten by every fetch in onResume.
     */
    private int productId;
    /**
     * Changed only by the two radio listeners below, which also set both checked states by hand so
     * exactly one radio shows as checked.
     */
    private int payMethod = 2; //1代表微信 2代表支付宝支付
    /**
     * Last first-element good from the server; isVip(1) reads its end date, so it must be assigned
     * before that call.
     */
    private GoodInfo goodInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        goodItemList = new ArrayList<>();

        initView();
        initRecycler();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the membership state each time the user
        // comes back, for example from the external payment app.
        getGoodsList();
    }

    private void initView() {
        // Without a cached user the avatar and phone keep their layout defaults.
        UserInfo user = PreferencesUtil.getInstance().getUser();
        if (user != null) {
            // The stored portrait value is appended to the upload base URL; CenterCrop followed by
            // CircleCrop gives a round avatar.
            Glide.with(this)
                    .load("https://api.shop-app.example/uploads/" + user.getPortrait())
                    .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                    .placeholder(R.drawable.d_head)
                    .into(binding.headImage);
            binding.phone.setText(user.getPhone());
        }

        binding.backBtn.setOnClickListener((v) -> {
            finish();
        });

        binding.aliRadio.setOnClickListener((v) -> {
            binding.aliRadio.setChecked(true);
            binding.wxRadio.setChecked(false);
            payMethod = 2;
        });

        binding.wxRadio.setOnClickListener((v) -> {
            binding.aliRadio.setChecked(false);
            binding.wxRadio.setChecked(true);
            payMethod = 1;
        });

        binding.vipAgreeBtn.setOnClickListener((v) -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop-app.example/uploads/pact/xhhhy.html");
            intent.putExtra("title", "会员服务协议");
            startActivity(intent);
        });

        binding.btnUserAgree.setOnClickListener((v) -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop-app.example/uploads/pact/privacy5.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });

        binding.btnPrivate.setOnClickListener((v) -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop-app.example/uploads/pact/privacy6.html");
            intent.putExtra("title", "隐私协议");
            startActivity(intent);
        });


        // Payment is blocked until the agreement checkbox is ticked; only a toast is shown
        // otherwise.
        binding.openBtn.setOnClickListener((v) -> {
            if (!binding.checkbox.isChecked()) {
                //提示
                Toast.makeText(this, "请勾选同意《用户隐私协议》和《用户服务协议》", Toast.LENGTH_SHORT).show();
                return;
            }
            requestPay();
        });

        // The screen starts in the non-member look until the goods response switches it.
        isVip(0);
    }

    private void initRecycler() {
        goodsAdapter = new GoodsAdapter();
        binding.recycler.setAdapter(goodsAdapter);
        // Four columns, so the four package tiles fit in a single row.
        binding.recycler.setLayoutManager(new GridLayoutManager(this, 4));

        // The adapter highlights the tile and the matching list entry becomes the package used by
        // requestPay.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            goodsAdapter.select(position);
            selectedGoodItem = goodItemList.get(position);
        });
    }

    private void getGoodsList() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty name filter; only element 0 of the returned list is used.
        map.put("name", "");
        RetrofitClient.getInstance().service().requestGoodsList(map).enqueue(new Callback<BaseResponse<GoodsData>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<GoodsData>> call, @NonNull Response<BaseResponse<GoodsData>> response) {
                BaseResponse<GoodsData> baseResponse = response.body();
                // A null body (for example on an HTTP error), null data or an empty list leaves
                // the screen and stored flag as they were.
                if (baseResponse != null && baseResponse.getData() != null && !baseResponse.getData().getList().isEmpty()) {
                    //会员相关信息
                    goodInfo = baseResponse.getData().getList().get(0);
                    // With isCan 1 and isPermanent 1 the state is permanent (2) and the VIP flag
                    // is true. With isCan 1, not permanent and a non-null end date it is timed (1)
                    // and true. With isCan 1 and no end date, or any other isCan, it is 0 and
                    // false.
                    if (goodInfo.getIsCan() == 1) {
                        if (goodInfo.getIsPermanent() == 1) {
                            PreferencesUtil.getInstance().setVip(true);
                            isVip(2);
                        } else {
                            PreferencesUtil.getInstance().setVip(goodInfo.getEndDateTime() != null);
                            isVip(goodInfo.getEndDateTime() == null ? 0 : 1);
                        }
                    } else {
                        isVip(0);
                        PreferencesUtil.getInstance().setVip(false);
                    }
                    productId = goodInfo.getId();
                    // The empty-list guard stops repeated resumes from adding duplicate tiles, so
                    // prices are taken only from the first successful response.
                    if (goodItemList.isEmpty()) {
                        GoodItem dayItem = new GoodItem();
                        dayItem.setPrice(goodInfo.getPriceDay());
                        dayItem.setDesc("一日会员");
                        // The package numbers 1 to 4 are what requestPay sends as payPackage.
                        dayItem.setPayPackage(1);
                        goodItemList.add(dayItem);

                        GoodItem weekItem = new GoodItem();
                        weekItem.setPrice(goodInfo.getPriceWeek());
                        weekItem.setDesc("一周会员");
                        weekItem.setPayPackage(2);
                        goodItemList.add(weekItem);

                        GoodItem monthItem = new GoodItem();
                        monthItem.setPrice(goodInfo.getPriceMonth());
                        monthItem.setDesc("月度会员");
                        monthItem.setPayPackage(3);
                        goodItemList.add(monthItem);

                        GoodItem permanentItem = new GoodItem();
                        permanentItem.setPrice(goodInfo.getPricePermanent());
                        permanentItem.setDesc("永久会员");
                        permanentItem.setPayPackage(4);
                        goodItemList.add(permanentItem);

                        goodsAdapter.submitList(goodItemList);
                        // The first tile is preselected and selectedGoodItem is matched to it, so
                        // paying works without a tile click.
                        goodsAdapter.select(0);
                        selectedGoodItem = dayItem;
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<GoodsData>> call, @NonNull Throwable t) {
                // Failures are only logged; no tiles are built and the previous state stays.
                System.out.println("getGoodsList----onFailure:" + t.getMessage());
            }
        });
    }

    private void requestPay() {
        Map<String, Object> map = new HashMap<>();
        // The request body has the fields id, payPackage and payType.
        map.put("id", productId);
        map.put("payPackage", selectedGoodItem.getPayPackage());
        //1代表微信 2代表支付宝支付
        map.put("payType", payMethod);
        RetrofitClient.getInstance().service().requestPay(map).enqueue(new Callback<BaseResponse<PayInfo>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<PayInfo>> call, @NonNull Response<BaseResponse<PayInfo>> response) {
                BaseResponse<PayInfo> baseResponse = response.body();
                // Without a body or data nothing happens and the user sees no message.
                if (baseResponse == null || baseResponse.getData() == null) {
                    return;
                }
                // The server's token is handed to the payment page through the deep link built in
                // alipay.
                String token = baseResponse.getData().getToken();
                System.out.println("requestPay----onResponse");
                // only the Alipay mini program is supported
                if (payMethod == 2) {
                    alipay(token);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<PayInfo>> call, @NonNull Throwable t) {
                System.out.println("requestPay----onFailure:" + t.getMessage());
            }
        });
    }

    private void alipay(String token) {
        String miniAppId = "YOUR_ALIPAY_APP_ID";
        String path = "pages/pay/pay";

        Intent intent = null;
        try {
            // Only "?token=..." is percent-encoded, so it stays part of the page value and does
            // not become a separate query parameter. With token abc the link ends in
            // page=pages/pay/pay%3Ftoken%3Dabc.
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("alipays://platformapi/startapp?appId=" + miniAppId + "&page=" + path + URLEncoder.encode("?token=" + token, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch is not expected to
            // run.
            throw new RuntimeException(e);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles the alipays scheme, so a toast is shown instead of letting the
            // exception crash the screen.
            Toast.makeText(this, "请安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    //type 0非会员 1限时会员 2永久会员
    private void isVip(int type) {
        // Case 0 hides the badge, uses a white ring, shows the package group and the default
        // description. Case 1 shows the badge and the gold ring, keeps the packages visible and
        // shows the end date text. Case 2 also shows the badge and gold ring but removes the
        // package group entirely. Any other value changes nothing.
        switch (type) {
            case 0:
                binding.vipImage.setVisibility(View.INVISIBLE);
                binding.headImage.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.white));
                binding.groupLayout.setVisibility(View.VISIBLE);
                binding.description.setText(getResources().getString(R.string.vip_desc));
                break;
            case 1:
                binding.vipImage.setVisibility(View.VISIBLE);
                binding.headImage.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_F5C514));
                binding.groupLayout.setVisibility(View.VISIBLE);
                // goodInfo must be non-null here; getGoodsList assigns it before it can pass 1.
                binding.description.setText(goodInfo.getEndDateTime() == null ? "" : goodInfo.getEndDateTime());
                break;
            case 2:
                binding.vipImage.setVisibility(View.VISIBLE);
                binding.headImage.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_F5C514));
                binding.groupLayout.setVisibility(View.GONE);
                binding.description.setText("您已经是永久会有");
                break;
        }
    }
}
