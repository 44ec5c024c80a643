/*
 * Placeholder row for an empty history section that shows only the section title from the home
 * data. The title view is found once in the constructor and its text is replaced on every bind.
 * The listener passed to setSocialItemClickListener is kept in a field.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

public class SocialActivityHistoryEmptyViewHolder extends SocialBaseViewHolder<SocialActivityHomeData> implements SocialItemClickListener {

    private final TextView title;
    private SocialItemClickListener socialItemClickListener;

    public SocialActivityHistoryEmptyViewHolder(@NonNull ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_history_empty_widget, parent, false));
        title = itemView.findViewById(R.id.title);
    }

    @Override
    public void onBindViewHolder(SocialActivityHomeData data, int pos) {
        // A null title leaves the text view empty, because TextView accepts null text.
        title.setText(data.getTitle());
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }
}
