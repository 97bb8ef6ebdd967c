/*
 * Hosts either a MoviesFragment or a TvShowFragment inside R.id.container, using the child
 * fragment manager. Which one is chosen depends on type. loadData makes the first choice, and
 * switchFragment(int) switches only when the type changes. attachFragment adds a child the first
 * time its tag appears and hides the active one. When the tag is already present, it shows that
 * child and hides the others.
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
import com.dorsanex.tvguide.commons.Utils;

public class DiscoveryParentFragment extends BaseFragment {

  /**
   * A value of 0 selects movies and any other value selects TV shows. It starts at 0, so the first
   * load shows movies.
   */
  private int type = 0;
  @BindView(R.id.root) View vRoot;
  private boolean isTv = false;
  /**
   * The child currently shown. It is hidden when a new child is added on top.
   */
  private Fragment activeFragment;
  private Fragment fragment;
  private String tag = "";

  public static DiscoveryParentFragment newInstance() {
    Bundle args = new Bundle();
    DiscoveryParentFragment fragment = new DiscoveryParentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void switchFragment() {
    if (type == 0) {
      fragment = MoviesFragment.newInstance();
    } else {
      fragment = TvShowFragment.newInstance();
    }
    // The tag is the class's simple name, so each class has at most one child. For example,
    // switching 0 to 1 and back to 0 finds "MoviesFragment" already present, and the freshly
    // created instance is never added.
    tag = fragment.getClass().getSimpleName();
    attachFragment(fragment, tag);
  }

  @SuppressLint("RestrictedApi") public void attachFragment(Fragment fragment, String currentFrag) {
    FragmentManager fragmentManager1 = getChildFragmentManager();
    FragmentTransaction transaction = fragmentManager1.beginTransaction();
    // First use of this tag: hide the current child, add the new one, and make it active.
    if (fragmentManager1.findFragmentByTag(currentFrag) == null) {
      if (activeFragment != null) {
        transaction.hide(activeFragment);
      }
      transaction.add(R.id.container, fragment, currentFrag);
      // The add goes on the back stack under its tag, so Back undoes it.
      transaction.addToBackStack(currentFrag);
      activeFragment = fragment;
      transaction.commit();
    } else {
      // Tag already present: every non-null child other than the tagged one is hidden, and the
      // tagged one is shown and becomes active.
      for (int i = 0; i < fragmentManager1.getFragments().size(); i++) {
        Fragment frag = fragmentManager1.getFragments().get(i);
        if (frag != null) {
          if (frag != fragmentManager1.findFragmentByTag(currentFrag)) {
            transaction.hide(frag);
          } else {
            activeFragment = fragmentManager1.findFragmentByTag(currentFrag);
            transaction.show(fragmentManager1.findFragmentByTag(currentFrag));
            transaction.commit();
          }
        }
      }
    }
  }

  public void checkFocus() {
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_tabs;
  }

  public View getvRoot() {
    return vRoot;
  }

  @Override public void initView(Bundle savedInstanceState, View v) {
    isTv = Utils.isDirectToTV(context);
  }

  @Override public void loadData(Bundle savedInstanceState) {
    switchFragment();
  }

  /**
   * An unchanged type returns without work, so repeated selection does not rebuild or re-show
   * anything.
   */
  public void switchFragment(int type) {
    if (this.type != type) {
      this.type = type;
      switchFragment();
    }
  }
}
