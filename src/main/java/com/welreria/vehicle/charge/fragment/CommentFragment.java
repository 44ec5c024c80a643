/*
 * Copies the station's connector list from the fragment arguments into its own list and shows it
 * through EquipmentAdapter. Reserve and unlock taps on a row go to the hosting
 * ChargeStationDetailActivity. The adapter is built over the same list object that getEquipments
 * returns. Callers that change those beans and then call refresh therefore see the change drawn.
 * refresh does nothing before the view exists.
 */
package com.welreria.vehicle.charge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.EquipmentAdapter;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.chargemap.activity.ChargeStationDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The connectors tab of a station (its title counts them): each connector's type and state and,
 * with ground locks, reserving the lock or lowering a reserved one through the station screen.
 * The station comes in the "key_charge_sp_detail" argument; the presenter changes the connector
 * beans in place, so refresh redraws them.
 */
public class CommentFragment extends Fragment {

    /**
     * The value matches OverviewFragment.KEY_DETAIL, so the same argument bundle fits both tabs.
     */
    public static final String KEY_DETAIL = "key_charge_sp_detail";

    /**
     * Shared by reference with the adapter and with getEquipments callers. It is cleared and
     * refilled on each view creation, so a recreated view starts again from the argument list.
     */
    private final List<ChargeSpLbsDetailBean.EquipmentListBean> equipments = new ArrayList<>();
    private EquipmentAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vehicle_chargemap_fragment_equipment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A missing bundle, a value of another type or a null connector list all leave the list
        // empty, and the empty view then shows.
        Object value = args == null ? null : args.getSerializable(KEY_DETAIL);
        equipments.clear();
        if (value instanceof ChargeSpLbsDetailBean && ((ChargeSpLbsDetailBean) value).getEquipmentList() != null) {
            equipments.addAll(((ChargeSpLbsDetailBean) value).getEquipmentList());
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_equipment);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The ground-lock flag is read once here from ChargeFilterPrefs.reserveLockEnabled;
        // changing it later does not rebuild this adapter.
        adapter = new EquipmentAdapter(equipments, ChargeFilterPrefs.reserveLockEnabled);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.vehicle_chargemap_empty_equipment_layout);
        adapter.setOnItemChildClickListener((quickAdapter, child, position) -> onChildClick(child, position));
    }

    private void onChildClick(View child, int position) {
        // Positions outside 0..size-1 are ignored, so a tap reported at position 3 on a two-item
        // list does nothing.
        if (position < 0 || position >= equipments.size()) {
            return;
        }
        FragmentActivity activity = getActivity();
        // Only the station detail screen can act on the tap; under any other host the tap is
        // dropped.
        if (!(activity instanceof ChargeStationDetailActivity)) {
            return;
        }
        ChargeSpLbsDetailBean.EquipmentListBean equipment = equipments.get(position);
        // The reserve button opens the reserve dialog and the unlock button goes to reserveLock;
        // taps on other children are ignored.
        if (child.getId() == R.id.tv_pile_reserve) {
            ((ChargeStationDetailActivity) activity).showReserveDialog(equipment);
        } else if (child.getId() == R.id.tv_pile_unlock) {
            ((ChargeStationDetailActivity) activity).reserveLock(equipment);
        }
    }

    /**
     * Redraws the connectors after one of them changed.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public List<ChargeSpLbsDetailBean.EquipmentListBean> getEquipments() {
        return equipments;
    }
}
