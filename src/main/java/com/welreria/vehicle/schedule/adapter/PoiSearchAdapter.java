/*
 * Adapts place results into rows. Each row holds a title with every match of the current keyword
 * colored, an address, and a distance. The distance stays blank until setLocation stores the
 * phone's position and redraws all rows. setKeyword only stores the text, so the new highlight
 * shows when rows are next bound.
 */
package com.welreria.vehicle.schedule.adapter;

import android.location.Location;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

import java.util.List;
import java.util.Locale;

/**
 * Places found for a trip: the keyword highlighted in the name, the address, and the distance
 * from the phone once its position is known.
 */
public class PoiSearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    static final int KEYWORD_COLOR = 0xFF24AD9D;

    /**
     * A null keyword is kept as empty, which turns highlighting off.
     */
    private String keyword = "";

    /**
     * This stays false until setLocation runs, and until then every distance is blank.
     */
    private boolean located;

    private double latitude;

    private double longitude;

    public PoiSearchAdapter(List<PoiItem> data) {
        super(R.layout.vehicle_schedule_item_poi, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    public void setLocation(double lat, double lon) {
        latitude = lat;
        longitude = lon;
        located = true;
        // This rebinds all rows so that existing rows pick up their distances.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_poi_title, highlight(item.getTitle()));
        helper.setText(R.id.tv_poi_address, item.getSnippet());
        helper.setText(R.id.tv_poi_distance, distance(item));
    }

    private String distance(PoiItem item) {
        // A place without coordinates also gets an empty distance.
        if (!located || item.getLatLonPoint() == null) {
            return "";
        }
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, item.getLatLonPoint().getLatitude(),
                item.getLatLonPoint().getLongitude(), results);
        // Under 1000 m the value is cut to whole meters, so 856.7 shows as "856m". From 1000 m on,
        // one decimal of km is rounded, so 1534 shows as "1.5km".
        if (results[0] < 1000) {
            return String.format(Locale.getDefault(), "%dm", (int) results[0]);
        }
        return String.format(Locale.getDefault(), "%.1fkm", results[0] / 1000f);
    }

    private CharSequence highlight(String title) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(keyword)) {
            // A plain title is returned when there is nothing to match.
            return title;
        }
        SpannableString text = new SpannableString(title);
        int start = title.indexOf(keyword);
        // Matching is case-sensitive and does not overlap: the keyword "aa" in "aaaa" colors two
        // spans, at 0 and 2.
        while (start >= 0) {
            text.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = title.indexOf(keyword, start + keyword.length());
        }
        return text;
    }
}
