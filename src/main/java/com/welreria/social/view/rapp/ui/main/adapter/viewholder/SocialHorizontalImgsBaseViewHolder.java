/*
 * Shared base for section holders that show a row of images under a title with a more link.
 * Subclasses pass in a layout that must contain tv_title and tv_more. The base binds the title and
 * the link's visibility, and bindItemData fills each image cell. Corners are square, since
 * getRadius returns 0.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.LinkContent;
import com.welreria.social.model.vo.SocialDiagramViewData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialHorizontalImgsBaseViewHolder extends SocialBaseViewHolder<SocialDiagramViewData>
        implements SocialItemClickListener {

    private TextView mTitleTv;
    private TextView mMoreTv;

    protected SocialItemClickListener mClickListener;

    public SocialHorizontalImgsBaseViewHolder(View itemView) {
        super(itemView);
        mTitleTv = itemView.findViewById(R.id.tv_title);
        mMoreTv = itemView.findViewById(R.id.tv_more);

        // A tap on the more link reports the link view and the current adapter position to the
        // listener, if one is set.
        mMoreTv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mClickListener != null) {
                mClickListener.onItemChildClick(v, getAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(SocialDiagramViewData data, int position) {
        String title = data.getTitle();
        // An empty title hides the title view entirely.
        if (TextUtils.isEmpty(title)) {
            mTitleTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTitleTv, View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTitleTv, View.VISIBLE);
            mTitleTv.setText(title);
        }

        // getLinkContent must not return null here. Example: business type 5 with business id "0"
        // still hides the link, and so does type 0 with any id.
        LinkContent linkContent = data.getLinkContent();
        // "更多" is only shown when the link points to a real business target
        int moreVisibility = linkContent.getBusinessType() == 0 || "0".equals(linkContent.getBusinessId())
                ? View.GONE : View.VISIBLE;
        mMoreTv.setVisibility(moreVisibility);
        VdsAgent.onSetViewVisibility(mMoreTv, moreVisibility);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Fills one image cell: the image goes through the base loader, and the mask and the detail
     * text are shown together, only when the item has a title.
     */
    protected void bindItemData(SocialDiagramViewData.Item item, ImageView itemIv, View itemMaskV, TextView itemDetailTv) {
        loadImage(itemIv, item.getImageUrl());

        String title = item.getTitle();
        if (TextUtils.isEmpty(title)) {
            itemMaskV.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemMaskV, View.GONE);
            itemDetailTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemDetailTv, View.GONE);
        } else {
            itemMaskV.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemMaskV, View.VISIBLE);
            itemDetailTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemDetailTv, View.VISIBLE);
            itemDetailTv.setText(title);
        }
    }

    /**
     * Zero radius makes loadImage and bindItemData produce square-cornered images.
     */
    @Override
    protected int getRadius() {
        return 0;
    }
}
