/*
 * Binds one vote option: it sizes a progress bar to the option's share of the total, decides
 * whether the count shows, highlights the user's own vote and drives the checkbox and tap
 * handling. Two id lists are kept: myVoteIds is replaced by the caller on each bind, while
 * mySelectedVoteIds accumulates local taps across every item bound through the same instance. The
 * listener passed to setVoteItem answers whether the user has voted at all or for a given option,
 * and receives the live selection list after each toggle.
 */
package com.welreria.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialVoteItemData;
import com.welreria.social.util.ArithUtil;
import com.welreria.social.util.SocialLoginUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteItemHelper {
    /**
     * Cast to int where used: 255 * 0.1 = 25.5 becomes 25, so the user's own bar draws at roughly
     * 10% opacity while other bars use the full 255.
     */
    private static final float MINE_VOTE_ALPHA = 255 * 0.1f;
    private static final int MAX_ALPHA = 255;
    /**
     * Horizontal space in dp subtracted from the screen width to get the full progress-bar width.
     */
    private static final int TOTAL_MARGIN = 62;
    /**
     * Both containsMineVote defaults return false, so with a listener that overrides neither, open
     * votes show no counts and no option is highlighted as the user's.
     */
    public interface OnVoteClickListener {
        void onVoteClick(int pos, List<String> selectStr);

        default boolean containsMineVote() {
            return false;
        }

        default boolean containsMineVote(String dataId) {
            return false;
        }
    }

    private List<String> myVoteIds = new ArrayList<>();
    private List<String> mySelectedVoteIds = new ArrayList<>();

    /**
     * Stores the caller's list as given; a null is replaced with an empty list when the next item
     * binds.
     */
    public void setMyVoteIds(List<String> myVoteIds) {
        this.myVoteIds = myVoteIds;
    }


    public List<String> getMySelectedVoteIds() {
        return mySelectedVoteIds;
    }

    public void setVoteItem(BaseViewHolder helper, SocialVoteItemData voteItemData, boolean singleSelect, boolean finished, OnVoteClickListener onVoteClickListener) {
        View viewContent = helper.getView(R.id.view_item_content);
        TextView tvVote = helper.getView(R.id.tv_vote_text);
        TextView tvVoteCount = helper.getView(R.id.tv_vote_count);
        View viewVoteStatus = helper.getView(R.id.view_vote_status);
        // Width and count are cleared first so a recycled view does not keep the previous item's
        // bar or number until the posted update lands.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewVoteStatus.getLayoutParams();
        lp.width = 0;
        viewVoteStatus.setLayoutParams(lp);
        tvVoteCount.setText("");
        long voteCount = voteItemData.getVoeteCount();
        long totalCount = voteItemData.getVoteTotalNumber();
        double percent = ArithUtil.div(voteCount, totalCount);
        // Example at 1080px and 3px per dp: 1080 - 186 = 894 available, and 3 votes of 10 gives
        // 0.3, so 268px. Text-only options are capped at 894, while image options halve after
        // removing 12dp: (268 - 36) / 2 = 116.
        int availWidth = ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(TOTAL_MARGIN);
        int voteProgressWidth = (int) (availWidth * percent);
        if (TextUtils.isEmpty(voteItemData.getVoteImgUrl())) {
            if (voteProgressWidth > availWidth) {
                voteProgressWidth = availWidth;
            }
        } else {
            voteProgressWidth = (voteProgressWidth - ConvertUtils.dp2px(12)) / 2;
        }
        // A zero or negative width becomes 1px.
        voteProgressWidth = voteProgressWidth <= 0 ? 1 : voteProgressWidth;
        final int voteWidth = voteProgressWidth;
        // The final width is applied in a runnable posted on the view, so it takes effect later
        // rather than during binding.
        viewVoteStatus.post(new Runnable() {
            @Override
            public void run() {
                if (viewVoteStatus != null) {
                    lp.width = voteWidth;
                    viewVoteStatus.setLayoutParams(lp);
                }
            }
        });

        // Hidden by default. The bar and count appear when the vote has finished and this option
        // has votes, or, while the vote is open, when the option has votes and the user has voted
        // somewhere.
        viewVoteStatus.setVisibility(View.GONE);
        if (finished) {
            if (voteCount > 0) {
                tvVoteCount.setText(String.valueOf(voteCount));
                viewVoteStatus.setVisibility(View.VISIBLE);
            }
        } else {
            if (voteCount > 0) {
                if (onVoteClickListener != null && onVoteClickListener.containsMineVote()) {
                    tvVoteCount.setText(String.valueOf(voteCount));
                    viewVoteStatus.setVisibility(View.VISIBLE);
                }
            }
        }

        boolean mineVote = onVoteClickListener.containsMineVote(voteItemData.getDataId());
        tvVote.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvVoteCount.setSelected(false);

        // The user's own option is marked selected in its content, bar and count; only text-only
        // options in single-select mode also get the voted icon.
        if (mineVote) {
            viewVoteStatus.setSelected(true);
            viewContent.setSelected(true);
            tvVoteCount.setSelected(true);
            if (mineVote && singleSelect && TextUtils.isEmpty(voteItemData.getVoteImgUrl())) {
                tvVote.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.social_vote_has_vote, 0);
            }
            // mutate gives this view its own background state, so the alpha change does not spread
            // to other views sharing the drawable.
            viewVoteStatus.getBackground().mutate().setAlpha((int) MINE_VOTE_ALPHA);
        } else {
            viewContent.setSelected(false);
            viewVoteStatus.setSelected(false);
            viewVoteStatus.getBackground().mutate().setAlpha(MAX_ALPHA);
        }

        tvVote.setSelected(mineVote);
        tvVote.setText(voteItemData.getVoteContent());

        ImageView iv_check = helper.getView(R.id.iv_check);
        if (myVoteIds == null) {
            myVoteIds = new ArrayList<>();
        }
        // Checked if the option is among the own-vote ids or the local selections; otherwise the
        // unchecked icon depends on whether the option has an image.
        iv_check.setImageResource(myVoteIds.contains(voteItemData.getDataId())
                || mySelectedVoteIds.contains(voteItemData.getDataId()) ? R.drawable.social_vote_checkbox_checked :
                (!TextUtils.isEmpty(voteItemData.getVoteImgUrl()) ? R.drawable.social_vote_checkbox_normal : R.drawable.social_vote_checkbox_normal_text));
        // Once the user has any recorded vote, the checkbox stays visible only on the options they
        // voted for.
        if (myVoteIds.size() > 0 && !myVoteIds.contains(voteItemData.getDataId())) {
            iv_check.setVisibility(View.GONE);
        }
        // Taps go through the login, finished, per-item and any-existing-vote checks in that
        // order; only then is the selection toggled.
        RxUtils.clicks(viewContent, (view) -> {
            if(!SocialLoginUtils.checkLogin()){
                SocialLoginUtils.gotoLogin();
                return;
            }
            if (finished) {
                return;
            }

            if (voteItemData.isContainsMineVote()) {
                return;
            }
            if (onVoteClickListener != null && onVoteClickListener.containsMineVote()) {
                //已经有投票,不可操作
                return;
            }
            // Toggles this id in the list shared by all items, then hands that same list and the
            // current position to the listener.
            if (mySelectedVoteIds.contains(voteItemData.getDataId())) {
                mySelectedVoteIds.remove(voteItemData.getDataId());
            } else {
                mySelectedVoteIds.add(voteItemData.getDataId());
            }
            if (onVoteClickListener != null) {
                onVoteClickListener.onVoteClick(helper.getLayoutPosition(), mySelectedVoteIds);
            }
        });
    }
}
