/*
 * Hosts a two-tab pager for one genre, with movies in the first tab and TV shows in the second,
 * each a GenreDetailsFragment built from the genre in the launching intent. Each fragment
 * registers itself through setOnFilterMovies or setOnFilterTvShow. Picking a year in the filter
 * dialog forwards that year to both registered fragments.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.adapter.YearAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnFilter;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;

import java.util.ArrayList;

public class GenreDetailsPagerActivity extends BaseActivity {
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tvNameCategory)
    AnyTextView tvNameCategory;
    /**
     * Static so the static DiscoveryPagerAdapter can read them when it builds pages. initView sets
     * them from the intent extras genre_id and genre_name.
     */
    public static int genreId;
    public static String genreName;
    private DiscoveryPagerAdapter featurePagerAdapter;
    private TinDB tinDB;
    private MaterialDialog showDialogYearFilter;
    private YearAdapter yearAdapter;
    private ArrayList<String> yearFilter;
    /**
     * Index of the chosen year in yearFilter, kept so a reopened dialog highlights the last
     * choice; it starts at 0.
     */
    private int posYear = 0;
    private OnFilter onFilterMovies;
    private OnFilter onFilterTvShow;

    @OnClick(R.id.imgBack)
    void backCategory() {
        finish();
    }

    @OnClick(R.id.imgFilter)
    void filterYear() {
        showDialogYearFilter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_genre_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tinDB = new TinDB(getApplicationContext());
        initView();
    }

    @Override
    public void loadData() {

    }

    public void initView() {
        yearFilter = Utils.createYearFilterList();
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.space_grid));
        featurePagerAdapter = new DiscoveryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(featurePagerAdapter);
        // With a limit of 2 and only two pages, neither tab's fragment is released when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        tabs.setVisibility(View.VISIBLE);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (tabs != null) {
            tabs.setupWithViewPager(viewPager);
        }
        // Missing extras give genre id 0 and a null name.
        genreId = (int) getIntent().getIntExtra("genre_id", 0);
        genreName = getIntent().getStringExtra("genre_name");
        tvNameCategory.setText(genreName);
    }




    @Override
    public void onBackPressed() {
        finish();
    }

    public static class DiscoveryPagerAdapter extends FragmentPagerAdapter {

        public DiscoveryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 yields type 0 and position 1 yields type 1, matching the Movies and TV
            // Shows titles from getPageTitle.
            Fragment fragment = GenreDetailsFragment.newInstance();
            Bundle args = new Bundle();
            args.putInt("genre_id", genreId);
            args.putString("genre_name", genreName);
            if (position == 0) {
                args.putInt("type", 0);
            } else {
                args.putInt("type", 1);
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Movies";
            } else {
                return "TV Shows";
            }
        }

        @Override
        public int getCount() {
            // Fixed at two pages, so getItem and getPageTitle only ever see positions 0 and 1.
            return 2;
        }
    }

    /**
     * Builds a fresh list, adapter and dialog each time it opens; the chosen index survives in
     * posYear.
     */
    public void showDialogYearFilter() {
        View viewOption = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_option, null);
        RecyclerView rcOption = viewOption.findViewById(R.id.rcOption);
        AnyTextView title = viewOption.findViewById(R.id.title);
        title.setText("Filter");
        rcOption.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        yearAdapter = new YearAdapter(yearFilter, new GenreDetailsFragment.OnClickYearFilter() {
            @Override
            public void onClickYearFilter(int position) {
                // A tap closes the dialog, records the index and sends the same year to the movie
                // and TV show fragments, so both restart at page 1 with that filter.
                showDialogYearFilter.dismiss();
                posYear = position;
                yearAdapter.setPosSelect(posYear);
                yearAdapter.notifyDataSetChanged();
                onFilterMovies.onFilterClick(yearFilter.get(posYear));
                onFilterTvShow.onFilterClick(yearFilter.get(posYear));
            }
        });
        yearAdapter.setPosSelect(posYear);
        rcOption.setAdapter(yearAdapter);
        // The dialog is kept in a field so the tap handler and onDestroy can dismiss it.
        showDialogYearFilter = new MaterialDialog.Builder(this).customView(viewOption, false).show();
    }

    public void setOnFilterMovies(OnFilter onFilterMovies) {
        this.onFilterMovies = onFilterMovies;
    }

    public void setOnFilterTvShow(OnFilter onFilterTvShow) {
        this.onFilterTvShow = onFilterTvShow;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps an open dialog from outliving its activity.
        if (showDialogYearFilter != null) {
            showDialogYearFilter.dismiss();
        }
    }
}
