/*
 * Builds the chat input area from one layout and wires its controls to a single
 * ChatInputMenuListener: the send button hands the typed text over, every edit of the text field
 * is reported as typing, and the more button shows or hides the extend menu. Extend menu items are
 * added at run time, each with its own click listener, and appear in the order they are
 * registered. The listener may be set after construction; until then sends and typing go nowhere,
 * but a send still clears the field.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * The chat's input area: the primary menu (text, "more", send) and, below it, the extend menu of
 * registered items (picture, location, calls...), shown by the "more" button.
 */
public class EaseChatInputMenu extends LinearLayout {

    /** A tap on an extend menu item. */
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /** What the input area asks of the chat. */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onTyping(CharSequence s);
    }

    private EaseChatPrimaryMenu primaryMenu;
    private ViewGroup extendMenuContainer;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenu) findViewById(R.id.primary_menu);
        extendMenuContainer = (ViewGroup) findViewById(R.id.extend_menu_container);
        // btn_more and btn_send are looked up from this view, so the layout may place them inside
        // the primary menu.
        findViewById(R.id.btn_more).setOnClickListener(v -> toggleExtendMenu());
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            EditText editText = primaryMenu.getEditText();
            String content = editText.getText().toString();
            // Blank or whitespace-only text is ignored and left in the field; otherwise the
            // untrimmed text is what gets sent.
            if (TextUtils.isEmpty(content.trim())) {
                return;
            }
            // Clearing the field fires the text watcher below, so onTyping receives the empty text
            // before onSendMessage is called.
            editText.setText("");
            if (listener != null) {
                listener.onSendMessage(content);
            }
        });
        primaryMenu.getEditText().addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every change, including the clearing done by the send button.
                if (listener != null) {
                    listener.onTyping(s);
                }
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Adds an item (name, icon, id) to the extend menu. */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        // Inflated against the container for its layout params but attached by addView below, so
        // items stack in registration order.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, extendMenuContainer, false);
        ((ImageView) item.findViewById(R.id.image)).setImageResource(drawableRes);
        ((TextView) item.findViewById(R.id.text)).setText(nameRes);
        // The item's view id is the caller's itemId, which is also the id the click listener
        // passes back.
        item.setId(itemId);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(itemId, v);
            }
        });
        extendMenuContainer.addView(item);
    }

    private void toggleExtendMenu() {
        extendMenuContainer.setVisibility(extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
    }

    /** Whether the extend menu was open (it is closed now). */
    public boolean onBackPressed() {
        // Returns false after closing an open extend menu, true when there was nothing to close.
        if (extendMenuContainer.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }
}
