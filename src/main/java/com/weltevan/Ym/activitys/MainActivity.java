/*
 * Runs the browser's main screen: a pager of WebFragment pages, a bottom toolbar, a search field,
 * a tab sheet dialog, a tools popup and an optional banner ad. onCreate binds the views. It then
 * calls restoreTabs(), which rebuilds the page list from the tab count stored in Room and jumps to
 * the page index kept in shared preferences. onPause writes the count, each WebView's saved state
 * and that index back. Tabs are added by the overview buttons and the sheet, and removed by the
 * close-all button and by EventBus events handled on the main thread. Nearly every handler indexes
 * HelpFragments.list with customViewPager.getCurrentItem(), so the list must hold a fragment at
 * that index whenever they run.
 */
package com.weltevan.Ym.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.tabs.TabLayout;
import com.weltevan.Ym.Interface.TabDeleteEvent;
import com.weltevan.Ym.Interface.WebDeleteEvent;
import com.weltevan.Ym.R;
import com.weltevan.Ym.adapters.CustomViewPager;
import com.weltevan.Ym.adapters.ViewPagerAdapter;
import com.weltevan.Ym.bookmarks.ActivityBookmarks;
import com.weltevan.Ym.bookmarks.BookmarksHelper;
import com.weltevan.Ym.fragment.HelpFragments;
import com.weltevan.Ym.fragment.WebFragment;
import com.weltevan.Ym.history.ActivityHistory;
import com.weltevan.Ym.opentabs.OpenTabs;
import com.weltevan.Ym.tabs.AppDatabase;
import com.weltevan.Ym.tabs.Tabs;
import com.weltevan.Ym.tabs.TabsDao;
import com.weltevan.Ym.toolbar.TabListAdapter;
import com.weltevan.Ym.toolbar.TabListModel;
import com.weltevan.Ym.utils.PreferencesUtil;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main browser screen. Tabs live in HelpFragments.list (one WebFragment per page) and
 * HelpFragments.tabList (one row per tab in the tab sheet), matched by index.
 * HelpFragments.listCount is a separate counter that every add and remove updates by hand. Many
 * fields are static so the static helpers (search, addOneTab, tabSizeCount, updateTabs) can reach
 * the views.
 */
public class MainActivity extends BaseActivity implements WebFragment.OnSearchChangeEventListener, View.OnClickListener {

    /**
     * Holds the pages. Its current item is the index every handler uses into HelpFragments.list,
     * and it is static so search() and the event handlers can reach it.
     */
    public static CustomViewPager customViewPager;
    public static LinearLayout toolbarBottom1;
    /**
     * Label fed from HelpFragments.listCount, the counter the add and remove paths change by hand.
     */
    public static TextView tabCount;
    public static ViewPagerAdapter viewPagerAdapter;
    /**
     * Second tab-count label. tabSizeCount() fills it from HelpFragments.list.size(), and
     * restoreTabs() fills it from the stored or new count.
     */
    static TextView tabCountText;
    public static ConstraintLayout showTab;
    public static ImageView mainBackButton, homeButton;
    public static ImageView mainForwardButton;
    public static ImageView search_button;
    public ImageView refreshButton, reloadButton, searchButton;
    public static EditText search;

    /**
     * Text search() puts in the dialog field. "about:blank" gives an empty field and null leaves
     * the field as it was; the home, back and sheet add-tab paths reset it to an empty string.
     */
    public static String loadedURL;
    /**
     * Set to true whenever restoreTabs(), addOneTab() or onTabDelete() creates a blank page.
     */
    public static Boolean onHomePage;
    /**
     * Request code that onRequestPermissionsResult() matches against.
     */
    private static final int REQUEST = 112;
    /**
     * Loaded once in onCreate and kept static, so the focus and key listeners and the home button
     * can swap the search field's left and right icons without reloading them.
     */
    public static Drawable searchiconbaidu, searchicon360, closeicon;

    private SharedPreferences pref;

    /**
     * Most recently created page. restoreTabs(), the new-tab button and the sheet's add and
     * close-all buttons reassign it.
     */
    WebFragment fragment;
    BroadcastReceiver mRegistrationBroadcastReceiver;

    private FrameLayout mBannerContainer;
    private TTNativeExpressAd mTTAd;
    /**
     * Set when a banner ad finishes loading; the render callbacks log the milliseconds elapsed
     * since then.
     */
    private long startTime = 0;

    Dialog dialog;
    LinearLayout newTab;
    LinearLayout newPrivateTab;
    Animation slide_down;
    /**
     * The two slides are loaded in onCreate and played on homeButton and showTab when the search
     * field loses focus or receives the back key.
     */
    Animation slide_left;
    Animation slide_right;
    /**
     * Built once in onCreate. search() only rewires its listeners and shows it, so search() must
     * not run before onCreate has set this field.
     */
    static Dialog searchDialog;
    /**
     * Tab sheet built in onCreate. showTab() refills its list every time it opens, and addOneTab()
     * dismisses it.
     */
    public static Dialog tabDialog;
    /**
     * PopupWindowTop() replaces this with a fresh popup on every call, and onClick() dismisses
     * whichever one is current.
     */
    static PopupWindow toolsPopWindowTopNew;
    View popupView;

    private SharedPreferences sharedPreferencesSettings;
    private SharedPreferences prefGridItem;
    private SharedPreferences sharedPrefSaveCurrentTab;

    public Context mContext = this;

    /**
     * Page index saved in onPause and onDestroy and applied first in onResume; the index read from
     * preferences is applied right after it and so wins.
     */
    int viewPagerCurrentItem;

    ViewGroup rootView;

    /**
     * Count mirrored into Room through updateTabs(). restoreTabs() loads it, and the sheet's add
     * and close-all buttons change it.
     */
    int tabcount;

