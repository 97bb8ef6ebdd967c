/*
 * initView builds two list adapters, wires their taps and registers the refresh receiver; loadData
 * rebuilds both lists, and it runs again after a delete or either broadcast. The files and recents
 * lists hold the items behind the rows of the two adapters, position for position, so a tap or a
 * checked row maps back to its file or channel by index. Selection mode is the activated state of
 * imgSelect: clickSelect flips it and switches the channel list's choice mode, and clickDelete
 * reads the checked rows before leaving that mode.
 */
package com.dorsanex.tvguide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.stream.DownloadTask;
import com.dorsanex.tvguide.model.stream.M3UItem;
import com.dorsanex.tvguide.model.stream.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's channel playlists (the files that NetworkChanelFragment downloaded) and the channels
 * played last (DatabaseHelper "stream_recent"). A playlist opens StreamActivity, a recent channel
 * the player; in selection mode the checked playlists can be deleted. "refresh_user" and
 * "refresh_recent" reload the lists.
 */
public class ListChannelActivity extends BaseActivity {
    ImageView imgBack;
    ImageView imgDelete;
    ImageView imgAdd;
    ImageView imgSelect;
    private ListView lvChannel;
    private ListView lvRecent;
    /**
     * Index i matches row i of recentAdapter, so a tapped row's position picks its item here;
     * loadData refills both together.
     */
    private final List<M3UItem> recents = new ArrayList<>();
    private ArrayAdapter<String> recentAdapter;
    /**
     * Row i of adapter shows files.get(i).getName(), and both the tap handler and clickDelete
     * depend on this order.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Both actions reload both lists, so either broadcast re-reads the playlist folder and the
     * recents table.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_channel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lvChannel = findViewById(R.id.lvChannel);
        // The "activated" row layout highlights the checked rows while the list is in
        // multiple-choice mode.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, new ArrayList<String>());
        lvChannel.setAdapter(adapter);
        lvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap only toggles the row's check through the list's choice
                // mode, so no playlist opens.
                if (!imgSelect.isActivated()) {
                    Intent intent = new Intent(ListChannelActivity.this, StreamActivity.class);
                    intent.putExtra("name", files.get(position).getName());
                    intent.putExtra("path", files.get(position).getAbsolutePath());
                    startActivity(intent);
                }
            }
        });
        lvRecent = findViewById(R.id.lvRecent);
        recentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvRecent.setAdapter(recentAdapter);
        lvRecent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                M3UItem item = recents.get(position);
                Intent intent = new Intent(ListChannelActivity.this, PlayerActivity.class);
                intent.putExtra("path", item.getChanel_path());
                intent.putExtra("name_channel", item.getChanel_name());
                intent.putExtra("name", item.getItemName());
                intent.putExtra("url", item.getItemUrl());
                intent.putExtra("duration", item.getItemDuration());
                startActivity(intent);
            }
        });
        // Starts outside selection mode with delete hidden, which matches the list's default
        // choice mode of none.
        imgSelect.setActivated(false);
        imgDelete.setVisibility(View.GONE);
        IntentFilter filter = new IntentFilter("refresh_user");
        filter.addAction("refresh_recent");
        // Registered here and unregistered in onDestroy, so the receiver is active only while this
        // activity exists.
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void loadData() {
        File[] list = DownloadTask.getChannelDir(this).listFiles();
        files.clear();
        // listFiles returns null when the folder is missing or cannot be read; the empty array
        // then leaves the list empty instead of throwing.
        files.addAll(Arrays.asList(list != null ? list : new File[0]));
        adapter.clear();
        for (File file : files) {
            adapter.add(file.getName());
        }
        // After a reload, positions checked earlier could point at different files, so all checks
        // are dropped.
        lvChannel.clearChoices();
        recents.clear();
        recents.addAll(new DatabaseHelper(this).getStreamRecent("stream_recent"));
        recentAdapter.clear();
        for (M3UItem item : recents) {
            recentAdapter.add(item.getItemName());
        }
    }

    void exitChannel() {
        finish();
    }

    void add() {
        startActivity(new Intent(this, ChannelNetworkActivity.class));
    }

    void clickSelect() {
        imgSelect.setActivated(!imgSelect.isActivated());
        imgDelete.setVisibility(imgSelect.isActivated() ? View.VISIBLE : View.GONE);
        lvChannel.clearChoices();
        // Leaving selection mode puts the list back to no choice, so taps open playlists again.
        lvChannel.setChoiceMode(imgSelect.isActivated() ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        adapter.notifyDataSetChanged();
    }

    void clickDelete() {
        SparseBooleanArray checked = lvChannel.getCheckedItemPositions();
        // Walks the files by index because checked positions match file indices.
        // getCheckedItemPositions gives null in choice mode none, and the null check then skips
        // every file.
        for (int i = 0; i < files.size(); i++) {
            if (checked != null && checked.get(i)) {
                files.get(i).delete();
            }
        }
        // Leaves selection mode first, then reloads so that the deleted files drop out of the
        // list.
        clickSelect();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initView.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
