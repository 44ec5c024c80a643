/*
 * Static placeholder row for an empty topic section. Binding does nothing, the listener setter
 * ignores its argument, and inner child clicks are swallowed, so the row's content comes entirely
 * from the inflated layout. onClick runs only the instrumentation enter and exit hooks with no
 * action between them, so a tap on any view wired to it is recorded without effect.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

public class SocialActivityTopicEmptyViewHolder extends SocialBaseViewHolder<SocialActivityHomeData> implements SocialItemClickListener, View.OnClickListener {


    public SocialActivityTopicEmptyViewHolder(@NonNull ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_topic_empty_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(SocialActivityHomeData data, int pos) {
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {

    }

    @Override
    public void onItemChildClick(View childView, int pos) {

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 不做任何响应操作
        NBSActionInstrumentation.onClickEventExit();
    }
}
