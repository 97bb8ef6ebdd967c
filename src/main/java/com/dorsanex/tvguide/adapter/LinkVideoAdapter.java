/*
 * Adapts a list of Video links to an AdapterView using the item_link_list row, in two modes.
 * Outside a dialog, a row shows the capitalized information text and the file size, colored by
 * whether a third-party value is set. In a dialog, it shows only the quality. Rows are reused
 * through convertView, with a LinkViewHolder kept in the tag. getCount and getItem read the videos
 * field, which setList replaces, so callers refresh the widget themselves.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.Video;

import java.util.ArrayList;

import org.apache.commons.lang3.text.WordUtils;

public class LinkVideoAdapter extends ArrayAdapter<Video> {
    private Context context;
    private ArrayList<Video> videos = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private boolean isDialog = false;

    public LinkVideoAdapter(Context context, ArrayList<Video> groups, boolean isDialog) {
        // Resource id 0 is passed because getView inflates its own row layout. The count and items
        // come from the videos field.
        super(context, 0, groups);
        this.videos = groups;
        this.context = context;
        this.isDialog = isDialog;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return videos == null ? 0 : videos.size();
    }

    @Nullable
    @Override
    public Video getItem(int position) {
        return videos.get(position);
    }

    @Override
    public View getView(final int groupPosition, View convertView, final ViewGroup parent) {
        LinkViewHolder holder;
        // A new row gets a holder stored as its tag, and a recycled row gets it back from the tag,
        // so each row's child views are looked up once.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_link_list, parent, false);
            holder = new LinkViewHolder();
            holder.tvHost = convertView.findViewById(R.id.host);
            holder.tvFileSize = convertView.findViewById(R.id.fileSize);
            convertView.setTag(holder);
        } else {
            holder = (LinkViewHolder) convertView.getTag();
        }

        Video group = videos.get(groupPosition);

        if (!isDialog) {
            // Entries that are null or have an empty URL skip every update below, leaving the
            // row's text and colors as they were.
            if (group != null && !TextUtils.isEmpty(group.getUrl())) {
                // A non-empty third-party value marks the link in the accent color. All other
                // links use white_99.
                if (!TextUtils.isEmpty(group.getThirdParty())) {
                    holder.tvHost.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    holder.tvFileSize.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    holder.tvHost.setTextColor(context.getResources().getColor(R.color.white_99));
                    holder.tvFileSize.setTextColor(context.getResources().getColor(R.color.white_99));
                }
                // WordUtils.capitalize upper-cases the first letter of each space-separated word,
                // turning "direct link" into "Direct Link". An empty information value leaves the
                // host text unchanged.
                if (!TextUtils.isEmpty(group.infomation()))
                    holder.tvHost.setText(WordUtils.capitalize(group.infomation()));
                // An empty size clears the text, so a reused row does not keep the previous link's
                // size.
                if (!TextUtils.isEmpty(group.getFileSize()))
                    holder.tvFileSize.setText(group.getFileSize());
                else
                    holder.tvFileSize.setText("");
            }
        } else {
            // Dialog rows need both a quality and a URL. Colors and file size are not touched in
            // this mode.
            if (group != null && !TextUtils.isEmpty(group.getQuality()) && !TextUtils.isEmpty(group.getUrl())) {
                holder.tvHost.setText(group.getQuality());
            }
        }
        return convertView;
    }

    public void setList(ArrayList<Video> videos) {
        this.videos = videos;
    }

    /**
     * Cached child views of one row, stored in the row's tag by getView.
     */
    static class LinkViewHolder {
        TextView tvHost;
        TextView tvFileSize;
        ImageView imgFocus;
    }
}
