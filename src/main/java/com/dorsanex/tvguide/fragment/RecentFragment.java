/*
 * Shows the recently watched items stored in the local database in a grid, with an empty-state
 * panel when there are none. loadData depends on initView having already created the shared movies
 * list and the adapter, and it appends to that list. When the host RecentActivity is in select
 * mode, a tap toggles the item's selection; otherwise it opens a detail screen. deleteRecent
 * removes the selected items from both the database and the list. The grid reloads on pull to
 * refresh and on a REFRESH_RECENT bus event; the fragment registers with the bus in initView and
 * unregisters in onDestroyView.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.RecentActivity;
import com.dorsanex.tvguide.adapter.BookmarkAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.callback.OnClickItemLibrary;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.widget.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class RecentFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tvTitleEmpty)
    AnyTextView tvTitleEmpty;
    @BindView(R.id.tvSubtitleEmpty)
    AnyTextView tvSubtitleEmpty;
    @BindView(R.id.vEmpty)
    View vEmpty;
    @BindView(R.id.gridView)
    GridView gridview;

    private RequestManager requestManager;
    /**
     * Created once and then only cleared and refilled in place; each change is followed by
     * notifyDataSetChanged on the adapter it was given to.
     */
    private ArrayList<Recent> movies;
    private BookmarkAdapter filmAdapter;

    private DatabaseHelper databaseHelper;

    private OnClickItemLibrary onClickItemLibrary = new OnClickItemLibrary() {
        @Override
        public void onClickItemLibrary(int i) {
            if (((RecentActivity) getActivity()).isActiveSelected()) {
                boolean selected = movies.get(i).isSelected();
                movies.get(i).setSelected(!selected);
                filmAdapter.notifyDataSetChanged();
            } else {
                Recent recent = movies.get(i);

                Intent intent;
                if (Utils.isDirectToTV(context)) {
                    intent = new Intent(context, DetailActivityLand.class);
                } else {
                    intent = new Intent(context, DetailActivityMobile.class);
                }
                intent.putExtra("id", Integer.parseInt(recent.getId()));
                intent.putExtra("title", recent.getName());
                intent.putExtra("thumb", recent.getThumbnail());
                intent.putExtra("year", recent.getYear());
                intent.putExtra("playPos", recent.getPlayPos());
                intent.putExtra("cover", recent.getCover());
                intent.putExtra("type", recent.getType());

                startActivity(intent);
            }
        }
    };

    public static RecentFragment newInstance() {

        Bundle args = new Bundle();
        RecentFragment fragment = new RecentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favourite;
    }

    @Override
    public void initView(final Bundle saveBunnder, View view) {
        loading.setVisibility(View.GONE);
        // On a repeated initView the existing list is reused and emptied, because loadData appends
        // with addAll and would otherwise show old rows twice.
        if (movies == null) {
            movies = new ArrayList<>();
        } else {
            movies.clear();
        }

        // The Glide manager is tied to this fragment and kept across view recreations;
        // onDestroyView calls its onDestroy.
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        BusProvider.getInstance().register(this);
        filmAdapter = new BookmarkAdapter(context, requestManager, 1);
        filmAdapter.setType(Constants.TYPE.RECENT);
        filmAdapter.setRecents(movies);
        gridview.setAdapter(filmAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                // Casting the host to RecentActivity means this fragment must live inside that
                // activity. In select mode a tap only flips the item's flag and redraws the grid.
                if (((RecentActivity) getActivity()).isActiveSelected()) {
                    boolean selected = movies.get(i).isSelected();
                    movies.get(i).setSelected(!selected);
                    filmAdapter.notifyDataSetChanged();
                } else {
                    Recent recent = movies.get(i);

                    Intent intent;
                    // isDirectToTV chooses between the landscape detail activity and the mobile
                    // one.
                    if (Utils.isDirectToTV(context)) {
                        intent = new Intent(context, DetailActivityLand.class);
                    } else {
                        intent = new Intent(context, DetailActivityMobile.class);
                    }
                    // The stored id is a string and is parsed to an int here, so a non-numeric id
                    // throws NumberFormatException.
                    intent.putExtra("id", Integer.parseInt(recent.getId()));
                    intent.putExtra("title", recent.getName());
                    intent.putExtra("thumb", recent.getThumbnail());
                    intent.putExtra("year", recent.getYear());
                    intent.putExtra("playPos", recent.getPlayPos());
                    intent.putExtra("cover", recent.getCover());
                    intent.putExtra("type", recent.getType());

                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before reloading because loadData only appends; without
                // this, every swipe would repeat all rows.
                movies.clear();
                filmAdapter.notifyDataSetChanged();
                loadData(saveBunnder);
            }
        });
    }

    @Override
    public void loadData(Bundle bundle) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);
        }
        // Each call reads every stored row and adds them to whatever movies already holds, so
        // callers empty the list first.
        ArrayList<Recent> listRecent = databaseHelper.getAllRecent();
        movies.addAll(listRecent);
        // With zero rows, the title shows the no-recent message, the subtitle is hidden, and the
        // empty panel appears.
        if (movies.size() > 0) {
            vEmpty.setVisibility(View.GONE);
        } else {
            tvTitleEmpty.setText(getString(R.string.you_don_have_recent));
            tvSubtitleEmpty.setVisibility(View.GONE);
            vEmpty.setVisibility(View.VISIBLE);
        }
        filmAdapter.notifyDataSetChanged();
        // Stops the pull-to-refresh spinner. This is also called when the load was not started by
        // a swipe.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        // Nulling the helper makes the next loadData create a new one.
        databaseHelper = null;
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onReceiverAction(Constants.Action action) {
        // null is passed as the bundle because loadData never reads its argument.
        if (action == Constants.Action.REFRESH_RECENT) {
            movies.clear();
            loadData(null);
        }
    }

    public void removeSelect() {
        if (movies != null) {
            for (int i = 0; i < movies.size(); i++) {
                movies.get(i).setSelected(false);
            }
            if (filmAdapter != null) {
                filmAdapter.notifyDataSetChanged();
            }
        }
    }

    private void removeRecent(Recent recent) {
        // An item with an empty id is dropped from the list by deleteRecent, but no database
        // delete runs for it, so it comes back on the next reload.
        if (!TextUtils.isEmpty(recent.getId())) {
            databaseHelper.deleteRecent(recent.getId());
        }
    }

    /**
     * Splits movies into selected and kept items: each selected item is deleted from the database
     * by id, and the list is rebuilt from the rest. For example, with A selected, B unselected and
     * C selected, A and C are deleted and the grid then shows only B.
     */
    public void deleteRecent() {
        if (movies != null) {
            ArrayList<Recent> newList = new ArrayList<>();
            for (int i = 0; i < movies.size(); i++) {
                if (movies.get(i).isSelected()) {
                    removeRecent(movies.get(i));
                } else {
                    newList.add(movies.get(i));
                }
            }
            movies.clear();
            movies.addAll(newList);
            filmAdapter.notifyDataSetChanged();
        }
    }

    public void requestFocusRecyclerview() {
        // gridview is null after the view binding's unbind, so the method does nothing then.
        if (gridview == null) {
            return;
        }
        // Scrolls to the top and takes focus only when the grid does not already have focus, so a
        // focused grid keeps its scroll position.
        if (!gridview.isFocused()) {
            gridview.smoothScrollToPosition(0);
            gridview.requestFocus();
        }
    }
}
