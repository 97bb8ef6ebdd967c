/*
 * Supplies season rows to an AdapterView, each labelled "Seasons " plus the season number. The row
 * at posSelected gets the primary background and white text, and all other rows are faded. getView
 * inflates a fresh row on every call and looks up its text view. setPosSelected picks which row is
 * highlighted the next time rows are drawn.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.tv_details.Season;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;

    private ImageView imgFocus;
    /**
     * names holds the text view of the row built most recently, and getView overwrites it on every
     * call.
     */
    private AnyTextView names;

    /**
     * posSelected starts at 0, so the first row is highlighted by default.
     */
    private int posSelected;
    ArrayList<Season> seasons = new ArrayList<>();
    public SpinnerAdapter(Context applicationContext, ArrayList<Season> seasons) {
        this.context = applicationContext;
        this.seasons = seasons;
        inflter = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        // The season list must be non-null, because its size is read directly as the row count.
        return seasons.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        view = inflter.inflate(R.layout.custom_spinner_item, null);
        names = view.findViewById(R.id.tvNameSeason);
        Log.e("seasons","seasons data = " + i);
        Log.e("seasons","seasons data 1 = " + seasons.get(i).getSeason_number());
        // For example, season number 2 shows as "Seasons 2".
        names.setText("Seasons " + seasons.get(i).getSeason_number());
        if(posSelected == i){
            view.setBackgroundColor(context.getResources().getColor(R.color.background_primary));
            names.setTextColor(context.getResources().getColor(R.color.white));

        }else {
            view.setBackgroundColor(context.getResources().getColor(R.color.background_primary_alpha_25));
            names.setTextColor(context.getResources().getColor(R.color.white_80));
        }

        return view;
    }

    public void setPosSelected(int posSelected){
        this.posSelected = posSelected;
    }
}
