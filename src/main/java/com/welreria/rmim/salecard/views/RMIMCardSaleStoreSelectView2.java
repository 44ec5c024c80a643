/*
 * Shows a horizontally paged carousel of stores with an indicator, and below it a sales-adviser
 * panel that follows the current store. setStoresData builds one pre-inflated page per store
 * through VpStoresAdapter, stamps each store's sales with that store's dealer mark, counts the
 * stores that have sales and fills the adviser panel for the first store. After that, the pager's
 * page-selected listener refreshes the panel for whichever store is on screen. The panel is four
 * mutually exclusive views: a single exclusive-adviser card, a choosable adviser list, a per-store
 * empty view and an all-stores empty view. Touch interception lets horizontal swipes reach the
 * pager inside this vertical scroll view.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.utils.RMIMGlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.rmim.salecard.OnRMIMCardSaleSaleViewClick;
import com.welreria.rmim.salecard.OnRMIMCardSaleStoreViewClick;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.RMIMDebounceUtil;
import com.welreria.rmim.salecard.models.RMIMCardSaleSaleBean;
import com.welreria.rmim.salecard.models.RMIMCardSaleStoreBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RMIMCardSaleStoreSelectView2 extends ScrollView {

    /**
     * Callbacks are null until setStoresData runs, and every click handler checks for null before
     * calling them.
     */
    private OnRMIMCardSaleSaleViewClick onRMIMCardSaleSaleViewClick;
    private OnRMIMCardSaleStoreViewClick onRMIMCardSaleStoreViewClick;
    private ViewPager vpCardStores;
    private RMIMCardSaleBannerIndicatorView biCardStoreBanner;
    private VpStoresAdapter vpStoresAdapter;
    private RMIMCardSalesView csCardSales;
    private RMIMCardSaleMineView csMine;
    /**
     * llCardSaleEmpty is shown when the current store has no sales, and llCardAllSalesEmpty when
     * no store has any.
     */
    private View llCardSaleEmpty, llCardAllSalesEmpty;
    private TextView tvCardSelectSaleLabel;

    public RMIMCardSaleStoreSelectView2(Context context) {
        this(context, null);
    }

    public RMIMCardSaleStoreSelectView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the layout is inflated exactly once whichever
     * constructor the layout inflater uses.
     */
    public RMIMCardSaleStoreSelectView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view makes the inflated layout its child, which the findViewById
        // lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.rmim_layout_card_sale_store_select_view2, this, true);
        vpCardStores = findViewById(R.id.vp_card_stores);
        vpStoresAdapter = new VpStoresAdapter();
        vpCardStores.setAdapter(vpStoresAdapter);
        vpCardStores.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                // The stores list comes from the adapter, so page positions index the same list
                // the pages were built from.
                List<RMIMCardSaleStoreBean> storeBeans = vpStoresAdapter.getVpStoresData();
                if (storeBeans != null && !storeBeans.isEmpty()) {
                    // When salesCount is 0, swiping changes nothing, so the all-stores empty view
                    // set by setStoresData stays visible.
                    if (salesCount != 0) {
                        List<RMIMCardSaleSaleBean> saleBeans = storeBeans.get(position).getSaList();
                        if (saleBeans != null && !saleBeans.isEmpty()) {
                            RMIMCardSaleSaleBean saleBean = saleBeans.get(0);
                            // Only the first sale's exclusive flag picks the layout. With 1,
                            // csMine shows just that sale and any later sales of the store are not
                            // displayed.
                            if (saleBean.getExclusive() == 1) {
                                tvCardSelectSaleLabel.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(tvCardSelectSaleLabel, View.VISIBLE);
                                tvCardSelectSaleLabel.setText("我的专属顾问");

                                llCardSaleEmpty.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llCardSaleEmpty, View.GONE);
                                csCardSales.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(csCardSales, View.GONE);
                                llCardAllSalesEmpty.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llCardAllSalesEmpty, View.GONE);
                                csMine.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(csMine, View.VISIBLE);
                                csMine.setSaleData(saleBean, onRMIMCardSaleSaleViewClick);
                            } else {
                                tvCardSelectSaleLabel.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(tvCardSelectSaleLabel, View.VISIBLE);
                                tvCardSelectSaleLabel.setText("请选择专属顾问");

                                llCardSaleEmpty.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llCardSaleEmpty, View.GONE);
                                csCardSales.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(csCardSales, View.VISIBLE);
                                llCardAllSalesEmpty.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llCardAllSalesEmpty, View.GONE);
                                csMine.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(csMine, View.GONE);
                                csCardSales.setSalesData(saleBeans, onRMIMCardSaleSaleViewClick);
                            }
                        } else {
                            tvCardSelectSaleLabel.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(tvCardSelectSaleLabel, View.GONE);

                            llCardSaleEmpty.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llCardSaleEmpty, View.VISIBLE);
                            csCardSales.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(csCardSales, View.GONE);
                            llCardAllSalesEmpty.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llCardAllSalesEmpty, View.GONE);
                            csMine.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(csMine, View.GONE);
                        }
                    }
                }
                // Every path through the listener reaches this exit call, keeping it paired with
                // the enter call at the top.
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        // These views are assigned after the listener is registered; the listener only reads them
        // when a page is later selected.
        biCardStoreBanner = findViewById(R.id.bi_card_store_banner);
        csCardSales = findViewById(R.id.cs_card_sales);
        csMine = findViewById(R.id.cs_mine);
        llCardAllSalesEmpty = findViewById(R.id.ll_card_all_sales_empty);
        llCardSaleEmpty = findViewById(R.id.ll_card_sale_empty);
        tvCardSelectSaleLabel = findViewById(R.id.tv_card_select_sale_label);

        // The online button is not tied to a store page, so it passes only the clicked view to the
        // callback.
        findViewById(R.id.tv_card_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // When disable() returns true the click is dropped, but the exit call still runs
                // so the instrumentation enter/exit stay paired.
                if (RMIMDebounceUtil.disable()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (onRMIMCardSaleStoreViewClick != null) {
                    onRMIMCardSaleStoreViewClick.onCallOnline(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Visibility is set and reported to VdsAgent only when it actually changes, skipping redundant
     * updates.
     */
    private void optionViewVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    /**
     * The ACTION_DOWN coordinates are kept across the gesture so each ACTION_MOVE can measure its
     * total displacement from the start.
     */
    private float mDownPosX = 0;
    private float mDownPosY = 0;

    // 横向滑动时不拦截触摸事件，交给内部的 ViewPager 处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();
        // For example, a move 30px right and 10px down gives dx 30 > dy 10, so the event is left
        // to the child pager. Equal deltas, or any other action, fall through to the ScrollView's
        // own decision.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                final float dx = Math.abs(x - mDownPosX);
                final float dy = Math.abs(y - mDownPosY);
                if (dx > dy) {// 左右滑动时不拦截
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * This holds the number of stores whose sale list is non-empty. It is recomputed by each
     * non-empty setStoresData call and gates the page listener.
     */
    private int salesCount;

    public void setStoresData(List<RMIMCardSaleStoreBean> storeBeans, OnRMIMCardSaleStoreViewClick onRMIMCardSaleStoreViewClick, OnRMIMCardSaleSaleViewClick onRMIMCardSaleSaleViewClick) {
        this.onRMIMCardSaleStoreViewClick = onRMIMCardSaleStoreViewClick;
        this.onRMIMCardSaleSaleViewClick = onRMIMCardSaleSaleViewClick;
        // Callbacks are replaced even for null or empty input, but then pages, counts and panel
        // keep their previous contents.
        if (storeBeans == null || storeBeans.isEmpty()) {
            return;
        }
        vpStoresAdapter.setVpStoresData(storeBeans);
        // The indicator is attached only after the adapter holds the new pages.
        biCardStoreBanner.setUpWidthViewPager(vpCardStores);
        salesCount = 0;
        for (int i = 0; i < storeBeans.size(); i++) {
            RMIMCardSaleStoreBean storeBean = storeBeans.get(i);
            List<RMIMCardSaleSaleBean> saleBeans = storeBean.getSaList();
            if (saleBeans == null || saleBeans.isEmpty()) {
                // Only the store at index 0, the page shown after setCurrentItem(0), sets the
                // initial panel. Later stores are only stamped and counted.
                if (i == 0) {
                    tvCardSelectSaleLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvCardSelectSaleLabel, View.GONE);

                    llCardSaleEmpty.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llCardSaleEmpty, View.VISIBLE);
                    csCardSales.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(csCardSales, View.GONE);
                    llCardAllSalesEmpty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llCardAllSalesEmpty, View.GONE);
                    csMine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(csMine, View.GONE);
                }
                continue;
            }

            for (RMIMCardSaleSaleBean saleBean : saleBeans) {
                // This writes into the caller's sale beans, so the same objects later passed to
                // csMine or csCardSales carry their store's dealer mark.
                saleBean.setSaMark(storeBean.getDealerMark());
            }
            salesCount++;

            // The panel logic matches the page listener's branches, so the first page looks the
            // same whether set here or by a swipe back to it.
            if (i == 0) {
                RMIMCardSaleSaleBean saleBean = saleBeans.get(0);
                if (saleBean.getExclusive() == 1) {
                    tvCardSelectSaleLabel.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvCardSelectSaleLabel, View.VISIBLE);
                    tvCardSelectSaleLabel.setText("我的专属顾问");

                    llCardSaleEmpty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llCardSaleEmpty, View.GONE);
                    csCardSales.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(csCardSales, View.GONE);
                    llCardAllSalesEmpty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llCardAllSalesEmpty, View.GONE);
                    csMine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(csMine, View.VISIBLE);
                    csMine.setSaleData(saleBean, onRMIMCardSaleSaleViewClick);
                } else {
                    tvCardSelectSaleLabel.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvCardSelectSaleLabel, View.VISIBLE);
                    tvCardSelectSaleLabel.setText("请选择专属顾问");

                    llCardSaleEmpty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llCardSaleEmpty, View.GONE);
                    csCardSales.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(csCardSales, View.VISIBLE);
                    llCardAllSalesEmpty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llCardAllSalesEmpty, View.GONE);
                    csMine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(csMine, View.GONE);
                    csCardSales.setSalesData(saleBeans, onRMIMCardSaleSaleViewClick);
                }
            }
        }

        // This runs after the loop and overrides the per-store empty view chosen for index 0, so
        // with no sales anywhere only the all-stores empty view shows.
        if(salesCount == 0){
            tvCardSelectSaleLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCardSelectSaleLabel, View.GONE);

            llCardSaleEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llCardSaleEmpty, View.GONE);
            csCardSales.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(csCardSales, View.GONE);
            llCardAllSalesEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llCardAllSalesEmpty, View.VISIBLE);
            csMine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(csMine, View.GONE);
        }
    }

    /**
     * The adapter keeps stores and vpViews as parallel lists of equal size and order. Page views
     * are built once per data set rather than on demand.
     */
    private class VpStoresAdapter extends PagerAdapter {

        List<RMIMCardSaleStoreBean> stores;
        List<View> vpViews;

        public List<RMIMCardSaleStoreBean> getVpStoresData() {
            return stores;
        }

        /**
         * Empty input is ignored, leaving the previous pages in place.
         */
        public void setVpStoresData(List<RMIMCardSaleStoreBean> stores) {
            if (stores == null || stores.isEmpty()) {
                return;
            }
            this.stores = stores;
            vpViews = new ArrayList<>(stores.size());
            for (RMIMCardSaleStoreBean store : stores) {
                // All pages are inflated up front, so instantiateItem only attaches an existing
                // view.
                View view = createStoreView(getContext(), store);
                vpViews.add(view);
            }
            notifyDataSetChanged();
            // The pager is reset to the first page, matching the index-0 panel setup in
            // setStoresData.
            vpCardStores.setCurrentItem(0);
        }

        private View createStoreView(Context context, RMIMCardSaleStoreBean store) {
            // Inflating with a null parent returns the layout root unattached, ready to be added
            // to the pager in instantiateItem.
            View view = LayoutInflater.from(context).inflate(R.layout.rmim_layout_card_sale_store_logo_view, null, false);

            TextView tvCardTitle = view.findViewById(R.id.tv_card_title);
            // The full dealer name is preferred, falling back to the short name when the full name
            // is null or empty.
            tvCardTitle.setText(TextUtils.isEmpty(store.getDealerFullName()) ? store.getDealerName() : store.getDealerFullName());

            TextView tvStoreAddress = view.findViewById(R.id.tv_card_store_address);
            String address = store.getDealerAddress();
            // A null, empty or "-" address shows the "none" placeholder instead.
            if (TextUtils.isEmpty(address) || TextUtils.equals(address, "-")) {
                tvStoreAddress.setText("暂无");
            } else {
                tvStoreAddress.setText(address);
            }

            TextView tvStoreTime = view.findViewById(R.id.tv_card_store_time);//营业时间：08:00-20:00
            String startTime = store.getBussinessStartTime();
            String endTime = store.getBussinessEndTime();
            // Both start and end times are needed; if either is missing, the whole line falls back
            // to the placeholder.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                tvStoreTime.setText("营业时间：暂无");
            } else {
                tvStoreTime.setText("营业时间：" + startTime + "-" + endTime);
            }

            ImageView imgStoreLogo = view.findViewById(R.id.iv_card_store_logo);//徽标Icon
            String logoUrl = store.getDealerPhoto();
            RMIMGlideUtil.loadStore(imgStoreLogo, logoUrl);

            TextView tvCardLocation = view.findViewById(R.id.tv_card_location);//2.1km
            if (TextUtils.isEmpty(store.getDistance())) {
                tvCardLocation.setText("暂无");
            } else {
                // The distance string is parsed as a number, divided by 1000 and rounded up to one
                // decimal. For example, "2050" gives 2.05, which becomes 2.1 and shows "2.1km". A
                // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
                BigDecimal distance = new BigDecimal(store.getDistance()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP);
                tvCardLocation.setText(distance + "km");
            }

            return view;
        }

        @Override
        public int getCount() {
            // Before any data is set there are no pages, so the pager shows nothing.
            return vpViews == null ? 0 : vpViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are the views themselves, so identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same prebuilt view is reused each time its page is created. Listeners are set
            // again here so they capture this position.
            View view = vpViews.get(position);
            view.findViewById(R.id.iv_card_location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (RMIMDebounceUtil.disable()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (onRMIMCardSaleStoreViewClick != null) {
                        if (stores != null && !stores.isEmpty()) {
                            // The store is read from the current stores list at click time using
                            // the captured position.
                            onRMIMCardSaleStoreViewClick.onLocation(v, stores.get(position));
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            view.findViewById(R.id.iv_card_calling).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (RMIMDebounceUtil.disable()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (onRMIMCardSaleStoreViewClick != null) {
                        if (stores != null && !stores.isEmpty()) {
                            onRMIMCardSaleStoreViewClick.onCall(v, stores.get(position));
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            view.findViewById(R.id.rl_card_store_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (RMIMDebounceUtil.disable()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (onRMIMCardSaleStoreViewClick != null) {
                        if (stores != null && !stores.isEmpty()) {
                            onRMIMCardSaleStoreViewClick.onStore(v, stores.get(position));
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The prebuilt view must not still have a parent here; destroyItem removing it keeps
            // that true.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the view is detached; it stays in vpViews for reuse when the page comes back
            // into range.
            container.removeView((View) object);
        }

        /**
         * Because every page is reported as changed, notifyDataSetChanged destroys all attached
         * pages and rebuilds them from the new vpViews instead of keeping the old views.
         */
        @Override//return POSITION_NONE 时 ViewPager 会更新所有 ItemView 内容
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

}
