/*
 * Shows one cast member's details: initView reads the Cast from the launching intent and finds the
 * header views, then loadData sets the title to the cast name and puts a DetailCastFragment, given
 * the same Cast in its arguments, into containerRecent. Both the back button and the system back
 * finish the activity.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.fragment.DetailCastFragment;
import com.dorsanex.tvguide.model.credit.Cast;

public class CastDetailActivity extends BaseActivity {
    private ImageView imgBack;
    private ImageView imgDelete;
    private ImageView imgSelect;
    private TextView tvTitle;
    private DetailCastFragment fragment;
    /**
     * Used both as the intent extra key and the fragment argument key for the Cast parcel.
     */
    public static String INTENT_KEY_CAST = "cast";
    private Cast mCast;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // loadData uses this Cast for the title, so callers must put it under INTENT_KEY_CAST.
            mCast = getIntent().getParcelableExtra(INTENT_KEY_CAST);
        }
        imgBack = findViewById(R.id.imgBack);
        imgDelete = findViewById(R.id.imgDelete);
        imgSelect = findViewById(R.id.imgSelect);
        tvTitle = findViewById(R.id.tvTitle);
        imgDelete.setVisibility(View.GONE);
        imgSelect.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(mCast.getName());
        imgDelete.setVisibility(View.GONE);

        initFragment();
    }

    private void initFragment() {
        fragment = DetailCastFragment.newInstance();
        Bundle b = new Bundle();
        b.putParcelable(INTENT_KEY_CAST, mCast);
        fragment.setArguments(b);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever is already in containerRecent; the unnamed back stack entry is
        // never popped because back finishes the activity.
        transaction.replace(R.id.containerRecent, fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
