package com.welreria.social.view.rapp.ui.main.adapter.event;

import android.view.View;

/**
 * <pre>
 *     desc   : 社交Item点击事件
 * </pre>
 */
public interface SocialItemClickListener {
    /**
     * item item点击
     *
     * @param position item position
     */
    default void onItemChildClick(View view, int position) {

    }

    /**
     * item child点击
     *
     * @param position item position
     */
    default void onItemChildChildClick(View view, int position, int childPosition) {

    }

    /**
     * item child点击
     *
     * @param position item position
     */
    default void onItemChildChildChildClick(View view, int position, int childPosition, int childChildPosition) {

    }

    /**
     * item 长按点击
     *
     * @param position item position
     */
    default boolean onItemLongClick(View view, int position) {
        // The default returns false, so the long press is reported as not handled.
        return false;
    }

    /**
     * item child 双击
     *
     * @param position item position
     */
    default void onItemChildDoubleClick(View view, int position) {

    }

    /**
     * item Child 长按点击
     *
     * @param position item Child  position
     */
    default boolean onItemChildLongClick(View view, int position) {
        // The default returns false, so a child long press is reported as not handled.
        return false;
    }
}
