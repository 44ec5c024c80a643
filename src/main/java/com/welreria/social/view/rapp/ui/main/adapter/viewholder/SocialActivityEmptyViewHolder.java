/*
 * View holder for an empty activity list that inflates social_item_activity_my_empty and binds no
 * data. Its only interaction is the tv_goto view, whose clicks are forwarded with the adapter
 * position to the listener the adapter sets.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityEmptyData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialActivityEmptyViewHolder extends SocialBaseViewHolder<SocialActivityEmptyData> implements View.OnClickListener {

    private final TextView tvGoto;
    private SocialItemClickListener socialItemClickListener;


    public SocialActivityEmptyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.social_item_activity_my_empty, parent, false));
        tvGoto = itemView.findViewById(R.id.tv_goto);
        tvGoto.setOnClickListener(this);
    }

    /**
     * There is nothing to bind because the layout content is static, so data and position are
     * ignored.
     */
    @Override
    public void onBindViewHolder(SocialActivityEmptyData data, int position) {

    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener listener) {
        this.socialItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A click that arrives before a listener is set is dropped, but the instrumentation enter
        // and exit calls still bracket the handler.
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
