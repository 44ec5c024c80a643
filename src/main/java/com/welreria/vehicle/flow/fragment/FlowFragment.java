/*
 * Shows the data plans of one category and the user's remaining allowance in it. setUpView reads
 * the category from the arguments and builds the list. setUpData posts the selected VIN, category
 * id and page to the goods-list endpoint, then flattens each goods' specs into Plan rows. The
 * remaining allowance is pushed in from outside through setSurpluses. Tapping a row opens the
 * order-confirm page with that plan's fields as extras.
 */
package com.welreria.vehicle.flow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.dataflow.activity.ConfirmOrderActivity;
import com.welreria.vehicle.dataflow.bean.request.FlowRequestBean;
import com.welreria.vehicle.dataflow.bean.response.FlowBean;
import com.welreria.vehicle.dataflow.bean.response.FlowResponseBean;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans of one category ("key_flow_type": "type_music" or "type_wifi") and what is left of it;
 * picking a plan opens the order-confirm page.
 */
public class FlowFragment extends VehicleBaseFragment {

    public static final String KEY_FLOW_TYPE = "key_flow_type";

    public static final String TYPE_MUSIC = "type_music";

    /** Goods category of the music and entertainment plans. */
    static final String CATEGORY_MUSIC = "1";

    /** Goods category of the in-car Wi-Fi plans. */
    static final String CATEGORY_WIFI = "2";

    /**
     * Every request asks for page 1 with PAGE_COUNT; no other page is requested in this class.
     */
    static final String PAGE = "1";

    static final String PAGE_COUNT = "20";

    private String flowType;

    private TextView surplusView;

    /**
     * One row per goods spec. showPlans rebuilds it in full, and the adapter reads it by position.
     */
    private final List<Plan> plans = new ArrayList<>();

