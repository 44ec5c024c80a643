/*
 * Binds a list of sales-consultant records to a card. The first record fills a highlighted block
 * with avatar, gender icon, name, position, mark badge, a service-years range and a chat button,
 * and each later record goes to a RMIMCardSaleInfoView row in a vertical container. The child
 * views are looked up once at construction. setSalesData can be called again on the same card: it
 * rebinds existing rows, adds or removes rows to match the list, and replaces the chat handler.
 * The listener passed with the data is used by the chat button and handed to every row.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.utils.RMIMGlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.rmim.salecard.OnRMIMCardSaleSaleViewClick;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.RMIMDebounceUtil;
import com.welreria.rmim.salecard.models.RMIMCardSaleSaleBean;

import java.util.List;

public class RMIMCardSalesView extends RelativeLayout  {

    /**
     * Holds one RMIMCardSaleInfoView per record after the first, in list order; hidden when the
     * list has exactly one record.
     */
    private LinearLayout    llCardSalesContainer;
    /**
     * Wraps the highlighted first record; hidden when the list is null or empty.
     */
    private FrameLayout     flCardHotContainer;

    // 优先级最高的card卖家信息
    private ImageView       ivCardSaleHotAvatar;
    private ImageView       ivCardSaleHotGender;
    private TextView        tvCardSaleHotName;
    private ImageView       ivCardSaleSAvatar;
    private ImageView       ivCardSaleRAvatar;
    private TextView        tvCardSaleHotLevel;
    private TextView        tvCardSaleHotDuration;

    private TextView        tvCardSaleHotCalling;
    private TextView        tvCardSaleHotTop;

    /**
     * Listener from the latest setSalesData call.
     */
    private OnRMIMCardSaleSaleViewClick onRMIMCardSaleSaleViewClick;

    public RMIMCardSalesView(Context context) {
        this(context, null);
    }

    public RMIMCardSalesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMIMCardSalesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout attached to this view and caches its children; runs from the
     * constructor, so every field is set before setSalesData can be called.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rmim_layout_card_sales_view, this, true);
        llCardSalesContainer = findViewById(R.id.ll_card_sales_container);
        flCardHotContainer = findViewById(R.id.fl_card_hot_container);

        ivCardSaleHotAvatar = findViewById(R.id.iv_card_sale_hot_avatar);
        ivCardSaleHotGender = findViewById(R.id.iv_card_sale_hot_gender);
        tvCardSaleHotName = findViewById(R.id.tv_card_sale_hot_name);
        ivCardSaleSAvatar = findViewById(R.id.iv_card_avatar_s_logo);
        ivCardSaleRAvatar = findViewById(R.id.iv_card_avatar_r_logo);
        tvCardSaleHotLevel = findViewById(R.id.tv_card_sale_hot_level);
        tvCardSaleHotDuration = findViewById(R.id.tv_card_sale_hot_duration);

        tvCardSaleHotCalling = findViewById(R.id.tv_card_sale_hot_calling);
        tvCardSaleHotTop = findViewById(R.id.tv_card_sale_hot_top);
    }

    /**
     * A null or empty list hides the highlighted block and leaves the rows container as it was.
     * Otherwise index 0 fills the highlighted block and indexes from 1 on are bound to rows,
     * reusing rows from earlier calls.
     */
    public void setSalesData(List<RMIMCardSaleSaleBean> list, OnRMIMCardSaleSaleViewClick onRMIMCardSaleSaleViewClick) {
        this.onRMIMCardSaleSaleViewClick = onRMIMCardSaleSaleViewClick;
        if (list != null && !list.isEmpty()) {
            final RMIMCardSaleSaleBean hotSale = list.get(0);
            flCardHotContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(flCardHotContainer, View.VISIBLE);

            RMIMGlideUtil.loadAvatar(ivCardSaleHotAvatar, hotSale.getSaImg());
            String gender = hotSale.getSaGender();  // 1：男
            // Only gender "1" gets the man icon; any other value, null included, gets the lady
            // icon.
            if (TextUtils.equals(gender, "1")) {
                ivCardSaleHotGender.setImageResource(R.drawable.rmim_icon_card_sale_gender_man);
            } else {
                ivCardSaleHotGender.setImageResource(R.drawable.rmim_icon_card_sale_gender_lady);
            }
            tvCardSaleHotName.setText(getSaName(hotSale.getSaName()));
            tvCardSaleHotLevel.setText(hotSale.getSaPosition());
            // The mark is compared ignoring case. The card is reused for the next store, so each
            // bind shows its mark's badge and hides the other; a mark outside "R" and "S" shows neither.
            ivCardSaleRAvatar.setVisibility("R".equalsIgnoreCase(hotSale.getSaMark()) ? View.VISIBLE : View.GONE);
            ivCardSaleSAvatar.setVisibility("S".equalsIgnoreCase(hotSale.getSaMark()) ? View.VISIBLE : View.GONE);
            String saWorkingYearsStr = hotSale.getSaWorkingYears();
            if (!TextUtils.isEmpty(saWorkingYearsStr)) {
                // A value that is not a number makes Float.valueOf throw NumberFormatException.
                Float saWorkingYears = Float.valueOf(saWorkingYearsStr);
                double workingYearsLeft = Math.floor(saWorkingYears);
                double workingYearsRight = Math.ceil(saWorkingYears);
                // Floor and ceiling match only for whole numbers: "3" shows 3 years, while "2.5"
                // gives floor 2 and ceil 3 and shows 2-3. Whole values below 1, such as "0", show
                // the 0-1 range, and "0.5" ends up with the same text through the else branch,
                // since its floor is 0 and its ceil is 1.
                if (workingYearsLeft == workingYearsRight) {
                    if (workingYearsLeft < 1) {
                        tvCardSaleHotDuration.setText("服务年限：0-1年");
                    } else {
                        tvCardSaleHotDuration.setText("服务年限：" + (int) workingYearsLeft + "年");
                    }
                } else {
                    tvCardSaleHotDuration.setText("服务年限：" + (int) workingYearsLeft + "-" + (int) workingYearsRight + "年");
                }
            } else {
                // A null or empty value shows the no-data label.
                tvCardSaleHotDuration.setText("服务年限：暂无");
            }

            /*发起聊天*/
            tvCardSaleHotCalling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // When the debounce check returns true, the click is dropped; the exit hook
                    // still runs, so enter and exit calls stay paired.
                    if (RMIMDebounceUtil.disable()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (onRMIMCardSaleSaleViewClick != null) {
                        onRMIMCardSaleSaleViewClick.onChat(view, hotSale);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            SpannableString ss = new SpannableString(" “ 嗨，请选择你的专属顾问，TA将为你提供购车和用车体验的尊享服务。”");
            int logoRes = R.drawable.rmim_icon_card_sale_hot_logo;
            ImageSpan span = new ImageSpan(getContext(), logoRes, ImageSpan.ALIGN_BASELINE);
            // The image span covers index 0, the leading space of the text, so the logo drawable
            // is drawn in place of that space, aligned to the baseline.
            ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCardSaleHotTop.setText(ss);

            if (list.size() > 1) {
                // Number of records that need rows, since index 0 is shown in the highlighted
                // block; row i always shows list index i + 1.
                int listSize = list.size() - 1;
                llCardSalesContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCardSalesContainer, View.VISIBLE);
                int saleViewCount = llCardSalesContainer.getChildCount();
                // First bind on this card: create one row for each record from index 1 on.
                if (saleViewCount == 0) {
                    for (int i = 1; i < list.size(); i++) {
                        RMIMCardSaleInfoView saleInfoView = new RMIMCardSaleInfoView(getContext());
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Rows are spaced by a top margin equal to the container's bottom padding.
                        llp.topMargin = llCardSalesContainer.getPaddingBottom();
                        saleInfoView.setLayoutParams(llp);
                        llCardSalesContainer.addView(saleInfoView);
                        saleInfoView.setSaleData(list.get(i), onRMIMCardSaleSaleViewClick);
                    }
                } else {
                    // Too few rows: rebind the existing ones, then append the rest. Example with 4
                    // records and 1 row: listSize is 3, row 0 gets list[1], then sum takes 2 and
                    // 3, appending rows for list[2] and list[3].
                    if (saleViewCount < listSize) {
                        for (int i = 0; i < saleViewCount; i++) {
                            // Children that are not RMIMCardSaleInfoView are skipped, so their
                            // list slot is not bound.
                            if (llCardSalesContainer.getChildAt(i) instanceof RMIMCardSaleInfoView) {
                                RMIMCardSaleInfoView saleInfoView = (RMIMCardSaleInfoView) llCardSalesContainer.getChildAt(i);
                                int position = i + 1;
                                if (position < list.size()) {
                                    saleInfoView.setSaleData(list.get(position), onRMIMCardSaleSaleViewClick);
                                }
                            }
                        }

                        int sum = saleViewCount;
                        // The pre-increment makes sum the list index of the row being added,
                        // running from saleViewCount + 1 up to listSize, which is also the last
                        // list index.
                        while (++sum <= listSize) {
                            RMIMCardSaleInfoView saleInfoView = new RMIMCardSaleInfoView(getContext());
                            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            llp.topMargin = llCardSalesContainer.getPaddingBottom();
                            saleInfoView.setLayoutParams(llp);
                            llCardSalesContainer.addView(saleInfoView);
                            saleInfoView.setSaleData(list.get(sum), onRMIMCardSaleSaleViewClick);
                        }
                    } else if (saleViewCount > listSize) {
                        for (int i = 0; i < listSize; i++) {
                            if (llCardSalesContainer.getChildAt(i) instanceof RMIMCardSaleInfoView) {
                                RMIMCardSaleInfoView saleInfoView = (RMIMCardSaleInfoView) llCardSalesContainer.getChildAt(i);
                                int position = i + 1;
                                if (position < list.size()) {
                                    saleInfoView.setSaleData(list.get(position), onRMIMCardSaleSaleViewClick);
                                }
                            }
                        }
                        llCardSalesContainer.removeViews(listSize, saleViewCount - listSize);
                    } else {
                        for (int i = 0; i < saleViewCount; i++) {
                            if (llCardSalesContainer.getChildAt(i) instanceof RMIMCardSaleInfoView) {
                                RMIMCardSaleInfoView saleInfoView = (RMIMCardSaleInfoView) llCardSalesContainer.getChildAt(i);
                                int position = i + 1;
                                if (position < list.size()) {
                                    saleInfoView.setSaleData(list.get(position), onRMIMCardSaleSaleViewClick);
                                }
                            }
                        }
                    }
                }
            } else {
                // A single record shows no rows; existing rows stay in the container, hidden, for
                // reuse by a later call.
                llCardSalesContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llCardSalesContainer, View.GONE);
            }

        } else {
            flCardHotContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(flCardHotContainer, View.GONE);
        }
    }

    /**
     * Returns "--" for a null or empty name; otherwise keeps the first six UTF-16 chars, so
     * "ABCDEFGH" becomes "ABCDEF", while names of six or fewer chars pass through unchanged.
     */
    private String getSaName(String saName) {
        String repResult = "--";
        if (saName != null && !TextUtils.isEmpty(saName)) {
            repResult = saName;
            if (repResult.length() > 6) {
                repResult = repResult.subSequence(0, 6) + "";
            }
        }
        return repResult;
    }
}
