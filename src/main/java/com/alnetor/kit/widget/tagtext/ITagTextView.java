package com.alnetor.kit.widget.tagtext;

/**
 * Implemented by views whose text TagTextDelegate watches; typed tag characters are reported
 * through onStartTagInsert.
 */
public interface ITagTextView {

    /**
     * 开始插入字符
     *
     * @param keyChar 当前插入的字符
     * @param index   插入位置的下标
     */
    void onStartTagInsert(String keyChar, int index);

    /**
     * 获取TagTextView当前所显示的文字内容
     *
     * @return 当前文字内容
     */
    CharSequence getText();

    /**
     * 设置待显示的文字内容
     *
     * @param text 待显示文字内容
     */
    void setText(CharSequence text);

}
