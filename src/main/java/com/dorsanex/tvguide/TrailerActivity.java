package com.dorsanex.tvguide;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.g_2;
import com.afollestad.materialdialogs.j;
import com.ctrlplusz.anytextview.AnyTextView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.b_2;
import com.google.android.youtube.player.d_2;

import io.d.c.c_2;

public class TrailerActivity extends YouTubeBaseActivity implements d_2.c_2, d_2.e_2 {

    private YouTubePlayerView youTubeView;


    private String name;
    private String youtubeID;
    private int type;
    private int flags;
    private AnyTextView tvName;
    private ImageView imgBack;

    private c_2 requestDetals;
    private g_2 showDialogNotrailer;

    @OnClick(R.id.imgBack)
    void back() {
        super.onBackPressed();
    }

    private d_2.h getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    protected void onDestroy() {
        if (requestDetals != null) {
            requestDetals.a();
        }
        if (showDialogNotrailer != null) {
            showDialogNotrailer.dismiss();
        }
        super.onDestroy();
    }

    private void showDialogNotrailer() {
        showDialogNotrailer = new g_2.a_2(this)
                .b("This movie hasn't had trailer.")
                .e(getResources().getColor(R.color.white))
                .k(getResources().getColor(R.color.white))
                .a(j.DARK)
                .v(R.string.yes)
                .w(getResources().getColor(R.color.white))
                .A(getResources().getColor(R.color.white))
                .a(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                })
                .a(new g_2.b_2() {
                    @Override
                    public void onPositive(g_2 dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        TrailerActivity.this.finish();
                    }
                })
                .c(false)
                .a(getString(R.string.typeface_primary), getString(R.string.typeface_primary))
                .h();
        if (!showDialogNotrailer.isShowing()) {
            showDialogNotrailer.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trailer);

        if (Build.VERSION.SDK_INT >= 19) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }


        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.setSystemUiVisibility(flags);
        tvName = (AnyTextView) findViewById(R.id.tvNameFilm);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        name = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        youtubeID = getIntent().getStringExtra("youtube_id");


        youTubeView.a("YOUR_YOUTUBE_API_KEY", this);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrailerActivity.super.onBackPressed();
            }
        });
        tvName.setText(name);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            getYouTubePlayerProvider().a("YOUR_YOUTUBE_API_KEY", this);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onInitializationSuccess(d_2.h provider, d_2 player, boolean wasRestored) {
        if (!wasRestored && !TextUtils.isEmpty(youtubeID)) {
            player.b(youtubeID);
            player.a(d_2.f_2.DEFAULT);
        }
    }

    @Override
    public void onInitializationFailure(d_2.h provider, b_2 result) {
        Log.e("b", "b 1= " + result);
    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onError(d_2.a_2 reason) {
    }

    @Override
    public void onLoading() {

    }


}
