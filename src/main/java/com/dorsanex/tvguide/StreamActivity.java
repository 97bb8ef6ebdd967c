/*
 * Shows a titled stream list screen whose content lives in a StreamFragment, with a search field
 * that filters that list as the user types. The intent's "name" and "path" extras are read in
 * loadData, shown as the title and handed to the fragment through its arguments. Tapping the
 * search icon swaps the title for the filter field, and the back key reverses that swap before it
 * closes the screen. The fragment reference is shared between fragment creation and the text
 * watcher.
 */
package com.dorsanex.tvguide;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.fragment.StreamFragment;
import com.dorsanex.tvguide.widget.EditTextNotifyKeyboard;

public class StreamActivity extends BaseActivity {

    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.edtFilter)
    EditTextNotifyKeyboard edtFilter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Start empty but are overwritten from the intent, so a missing extra leaves null here.
     */
    private String name = "", path = "";
    private StreamFragment fragment;

    /**
     * Wired to the back icon by StreamActivity_ViewBinding.
     */
    @OnClick(R.id.imgBack)
    void backApp() {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stream;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // TV-style devices are held in landscape and everything else in portrait, and either way
        // the sensor may flip within that orientation.
        if (Utils.isDirectToTV(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void loadData() {
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            path = getIntent().getStringExtra("path");
        }
        tvTitle.setText(name);
        // The swap only goes one way here, and onBackPressed is the only place that brings the
        // title back.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtFilter.getVisibility() == View.GONE) {
                    edtFilter.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
        edtFilter.addHideKeyboardListener(new EditTextNotifyKeyboard.HideKeyboardListener() {
            @Override
            public void onHideKeyboard() {

            }
        });
        // Each edit passes the whole current text, lowercased, to the fragment. The null check
        // covers edits made before addFragment has run.
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (fragment != null) {
                    fragment.filters(charSequence.toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable el) {

            }
        });
        addFragment();
    }

    /**
     * Passes the title and path to the fragment with "is_player" set to false. Because the
     * transaction uses replace on the container with tag "stream", calling this again swaps the
     * fragment rather than stacking a second one.
     */
    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fragment = StreamFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("path", path);
        bundle.putBoolean("is_player", false);
        fragment.setArguments(bundle);
        fm.beginTransaction().replace(R.id.content_fragment_stream, fragment, "stream").commit();
    }

    /**
     * The first back press only closes the filter. Clearing the text fires onTextChanged with "",
     * so the fragment is told to filter by an empty string before the field is hidden.
     */
    @Override
    public void onBackPressed() {
        if (edtFilter.getVisibility() == View.VISIBLE) {
            edtFilter.setText("");
            edtFilter.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
}
