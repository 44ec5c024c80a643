package com.welreria.social.view.widget.edittext;

/**
 * Lets a tag delegate read and replace the input content, and report tag insertion, without
 * depending on a concrete view type.
 */
public interface ISocialTagTextView {

    /**
     * 开始插入标签事件
     * */
    void onStartTagInsert(String content, int cursorPosition);

    /**
     * 获取当前输入框内容
     *
     * @return 当前输入框的全部内容
     * */
    CharSequence getText();

    /**
     * 设置输入框内容
     *
     * @param text 设置的全部内容
     * */
    void setText(CharSequence text);
}
