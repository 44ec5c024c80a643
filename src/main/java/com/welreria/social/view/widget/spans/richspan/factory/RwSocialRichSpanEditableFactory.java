package com.welreria.social.view.widget.spans.richspan.factory;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * Editable factory of RwSocialRichEditText: keeps the spans of the text set on the field.
 */
public class RwSocialRichSpanEditableFactory extends Editable.Factory {

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
