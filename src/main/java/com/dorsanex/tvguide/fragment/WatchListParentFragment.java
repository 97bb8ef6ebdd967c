/*
 * Hosts a two-page pager of watch lists, page 0 for movies and page 1 for TV shows, with two title
 * labels above it that act as tabs. loadData attaches the inner adapter, whose getItem builds each
 * page with a "type" argument of 0 or 1 and keeps it in movieFragment or tvShowFragment. Clicking
 * a label moves the pager, and a page change recolours both labels and moves focus to the selected
 * one. The other public methods let a caller query or move label focus, and pass grid-focus,
 * selection, delete and deselect calls on to whichever page is current.
 */
package com.dorsanex.tvguide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.base.BaseFragment;

public class WatchListParentFragment extends BaseFragment {

    /**
     * The generated binding class fills this, tvMovies and tvTvshow, and sets all three back to
     * null on unbind, which is why the click and focus methods check them for null.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private WatchListFragmentPager watchListFragmentPager;

    @BindView(R.id.tvMovies)
    TextView tvMovies;

    @BindView(R.id.tvTvshow)
    TextView tvTvshow;

    /**
     * Only getItem sets these, so each stays null until the pager has asked for that page; each
     * holds the last instance built for its page.
     */
    private Fragment movieFragment;
    private Fragment tvShowFragment;

    public static WatchListParentFragment newInstance() {

        // No argument of this fragment is read in the code here, so the bundle stays empty.
        Bundle args = new Bundle();

        WatchListParentFragment fragment = new WatchListParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watchlist_parent;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }

    @Override
    public void loadData(Bundle bundle) {
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        watchListFragmentPager = new WatchListFragmentPager(getChildFragmentManager());
        viewPager.setAdapter(watchListFragmentPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 is the movie page: its label gets link_color and focus and the other
                // goes white. Any other position is treated as the TV-show page.
                if (position == 0) {
                    tvMovies.setTextColor(context.getResources().getColor(R.color.link_color));
                    tvTvshow.setTextColor(context.getResources().getColor(R.color.white));
                    tvMovies.requestFocus();
                } else {
                    tvTvshow.setTextColor(context.getResources().getColor(R.color.link_color));
                    tvMovies.setTextColor(context.getResources().getColor(R.color.white));
                    tvTvshow.requestFocus();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixel) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The initial highlight and focus are set directly below rather than left to
        // onPageSelected, because selecting item 0 while the pager already shows item 0 may not
        // count as a page change.
        viewPager.setCurrentItem(0);
        tvMovies.setTextColor(context.getResources().getColor(R.color.link_color));
        tvMovies.requestFocus();
    }

    public class WatchListFragmentPager extends FragmentStatePagerAdapter {

        public WatchListFragmentPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each call builds a fresh WatchListFragment and overwrites the stored field; the
            // bundle set here replaces the one newInstance attached, carrying "type" 0 for movies
            // and 1 for TV shows.
            if (position == 0) {
                movieFragment = WatchListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                movieFragment.setArguments(bundle);
                return movieFragment;
            } else {
                tvShowFragment = WatchListFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                tvShowFragment.setArguments(bundle);
                return tvShowFragment;
            }
        }

        @Override
        public int getCount() {
            // Two pages, so only positions 0 and 1 reach getItem.
            return 2;
        }
    }

    @OnClick(R.id.tvMovies)
    void clickMovies() {
        // After unbind viewPager is null, so a late click does nothing.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.tvTvshow)
    void clickTvShow() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    public TextView getTvMovies() {
        return tvMovies;
    }

    /**
     * Returns true when focus was requested and false when the label is not bound; it does not
     * report whether focus was actually gained.
     */
    public boolean requestFocusTitleMovies() {
        if (tvMovies != null) {
            tvMovies.requestFocus();
            return true;
        } else
            return false;

    }

    public boolean requestFocusTitleTvShow() {
        if (tvTvshow != null) {
            tvTvshow.requestFocus();
            return true;
        } else
            return false;
    }

    public boolean isFocusTitleMovies() {
        if (tvMovies != null) return tvMovies.isFocused();
        else return false;
    }

    public boolean isFocusTitleTVshow() {
        if (tvTvshow != null) return tvTvshow.isFocused();
        else return false;
    }

    public boolean isFocusGridview() {
        // The movie page is used when it exists and either the pager is unbound or page 0 is
        // current; otherwise the TV-show page is used if it exists. For example, with item 1
        // current and both pages built, tvShowFragment answers; with no page built the result is
        // false.
        if (movieFragment != null && (viewPager == null || viewPager.getCurrentItem() == 0)) {
            return ((WatchListFragment) movieFragment).isFocusGridview();
        } else if (tvShowFragment != null) {
            return ((WatchListFragment) tvShowFragment).isFocusGridview();
        } else {
            return false;
        }
    }

    /**
     * Same page choice as isFocusGridview; -1 means neither page has been built yet.
     */
    public int getPosFocus() {
        if (movieFragment != null && (viewPager == null || viewPager.getCurrentItem() == 0)) {
            return ((WatchListFragment) movieFragment).getPosSelected();
        } else if (tvShowFragment != null) {
            return ((WatchListFragment) tvShowFragment).getPosSelected();
        } else {
            return -1;
        }
    }

    /**
     * Unlike the focus queries, this checks the current index against each page explicitly, so
     * nothing is passed on when the matching page has not been built.
     */
    public void deleteWatch() {
        if (viewPager.getCurrentItem() == 0 && movieFragment != null) {
            ((WatchListFragment) movieFragment).deleteWatch();
        } else if (viewPager.getCurrentItem() == 1 && tvShowFragment != null) {
            ((WatchListFragment) tvShowFragment).deleteWatch();
        }
    }

    public void removeSelect() {
        if (viewPager.getCurrentItem() == 0 && movieFragment != null) {
            ((WatchListFragment) movieFragment).removeSelect();
        } else if (viewPager.getCurrentItem() == 1 && tvShowFragment != null) {
            ((WatchListFragment) tvShowFragment).removeSelect();
        }
    }
}
