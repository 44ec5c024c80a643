/*
 * Feeds a ViewPager one inflated card per route option, filling its distance, driving-time and
 * charging-stop texts from a RouteInfoBean. The list is kept as given, and because getItemPosition
 * answers POSITION_NONE, the pager rebuilds every card when notified of a change. Each card's send
 * button forwards its click to whichever listener is set at the moment of the click.
 */
package com.welreria.vehicle.charge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welreria.vehicle.R;
import com.welreria.vehicle.chargemap.widget.RoutePaths;

import java.util.List;
import java.util.Locale;

/**
 * One page per route option: its length, driving time and charging stops, and a button that
 * sends the route on; the button's click goes to the click listener.
 */
public class RoutePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<RoutePaths.RouteInfoBean> items;
    /**
     * Read when a send button is clicked, not when the card is built, so a listener set after the
     * pages exist still gets the clicks; while null, clicks are dropped.
     */
    private View.OnClickListener clickListener;

    public RoutePagerAdapter(Context context, List<RoutePaths.RouteInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count from 1, so position 0 is shown as the first option.
        return context.getString(R.string.vehicle_chargemap_route_option, position + 1);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.vehicle_chargemap_item_route_info, container, false);
        // Distance arrives in metres and is shown in kilometres with one decimal, so 12345 becomes
        // 12.3km; duration is split into hours (/ 3600) and the minutes left over after those
        // hours (% 3600 / 60).
        RoutePaths.RouteInfoBean item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_route_distance)).setText(
                String.format(Locale.getDefault(), "%.1fkm", item.getDistance() / 1000.0));
        ((TextView) view.findViewById(R.id.tv_route_duration)).setText(
                context.getString(R.string.vehicle_chargemap_route_duration, item.getDuration() / 3600, item.getDuration() % 3600 / 60));
        ((TextView) view.findViewById(R.id.tv_route_charge)).setText(
                context.getString(R.string.vehicle_chargemap_route_charge, item.getChargeCount(), item.getChargeCost()));
        // The listener gets only the clicked button view; no position or route is passed with it.
        view.findViewById(R.id.tv_route_send).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        // The page must be added to the container before it is returned, because the pager only
        // keeps the returned key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
