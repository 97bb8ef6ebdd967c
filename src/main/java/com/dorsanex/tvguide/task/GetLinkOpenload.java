package com.dorsanex.tvguide.task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amnix.adblockwebview.ui.GetLinkCallback;
import com.dorsanex.tvguide.commons.TinDB;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class GetLinkOpenload {


    private AsyncTask<Void, Void, String> addJs;
    private WeakReference<Activity> weakReference;
    private String linkPlay;
    private GetLinkCallback mGetlinkCallback;
    private WebView mWebView;
    private String mKeyOpenload = "DtsBlkVFQx";
    private String TAG = getClass().getSimpleName();
    private String source;

    class MyJavaScriptInterface {
        @JavascriptInterface
        public void returnLink(String link) {
            Log.e("return", "return html = "+link);
            if(mGetlinkCallback!=null && !TextUtils.isEmpty(link)){
                mGetlinkCallback.getLinkSuccess(link, "");
            }
        }

        @JavascriptInterface
        public void timeout() {
            if(mGetlinkCallback!=null){
                mGetlinkCallback.timeout(0);
            }
        }
    }

    public class MyWebViewClient extends WebViewClient {
        public void onPageFinished(final WebView webView, String str) {
            GetLinkOpenload.this.addJs = new AsyncTask<Void, Void, String>() {
                protected String doInBackground(Void... objArr) {
                    String result = "";
                    try {
                        Activity activy = weakReference.get();
                        if(activy != null){
                            InputStream open = activy.getAssets().open("openload.js");
                            byte[] bArr = new byte[open.available()];
                            open.read(bArr);
                            open.close();
                            result = Base64.encodeToString(bArr, 2);
                        }
                        return result;
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        return "";
                    } catch (NullPointerException e) {
                        return "";
                    }
                }

                protected void onPostExecute(String script) {
                    super.onPostExecute(script);
                    if (!TextUtils.isEmpty(script)) {
                        webView.loadUrl("javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + script + "');parent.appendChild(script)})()");
                        if (webView != null) {
                            webView.loadUrl("javascript:getCodeOpenload('" + mKeyOpenload + "')");
                        }
                    }
                }
            };

            GetLinkOpenload.this.addJs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
        }

        @RequiresApi(api = 21)
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
            return super.shouldInterceptRequest(webView, str);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
            jsResult.confirm();
            return true;
        }

        public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
            jsResult.cancel();
            return true;
        }

        @TargetApi(21)
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            permissionRequest.deny();
        }

        public void onProgressChanged(WebView webView, int i) {
        }

        public void onReceivedTitle(WebView webView, String str) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String str) {
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    }

    public void callUrl() {
        Activity activity = this.weakReference.get();
        if (activity != null) {
            this.mWebView.loadUrl(this.linkPlay);
        }
    }

    public void destroyActivity() {
        if (this.mWebView != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("if(window.localStream){window.localStream.stop();}", null);
            }
            Log.e(TAG, TAG + " destroyActivity openload");
            this.mWebView.removeAllViews();
            this.mWebView.stopLoading();
            this.mWebView.clearCache(true);
            this.mWebView.destroy();
            this.mWebView = null;
        }
        if (this.weakReference != null) {
            this.weakReference = null;
        }
        if (this.addJs != null) {
            this.addJs.cancel(true);
        }
        this.mGetlinkCallback = null;
    }

    public void init(GetLinkCallback getlinkCallback, WeakReference<Activity> activityWeakReference, String str, String source) {
        this.linkPlay = str;
        this.weakReference = activityWeakReference;
        this.mGetlinkCallback = getlinkCallback;
        this.source = source;
    }

    public void setUpView() {
        Activity activity = (Activity) this.weakReference.get();
        if (activity != null) {
            TinDB tinDB = new TinDB(activity);
            mKeyOpenload = tinDB.getStringWithDefaultValue("openload_key", "DtsBlkVFQx");
            this.mWebView = new WebView(activity);
            this.mWebView.getSettings().setBlockNetworkImage(true);
            this.mWebView.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= 16) {
                this.mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
                this.mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            }
            this.mWebView.getSettings().setLoadsImagesAutomatically(false);
            this.mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Android");
            this.mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            if (Build.VERSION.SDK_INT >= 11) {
                this.mWebView.getSettings().setDisplayZoomControls(false);
            }
            this.mWebView.getSettings().setCacheMode(2);
            if (Build.VERSION.SDK_INT >= 19) {
                this.mWebView.setLayerType(2, null);
            } else {
                this.mWebView.setLayerType(1, null);
            }
            this.mWebView.getSettings().setAppCacheEnabled(true);
            this.mWebView.getSettings().setSaveFormData(false);
            this.mWebView.getSettings().setBuiltInZoomControls(false);
            this.mWebView.getSettings().setSupportZoom(false);
            this.mWebView.getSettings().setDomStorageEnabled(true);
            this.mWebView.getSettings().setSupportMultipleWindows(true);
            this.mWebView.setWebChromeClient(new MyWebChromeClient());
            this.mWebView.setWebViewClient(new MyWebViewClient());
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this.mWebView, true);
            }
        }
    }
}
