/*
 * Plays a YouTube trailer full screen and shows its title with a back button. onCreate reads
 * "title", "type" and "youtube_id" from the intent, sets immersive flags and starts player
 * initialization. Once that succeeds, onInitializationSuccess loads the video id. onDestroy
 * disposes a pending request and dismisses the no-trailer dialog when either one exists.
 */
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ctrlplusz.anytextview.AnyTextView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import io.reactivex.disposables.Disposable;

public class TrailerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {

    private YouTubePlayerView youTubeView;


    private String name;
    private String youtubeID;
    private int type;
    /**
     * Starts at 0. On API 19+ the immersive, fullscreen and hide-navigation flags are OR-ed in,
     * and on older versions the view gets 0.
     */
    private int flags;
    private AnyTextView tvName;
    private ImageView imgBack;

    private Disposable requestDetals;
    private MaterialDialog showDialogNotrailer;

    /**
     * Wired by TrailerActivity_ViewBinding. onCreate also sets its own listener on the same icon.
     */
    @OnClick(R.id.imgBack)
    void back() {
        super.onBackPressed();
    }

    /**
     * YouTubePlayerView is itself a YouTubePlayer.Provider, so the view is returned directly.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return findViewById(R.id.youtube_view);
    }

    @Override
    protected void onDestroy() {
        if (requestDetals != null) {
            requestDetals.dispose();
        }
        if (showDialogNotrailer != null) {
            showDialogNotrailer.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. Its positive button is the only
     * way out, and it closes this activity too.
     */
    private void showDialogNotrailer() {
        showDialogNotrailer = new MaterialDialog.Builder(this)
                .content("This movie hasn't had trailer.")
                .titleColor(getResources().getColor(R.color.white))
                .contentColor(getResources().getColor(R.color.white))
                .theme(Theme.DARK)
                .positiveText(R.string.yes)
                .positiveColor(getResources().getColor(R.color.white))
                .negativeColor(getResources().getColor(R.color.white))
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        TrailerActivity.this.finish();
                    }
                })
                .cancelable(false)
                .typeface(getString(R.string.typeface_primary), getString(R.string.typeface_primary))
                .build();
        if (!showDialogNotrailer.isShowing()) {
            showDialogNotrailer.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trailer);

        // SYSTEM_UI_FLAG_IMMERSIVE exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }


        youTubeView = findViewById(R.id.youtube_view);
        youTubeView.setSystemUiVisibility(flags);
        tvName = findViewById(R.id.tvNameFilm);
        imgBack = findViewById(R.id.imgBack);

        name = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        youtubeID = getIntent().getStringExtra("youtube_id");


        // The result arrives asynchronously in onInitializationSuccess or onInitializationFailure
        // on this activity.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        // Calls YouTubeBaseActivity's back handling directly.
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
        // On return from a request with code 1, initialization is run again through the same view,
        // and the result code is ignored.
        if (requestCode == 1) {
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video, so reloading would restart it. An empty or
        // missing id leaves the player idle.
        if (!wasRestored && !TextUtils.isEmpty(youtubeID)) {
            player.loadVideo(youtubeID);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A failure is only logged, and the screen stays open without a video.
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
    public void onError(YouTubePlayer.ErrorReason reason) {
    }

    @Override
    public void onLoading() {

    }


}
