/*
 * Shows a bottom-anchored comment input dialog. Its dim level, outside-touch cancelling, button
 * styles, length limits and bottom attachment items come from a Builder, which the constructor
 * copies into fields. onViewCreated finds the views and then sets up the attachment strip, the
 * cancel and send buttons, the input box and the emoji pager, while onActivityCreated places and
 * dims the window. Attachment taps either open a friend picker, whose result inserts an @ span and
 * records it in atRichSpanList, or switch between the emoji pager and the soft keyboard. Send
 * checks the text and the login, then passes the restored text and the comma-joined ids of the
 * mentions still present to the listener set through setOnSendClikc.
 */
package com.welreria.social.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.module.emoji.adapter.EmojiItemClickListener;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.manager.EmojiManager;
import com.rm.module.emoji.rwcore.RWEmojiClient;
import com.rm.module.emoji.rwcore.adapter.RWEmojiRootPagerAdapter;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialCommentBottomRvViewData;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.view.widget.spans.richspan.SocialRichSpanHandler;
import com.welreria.social.view.widget.spans.richspan.span.SocialRichSpan;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Attachment-item taps arrive through onItemClick and send-button taps through onClick, both
 * implemented here.
 */
public class SocialCommentInputDialog extends RxAppCompatDialogFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private List<SocialCommentBottomRvViewData> listData;//底部附件数据
    private View view;
    private EditText etCommentInput;
    private RecyclerView rvList;
    private ViewPager vpEmoji;
    private BaseQuickAdapter mAdapter;
    private float alpha;//灰色背景透明度
    private TextView tvSend;
    private TextView tvTopTitle;
    private TextView tvCancel;
    private boolean isCancel;//是否点击外部隐藏
    private String tvCancelText;//取消文本
    private int tvCancelTextColor;//取消文本颜色
    private int tvCancelTextSize;//取消文本大小
    private String tvSendText;//发送文本
    private int tvSendTextColor;//发送文本颜色
    private int tvSendTextSize;//发送文本大小
    /**
     * Only decides the send button color in textWatcher; sendComment accepts any non-blank text
     * whatever this value is.
     */
    private int minEtLength;//输入框文本最小值
    private int maxEtLength;//输入框文本最大值
    private String etInputHintText;//输入框提示文本
    private OnSendClikcListener onSendClikcListener;
    private List<SocialRichSpan> atRichSpanList;//@用户的标签
    private boolean isShowOrHideEmoji = false;//是否展示emoji
    /**
     * Used only in onDismiss to reach the input method service.
     */
    private Context context;
    /**
     * Compared with "SocialNewsDetailsActivity" in onDismiss to decide whether the keyboard is
     * forced closed there.
     */
    private String tag;

    /**
     * Copies every Builder field; the hint text and the send listener are not part of the Builder
     * and are set on the dialog afterwards through setInputHintText and setOnSendClikc.
     */
    public SocialCommentInputDialog(Builder builder) {
        this.context = builder.context;
        this.view = builder.view;
        this.alpha = builder.alpha;
        this.isCancel = builder.isCancel;
        this.minEtLength = builder.minEtLength;
        this.maxEtLength = builder.maxEtLength;
        this.tvCancelText = builder.tvCancelText;
        this.tvCancelTextColor = builder.tvCancelTextColor;
        this.tvCancelTextSize = builder.tvCancelTextSize;
        this.tvSendText = builder.tvSendText;
        this.tvSendTextColor = builder.tvSendTextColor;
        this.tvSendTextSize = builder.tvSendTextSize;
        this.listData = builder.listData;
        this.tag = builder.tag;
    }

    /**
     * Public no-argument constructor the fragment framework uses to recreate the dialog; an
     * instance made this way keeps Java defaults, e.g. alpha 0, isCancel false, maxEtLength 0 (no
     * length filter) and a null context.
     */
    public SocialCommentInputDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("onCreateView", "onCreateView");
        // Uses the superclass's view if it supplies one, otherwise inflates the comment layout
        // without attaching it to the container; either way this replaces any view taken from the
        // Builder.
        view = super.onCreateView(inflater, container, savedInstanceState);

        if (view == null)
            view = inflater.inflate(R.layout.social_dialog_comment_input, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Requested before super.onActivityCreated because the dialog's content is set there, and
        // a window feature can't be requested once content has been added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        Log.e("onActivityCreated", "onActivityCreated");
        //dialog点击外部是否取消
        getDialog().setCanceledOnTouchOutside(isCancel);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置在底部
        attributes.gravity = Gravity.BOTTOM;
        //设置横向铺满
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置背景颜色灰色透明度
        attributes.dimAmount = alpha;
        window.setAttributes(attributes);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Opens the soft keyboard together with the dialog and resizes the window so the
        // bottom-anchored input stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvTopTitle = view.findViewById(R.id.tv_top_title);
        tvSend = view.findViewById(R.id.tv_send);
        rvList = view.findViewById(R.id.rv_list);
        etCommentInput = view.findViewById(R.id.et_comment_content);
        vpEmoji = view.findViewById(R.id.vp_emoji);
        // Created here, before any friend-picker result can reach onActivityResult and add to it;
        // a recreated view therefore starts with no recorded mentions.
        atRichSpanList = new ArrayList<>();

        //点击关闭
        RxUtils.clicks(view.findViewById(R.id.ll_close), 1000L, o -> dismiss());


        //初始化底部附件
        initBottomRecyclerView();
        //设置取消样式
        setCancelTextStyle();
        //设置发送样式
        setSendTextStyle();
        //初始化评论输入框
        initCommentInput();
        initEmoji();
    }

    /**
     * 设置取消样式
     */
    private void setCancelTextStyle() {
        // Returns early without wiring dismiss when the layout has no tv_cancel.
        if (tvCancel == null) {
            Log.e("setTopLeftText()", "tv_cancel id不存在");
            return;
        }
        // Empty text, color 0 and size 0 each keep the layout's own value, so the Builder defaults
        // change nothing.
        if (!TextUtils.isEmpty(tvCancelText)) {
            tvCancel.setText(tvCancelText);
        }
        if (tvCancelTextColor != 0) {
            tvCancel.setTextColor(tvCancelTextColor);
        }
        if (tvCancelTextSize != 0) {
            // The size is in dp, not sp, so it does not follow the system font scale.
            tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvCancelTextSize);
        }

        //点击关闭
        RxUtils.clicks(tvCancel, 1000L, o -> dismiss());
    }

    /**
     * 设置发送样式
     */
    private void setSendTextStyle() {
        if (tvSend == null) {
            Log.e("setTopLeftText()", "tv_send id不存在");
            return;
        }
        if (!TextUtils.isEmpty(tvSendText)) {
            tvSend.setText(tvSendText);
        }
        // This color only lasts until the text first changes, because textWatcher then sets the
        // send color to dark or gray.
        if (tvSendTextColor != 0) {
            tvSend.setTextColor(tvSendTextColor);
        }
        if (tvSendTextSize != 0) {
            tvSend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvSendTextSize);
        }
        tvSend.setOnClickListener(this);
    }

    /**
     * 初始化评论输入框
     */
    private void initCommentInput() {
        if (etCommentInput == null) {
            Log.e("initBottomRecyclerView", "et_comment_content id不存在");
            return;
        }
        etCommentInput.setFocusable(true);
        etCommentInput.setFocusableInTouchMode(true);
        // Focus lets the SOFT_INPUT_STATE_VISIBLE mode set in onActivityCreated open the keyboard
        // for this editor.
        etCommentInput.requestFocus();
        // Caps typing at maxEtLength characters (Builder default 200). With 0, no cap is set.
        if (maxEtLength > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxEtLength)};
            // setFilters replaces any filters declared in the layout with this single length
            // filter.
            etCommentInput.setFilters(filters);
        }
        // Removed again in onDismiss.
        etCommentInput.addTextChangedListener(textWatcher);
        // etInputHintText is read only here, so setInputHintText must be called before the view is
        // created to have any effect.
        if (!TextUtils.isEmpty(etInputHintText)) {
            etCommentInput.setHint(etInputHintText);
        } else {
            etCommentInput.setHint("我来说两句...");
        }


    }

    /**
     * 初始化底部附件
     */
    private void initBottomRecyclerView() {
        if (rvList == null) {
            Log.e("initBottomRecyclerView", "rv_list id不存在");
            return;
        }
        // Without a list from the caller the strip shows only the @ item; the emoji item appears
        // only if the caller's list contains social_item_comment_input_bottom_emoji.
        if (listData == null) {
            listData = new ArrayList<>();
            listData.add(new SocialCommentBottomRvViewData(R.id.social_item_comment_input_bottom_at, R.drawable.social_icon_activity_publish_at));
        }

        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Each cell only loads the item's icon resource into iv_icon; the item's id is not shown
        // but decides what onItemClick does.
        mAdapter = new BaseQuickAdapter<SocialCommentBottomRvViewData, BaseViewHolder>(R.layout.social_item_comment_input_bottom_rv, listData) {
            @Override
            protected void convert(BaseViewHolder helper, SocialCommentBottomRvViewData item) {
                GlideManager.get(mContext)
                        .load(item.getRes())
                        .preLoadQuality()
                        .into(helper.getView(R.id.iv_icon));
            }
        };
        mAdapter.setOnItemClickListener(this);

        rvList.setAdapter(mAdapter);

    }


    /**
     * 初始化表情符数据
     */
    private void initEmoji() {
        if (vpEmoji == null) {
            Log.e("initEmoji", "vp_emoji id不存在");
            return;
        }
        EmojiManager.initRW(getContext());
        // Keeps up to three pages on each side of the current one alive in the ViewPager.
        vpEmoji.setOffscreenPageLimit(3);
        EmojiItemClickListener itemClickListener = new EmojiItemClickListener() {
            @Override
            public void onItemClick(EmojiBean emojiBean) {
                onEmojiClick(emojiBean);
            }

            @Override
            public void onDelete() {
                // Deleting is left to RWEmojiClient, which works directly on the input's text.
                RWEmojiClient.delete(etCommentInput);
            }
        };

        RWEmojiRootPagerAdapter emojiRootPagerAdapter = new RWEmojiRootPagerAdapter(itemClickListener);
        vpEmoji.setAdapter(emojiRootPagerAdapter);

        emojiRootPagerAdapter.setData(RWEmojiClient.getInstance().getData());
    }


    /**
     * 发送按钮点击事件
     **/
    private void sendComment() {
        //快速点击校验
        if (SocialOnClickUtils.check())
            return;
        if (etCommentInput == null)
            return;
        // Text of blanks only, e.g. three spaces, is rejected with a toast.
        if (TextUtils.isEmpty(etCommentInput.getText().toString().trim())) {
            ToastUtils.showShort("评论不能为空");
            return;
        }
        //进入登录 判断是否登录成功
        if (!SocialLoginUtils.checkLogin()){
            // Nothing is sent when the user is not logged in; after logging in they must tap send
            // again.
            SocialLoginUtils.gotoLogin();
            return;
        }
        //还原@标签
        String newCalledId = SocialRichSpanHandler.rRestAtSpan(etCommentInput.getText());
        String calledIds = getCalledIds();
        // The dialog stays open and keeps its text after sending, so closing it or calling
        // clearInputContent is left to the listener.
        onSendClikcListener.setOnSendClick(newCalledId, calledIds);


    }


    /**
     * 底部附件点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a repeated tap on the same item view within 1000 ms.
        if (!DebouncingUtils.isValid(view, 1000))
            return;

        // Items are matched by the id stored in their data, not by position, so the order of the
        // strip does not matter.
        SocialCommentBottomRvViewData data = (SocialCommentBottomRvViewData) adapter.getData().get(position);
        if (data == null)
            return;
        if (R.id.social_item_comment_input_bottom_at == data.getId()) {//@艾特按钮点击事件
            //进入登录 判断是否登录成功
            if (SocialLoginUtils.checkLogin()){
                Activity currentActivity = ActivityUtils.getTopActivity();
                // Started from the top activity with request code 0x10, the code onActivityResult
                // checks before inserting the picked friend.
                RouterManager.getInstance().navigationForResult(currentActivity, "/RCommunityFriend/showFriendSearchPage", 0x10);
            }else{
                SocialLoginUtils.gotoLogin();
            }
        } else if (R.id.social_item_comment_input_bottom_emoji == data.getId()) {
            // Only reachable when the caller's list contains an emoji item.
            showOrHideEmoji();
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x10) {
            // Cancelled picks, missing data and results that arrive after onDestroyView cleared
            // etCommentInput are ignored.
            if (resultCode == Activity.RESULT_OK && data != null && etCommentInput != null) {
                //设置@标签
                String friend_name = data.getStringExtra("friend_name");
                String friend_id = data.getStringExtra("friend_id");
                SocialRichSpan richSpan = new SocialRichSpan();
                richSpan.setUsid(friend_id);
                richSpan.setUsn(friend_name);

                // Entries are kept in pick order; picking the same friend twice adds two entries,
                // and getCalledIds then lists that id once for each mention still in the text.
                atRichSpanList.add(richSpan);
                SocialRichSpanHandler.rInsertAtSpan(etCommentInput.getText(), richSpan);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping these references lets the views and adapter be released; afterwards
        // clearInputContent does nothing.
        if (etCommentInput != null) {
            etCommentInput = null;
        }

        // Recorded mentions are forgotten; a new view starts with a fresh list in onViewCreated.
        if (atRichSpanList != null && atRichSpanList.size() > 0) {
            atRichSpanList.clear();
            atRichSpanList = null;
        }

        if (mAdapter != null)
            mAdapter = null;
        super.onDestroyView();

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (tvSend == null)
                return;
            // With the default minEtLength of 1, typing "a" turns send dark (0xff333333) and
            // clearing the text turns it gray (0xff999999); with minEtLength 5, "abcd" stays gray.
            if (!TextUtils.isEmpty(s) && s.length() >= minEtLength) {
                tvSend.setTextColor(0xff333333);

            } else {
                tvSend.setTextColor(0xff999999);

            }
        }
    };


    @Override
    public void onDismiss(DialogInterface dialog) {

        // The keyboard is forced closed here only when the tag is "SocialNewsDetailsActivity"; any
        // exception is ignored, such as one caused by a null context after the system recreated
        // the dialog.
        if (TextUtils.equals(tag, "SocialNewsDetailsActivity")) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

                hideKeyboard();

            } catch (Exception e) {
            }
        }

        // Detaching the watcher means later text changes no longer touch tvSend.
        if (etCommentInput != null && textWatcher != null) {
            etCommentInput.removeTextChangedListener(textWatcher);
        }
        super.onDismiss(dialog);
    }

    /**
     * Holds the settings with defaults of 0.8 dim, cancel on outside touch and 1 to 200
     * characters; build hands the Builder to the dialog constructor, which copies every field.
     */
    public static final class Builder {

        private Context context;
        private View view;
        private float alpha = 0.8f;
        private boolean isCancel = true;
        private String tvCancelText;
        private int tvCancelTextColor;
        private int tvCancelTextSize;
        private String tvSendText;
        private int tvSendTextColor;
        private int tvSendTextSize;
        private int minEtLength = 1;//输入框文本最小值
        private int maxEtLength = 200;//输入框文本最大值
        private List<SocialCommentBottomRvViewData> listData;  //底部附件数据
        private String tag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addView(int resource) {
            view = LayoutInflater.from(context).inflate(resource, null);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        /**
         * Becomes the window's dimAmount for the area behind the dialog, from 0 (no dimming) to 1
         * (fully dark).
         */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }


        public Builder setCancelText(String str) {
            this.tvCancelText = str;
            return this;
        }

        public Builder setCancelTextColor(int tvCancelTextColor) {
            this.tvCancelTextColor = tvCancelTextColor;
            return this;
        }

        /**
         * Size in dp; 0 keeps the layout's size.
         */
        public Builder setCancelTextSize(int tvCancelTextSize) {
            this.tvCancelTextSize = tvCancelTextSize;
            return this;
        }


        public Builder setSendText(String str) {
            this.tvSendText = str;
            return this;
        }

        public Builder setSendTextColor(int tvSendTextColor) {
            this.tvSendTextColor = tvSendTextColor;
            return this;
        }

        public Builder setSendTextSize(int tvSendTextSize) {
            this.tvSendTextSize = tvSendTextSize;
            return this;
        }

        /**
         * Only decides when the send button turns dark.
         */
        public Builder setMinEtLength(int minEtLength) {
            this.minEtLength = minEtLength;
            return this;
        }

        /**
         * Applied as an InputFilter length cap; 0 or less sets no cap. Emoji insertion has its own
         * separate 200-character check.
         */
        public Builder setMaxEtLength(int maxEtLength) {
            this.maxEtLength = maxEtLength;
            return this;
        }

        public Builder setCommentBottomRvList(List<SocialCommentBottomRvViewData> listData) {
            this.listData = listData;
            return this;
        }

        /**
         * Only "SocialNewsDetailsActivity" changes behaviour, and only in onDismiss.
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public SocialCommentInputDialog build() {
            //通过builder创建对话框
            return new SocialCommentInputDialog(this);
        }

    }

    /**
     * 文章评论发送按钮点击事件回调
     */
    public interface OnSendClikcListener {
        /**
         * 发送事件回调
         *
         * @param content 要回复的内容
         */
        void setOnSendClick(String content, String calledIds);
    }

    /**
     * 监听事件
     */
    public void setOnSendClikc(OnSendClikcListener onSendClikcListener) {
        // Must be set before the user can tap send.
        this.onSendClikcListener = onSendClikcListener;
    }


    /*--------------------------表情控件--------------------*/
    private void onEmojiClick(EmojiBean emojiBean) {
        // The emoji's desc string is what gets inserted. For example, with 198 characters typed, a
        // 4-character desc gives 202, which is over 200, so the tap is ignored.
        String emoji = emojiBean.getDesc();
        if ((emoji.length() + etCommentInput.length()) > 200) {
            return;
        }
        int start = etCommentInput.getSelectionStart();
        int end = etCommentInput.getSelectionEnd();
        // A negative selection start means there is no cursor, so the emoji is appended. Otherwise
        // it replaces the selection; min and max are used because the start may lie after the end,
        // and with no selection start equals end, so it is a plain insert.
        if (start < 0) {
            etCommentInput.append(emoji);
        } else {
            etCommentInput.getText().replace(Math.min(start, end), Math.max(start, end), emoji, 0, emoji.length());
        }
    }

    private void showOrHideEmoji() {

        // Showing the pager hides the keyboard and hiding it brings the keyboard back;
        // isShowOrHideEmoji remembers which one is up between taps.
        if (!isShowOrHideEmoji) {
            isShowOrHideEmoji = true;
            vpEmoji.setVisibility(View.VISIBLE);
            hideKeyboard();

        } else {
            isShowOrHideEmoji = false;
            vpEmoji.setVisibility(View.GONE);
            showKeyboard();
        }

    }


    /**
     * 拼接被@用户id
     */
    public String getCalledIds() {
        // Ids follow pick order and include only the friends whose mention is still in the text.
        // Returns an empty string when there are none.
        if (atRichSpanList != null && atRichSpanList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (SocialRichSpan richSpan : atRichSpanList) {
                // A negative start means the span is no longer attached to the current text, e.g.
                // after setText replaced the content.
                if (etCommentInput.getText().getSpanStart(richSpan) < 0)
                    continue;
                sb.append(richSpan.getUsid());
                sb.append(",");
            }

            // Drops the trailing comma, so ids 11 and 22 give "11,22"; if no span is still
            // attached, the builder stays empty and "" is returned.
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);

            return sb.toString();
        } else {
            return "";
        }
    }


    public void setInputHintText(String str) {
        // An empty argument is ignored, so the previous hint or the default hint is kept.
        if (!TextUtils.isEmpty(str)) {
            this.etInputHintText = str;
        }
    }


    /**
     * 显示软键盘
     */
    private void showKeyboard() {
        // Clearing focus and then requesting it makes the input regain focus even if it already
        // had it, before the keyboard is shown.
        etCommentInput.clearFocus();
        etCommentInput.requestFocus();
        KeyboardUtils.showSoftInput(etCommentInput);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        etCommentInput.clearFocus();
        KeyboardUtils.hideSoftInput(etCommentInput);
    }



    public void clearInputContent() {
        if (etCommentInput != null) {
            // Replaces the text with a new empty one, so earlier @ spans are no longer attached
            // and getCalledIds skips them; the watcher then turns send gray.
            etCommentInput.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // tv_send is the only view handled; clicks on any other view are ignored.
        if (v.getId() == R.id.tv_send) {
            sendComment();
        }
    }
}
