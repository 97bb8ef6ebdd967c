/*
 * Shows a collection screen that switches between a movie list and a TV show list, each a
 * CollectionTraktFragment created with an int "type" argument: 0 for movies, 1 for TV. loadData
 * opens the movie tab first and then loads a banner ad. The tab popup goes through checkPos and
 * replaceFavorite to attachFragment, which records the fragment it makes current in
 * activeFragment. Refresh and sort reach the lists only through the OnRefreshLibrary listeners set
 * by the two setters. Select-clearing, delete and DPAD-down focus go straight to activeFragment.
 */
package com.dorsanex.tvguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.BannerView;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnRefreshLibrary;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.fragment.CollectionTraktFragment;

public class CollectionTraktActivity extends BaseActivity {
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvTitleTab) AnyTextView tvTitleTab;
  @BindView(R.id.bannerContainer) LinearLayout bannerContainer;
  @BindView(R.id.imgSelect) ImageView imgSelect;
  @BindView(R.id.imgRefresh) ImageView imgRefresh;
  @BindView(R.id.vChooseTab) View vChooseTab;
  @BindView(R.id.imgDelete) ImageView imgDelete;
  @BindView(R.id.imgSortAlpha) ImageView imgSort;
  @BindView(R.id.imgBack) ImageView imgBack;
  private Fragment fragment;
  private int mType;
  private String tag = "";
  private OnRefreshLibrary onRefreshMovies;
  private OnRefreshLibrary onRefreshtvShow;
  private TinDB tinDB;
  /**
   * The fragment currently on screen, set only by attachFragment. select, deleteWatch and
   * dispatchKeyEvent act on it, and it stays null until the first attach.
   */
  private Fragment activeFragment;

  @Override public int getLayoutId() {
    return R.layout.activity_favorite;
  }

  /**
   * The text title is shown only when Utils.isDirectToTV reports true; otherwise only the tab
   * label identifies the list.
   */
  @Override public void initView(Bundle savedInstanceState) {
    imgSelect.setActivated(false);
    if (Utils.isDirectToTV(getApplicationContext())) {
      tvTitle.setVisibility(View.VISIBLE);
      tvTitle.setText(getResources().getString(R.string.collection));
    } else {
      tvTitle.setVisibility(View.GONE);
    }
  }

  /**
   * Selection mode has no separate flag; it is the activated state of imgSelect, which initView
   * clears and select() toggles.
   */
  public boolean isActiveSelect() {
    return imgSelect.isActivated();
  }

  @Override public void loadData() {
    replaceFavorite("mv");

    tinDB = new TinDB(getApplicationContext());
    loadBannerAdincube();
  }

  private void loadBannerAdincube() {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with a null parent means the banner root's layout_* attributes are not applied
    // until addView places it in bannerContainer.
    View view = inflater.inflate(R.layout.adincube_banner, null);

    BannerView bannerView =
      view.findViewById(R.id.bannerView); // Gets a reference to the banner

    // Every callback is empty, so load and display errors are ignored and the container keeps the
    // inflated view whether or not an ad arrives.
    AdinCube.Banner.setEventListener(bannerView, new AdinCubeBannerEventListener() {
        @Override
        public void onAdLoaded(BannerView bannerView) {
        }

        @Override
        public void onLoadError(BannerView bannerView, String s) {
        }

        @Override
        public void onError(BannerView bannerView, String s) {
        }

        @Override
        public void onAdShown(BannerView bannerView) {
        }

        @Override
        public void onAdClicked(BannerView bannerView) {
        }
      });

    AdinCube.Banner.load(bannerView);
    // removeAllViews keeps repeated calls from stacking banners; when the container is absent, the
    // banner is loaded but never shown.
    if (bannerContainer != null) {
      bannerContainer.removeAllViews();
      bannerContainer.addView(view);
    }
  }

  @OnClick(R.id.imgBack) void exitFavorite() {
    finish();
  }

  /**
   * The popup is anchored to the tab label. Choosing an item hands its id to checkPos, and
   * returning true marks the click as handled.
   */
  @OnClick(R.id.vChooseTab) void clickChooseTab() {
    PopupMenu popupMenu = new PopupMenu(this, tvTitleTab);
    //Inflating the Popup using xml file
    popupMenu.getMenuInflater().inflate(R.menu.popup_favorite, popupMenu.getMenu());
    //registering popup with OnMenuItemClickListener
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        checkPos(item.getItemId());
        return true;
      }
    });
    popupMenu.show();
  }

  /**
   * Only R.id.movies selects movies; every other item id falls through to the TV show tab.
   */
  private void checkPos(int itemId) {
    if (itemId == R.id.movies) {
      replaceFavorite("mv");
    } else {
      replaceFavorite("tv");
    }
  }

  /**
   * Builds a new fragment on every call, even when one for this tab already exists; attachFragment
   * then either adds it or reuses the fragment already tagged, leaving the new one unused.
   * Example: type "tv" sets mType 1, label "TV Show", argument type=1 and tag getNameFragment() +
   * "_tv". Any type other than "mv" is treated as TV.
   */
  private void replaceFavorite(String type) {
    fragment = CollectionTraktFragment.newInstance();
    Bundle bundle = new Bundle();
    if (type.equals("mv")) {
      tvTitleTab.setText("Movies");
      mType = 0;
    } else {
      tvTitleTab.setText("TV Show");
      mType = 1;
    }
    bundle.putInt("type", mType);
    fragment.setArguments(bundle);
    // Puts focus on the toolbar refresh button, so a following DPAD down is caught by
    // dispatchKeyEvent and sent into the list.
    imgRefresh.requestFocus();
    tag = ((CollectionTraktFragment) fragment).getNameFragment() + "_" + type;
    attachFragment(fragment, tag);
  }

  /**
   * On direct-to-TV devices, each call replaces the content frame and ignores tagName. On other
   * devices, fragments are kept and switched by hiding and showing them under their tag, so
   * returning to a tab shows the fragment first added for it.
   */
  @SuppressLint("RestrictedApi") public void attachFragment(Fragment newFragment, String tagName) {
    FragmentManager supportFragmentManager = getSupportFragmentManager();

    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    if (Utils.isDirectToTV(getApplicationContext())) {
      transaction.replace(R.id.content_frame, newFragment);
      // Each switch adds an unnamed back stack entry; onBackPressed finishes the activity instead
      // of popping these.
      transaction.addToBackStack((String) null);
      activeFragment = newFragment;

      transaction.commit();
    } else {
      // First visit of this tag: the current fragment is hidden and the new one is added under the
      // tag and becomes active.
      if (supportFragmentManager.findFragmentByTag(tagName) == null) {
        if (activeFragment != null) {
          transaction.hide(activeFragment);
        }
        transaction.add(R.id.content_frame, newFragment, tagName);
        transaction.addToBackStack(tagName);
        activeFragment = newFragment;
        transaction.commit();
      } else {
        // Reuse path: hides each non-null fragment that is not the tagged one, then shows the
        // tagged fragment and makes it active. This path adds no back stack entry.
        for (int i = 0; i < supportFragmentManager.getFragments()
          .size(); i++) {
          Fragment fragment = supportFragmentManager.getFragments()
            .get(i);
          if (null != fragment) {
            if (fragment != supportFragmentManager.findFragmentByTag(tagName)) {
              transaction.hide(fragment);
            } else {
              activeFragment = supportFragmentManager.findFragmentByTag(tagName);
              transaction.show(supportFragmentManager.findFragmentByTag(tagName));
              transaction.commit();
            }
          }
        }
      }
    }
  }

  /**
   * Calls both listeners when they are set, so both lists refresh whichever tab is visible.
   */
  @OnClick(R.id.imgRefresh) void refresh() {
    if (onRefreshMovies != null) {
      onRefreshMovies.onreFresh();
    }

    if (onRefreshtvShow != null) {
      onRefreshtvShow.onreFresh();
    }
  }

  /**
   * Turning selection on reveals the delete button. Turning it off hides the button and tells the
   * active collection fragment to clear its selection.
   */
  @OnClick(R.id.imgSelect) void select() {
    imgSelect.setActivated(!imgSelect.isActivated());
    if (imgSelect.isActivated()) {
      imgDelete.setVisibility(View.VISIBLE);
    } else {
      imgDelete.setVisibility(View.GONE);
      if (activeFragment != null && activeFragment instanceof CollectionTraktFragment) {
        ((CollectionTraktFragment) activeFragment).removeSelect();
      }
    }
  }

  /**
   * Like refresh, sort goes to every registered listener, not just the visible tab.
   */
  @OnClick(R.id.imgSortAlpha) void sortData() {
    if (onRefreshMovies != null) {
      onRefreshMovies.sort();
    }

    if (onRefreshtvShow != null) {
      onRefreshtvShow.sort();
    }
  }

  /**
   * Deletion is delegated to the active fragment only; with no collection fragment active, the
   * click does nothing.
   */
  @OnClick(R.id.imgDelete) void deleteWatch() {
    if (activeFragment != null && activeFragment instanceof CollectionTraktFragment) {
      ((CollectionTraktFragment) activeFragment).deleteWatch();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Each setter replaces the previous listener; passing null stops that list from receiving
   * refresh and sort calls.
   */
  public void setOnRefreshMovies(OnRefreshLibrary onRefresh) {
    this.onRefreshMovies = onRefresh;
  }

  public void setOnRefreshtvShow(OnRefreshLibrary onRefresh) {
    this.onRefreshtvShow = onRefresh;
  }

  /**
   * On a DPAD-down press while any toolbar control has focus, focus moves into the active
   * fragment's list and the event is consumed. Key-up events, other keys, or no active fragment
   * fall through to the default dispatch.
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_DPAD_DOWN:
          if (imgDelete.isFocused() || imgBack.isFocused() || imgSort.isFocused()
            || vChooseTab.isFocused() || imgRefresh.isFocused() || imgSelect.isFocused()
            || vChooseTab.isFocused()) {
            if (activeFragment != null) {
              ((CollectionTraktFragment) activeFragment).requestFocusRecyclerview();
              return true;
            }
          }
      }
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * Back always closes the screen, so the fragment back stack is never used to step between tabs.
   */
  @Override public void onBackPressed() {
    finish();
  }
}
