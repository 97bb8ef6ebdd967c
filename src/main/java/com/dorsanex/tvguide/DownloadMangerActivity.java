/*
 * Shows the stored download list and keeps its progress current. initView builds the RecyclerView
 * and DownloadAdapter over arrayList, and loadData fills that same list from
 * DatabaseHelper.getAllDownload. The updateData receiver is registered in onResume for the
 * "update" action and unregistered in onDestroy. It patches list entries in place from broadcast
 * DownloadItem extras, then refreshes the adapter.
 */
package com.dorsanex.tvguide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorsanex.tvguide.adapter.DownloadAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.DownloadItem;

import java.util.ArrayList;

public class DownloadMangerActivity extends BaseActivity {

    @BindView(R.id.rcListGenre)
    RecyclerView rcListGenre;
    /**
     * The adapter holds this list by reference, so the code only changes it in place and never
     * reassigns it.
     */
    private ArrayList<DownloadItem> arrayList = new ArrayList<>();
    private DownloadAdapter downloadAdapter;
    /**
     * Handles progress broadcasts. An item whose id matches no list entry is ignored rather than
     * added, and every entry with a matching id is updated.
     */
    BroadcastReceiver updateData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadItem downloadItem;
            try {
                downloadItem = intent.getParcelableExtra("data");
            } catch (RuntimeException e) {
                return;
            }
            if (downloadItem == null || downloadItem.getId() == null) {
                return;
            }
            // Copies only the size, state and percent fields onto the existing entry, so its other
            // fields keep their database values.
            for (int i = 0; i < arrayList.size(); i++) {
                if (downloadItem.getId().equals(arrayList.get(i).getId())) {
                    arrayList.get(i).setCurrentSizeMb(downloadItem.getCurrentSizeMb());
                    arrayList.get(i).setState(downloadItem.getState());
                    arrayList.get(i).setTotalSizeMb(downloadItem.getTotalSizeMb());
                    arrayList.get(i).setCurrentSize(downloadItem.getCurrentSize());
                    arrayList.get(i).setTotalSize(downloadItem.getTotalSize());
                    arrayList.get(i).setPercent(downloadItem.getPercent());
                }
            }
            downloadAdapter.notifyDataSetChanged();
        }
    };
    private DatabaseHelper databaseHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        databaseHelper = new DatabaseHelper(this);
        rcListGenre.setLayoutManager(new LinearLayoutManager(this));
        downloadAdapter = new DownloadAdapter(arrayList, getApplicationContext());
        rcListGenre.setAdapter(downloadAdapter);
    }

    @Override
    public void loadData() {
        // Appends to the current list without clearing it. This needs initView to have already
        // created databaseHelper and downloadAdapter.
        ArrayList<DownloadItem> item = databaseHelper.getAllDownload();
        arrayList.addAll(item);
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateData);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update");
        registerReceiver(updateData, intentFilter);
        super.onResume();
        AnalyticsUtils.sendScreen(this, getClass().getSimpleName());
    }
}
