/*
 * Lists a planned route as rows: a null row first for the start, one row per charging stop, and a
 * null row last for the end. withEnds adds both null rows on construction and on every
 * replaceData, and convert tells the start from the end by position. The start and end names and
 * the route's total length are stored here for those two rows, and each setter redraws the list.
 */
package com.welreria.vehicle.charge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyderen.sdk.charge.bean.RoutePlanBean;
import com.welreria.vehicle.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The stops of a planned route: the start row, one row per charging station, the end row.
 * Positions follow that order (0 is the start, the last is the end).
 */
public class StationListAdapter2 extends BaseQuickAdapter<RoutePlanBean.PathMatchsBean, BaseViewHolder> {

    private String startTitle = "";
    private String endTitle = "";
    private int totalDistance;

    public StationListAdapter2(List<RoutePlanBean.PathMatchsBean> stations) {
        super(R.layout.vehicle_chargemap_item_route_station, withEnds(stations));
    }

    /**
     * The stations between a start and an end row (both null).
     */
    private static List<RoutePlanBean.PathMatchsBean> withEnds(Collection<? extends RoutePlanBean.PathMatchsBean> stations) {
        List<RoutePlanBean.PathMatchsBean> rows = new ArrayList<>();
        // The null rows stand for the start and the end; convert never reads a station from them.
        rows.add(null);
        if (stations != null) {
            rows.addAll(stations);
        }
        rows.add(null);
        return rows;
    }

    @Override
    public void replaceData(Collection<? extends RoutePlanBean.PathMatchsBean> stations) {
        super.replaceData(withEnds(stations));
    }

    public void setLocationTitles(String start, String end) {
        this.startTitle = start == null ? "" : start;
        this.endTitle = end == null ? "" : end;
        notifyDataSetChanged();
    }

    /**
     * The route's length in metres, shown on the end row.
     */
    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RoutePlanBean.PathMatchsBean item) {
        // Header views come before the data in adapter positions, so their count is subtracted to
        // get the data index.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (item == null) {
            // Only a null row at index 0 is the start; any other null row is shown as the end.
            boolean start = position == 0;
            helper.setText(R.id.tv_route_station_name, start ? startTitle : endTitle);
            // The end row formats the total length in kilometres through the string resource's
            // format, so 23500 metres is passed as 23.5.
            helper.setText(R.id.tv_route_station_info, start ? mContext.getString(R.string.vehicle_chargemap_route_start)
                    : String.format(Locale.getDefault(), mContext.getString(R.string.vehicle_chargemap_route_end), totalDistance / 1000.0));
            return;
        }
        RoutePlanBean.PathMatchsBean.StationInfoBean station = item.getStationInfo();
        helper.setText(R.id.tv_route_station_name, station == null ? "" : station.getStationName());
        // A stop shows its distance from the start in kilometres and the station's enter-electric
        // value cut to an int; missing station info gives an empty name and 0.
        helper.setText(R.id.tv_route_station_info, String.format(Locale.getDefault(),
                mContext.getString(R.string.vehicle_chargemap_route_station), item.getDistanceStart() / 1000.0,
                station == null ? 0 : (int) station.getEnterElectric()));
    }
}
