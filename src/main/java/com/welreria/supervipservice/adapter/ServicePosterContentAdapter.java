/*
 * Binds poster content entries to rows showing an optional title and a body text.
 */
package com.welreria.supervipservice.adapter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.bean.vo.PosterContentViewData;

import java.util.List;

public class ServicePosterContentAdapter
        extends BaseQuickAdapter<PosterContentViewData.DataBean.ContentBean, BaseViewHolder> {

    public ServicePosterContentAdapter(
            List<PosterContentViewData.DataBean.ContentBean> data) {
        super(R.layout.service_item_poster_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
            PosterContentViewData.DataBean.ContentBean item) {
        if (item != null) {
            // setGone with true shows the view and with false hides it, so the title appears only
            // when it is non-empty. A recycled row is reset either way.
            if (!TextUtils.isEmpty(item.getTitle())){
                helper.setGone(R.id.tv_poster_item_title,true);
                helper.setText(R.id.tv_poster_item_title, item.getTitle());
            }else {
                helper.setGone(R.id.tv_poster_item_title,false);
            }
            // The body text is set for every non-null item.
            helper.setText(R.id.tv_poster_content, item.getText());
        }
    }
}
