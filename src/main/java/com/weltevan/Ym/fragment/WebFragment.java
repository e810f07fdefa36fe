/*
 * Hosts one browser tab: it inflates a layout with a web view, a progress bar, a title display and
 * a home panel, configures the web view, and installs clients so that page starts and finishes
 * update the progress bar, the lock icon, the host activity's buttons and the shared tab list in
 * HelpFragments. The host must implement OnSearchChangeEventListener, which onAttach checks; it
 * receives the URL of each started and finished page. The view tree is built once per fragment
 * instance and then reused. A tab id in the arguments restores saved web view state; otherwise
 * about:blank loads and the home panel shows. File picks requested by pages leave through
 * startActivityForResult and return in onActivityResult. The search prefix that setWebView uses is
 * read from settings in onResume.
 */
package com.weltevan.Ym.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.weltevan.Ym.R;
import com.weltevan.Ym.activitys.MainActivity;
import com.weltevan.Ym.download.DownloadStart;
import com.weltevan.Ym.history.HistoryHelper;
import com.weltevan.Ym.opentabs.OpenTabs;
import com.weltevan.Ym.toolbar.TabListModel;
import com.weltevan.Ym.view.CustomWebView;

import java.util.Random;

public class WebFragment extends Fragment {
    /**
     * Address last given to setWebView or last finished in onPageFinished, and returned by getUrl;
     * until then it holds a non-address text.
     */
    public String URL = "test";
    /**
     * Set true when the first page finishes and never reset in this class, so getWebsiteState and
     * websiteLoaded report whether any page has finished.
     */
    Boolean websiteLoading = false;
    CustomWebView webView;
    FrameLayout frameLayout;
    LinearLayout tabTop;
    Context context;
    ProgressBar progressBar;
    boolean onHome;
    LinearLayout homeLayout, searchbox;
    /**
     * When true, addHistory records nothing; privateSet toggles it.
     */
    boolean privateMode = false;
    /**
     * siteTitle and siteUrl are overwritten on each finished page and read through getSiteTitle
     * and getSiteUrl.
     */
    public String siteTitle = "home";
    public String siteUrl = "ImagesContract.URL";
    TextView showurl;

    /**
     * The host activity implements this, and the WebViewClient calls it with the URL on every page
     * start and every page finish.
     */
    public interface OnSearchChangeEventListener {
        void searchChangeEvent(String searchURL);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast runs at attach time, so a host without the interface fails at once instead
            // of failing on the first page event that uses the listener.
            onSearchChangeEventListener = (OnSearchChangeEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnSearchChangeEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("intent", "onCreate fragment :");
    }
    OnSearchChangeEventListener onSearchChangeEventListener;

    /**
     * Chrome client that feeds page progress to the progress bar, shows fullscreen video over the
     * activity's decor view, and sends file-input requests from the page to a system picker.
     */
    public class MyWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and goes straight into the bar; onPageStarted and
            // onPageFinished handle the bar's visibility.
            progressBar.setProgress(newProgress);

        }

