/*
 * Clickable span marking an @mention of a user, drawn in a set color without underline. createSpan
 * builds a fresh "@name" span, and attach re-applies the span at stored offsets. detach swaps the
 * covered text for an inline token carrying usid and usn. Equality and hash use only usid, so two
 * spans for one user match in sets.
 */
package com.welreria.search.bean.bo;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Objects;

public class SearchRichSpan extends ClickableSpan {

    private int color = 0xFF08A8D0;

    private String usid;
    private String usn;

    private int positionBegin, positionEnd;

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(color);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance never equals a SearchRichSpan.
        if (obj == null || SearchRichSpan.this.getClass() != obj.getClass()) {
            return false;
        }
        SearchRichSpan searchRichSpan = (SearchRichSpan) obj;
        return Objects.equals(usid, searchRichSpan.usid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(usid);
    }

    public int getPositionBegin() {
        return positionBegin;
    }

    public void setPositionBegin(int positionBegin) {
        this.positionBegin = positionBegin;
    }

    public int getPositionEnd() {
        return positionEnd;
    }

    public void setPositionEnd(int positionEnd) {
        this.positionEnd = positionEnd;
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

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // Only notifies the two analytics hooks; no navigation or other click handling happens
        // here.
        VdsAgent.onClick(this, widget);
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    public String getDesc(){
        return String.format("@%s", usn);
    }

    public void attach(Spannable spannable){
        if(spannable != null){
            // Offsets are used as stored, so they must already fall inside the text or setSpan
            // throws; a null spannable is ignored.
            spannable.setSpan(this, positionBegin, positionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    public void detach(SpannableStringBuilder builder){
        if(builder != null){
            // The range comes from the span's current position in the builder, so it follows any
            // edits made since attach. For example, usid 7 and usn Ann give
            // #{"usid":"7","usn":"Ann"}#.
            builder.replace(builder.getSpanStart(this), builder.getSpanEnd(this), String.format("#{\"usid\":\"%s\",\"usn\":\"%s\"}#", usid, usn));
        }
    }

    public CharSequence createSpan(){
        SpannableStringBuilder spannable = new SpannableStringBuilder(getDesc());
        spannable.setSpan(this, 0, getDesc().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }



}
