/*
 * Binds a city row in the activity home list, showing a default city, a nearby-activities label or
 * the address data's city name. On each bind the holder looks up the city text view, stores the
 * address data in its tag and registers itself as the view's click handler. Taps are passed to the
 * listener set through setSocialItemClickListener, together with the holder's adapter position,
 * and the receiver can read the tag from the clicked view.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

public class SocialActivityAddressViewHolder extends SocialBaseViewHolder<SocialActivityHomeData> implements SocialItemClickListener, View.OnClickListener {

    private TextView locationCity;
    private SocialItemClickListener socialItemClickListener;

    public SocialActivityAddressViewHolder(@NonNull ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_address_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(SocialActivityHomeData data, int pos) {
        locationCity = itemView.findViewById(R.id.tv_location_city);
        SocialActivityAddressData addressData = data.getAddressData();
        // The tag carries the address data, which may be null, to whoever handles the click.
        locationCity.setTag(addressData);
        locationCity.setOnClickListener(this);
        // With no address data the label falls back to the fixed text for Shanghai. When data is
        // present, the nearby flag takes priority over the city name.
        if (addressData == null){
            locationCity.setText("上海市");
        } else {
            if (addressData.isNearby()) {
                locationCity.setText("附近正在举办的活动");
            } else {
                locationCity.setText(addressData.getCityName());
            }
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A click that arrives before a listener is set is dropped, but the instrumentation enter
        // and exit hooks still run around it.
        if(socialItemClickListener != null){
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
