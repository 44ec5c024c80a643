/*
 * One-method callback for views that can be told to reload their content.
 */
package com.welreria.social.view.rwapp.ui;

public interface RwSocialRefreshView {
    void refresh();
}
