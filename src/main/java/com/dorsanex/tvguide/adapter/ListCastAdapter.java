/*
 * Backs a list of cast members. getView inflates item_list_cast only when no row is offered for
 * reuse. It then fills in the name, character and photo of the Cast at that position.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.credit.Cast;

import java.util.ArrayList;

/**
 * The cast row of the TV detail screen: each member's photo, name and character.
 */
public class ListCastAdapter extends BaseAdapter {
    private ArrayList<Cast> casts;
    private Context context;
    private RequestManager requestManager;

    public ListCastAdapter(ArrayList<Cast> casts, Context context, RequestManager requestManager) {
        this.casts = casts;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return casts == null ? 0 : casts.size();
    }

    @Override
    public Object getItem(int position) {
        return casts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The person id, not the position, so an id stays with its person if the list is
        // reordered.
        return casts.get(position).getPerson_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field is overwritten below, so a reused row shows nothing of its previous cast
        // member.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_cast, parent, false);
        }
        Cast cast = casts.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(cast.getName());
        ((TextView) convertView.findViewById(R.id.tvCharacter)).setText(cast.getCharacter());
        // The photo is center-cropped with the poster placeholder while it loads; a bare path is
        // resolved against the stored image host.
        Utils.loadImageCrop(requestManager, context, cast.getImage(), (ImageView) convertView.findViewById(R.id.imgThumb));
        return convertView;
    }
}
