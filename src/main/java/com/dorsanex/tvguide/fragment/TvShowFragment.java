/*
 * Hosts one grid fragment per TV-show category inside a child container. loadData maps the "tab"
 * argument to a category type, builds a BaseGridFragment carrying that type and hands it to
 * attachFragment under the tag type + "_tv". attachFragment adds the fragment the first time a tag
 * is seen; when the tag already exists, it hides every other child and shows the tagged one
 * instead.
 */
package com.dorsanex.tvguide.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.base.BaseFragment;

public class TvShowFragment extends BaseFragment{
    private   String type="";
    @BindView(R.id.root)
    View vRoot;
    private int                tab    = 0;
    private Fragment fragment, activeFragment;
    private String             tag    = "";

    /**
     * Arguments are an empty Bundle, so getArguments() in loadData is non-null and "tab" reads as
     * 0, which selects "popular".
     */
    public static TvShowFragment newInstance() {

        Bundle args = new Bundle();

        TvShowFragment fragment = new TvShowFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
    }

    /**
     * A new tag is added to R.id.container, pushed on the back stack under the same tag and made
     * active. For a known tag the passed fragment is not used: each non-null child other than the
     * tagged one is hidden, the tagged one is shown and made active, and the transaction commits
     * when the loop reaches it.
     */
    @SuppressLint("RestrictedApi")
    public void attachFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(R.id.container, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            activeFragment = fragment;
            fragmentTransaction.commit();
        } else {
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                Fragment fe = fragmentManager.getFragments().get(i);
                if (fe != null) {
                    if (fe != fragmentManager.findFragmentByTag(tag)) {
                        fragmentTransaction.hide(fe);
                    } else {
                        activeFragment = fragmentManager.findFragmentByTag(tag);
                        fragmentTransaction.show(fragmentManager.findFragmentByTag(tag));
                        fragmentTransaction.commit();
                    }
                }
            }
        }
    }
    public View getvRoot() {
        return vRoot;
    }

    @Override
    public void loadData(Bundle extras) {
        if (getArguments() != null) {

            // Bundle.getInt returns 0 for a missing key. A tab outside 0–3 leaves type unchanged,
            // "" on the first call, which gives the tag "_tv".
            tab = getArguments().getInt("tab");
            if (tab == 0) {
                type="popular";
            }
            else if (tab == 1) {
                type="top_rated";
            }
            else if (tab == 2) {
                type="on_the_air";
            }
            else if (tab == 3) {
                type="airing_today";
            }
            // Example: tab 1 gives type "top_rated" and tag "top_rated_tv".
            tag = type + "_tv";
            fragment = BaseGridFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putInt("typeM", 1);
            fragment.setArguments(bundle);
            attachFragment(fragment, tag);
        }
    }
}
