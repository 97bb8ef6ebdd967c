/*
 * Shows a list of strings as rows, writing each string into the host text view of the item_link
 * layout. Rows are inflated only when no recycled view is available.
 */
package com.dorsanex.tvguide.react;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorsanex.tvguide.R;

import java.util.ArrayList;

public class LinkAdapter extends ArrayAdapter<String> {

    public LinkAdapter(@NonNull Context context, ArrayList<String> arrayList){
        // Resource id 0 is passed because getView inflates its own layout and never lets the base
        // class build rows.
        super(context,0,arrayList);

    }

    @Nullable
    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getPosition(@Nullable String item) {
        return super.getPosition(item);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        String url_item=getItem(position);
        // A null convertView means there is no recycled row, so one is inflated; otherwise the old
        // row is simply rebound to the new string.
        if (convertView==null){
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_link,parent, false);

        }
        TextView host = convertView.findViewById(R.id.host);
        host.setText(url_item);
        return convertView;
    }
}
