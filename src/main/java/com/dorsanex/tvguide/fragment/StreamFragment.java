/*
 * Lists the entries of an M3U playlist file and starts playback of the entry the user taps.
 * loadData reads the channel name, file path and player flag from the arguments, sets up the
 * RecyclerView, then parses the file off the main thread. onPostExecute copies the results into
 * the list the adapter was built with. Inside PlayerActivity the flag gives a single column, shows
 * the top bar and finishes the current player when a new entry opens. filters hands a query to the
 * adapter's filter.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.stream.ChannelAdapter;
import com.dorsanex.tvguide.model.stream.M3UItem;
import com.dorsanex.tvguide.model.stream.M3UPlaylist;
import com.dorsanex.tvguide.model.stream.M3U_Parser;
import com.dorsanex.tvguide.model.stream.PlayerActivity;
import com.dorsanex.tvguide.widget.SpacesItemDecoration;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class StreamFragment extends BaseFragment {

    @BindView(R.id.rc_stream_data)
    RecyclerView rcStream;
    @BindView(R.id.imgClearRightMenu)
    ImageView imgClearRightMenu;
    @BindView(R.id.vTopStream)
    View vTop;

    private ArrayList<M3UItem> m3UItems;
    private ChannelAdapter channelAdapter;
    private RequestManager requestManager;
    private String mNameChanel;
    private String mPathChanel;

    private DatabaseHelper db;

    /**
     * Stays false when there are no arguments or no "is_player" key, since getBoolean defaults to
     * false.
     */
    private boolean isPlayer = false;

    /**
     * Passed to ChannelAdapter; the implementation in loadData uses only the item, not the
     * position.
     */
    public interface OnClickStream {
        void onClickStream(M3UItem item, int position);
    }

    /**
     * No arguments Bundle is set, so unless the caller sets one, loadData keeps a null name and
     * path and parses nothing.
     */
    public static StreamFragment newInstance() {
        return new StreamFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stream;
    }

    @Override
    public void initView(Bundle bundle, View view) {

    }

    @Override
    public void loadData(Bundle bundle) {
        if (getArguments() != null) {
            mNameChanel = getArguments().getString("name");
            mPathChanel = getArguments().getString("path");
            isPlayer = getArguments().getBoolean("is_player");
        }
        if (isPlayer) {
            vTop.setVisibility(View.VISIBLE);
        } else {
            vTop.setVisibility(View.GONE);
        }

        db = new DatabaseHelper(context);
        requestManager = Glide.with(this);
        // Created once and kept, because the adapter is built over this list and parse results are
        // copied into it.
        if (m3UItems == null) {
            m3UItems = new ArrayList<>();
        }

        // a single column inside the player, a grid otherwise
        int numColumn = 4;
        if (isPlayer) {
            numColumn = 1;
        }
        rcStream.setLayoutManager(new GridLayoutManager(context, numColumn));
        rcStream.setItemAnimator(null);
        rcStream.setHasFixedSize(false);
        int spacingInPixels = (int) context.getResources()
                .getDimension(R.dimen.space_grid);
        rcStream.addItemDecoration(new SpacesItemDecoration(spacingInPixels, numColumn));

        channelAdapter = new ChannelAdapter(isPlayer, m3UItems, requestManager, new OnClickStream() {
            @Override
            public void onClickStream(M3UItem item, int position) {
                AnalyticsUtils.sendEventWithLabel("Stream", StreamFragment.this.getActivity(), "click item", item.getItemName());
                // Tags the item with the playlist it came from before saving, so the recent entry
                // and the player both get the channel path and name.
                item.setChanel_path(mPathChanel);
                item.setChanel_name(mNameChanel);
                // Saves the item under "stream_recent", then broadcasts "refresh_recent" so that
                // listening screens can reload.
                db.addStreamRecent(item, "stream_recent");
                Intent intent = new Intent();
                intent.setAction("refresh_recent");
                context.sendBroadcast(intent);
                Intent playerActivityIntent = new Intent(context, PlayerActivity.class);
                playerActivityIntent.putExtra("path", item.getChanel_path());
                playerActivityIntent.putExtra("name_channel", item.getChanel_name());
                playerActivityIntent.putExtra("name", item.getItemName());
                playerActivityIntent.putExtra("url", item.getItemUrl());
                playerActivityIntent.putExtra("duration", item.getItemDuration());
                playerActivityIntent.putExtra("from", "list");
                startActivity(playerActivityIntent);
                // When this runs inside a player, the old PlayerActivity finishes after the new
                // one starts, leaving a single player.
                if (getActivity() instanceof PlayerActivity) {
                    getActivity().finish();
                }
            }
        });
        rcStream.setAdapter(channelAdapter);
        // A null or empty path skips parsing and leaves the list unchanged.
        if (!TextUtils.isEmpty(mPathChanel)) {
            parseListM3U(new File(mPathChanel));
        }
    }

    private void parseListM3U(final File file) {
        AsyncTask<Void, Void, ArrayList<M3UItem>> asyncTask = new AsyncTask<Void, Void, ArrayList<M3UItem>>() {
            @Override
            protected ArrayList<M3UItem> doInBackground(Void... voids) {
                // Any exception is caught and yields null. This covers a missing file, a parse
                // failure, or playlist items that are not an ArrayList, which makes the cast
                // throw.
                try {
                    M3U_Parser parser = new M3U_Parser();
                    FileInputStream in = new FileInputStream(file);
                    M3UPlaylist playlist = parser.parseFile(in);
                    if (playlist.getPlaylistItems() != null) {
                        return (ArrayList<M3UItem>) playlist.getPlaylistItems();
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<M3UItem> m3UItemArrayList) {
                super.onPostExecute(m3UItemArrayList);
                // A null result keeps the current entries. Otherwise they are replaced in place in
                // the list the adapter holds, then the adapter is notified.
                if (m3UItemArrayList != null) {
                    m3UItems.clear();
                    m3UItems.addAll(m3UItemArrayList);
                    channelAdapter.notifyDataSetChanged();
                }
            }

        };
        // Runs on the thread pool instead of the serial default executor, so it does not wait
        // behind other AsyncTasks.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @OnClick(R.id.imgClearRightMenu)
    void hideMenu() {
        // Outside the player the click does nothing; inside it, the host is cast to PlayerActivity
        // to show the left menu.
        if (isPlayer) {
            ((PlayerActivity) getActivity()).showLeftMenu();
        }
    }

    public void filters(String s) {
        // The filter is ignored until loadData has created the adapter.
        if (channelAdapter != null) {
            channelAdapter.getFilter().filter(s);
        }
    }
}
