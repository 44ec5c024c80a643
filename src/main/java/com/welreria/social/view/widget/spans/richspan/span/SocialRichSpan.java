package com.welreria.social.view.widget.spans.richspan.span;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An @mention in a comment being typed. It shows as "@name" in the mention colour; in the text sent
 * to the server it is written as #{"usid":"..","usn":".."}#. Two spans for the same user are equal.
 */
public class SocialRichSpan extends ForegroundColorSpan {

    private static final int MENTION_COLOR = Color.parseColor("#08A8D0");

    private String usid;
    private String usn;
    private int positionBegin;
    private int positionEnd;

    public SocialRichSpan() {
        super(MENTION_COLOR);
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getUsn() {
        return usn;
    }

    public void setUsn(String usn) {
        this.usn = usn;
    }

    public void setPositionBegin(int positionBegin) {
        this.positionBegin = positionBegin;
    }

    public void setPositionEnd(int positionEnd) {
        this.positionEnd = positionEnd;
    }

    /**
     * The text shown for the mention.
     */
    public String getDesc() {
        return "@" + (usn == null ? "" : usn);
    }

    /**
     * The mention in the form the server reads.
     */
    public String getContent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("usid", usid == null ? "" : usid);
            jsonObject.put("usn", usn == null ? "" : usn);
        } catch (JSONException ignore) {
        }
        return "#" + jsonObject.toString() + "#";
    }

    /**
     * The shown text with this span on it, ready to insert into an Editable.
     */
    public CharSequence createSpan() {
        String desc = getDesc();
        SpannableString spannable = new SpannableString(desc);
        spannable.setSpan(this, 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Puts this span on text between positionBegin and positionEnd; out-of-range positions are
     * ignored.
     */
    public void attach(Spannable text) {
        if (text == null || positionBegin < 0 || positionEnd > text.length() || positionBegin >= positionEnd) {
            return;
        }
        text.setSpan(this, positionBegin, positionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Replaces the span's shown text in text with the server form and removes the span.
     */
    public void detach(SpannableStringBuilder text) {
        if (text == null) {
            return;
        }
        int start = text.getSpanStart(this);
        int end = text.getSpanEnd(this);
        text.removeSpan(this);
        if (start >= 0 && end >= start) {
            text.replace(start, end, getContent());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SocialRichSpan)) {
            return false;
        }
        return TextUtils.equals(usid, ((SocialRichSpan) o).usid);
    }

    @Override
    public int hashCode() {
        return usid == null ? 0 : usid.hashCode();
    }
}
