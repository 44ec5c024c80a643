/*
 * Binds one activity row inside a nested list, showing its image, title and duration, plus a
 * divider that is hidden on the last row. When type is 0 it also shows the address and a
 * start-time tag; any other type hides both. A click on the row goes to the listener given through
 * setSocialItemClickListener, along with this holder's adapter position. The VdsAgent and
 * NBSActionInstrumentation calls wrap each click, and a VdsAgent call follows every visibility
 * change.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

public class SocialActivityUpcomingSubViewHolder extends SocialBaseViewHolder<SocialActivityData> implements View.OnClickListener {
    private final ImageView ivImage;
    private final TextView tvAddress;
    private final TextView tvTime;
    private final TextView tvTitle;
    private final TextView tvTag;
    private final View line;
    private SocialItemClickListener socialItemClickListener;
    /**
     * Fixed at construction. 0 shows the address and start-time tag, and any other value hides
     * them.
     */
    private int type = 0;

    public SocialActivityUpcomingSubViewHolder(@NonNull ViewGroup parent,int type) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_start_sub_widget, parent, false));
        // Set here and set again on every bind, so the row stays clickable after recycling.
        this.itemView.setOnClickListener(this);
        ivImage  = itemView.findViewById(R.id.iv_img);
        tvTitle  = itemView.findViewById(R.id.tv_title);
        tvAddress  = itemView.findViewById(R.id.tv_address);
        tvTime  = itemView.findViewById(R.id.tv_time);
        line  = itemView.findViewById(R.id.line);
        tvTag  = itemView.findViewById(R.id.tv_tag);
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) if the holder is no longer
            // bound when the click arrives.
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBindViewHolder(SocialActivityData data, int position) {
        // Keeps the bound item on the row view so a click handler can read it back from the view.
        itemView.setTag(data);
        itemView.setOnClickListener(this);
        loadImage(ivImage, data.getImagePath());
        tvTitle.setText(data.getActivityTitle());
        tvTime.setText(data.getDuration());
        // Hide the divider below the last item
        if (data.getTotalSize() !=0 && data.getTotalSize() == data.getCurrentIndex() + 1){
            // INVISIBLE rather than GONE, so the last row keeps the same height as the others. For
            // example, with totalSize 5 and currentIndex 4, 5 == 4 + 1 hides the line; a totalSize
            // of 0 always keeps it visible.
            line.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(line, View.INVISIBLE);
        }else {
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
        }
        if (type == 0){
            tvAddress.setText(data.getAddress());
            tvAddress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAddress, View.VISIBLE);
            // TextUtils.isEmpty treats null and "" alike, so a missing start time hides the tag.
            if (TextUtils.isEmpty(data.getStartTime())){
                tvTag.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvTag, View.GONE);
            }else {
                tvTag.setText(data.getStartTime());
                tvTag.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTag, View.VISIBLE);
            }
        }else {
            // Both branches set visibility explicitly, because a recycled holder may still show
            // the views from a type-0 bind.
            tvTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTag, View.GONE);
            tvAddress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvAddress, View.GONE);
        }

    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener l) {
        this.socialItemClickListener = l;
    }

    @Override
    protected int getRadius() {
        // 4dp converted to pixels for the current screen density and handed to the base class.
        return UIUtils.dp2px(itemView.getContext(), 4.0F);
    }
}
