/*
 * Binds each store comment into a list row. The row shows an avatar and name, a source label, a
 * date and a car model. It also holds two nested lists fed the same satisfaction entries, a
 * comment body that folds to four lines, a four-column image grid, and customer-service and dealer
 * replies in separate nested lists. The fold state is kept per layout position in a SparseArray
 * that convert, the pre-draw measuring callback and the click handler all share. A position is
 * measured once, on its first bind; later binds and clicks only read and update the stored state.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceShopDetailCommentAdapter extends BaseQuickAdapter<CommentListResponseBean.ResultBean, BaseViewHolder> {
    /**
     * A body is folded only when its measured line count is above this value, so a body of exactly
     * four lines shows no toggle.
     */
    private final int   MAX_LINE_COUNT  = 4;    // 最大显示行数
    /**
     * Default value read from mTextStateList for a position that has never been measured; it makes
     * convert attach the measuring pre-draw listener.
     */
    private final int  STATE_UNKNOW = -1; // 未知状态
    private final int  STATE_NOT_OVERFLOW = 1; // 文本行数没有超过最大显示行
    private final int  STATE_COLLAPSED = 2;// 文本收起
    private final int  STATE_EXPANDED = 3; // 文本展开

    private Context mContext;
    /**
     * Overwritten on every convert call, so it only holds the position of the row being bound at
     * that moment.
     */
    private int currentPosition;
    /**
     * Keyed by layout position, not by comment; once measured, a position holds
     * STATE_NOT_OVERFLOW, STATE_COLLAPSED or STATE_EXPANDED, written by onFirstInitView and
     * onclickView.
     */
    private SparseArray<Integer> mTextStateList;//保存每一个View的展示状态

    public ServiceShopDetailCommentAdapter(@Nullable Context mContext, int layoutResId, @Nullable List<CommentListResponseBean.ResultBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        mTextStateList = new SparseArray<Integer>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Always inflates the comment item layout with no parent, whatever parent or viewType is
        // passed; the root's own layout params are not applied, and RecyclerView gives the view
        // default params from its layout manager.
        View inflater_view = inflater.inflate(R.layout.serviceshop_item_detail_comment, null, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(inflater_view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponseBean.ResultBean bean) {

        // A value of 1 loads the photo URL, with the default avatar as placeholder and error
        // image, and shows the user name; any other value shows the default avatar and a fixed
        // anonymous label.
        if (bean.getIsAnonymous() == 1) {
            Glide.with(mContext).load(bean.getPhotoUrl()).apply(new RequestOptions().placeholder(R.drawable.serviceshop_default_avatar)
                    .error(R.drawable.serviceshop_default_avatar)).into((ImageView) helper.getView(R.id.iv_item_shopdetail_comment_portrait));
            helper.setText(R.id.tv_name, bean.getUserName());
        } else {
            ImageView portrait = helper.getView(R.id.iv_item_shopdetail_comment_portrait);
            // Clearing first cancels any earlier photo request on this recycled ImageView, so a
            // late result cannot overwrite the default avatar.
            Glide.with(mContext).clear(portrait);
            portrait.setImageResource(R.drawable.serviceshop_default_avatar);
            helper.setText(R.id.tv_name, "匿名用户");
        }

        /**评价来源*/
        String commentSource;
        // Maps the module id to a source label; for example 123 gives 试乘试驾, and any unlisted id
        // gives an empty string, which hides tv_source below.
        switch (bean.getModuleSourceId()) {
            case 125:
                commentSource = "购车交车";
                break;

            case 123:
                commentSource = "试乘试驾";
                break;

            case 131:
                commentSource = "预约保养";
                break;

            default:
                commentSource = "";
                break;
        }

        // isTop is compared as a string: only exactly "1" takes the first branch, and null or any
        // other value takes the second.
        if (bean.getIsTop() != null&& "1".equals(bean.getIsTop())) {
            helper.setGone(R.id.tv_grade, true);
        } else {
            helper.setGone(R.id.tv_grade, false);
        }

        helper.setVisible(R.id.tv_source, !TextUtils.isEmpty(commentSource));
        helper.setText(R.id.tv_source, commentSource);
        helper.setText(R.id.tv_date, dateToStrLong(bean.getCommentTime()));
        // A null or empty vehicle model takes the else branch, so no model text is set for that
        // row.
        if (!TextUtils.isEmpty(bean.getVehicleModel())) {
            helper.setGone(R.id.tv_model_type, true);
            helper.setText(R.id.tv_model_type, bean.getVehicleModel());
        } else {
            helper.setGone(R.id.tv_model_type, false);
        }
        //第二层【产品、专业度】
        RecyclerView recyName = helper.getView(R.id.recycl_name);
        // Overrides the default so that child views without layout params get full width and
        // wrapped height, instead of wrapping in both directions.
        LinearLayoutManager managerName = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        managerName.setOrientation(LinearLayoutManager.VERTICAL);
        recyName.setLayoutManager(managerName);
        // The name list and the rating list both come from getSatisfactionDto, so they have one
        // row per satisfaction entry, in the same order.
        ServiceShopDetailCommentNameAdapter secondAdapter = new ServiceShopDetailCommentNameAdapter(R.layout.serviceshop_item_comment_name, bean.getSatisfactionDto(), mContext);
        recyName.setAdapter(secondAdapter);
        secondAdapter.notifyDataSetChanged();
        //第二层【体验、起步轻快、转向精准】
        RecyclerView bar = helper.getView(R.id.recycl_bar);
        LinearLayoutManager managerAlllabal = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        managerAlllabal.setOrientation(LinearLayoutManager.VERTICAL);

        bar.setLayoutManager(managerAlllabal);
        // Each bind builds a new layout manager and adapter, replacing the ones left on this
        // recycled row by its previous bind.
        ServiceShopDetailCommentBarAdapter thirdAdapter = new ServiceShopDetailCommentBarAdapter(R.layout.serviceshop_item_comment_bar, bean.getSatisfactionDto(), mContext);
        bar.setAdapter(thirdAdapter);
        thirdAdapter.notifyDataSetChanged();
        // Read at bind time for the state lookup; the pre-draw and click callbacks call
        // getLayoutPosition again because the row may have moved before they run.
        currentPosition = helper.getLayoutPosition();

        int state = mTextStateList.get(currentPosition, STATE_UNKNOW);
        String comment = bean.getCommentContent();
        LinearLayout lineLayout = (LinearLayout) helper.getView(R.id.line);
        TextView stv = (TextView) helper.getView(R.id.stv_content);
        TextView tv_full = (TextView) helper.getView(R.id.tv_full_text_or_close);
        ImageView iv_full = (ImageView) helper.getView(R.id.iv_full_or_close);

        //初始化 赋值
        if (state == STATE_UNKNOW) {
            // Lifting the line limit lets the next layout report the full line count, which
            // onFirstInitView compares against MAX_LINE_COUNT.
            stv.setMaxLines(Integer.MAX_VALUE);
            // The listener runs just before the next draw, after the setText further down has been
            // applied and laid out, so getLineCount reflects this comment's text.
            stv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    stv.getViewTreeObserver().removeOnPreDrawListener(this);//移除监听，因为更新UI会再次调用该方法
                    onFirstInitView(stv, tv_full, iv_full, helper.getLayoutPosition());
                    return true;
                }
            });
        } else {
            // Rows already measured restore maxLines, the toggle label and the arrow from the
            // stored state without measuring again.
            onNotFirstInitView(state, stv, tv_full, iv_full);
        }

        // A null or empty comment hides the body; if measurement still runs for an unknown
        // position, the line count cannot be above four, so STATE_NOT_OVERFLOW is stored.
        if (TextUtils.isEmpty(comment)) {
            stv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(stv, View.GONE);
        } else {
            stv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(stv, View.VISIBLE);
        }
        stv.setText(comment);

        // The whole line container acts as the toggle; the state is read again at click time so
        // each click sees the value left by the previous one.
        lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                int state = mTextStateList.get(helper.getLayoutPosition(), STATE_UNKNOW);
                // Only folded or expanded rows change; STATE_NOT_OVERFLOW and an unmeasured row
                // fall through onclickView's switch untouched.
                onclickView(state, stv, tv_full, iv_full, helper.getLayoutPosition());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        RecyclerView rv_image = helper.getView(R.id.rv_image);
        // A null or empty file list hides the grid; otherwise a new four-column grid and a new
        // picture adapter are set on each bind.
        if (bean.getFileDto() == null || bean.getFileDto().size() == 0) {
            rv_image.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rv_image, View.GONE);
        } else {
            rv_image.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rv_image, View.VISIBLE);
            // Four columns matches the modulo 4 in the picture adapter, which drops the right
            // margin on the last item of each grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            rv_image.setLayoutManager(gridLayoutManager);
            ServiceShopDetailCommentPicAdapter serviceShopDetailCommentPicAdapter = new ServiceShopDetailCommentPicAdapter(mContext, R.layout.serviceshop_item_comment_image, bean.getFileDto());
            rv_image.setAdapter(serviceShopDetailCommentPicAdapter);
        }

        /**
         * 渲染客服服务评论内容，包括客服及经销商回复
         */
        LinearLayout ll_reply = helper.getView(R.id.ll_recl_reply);
        RecyclerView reclReply = helper.getView(R.id.recycl_reply);
        RecyclerView reclDealerReply = helper.getView(R.id.recycl_reply_dealer);

        // With no replies the whole reply block is hidden; otherwise replies are split by
        // replyType, with 7 going to the dealer list and every other value to the customer-service
        // list, each keeping its original order.
        if (bean.getCommentReply() == null || bean.getCommentReply().size() == 0) {
            ll_reply.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_reply, View.GONE);
        } else {
            List<CommentListResponseBean.ResultBean.CommentReplyBean> listServer = new ArrayList<>();//区分展示用的集合
            List<CommentListResponseBean.ResultBean.CommentReplyBean> listDealer = new ArrayList<>();
            for (CommentListResponseBean.ResultBean.CommentReplyBean item : bean.getCommentReply()) {
                if (7 == item.getReplyType()) {//经销商回复
                    listDealer.add(item);
                } else {//客服回复
                    listServer.add(item);
                }
            }

            ll_reply.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_reply, View.VISIBLE);

            if (listServer.isEmpty()) {//无客服内容，则gone对应布局
                reclReply.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(reclReply, View.GONE);
            } else {
                reclReply.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(reclReply, View.VISIBLE);
                ServiceShopDetailCommentReplyAdapter replyAdapter;

                GridLayoutManager manager = new GridLayoutManager(mContext, 1);
                reclReply.setLayoutManager(manager);
                // Each list gets its own adapter with the matching Type, so the reply adapter
                // labels every row with the correct prefix.
                replyAdapter =
                        new ServiceShopDetailCommentReplyAdapter(mContext, R.layout.serviceshop_item_comment_reply, listServer,
                                ServiceShopDetailCommentReplyAdapter.Type.SERVICE_REPLY);
                reclReply.setAdapter(replyAdapter);
                replyAdapter.notifyDataSetChanged();
            }

            if (listDealer.isEmpty()) {//无经销商内容，则gone对应布局
                reclDealerReply.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(reclDealerReply, View.GONE);
            } else {
                reclDealerReply.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(reclDealerReply, View.VISIBLE);
                ServiceShopDetailCommentReplyAdapter replyDealerAdapter;

                GridLayoutManager manager = new GridLayoutManager(mContext, 1);
                reclDealerReply.setLayoutManager(manager);
                replyDealerAdapter =
                        new ServiceShopDetailCommentReplyAdapter(mContext, R.layout.serviceshop_item_comment_reply, listDealer,
                                ServiceShopDetailCommentReplyAdapter.Type.DEALER_REPLY);
                reclDealerReply.setAdapter(replyDealerAdapter);
                replyDealerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 回复内容列表
     *
     * @return List
     */
    private List<String> commentDateMerge(CommentListResponseBean.ResultBean bean) {
        // Collects the text of each reply in list order; a null reply list gives an empty list,
        // and a null text is added as null.
        List<String> commentMerges = new ArrayList<>();
        if (bean.getCommentReply() != null) {
            for (int i = 0; i < bean.getCommentReply().size(); i++) {
                commentMerges.add(bean.getCommentReply().get(i).getCommentContent());
            }
        }

        return commentMerges;
    }

    /**
     **将毫秒转换为日期  yyyy-MM-dd
     * @return String
     */
    private String dateToStrLong(long dateLong) {
        try {
            // SimpleDateFormat uses the device's default time zone; for example 0 ms formats as
            // 1970-01-01 in a UTC zone. A new instance is created on each call, so no formatter is
            // shared between binds.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd");
            String strTime = sdf.format(new Date(dateLong));
            return strTime;
        } catch (Exception e) {
            // On any exception it returns the pattern text itself instead of a date.
            return "yyyy.MM.dd";
        }

    }

    /**
     * Switches between folded and expanded, updating maxLines, label, arrow and the stored state
     * together so a later rebind through onNotFirstInitView shows the same thing; any other state
     * is ignored.
     */
    private void onclickView(int current_state, TextView tv, TextView tv_full, ImageView iv, int position) {
        switch (current_state) {
            case STATE_COLLAPSED: //变为展开状态
                tv.setMaxLines(Integer.MAX_VALUE);
                tv_full.setText("收起");
                iv.setImageResource(R.drawable.serviceshop_icon_filter_arrow_up);
                mTextStateList.put(position, STATE_EXPANDED);
                break;
            case STATE_EXPANDED: //变为收起状态
                tv.setMaxLines(MAX_LINE_COUNT);
                tv_full.setText("全文");
                iv.setImageResource(R.drawable.serviceshop_icon_filter_arrow_down);
                mTextStateList.put(position, STATE_COLLAPSED);
                break;
        }
    }

    /**
     * Runs once per position from the pre-draw callback with maxLines unbounded, so lineCount is
     * the full count; for example 6 lines is above 4, so the body folds to four lines and
     * STATE_COLLAPSED is stored, while 4 lines hides the toggle and stores STATE_NOT_OVERFLOW.
     */
    private void onFirstInitView(TextView tv, TextView tv_full, ImageView iv, int position) {
        int lineCount = tv.getLineCount();
        //大于最大显示行数的文本进行闭合
        if (lineCount > MAX_LINE_COUNT) {
            tv.setMaxLines(MAX_LINE_COUNT);
            tv_full.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_full, View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
            tv_full.setText("全文");
            iv.setImageResource(R.drawable.serviceshop_icon_filter_arrow_down);
            mTextStateList.put(position, STATE_COLLAPSED);
        } else {
            //文本显示不足行数的
            tv_full.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_full, View.GONE);
            iv.setVisibility(View.GONE);
            mTextStateList.put(position, STATE_NOT_OVERFLOW);
        }
    }

    /**
     * Reproduces the visible result that onFirstInitView or onclickView produced for a stored
     * state, but never writes to mTextStateList.
     */
    private void onNotFirstInitView(int state, TextView tv, TextView tv_full, ImageView iv) {
        switch (state) {
            case STATE_NOT_OVERFLOW:  //无溢出
                tv_full.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_full, View.GONE);
                iv.setVisibility(View.GONE);
                break;
            case STATE_COLLAPSED:   //收起
                tv.setMaxLines(MAX_LINE_COUNT);
                tv_full.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_full, View.VISIBLE);
                iv.setVisibility(View.VISIBLE);
                tv_full.setText("全文");
                iv.setImageResource(R.drawable.serviceshop_icon_filter_arrow_down);
                break;
            case STATE_EXPANDED:    //展开
                tv.setMaxLines(Integer.MAX_VALUE);
                tv_full.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_full, View.VISIBLE);
                iv.setVisibility(View.VISIBLE);
                tv_full.setText("收起");
                iv.setImageResource(R.drawable.serviceshop_icon_filter_arrow_up);
                break;
        }
    }
}
