/*
 * Signs the user in to Real-Debrid with a device-code flow and stores the resulting tokens.
 * onCreate reads the API base address and calls getCode, which fetches a device code, shows the
 * user code with a per-second countdown and starts getSecretKeyRealDebrid polling the credentials
 * endpoint. Once credentials arrive they are saved and passed to getTokenRealDebrid. That call
 * saves the access, refresh and token-type values, returns RESULT_OK and closes the screen.
 * Network results are delivered on the main thread, and onDestroy disposes the pending request,
 * stops the countdown and wipes WebView cookies.
 */
package com.dorsanex.tvguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.network.TeaMoviesApiRequest;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginRealDebridActivity extends AppCompatActivity {
    private ImageView imgBack;
    private View vContent;
    private AnyTextView tvCodeActive, tvNumberInterval;
    private Disposable requestDetails, requestGetUserSettings;
    /**
     * Empty until getCode succeeds; code is the device code sent when polling, user_code the value
     * shown for the user to enter.
     */
    private String code = "", user_code = "", direct_verification_url = "";
    private Handler handler;
    /**
     * Seconds left before the device code expires, decremented once per tick by the countdown
     * runnable.
     */
    private int expires_in;
    private String TAG = getClass().getSimpleName();
    /**
     * API base address; endpoint paths are appended directly, so it must end with a slash.
     */
    private String realDebrid;

    private void getCode() {
        // requestDetails is reassigned by each later step, so it always holds the request of
        // whichever step started last, which is the one onDestroy disposes.
        requestDetails = TeaMoviesApi.getCodeRealDebrid(realDebrid + "oauth/v2/device/code?client_id=YOUR_CLIENT_ID").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonElement) throws Exception {
                code = jsonElement.getAsJsonObject().get("device_code").getAsString();
                user_code = jsonElement.getAsJsonObject().get("user_code").getAsString();
                direct_verification_url = jsonElement.getAsJsonObject().get("direct_verification_url").getAsString();
                expires_in = jsonElement.getAsJsonObject().get("expires_in").getAsInt();
                // Polling starts here, in the same callback that shows the code, and keeps running
                // while the user enters it.
                String url = realDebrid + "oauth/v2/device/credentials?client_id=YOUR_CLIENT_ID&code=" + code;
                getSecretKeyRealDebrid(url, code);
                vContent.setVisibility(View.VISIBLE);
                tvCodeActive.setText(user_code);
                tvNumberInterval.setText(expires_in + "");
                // post runs the first tick at once and that tick already decrements: with
                // expires_in 600 the label shows 600 and then 599 almost immediately.
                handler.post(runnable);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e(TAG, "getCode error = " + throwable.toString());
                Toast.makeText(getApplicationContext(), "Could not get login code", Toast.LENGTH_SHORT).show();
                // Without a device code nothing else can proceed, so the screen closes.
                finish();
            }
        });
    }

    // Counts down the seconds left for the user code and closes the screen when it expires
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: from 3 the ticks show 2 and then 1, one second apart, and the third tick
            // reaches 0 and closes the screen with the default canceled result.
            expires_in--;
            if (expires_in == 0) {
                finish();
            } else {
                tvNumberInterval.setText(expires_in + "");
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void getSecretKeyRealDebrid(String url, final String code) {
        requestDetails = TeaMoviesApi.getSecretKeyRealDebrid(url).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhen(600, 5000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        AnalyticsUtils.sendEventWithLabel("Login real-debrid", LoginRealDebridActivity.this, "login", "login success");
                        Toast.makeText(getApplicationContext(), "Login success", Toast.LENGTH_SHORT).show();

                        String client_secret = "", client_id = "";
                        // A JSON null or object in client_secret is skipped, leaving client_secret
                        // empty so no token is requested below.
                        if (jsonElement.getAsJsonObject().get("client_secret").isJsonPrimitive()) {
                            client_secret = jsonElement.getAsJsonObject().get("client_secret").getAsString();
                            client_id = jsonElement.getAsJsonObject().get("client_id").getAsString();
                            // Client id and secret are saved before the token call, so they stay
                            // stored even if that call fails.
                            MoviesPreferences.getInstance().setClientIDRealDebrid(client_id);
                            MoviesPreferences.getInstance().setClientSecretReadDebrid(client_secret);
                        }
                        if (!TextUtils.isEmpty(client_secret)) {
                            getTokenRealDebrid(client_id, client_secret, code);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e("getTokenTrakt", "getTokenTrakt throwable");
                    }
                });
    }

    private void getTokenRealDebrid(String clientID, String secretKey, String code) {
        requestDetails = TeaMoviesApi.getTokenRealDebrid(clientID, secretKey, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonElement) throws Exception {
                Log.e("real-debrid", "real-debrid getToken received");

                // All three fields must be present and primitive; getAsString throws otherwise,
                // and the subscriber routes that exception to the error consumer, which shows
                // Login failed.
                String access_token = jsonElement.getAsJsonObject().get("access_token").getAsString();
                String refresh_token = jsonElement.getAsJsonObject().get("refresh_token").getAsString();
                String token_type = jsonElement.getAsJsonObject().get("token_type").getAsString();

                MoviesPreferences.getInstance().setRealDebridToken(access_token);
                MoviesPreferences.getInstance().setRfTokenRealDebrid(refresh_token);
                MoviesPreferences.getInstance().setTokenTypeRealDebrid(token_type);
                // The user lookup only logs its answer, and the screen finishes right after
                // starting it.
                getUserRealDebrid();

                Intent i = new Intent();
                // The intent carries no data; the caller learns of success only from RESULT_OK.
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e(TAG, "getToken error = " + throwable.toString());
                Toast.makeText(getApplicationContext(), "Login failed", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void getUserRealDebrid() {
        TeaMoviesApi.getUserRealDebrid().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonElement) throws Exception {
                Log.e("getuser", "getuser = " + jsonElement);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e("getuser", "getuser error = " + throwable.toString());
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_real_debrid);
        imgBack = findViewById(R.id.imgBack);
        vContent = findViewById(R.id.vContent);
        tvCodeActive = findViewById(R.id.tvCodeActive);
        tvNumberInterval = findViewById(R.id.tvNumberInterval);

        // Created before getCode, whose success callback posts the countdown to it.
        handler = new Handler();
        // Read before getCode because every request URL is built from it; a stored value overrides
        // the default.
        realDebrid = new TinDB(getApplicationContext()).getStringWithDefaultValue(TeaMoviesApiRequest.KEY_REAL_DEBRID, "https://api.real-debrid.com/");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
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
        // Removing callbacks keeps the countdown from updating views or calling finish after
        // destruction.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        // From API 22 the cookie store is cleared and flushed directly; below that,
        // CookieSyncManager wraps the removal and sync writes it out.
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
}
