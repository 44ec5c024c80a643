/*
 * Lists the list-view operations callers can use without depending on BaseRecyclerView: dropping
 * the default divider, attaching an empty view, and toggling the last divider.
 */
package com.alnetor.social.platform.widget.recycler;

import androidx.annotation.NonNull;

import com.alnetor.social.platform.widget.empty.EmptyView;

public interface IRecyclerInterface {

    void removeDefaultDecoration();

    void setEmptyView(@NonNull EmptyView emptyView);

    void setDrawLastDivider(boolean drawLastDivider);
}
