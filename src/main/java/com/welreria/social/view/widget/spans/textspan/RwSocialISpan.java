package com.welreria.social.view.widget.spans.textspan;

/**
 * A span that stands for a piece of text, such as an @mention.
 */
public interface RwSocialISpan {

    /**
     * The text the span stands for (for example "@name"), or null when it has none.
     */
    String getContent();
}
