package com.welreria.social.view.widget.spans.richspan.factory;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.welreria.social.view.widget.spans.richspan.SocialRichSpanHandler;

/**
 * Editable factory of SocialRichEditText: text set on the field has its #{...}# mentions turned
 * into SocialRichSpan.
 */
public class SocialRichSpanEditableFactory extends Editable.Factory {

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(SocialRichSpanHandler.rTranslateAtSpan(source));
    }
}
