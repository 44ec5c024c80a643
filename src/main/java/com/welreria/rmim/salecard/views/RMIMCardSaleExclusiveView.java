/*
 * Shows a swipeable pager with one card page per bean, each page built from the same layout.
 * setExclusiveData stores the list and the click listener, and the inner adapter then builds every
 * page view up front. It fills in distance, title, address, hours, avatar, badges, name, years of
 * service, gender icon and position, then returns the pager to page 0. Each time a page is
 * instantiated, click listeners are attached that look up the bean by that page's position and
 * report onStore, onLocation, onCall or onChat. The adapter's view list and bean list share
 * indexes, so page n is always built from bean n.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.utils.RMIMGlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.welreria.rmim.salecard.OnRMIMCardSaleExclusiveViewClick;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.RMIMDebounceUtil;
import com.welreria.rmim.salecard.models.RMIMCardSaleSaleExclusiveBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RMIMCardSaleExclusiveView extends ViewPager {

    /**
     * Created once in init and never replaced; setExclusiveData only feeds it new data.
     */
    private SaleExclusiveAdapter adapter;
    /**
     * Holds the last list passed to setExclusiveData, even a null or empty one, while the adapter
     * only adopts non-empty lists, so getSales can return something other than what is on screen.
     */
    private List<RMIMCardSaleSaleExclusiveBean> sales;

    public RMIMCardSaleExclusiveView(Context context) {
        this(context, null);
    }

    public RMIMCardSaleExclusiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        adapter = new SaleExclusiveAdapter();
        setAdapter(adapter);

        // This runs after super has applied the XML attributes, so it overrides any background set
        // in a layout file.
        setBackgroundResource(R.drawable.rmim_shape_card_sales_bg);
    }

    /**
     * 设置绑定数据
     */
    public void setExclusiveData(List<RMIMCardSaleSaleExclusiveBean> sales, OnRMIMCardSaleExclusiveViewClick onRMIMCardSaleExclusiveViewClick) {
        this.sales = sales;
        adapter.setOnRMIMCardSaleExclusiveViewClick(onRMIMCardSaleExclusiveViewClick);

        // A null or empty list leaves the adapter's previous pages in place; only the listener is
        // updated.
        adapter.setSales(sales);
    }

    public List<RMIMCardSaleSaleExclusiveBean> getSales() {
        return sales;
    }

    /**
     * Inflates and binds one View per bean when the data arrives, rather than in instantiateItem,
     * so every page is built once per setSales call.
     */
    private class SaleExclusiveAdapter extends PagerAdapter {

        /**
         * Index-aligned with vpViews: vpViews.get(i) was built from sales.get(i), and setSales
         * replaces both together.
         */
        List<RMIMCardSaleSaleExclusiveBean> sales;
        List<View> vpViews;
        private OnRMIMCardSaleExclusiveViewClick onRMIMCardSaleExclusiveViewClick;

        public void setOnRMIMCardSaleExclusiveViewClick(OnRMIMCardSaleExclusiveViewClick onRMIMCardSaleExclusiveViewClick) {
            this.onRMIMCardSaleExclusiveViewClick = onRMIMCardSaleExclusiveViewClick;
        }

        public List<RMIMCardSaleSaleExclusiveBean> getSales() {
            return sales;
        }

        public void setSales(List<RMIMCardSaleSaleExclusiveBean> sales) {
            // A null or empty list is ignored, keeping the current beans, pages and selected page.
            if (null != sales && !sales.isEmpty()) {
                this.sales = sales;

                vpViews = new ArrayList<>(sales.size());

                for (RMIMCardSaleSaleExclusiveBean sale : sales) {

                    vpViews.add(createStoreView(getContext(), sale));
                }
                // Because getItemPosition returns POSITION_NONE, this makes the pager drop every
                // attached page and instantiate it again, so the new views replace the old ones.
                notifyDataSetChanged();
                // setCurrentItem belongs to the enclosing ViewPager; each new list sends the pager
                // back to the first card.
                setCurrentItem(0);
            }
        }

        private View createStoreView(Context context, RMIMCardSaleSaleExclusiveBean sale) {
            // Inflated without a parent, because instantiateItem attaches it later; a null bean
            // gets the bare layout with no fields set.
            View storeView = LayoutInflater.from(context).inflate(R.layout.rmim_layout_card_sale_exclusive_view, null, false);

            if (sale != null) {
                TextView locationView = storeView.findViewById(R.id.tv_card_location);
                if (TextUtils.isEmpty(sale.getDistance())) {
                    locationView.setText("暂无");
                } else {
                    String distance = sale.getDistance();
                    // The distance is divided by 1000 to one decimal place and always rounded up,
                    // so "1234" becomes 1.234 and then 1.3km, while "1200" gives 1.2km. The string
                    // must parse as a BigDecimal.
                    locationView.setText(new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "km");
                }

                //store title
                TextView storeTitleView = storeView.findViewById(R.id.tv_card_title);
                // The title is chosen in order: rName from the extation JSON, then the full dealer
                // name; the short dealer name is used only when both are empty. For example, empty
                // rName with full name "X" shows "X", and empty rName and full name with short
                // name "Y" shows "Y".
                String rName = "";
                String extation = sale.getExtation();
                if (!TextUtils.isEmpty(extation)) {
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(extation);
                        if (jsonObject != null) {
                            rName = jsonObject.optString("rName");
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged; rName stays empty and the dealer-name
                        // fallback below applies.
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(rName)) {
                    if (TextUtils.isEmpty(sale.getDealerFullName())) {
                        rName = sale.getDealerName();
                    }
                }
                storeTitleView.setText(TextUtils.isEmpty(rName) ? sale.getDealerFullName() : rName);

                //store address
                TextView tvCardStoreAddressView = storeView.findViewById(R.id.tv_card_store_address);
                String dealerAddress = sale.getDealerAddress();
                // A lone "-" counts as a missing address and shows the placeholder.
                if (TextUtils.isEmpty(dealerAddress) || TextUtils.equals(dealerAddress, "-")) {
                    tvCardStoreAddressView.setText("暂无");
                } else {
                    tvCardStoreAddressView.setText(dealerAddress);
                }

                //store time
                TextView storeTimeView = storeView.findViewById(R.id.tv_card_store_time);
                String businessStartTime = sale.getBussinessStartTime();
                String businessEndTime = sale.getBussinessEndTime();
                // Both ends are required; if either is empty, the placeholder hours text is shown.
                if (!TextUtils.isEmpty(businessStartTime) && !TextUtils.isEmpty(businessEndTime)) {
                    storeTimeView.setText("营业时间：" + businessStartTime + "-" + businessEndTime);
                } else {
                    storeTimeView.setText("营业时间：暂无");
                }

                //store logo
                ImageView storeLogoView = storeView.findViewById(R.id.iv_card_store_logo);

                // sale avater
                ImageView avatarView = storeView.findViewById(R.id.iv_card_avatar);
                RMIMGlideUtil.loadAvatar(avatarView, sale.getSaImg());

                // SR logo avatar
                ImageView ivCardAvatarSLogo = storeView.findViewById(R.id.iv_card_avatar_s_logo);
                ImageView ivCardAvatarRLogo = storeView.findViewById(R.id.iv_card_avatar_r_logo);
                // Case-insensitive. Each bind shows its classfication's badge and hides the other;
                // any other value shows neither.
                ivCardAvatarRLogo.setVisibility("R".equalsIgnoreCase(sale.getClassfication()) ? View.VISIBLE : View.GONE);
                ivCardAvatarSLogo.setVisibility("S".equalsIgnoreCase(sale.getClassfication()) ? View.VISIBLE : View.GONE);

                //sale name
                TextView saleNameView = storeView.findViewById(R.id.tv_card_sale_name);
                saleNameView.setText(sale.getSaName());

                //sale duration
                TextView saleDurationView = storeView.findViewById(R.id.tv_card_sale_duration);
                String saWorkingYears = sale.getSaWorkingYears();
                if (!TextUtils.isEmpty(saWorkingYears)) {
                    // Years are shown as a range around the value: "3" gives floor and ceil both
                    // 3, shown as 3年; "2.5" gives floor 2 and ceil 3, shown as 2-3年.
                    Float floatValue = Float.valueOf(saWorkingYears);
                    double floorValue = Math.floor(floatValue);
                    double ceilValue = Math.ceil(floatValue);
                    if (floorValue == ceilValue) {
                        // A whole value below 1, such as "0", shows the 0-1 range; "0.4" reaches
                        // the same text through the else branch, with floor 0 and ceil 1.
                        if (floorValue < 1) {
                            saleDurationView.setText("服务年限：0-1年");
                        } else {
                            saleDurationView.setText("服务年限：" + (int) floorValue + "年");
                        }
                    } else {
                        saleDurationView.setText("服务年限：" + (int) floorValue + "-" + (int) ceilValue + "年");
                    }
                } else {
                    saleDurationView.setText("服务年限：暂无");
                }

                //sale gender
                ImageView saleGenderView = storeView.findViewById(R.id.iv_card_sale_gender);
                // Only "1" selects the man icon; null, empty or any other value selects the lady
                // icon.
                if (TextUtils.equals(sale.getSaGender(), "1")) {
                    saleGenderView.setImageResource(R.drawable.rmim_icon_card_sale_gender_man);
                } else {
                    saleGenderView.setImageResource(R.drawable.rmim_icon_card_sale_gender_lady);
                }
                //sale level
                TextView saleLevelView = storeView.findViewById(R.id.tv_card_sale_level);
                saleLevelView.setText(sale.getSaPosition());
            }
            return storeView;
        }

        @Override
        public int getCount() {
            // This stays zero until the first non-empty setSales, so the pager shows no pages
            // before data is bound.
            if (null != vpViews) {
                return vpViews.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view already exists; this only attaches it and installs fresh listeners,
            // each capturing position to choose the bean at click time.
            View layout = vpViews.get(position);
            layout.findViewById(R.id.rl_card_store_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // When the debounce check returns true, the click is dropped; onClickEventExit
                    // is still called on this early return so every enter is paired with an exit.
                    if (RMIMDebounceUtil.disable()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The listener and the bean list are read at click time, so a listener set
                    // after the pages were built still receives the event.
                    if (null != onRMIMCardSaleExclusiveViewClick && null != sales && !sales.isEmpty()) {
                        onRMIMCardSaleExclusiveViewClick.onStore(v, sales.get(position));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The location icon follows the same pattern and reports onLocation.
            layout.findViewById(R.id.iv_card_location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (RMIMDebounceUtil.disable()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (null != onRMIMCardSaleExclusiveViewClick && null != sales && !sales.isEmpty()) {
                        onRMIMCardSaleExclusiveViewClick.onLocation(v, sales.get(position));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The calling icon reports onCall, whereas the calling text view handled next reports
            // onChat.
            layout.findViewById(R.id.iv_card_calling).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (RMIMDebounceUtil.disable()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (null != onRMIMCardSaleExclusiveViewClick && null != sales && !sales.isEmpty()) {
                        onRMIMCardSaleExclusiveViewClick.onCall(v, sales.get(position));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            layout.findViewById(R.id.tv_card_calling).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (RMIMDebounceUtil.disable()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (null != onRMIMCardSaleExclusiveViewClick && null != sales && !sales.isEmpty()) {
                        onRMIMCardSaleExclusiveViewClick.onChat(v, sales.get(position));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The view must have no parent here; destroyItem detaches it, so the page can be
            // attached again when it comes back.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in vpViews, so swiping back re-attaches the same instance with its
            // data still bound.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes each notifyDataSetChanged rebuild all
            // attached pages rather than keep them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key is its own view, because instantiateItem returns the layout itself.
            return view == object;
        }
    }

}
