/*
 * Builds a comment bar with two states: a collapsed bar (editBottom plus count, praise, share and
 * collect buttons) and an expanded input panel (editPopup with send, @ and picture tools), shaped
 * per comment type read from the comment_type XML attribute. While attached, a global layout
 * listener measures the soft keyboard height and swaps between the two states, and the emoji flag
 * isEmojiHide decides what a keyboard close means. Every tap goes through one onClick that
 * forwards to whichever of the two callback interfaces is set, and most actions require a login. @
 * mentions are kept in the at list, guarded by a text watcher that blocks edits inside mention
 * names, and rewritten as #JSON# markers by getInputText.
 */
package com.welreria.social.view.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.welreria.social.R;
import com.welreria.social.model.dto.SocialUserListRequest;
import com.welreria.social.util.SocialKeyBoardUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.view.widget.edittext.SocialTopicEditTextSocial;
import com.welreria.social.view.widget.goodview.SocialGoodView;
import com.welreria.social.view.widget.spans.SocialAtSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 评论底部view
 */
public class SocialCommentBottomView extends LinearLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 新闻资讯
     */
    public static final int NEWS_TYPE = 0;
    /**
     * 评论&回复
     */
    public static final int REPLY_TYPE = 1;
    /**
     * 社区帖子
     */
    public static final int FORUM_TYPE = 2;
    /**
     * 社区评论&回复
     */
    public static final int FORUM_REPLY_TYPE = 3;
    /**
     * 辩论评论
     */
    public static final int DEBATE_TYPE = 4;
    /**
     * 辩论回复
     */
    public static final int DEBATE_REPLY_TYPE = 5;
    /**
     * 踩楼回复
     */
    public static final int SOCIAL_REPLY_TYPE = 7;
    /**
     * Namespace passed to getAttributeIntValue in the constructor, so comment_type is only picked
     * up when written with the app (res-auto) prefix in the layout XML.
     */
    private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
    /**
     * 新闻图文，不显示点赞
     */
    public static final int NEWS_IMAGE_TYPE = 6;
    private static final int MAX_TEXT = 1000;
    private LinearLayout mCommentBottomLayout;
    private LinearLayout mInputLayout;
    private SocialGoodView ivPraise;
    private ImageView ivShare;
    private ImageView collection;
    private ImageView tagIcon;
    private Button btnSend;
    public SocialTopicEditTextSocial editPopup;
    private EditText editBottom;
    private LinearLayout rlComnentCount;
    private TextView tvCommentCount;
    private TextView tvPraise;

    /*社区布局*/
    private ImageView ivAddPic;
    private ImageView ivAtForum;
    private RecyclerView recyclerPicture;
    private ImageView ivAtNews;
    private LinearLayout llNewsSend;
    private LinearLayout llPostSend;
    private LinearLayout llForumTools;
    private TextView tvCancel;
    private TextView tvSendPost;
    private TextView tv_input_title;
    private TextView tvForumReplySend;
    private View edit_underline;
    private View bottomDivider;

    /**
     * Set once in the constructor from the attribute. onGlobalLayout reads it to pick hints and
     * the FORUM_REPLY_TYPE copy step. setBottomViewVisible(int) does not write it, so calling that
     * with another type leaves this value unchanged.
     */
    private int commentType;
    private OnKeyboardListener onKeyboardListener;
    private OnCommentViewClick onCommentViewClick;
    private OnCommentForumViewClick onCommentForumViewClick;
    /**
     * Set to true by onGlobalLayout when the measured keyboard height passes 200 px. Cleared there
     * when it drops below 200, and also cleared right away by emojiViewClicked when that hides the
     * soft input.
     */
    private boolean isKeyboardOpen;
    private ImageView ivComment;
    private ImageView emoji;
    private ImageView emojiForum;
    private View editUnderline;
    private Context context;
    /**
     * True while the emoji panel is not shown. emojiViewClicked flips it, and closeEmojiKeyboard
     * and a keyboard-open layout pass set it back to true. onGlobalLayout uses it to choose
     * between restoring the collapsed bar and calling showEmojiKeyboard.
     */
    private boolean isEmojiHide = true;
    private boolean isEmojiKeyboardAdded = false;
    /**
     * Only stored and returned through its accessor pair. Nothing in this class reads it.
     */
    private boolean isActivityRequireSoftInputShow;

    public SocialCommentBottomView(Context context) {
        this(context, null);
    }

    public SocialCommentBottomView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor.
        this(context, attrs, -1);
    }

    public SocialCommentBottomView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        this.context = context;
        // initViews must come first because initListener attaches to editPopup and editBottom,
        // which only exist after inflation. The type is read afterwards so setBottomViewVisible
        // works on inflated views.
        initViews();
        initListener();
        // Code-created instances (attrs null) and layouts without the attribute both fall back to
        // NEWS_TYPE.
        commentType = attrs != null ? attrs.getAttributeIntValue(NAMESPACE, "comment_type", NEWS_TYPE) : NEWS_TYPE;
        setBottomViewVisible(commentType);
    }


    private void initListener() {
        editPopup.addTextChangedListener(textWatcher);
        // Consumes the editor action only when the field is empty and the action id is
        // IME_ACTION_UNSPECIFIED (for example Enter from a hardware keyboard). Every other action
        // gets default handling.
        editPopup.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return TextUtils.isEmpty(textView.getText().toString()) && i == EditorInfo.IME_ACTION_UNSPECIFIED;
            }
        });
        // Fires on finger-up over the collapsed input. Both callbacks are told about the tap, then
        // a login screen is opened if the user is not logged in.
        editBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (onCommentViewClick != null) {
                        onCommentViewClick.commentAreClick();
                    }
                    if (onCommentForumViewClick != null) {
                        onCommentForumViewClick.commentAreClick();
                    }
                    if (!SocialLoginUtils.checkLogin()) {
                        SocialLoginUtils.gotoLogin();
                    }
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // the keyboard behave as usual. The keyboard then drives the state switch through
                // onGlobalLayout.
                return false;
            }
        });
    }

    /**
     * 评论数
     *
     * @param commentCount
     */
    public void setCommentCount(int commentCount) {
        // Zero or negative counts hide the label, but the formatted text is still written, so it
        // is correct if the label is later shown.
        tvCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
        tvCommentCount.setText(SocialNumberUtils.formatNum(commentCount));
    }

    /**
     * String variant: null or empty hides the label, and any other string is shown as given,
     * without formatting.
     */
    public void setCommentCount(String commentCount) {
        if(!TextUtils.isEmpty(commentCount)){
            tvCommentCount.setVisibility(View.VISIBLE);
        }else {
            tvCommentCount.setVisibility(View.GONE);
        }

        tvCommentCount.setText(commentCount);
    }

    /**
     * 点赞数
     *
     * @param praiseCount
     * @param isPraised
     * @param canAnim     是否需要动画
     */
    public void setPraiseCount(int praiseCount, boolean isPraised, boolean canAnim) {
        // The praise icon state is applied before the count, with canAnim deciding whether the
        // change animates.
        ivPraise.setState(isPraised, canAnim);
        tvPraise.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
        tvPraise.setText(SocialNumberUtils.formatNum(praiseCount));
    }

    /**
     * Unlike the int version, an empty string makes the label INVISIBLE, so it keeps its layout
     * space instead of collapsing.
     */
    public void setPraiseCount(String praiseCount, boolean isPraised, boolean canAnim) {
        ivPraise.setState(isPraised, canAnim);
        if(!TextUtils.isEmpty(praiseCount)){
            tvPraise.setVisibility(View.VISIBLE);
        }else{
            tvPraise.setVisibility(View.INVISIBLE);
        }

        tvPraise.setText(praiseCount);
    }

    /**
     * 设置评论&点赞数字颜色
     */
    public void setCommentCountColor(int color) {
        // The argument is a color resource id resolved through getResources, not an ARGB value.
        // This differs from setBottomInputBg and setEditBottomBg, which take ARGB ints.
        tvCommentCount.setTextColor(getResources().getColor(color));
        tvPraise.setTextColor(getResources().getColor(color));
    }

    /**
     * 收藏按钮
     */
    public void setCollectBackground(int resId) {
        collection.setImageResource(resId);
    }

    /**
     * 获取输入的评论内容
     *
     * @return
     */
    public String getInputText() {
        // Returns the popup text with every '@' removed and each tracked mention name wrapped as a
        // #JSON# marker. See converAtString.
        return converAtString(editPopup.getText().toString());
    }

    /**
     * 清除@关系数据
     */
    public void clear() {
        // Empties the mention list that feeds getInputText, getAtNames and getAtIds.
        if (at != null) {
            if (at.size() > 0) {
                at.clear();
            }
        }
    }


    /**
     * 转换@评论类似
     *
     * @param text
     * @return
     */
    private String converAtString(String text) {
        // Removes all '@' characters, builds one SocialUserListRequest per at entry (id and name),
        // then replaces every occurrence of each name with '#' + Gson JSON of that request + '#'.
        // Example: text "@Tom hi" with entry {id 7, name Tom} becomes "Tom hi", then "#<JSON of
        // the Tom request># hi". With no entries, the text only loses its '@' characters.
        String content = text;
        if (!TextUtils.isEmpty(text)) content = text.replace("@", "");
        List<SocialUserListRequest> atList = new ArrayList<>();
        for (int i = 0; i < at.size(); i++) {
            Map<String, String> map = at.get(i);
            SocialUserListRequest userCommentRequest = new SocialUserListRequest();
            userCommentRequest.setUsid(map.get("id"));
            userCommentRequest.setUsn(map.get("name"));
            atList.add(userCommentRequest);
        }
        Gson gson = new Gson();
        for (int i = 0; i < atList.size(); i++) {
            String name = atList.get(i).getUsn();
            // String.replace replaces all occurrences, so a name appearing twice in the text is
            // wrapped twice.
            content = content.replace(name, "#" + gson.toJson(atList.get(i)) + "#");
        }
        return content;
    }

    /**
     * 清除input文本
     */
    public void clearInput() {
        // Emptying editPopup also empties the at list, because afterTextChanged clears it when the
        // text reaches zero length while the watcher is registered.
        editPopup.setText("");
        editBottom.setText("");
    }

    /**
     * 设置输入框提示
     *
     * @param hint 提示字符串
     */
    public void setEditHint(String hint) {
        editPopup.setHint(hint);
    }

    /**
     * 获取hint文本
     */
    public String getEditHint() {
        // Calls toString on the hint, so a hint must have been set, through the layout,
        // setBottomViewVisible or setEditHint.
        return editPopup.getHint().toString();
    }

    /**
     * 获取点赞按钮
     *
     * @return 点赞按钮SocialGoodView
     */
    public SocialGoodView getPraiseBtn() {
        return ivPraise;
    }

    /**
     * 设置底部edi hint
     *
     * @param hint
     */
    public void setEditBottomHint(String hint) {
        editBottom.setHint(hint);
    }

    /***
     * 设置hint颜色
     * @param hintColor
     */
    public void setEditBottomHintColor(int hintColor) {
        editBottom.setHintTextColor(hintColor);
    }

    /**
     * 设置btn_send enable值 可输入文字是是enable的
     */
    public void setSendEnable(boolean enable) {
        // Enables or disables all three send controls together. onTextChanged calls this on every
        // edit, so a manual value lasts only until the next text change.
        btnSend.setEnabled(enable);
        tvForumReplySend.setEnabled(enable);
        tvSendPost.setEnabled(enable);
    }

    /**
     * 设置popup input
     */
    public void setEditInput(String text) {
        editPopup.setText(text);
        // text must not be null because its length is read. The cursor is placed at the end of the
        // new text.
        editPopup.setSelection(text.length());
    }

    /**
     * 判断键盘是否打开
     *
     * @return boolean
     */
    public boolean isKeyboardOpen() {
        return isKeyboardOpen;
    }

    /**
     * 评论输入框bg
     */
    public void setBottomInputBg(int color) {
        // Takes an ARGB color int, applied to the collapsed bar container.
        mCommentBottomLayout.setBackgroundColor(color);
    }

    /**
     * 评论栏输入框背景颜色
     *
     * @param color
     */
    public void setEditBottomBg(int color) {
        editBottom.setBackgroundColor(color);
    }

    /**
     * tag 消息背景颜色
     *
     * @param color
     */
    public void setMsgIconColor(int color) {
        if (tagIcon != null) {
            // Passed to setBackgroundResource, so the argument is a drawable or color resource id.
            // A missing tag icon is ignored.
            tagIcon.setBackgroundResource(color);
        }
    }

    public void setEditUnderlineColor(int color) {
        editUnderline.setBackgroundColor(color);
    }

    /**
     * 隐藏评论栏顶部分割线
     */
    public void hideBottomDivider() {
        bottomDivider.setVisibility(GONE);
    }

    /**
     * 设置评论图标
     */
    public void setCommentIconRes(int res) {
        ivComment.setImageResource(res);
    }

    /**
     * 设置分享图标
     */
    public void setShareIconRes(int res) {
        ivShare.setImageResource(res);
    }

    /**
     * 获取分享按钮
     */
    public ImageView getIvShare() {
        return ivShare;
    }

    public void setPraiseRes(int resid) {
    }

    /**
     * 设置底部可见
     */
    public void setBottomViewVisible(int commentType) {
        // Each branch sets only the views it names. Views it does not touch keep their state from
        // the layout or an earlier call. A type matching no constant (for example 8) changes
        // nothing.
        if (commentType == NEWS_TYPE) { //资讯的评论
            ivPraise.setVisibility(View.VISIBLE);
            rlComnentCount.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            collection.setVisibility(View.GONE);
            llNewsSend.setVisibility(View.VISIBLE);
            tv_input_title.setText("发表评论");
            setEditHint("请写下你的评论吧");
            editBottom.setHint("写评论");
            tvPraise.setVisibility(View.VISIBLE);
        } else if (commentType == NEWS_IMAGE_TYPE) { //资讯图文的评论
            ivPraise.setVisibility(View.GONE);
            rlComnentCount.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            collection.setVisibility(View.VISIBLE);
            llNewsSend.setVisibility(View.VISIBLE);
            tv_input_title.setText("发表评论");
            setEditHint(" 说说你的想法");
            editBottom.setHint("发表评论");
            tvPraise.setVisibility(View.VISIBLE);

        } else if (REPLY_TYPE == commentType) { //资讯回复@
            // Reply layouts use INVISIBLE for collect and share, so those views keep their space
            // while the count and praise controls collapse.
            rlComnentCount.setVisibility(View.GONE);
            ivPraise.setVisibility(View.GONE);
            collection.setVisibility(View.INVISIBLE);
            ivShare.setVisibility(View.INVISIBLE);
            tvForumReplySend.setVisibility(View.VISIBLE);
            llNewsSend.setVisibility(View.VISIBLE);

        } else if (FORUM_TYPE == commentType) { //社区帖子的评论
            ivPraise.setVisibility(View.VISIBLE);
            rlComnentCount.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            collection.setVisibility(View.GONE);
            llNewsSend.setVisibility(View.GONE);
            llForumTools.setVisibility(View.VISIBLE);
            llPostSend.setVisibility(View.VISIBLE);
            recyclerPicture.setVisibility(View.GONE);
            tv_input_title.setText("发表评论");
            setEditHint(" 说说你的想法");
            editBottom.setHint("发表评论");
            tvPraise.setVisibility(View.VISIBLE);

        } else if (FORUM_REPLY_TYPE == commentType) { //社区发贴回复@
            rlComnentCount.setVisibility(View.GONE);
            ivPraise.setVisibility(View.GONE);
            collection.setVisibility(View.INVISIBLE);
            ivShare.setVisibility(View.INVISIBLE);
            tvForumReplySend.setVisibility(View.VISIBLE);
            llNewsSend.setVisibility(View.VISIBLE);

        } else if (DEBATE_TYPE == commentType) { //辩论帖子的评论
            ivPraise.setVisibility(View.GONE);
            rlComnentCount.setVisibility(View.VISIBLE);
            collection.setVisibility(View.GONE);
            llNewsSend.setVisibility(View.VISIBLE);

        } else if (DEBATE_REPLY_TYPE == commentType) { //辩论发贴回复@

            // Debate replies also force a light grey (0xFFF6F6F6) background on the bottom input
            // and its container, overriding earlier color setters.
            editBottom.setHint("写评论");
            editBottom.setBackgroundColor(0xFFF6F6F6);
            mCommentBottomLayout.setBackgroundColor(0xFFF6F6F6);

            rlComnentCount.setVisibility(View.GONE);
            ivPraise.setVisibility(View.GONE);
            collection.setVisibility(View.INVISIBLE);
            ivShare.setVisibility(View.INVISIBLE);
            tvForumReplySend.setVisibility(View.VISIBLE);
            llNewsSend.setVisibility(View.VISIBLE);

        } else if (SOCIAL_REPLY_TYPE == commentType) { //踩楼回复@

            editBottom.setHint("写评论");
            editBottom.setBackgroundColor(0xFFF6F6F6);
            mCommentBottomLayout.setBackgroundColor(0xFFF6F6F6);

            // The floor-reply type hides every action control, including the reply send text,
            // using GONE, so only the input row remains.
            rlComnentCount.setVisibility(View.GONE);
            ivPraise.setVisibility(View.GONE);
            collection.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            tvForumReplySend.setVisibility(View.GONE);
            llNewsSend.setVisibility(View.VISIBLE);

        }
    }

    public interface OnKeyboardListener {
        /**
         * 打开了输入框
         */
        void onOpenInput();

        /**
         * 关闭了输入键盘
         */
        void onHideInput();
    }

    // 监听键盘变化
    @Override
    public void onGlobalLayout() {
        // Keyboard height is the root view height minus the bottom of the visible window frame.
        // Example: root 2340 px and visible bottom 1500 px give 840, which counts as open. A
        // visible bottom of 2340 gives 0, which counts as closed.
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);

        int screenHeight = getRootView().getHeight();
        int keyboardHeight = screenHeight - rect.bottom;
        // The open branch runs only on the first layout pass after the keyboard appears. Later
        // passes with the keyboard still up fall into the else branch, and because their height is
        // not below 200 they do nothing.
        if (keyboardHeight > 200 && !this.isKeyboardOpen) {
            this.isKeyboardOpen = true;
            // A keyboard that opens while the emoji panel is shown takes over: the icons return to
            // the emoji glyph and the flag is reset.
            if (!isEmojiHide) {
                if (emojiForum != null) {
                    emojiForum.setImageResource(R.drawable.social_ic_keyboard_emoji);
                }
                if (emoji != null) {
                    emoji.setImageResource(R.drawable.social_ic_keyboard_emoji);
                }
                isEmojiHide = true;
                hideEmojiKeyboard(context);
            }
            // Shows the expanded input and moves focus into editPopup. The collapsed bar's
            // visibility is not changed here.
            mInputLayout.setVisibility(View.VISIBLE);
            editPopup.setFocusable(true);
            editPopup.setFocusableInTouchMode(true);
            editPopup.requestFocus();
            // Post comments reset their hint on every open, replacing any reply hint set earlier
            // through setEditHint.
            if (FORUM_TYPE == commentType) {
                setEditHint(" 说说你的想法");
            }
            if (this.onKeyboardListener != null) {
                this.onKeyboardListener.onOpenInput();
            }
        } else {
            // A height of exactly 200 px changes nothing here.
            if (keyboardHeight < 200) {
                if (isEmojiHide) {
                    if (emojiForum != null) {
                        emojiForum.setImageResource(R.drawable.social_ic_keyboard_emoji);
                    }
                    if (emoji != null) {
                        emoji.setImageResource(R.drawable.social_ic_keyboard_emoji);
                    }
                } else {
                    if (emojiForum != null) {
                        emojiForum.setImageResource(R.drawable.social_ic_keyboard);
                    }
                    if (emoji != null) {
                        emoji.setImageResource(R.drawable.social_ic_keyboard);
                    }
                }
                this.isKeyboardOpen = false;
                // On close with no emoji panel, the view goes back to the collapsed bar and
                // focusability passes from editPopup to editBottom. This lets a later tap on
                // editBottom raise the keyboard again.
                if (isEmojiHide) {
                    mCommentBottomLayout.setVisibility(View.VISIBLE);
                    mInputLayout.setVisibility(View.GONE);
                    editPopup.setFocusable(false);
                    editPopup.setFocusableInTouchMode(false);
                    // 处理editPopup 输入框
                    editBottom.setFocusableInTouchMode(true);
                    editBottom.setFocusable(true);
                    // The default hint is restored only when nothing was typed, so a reply hint
                    // stays while a draft exists.
                    if (TextUtils.isEmpty(editPopup.getText())) {
                        setEditHint(FORUM_TYPE != commentType ? "请写下你的评论吧" : " 说说你的想法");
                    }
                    // Only FORUM_REPLY_TYPE mirrors the draft into the collapsed field, in its
                    // converted #JSON# form from getInputText. All other types blank editBottom.
                    if (FORUM_REPLY_TYPE == commentType) {
                        editBottom.setCursorVisible(true);
                        editBottom.setText(getInputText());
                    } else {
                        editBottom.setText("");
                    }
                } else {
                    // The keyboard closed because the emoji panel was toggled on, so the panel is
                    // shown instead of collapsing the bar.
                    showEmojiKeyboard(context);
                }
            }
            // Fires only on layout passes where the keyboard is closed.
            if (keyboardHeight < 200 && this.onKeyboardListener != null) {
                this.onKeyboardListener.onHideInput();
            }

        }
    }

    // 初始化控件
    public void initViews() {
        // Inflates the layout with this view as its parent, so every findViewById below searches
        // this bar's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.social_view_comment_bottom, this);
        ivShare = (ImageView) rootView.findViewById(R.id.shared);
        collection = (ImageView) rootView.findViewById(R.id.collection);
        btnSend = (Button) rootView.findViewById(R.id.btn_send);
        editPopup = (SocialTopicEditTextSocial) rootView.findViewById(R.id.edit_popup);
        editBottom = (EditText) rootView.findViewById(R.id.edit_bottom);
        mCommentBottomLayout = (LinearLayout) rootView.findViewById(R.id.commentLayout);
        mInputLayout = (LinearLayout) rootView.findViewById(R.id.inputLayout);
        ivPraise = (SocialGoodView) rootView.findViewById(R.id.iv_praise);
        rlComnentCount = (LinearLayout) rootView.findViewById(R.id.rl_comment_count);
        tvCommentCount = (TextView) rootView.findViewById(R.id.tv_comment_num);
        tvPraise = (TextView) rootView.findViewById(R.id.tv_praise_num);

        ivAddPic = rootView.findViewById(R.id.iv_add_pic);
        ivAtForum = rootView.findViewById(R.id.iv_at_forum);
        ivAtNews = rootView.findViewById(R.id.iv_at_news);
        recyclerPicture = rootView.findViewById(R.id.recycler_picture);
        llNewsSend = rootView.findViewById(R.id.ll_news_send);
        llPostSend = rootView.findViewById(R.id.ll_send_post);
        llForumTools = rootView.findViewById(R.id.ll_forum_tools);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvSendPost = rootView.findViewById(R.id.tv_send_post);
        tv_input_title = rootView.findViewById(R.id.tv_input_title);
        tvForumReplySend = rootView.findViewById(R.id.tv_forum_reply_send);
        editUnderline = rootView.findViewById(R.id.edit_underline);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);
        ivComment = rootView.findViewById(R.id.iv_comment);
        emoji = (ImageView) rootView.findViewById(R.id.emoji);
        emojiForum = (ImageView) rootView.findViewById(R.id.emoji_forum);
        // Looks up the same id as editUnderline, so both fields refer to one view.
        edit_underline = rootView.findViewById(R.id.edit_underline);
        // Both emoji icons route to onClick, where emoji is handled without a login check and
        // emojiForum only behind one.
        emoji.setOnClickListener(this);
        emojiForum.setOnClickListener(this);
        tagIcon = (ImageView) rootView.findViewById(R.id.img_msg_tag);


        // All remaining controls share the single onClick dispatcher.
        rlComnentCount.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        collection.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        ivPraise.setOnClickListener(this);
        ivAddPic.setOnClickListener(this);
        ivAtForum.setOnClickListener(this);
        ivAtNews.setOnClickListener(this);
        tvSendPost.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvForumReplySend.setOnClickListener(this);
    }

    /**
     * 设置底部输入框是否可用
     *
     * @param enable
     */
    public void setEditBottomEnable(boolean enable) {

        // Disabling also replaces the hint with the closed-comments text. Enabling again does not
        // restore the previous hint.
        if (editBottom == null)
            return;
        if (!enable)
            setEditBottomHint("评论已关闭");
        editBottom.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        boolean emojiShown = !isEmojiHide;
        // The first block serves news-style screens. Count, share and emoji work without login,
        // and every other id goes through the login check.
        if (null != onCommentViewClick) {
            if (viewId == R.id.rl_comment_count) {
                onCommentViewClick.OnCommentCount();

            } else if (viewId == R.id.shared) {
                onCommentViewClick.OnShare();

            } else if (viewId == R.id.emoji) {
                emojiViewClicked();
            } else {
                if (SocialLoginUtils.checkLogin()) {
                    if (viewId == R.id.btn_send) {
                        onCommentViewClick.OnPublish();
                    } else if (viewId == R.id.collection) {
                        onCommentViewClick.OnCollect();

                    } else if (viewId == R.id.iv_praise) {
                        onCommentViewClick.onPraise();

                    } else if (viewId == R.id.tv_send_post) {
                        onCommentViewClick.OnPublish();

                    } else if (viewId == R.id.iv_at_news) {
                        onCommentViewClick.onNewsAt();

                    } else if (viewId == R.id.tv_forum_reply_send) {
                        onCommentViewClick.onForumBottomSend();

                    } else if (viewId == R.id.tv_cancel) {
                        // Cancel here closes whichever input is up: the emoji panel if shown,
                        // otherwise the soft keyboard.
                        if (!isEmojiHide) {
                            closeEmojiKeyboard();
                        } else {
                            SocialKeyBoardUtils.closeKeyBoard(getContext());
                        }
                    }

                } else SocialLoginUtils.gotoLogin();
            }
        }

        // Both blocks run when both listeners are set, so a shared id such as shared or iv_praise
        // reaches both callbacks on one tap.
        if (null != onCommentForumViewClick) {
            // Cancel closes the emoji panel if it is showing, otherwise it calls onSendCancel.
            // The panel state is read before either block runs, so one tap does only one of the
            // two.
            if (viewId == R.id.tv_cancel) {
                if (emojiShown) {
                    closeEmojiKeyboard();
                } else {
                    onCommentForumViewClick.onSendCancel();
                }

            } else if (viewId == R.id.rl_comment_count) {
                onCommentForumViewClick.onCommentClick();

            } else if (viewId == R.id.shared) {
                onCommentForumViewClick.OnShare();

            } else if (viewId == R.id.iv_praise) {
                onCommentForumViewClick.onPraise();

            } else {
                if (SocialLoginUtils.checkLogin()) {
                    if (viewId == R.id.iv_add_pic) {
                        // Installs a horizontal layout manager on the picture list before handing
                        // it to onAddPic, so the callback receives a list that is ready for an
                        // adapter.
                        addPicture();
                        onCommentForumViewClick.onAddPic(recyclerPicture);

                    } else if (viewId == R.id.iv_at_forum) {
                        onCommentForumViewClick.onAtForum();

                    } else if (viewId == R.id.tv_send_post) {
                        onCommentForumViewClick.onSendClick();

                    } else if (viewId == R.id.collection) {
                        onCommentForumViewClick.OnCollect();

                    } else if (viewId == R.id.emoji_forum) {
                        emojiViewClicked();
                    }

                } else SocialLoginUtils.gotoLogin();
            }
        }

    }

    /**
     * Flips the emoji flag first, then either hides the soft input (its close is then handled by
     * onGlobalLayout) or, when the panel was just turned off with no keyboard up, reopens the
     * keyboard.
     */
    private void emojiViewClicked() {
        isEmojiHide = !isEmojiHide;
        if (isKeyboardOpen) {
            // Casts context to Activity, so this path requires the view to be created with an
            // Activity context.
            KeyboardUtils.hideSoftInput((Activity) context);
            isKeyboardOpen = false;
        } else {
            if (isEmojiHide) {
                SocialKeyBoardUtils.openKeyBoard(context);
                hideEmojiKeyboard(context);
            }
        }
    }

    private void hideEmojiKeyboard(Context context) {
    }

    private void showEmojiKeyboard(Context context) {
    }

    private boolean isEmojiCharacter(char c) {
        return !(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD || c >= 0x20 && c <= 0xD7FF || c >= 0xE000 && c <= 0xFFFD || c >= 0x10000 && c <= 0x10FFFF);
    }

    /**
     * Acts only while the panel is shown, so repeated calls are harmless. The flag is reset even
     * when context is null.
     */
    public void closeEmojiKeyboard() {
        if (!isEmojiHide) {
            isEmojiHide = true;
            if (context != null) {
                hideEmojiKeyboard(context);
            }
        }
    }

    private void addPicture() {
        // A new layout manager is created and set on each add-picture tap.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPicture.setLayoutManager(linearLayoutManager);
    }

    /**
     * 评论回调监听
     */
    public interface OnCommentViewClick {
        /**
         * 发表评论的点击
         */
        void OnPublish();


        /**
         * 编辑框输入为空
         */
        void onInputEmpty();

        /**
         * 讨论的点击
         */
        void OnCommentCount();

        /**
         * 分享
         */
        void OnShare();

        /**
         * 收藏
         */
        void OnCollect();

        /**
         * 评论区域点击
         */
        void commentAreClick();

        /**
         * 赞
         */
        void onPraise();

        /**
         * 图文头部@人
         */
        void onNewsAt();

        /**
         * 动态发表
         */
        void onForumBottomSend();
    }

    public interface OnCommentForumViewClick {
        /**
         * 发表评论的点击
         */
        void onSendClick();


        /**
         * 编辑框输入为空
         */
        void onInputEmpty();
        /**
         * 发表新贴
         */
        void onSendPost();

        /**
         * 评论
         */
        void onCommentClick();

        /**
         * 分享
         */
        void OnShare();

        /**
         * 收藏
         */
        void OnCollect();

        /**
         * 添加图片的点击
         */
        void onAddPic(RecyclerView recyclerView);

        /**
         * 评论区域点击
         */
        void commentAreClick();

        /**
         * 点赞
         */
        void onPraise();

        void onSendCancel();

        void onAtForum();
    }

    /**
     * Setting both callback types at once makes taps fire in both dispatch blocks of onClick.
     */
    public void setOnCommentViewClick(OnCommentViewClick onCommentViewClick) {
        this.onCommentViewClick = onCommentViewClick;
    }

    public void setOnCommentForumViewClick(OnCommentForumViewClick onCommentForumViewClick) {
        this.onCommentForumViewClick = onCommentForumViewClick;
    }

    public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    /**
     * Gates the mention protection in the watcher. While false, beforeTextChanged skips its
     * pruning and onTextChanged skips the edit guard, and afterTextChanged turns it back on. After
     * addAt clears it, the next text-change cycle passes through unguarded.
     */
    private boolean watcherText;
    /**
     * 监听文字改变
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private String lastString;
        // Snapshot of the text before the change, used to read the characters a deletion removed.
        private String temp = "";
        // Copy of the pre-change text that afterTextChanged puts back when an edit inside a
        // mention is refused.
        private SpannableString stringBuilder = new SpannableString("");
        // Reset to true before each change. Cleared when an edit lands inside the mention area and
        // is not a pure deletion.
        private boolean canChange = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.i("editPopup", "beforeTextChanged");
            if (!watcherText) return;
            temp = s.toString();
            // Drops any mention whose name no longer appears in the converted input, so the
            // mention prefix length used below matches what is still in the text.
            Iterator<Map<String, String>> iterator = at.iterator();
            while (iterator.hasNext()) {
                Map<String, String> map = iterator.next();
                if (getInputText().contains(map.get("name"))) {
                    continue;
                }
                iterator.remove();
            }
            stringBuilder = new SpannableString(s);
            canChange = true;

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Log.i("editPopup", "onTextChanged:" + start + "  before:" + before +
                    "  count:" + count + "s: " + s.toString());
            try {
                // Send state is updated on every change, even while watcherText is false: grey and
                // unclickable when empty, black and clickable otherwise.
                if (TextUtils.isEmpty(s)) {
                    tvSendPost.setTextColor(Color.parseColor("#BDBDBD"));
                    tvSendPost.setClickable(false);
                } else {
                    tvSendPost.setTextColor(Color.parseColor("#000000"));
                    tvSendPost.setClickable(true);
                }
                // An empty field also notifies both listeners through onInputEmpty.
                if (!TextUtils.isEmpty(s)) {
                    setSendEnable(true);
                } else {
                    setSendEnable(false);
                    if (onCommentViewClick != null) {
                        onCommentViewClick.onInputEmpty();
                    }
                    if (onCommentForumViewClick != null) {
                        onCommentForumViewClick.onInputEmpty();
                    }
                }
                if (!watcherText) {
                    return;
                }
                // 改动落在@人名区域内：删除时移除对应的@，其他改动则还原
                if (start < getAtNames().length()) {
                    // Treats the mention names as one prefix whose length is
                    // getAtNames().length(). A pure deletion clamps its end to that prefix and
                    // removes the matching names. Example: text "Tom hi" with entry Tom (prefix
                    // length 3): deleting "Tom " gives start 0, before 4, end clamped to 3, so
                    // removeAt("Tom") drops the entry.
                    if (count == 0 && before > 0) {
                        int l = start + before;
                        if (l > getAtNames().length()) {
                            l = getAtNames().length();
                        }
                        String tem = temp.substring(start, l);
                        removeAt(tem);
                    } else {
                        // 禁止改变
                        canChange = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("editPopup", "afterTextChanged");
            // An emptied field always loses all mentions, whatever the state of watcherText.
            if (s.length() == 0) {
                at.clear();
            }

            // Skips the restore for the cycle that re-arms the guard, since no snapshot was taken
            // in beforeTextChanged.
            if (!watcherText) {
                watcherText = true;
                return;
            }
            if (!canChange) {
                // The watcher is removed while the Editable is rewritten so that clear and append
                // do not call it again, then added back.
                editPopup.removeTextChangedListener(this);
                s.clear();
                s.append(stringBuilder);
                editPopup.addTextChangedListener(this);
            }
        }
    };


    /**
     * One map per mention, with keys "id" and "name", kept in insertion order. getAtNames,
     * getAtIds and converAtString all walk it in that order.
     */
    List<Map<String, String>> at = new ArrayList<>();

    /**
     * 添加@人的信息
     *
     * @param id
     * @param name
     */

    public void addAt(String id, String name) {
        // Before adding, entries whose name is no longer in the converted input are dropped. The
        // loop stops at the first remaining entry with the same id, so an id still present adds
        // neither span nor entry.
        Iterator<Map<String, String>> iterator = at.iterator();
        while (iterator.hasNext()) {
            Map<String, String> map = iterator.next();
            if (!getInputText().contains(map.get("name"))) {
                iterator.remove();
                continue;
            }
            if (TextUtils.equals(map.get("id"), id)) {
                return;
            }
        }
        // The inserted span text is the name plus a trailing space, placed at the current cursor
        // position.
        SocialAtSpan atSpan = new SocialAtSpan(name + " ");
        editPopup.addSpan(atSpan, atSpan.getContent(), editPopup.getSelectionStart());
        // This local map shadows the field of the same name. The entry is appended through
        // this.at.
        Map<String, String> at = new HashMap<>();
        at.put("id", id);
        at.put("name", name);
        this.at.add(at);
        // Clears the guard so the next text-change cycle is not treated as an edit inside a
        // mention.
        watcherText = false;
    }

    /**
     * 根据text删除at人的信息
     *
     * @param text
     */
    public void removeAt(String text) {
        // Splits on single spaces and drops empty tokens. Example: "Tom
        // Amy" gives ["Tom", "Amy"]. Entries are removed only when their stored name equals one
        // of these exactly.
        List<String> names = new ArrayList<String>(Arrays.asList(text.split(" ")));
        names.removeAll(Arrays.asList("", null));
        for (int j = 0; j < names.size(); j++) {
            String name = names.get(j);
            // Trimming here has no effect on tokens from splitting on spaces alone, but it also
            // strips tabs or newlines at token edges.
            names.set(j, name.trim());
        }
        List<Map<String, String>> arrayList = new ArrayList<>();
        for (Map<String, String> at : this.at) {
            if (names.contains(at.get("name"))) {
                arrayList.add(at);
            }
        }
        // Every entry whose name matched is removed, including duplicates of the same name.
        this.at.removeAll(arrayList);
    }

    /**
     * Concatenates names with no separator. Example: Tom then Amy gives "TomAmy". Its length is
     * the mention prefix length used by the text watcher.
     */
    public String getAtNames() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < at.size(); i++) {
            Map<String, String> map = at.get(i);
            stringBuilder.append(map.get("name"));
        }
        return stringBuilder.toString();
    }

    /**
     * Comma-joined ids in list order, with no trailing comma. Example: 7 then 9 gives "7,9". An
     * empty list gives an empty result.
     */
    public String getAtIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < at.size(); i++) {
            Map<String, String> map = at.get(i);
            stringBuilder.append(map.get("id"));
            if (i == at.size() - 1) {
                break;
            }
            stringBuilder.append(",");
        }
        return stringBuilder.toString();
    }

    /**
     * Removes every exact occurrence of the getAtNames concatenation from the raw text. Example:
     * with Tom and Amy it strips "TomAmy", so names are only removed where they sit next to each
     * other in list order.
     */
    public String getNoAtString() {
        return editPopup.getText().toString().replace(getAtNames(), "");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the watcher on detach. onAttachedToWindow adds it back.
        if (editPopup != null && textWatcher != null) {
            editPopup.removeTextChangedListener(textWatcher);
        }
        super.onDetachedFromWindow();
        // The keyboard listener is active only while attached, so keyboard changes made while
        // detached are not seen.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach and paired with the removal in onDetachedFromWindow.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (editPopup != null && textWatcher != null) {
            // Removing before adding keeps exactly one registration of the watcher, even though
            // initListener already added it before the first attach.
            editPopup.removeTextChangedListener(textWatcher);
            editPopup.addTextChangedListener(textWatcher);
        }
    }

    public boolean isActivityRequireSoftInputShow() {
        return isActivityRequireSoftInputShow;
    }

    public void setActivityRequireSoftInputShow(boolean isActivityRequireSoftInputShow) {
        this.isActivityRequireSoftInputShow = isActivityRequireSoftInputShow;
    }
}
