/*
 * Lists Lang entries with their alpha-2 code and country name. The row at currentPos is drawn in
 * orange and the rest in white tones. A tap on a row's focus image is reported to OnClickLanguage
 * with the entry and its index. currentPos is read only while rows bind, so after setCurrentPos
 * the caller must refresh the rows before the highlight moves.
 */
package com.dorsanex.tvguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnClickLanguage;
import com.dorsanex.tvguide.model.Lang;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewholder> {
    private ArrayList<Lang> list;
    private OnClickLanguage onClickLanguage;
    private View inflatedView;
    /**
     * Index of the highlighted row. It defaults to 0, so the first row is orange until this is
     * set.
     */
    private int currentPos;

    public LanguageAdapter(ArrayList<Lang> list, OnClickLanguage onClickLanguage) {
        this.list = list;
        this.onClickLanguage = onClickLanguage;
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(LanguageViewholder setupHolder, final int position) {
        final Lang video = list.get(position);

        setupHolder.tvLink.setText(video.getCode_alpha2());
        setupHolder.tvHost.setText(video.getCountryName());
        // Both branches set both colors, so a recycled row that was orange is reset and the
        // highlight does not linger on it.
        if (position == currentPos) {
            setupHolder.tvLink.setTextColor(setupHolder.tvLink.getContext().getResources().getColor(R.color.orange));
            setupHolder.tvHost.setTextColor(setupHolder.tvLink.getContext().getResources().getColor(R.color.orange));
        } else {
            setupHolder.tvLink.setTextColor(setupHolder.tvLink.getContext().getResources().getColor(R.color.white_80));
            setupHolder.tvHost.setTextColor(setupHolder.tvLink.getContext().getResources().getColor(R.color.white));
        }

        // The listener captures this bind's entry and index, and each bind replaces it.
        setupHolder.imgFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLanguage.onClickLanguage(video, position);
            }
        });
    }

    @Override
    public LanguageViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field holds only the most recently inflated row. Each holder keeps its own view.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);

        return new LanguageViewholder(inflatedView);
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public class LanguageViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.quality)
        AnyTextView tvHost;
        @BindView(R.id.imgFocus)
        ImageView imgFocus;
        @BindView(R.id.link)
        AnyTextView tvLink;

        public LanguageViewholder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
