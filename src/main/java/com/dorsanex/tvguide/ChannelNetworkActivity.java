/*
 * Shows the channel network list by adding a NetworkChanelFragment tagged "chanel_network" into
 * fragment_chanel, skipping the add when the manager already holds that tag; loadData does
 * nothing.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.OnClick;

import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.fragment.NetworkChanelFragment;

public class ChannelNetworkActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_network_chanel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        NetworkChanelFragment fragment = NetworkChanelFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("chanel_network") == null) {
            fm.beginTransaction().add(R.id.fragment_chanel, fragment, "chanel_network").commit();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Bound by raw resource id rather than an R constant; a click finishes the screen.
     */
    @OnClick(2131820863)
    void finishScreen() {
        finish();
    }
}
