/*
 * Binds activity cards: cover image, title, time, address and an optional distance, plus a status
 * button unless the adapter was built for history. Each card's root view carries its item as a tag
 * and reports clicks through the child-click listener. Covers go through loadImage, which records
 * the bound position on the image view so that a recycled view drops a request made for another
 * row.
 */
package com.welreria.social.view.rapp.ui.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SocialActivityListContentAdapter extends BaseQuickAdapter<SocialActivityData, BaseViewHolder> {

    private boolean isHistory;

    public SocialActivityListContentAdapter(boolean isHistory) {
        super(R.layout.social_item_activity_list_content);
        this.isHistory = isHistory;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialActivityData item) {
        loadImage(helper.getView(R.id.iv_cover), item.getImagePath(), helper.getAdapterPosition());
        helper.setText(R.id.tv_title, item.getActivityTitle());
        helper.setText(R.id.tv_time, item.getDuration());
        helper.getView(R.id.cl_activity_item).setTag(item);
        helper.addOnClickListener(R.id.cl_activity_item);
        helper.setGone(R.id.tv_sign_status, false);

        TextView tvAddress = helper.getView(R.id.tv_address);
        // Address width shrinks from 260dp to 180dp when a distance is shown, leaving room for the
        // distance text beside it.
        if (TextUtils.isEmpty(item.getActivityDistance())) {
            helper.setVisible(R.id.tv_distance, false);
            tvAddress.setMaxWidth(SizeUtils.dp2px(260));
        } else {
            helper.setVisible(R.id.tv_distance, true);
            // The distance gets a spaced middle-dot prefix so it reads as a continuation of the
            // address line.
            helper.setText(R.id.tv_distance, "  \u00B7  " + item.getActivityDistance());
            tvAddress.setMaxWidth(SizeUtils.dp2px(180));
        }

        if (isHistory) {
            helper.setText(R.id.tv_address, item.getAddress());
            helper.setGone(R.id.tv_btn, false);
        } else {
            helper.setText(R.id.tv_address, item.getAddress());
            // Each bind resets the button to disabled, selected and visible, since a recycled row
            // may carry another item's state or state 3's hidden button.
            helper.getView(R.id.tv_btn).setEnabled(false);
            helper.getView(R.id.tv_btn).setSelected(true);
            View tvBtn = helper.getView(R.id.tv_btn);
            tvBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvBtn, View.VISIBLE);
            // State 1 (registration closed) clears selected; 2 is in progress; 4 is opening soon;
            // 5 and any unknown state get the booking label.
            switch (item.getState()) {
                case 1:
                    helper.getView(R.id.tv_btn).setSelected(false);
                    helper.setText(R.id.tv_btn, "报名结束");
                    break;
                case 2:
                    helper.setText(R.id.tv_btn, "进行中");
                    break;
                case 3:
                    View hiddenBtn = helper.getView(R.id.tv_btn);
                    hiddenBtn.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(hiddenBtn, View.INVISIBLE);
                    // Returns early so the setGone below cannot make the hidden button visible
                    // again.
                    return;
                case 4:
                    helper.setText(R.id.tv_btn, "即将开启");
                    break;
                case 5:
                default:
                    helper.setText(R.id.tv_btn, "火速预约");
                    break;
            }
            helper.setGone(R.id.tv_btn, true);
        }
    }


    /**
     * Example: a view last loaded for position 3 and now bound to 7 has its old request cleared
     * before the new load, while the same position reloads without clearing. An empty URL clears
     * the view and still records the position.
     */
    protected void loadImage(ImageView iv, String url, int pos) {
        // the view id is used as tag key to remember the position the image was loaded for
        int tagKey = iv.getId();
        if (TextUtils.isEmpty(url)) {
            Glide.with(iv).clear(iv);
            iv.setTag(tagKey, pos);
            return;
        }
        Object posTag = iv.getTag(tagKey);
        if (posTag != null && (int) posTag != pos) {
            Glide.with(iv).clear(iv);
        }
        GlideManager.get(iv.getContext()).load(url).setRadius(UIUtils.dp2px(iv.getContext(), 4), RoundedCornersTransformation.CornerType.ALL)
                .setScaleType(ImageView.ScaleType.CENTER_CROP).preLoadQuality().into(iv);

        iv.setTag(tagKey, pos);
    }
}
