/*
 * Plays the video named by the "url" intent extra in an EasyVideoPlayer, and shows a short toast
 * when that extra is missing or empty. onCreate also shows a decoded message, initialises
 * AdBlocksWebViewActivity with this activity as its link callback, and attaches a player callback
 * whose handlers all do nothing. onResume reports the screen name to analytics each time the
 * activity returns. The static generateNoteOnSD writes text to a file on external storage and does
 * not depend on the player.
 */
package com.dorsanex.tvguide;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;
import com.amnix.adblockwebview.ui.GetLinkCallback;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.videoads.EasyVideoCallback;
import com.dorsanex.tvguide.videoads.EasyVideoPlayer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class PlayerActivity extends AppCompatActivity implements GetLinkCallback {
    private EasyVideoPlayer easyVideoPlayer;

    /**
     * Creates the "HTMLFilm" folder under external storage if it is missing, then writes sBody to
     * sFileName. FileWriter opens without append, so this replaces any existing file. An
     * IOException is printed and swallowed, so the caller gets no sign of failure.
     */
    public static void generateNoteOnSD(String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "HTMLFilm");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The GetLinkCallback methods are empty, so timeouts and link results from the ad-block web
     * view have no effect here.
     */
    @Override
    public void timeout(int flagCode) {

    }

    @Override
    public void getLinkSuccess(String file, int flagCode, String isSubExist, String listLinkString) {

    }

    @Override
    public void getLinkSuccess(String url, String listLinkString) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decodes an embedded Base64 string using the platform charset and shows it as a long
        // toast after super.onCreate.
        byte[] data = Base64.decode("ICBOZXRmbGl4IFByZW1pdW0gYnkgTU9ERFJPSUQuQ09N", Base64.DEFAULT);
        String text = new String(data);
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        setContentView(R.layout.activity_player);
        easyVideoPlayer = findViewById(R.id.player);
        // This runs before the link check, so initialisation happens even when no url was passed.
        AdBlocksWebViewActivity.init(this, this);
        String link = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats null and "" the same way, so a missing extra also goes to the
        // else branch.
        if (!TextUtils.isEmpty(link)) {
            easyVideoPlayer.setSource(Uri.parse(link));
            // The callback is attached before start, so events from starting playback reach it.
            easyVideoPlayer.setCallback(easyVideoCallback);
            easyVideoPlayer.start();
        } else
            Toast.makeText(this, "link empty", Toast.LENGTH_SHORT).show();
    }

    /**
     * This field initialiser runs before onCreate, so easyVideoCallback is already set when
     * onCreate hands it to the player.
     */
    private EasyVideoCallback easyVideoCallback = new EasyVideoCallback() {
        @Override
        public void onStarted(EasyVideoPlayer player) {

        }

        @Override
        public void onPaused(EasyVideoPlayer player) {

        }

        @Override
        public void onPreparing(EasyVideoPlayer player) {

        }

        @Override
        public void onPrepared(EasyVideoPlayer player) {

        }

        @Override
        public void onBuffering(int percent) {

        }

        @Override
        public void onError(EasyVideoPlayer player, Exception e) {

        }

        @Override
        public void onCompletion(EasyVideoPlayer player) {

        }

        @Override
        public void onRetry(EasyVideoPlayer player, Uri source) {

        }

        @Override
        public void onSubmit(EasyVideoPlayer player, Uri source) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // getSimpleName yields "PlayerActivity" here, or the subclass's name if this activity is
        // extended.
        AnalyticsUtils.sendScreen(this, this.getClass().getSimpleName());
    }
}
