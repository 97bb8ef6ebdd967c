package com.dorsanex.tvguide.model.stream;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.fragment.StreamFragment;

/**
 * Plays a channel (extras url, name) with the channels of its playlist (extras path,
 * name_channel) in a menu beside the video. A tap on the video shows or hides the menu.
 */
public class PlayerActivity extends BaseActivity {
    private View vLeftMenu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_stream;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        vLeftMenu = findViewById(R.id.vLeftMenu);
        ((TextView) findViewById(R.id.tvNameStream)).setText(getIntent().getStringExtra("name"));
        StreamFragment fragment = StreamFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("name", getIntent().getStringExtra("name_channel"));
        bundle.putString("path", getIntent().getStringExtra("path"));
        bundle.putBoolean("is_player", true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.vLeftMenu, fragment, "stream").commit();
    }

    @Override
    public void loadData() {
        VideoView videoView = findViewById(R.id.videoStream);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    showLeftMenu();
                }
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    /** Shows the channel menu when it is hidden, hides it when it is shown. */
    public void showLeftMenu() {
        vLeftMenu.setVisibility(vLeftMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
