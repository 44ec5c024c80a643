/*
 * Link widget content whose overridden getLinkUrl returns linkEcho, so it yields whatever
 * setLinkEcho stored, or null if unset.
 */
package com.welreria.social.model.vo;

public class LinkContent extends WidgetShowRdto {
    private String linkEcho;

    public String getLinkEcho() {
        return linkEcho;
    }

    public void setLinkEcho(String linkEcho) {
        this.linkEcho = linkEcho;
    }

    @Override
    public String getLinkUrl() {
        return linkEcho;
    }
}
