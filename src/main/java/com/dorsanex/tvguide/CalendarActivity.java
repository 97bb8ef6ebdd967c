/*
 * Shows a calendar screen that switches between a today view (CalendarFragment) and an upcoming
 * view (UpcomingFragment) inside content_frame, picked from a popup menu on vChooseTab. loadData
 * opens the today view first, then runs the key hash check and loads a banner into
 * bannerContainer. replaceFavorite builds a fragment and its tag, and attachFragment either adds
 * it or shows the one already added under that tag, keeping activeFragment set to what is on
 * screen. dispatchKeyEvent reads activeFragment to move D-pad focus between the header controls
 * and the fragment's list, tab row or grid.
 */
package com.dorsanex.tvguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.BannerView;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.fragment.CalendarFragment;
import com.dorsanex.tvguide.fragment.UpcomingFragment;
import com.dorsanex.tvguide.preferences.MoviesPreferences;

public class CalendarActivity extends BaseActivity {


    @BindView(R.id.imgSortAlpha)
    ImageView imgSortAlpha;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.imgSelect)
    ImageView imgSelected;
    @BindView(R.id.vChooseTab)
    View vChooseTab;

    @BindView(R.id.tvTitleTab)
    TextView tvTitletab;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;


    /**
     * Fragment currently shown in content_frame, set only by attachFragment and read by
     * dispatchKeyEvent to route focus; null until the first attach.
     */
    private Fragment activeFragment;
    private TinDB tinDB;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sort, select and refresh buttons in this layout have no role on the calendar screen, so
        // they are hidden.
        imgSortAlpha.setVisibility(View.GONE);
        imgSelected.setVisibility(View.GONE);
        imgRefresh.setVisibility(View.GONE);
        tvTitle.setText("Calendar");
        // The cast requires vChooseTab's parent to be a RelativeLayout; the rule pins the tab
        // chooser to the parent's right edge.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vChooseTab.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        vChooseTab.setLayoutParams(params);
    }

    @Override
    public void loadData() {

        // Opening "today" first makes CalendarFragment the active fragment before any menu choice
        // or key event arrives.
        replaceFavorite("today");
        checkkeyhash();
        tinDB = new TinDB(getApplicationContext());
        loadBannerAdincube();
    }

    /**
     * Each view type is added at most once, keyed by its tag: a new tag hides the current
     * fragment, adds the new one and records a back stack entry, while a known tag ignores the new
     * instance and shows the existing fragment while hiding the others. Choosing Upcoming, Today,
     * then Upcoming again adds two fragments and afterwards only toggles visibility.
     */
    @SuppressLint("RestrictedApi")
    public void attachFragment(Fragment fragment, String fragmentName) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (fragmentManager.findFragmentByTag(fragmentName) == null) {


            if (activeFragment != null) {
                fragmentTransaction.hide(activeFragment);
            }
            fragmentTransaction.add(R.id.content_frame, fragment, fragmentName);
            fragmentTransaction.addToBackStack(fragmentName);
            activeFragment = fragment;
            fragmentTransaction.commit();

        } else {

            // Show the already added fragment and hide all the others
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                Fragment childFragment = fragmentManager.getFragments().get(i);
                if (childFragment != null) {


                    if (childFragment != fragmentManager.findFragmentByTag(fragmentName)) {

                        fragmentTransaction.hide(childFragment);
                    } else {
                        activeFragment = fragmentManager.findFragmentByTag(fragmentName);
                        fragmentTransaction.show(fragmentManager.findFragmentByTag(fragmentName));

                        fragmentTransaction.commit();
                    }


                }
            }
        }

    }

    /**
     * The warning dialog appears only when MoviesPreferences holds a non-empty key hash that is
     * not a substring of the one from Utils.getKeyhash; an empty stored value skips the check.
     */
    private void checkkeyhash() {
        String keyhash = Utils.getKeyhash(getApplicationContext());

        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getKeyHash())) {

            if (!keyhash.contains(MoviesPreferences.getInstance().getKeyHash())) {
                showdialogWarningKeyhash();
            }

        }
    }

    @OnClick(R.id.imgBack)
    void finishCalendar() {
        finish();
    }


    /**
     * Any item click goes through checkPos and returns true to mark the click handled.
     */
    @OnClick(R.id.vChooseTab)
    void chooseTab() {
        PopupMenu popup = new PopupMenu(CalendarActivity.this, vChooseTab);
        popup.getMenuInflater().inflate(R.menu.popup_calendar, popup.getMenu());


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                checkPos(item.getItemId());
                return true;
            }
        });


        popup.show();
    }


    /**
     * Only R.id.today selects the today view; every other menu item id gives upcoming.
     */
    private void checkPos(int position) {
        if (position == R.id.today) {
            replaceFavorite("today");
        } else {
            replaceFavorite("upcoming");
        }
    }

    /**
     * The tag is the fragment's own name plus "_today" or "_upcoming", so attachFragment can
     * recognise a view added earlier. Any type other than "upcoming" gives the today view, and
     * both branches pass type 1 in the arguments.
     */
    private void replaceFavorite(String type) {

        Bundle bundle = new Bundle();

        if (type.equals("upcoming")) {
            tvTitletab.setText("UpComing");
            bundle.putInt("type", 1);
            Fragment fragment = UpcomingFragment.newInstance();
            String tagName = ((UpcomingFragment) fragment).getNameFragment() + "_" + type;
            fragment.setArguments(bundle);

            attachFragment(fragment, tagName);

        } else {

            tvTitletab.setText("Today");
            bundle.putInt("type", 1);
            Fragment fragment = CalendarFragment.newInstance();
            String tagName = ((CalendarFragment) fragment).getNameFragment() + "_" + type;
            fragment.setArguments(bundle);

            attachFragment(fragment, tagName);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The banner layout is inflated without a parent and all listener callbacks are empty. The
     * container is cleared before adding, so calling this again leaves a single banner.
     */
    private void loadBannerAdincube() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View adView = inflater.inflate(R.layout.adincube_banner, null);
        BannerView bannerView = adView.findViewById(R.id.bannerView);
        AdinCube.Banner.setEventListener(bannerView, new AdinCubeBannerEventListener() {
            @Override
            public void onAdLoaded(BannerView bannerView) {

            }

            @Override
            public void onLoadError(BannerView bannerView, String s) {
            }

            @Override
            public void onAdShown(BannerView bannerView) {
            }

            @Override
            public void onAdClicked(BannerView bannerView) {
            }

            @Override
            public void onError(BannerView bannerView, String s) {
            }
        });
        AdinCube.Banner.load(bannerView);

        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView);
        }

    }


    /**
     * Back closes the screen directly rather than popping the back stack entries that
     * attachFragment records.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only key-down events are handled. D-pad down from the back button or tab chooser enters the
     * active fragment (CalendarFragment's list, UpcomingFragment's tab row); down from
     * UpcomingFragment's tab row moves to its list; up from the first item of its grid returns to
     * the tab row. Handled cases return true to consume the key; all others use the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (imgBack.isFocused() || vChooseTab.isFocused()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (activeFragment instanceof CalendarFragment) {
                        ((CalendarFragment) activeFragment).requestFocusListView();
                        return true;
                    } else if (activeFragment instanceof UpcomingFragment) {
                        ((UpcomingFragment) activeFragment).requestFocusTab();
                        return true;
                    }
                }

            } else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (activeFragment instanceof UpcomingFragment && ((UpcomingFragment) activeFragment).isFocusTab()) {
                        ((UpcomingFragment) activeFragment).requestFocusList();
                        return true;
                    }

                }
            }


            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && activeFragment instanceof UpcomingFragment
                    && ((UpcomingFragment) activeFragment).isFocusGrid() && ((UpcomingFragment) activeFragment).isFirstItem()) {
                ((UpcomingFragment) activeFragment).requestFocusTab();
                return true;

            }


        }

        return super.dispatchKeyEvent(event);
    }


}