        MyWebChromeClient() {}

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster bitmap is only returned while a fullscreen view is showing; otherwise null
            // is returned.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(requireContext().getResources(), R.drawable.ic_media_video_poster);
        }

        @Override
        public void onHideCustomView() {

            ((FrameLayout) requireActivity().getWindow().getDecorView()).removeView(mCustomView);
            mCustomView = null;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.mOriginalOrientation = getActivity().getRequestedOrientation();
            // Tells the WebView that the fullscreen view has been removed; the callback is then
            // dropped so that a later show starts clean.
            this.mCustomViewCallback.onCustomViewHidden();

            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a view is already up closes the current one instead of
            // stacking another view on the decor view.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // The current system UI flags are saved so that onHideCustomView can put them back
            // when fullscreen ends.
            this.mOriginalSystemUiVisibility = requireActivity().getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getActivity().getRequestedOrientation();
            // Fullscreen video is forced to landscape while it is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.mCustomViewCallback = callback;
            ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


            // Immersive fullscreen: the status and navigation bars are hidden, and the content
            // lays out beneath them.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }



        /**
         * This and the two overloads below store the single-Uri callback in mUploadMessage and
         * open a chooser limited to images under FILECHOOSER_RESULTCODE.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any callback still pending from an earlier request is answered with null before the
            // new one takes its place, so that no chooser request is left unanswered.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            try {
                // createIntent builds the picker intent from the accept types and mode the page
                // requested.
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, REQUEST_SELECT_FILE);
                return true;
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                Toast.makeText(getActivity(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }


    }

    /**
     * Request codes: 1 for the image-only pickers and 100 for the array-based picker whose result
     * onActivityResult delivers.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    public final static int REQUEST_SELECT_FILE = 100;
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Fixed user agent string that webViewSettings applies to every request.
     */
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; Redmi Note 7 Pro) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Mobile Safari/537.36";

    private ImageView logoImage;
    private SharedPreferences sharedPreferencesSettings;

    /**
     * The inflated tree is kept in this field; a later onCreateView returns the same tree without
     * new setup, so the listeners and the loaded page remain.
     */
    View view;
    ImageView mainSslCheckIcon;
    /**
     * Query prefix that setWebView uses; it is empty until onResume reads the search_engine
     * setting.
     */
    String searchURL = "";

    /**
     * Builds the tab on its first call: it finds the views, applies the settings, wires the
     * reload, search and title clicks, the long-press link menu and the WebViewClient, then
     * restores a saved tab or loads about:blank.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        Log.d("intent", "onCreateView fragment created");

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_web, container, false);

            // CookieManager is a process-wide singleton, so this enables cookies for every web
            // view in the app, not just this tab.
            CookieManager.getInstance().setAcceptCookie(true);
            context = getActivity();
            onHome = true;



            MainActivity.search.clearFocus();

            webView = view.findViewById(R.id.web_view);
            frameLayout = view.findViewById(R.id.frame_layout);
            tabTop = view.findViewById(R.id.tab_top);
            progressBar = view.findViewById(R.id.progress);
            homeLayout = view.findViewById(R.id.home_layout);
            showurl = view.findViewById(R.id.show_url);
            searchbox = view.findViewById(R.id.search);
            mainSslCheckIcon = view.findViewById(R.id.main_ssl_check_icon);
            logoImage = view.findViewById(R.id.iv_main_logo);



            // Must run after webView is found and before any load, so that the first page already
            // uses the fixed settings and the chrome client.
            webViewSettings();
            final ImageView reload = view.findViewById(R.id.reload);


            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
            searchbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.search(v);
                }
            });
            showurl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.search(v);
                }
            });


            Drawable draw = ContextCompat.getDrawable(requireActivity(), R.drawable.progress_bar_color);




            progressBar.setProgressDrawable(draw);
            // Download requests from pages go to DownloadStart from here on.
            downloadManager();

            Log.v("PrivateBrowsing", "" + webView.isPrivateBrowsingEnabled());

            // A long press on a link opens a small menu to copy, share or open the link in a new
            // tab; the hit-test extra carries the link URL.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                    // Returning false without consuming leaves the long press to the web view's
                    // default handling.
                    if (hitTestResult == null) {
                        return false;
                    }
                    if (hitTestResult.getExtra() != null) {
                        if (hitTestResult.getExtra().contains("http") && !hitTestResult.getExtra().contains("data:image/")) {



                            final Dialog dialog = new Dialog(getContext());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.long_menu_dialog);

                            TextView copyLink = dialog.findViewById(R.id.copy_link_address);
                            copyLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The link is copied as plain text with an empty label, and
                                    // the menu is then closed.
                                    ClipboardManager clipboard = ContextCompat.getSystemService(getContext(), ClipboardManager.class);
                                    ClipData clip = ClipData.newPlainText("", hitTestResult.getExtra());
                                    clipboard.setPrimaryClip(clip);
                                    dialog.dismiss();
                                }
                            });
                            TextView url = dialog.findViewById(R.id.url);
                            url.setText(hitTestResult.getExtra() + "");
                            TextView shareLink = dialog.findViewById(R.id.share_link);
                            shareLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    String shareBody = hitTestResult.getExtra();
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    // The chooser only opens when the extra is non-null; the
                                    // dialog closes either way.
                                    if (shareBody != null) {
                                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                                    }

                                    dialog.dismiss();
                                }
                            });
                            TextView openInNewTab = dialog.findViewById(R.id.open_in_new_tab);
                            openInNewTab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the link in a new tab: a tab model and a fragment are
                                    // inserted right after the current pager position in both
                                    // static lists, the pager switches to that slot without
                                    // animation, and the link is then loaded there.
                                    TabListModel tabListModel = new TabListModel();
                                    tabListModel.setName("Mini Browser");
                                    tabListModel.setUrl("HomePage");
                                    tabListModel.setLetter("H");


                                    // Both inserts need the lists to hold at least current+1
                                    // entries; otherwise add throws IndexOutOfBoundsException.
                                    HelpFragments.tabList.add(MainActivity.customViewPager.getCurrentItem() + 1, tabListModel);
                                    HelpFragments.tabListCount = HelpFragments.listCount + 1;

                                    HelpFragments.list.add(MainActivity.customViewPager.getCurrentItem() + 1, new WebFragment());
                                    // The adapter has to learn of the new fragment before
                                    // setCurrentItem can move to its index.
                                    MainActivity.viewPagerAdapter.notifyDataSetChanged();
                                    MainActivity.customViewPager.setCurrentItem(MainActivity.customViewPager.getCurrentItem() + 1, false);

                                    HelpFragments.listCount++;

                                    MainActivity.tabCount.setText(String.valueOf(HelpFragments.listCount));

                                    MainActivity.tabSizeCount();
                                    // After setCurrentItem, the current index points at the
                                    // inserted fragment, so the link is loaded into the new tab.
                                    HelpFragments.list.get(MainActivity.customViewPager.getCurrentItem()).setWebView(hitTestResult.getExtra());


                                    dialog.dismiss();
                                    MainActivity.loadedURL = hitTestResult.getExtra() + "";
                                }
                            });


                            dialog.show();

                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            dialog.getWindow().setDimAmount(0.5f);
                            dialog.getWindow().setGravity(Gravity.CENTER);
                        }

                    }
                    // The press is never consumed, even when the menu was shown, so default
                    // long-press behavior also runs.
                    return false;
                }
            });


            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // tel: links open the dialer with the number instead of loading in the page.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                    Uri uri = Uri.parse(url);
                    // market: links go to an app that handles them; when none exists, false lets
                    // the WebView try the URL itself.
                    if (uri.getScheme().equals("market")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        } catch (ActivityNotFoundException e) {
                            Log.d("google play", "not found");
                            return false;
                        }
                    } else {
                        // Any other scheme returns false, so the WebView loads it in this tab.
                        return false;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String URL, Bitmap favicon) {
                    super.onPageStarted(view, URL, favicon);

                    tabTop.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    HelpFragments.fragmentAvailable = true;
                    showWebView(true);

                    onSearchChangeEventListener.searchChangeEvent(URL);
                    TabListModel tabListModel = new TabListModel();
                    tabListModel.setName("Mini Browser");
                    tabListModel.setUrl(URL);

                    // This overwrites the entry at the pager's current index, so tabList must
                    // already hold an entry there or set throws.
                    HelpFragments.tabList.set(MainActivity.customViewPager.getCurrentItem(), tabListModel);

                    MainActivity.loadedURL = URL;
                    Log.d("URL:", URL);

                    // about:blank serves as the home page: the home panel shows, the host's home
                    // button hides, and its search button appears.
                    if (URL.equals("about:blank")) {

                        showWebView(false);

                        MainActivity.homeButton.setVisibility(View.GONE);
                        MainActivity.search_button.setVisibility(View.VISIBLE);
                        showWebView(false);
                    } else {

                        MainActivity.homeButton.setVisibility(View.VISIBLE);
                        MainActivity.search_button.setVisibility(View.GONE);
                        showWebView(true);
                    }

                    // The icon follows the URL's scheme: only https pages get the lock.
                    if (URL.startsWith("https://")) {
                        mainSslCheckIcon.setImageResource(R.drawable.ic_lock_blue);
                    } else {
                        mainSslCheckIcon.setImageResource(R.drawable.baseline_lock_open_24);
                    }

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    onHome = true;
                    onSearchChangeEventListener.searchChangeEvent(url);
                    websiteLoading = true;
                    progressBar.setVisibility(View.GONE);
                    addHistory();
                    URL = url;

                    // The page title is shown in place of the address; a page titled about:blank
                    // shows an empty text.
                    if (!webView.getTitle().equals("about:blank")) {
                        showurl.setText("" + webView.getTitle());

                    } else {
                        showurl.setText("");
                    }


                    siteTitle = webView.getTitle();
                    siteUrl = url;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(getContext(), "error" + errorCode, Toast.LENGTH_SHORT).show();
                    try {
                        testNetwork();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("error", "error");
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The default WebViewClient handling cancels the load; the lock icon is then
                    // switched to open.
                    super.onReceivedSslError(view, handler, error);
                    mainSslCheckIcon.setImageResource(R.drawable.baseline_lock_open_24);

                }

            });


        // Chooses between restoring a saved tab and starting blank.
        Bundle bundle;
        Long tabId = null;
        try {
            bundle = getArguments();
            assert bundle != null;
            // With arguments but no tab_id, getLong yields 0 and "tab0" is tried; with no
            // arguments, the exception is swallowed and tabId stays null.
            tabId = bundle.getLong("tab_id");
        } catch (Exception e) {
        }
        if (tabId != null) {
            OpenTabs openTabs = new OpenTabs();
            Bundle savedState = openTabs.load(getActivity());

            try {
                // Saved states are kept under "tab" plus the id; id 3, for example, reads "tab3".
                webView.restoreState(savedState.getBundle("tab" + tabId));

                // The restored URL decides between the home panel and the page, just as
                // onPageStarted does.
                if (webView.getUrl().equals("about:blank")) {
                    showWebView(false);
                } else {
                    showWebView(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                webView.loadUrl("about:blank");
            }

        } else {
            // A new tab starts on the home panel with about:blank loaded.
            showWebView(false);
            webView.loadUrl("about:blank");
        }
        }

        return view;
    }

    /**
     * Turns on JavaScript, DOM storage, the database, geolocation, script-opened windows, autoplay
     * without a gesture, and a wide viewport with overview fit; turns off file and file-URL
     * access; sets the fixed USER_AGENT; then installs MyWebChromeClient.
     */
    private void webViewSettings() {


        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUserAgentString(USER_AGENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        webView.setWebChromeClient(new MyWebChromeClient());


    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * 0 shows the top bar, and any other value hides it.
     */
    public void setTabTop(int state) {
        if (state == 0) {
            tabTop.setVisibility(View.VISIBLE);
        } else {
            tabTop.setVisibility(View.GONE);
        }
    }

    public void setWebView(String URL) {

        if (URL.contains(" ")) {
            this.URL = searchURL+Uri.encode(URL);
        } else if(!URL.contains(".")){
            this.URL = searchURL+Uri.encode(URL);
        } else if (!URL.startsWith("http://") && !URL.startsWith("https://")){
            this.URL = "http://"+URL;
        }
        else {
            this.URL = URL;
        }


        webView.loadUrl(this.URL);
    }


    /**
     * Returns the same flag as websiteLoaded.
     */
    public Boolean getWebsiteState() {
        return websiteLoading;
    }

    public FrameLayout getInnerContainer() {
        return frameLayout;
    }

    public void websiteReload() {
        webView.reload();
    }

    /**
     * Records the current title, URL and a random string through HistoryHelper, but only when the
     * title is longer than 2 characters, private mode is off and the title is not about:blank;
     * failures are only logged.
     */
    public void addHistory() {
        String name = webView.getTitle();

        if (name.length() > 2) {

            if (!privateMode) {
                if (!name.equals("about:blank")) {
                    try {
                        HistoryHelper dbHelper = new HistoryHelper(getContext());
                        dbHelper.insertData(webView.getTitle(), webView.getUrl(), random(), dbHelper.getReadableDatabase());
                        dbHelper.close();
                    } catch (Exception e) {
                        Log.d("HistoryHelper", "error here");
                    }
                }
            }

        }
    }

    /**
     * Builds a string of 0 to 19 characters, since nextInt(20) sets the length; addHistory passes
     * it as the third value to insertData.
     */
    public static String random() {
        StringBuilder salt = new StringBuilder();
        Random rnd = new Random();
        int len = rnd.nextInt(20);
        for (int i = 0; i < len; i++) {
            // character codes 32..127
            salt.append((char) (rnd.nextInt(96) + 32));
        }
        return salt.toString();

    }

    public String getUrl() {
        return URL;
    }

    public boolean websiteLoaded() {
        return websiteLoading;
    }

    /**
     * Does nothing while a network is active; otherwise it shows a dialog whose Retry button
     * reloads the current page.
     */
    public void testNetwork() {
        if (!isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setIcon(R.drawable.ic_wifi_error);
            builder.setTitle("No Internet!");
            builder.setMessage("Check Your Internet Connection.");

            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    webView.reload();
                }
            });

            builder.create().show();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network info counts as available.
        return connectivityManager.getActiveNetworkInfo() != null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage != null) {
                Uri[] rst = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                uploadMessage.onReceiveValue(rst);
                uploadMessage = null;
            }
        }
    }


    /**
     * Download requests from the page go to a DownloadStart listener built with the host activity.
     */
    public void downloadManager() {
        webView.setDownloadListener(new DownloadStart(getActivity()));
    }

    public void privateSet(Boolean set) {
        this.privateMode = set;
    }

    /**
     * The home panel and the top bar are never shown together: true shows the page bar, and false
     * shows the home panel.
     */
    public void showWebView(boolean show) {

        if (show) {
            homeLayout.setVisibility(View.GONE);
            tabTop.setVisibility(View.VISIBLE);
        } else {
            homeLayout.setVisibility(View.VISIBLE);
            tabTop.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The setting is read again on each resume, so a changed engine applies when the user
        // returns; "baidu" is the default, and any other value leaves the logo and searchURL as
        // they were.
        sharedPreferencesSettings = requireActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        String searchEngine = sharedPreferencesSettings.getString("search_engine", "baidu");

        if (searchEngine.equals("baidu")) {
            logoImage.setImageResource(R.mipmap.logo_baidu);
            searchURL = "https://www.baidu.com/s?wd=";
        } else if (searchEngine.equals("360")) {
            logoImage.setImageResource(R.mipmap.logo_360);
            searchURL = "https://www.so.com/s?q=";
        }

        Log.d("logging:", "Fragment resumed ####");
    }

    @Override
    public void onPause() {
        super.onPause();


        Log.d("logging:", "Fragment Paused ####");
    }


    /**
     * Title of the last finished page, or "home" before any page finishes.
     */
    public String getSiteTitle() {
        return siteTitle;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

}
