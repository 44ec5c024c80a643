/*
 * A title bar that inflates its layout and reads XML attributes to show either a title text or a
 * search box, never both. Taps on the inner container and on a message-center icon both go to one
 * OnDefalutIntentClickListener. The message icon and message count come from a
 * MessageCenterService found through ARouter; if no service is found, no icon is created. Children
 * added with addView(View) or addView(View, int) are placed inside the inner LinearLayout rather
 * than in this RelativeLayout. The view fields are filled only by the two-argument constructor,
 * the one used for XML inflation, and the other methods rely on that path.
 */
package com.welreria.social.view.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.res.r.provider.MessageCenterService;
import com.welreria.social.R;

/**
 * 通用TitleBar 普通版
 */

public class RwSocialCommentTopBar extends RelativeLayout {

    /**
     * The context is kept for dp conversion in addView and for creating the message icon.
     */
    private Context mContext;
    private TextView mTvTitleBar, mTvHotSearchHint, mTvSearchHint;
    private ImageView mivSearchBar, mMessageViewFlag;
    private RelativeLayout mrlSearchBar;
    private LinearLayout mContainer;
    private OnDefalutIntentClickListener onIntentClickListener;

    public static final String NAVIGATION_BAR_SCAN_INTENT="NavigationBarScan";
    private View messageIconView;
    private MessageCenterService messageCenterService;



    public RwSocialCommentTopBar(Context context) {
        super(context);
    }

    public RwSocialCommentTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RwSocialCommentTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.rw_social_layout_common_titlebar, this);
        mContainer = findViewById(R.id.ll_parent_container);
        mrlSearchBar = findViewById(R.id.rl_search_bar);
        mivSearchBar = findViewById(R.id.iv_search_bar);
        mTvTitleBar = findViewById(R.id.tv_title_bar);
        mTvSearchHint = findViewById(R.id.tv_search_hint);
        mTvHotSearchHint = findViewById(R.id.tv_hot_search_hint);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RwSocialCommentTopBar);

        // The background color defaults to 0, which is fully transparent.
        int color = arr.getInt(R.styleable.RwSocialCommentTopBar_TitleBarBackground, 0);
        int rlSearchViewBg = arr.getResourceId(R.styleable.RwSocialCommentTopBar_RlViewSearchBackground, R.drawable.rw_social_icon_bg_service_home_search);
        int IvSearchViewBg = arr.getResourceId(R.styleable.RwSocialCommentTopBar_ImageViewSearchBackground, R.drawable.rw_social_icon_service_home_search);
        String tvTitleBar = arr.getString(R.styleable.RwSocialCommentTopBar_TextViewTitleBar);
        String tvSearchHint = arr.getString(R.styleable.RwSocialCommentTopBar_TextViewSearchHint);
        // The title color defaults to opaque black.
        int txtColor = arr.getInt(R.styleable.RwSocialCommentTopBar_TextViewTitleColor, 0xff000000);
        // When the attribute is absent, the default false shows the search box and hides the
        // title.
        boolean isTextTileVisibility = arr.getBoolean(R.styleable.RwSocialCommentTopBar_isTextTileVisibility, false);
        // The TypedArray is released only after every attribute has been read; it must not be
        // touched afterwards.
        arr.recycle();
        mContainer.setBackgroundColor(color);
        mrlSearchBar.setBackgroundResource(rlSearchViewBg);
        mivSearchBar.setBackgroundResource(IvSearchViewBg);
        mTvSearchHint.setText(tvSearchHint);
        mTvTitleBar.setText(tvTitleBar);
        mTvTitleBar.setTextColor(txtColor);
        if (isTextTileVisibility){
            mTvTitleBar.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mTvTitleBar, VISIBLE);
            mrlSearchBar.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mrlSearchBar, GONE);
        }else {
            mTvTitleBar.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mTvTitleBar, GONE);
            mrlSearchBar.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mrlSearchBar, VISIBLE);
        }

        // The whole container reports a search click, including in title mode.
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onIntentClickListener != null) {
                    onIntentClickListener.onIntentSearchClickView();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
    /**
     * A single listener serves both the search and the message callbacks; setting a new one
     * replaces the old.
     */
    public void setOnDefalutIntentClickListener(OnDefalutIntentClickListener listener) {
        onIntentClickListener = listener;
    }

    /*设置右上角消息flag */
    public void setVisibMsgFlag(boolean isVisib) {
        if (mMessageViewFlag != null) {
            mMessageViewFlag.setVisibility(isVisib ? VISIBLE : GONE);
        }
    }

    @Override
    public void addView(View child, int index) {
        if (child == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // addView(View) arrives here with index -1, which passes through unchanged, and
        // LinearLayout appends it at the end. A too-large index is clamped instead: index 7 with 3
        // children becomes 3.
        if (index > mContainer.getChildCount()) {
            index = mContainer.getChildCount();
        }
        // Added TextViews are restyled to 12dp text with 10dp horizontal and 5dp vertical padding.
        if (child instanceof TextView) {
            ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            child.setPadding(UIUtils.dp2px(mContext, 10), UIUtils.dp2px(mContext, 5), UIUtils.dp2px(mContext, 10), UIUtils.dp2px(mContext, 5));
        }
        // The params are always replaced with wrap-content LinearLayout params, because the child
        // goes into the LinearLayout container.
        child.setLayoutParams(layoutParams);
        mContainer.addView(child, index);
    }


    /**
     * 添加消息中心的view消息区域
     */
    public View getMessgeFlagRelativView() {

        // The service is looked up again on every call, but the icon view is created only once and
        // then cached.
        messageCenterService = ARouter.getInstance().navigation(MessageCenterService.class);
        if (messageCenterService != null) {
            if (messageIconView == null) {
                // The icon is requested as a 26dp square, with the same value for width and
                // height.
                int widthOrHeight = ConvertUtils.dp2px(26);
                messageIconView = messageCenterService.getMessageCenterIconView(mContext,R.drawable.rw_social_icon_common_message, new int[]{widthOrHeight, widthOrHeight});
            }

            // The click callback is registered again on every call, so repeated calls do not
            // create a second icon.
            messageCenterService.setMessageEvenCallBack(new MessageCenterService.OnMessageEvenCallBack() {
                @Override
                public void onMessageCenterIconClick(View view) {
                    if(onIntentClickListener != null){
                       onIntentClickListener.onIntentMessageClickView();
                    }
                }
            });
        }
        // This returns null when no service has ever been found; if an icon was created earlier,
        // that cached icon is returned.
        return messageIconView;
    }

    /**
     * 刷新消息中心的消息数量
     */
    public void refreshMessageCount(){
        // The service is resolved lazily, so this works even if getMessgeFlagRelativView was never
        // called.
        if(messageCenterService==null){
            messageCenterService = ARouter.getInstance().navigation(MessageCenterService.class);
        }
        if (messageCenterService != null) {
            messageCenterService.refreshUserMessageCount();
        }
    }


    public interface OnDefalutIntentClickListener {
        void onIntentSearchClickView();

        void onIntentMessageClickView();
    }

    public void setSearchHintText(String searchHintText) {
        // The text goes into the hot-search view as a hint, not as its text.
        mTvHotSearchHint.setHint(new SpannableString(searchHintText));
    }

}
