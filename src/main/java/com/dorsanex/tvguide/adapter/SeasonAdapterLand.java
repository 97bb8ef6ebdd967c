/*
 * Lists season names through an ArrayAdapter. Row views are reused through a ViewHolder kept in
 * each view's tag. The row at posSelected is painted gray and all other rows transparent. Callers
 * move the highlight with setPosSelected, and the change appears when the rows are drawn again.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.tv_details.Season;

import java.util.ArrayList;

public class SeasonAdapterLand extends ArrayAdapter<Season> {


    private ArrayList<Season> seasons;

    /**
     * posSelected starts at 0, so the first row is highlighted until setPosSelected is called.
     */
    private int posSelected;
    private Context context;


    public SeasonAdapterLand(@NonNull Context context, ArrayList<Season> seasons) {
        super(context, 0, seasons);
        this.seasons = seasons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return seasons == null ? 0 : seasons.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Season season = seasons.get(position);
        ViewHolder holder = null;
        // A row view is inflated only when no recycled view is passed in. Its holder is stored as
        // the view's tag and read back when the view is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
            holder.tvSeasonName = convertView.findViewById(R.id.tvNameSeason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a background, so a recycled view drops the highlight of the row it
        // showed before.
        if (position == posSelected) {
            holder.tvSeasonName.setBackgroundColor(context.getResources().getColor(R.color.gray));
        } else {
            holder.tvSeasonName.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        holder.tvSeasonName.setText(season.getName());
        return convertView;
    }


    static class ViewHolder {
        private TextView tvSeasonName;
    }
    public void setPosSelected(int posSelected){
        this.posSelected = posSelected;
    }
}
