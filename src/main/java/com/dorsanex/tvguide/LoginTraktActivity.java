/*
 * Signs the user in to Trakt with a device code shown beside a WebView that opens the activation
 * page. getCode fetches the device and user codes, starts getTokenTrakt polling for the token and
 * loads the activation page. When that page finishes loading, the WebView client reveals the user
 * code and a copy button. A received token is stored, a sync service is started, and
 * getUserSettings stores the username and slug before returning RESULT_OK with the username.
 * onDestroy disposes the requests, clears and destroys the WebView and deletes all cookies.
 */
package com.dorsanex.tvguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.service.SyncRecentToDb;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginTraktActivity extends AppCompatActivity {
    private WebView mWebView;
    private ProgressBar progressBar;
    private AnyTextView tvCodeActive, tvLoginTitle, tvCopy;
    private ImageView imgBack;
    /**
     * Sent as the WebView's user agent, so the activation page is requested as if from a desktop
     * Firefox browser.
     */
    String userAgent = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    /**
     * requestDetails holds the code request and then the token poll that replaces it;
     * requestGetUserSettings holds the user lookup.
     */
    private Disposable requestDetails, requestGetUserSettings;
    private String code = "", user_code = "";
    /** Setting that holds the address of Trakt's activation page. */
    public static final String KEY_TRAKT_ACTIVATE = "url_trakt_activate";
    /**
     * Activation page address from settings, also used by onPageFinished as the substring that
     * decides when to show the code.
     */
    private String activateUrl;

    private void getCode() {
        requestDetails = TeaMoviesApi.getCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonElement) throws Exception {
                Log.e("jsonElement", "jsonElement = " + jsonElement);
                code = jsonElement.getAsJsonObject().get("device_code").getAsString();
                // user_code is set before the page load below, so it is ready when onPageFinished
                // copies it into the view.
                user_code = jsonElement.getAsJsonObject().get("user_code").getAsString();

                // Polling starts before the page loads and runs while the user enters the code.
                getTokenTrakt(code);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(activateUrl);
                    }
                });
            }
        }, new Consumer<Throwable>() {
            // A failed code request leaves the screen open with the activation page not loaded.
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    private void getTokenTrakt(String code) {
        requestDetails = TeaMoviesApi.getTokenTrakt(code).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhen(600, 5000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        Toast.makeText(getApplicationContext(), "Login success", Toast.LENGTH_SHORT).show();
                        // startService can throw IllegalStateException when the app is not allowed
                        // to start a service, for example from the background on newer Android;
                        // catching it lets the login still complete.
                        try {
                            Intent iService = new Intent(LoginTraktActivity.this, SyncRecentToDb.class);
                            startService(iService);
                        } catch (IllegalStateException ex) {
                        }

                        // Stored before the user lookup starts; a missing access_token makes
                        // getAsString throw, and the subscriber routes that to the empty error
                        // consumer.
                        String access_token = jsonElement.getAsJsonObject().get("access_token").getAsString();
                        MoviesPreferences.getInstance().setTrakToken(access_token);
                        getUserSettings();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    private void getUserSettings() {
        requestGetUserSettings = TeaMoviesApi.getUserTrakt().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonElement) throws Exception {
                // Reads user.username and user.ids.slug; if any level is missing the call throws
                // and the screen stays open, because the error consumer does nothing.
                String username = jsonElement.getAsJsonObject().get("user").getAsJsonObject().get("username").getAsString();
                String slug = jsonElement.getAsJsonObject().get("user").getAsJsonObject().get("ids").getAsJsonObject().get("slug").getAsString();
                MoviesPreferences.getInstance().setKeyUsernameTrakt(username);
                MoviesPreferences.getInstance().setKeySlugTrakt(slug);

                Intent i = new Intent();
                // The caller receives the username under the key username together with RESULT_OK.
                i.putExtra("username", username);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_trak);
        // Read first, since both getCode and the WebView client depend on it.
        activateUrl = new TinDB(getApplicationContext()).getStringWithDefaultValue(KEY_TRAKT_ACTIVATE, "https://trakt.tv/activate");
        mWebView = findViewById(R.id.webview);
        tvCodeActive = findViewById(R.id.tvCodeActive);
        progressBar = findViewById(R.id.loading);
        tvLoginTitle = findViewById(R.id.tvTitleLogin);
        imgBack = findViewById(R.id.imgBack);
        tvCopy = findViewById(R.id.tvCopy);
        tvLoginTitle.setText("Login Trakt");

        // JavaScript and DOM storage are enabled, while caching, app cache, saved form data and
        // zoom are disabled, so nothing from the page is reused from disk.
        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is copied before getCode has set a user code.
                if (!TextUtils.isEmpty(user_code)) {
                    Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
                    Utils.copyToClipboard(user_code, getApplicationContext());
                }
            }
        });
        getCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestDetails != null) {
            requestDetails.dispose();
        }
        if (requestGetUserSettings != null) {
            requestGetUserSettings.dispose();
        }
        // Clears form data and the disk cache, then destroys the WebView; it must not be used
        // after destroy.
        if(mWebView != null)
        {
            mWebView.clearFormData();
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        // From API 22 cookies are cleared and flushed directly; older versions go through
        // CookieSyncManager so the removal is written out.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getApplicationContext());
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // contains rather than equals, so any URL that includes the activation address, such
            // as one with a query string appended, also reveals the code.
            if (url.contains(activateUrl)) {
                tvCodeActive.setVisibility(View.VISIBLE);
                tvCopy.setVisibility(View.VISIBLE);
                tvCodeActive.setText(user_code);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returning super's result, which is null in WebViewClient, lets the WebView load
            // every request itself; the String overload below does the same on versions before
            // Lollipop.
            return super.shouldInterceptRequest(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    private class MyWebViewChromeClient extends WebChromeClient {

    }
}
