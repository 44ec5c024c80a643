/*
 * Base class for the view type strategies: by default it answers every viewType with a new
 * SocialEmptyViewHolder, and subclasses call super.onCreateViewHolder for ids they do not handle.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialEmptyViewHolder;

/**
 * 抽象类，将继承的方法缺省实现
 */

public abstract class SocialBaseAdapterStrategy implements ISocialAdapterViewTypeStrategy {

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getEmptyViewHolder(parent);
    }

    /**
     * A protected hook that a subclass can override to change the fallback holder for every
     * unmatched id.
     */
    protected SocialBaseViewHolder getEmptyViewHolder(ViewGroup parent) {
        return new SocialEmptyViewHolder(parent);
    }
}
