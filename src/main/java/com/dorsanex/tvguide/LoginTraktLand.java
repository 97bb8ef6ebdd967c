/*
 * Signs the user in to Trakt on a screen that shows only the user code, with no web page. loadData
 * calls getCode, which puts the code into the prompt text and starts getTokenTrakt polling. Once a
 * token is stored, getUserTrakt stores the username and slug, returns RESULT_OK with the username
 * and closes the screen. Each step keeps its own disposable, and cancelRequest, called from
 * onDestroy, disposes all three.
 */
package com.dorsanex.tvguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginTraktLand extends BaseActivity {
    private ImageView imgBack;
    /**
     * One disposable per step so cancelRequest can dispose each one independently.
     */
    private Disposable requestCodeTrakt, requestTokenTrakt, requestUserTrakt;
    private TextView tvCodeTrakt;
    private TinDB tinDB;

    private void getCode() {
        requestCodeTrakt = TeaMoviesApi.getCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonElement) throws Exception {
                String device_code_trakt = jsonElement.getAsJsonObject().get("device_code").getAsString();
                String user_code_trakt = jsonElement.getAsJsonObject().get("user_code").getAsString();
                // The user code fills the placeholder in login_trakt_title_three, producing the
                // full prompt line.
                String titleLine3 = getString(R.string.login_trakt_title_three, user_code_trakt);
                tvCodeTrakt.setText(titleLine3);
                // Polling starts once the code is displayed, using the device code, which is never
                // shown to the user.
                getTokenTrakt(device_code_trakt);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    private void getTokenTrakt(String code) {
        requestTokenTrakt = TeaMoviesApi.getTokenTrakt(code).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhen(600, 5000)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        Toast.makeText(getApplicationContext(), "Login success", Toast.LENGTH_SHORT).show();
                        String access_token = jsonElement.getAsJsonObject().get("access_token").getAsString();
                        MoviesPreferences.getInstance().setTrakToken(access_token);

                        // The token is stored before the user lookup starts; if the JSON lacks
                        // access_token, getAsString throws and the empty error consumer receives
                        // it.
                        getUserTrakt();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    private void getUserTrakt() {
        requestUserTrakt = TeaMoviesApi.getUserTrakt().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonElement) throws Exception {

                // Reads user.username and user.ids.slug; a missing level throws and the screen
                // stays open, because the error consumer ignores it.
                String username = jsonElement.getAsJsonObject().get("user").getAsJsonObject().get("username").getAsString();
                String slug = jsonElement.getAsJsonObject().get("user").getAsJsonObject().get("ids").getAsJsonObject().get("slug").getAsString();
                MoviesPreferences.getInstance().setKeyUsernameTrakt(username);
                MoviesPreferences.getInstance().setKeySlugTrakt(slug);

                Intent i = new Intent();
                // The caller reads the username from the result extra under the key username.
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

    /**
     * Each disposable stays null until its step starts, so every one is checked first; disposing a
     * request that already finished does nothing.
     */
    public void cancelRequest() {
        if (requestCodeTrakt != null) {
            requestCodeTrakt.dispose();
        }
        if (requestTokenTrakt != null) {
            requestTokenTrakt.dispose();
        }

        if (requestUserTrakt != null) {
            requestUserTrakt.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_trakt_land;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCodeTrakt = findViewById(R.id.tvInputCodeTrakt);

        imgBack = findViewById(R.id.imgBack);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        tinDB = new TinDB(getApplicationContext());
        getCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops any pending callback from setting text or calling finish on the
        // destroyed activity.
        cancelRequest();
    }
}
