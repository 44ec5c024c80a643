package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

/**
 * 根据不同资源位布局ID 进行不同的View渲染
 */

public interface ISocialAdapterViewTypeStrategy {

    /**
     * 根据viewType创建对应的ViewHolder
     * @param parent 父布局
     * @param viewType 标识
     * @return 对应的ViewHolder
     */
     SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
