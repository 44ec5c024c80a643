/*
 * Base holder for topic list rows. When a subclass's getElementLayoutId returns a layout other
 * than -1, the constructor inflates it and inserts it into the item view just before that view's
 * last child, with a 16 dp top margin. The item view must be a ViewGroup for this cast to work.
 */
package com.alnetor.social.biz.topic.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnetor.social.platform.widget.recycler.RecyclerHolder;
import com.welreria.social.model.vo.SocialTopicDetailListData;
import com.uuzuche.lib_zxing.DisplayUtil;

public abstract class TopicListBaseViewHolder extends RecyclerHolder<SocialTopicDetailListData.Rows> {

    public TopicListBaseViewHolder(View itemView, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        super(itemView, onClickListener, onLongClickListener);

        int layoutId = getElementLayoutId();
        if (layoutId != -1) {
            final ViewGroup viewGroup = (ViewGroup) itemView;
            View mainView = LayoutInflater.from(itemView.getContext()).inflate(layoutId, viewGroup, false);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(mainView.getLayoutParams());
            layoutParams.topMargin = DisplayUtil.dip2px(viewGroup.getContext(), 16);
            mainView.setLayoutParams(layoutParams);
            viewGroup.addView(mainView, viewGroup.getChildCount() - 1);
        }
    }

    /**
     * The default of -1 adds nothing. Because the base constructor calls this method, an override
     * runs before the subclass's own fields are initialized.
     */
    protected int getElementLayoutId(){
        return -1;
    }


}