    private PlanAdapter adapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_dataflow_fragment_flow;
    }

    @Override
    protected void setUpView(View view) {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key fall back to music. getCategoryId treats any other
        // value, including an unexpected one, as Wi-Fi.
        flowType = arguments == null ? TYPE_MUSIC : arguments.getString(KEY_FLOW_TYPE, TYPE_MUSIC);
        surplusView = view.findViewById(R.id.tv_flow_surplus);
        RecyclerView recyclerView = view.findViewById(R.id.rv_flow_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new PlanAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {
        FlowRequestBean request = new FlowRequestBean(VehicleBusinessCacheManager.getSelectVin(), getCategoryId(), PAGE, PAGE_COUNT);
        // The subscription ends at DESTROY_VIEW, so a late response cannot reach the list or the
        // views of a destroyed view.
        VehicleBasicDataManager.doPostToBean("zmall/1.0/goodsList", request, FlowBean.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new VehicleObserver<FlowBean>() {
                    @Override
                    public void doOnNext(FlowBean flowBean) {
                        showPlans(flowBean);
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        showToast(errorMessage.msg);
                    }
                });
    }

    private String getCategoryId() {
        // Maps the tab type to the category id that is sent to the server and matched against
        // surplus entries. Music gives "1", and anything else gives "2".
        return TYPE_MUSIC.equals(flowType) ? CATEGORY_MUSIC : CATEGORY_WIFI;
    }

    /**
     * Shows what is left of this tab's category, from the user's profile summary.
     */
    public void setSurpluses(List<FlowResponseBean.FlowsurplusesBean> surpluses) {
        // If this runs before setUpView has found the label, the call is dropped, not queued. A
        // null list is dropped the same way.
        if (surplusView == null || surpluses == null) {
            return;
        }
        for (FlowResponseBean.FlowsurplusesBean surplus : surpluses) {
            // The first non-null entry whose category id equals this tab's is shown. If none
            // matches, the label keeps its previous text and visibility.
            if (surplus != null && getCategoryId().equals(surplus.getPcat_id())) {
                // The format gets surplus, unit, original total and unit in that order, for
                // example 3, GB, 10, GB for an entry with 3 of 10 GB left.
                surplusView.setText(getString(R.string.vehicle_dataflow_surplus_format,
                        surplus.getSurplus(), surplus.getUnit(), surplus.getFlow_original(), surplus.getUnit()));
                surplusView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    private void showPlans(FlowBean flowBean) {
        // Clearing first means a response with no goods empties the list rather than keeping old
        // rows. This needs the adapter that setUpView creates.
        plans.clear();
        if (flowBean != null && flowBean.getData() != null && flowBean.getData().getGoods() != null) {
            for (FlowBean.GoodsBean goods : flowBean.getData().getGoods()) {
                // A goods with a null spec list adds no rows.
                if (goods.getGoodsSpec() == null) {
                    continue;
                }
                for (FlowBean.GoodsSpecBean spec : goods.getGoodsSpec()) {
                    // Each spec is its own row. Goods A with specs S1 and S2 and goods B with S3
                    // give rows A/S1, A/S2, B/S3 in that order.
                    plans.add(new Plan(goods, spec));
                }
            }
        }
        // A full refresh is used because the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    private void openConfirmOrder(Plan plan) {
        Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
        intent.putExtra("extra_key_goods_id", plan.spec.getGsId());
        intent.putExtra("extra_key_goods_name", plan.goods.getName());
        intent.putExtra("extra_key_description", plan.spec.getDescription());
        intent.putExtra("extra_key_spec_value", plan.spec.getSpec_1());
        intent.putExtra("extra_key_rmb_price", plan.spec.getPrice());
        // The discount extra is added only when the discount is non-empty, so a plan without one
        // sends no extra_key_zxq_price at all.
        if (!TextUtils.isEmpty(plan.spec.getDiscountPrice())) {
            intent.putExtra("extra_key_zxq_price", plan.spec.getDiscountPrice());
        }
        intent.putExtra("extra_key_g_version", plan.goods.getGversion());
        // This boolean extra is true only on the music tab.
        intent.putExtra("extra_key_music_lag", TYPE_MUSIC.equals(flowType));
        startActivity(intent);
    }

    /**
     * One purchasable variant with the goods it belongs to.
     */
    static final class Plan {

        final FlowBean.GoodsBean goods;

        final FlowBean.GoodsSpecBean spec;

        Plan(FlowBean.GoodsBean goods, FlowBean.GoodsSpecBean spec) {
            this.goods = goods;
            this.spec = spec;
        }
    }

    private final class PlanAdapter extends RecyclerView.Adapter<PlanHolder> {

        @NonNull
        @Override
        public PlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_dataflow_item_flow_goods, parent, false);
            return new PlanHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlanHolder holder, int position) {
            Plan plan = plans.get(position);
            holder.name.setText(plan.goods.getName());
            holder.spec.setText(plan.spec.getSpec_1());
            holder.description.setText(plan.spec.getDescription());
            // The row shows the discount price when it is non-empty, else the regular price. For
            // example, a price of 30 with a discount of 25 shows 25.
            String price = TextUtils.isEmpty(plan.spec.getDiscountPrice()) ? plan.spec.getPrice() : plan.spec.getDiscountPrice();
            holder.price.setText(String.format(getString(R.string.vehicle_dataflow_goods_price), price));
            // The listener captures this row's plan. Rebinding a recycled holder replaces the
            // listener, so a click opens the plan that row currently shows.
            holder.itemView.setOnClickListener(v -> openConfirmOrder(plan));
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }
    }

    /**
     * Looks up the four text views once per inflated row, so binding does not search the view tree
     * again.
     */
    static final class PlanHolder extends RecyclerView.ViewHolder {

        final TextView name;

        final TextView spec;

        final TextView description;

        final TextView price;

        PlanHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_goods_name);
            spec = itemView.findViewById(R.id.tv_goods_spec);
            description = itemView.findViewById(R.id.tv_goods_description);
            price = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
