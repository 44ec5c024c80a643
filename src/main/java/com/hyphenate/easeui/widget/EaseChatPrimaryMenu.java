package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

/**
 * The input line of a chat: text field, "more" button and send button (from the layout).
 */
public class EaseChatPrimaryMenu extends LinearLayout {

    public EaseChatPrimaryMenu(Context context) {
        super(context);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText getEditText() {
        return (EditText) findViewById(R.id.et_sendmessage);
    }
}
