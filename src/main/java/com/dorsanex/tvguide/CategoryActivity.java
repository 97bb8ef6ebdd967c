/*
 * Hosts the genre list: initView adds a GenreFragment tagged "genre" into frmGenre, and loadData
 * runs the key hash check, showing a warning dialog when a stored hash exists and is not part of
 * the app's own. Both the back button and the system back finish the activity.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.OnClick;

import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.fragment.GenreFragment;
import com.dorsanex.tvguide.preferences.MoviesPreferences;

public class CategoryActivity extends BaseActivity {
    private Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        fragment = GenreFragment.newInstance();
        attachFragment(fragment, "genre");

    }

    @Override
    public void loadData() {
        checkkeyhash();
    }

    /**
     * Adds only when no fragment holds the tag yet, so if the manager already has a "genre"
     * fragment the new instance is dropped. commitAllowingStateLoss lets the commit go through
     * even after the activity's state has been saved.
     */
    public void attachFragment(Fragment fragment, String fragmentName) {
        int CONTAINER_ID = R.id.frmGenre;

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (fragmentManager.findFragmentByTag(fragmentName) == null) {


            fragmentTransaction.add(CONTAINER_ID, fragment, fragmentName);
            fragmentTransaction.addToBackStack(fragmentName);

            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    private void checkkeyhash() {
        String keyhash = Utils.getKeyhash(getApplicationContext());

        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getKeyHash())) {

            if (!keyhash.contains(MoviesPreferences.getInstance().getKeyHash())) {
                showdialogWarningKeyhash();
            }
        }
    }

    @OnClick(R.id.imgBack)
    void exitCategory() {
        finish();
    }

    @Override
    public void onBackPressed() {

        finish();
    }
}
