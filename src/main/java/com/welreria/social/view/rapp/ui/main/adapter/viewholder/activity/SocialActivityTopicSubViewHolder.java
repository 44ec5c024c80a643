/*
 * Card for one activity in a horizontal topic strip, showing an image, title, address, time and a
 * status badge chosen from the activity's state code. Spacing rects for three decoration keys are
 * computed once, in dp, and stored as tags on the item view. The whole card is clickable: the
 * bound data is kept as its plain tag, and clicks go to the listener with the adapter position.
 * The overrides at the end give the base holder a 4 dp radius on the top corners only.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SocialActivityTopicSubViewHolder extends SocialBaseViewHolder<SocialActivityData> implements View.OnClickListener {

    private SocialItemClickListener socialItemClickListener;
    private final ImageView ivImage;
    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvAppointment;
    private ImageView tvSignStatus;

    public SocialActivityTopicSubViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_topic_sub_widget, parent, false));
        // 16 dp and 10 dp are converted to pixels using the display density and truncated to int;
        // at density 3.0 that gives 48 px and 30 px.
        int spDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.getContext().getResources().getDisplayMetrics());
        int defDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, parent.getContext().getResources().getDisplayMetrics());
        // The left key gets a 16 dp left offset, the plain key a 10 dp right gap, and the right
        // key a 16 dp right offset.
        itemView.setTag(R.id.social_item_left_decoration_rect, new Rect(spDp, 0, 0, 0));
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, defDP, 0));
        itemView.setTag(R.id.social_item_right_decoration_rect, new Rect(0, 0, spDp, 0));
        ivImage = itemView.findViewById(R.id.iv_img);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvAppointment = itemView.findViewById(R.id.tv_appointment);
        tvSignStatus = itemView.findViewById(R.id.tv_sign_status);
    }


    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(socialItemClickListener != null){
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBindViewHolder(SocialActivityData data, int pos) {
        // The plain tag on the card holds the activity data for the click receiver. The click
        // handler is re-registered on every bind.
        itemView.setTag(data);
        itemView.setOnClickListener(this);
        loadBlurImage(ivImage, data.getImagePath());
        tvTitle.setText(data.getActivityTitle());
        tvAddress.setText(data.getAddress());
        tvTime.setText( data.getDuration());
        // Defaults are reset before the switch so a recycled card does not keep the previous
        // state: the sign icon is hidden and the badge is disabled, selected and visible.
        tvSignStatus.setVisibility(View.GONE);
        tvAppointment.setEnabled(false);
        tvAppointment.setSelected(true);
        tvAppointment.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvAppointment, View.VISIBLE);
        // State 1 unselects the badge and shows "registration closed". State 3 hides the badge
        // with INVISIBLE, keeping its space. State 2 shows "in progress", state 4 shows "opening
        // soon", and 0 or any unknown code shows the book-now text and stays selected.
        switch (data.getState()) {
            case 1:
                tvAppointment.setSelected(false);
                tvAppointment.setText("报名结束");
                break;
            case 3:
                tvAppointment.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(tvAppointment, View.INVISIBLE);
                break;
            case 2:
                tvAppointment.setText("进行中");
                break;
            case 4:
                tvAppointment.setText("即将开启");
                break;
            case 0:
            default:
                tvAppointment.setText("火速预约");
                break;
        }

    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    protected int getRadius() {
        // 4 dp is converted to pixels by the size utility. With the TOP corner type only the upper
        // corners are rounded.
        return (int) SizeUtils.dp2px(4);
    }

    @Override
    protected RoundedCornersTransformation.CornerType getCornerType() {
        return RoundedCornersTransformation.CornerType.TOP;
    }
}
