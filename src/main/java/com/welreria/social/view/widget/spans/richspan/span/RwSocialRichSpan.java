package com.welreria.social.view.widget.spans.richspan.span;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

/**
 * An @mention in the forum post editor (RwSocialRichEditText), shown in the mention colour and
 * deleted as a whole.
 */
public class RwSocialRichSpan extends ForegroundColorSpan {

    public RwSocialRichSpan() {
        super(Color.parseColor("#08A8D0"));
    }
}
