/*
 * ViewHolder whose getView finds a child by id and casts it, unchecked, to the type the caller
 * expects. A wrong type fails with ClassCastException where the result is used.
 */
package com.welreria.social.view.rwapp.ui.friends.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RwBaseViewHolder extends RecyclerView.ViewHolder {
    public RwBaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }

}
