/*
 * Renders a received link card chat row. It inflates one card layout, binds a cover image and two
 * text views, and fills them from the message's string attributes "title", "content" and
 * "consultantImg". Set-up relies on the views bound in onFindViewById having been found first.
 */
package com.welreria.groupchat.zclkxy.easeui.widget.chatrow;

import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.groupchat.zclkxy.R;
import com.uuzuche.lib_zxing.DisplayUtil;

public class EaseChatRowLinkCard extends EaseChatRow {

    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvContent;

    public EaseChatRowLinkCard(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // The same received-card layout is inflated whatever the isSender flag passed to the
        // constructor is.
        inflater.inflate(R.layout.groupchat_ease_row_received_link_card, this);
    }

    @Override
    protected void onFindViewById() {
        ivCover = ((ImageView) findViewById(R.id.iv_cover));
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvContent = ((TextView) findViewById(R.id.tv_content));
    }

    @Override
    protected void onSetUpView() {
        String message = null;
        String title = null;
        String consultantImg = null;
        // All three attributes are read in one try block. A missing attribute reads as null and
        // does not keep the ones after it from being read.
        try {
            title = this.message.getStringAttribute("title", null);
            message = this.message.getStringAttribute("content", null);
            consultantImg = this.message.getStringAttribute("consultantImg", null);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        // An empty or absent value leaves the view's current text as it is rather than clearing
        // it.
        if(!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if(!TextUtils.isEmpty(message)) {
            tvContent.setText(message);
        }

        if(!TextUtils.isEmpty(consultantImg)) {
            // The cover loads only when an image URL is present, and its corner radius is 1 dp
            // converted to pixels for the current screen.
            GlideManager.get(ivCover.getContext())
                    .setRadius(DisplayUtil.dip2px(ivCover.getContext(), 1.0F))
                    .load(consultantImg)
                    .into(ivCover);
        }
    }
}
