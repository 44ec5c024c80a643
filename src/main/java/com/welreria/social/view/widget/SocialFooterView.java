package com.welreria.social.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welreria.social.R;

/**
 * Load-more footer of the community lists. The text shown at the end of a list depends on the list
 * (comments, signed-up users, users), set with setSocialFooterView.
 */
public class SocialFooterView extends LoadMoreView {

    public static final String TYPE_COMMENT_LIST = "SOCIAL_LOAD_MORE_COMMENT_LIST";
    public static final String TYPE_SIGN_USER = "SOCIAL_LOAD_MORE_SIGN_USER";
    public static final String TYPE_NO_MORE_USER = "SOCIAL_LOAD_MORE_NO_MORE_USER";

    private int endTextRes = R.string.social_load_more_end;

    /**
     * Picks the end text for the list kind; unknown kinds keep the plain "no more" text.
     */
    public void setSocialFooterView(String type) {
        if (TYPE_COMMENT_LIST.equals(type)) {
            endTextRes = R.string.social_load_more_end_comment;
        } else if (TYPE_SIGN_USER.equals(type)) {
            endTextRes = R.string.social_load_more_end_sign_user;
        } else if (TYPE_NO_MORE_USER.equals(type)) {
            endTextRes = R.string.social_load_more_end_user;
        } else {
            endTextRes = R.string.social_load_more_end;
        }
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        holder.setText(R.id.tv_load_end, endTextRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.social_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
