/*
 * Maps PushModel entries onto item_notification rows for a list view. A row is inflated only when
 * none is offered for reuse.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.PushModel;

import java.util.ArrayList;

/**
 * The stored notifications for NotificationActivity's list, one row each: title and year.
 */
public class NotificationAdapter extends BaseAdapter {
    private ArrayList<PushModel> pushModels;
    /**
     * Obtained once in the constructor, so the context itself is not kept.
     */
    private LayoutInflater inflater;

    public NotificationAdapter(ArrayList<PushModel> pushModels, Context context) {
        this.pushModels = pushModels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // No null fallback: the list must exist before the list view asks for a count.
        return pushModels.size();
    }

    @Override
    public Object getItem(int i) {
        return pushModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_notification, viewGroup, false);
        }
        // Both text fields are set on every call, so a reused row never shows a previous
        // notification.
        PushModel pushModel = pushModels.get(i);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(pushModel.getTitle());
        ((TextView) view.findViewById(R.id.tvYear)).setText(pushModel.getYear());
        return view;
    }
}
