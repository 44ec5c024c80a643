package com.welreria.social.view.widget.spans.textspan;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welreria.social.R;

/**
 * Shows post and comment text that may contain @mentions. A mention is written in the text as
 * #{"usid":"..","usn":".."}#; it is shown as "@name" in the mention colour and is clickable. An
 * optional prefix (a topic tag or a user name) is shown in front of the text as given.
 */
public class RwSocialCommentAtTextView extends AppCompatTextView {

    private RwSocialTextSpan.TextSpanSocial mTextSpanSocial;

    public RwSocialCommentAtTextView(Context context) {
        super(context);
    }

    public RwSocialCommentAtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RwSocialCommentAtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called with the mentioned friend when a mention is tapped.
     */
    public void setTextSpanSocial(RwSocialTextSpan.TextSpanSocial textSpanSocial) {
        this.mTextSpanSocial = textSpanSocial;
    }

    public void setTextData(String content) {
        setTextData(content, null);
    }

    public void setTextData(String content, CharSequence prefix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
        }
        boolean hasMention = appendContent(builder, content == null ? "" : content);
        if (hasMention || (prefix instanceof Spanned && ((Spanned) prefix).getSpans(0, prefix.length(), ClickableSpan.class).length > 0)) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(0);
        }
        setText(builder);
    }

    /**
     * Appends content to builder, turning each #{...}# mention into a clickable "@name".
     *
     * @return whether any mention was found
     */
    private boolean appendContent(SpannableStringBuilder builder, String content) {
        if (!content.contains("#")) {
            builder.append(content);
            return false;
        }
        boolean hasMention = false;
        int mentionColor = ContextCompat.getColor(getContext(), R.color.color_default_color);
        Gson gson = new Gson();
        String[] pieces = content.split("#", -1);
        for (int i = 0; i < pieces.length; i++) {
            String piece = pieces[i];
            RwSocialTextData.IAtFriendDataEnty friend = parseMention(gson, piece);
            if (friend != null) {
                friend.setColor(mentionColor);
                RwSocialTextSpan span = new RwSocialTextSpan(friend);
                span.setTextSpanSocial((widget, entity) -> {
                    if (mTextSpanSocial != null) {
                        mTextSpanSocial.onClickSpan(widget, entity);
                    }
                });
                int start = builder.length();
                builder.append(span.getContent());
                builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasMention = true;
            } else {
                // A '#' that does not delimit a mention is kept as written.
                if (i > 0 && parseMention(gson, pieces[i - 1]) == null) {
                    builder.append('#');
                }
                builder.append(piece);
            }
        }
        return hasMention;
    }

    private static RwSocialTextData.IAtFriendDataEnty parseMention(Gson gson, String piece) {
        if (piece.length() < 2 || !piece.startsWith("{") || !piece.endsWith("}")) {
            return null;
        }
        try {
            RwSocialTextData.IAtFriendDataEnty friend = gson.fromJson(piece, RwSocialTextData.IAtFriendDataEnty.class);
            return friend == null || TextUtils.isEmpty(friend.getUsn()) ? null : friend;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
