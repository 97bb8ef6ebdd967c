/*
 * Shows donation text, an image loaded from a stored address and a copyable address, all read from
 * TinDB values stored under fixed keys. initView fills the views once; the copy button puts the
 * address on the clipboard and the back arrow closes the screen.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;

public class DonateActivity extends BaseActivity {
    private TinDB tinDB;
    private String address_donate;

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.tvLink)
    TextView tvLink;
    private RequestManager requestManager;

    @OnClick(R.id.btnCopy)
    void copy() {
        if (!TextUtils.isEmpty(address_donate)) {
            Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
            Utils.copyToClipboard(address_donate,getApplicationContext());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_donate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The Glide manager is tied to this activity and released in onDestroy.
        requestManager = Glide.with(this);
        tinDB = new TinDB(getApplicationContext());
        // Three values are read: the text, the image location passed to Glide, and the address
        // used by copy.
        String content = tinDB.getString("text_donate");
        String qr = tinDB.getString("qr_donate");
        address_donate = tinDB.getString("address_donate");
        tvLink.setText(address_donate);
        tvContent.setText(content);
        requestManager.load(qr)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgContent);
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.imgBack)
    void finishData() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestManager != null) {
            requestManager.onDestroy();
        }
    }
}