    /**
     * Assigned in restoreTabs(); insertTabs() and updateTabs() need it to be set, so both depend
     * on onCreate having run.
     */
    public static TabsDao tabsDao;

    /**
     * Context the static search() uses to toggle the soft keyboard.
     */
    static Activity mActivity;
    TabLayout tabLayout;
    ImageView icongoogle;

    /**
     * Engine setting last read in onStart; only "baidu" and "360" change the icon.
     */
    String searchEngine;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        mActivity = this;

        // In the branch for an empty tab database, restoreTabs() reuses this instance as the first
        // tab.
        fragment = new WebFragment();

        Log.d("intent","onCreate :");

        tabCountText = findViewById(R.id.tab_count_text2);

        //setting view pager
        customViewPager = findViewById(R.id.view_pager);
        showTab = findViewById(R.id.showTab);
        rootView = findViewById(R.id.main_layout);
        newTab = findViewById(R.id.addTab);
        newPrivateTab = findViewById(R.id.addPrivateTab);
        tabCount = findViewById(R.id.tab_count_text);
        search = findViewById(R.id.search);
        search_button = findViewById(R.id.searchbutton);
        homeButton = findViewById(R.id.home_button2);
        toolbarBottom1 = findViewById(R.id.bottom_tab1);
        reloadButton = findViewById(R.id.reload);
        mainBackButton = findViewById(R.id.main_back_button);
        mainForwardButton = findViewById(R.id.main_forward_button);
        mBannerContainer = findViewById(R.id.banner_container);

        tabLayout = findViewById(R.id.tab_layout);

        // Ties the indicator tabs to the pager. The true flag makes the layout rebuild its entries
        // whenever the adapter reports a change.
        tabLayout.setupWithViewPager(customViewPager, true);
        
        slide_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        slide_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A limit of 100 keeps up to 100 pages on each side of the current one attached, so moving
        // between tabs does not destroy the other pages' WebViews and their loaded content.
        customViewPager.setOffscreenPageLimit(100);
        customViewPager.setAdapter(viewPagerAdapter);

        // The new-tab buttons stay hidden until zoomChange(0) opens the overview.
        newTab.setVisibility(View.GONE);
        newPrivateTab.setVisibility(View.GONE);

        search.clearFocus();

        // Gives the popup field a value before the first PopupWindowTop() call, so onClick()
        // always has something to dismiss.
        toolsPopWindowTopNew = new PopupWindow(this);
        searchiconbaidu = ContextCompat.getDrawable(this, R.mipmap.logo_baidu);
        searchicon360 = ContextCompat.getDrawable(this, R.mipmap.logo_360);
        closeicon = ContextCompat.getDrawable(this, R.drawable.ic_stop_or_close);

        // Must run after viewPagerAdapter, tabCount, tabCountText and fragment are assigned,
        // because restoreTabs() writes to all four.
        restoreTabs();

        // code for dialog
        tabDialog = new Dialog(this);
        tabDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tabDialog.setContentView(R.layout.bottomsheet_tab_layout);

