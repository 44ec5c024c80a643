/*
 * Shows the stored piles in an expandable list, with each pile as a group and exactly one child
 * row. The group row shows the name (or the number when there is no name), the number and the
 * pairing state. Its more button passes the position and the expanded state to the listener, so
 * the screen decides when to expand or collapse. The child row's three buttons call the listener
 * with the group index and the pile.
 */
package com.welreria.vehicle.charge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.data.PileInfo;

import java.util.List;

/**
 * The stored piles: a pile's row opens its actions (pair, change the pile code, delete).
 */
public class PileListAdapter extends BaseExpandableListAdapter {

    public interface PileActionListener {

        void onGroupToggle(int groupPosition, boolean isExpanded);

        void onPileDelete(int index, PileInfo pile);

        void onPileRebind(int index, PileInfo pile);

        void onPileAppoint(int index, PileInfo pile);
    }

    private final Context context;
    private final List<PileInfo> piles;
    /**
     * The listener is called without a null check, so it must be non-null.
     */
    private final PileActionListener listener;

    public PileListAdapter(Context context, List<PileInfo> piles, PileActionListener listener) {
        this.context = context;
        this.piles = piles;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return piles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each pile has exactly one child, the row of action buttons.
        return 1;
    }

    @Override
    public PileInfo getGroup(int groupPosition) {
        return piles.get(groupPosition);
    }

    @Override
    public PileInfo getChild(int groupPosition, int childPosition) {
        // The child has no data of its own; it is the same pile as its group.
        return piles.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled views are reused; every field is reset below, so stale text from another pile
        // cannot remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.vehicle_charge_item_pile_group, parent, false);
        PileInfo pile = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.tv_pile_name)).setText(
                TextUtils.isEmpty(pile.getPileName()) ? pile.getPileNum() : pile.getPileName());
        ((TextView) view.findViewById(R.id.tv_pile_number)).setText(pile.getPileNum());
        TextView bind = view.findViewById(R.id.tv_pile_bind);
        // The paired text is formatted with bindInfo; an empty bindInfo shows the not-paired text.
        bind.setText(TextUtils.isEmpty(pile.getBindInfo()) ? context.getString(R.string.vehicle_charge_not_paired)
                : context.getString(R.string.vehicle_charge_paired, pile.getBindInfo()));
        // isExpanded is the state when this row was bound; the list rebinds the group on expand or
        // collapse, so the value stays current.
        view.findViewById(R.id.iv_pile_more).setOnClickListener(v -> listener.onGroupToggle(groupPosition, isExpanded));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.vehicle_charge_item_pile_child, parent, false);
        PileInfo pile = getGroup(groupPosition);
        // Each action passes groupPosition as the index into the pile list.
        view.findViewById(R.id.tv_pile_appoint).setOnClickListener(v -> listener.onPileAppoint(groupPosition, pile));
        view.findViewById(R.id.tv_pile_rebind).setOnClickListener(v -> listener.onPileRebind(groupPosition, pile));
        view.findViewById(R.id.tv_pile_delete).setOnClickListener(v -> listener.onPileDelete(groupPosition, pile));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself cannot be selected; only its buttons respond.
        return false;
    }
}
