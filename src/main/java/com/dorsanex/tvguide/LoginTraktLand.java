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
import com.google.gson.k;

import io.d.b.f_2;
import io.d.c.c_2;
import io.d.f.g_2;

/**
 * The same Trakt device flow without a WebView: the code is shown in a text view, and the username
 * is returned in the "username" extra.
 */
public class LoginTraktLand extends BaseActivity {
    private ImageView imgBack;
    private c_2 requestCodeTrakt, requestTokenTrakt, requestUserTrakt;
    private TextView tvCodeTrakt;
    private TinDB tinDB;

    private void getCode() {
        requestCodeTrakt = TeaMoviesApi.getCode().c(io.d.m.b_2.b()).a(io.d.a.b.a_2.a()).b(new g_2<k>() {
            @Override
            public void accept(@f_2 k jsonElement) throws Exception {
                String device_code_trakt = jsonElement.t().c("device_code").d();
                String user_code_trakt = jsonElement.t().c("user_code").d();
                // The user code is formatted into the third title string before polling starts.
                String titleLine3 = getString(R.string.login_trakt_title_three, user_code_trakt);
                tvCodeTrakt.setText(titleLine3);
                getTokenTrakt(device_code_trakt);
            }
        }, new g_2<Throwable>() {
            @Override
            public void accept(@f_2 Throwable throwable) throws Exception {

            }
        });
    }

    private void getTokenTrakt(String code) {
        // Each stage has its own field, so none replaces another and all three stay reachable by
        // cancelRequest.
        requestTokenTrakt = TeaMoviesApi.getTokenTrakt(code).c(io.d.m.b_2.b())
                .A(new RetryWhen(600, 5000)).a(io.d.a.b.a_2.a()).b(new g_2<k>() {
                    @Override
                    public void accept(@f_2 k jsonElement) throws Exception {
                        Toast.makeText(getApplicationContext(), "Login success", Toast.LENGTH_SHORT).show();
                        String access_token = jsonElement.t().c("access_token").d();
                        MoviesPreferences.getInstance().setTrakToken(access_token);

                        getUserTrakt();
                    }
                }, new g_2<Throwable>() {
                    @Override
                    public void accept(@f_2 Throwable throwable) throws Exception {

                    }
                });
    }

    private void getUserTrakt() {
        requestUserTrakt = TeaMoviesApi.getUserTrakt().c(io.d.m.b_2.b()).a(io.d.a.b.a_2.a()).b(new g_2<k>() {
            @Override
            public void accept(@f_2 k jsonElement) throws Exception {

                String username = jsonElement.t().c("user").t().c("username").d();
                String slug = jsonElement.t().c("user").t().c("ids").t().c("slug").d();
                MoviesPreferences.getInstance().setKeyUsernameTrakt(username);
                MoviesPreferences.getInstance().setKeySlugTrakt(slug);

                Intent i = new Intent();
                i.putExtra("username", username);
                setResult(Activity.RESULT_OK, i);
                // finish leads to onDestroy, which runs cancelRequest even after success.
                finish();
            }
        }, new g_2<Throwable>() {
            @Override
            public void accept(@f_2 Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Any request still null because its stage was never reached is skipped.
     */
    public void cancelRequest() {
        if (requestCodeTrakt != null) {
            requestCodeTrakt.a();
        }
        if (requestTokenTrakt != null) {
            requestTokenTrakt.a();
        }

        if (requestUserTrakt != null) {
            requestUserTrakt.a();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_trakt_land;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCodeTrakt = (TextView) findViewById(R.id.tvInputCodeTrakt);

        imgBack = (ImageView) findViewById(R.id.imgBack);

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
        // Runs on every destroy, whether from the back button, the end of the flow or the system.
        cancelRequest();
    }
}