        // Dialog with its own style. search() makes the window background transparent and pins it
        // to the top each time it is shown.
        searchDialog = new Dialog(MainActivity.this, R.style.MyAlertDialogMai);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.bottom_sheet_search_dialog);


        // Opens the search dialog through the static search(), which also toggles the soft
        // keyboard.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        mainBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back and forward act on the WebView of the page now shown. The can-go checks
                // make a tap do nothing at either end of that page's history.
                if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack()) {
                    HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goBack();
                }
            }
        });

        mainForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoForward()) {
                    HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goForward();
                }
            }
        });

        // Opens the tab sheet, which showTab() refills from the live pages.
        findViewById(R.id.show_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab();
            }
        });



        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If building the menu throws, the adapter is refreshed and the menu is built once
                // more; an exception on that second attempt is not caught here.
                try {
                    PopupWindowTop();
                } catch (Exception e) {
                    e.printStackTrace();

                    // 刷新适配器后重新创建 PopupWindowTop()
                    viewPagerAdapter.notifyDataSetChanged();
                    PopupWindowTop();
                }
            }
        });


        //opening tab Layout on click of show tab layout
        showTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the overview: when it is closed, 0 opens it, and when it is open, 1
                // closes it. Errors while opening are dropped silently, and errors while closing
                // are logged.
                if (!showTabs) {
                    try {
                        zoomChange(0);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        zoomChange(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        //keyboard search button click
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                Log.d("log", "log: " + keyCode);
                // Enter on key-down loads the typed text into the current tab. The key is consumed
                // even if loading throws, so the field never receives the newline.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        try {
                            HelpFragments.list.get(customViewPager.getCurrentItem()).setWebView(search.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
                // This check sits outside the key-down test, so it runs on both the down and the
                // up action. It hides the keyboard and slides back the buttons the focus listener
                // hid. The left icon becomes the engine's when no site is loaded, and
                // searchiconbaidu otherwise.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeKeyboard();
                    homeButton.startAnimation(slide_right);
                    showTab.startAnimation(slide_left);
                    homeButton.setVisibility(View.VISIBLE);
                    showTab.setVisibility(View.VISIBLE);
                    if (!HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded()) {
                        showEngineIcon();
                    } else
                        search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, null, null);
                    return true;
                }
                return false;
            }
        });

        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus hides the home and tab buttons and adds the close icon on the
                // right. Losing focus brings both buttons back with a slide and drops the close
                // icon.
                if (hasFocus) {
                    homeButton.setVisibility(View.GONE);
                    showTab.setVisibility(View.GONE);
                    if (!HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded()) {
                        showEngineIconWithClose();
                    } else
                        search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, closeicon, null);
                } else {
                    homeButton.startAnimation(slide_right);
                    showTab.startAnimation(slide_left);
                    homeButton.setVisibility(View.VISIBLE);
                    showTab.setVisibility(View.VISIBLE);
                    if (!HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded()) {
                        showEngineIcon();
                    } else
                        search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, null, null);
                }
            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home button loads "about:blank", so a reload is skipped while the page is on
                // it.
                if (HelpFragments.list.get(customViewPager.getCurrentItem()).getSiteUrl().equals("about:blank")){

                }
                else {
                    HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().reload();
                }
            }
        });

        // A pager tap closes the overview, except during the 300 ms that onTabDelete() keeps
        // tabDeleting true, so a tap that comes with a deletion does not also close it.
        customViewPager.setOnLayoutClickListener(new CustomViewPager.OnLayoutClickListener() {
            @Override
            public void onLayoutClick() {
                if (tabDeleting) return;
                zoomChange(1);
            }
        });

        // Touches on the pager's parent are forwarded to the pager, so drags that start in the
        // margin left around the 0.8-scaled overview still reach the pages.
        ViewGroup parent = (ViewGroup) customViewPager.getParent();
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return customViewPager.dispatchTouchEvent(motionEvent);
            }
        });

        // Inserts the blank tab right after the current page at the same index in both lists, so
        // the rows stay matched, then moves to it and closes the overview. Example: with current
        // item 2 of 4 pages, the tab lands at index 3 and listCount goes from 4 to 5.
        newTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new WebFragment();
                TabListModel model = new TabListModel();
                model.setName("Mini Browser");
                model.setUrl("HomePage");
                model.setLetter("H");
                HelpFragments.tabList.add(customViewPager.getCurrentItem() + 1, model);
                HelpFragments.list.add(customViewPager.getCurrentItem() + 1, fragment);
                // The adapter must learn of the new page before setCurrentItem, because the pager
                // clamps any index past its last known page.
                viewPagerAdapter.notifyDataSetChanged();
                customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, true);
                zoomChange(1);
                HelpFragments.listCount += 1;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
                tabSizeCount();
            }
        });

        // Same insertion as the normal new tab. privateSet(true) runs after setCurrentItem, when
        // the current item is already the new page.
        newPrivateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListModel model = new TabListModel();
                model.setName("Mini Browser");
                model.setUrl("HomePage");
                model.setLetter("H");
                HelpFragments.tabList.add(customViewPager.getCurrentItem() + 1, model);
                HelpFragments.list.add(customViewPager.getCurrentItem() + 1, new WebFragment());
                viewPagerAdapter.notifyDataSetChanged();
                customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, true);
                HelpFragments.list.get(customViewPager.getCurrentItem()).privateSet(true);
                zoomChange(1);
                HelpFragments.listCount += 1;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
                tabSizeCount();
            }
        });

        // Loads "about:blank" into the current tab, restores the search field to its home look and
        // resets that tab's sheet row to the home labels. No letter is set on this row.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl("about:blank");
                search.setText("");
                search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, null, null);
                homeButton.setVisibility(View.VISIBLE);
                showTab.setVisibility(View.VISIBLE);
                showEngineIcon();
                toolbarBottom1.setVisibility(View.VISIBLE);
                loadedURL = "";
                TabListModel listModel = new TabListModel();
                listModel.setName("Mini Browser");
                listModel.setUrl("HomePage");
                HelpFragments.tabList.set(customViewPager.getCurrentItem(), listModel);
            }
        });

        // A banner is requested only when ads are enabled and the user is not a VIP.
        if (PreferencesUtil.getInstance().isShowAd() && !PreferencesUtil.getInstance().isVip()) {
            loadBannerAd();
        }

    }

    /**
     * true writes the current page index and returns 0. false reads the stored index.
     */
    private int saveGetCurrentTab(boolean saveGet) {
        int currenttab;
        if (saveGet) {
            sharedPrefSaveCurrentTab = getSharedPreferences("currenttab", MODE_PRIVATE);
            SharedPreferences.Editor writeCurrentTab = sharedPrefSaveCurrentTab.edit();
            writeCurrentTab.putInt("currenttab", customViewPager.getCurrentItem());
            // apply() writes the file in the background, but later reads in this process see the
            // new value immediately.
            writeCurrentTab.apply();
            Log.d("loggings::", "saving tab: " + customViewPager.getCurrentItem());
            return 0;
        } else {
            sharedPrefSaveCurrentTab = getSharedPreferences("currenttab", MODE_PRIVATE);
            // Defaults to 1 when nothing has been saved. With a single restored page,
            // setCurrentItem clamps that 1 down to index 0.
            currenttab = sharedPrefSaveCurrentTab.getInt("currenttab", 1);
            Log.d("loggings::", "got tab: " + currenttab);
            return currenttab;
        }
    }

    /**
     * Reads the "search_engine" setting, which defaults to "baidu", and puts that engine's icon on
     * the left of the field. Any other value leaves the current icons unchanged.
     */
    public void showEngineIcon() {
        sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
        String searchEngine = sharedPreferencesSettings.getString("search_engine", "baidu");
        if (searchEngine.equals("baidu")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, null, null);
        } else if (searchEngine.equals("360")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchicon360, null, null, null);
        }
    }


    /**
     * Same engine rule as showEngineIcon(), plus the close icon on the right, shown while the
     * field has focus.
     */
    public void showEngineIconWithClose() {
        sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
        String searchEngine = sharedPreferencesSettings.getString("search_engine", "baidu");
        if (searchEngine.equals("baidu")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, closeicon, null);
        } else if (searchEngine.equals("360")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchicon360, null, closeicon, null);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {

        Log.d("intent","onNewIntent");
        // Set new Intent
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST && grantResults.length > 0) {
            int cameraPermission = grantResults[0];
        }
    }


    /**
     * Returns false at the first permission that is not granted. A null context or a null array
     * returns true.
     */
    private static boolean hasPermissions(Context context, String... permissions) {

        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    //method to change status bar color
    private void statusBarColor() {
        // Clearing the translucent flag and drawing the system bar backgrounds lets the set colour
        // show, which ends as R.color.black.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
    }


    /**
     * Restores the left icon whenever the screen becomes visible: searchiconbaidu once a site has
     * loaded, otherwise the engine icon by the same rule as showEngineIcon(). The engine is also
     * kept in the searchEngine field.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded()) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, null, null);
        } else {
            sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
            searchEngine = sharedPreferencesSettings.getString("search_engine", "baidu");
            if(searchEngine.equals("baidu")) {
                search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, null, null);
            }
            else if(searchEngine.equals("360")) {
                search.setCompoundDrawablesWithIntrinsicBounds(searchicon360, null, null, null);
            }

        }

    }

    @Override
    public void searchChangeEvent(String url) {
        search.setText(url);
        Log.d("search change event", "search change event " + url);
    }


        /**
         * Back first steps the current tab's history. Only when the tab cannot go back does it
         * reset the search field and pass the press to the default handling. Any exception, such
         * as an out-of-range current index, is logged and the press is dropped.
         */
        @Override
    public void onBackPressed() {
        try {
            if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack()) {
                HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goBack();
            }  else if (!HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack()) {
                search.setText("");
                search.setCompoundDrawablesWithIntrinsicBounds(searchiconbaidu, null, null, null);
                showEngineIcon();
                toolbarBottom1.setVisibility(View.VISIBLE);
                loadedURL = "";
                super.onBackPressed();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when some view holds focus. Clearing the search field's focus fires its focus
     * listener, which brings back the hidden buttons.
     */
    public void closeKeyboard() {
        // this will give us the view which is currently focus in this layout
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
            search.clearFocus();
        }
    }

    /**
     * Saves a bookmark only when the title is longer than five characters and is not
     * "about:blank". For example, a four-character title is skipped and no toast appears. random()
     * supplies the third value passed to insertData().
     */
    public void addBookmark() {
        String newTitle = HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().getTitle();
        if (newTitle.length() > 5) {
            if(!newTitle.equals("about:blank")) {
                Toast.makeText(this, "Bookmarked!", Toast.LENGTH_SHORT).show();
                BookmarksHelper dbHelper = new BookmarksHelper(this);
                dbHelper.insertData(HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().getTitle(), HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().getUrl(), random(), dbHelper.getReadableDatabase());
                dbHelper.close();
            }
        }
    }

    /**
     * Builds a string of 0 to 19 characters, where nextInt(20) picks the length. Each character
     * has a code from 32 to 127, because nextInt(96) gives 0 to 95 and 32 is added. A length of 0
     * gives an empty string.
     */
    public static String random() {
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        int randomLength = generator.nextInt(20);
        char tempChar;
        for (int i = 0; i < randomLength; i++) {
            tempChar = (char) (generator.nextInt(96) + 32);
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }


    /**
     * Moves the current tab forward one history entry when it can; otherwise it does nothing.
     */
    public void websiteForward() {
        if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoForward()) {
            HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goForward();
        }
    }

    private void useIntent(final Intent intent) {
        // An empty action string is only logged. Any other intent that carries a data URI is
        // loaded into the current tab once: the intent is then replaced, so a later resume keeps
        // the page the user went on to.
        if ("".equals(intent.getAction())) {
            Log.d("intent", "action");
        } else if (intent.getData() != null) {
            Log.d("intent", "outside if");
            // The load waits 200 ms on a handler bound to the calling thread. If the current
            // page's WebView still cannot load then, the exception is only logged and the URI is
            // not tried again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl(intent.getData().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
            setIntent(new Intent());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * True while the overview is open. Only zoomChange() writes it, and the showTab listener reads
     * it to pick which way to toggle.
     */
    Boolean showTabs = false;

    /**
     * 0 opens the tab overview: the pages shrink, the pager takes the touches (tap to leave, drag
     * up or down to close a tab) and the new-tab buttons show. 1 closes it.
     */
    public void zoomChange(int i) {
        boolean open = i == 0;
        float scale = open ? 0.8f : 1f;
        customViewPager.setScaleX(scale);
        customViewPager.setScaleY(scale);
        customViewPager.setTabsShown(open);
        newTab.setVisibility(open ? View.VISIBLE : View.GONE);
        newPrivateTab.setVisibility(open ? View.VISIBLE : View.GONE);
        showTabs = open;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.bookmarks) {
            toolsPopWindowTopNew.dismiss();
            startActivity(new Intent(MainActivity.this, ActivityBookmarks.class));
        } else if (id == R.id.settings) {
            toolsPopWindowTopNew.dismiss();
            startActivity(new Intent(MainActivity.this, ActivitySettings.class));
        } else if (id == R.id.history) {
            toolsPopWindowTopNew.dismiss();
            startActivity(new Intent(MainActivity.this, ActivityHistory.class));
        } else if (id == R.id.downloads) {
            toolsPopWindowTopNew.dismiss();
            openDownloadManager();
        } else if (id == R.id.action_share) {
            toolsPopWindowTopNew.dismiss();
            WebFragment fragment = HelpFragments.list.get(customViewPager.getCurrentItem());
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String url = fragment.getWebView().getUrl();
            // A page at "about:blank" is shared as the text "HomePage". When the URL is null the
            // intent is built but no chooser opens.
            if (url != null && url.equals("about:blank")) {
                url = "HomePage";
            }
            share.putExtra(Intent.EXTRA_SUBJECT, fragment.getWebView().getTitle());
            share.putExtra(Intent.EXTRA_TEXT, url);
            if (url != null) {
                this.startActivity(Intent.createChooser(share, "Share via"));
            }
        } else if (id == R.id.exit) {
            toolsPopWindowTopNew.dismiss();
            minimizeApp();
        } else if (id == R.id.ivForward) {
            if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoForward()) {
                HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goForward();
            }
        } else if (id == R.id.ivBackward) {
            if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack()) {
                HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goBack();
            }
        } else if (id == R.id.bookmark) {
            toolsPopWindowTopNew.dismiss();
            addBookmark();
        } else if (id == R.id.about) {
            startActivity(new Intent(MainActivity.this,PersonalActivity.class));
            toolsPopWindowTopNew.dismiss();
        }

    }

    /**
     * Starts the launcher's home screen, which sends this task to the background without finishing
     * the activity.
     */
    public void minimizeApp() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    /**
     * Toggles rather than shows, so calling it while the keyboard is already up hides it.
     */
    public static void toggleSoftKeyboard(View view, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

    }

    /**
     * Rebuilds every sheet row from its WebFragment before showing the sheet, so titles follow any
     * navigation since the last open. Pages titled "home" or "about:blank" get fixed home labels
     * in place of their title and URL.
     */
    public void showTab() {

        //TabLayout stuff
        for (int i = 0; i < HelpFragments.list.size(); i++) {
            if (HelpFragments.list.get(i).getSiteTitle().equals("home") || HelpFragments.list.get(i).getSiteTitle().equals("about:blank")) {
                TabListModel model = new TabListModel();
                model.setName("HomePage");
                model.setUrl("Mini Browser");
                model.setLetter("H");
                HelpFragments.tabList.set(i, model);
            } else {
                TabListModel model = new TabListModel();
                model.setName(HelpFragments.list.get(i).getSiteTitle());
                model.setUrl(HelpFragments.list.get(i).getSiteUrl());
                model.setLetter("H");
                HelpFragments.tabList.set(i, model);
            }
        }

        // A new layout manager and adapter are set on the list each time the sheet opens.
        RecyclerView list = tabDialog.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        TabListAdapter tabListAdapter = new TabListAdapter(HelpFragments.tabList, this);
        list.setAdapter(tabListAdapter);

        TextView close_all_tabs = tabDialog.findViewById(R.id.close_all_tabs);
        close_all_tabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes pages from the end down, counting with listCount rather than the list
                // size, then zeroes listCount, tabListCount and tabcount.
                int listCount = HelpFragments.listCount;
                if (listCount > 0) {
                    while (listCount > 0) {
                        Log.d("deleting", "delete");
                        HelpFragments.list.remove(listCount - 1);
                        HelpFragments.tabList.remove(listCount - 1);
                        listCount--;
                    }
                    HelpFragments.listCount = 0;
                    HelpFragments.tabListCount = 0;
                    tabCount.setText(String.valueOf(HelpFragments.listCount));
                    viewPagerAdapter.notifyDataSetChanged();
                    tabcount = 0;
                }

                // An emptied list gets one blank page back so the pager is never left without a
                // page. tabcount goes up by one, to 1 after the reset above.
                if (HelpFragments.list.size() == 0) {
                    fragment = new WebFragment();
                    HelpFragments.list.add(0, fragment);
                    viewPagerAdapter.notifyDataSetChanged();
                    customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, false);
                    HelpFragments.listCount += 1;
                    tabCount.setText(String.valueOf(HelpFragments.listCount));
                    tabSizeCount();
                    tabDialog.dismiss();
                    TabListModel model = new TabListModel();
                    model.setName("Mini Browser");
                    model.setUrl("HomePage");
                    model.setLetter("H");
                    HelpFragments.tabList.add(model);
                    HelpFragments.tabListCount = HelpFragments.listCount + 1;
                    tabcount += 1;
                    // Stores the new tab count in Room; restoreTabs() recreates that many tabs on
                    // the next launch.
                    updateTabs(tabcount);
                }
                tabDialog.dismiss();
            }
        });

        ImageView close_tab = tabDialog.findViewById(R.id.tab);
        close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabDialog.dismiss();
            }
        });

        // Adds a blank page after the current one, switches to it without animation, closes the
        // sheet and increments tabcount before writing it to Room.
        ImageView add_tab = tabDialog.findViewById(R.id.add_tab);
        add_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TabListModel model = new TabListModel();
                model.setName("Mini Browser");
                model.setUrl("HomePage");
                model.setLetter("H");
                HelpFragments.tabList.add(model);
                HelpFragments.tabListCount = HelpFragments.listCount + 1;

                fragment = new WebFragment();

                HelpFragments.list.add(customViewPager.getCurrentItem() + 1, fragment);
                viewPagerAdapter.notifyDataSetChanged();
                customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, false);
                HelpFragments.listCount += 1;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
                tabSizeCount();
                tabDialog.dismiss();
                loadedURL = "";
                tabcount += 1;
                updateTabs(tabcount);
                if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().copyBackForwardList() == null){
                    HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl("about:blank");
                }
            }
        });

        tabDialog.show();
        // The sheet spans the screen width, sits at the bottom on a white background and dims the
        // page behind it by half.
        tabDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        tabDialog.getWindow().setDimAmount(0.5f);
        tabDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Static, so it can be called without an activity reference; it relies on searchDialog and
     * mActivity from onCreate. Each call replaces the listeners set by the previous call, so they
     * never stack.
     */
    public static void search(final View v) {
        toggleSoftKeyboard(v,mActivity);
        final EditText editText = searchDialog.findViewById(R.id.search_url);
        ImageView clear = searchDialog.findViewById(R.id.cut_url);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // The clear icon works in two steps: a tap on a non-empty field empties it, and a
                // tap on an empty field closes the dialog.
                int textLength = editText.getText().length();
                if (textLength < 1) {
                    searchDialog.dismiss();
                } else {
                    editText.setText("");
                }
            }
        });
        if (loadedURL != null) {
            if (loadedURL.equals("about:blank")) {
                editText.setText("");
            } else {
                editText.setText("" + loadedURL);
            }
        }
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {

                // Enter loads the text into the current tab and shows its WebView. Errors are
                // logged, and the dialog closes either way.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        try {
                            HelpFragments.list.get(customViewPager.getCurrentItem()).setWebView(editText.getText().toString());
                            HelpFragments.list.get(customViewPager.getCurrentItem()).showWebView(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        searchDialog.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        editText.requestFocus();
        searchDialog.show();
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        searchDialog.getWindow().setGravity(Gravity.TOP);
    }

    /**
     * Deletes the cache directory through ActivitySettings.deleteDir() and shows a toast only when
     * that call reports success. Any exception is logged.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (ActivitySettings.deleteDir(dir)) {
                Toast.makeText(context, "Cache Cleared Successfully !", Toast.LENGTH_SHORT).show();
                File[] files = dir.listFiles();
                for (File file : files) {
                    long size = file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates one blank tab only when listCount reads zero, appending it to both lists and
     * closing the tab sheet. If any tab is counted, it does nothing.
     */
    public static void addOneTab() {
        if (HelpFragments.listCount == 0) {
            WebFragment fragment = new WebFragment();
            HelpFragments.list.add(fragment);
            HelpFragments.listCount += 1;
            viewPagerAdapter.notifyDataSetChanged();
            tabCount.setText(String.valueOf(HelpFragments.listCount));
            onHomePage = true;
            TabListModel model = new TabListModel();
            model.setName("Mini Browser");
            model.setUrl("HomePage");
            HelpFragments.tabList.add(model);
            viewPagerAdapter.notifyDataSetChanged();
            tabDialog.dismiss();
        }
    }

    /**
     * Uses the list's actual size rather than listCount, so this label follows the page list
     * itself.
     */
    public static void tabSizeCount() {
        tabCountText.setText(String.valueOf(HelpFragments.list.size()));
    }

    /**
     * Click handler for the shortcut views. Each of the four ids maps to one fixed site, which is
     * loaded in the current tab; other ids do nothing.
     */
    public void openGoogle(View sender){
         int id = sender.getId();
         if (id == R.id.toutiao) {
             loadWeb("https://www.toutiao.com/");
         } else if (id == R.id.taobao) {
             loadWeb("https://www.taobao.com/");
         } else if (id == R.id.jingdong) {
             loadWeb("https://www.xiaohongshu.com/explore");
         } else if (id == R.id.bili) {
             loadWeb("https://www.bilibili.com/");
         }
    }

    /**
     * On failure the adapter is refreshed and the load is tried once more; an exception on that
     * retry is not caught.
     */
    public void loadWeb(String url) {
        try {
            HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl(url);
            HelpFragments.list.get(customViewPager.getCurrentItem()).showWebView(true);
        } catch (Exception e) {
            e.printStackTrace();
            viewPagerAdapter.notifyDataSetChanged();
            HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl(url);
            HelpFragments.list.get(customViewPager.getCurrentItem()).showWebView(true);
        }
    }

    /**
     * Rebuilds the tab lists from the count in Room. A stored count of n makes n blank pages with
     * tab_id 0 to n-1, so 3 gives ids 0, 1 and 2. With no row, it makes one page with tab_id 1 and
     * inserts a count of 1, because ++tabcount raises the field from 0.
     */
    public void restoreTabs() {
        // The tab lists are static: a recreated activity rebuilds them from the stored count.
        HelpFragments.list.clear();
        HelpFragments.tabList.clear();
        HelpFragments.listCount = 0;
        //local database stuff
        AppDatabase database = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "app-database").allowMainThreadQueries().build();
        tabsDao = database.TabsDao();

        List<Tabs> tabs = tabsDao.getAll();
        if (tabs.size() != 0) {
            // Only the first row is read, and its count alone decides how many pages are made.
            Tabs storedTabs = tabs.get(0);
            tabcount = storedTabs.getTabs();
            for (int i = 1; i <= tabcount; i++) {
                fragment = new WebFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("tab_id", i - 1);
                fragment.setArguments(bundle);
                HelpFragments.list.add(fragment);
                HelpFragments.listCount += 1;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
                onHomePage = true;
                TabListModel model = new TabListModel();
                model.setName("Mini Browser");
                model.setUrl("HomePage");
                model.setLetter("H");
                HelpFragments.tabList.add(model);
            }
            tabCountText.setText(String.valueOf(tabcount));
            viewPagerAdapter.notifyDataSetChanged();

        } else {
            // reuses the fragment created in onCreate
            Bundle bundle = new Bundle();
            bundle.putLong("tab_id", 1);
            fragment.setArguments(bundle);
            HelpFragments.list.add(fragment);
            HelpFragments.listCount += 1;
            viewPagerAdapter.notifyDataSetChanged();
            tabCountText.setText(String.valueOf(HelpFragments.listCount));
            onHomePage = true;
            TabListModel model = new TabListModel();
            model.setName("Mini Browser");
            model.setUrl("HomePage");
            model.setLetter("H");
            HelpFragments.tabList.add(model);
            viewPagerAdapter.notifyDataSetChanged();
            Tabs storedTabs = new Tabs();
            storedTabs.setTabs(++tabcount);
            insertTabs(storedTabs);
        }
        // The stored page index is applied last, once the adapter knows how many pages exist.
        int tab = saveGetCurrentTab(false);
        customViewPager.setCurrentItem(tab);
    }

    /**
     * restoreTabs() calls this when the table is empty, creating the row that updateTabs() later
     * changes.
     */
    public void insertTabs(final Tabs tabs) {
        tabsDao.insertAll(tabs);
    }

    /**
     * Writes the count through TabsDao.updateTabs(). It is static so the sheet listeners and
     * onPause can share it.
     */
    public static void updateTabs(final int count) {
        tabsDao.updateTabs(count);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("intent","resumed the browser");
        useIntent(getIntent());
        EventBus.getDefault().register(this);
        customViewPager.setCurrentItem(viewPagerCurrentItem);
        tabCount.setText(HelpFragments.listCount + "");
        try {
            if (HelpFragments.list.get(customViewPager.getCurrentItem()) != null) {
                if (showTabs) {
                }
                updateArrows();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int tab = saveGetCurrentTab(false);
        customViewPager.setCurrentItem(tab);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBus.getDefault().unregister(this);
            // Stores listCount, so the next restoreTabs() in a new activity instance makes that
            // many blank pages.
            updateTabs(HelpFragments.listCount);
            viewPagerCurrentItem = customViewPager.getCurrentItem();
            OpenTabs openTab = new OpenTabs();
            Bundle bundle = new Bundle();
            Bundle bundleForTab = new Bundle();

            // Each WebView's back-forward state goes into one bundle under "tab" plus its index,
            // with its title under "title" plus the same index; OpenTabs.save() receives the whole
            // bundle.
            for (int f = 0; f < HelpFragments.list.size(); f++) {
                Bundle tabState = new Bundle();
                HelpFragments.list.get(f).getWebView().saveState(tabState);
                bundle.putBundle("tab" + f, tabState);
                String title = HelpFragments.list.get(f).getWebView().getTitle();
                String url = HelpFragments.list.get(f).getWebView().getUrl();
                bundle.putString("title" + f, title);
            }
            openTab.save(this, bundle);
            // Comes after the bundle save. Any exception above skips both this write and the state
            // save; it is logged.
            saveGetCurrentTab(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a new menu popup on every call, anchors it at the bottom end of the screen, tints
     * its arrows for the current tab and routes most items to onClick(). Being focusable and
     * outside-touchable lets a tap outside the popup or the back key dismiss it.
     */
    public void PopupWindowTop() {

        //加载弹出窗口布局
        popupView = LayoutInflater.from(this).inflate(R.layout.pop_window_tools_top, null);
        toolsPopWindowTopNew = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        toolsPopWindowTopNew.setOutsideTouchable(true);
        toolsPopWindowTopNew.setFocusable(true);

        //显示popupWindow
        toolsPopWindowTopNew.showAtLocation(popupView, Gravity.BOTTOM | Gravity.END, 0, 0);

        LinearLayout desktopSite = popupView.findViewById(R.id.desktop_site);
        LinearLayout bookmarks = popupView.findViewById(R.id.bookmarks);
        LinearLayout history = popupView.findViewById(R.id.history);
        LinearLayout downloads = popupView.findViewById(R.id.downloads);
        LinearLayout settings = popupView.findViewById(R.id.settings);
        LinearLayout actionShare = popupView.findViewById(R.id.action_share);
        LinearLayout about = popupView.findViewById(R.id.about);
        LinearLayout exit = popupView.findViewById(R.id.exit);

        ImageView bookmark = popupView.findViewById(R.id.bookmark);
        ImageView ivBackward = popupView.findViewById(R.id.ivBackward);
        ImageView ivForward = popupView.findViewById(R.id.ivForward);

        boolean isDesktopMode;

        SwitchCompat switchCompat = popupView.findViewById(R.id.desktopSwith);

        // Arrows are tinted with tint_t when that step is possible and with tint_fals when it is
        // not, as updateArrows() does for the toolbar.
        if(HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoForward()){
            ivForward.setColorFilter(ContextCompat.getColor(this, R.color.tint_t), PorterDuff.Mode.SRC_IN);
        }
        else{
            ivForward.setColorFilter(ContextCompat.getColor(this, R.color.tint_fals), PorterDuff.Mode.SRC_IN);
        }

        if(HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack()){
            ivBackward.setColorFilter(ContextCompat.getColor(this, R.color.tint_t), PorterDuff.Mode.SRC_IN);
        }
        else{
            ivBackward.setColorFilter(ContextCompat.getColor(this, R.color.tint_fals), PorterDuff.Mode.SRC_IN);
        }

        String userAgent = HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().getSettings().getUserAgentString();

        // The switch is checked unless the current user agent contains a fixed marker string.
        // isDesktopMode copies that state for the click handler below.
        if (userAgent.contains("Redmi")) {
            isDesktopMode = false;
            switchCompat.setChecked(false);
        } else {
            isDesktopMode = true;
            switchCompat.setChecked(true);
        }

        bookmark.setOnClickListener(this);
        ivBackward.setOnClickListener(this);
        ivForward.setOnClickListener(this);
        bookmarks.setOnClickListener(this);
        history.setOnClickListener(this);
        actionShare.setOnClickListener(this);
        settings.setOnClickListener(this);
        about.setOnClickListener(this);
        downloads.setOnClickListener(this);
        exit.setOnClickListener(this);

        // toggles between the desktop and the mobile user agent
        desktopSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebFragment fragment = HelpFragments.list.get(customViewPager.getCurrentItem());
                // When isDesktopMode is false, a fixed desktop agent is applied; otherwise
                // WebFragment.USER_AGENT is. Both paths keep pinch zoom without the on-screen zoom
                // buttons and reload, so the site receives the new agent.
                if (!isDesktopMode) {
                    toolsPopWindowTopNew.dismiss();
                    fragment.getWebView().getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Safari/537.36");
                    fragment.getWebView().getSettings().setBuiltInZoomControls(true);
                    fragment.getWebView().getSettings().setDisplayZoomControls(false);
                    fragment.getWebView().reload();
                } else {
                    toolsPopWindowTopNew.dismiss();
                    fragment.getWebView().getSettings().setUserAgentString(WebFragment.USER_AGENT);
                    fragment.getWebView().getSettings().setBuiltInZoomControls(true);
                    fragment.getWebView().getSettings().setDisplayZoomControls(false);
                    fragment.getWebView().reload();
                }
            }
        });
    }

    /**
     * Opens the system downloads list through the DownloadManager view action.
     */
    public void openDownloadManager(){
        Intent intent = new Intent();
        intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(intent);
    }

    /**
     * Tints the toolbar's back and forward buttons by whether the current tab can move that way;
     * onResume calls it.
     */
    public void updateArrows(){
        if(HelpFragments.list.get(customViewPager.getCurrentItem()) != null){
        if(HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoForward()){
            mainForwardButton.setColorFilter(ContextCompat.getColor(this, R.color.tint_t), PorterDuff.Mode.SRC_IN);
        }
        else{
            mainForwardButton.setColorFilter(ContextCompat.getColor(this, R.color.tint_fals), PorterDuff.Mode.SRC_IN);
        }

        if(HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack()){
            mainBackButton.setColorFilter(ContextCompat.getColor(this, R.color.tint_t), PorterDuff.Mode.SRC_IN);
           }
        else{
            mainBackButton.setColorFilter(ContextCompat.getColor(this, R.color.tint_fals), PorterDuff.Mode.SRC_IN);
        }
        }
    }

    //不同页面不同导航栏颜色
    public static void changeNotificationBarColor(Activity activity) {
        Window window = activity.getWindow();
        //设置SYSTEM_UI_FLAG_LIGHT_STATUS_BAR标志
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.WHITE); // 状态栏背景色为白色

        activity.getWindow().setNavigationBarColor(Color.BLACK);
    }


    /**
     * Requests one express banner. On success the previous ad is destroyed and the new ad rotates
     * every 30 s (30 × 1000 ms). Its view replaces the container's content only after rendering
     * succeeds, and a load error empties the container.
     */
    private void loadBannerAd() {
        // 创建AdSlot对象，配置广告相关参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID") // 广告位ID
                .setAdCount(1) // 请求广告数量
                .setExpressViewAcceptedSize(320, 50) // 广告宽高
                .build();

        // 获取TTAdManager对象，用于加载广告
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // 创建TTAdNative对象
        TTAdNative mTTAdNative = ttAdManager.createAdNative(this);

        // 加载新的广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("CSJ_AD_TAG", "BannerAd load error : " + code + ", " + message);
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result keeps whatever banner is already shown.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // 销毁之前的广告资源
                if (mTTAd != null) {
                    mTTAd.destroy();
                }

                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000); // 设置轮播间隔时间
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("CSJ_AD_TAG", "BannerAd 广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("CSJ_AD_TAG", "BannerAd 广告展示 : ");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("CSJ_AD_TAG", "BannerAd render fail:" + (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e("CSJ_AD_TAG", "BannerAd render suc:" + (System.currentTimeMillis() - startTime));
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(view);
                    }
                });

                startTime = System.currentTimeMillis();
                Log.d("CSJ_AD_TAG", "BannerAd load success!");

                if (mTTAd != null) {
                    mTTAd.render(); // 调用render()渲染广告
                } else {
                    Log.e("CSJ_AD_TAG", "BannerAd 请先加载广告..");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        viewPagerCurrentItem = customViewPager.getCurrentItem();
        super.onDestroy();

        // Destroy ad view
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }




    /**
     * Drops the current page when a TabDeleteEvent arrives. If that empties the list, a blank page
     * is added and the overview closes. tabDeleting stays true for 300 ms, so the pager's click
     * listener does not close the overview during the same gesture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabDelete(TabDeleteEvent deleteEvent) {
        tabDeleting = true;
        HelpFragments.list.remove(customViewPager.getCurrentItem());
        viewPagerAdapter.notifyDataSetChanged();
        HelpFragments.listCount -= 1;
        tabCount.setText(String.valueOf(HelpFragments.listCount));
        if (HelpFragments.list.size() == 0) {
            WebFragment fragment = new WebFragment();
            HelpFragments.list.add(fragment);
            viewPagerAdapter.notifyDataSetChanged();
            zoomChange(1);
            HelpFragments.listCount += 1;
            tabCount.setText(String.valueOf(HelpFragments.listCount));
            onHomePage = true;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tabDeleting = false;
            }
        }, 300);
    }


    /**
     * Set by onTabDelete() and cleared 300 ms later on the main looper; the pager's layout-click
     * listener reads it.
     */
    Boolean tabDeleting = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebFragmentDelete(WebDeleteEvent webDeleteEvent) {
        int top = webDeleteEvent.getViewTop();
        int toY = -2500;
        if (top > 0) {
            toY = 2500;
        }

        FrameLayout layout = HelpFragments.list.get(customViewPager.getCurrentItem()).getInnerContainer();

        TranslateAnimation animation = new TranslateAnimation(0, 0, top, toY);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Removal waits for the animation to end, so the page stays visible while it
                // slides. The row and the page are removed at the current item read at that
                // moment, keeping the two lists matched.
                HelpFragments.tabList.remove(customViewPager.getCurrentItem());
                HelpFragments.list.remove(customViewPager.getCurrentItem());
                viewPagerAdapter.notifyDataSetChanged();
                HelpFragments.listCount -= 1;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
                // An emptied list gets one blank page and one home row, so the pager keeps a page
                // and both lists stay the same length. The overview then closes.
                if (HelpFragments.list.size() == 0) {
                    WebFragment fragment = new WebFragment();
                    HelpFragments.list.add(fragment);
                    viewPagerAdapter.notifyDataSetChanged();
                    zoomChange(1);
                    HelpFragments.listCount += 1;
                    tabCount.setText(String.valueOf(HelpFragments.listCount));
                    TabListModel model = new TabListModel();
                    model.setName("Mini Browser");
                    model.setUrl("HomePage");
                    model.setLetter("H");
                    HelpFragments.tabList.add(model);
                }
                tabSizeCount();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layout.startAnimation(animation);
    }

}
