/*
 * Reads a station bean from the arguments and writes its fields into fixed TextViews once, in
 * onViewCreated. All three prices go through one shared price template. The coded fields (parking
 * flag, charge type, station status) map to string resources, with the number placeholder for
 * unknown or empty values. A missing or wrongly typed argument leaves the layout's own texts in
 * place. getDetail returns the parsed bean or null.
 */
package com.welreria.vehicle.charge.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.welreria.vehicle.R;

import java.util.Locale;

/**
 * The overview tab of a station: prices, parking, opening hours, operator and the connectors'
 * rating. The station comes in the "key_charge_sp_detail" argument.
 */
public class OverviewFragment extends Fragment {

    public static final String KEY_DETAIL = "key_charge_sp_detail";

    private ChargeSpLbsDetailBean detail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vehicle_chargemap_fragment_overview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        Object value = args == null ? null : args.getSerializable(KEY_DETAIL);
        detail = value instanceof ChargeSpLbsDetailBean ? (ChargeSpLbsDetailBean) value : null;
        bind(view);
    }

    public ChargeSpLbsDetailBean getDetail() {
        return detail;
    }

    private void bind(View view) {
        if (detail == null) {
            return;
        }
        // Shown for an empty operator name, phone or charge level, and for unknown type or status
        // codes.
        String placeholder = getString(R.string.vehicle_chargemap_number_default);
        // Locale.CHINA fixes the number formatting, so prices read the same whatever the device
        // locale is.
        setText(view, R.id.tv_overview_electricity_price,
                String.format(Locale.CHINA, getString(R.string.vehicle_chargemap_overview_price), detail.getElectricityPrice()));
        setText(view, R.id.tv_overview_service_price,
                String.format(Locale.CHINA, getString(R.string.vehicle_chargemap_overview_price), detail.getServicePrice()));
        setText(view, R.id.tv_overview_total_price,
                String.format(Locale.CHINA, getString(R.string.vehicle_chargemap_overview_price), detail.getTotalCostPrice()));
        // parkFee is a flag ("1": parking is charged), parkCost the amount.
        setText(view, R.id.tv_overview_park_fee, "1".equals(detail.getParkFee())
                ? String.format(Locale.CHINA, getString(R.string.vehicle_chargemap_overview_park_cost), detail.getParkCost())
                : getString(R.string.vehicle_chargemap_overview_park_free));
        setText(view, R.id.tv_overview_open_time,
                TextUtils.isEmpty(detail.getOpenTime()) ? getString(R.string.vehicle_chargemap_card_open_time_empty) : detail.getOpenTime());
        setText(view, R.id.tv_overview_operator, textOr(detail.getOperatorName(), placeholder));
        // The station's own phone wins; the operator's phone is used only when the station's is
        // empty, and the placeholder only when both are empty.
        setText(view, R.id.tv_overview_phone, textOr(!TextUtils.isEmpty(detail.getStationTel())
                ? detail.getStationTel() : detail.getOperatorTel(), placeholder));
        setText(view, R.id.tv_overview_charge_type, getString(chargeTypeText(detail.getChargeType())));
        setText(view, R.id.tv_overview_standard, String.format(Locale.CHINA,
                getString(R.string.vehicle_chargemap_overview_standard), detail.getStandardVoltage(),
                detail.getStandardCurrent(), detail.getStandardPower()));
        setText(view, R.id.tv_overview_status, getString(stationStatusText(detail.getStationStatus())));
        setText(view, R.id.tv_overview_level, textOr(detail.getChargeLevel(), placeholder));
    }

    /**
     * Maps "1" to fast, "2" to slow and "3" to both; null or any other code gives the placeholder
     * string.
     */
    static int chargeTypeText(String chargeType) {
        if ("1".equals(chargeType)) {
            return R.string.vehicle_chargemap_overview_type_fast;
        }
        if ("2".equals(chargeType)) {
            return R.string.vehicle_chargemap_overview_type_slow;
        }
        if ("3".equals(chargeType)) {
            return R.string.vehicle_chargemap_overview_type_both;
        }
        return R.string.vehicle_chargemap_number_default;
    }

    /**
     * Codes 1 and 2 read as building, 3 as running, 4 and 6 as paused, and 5 as closed; anything
     * else, null included, gives the placeholder.
     */
    static int stationStatusText(String status) {
        if ("3".equals(status)) {
            return R.string.vehicle_chargemap_overview_status_running;
        }
        if ("4".equals(status) || "6".equals(status)) {
            return R.string.vehicle_chargemap_overview_status_paused;
        }
        if ("1".equals(status) || "2".equals(status)) {
            return R.string.vehicle_chargemap_overview_status_building;
        }
        if ("5".equals(status)) {
            return R.string.vehicle_chargemap_overview_status_closed;
        }
        return R.string.vehicle_chargemap_number_default;
    }

    private static String textOr(String text, String placeholder) {
        return TextUtils.isEmpty(text) ? placeholder : text;
    }

    /**
     * Ids missing from the layout are skipped rather than failing.
     */
    private static void setText(View root, int id, CharSequence text) {
        TextView view = root.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
