/*
 * Shows search results for the key passed in the intent as two pager tabs, movies and TV shows,
 * each a ListFragmentLTMode given a type of 0 or 1. The tab labels and the pager stay in step: a
 * label click moves the pager, and each page change recolors the labels and focuses that page's
 * list. The adapter stores every fragment it creates so checkActiveTab can reach it. D-pad up from
 * either label moves focus to the back button.
 */
package com.dorsanex.tvguide.lite_mote_ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.fragment.lite_mode.ListFragmentLTMode;

public class LiteModeSearchDetailActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView tvMovies, tvShows, tvKey;
    private String mKey = "";
    private LiteModePagerAdapter adapter;
    private ImageView imgBack;
    private Fragment fragment;
    /**
     * Indexed by page position and filled by getItem; a slot stays null until the pager creates
     * that page, so checkActiveTab skips focusing it.
     */
    private Fragment[] fragments = new Fragment[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_lite_mote_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imgBack = findViewById(R.id.imgBack);
        tvKey = findViewById(R.id.tvKey);
        tvMovies = findViewById(R.id.tvMovies);
        tvShows = findViewById(R.id.tvTvShow);
        viewPager = findViewById(R.id.viewpager);
        tvKey = findViewById(R.id.tvKey);
    }

    @Override
    public void loadData() {
        if (getIntent() != null) {
            // May be null when the extra is missing, and is passed unchanged to both fragments.
            mKey = getIntent().getStringExtra("key");
        }
        tvKey.setText(mKey);
        adapter = new LiteModePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkActiveTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvMovies.setOnClickListener(onClick);
        tvShows.setOnClickListener(onClick);
        // Sets the initial label colors, because ViewPager does not fire onPageSelected for the
        // page it starts on.
        checkActiveTab(0);
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view other than the movies label selects page 1.
            if (v.getId() == R.id.tvMovies) {
                viewPager.setCurrentItem(0);
                tvMovies.requestFocus();
            } else {
                viewPager.setCurrentItem(1);
                tvShows.requestFocus();
            }
        }
    };

    private void checkActiveTab(int position) {
        if (position == 0) {
            tvMovies.setTextColor(Color.RED);
            tvShows.setTextColor(Color.WHITE);
            if (this.fragments[0] != null){
                ((ListFragmentLTMode) this.fragments[0]).focusListView();
            }
        } else {
            tvMovies.setTextColor(Color.WHITE);
            tvShows.setTextColor(Color.RED);
            if (this.fragments[1] != null){
                ((ListFragmentLTMode) this.fragments[1]).focusListView();
            }
        }
    }

    private class LiteModePagerAdapter extends FragmentPagerAdapter {

        public LiteModePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two fixed pages; position 0 gets type 0 and position 1 gets type 1.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putInt("type", 0);
            } else {
                bundle.putInt("type", 1);
            }
            bundle.putString("key", mKey);
            fragment = ListFragmentLTMode.newInstance();
            fragment.setArguments(bundle);
            // The shared fragment field is overwritten on every call, while this array keeps one
            // fragment per position.
            fragments[position] = fragment;
            return fragment;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are checked; D-pad up on a tab label is consumed and moves focus to
        // the back button, and every other key goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keycode = event.getKeyCode();
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (tvShows.isFocused() || tvMovies.isFocused()) {
                        imgBack.requestFocus();
                        return true;
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

}
