/*
 * Shows the recent list in a RecentFragment, with toolbar controls for selecting and deleting and
 * an interstitial ad on some exits. A counter stored in TinDB under "count_show_ads_recent" moves
 * from 0 to 7 over seven back presses. The next press resets it to 0 and shows the ad if one is
 * ready. loadData creates the TinDB that onBackPressed relies on, and it sets up the ad SDK only
 * when the counter already stands at 7. The select button turns selection mode on and off, and
 * D-pad down from the toolbar moves focus into the fragment's list.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.fragment.RecentFragment;

public class RecentActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    AnyTextView tvTitle;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgSelect)
    ImageView imgSelect;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;

    private TinDB tinDB;

    private Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.recent));
        // Reuses a fragment already registered under "recent", for example after the activity is
        // recreated, so the field points to the instance the manager actually holds.
        Fragment existing = getSupportFragmentManager().findFragmentByTag("recent");
        fragment = existing != null ? existing : RecentFragment.newInstance();
        attachFragment(fragment, "recent");
    }

    @Override
    public void loadData() {
        tinDB = new TinDB(getApplicationContext());
        // The ad is loaded only when the count is exactly 7, which is the value at which
        // onBackPressed shows it.
        int countShowAds = tinDB.getInt("count_show_ads_recent");
        if (countShowAds == 7) {
            loadFullAdincube();
        }
    }

    /**
     * The fragment is added only when no fragment has this tag, so a repeated call does nothing.
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    public void attachFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            ft.add(R.id.containerRecent, fragment, tag);
            ft.addToBackStack(tag);
            ft.commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.imgBack)
    void exitApp() {
        onBackPressed();
    }

    @OnClick(R.id.imgSelect)
    void select() {
        // Flips the activated state first and then reads the new value. When active, imgDelete is
        // shown. When inactive, imgDelete is hidden and the fragment clears its selections.
        imgSelect.setActivated(!imgSelect.isActivated());
        if (imgSelect.isActivated()) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
            if (fragment != null && fragment instanceof RecentFragment) {
                ((RecentFragment) fragment).removeSelect();
            }
        }
    }

    @OnClick(R.id.imgDelete)
    void deleteRecent() {
        if (fragment != null && fragment instanceof RecentFragment) {
            ((RecentFragment) fragment).deleteRecent();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up events are intercepted, and only while a toolbar button has focus. DPAD_DOWN
        // then moves focus into the fragment's list and consumes the event, and every other event
        // goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && (imgBack.isFocused() || imgDelete.isFocused() || imgSelect.isFocused())) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (fragment != null) {
                    ((RecentFragment) fragment).requestFocusRecyclerview();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Trace from 0: the first seven presses raise the count to 7 and finish. The eighth resets
        // it to 0 and either shows the ad or finishes if none is ready.
        int countShowAds = tinDB.getInt("count_show_ads_recent");
        if (countShowAds == 7) {
            tinDB.putInt("count_show_ads_recent", 0);
            if (AdinCube.Interstitial.isReady(this)) {
                AdinCube.Interstitial.show(this);
            } else {
                finish();
            }
        } else {
            countShowAds = countShowAds + 1;
            tinDB.putInt("count_show_ads_recent", countShowAds);
            finish();
        }
    }

    private void loadFullAdincube() {
        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        AdinCube.Interstitial.init(this);
        // onAdHidden finishes the activity, because the branch that shows the ad does not call
        // finish itself.
        AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdCached() {

            }

            @Override
            public void onAdHidden() {
                finish();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Reports whether selection mode is on, using the activated state that select() toggles.
     */
    public boolean isActiveSelected() {
        return imgSelect.isActivated();
    }
}
