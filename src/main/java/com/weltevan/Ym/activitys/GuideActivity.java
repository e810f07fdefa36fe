/*
 * First-run guide: three images in a ViewPager2 with three indicator dots, where the selected
 * page's dot is highlighted and the start button appears only on the last page. Pressing start
 * records the first start in PreferencesUtil and moves on to SplashActivity. If privacy terms have
 * not been accepted, an agreement dialog is shown, and accepting it initializes UMConfigure and
 * stores the agreement.
 */
package com.weltevan.Ym.activitys;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.weltevan.Ym.R;
import com.weltevan.Ym.adapters.ImagePagerAdapter;
import com.weltevan.Ym.databinding.ActivityGuideBinding;
import com.weltevan.Ym.dialog.AgreeDialog;
import com.weltevan.Ym.dialog.DialogCallback;
import com.weltevan.Ym.utils.PreferencesUtil;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    ActivityGuideBinding binding;

    private ImagePagerAdapter adapter;
    private List<Integer> imageUrls;
    private List<ImageView> pointList;

    /**
     * Page positions index pointList, so the pages and the dots must stay the same count.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Every dot is reset to the inactive image and grey tint before the selected one is
            // highlighted, so exactly one dot stands out.
            super.onPageSelected(position);
            //实时修改当前点的位置,
            for (int i = 0; i < pointList.size(); i++) {
                pointList.get(i).setImageResource(R.mipmap.point_f);
                pointList.get(i).setImageTintList(ColorStateList.valueOf(Color.parseColor("#f2f2f2")));
            }
            pointList.get(position).setImageResource(R.mipmap.point_t);
            pointList.get(position).setImageTintList(ColorStateList.valueOf(Color.parseColor("#ff9208")));
            // 2 is the last of the three pages; adding or removing guide images needs this value
            // changed too.
            if (position == 2) {
                binding.startBtn.setVisibility(View.VISIBLE);
            } else {
                binding.startBtn.setVisibility(View.INVISIBLE);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //添加点
        pointList = new ArrayList<>();
        // Filled before the page callback is registered below, since onPageSelected reads this
        // list.
        pointList.add(binding.pointOne);
        pointList.add(binding.pointTwo);
        pointList.add(binding.pointThree);

        //添加轮播图
        imageUrls = new ArrayList<>();
        imageUrls.add(R.mipmap.guide_1);
        imageUrls.add(R.mipmap.guide_2);
        imageUrls.add(R.mipmap.guide_3);

        adapter = new ImagePagerAdapter(this, imageUrls);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.registerOnPageChangeCallback(onPageChangeCallback);

        binding.startBtn.setOnClickListener(v -> {
            PreferencesUtil.getInstance().setFirstStart();
            Intent intent = new Intent(this, SplashActivity.class);
            // SplashActivity follows the guide, and finish removes the guide from the back stack.
            startActivity(intent);
            finish();

        });

        // Shown each time this screen is created until the accept callback has stored the
        // agreement.
        if (!PreferencesUtil.getInstance().isAgreePrivacy()) {
            showAgreeDialog();
        }
    }

    private void showAgreeDialog() {
        AgreeDialog dialog = new AgreeDialog();
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void callback() {
                UMConfigure.init(GuideActivity.this, "YOUR_UMENG_APP_KEY", "youmeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                PreferencesUtil.getInstance().setAgreePrivacyAgree();
            }
        });
        dialog.show(getSupportFragmentManager(), "StartActivity");
    }

    @Override
    protected void onDestroy() {
        // The pager keeps a reference to the callback, so it is unregistered when the screen is
        // destroyed.
        super.onDestroy();
        //移除页面监听
        binding.viewpager.unregisterOnPageChangeCallback(onPageChangeCallback);
    }

}
