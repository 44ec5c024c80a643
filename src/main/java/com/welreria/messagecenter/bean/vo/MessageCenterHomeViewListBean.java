/*
 * View model for one row of the message center home list, holding type code, title, icon, preview
 * text, timestamp, unread count, extra data and a router path. Static factories build each fixed
 * row kind, reading titles from string resources through Utils.getApp(), so the app context must
 * already be available. Only the system, order and activity rows get a route path; the others
 * receive an empty string. getContent fills in a per-type placeholder when no text has been set.
 */
package com.welreria.messagecenter.bean.vo;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.welreria.messagecenter.R;
import com.welreria.messagecenter.constants.MessageConstants;
import com.welreria.messagecenter.constants.RouterConstants;

import java.util.Map;

public class MessageCenterHomeViewListBean {

    /**
     * A MessageConstants code such as SYSTEM_MESSAGE ("1"); getContent picks its placeholder text
     * from it.
     */
    private String type;
    /**
     * Drawable resource id; stays 0 when the three-argument constructor is used.
     */
    private int imgRes;
    private String title;
    private String content;
    private String routerPath;
    /**
     * Defaults to 0 until setTimestamp is called; this class fixes no unit for it.
     */
    private long timestamp;
    /**
     * Defaults to 0 until setCount is called.
     */
    private int count;
    /**
     * 消息带的数据
     */
    private Map<String, String> datas;

    /**
     * Leaves imgRes at 0, so the row has no icon id.
     */
    public MessageCenterHomeViewListBean(String type, String title, String routerPath) {
        this.type = type;
        this.title = title;
        this.routerPath = routerPath;
    }

    public MessageCenterHomeViewListBean(String type, String title, int resId, String routerPath) {
        this.type = type;
        this.title = title;
        this.imgRes = resId;
        this.routerPath = routerPath;
    }

    /**
     * Returns the raw field, not getContent(), so before any text or placeholder is set this gives
     * null rather than the placeholder.
     */
    @Override
    public String toString() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setDatas(Map<String, String> datas) {
        this.datas = datas;
    }

    public Map<String, String> getDatas() {
        return datas;
    }

    /**
     * The placeholder is written back into content, so later calls and toString return it, and a
     * later setType does not replace it; only setContent with new text does. For type "2" with
     * empty content this returns the order-message placeholder; for a type such as "4" content
     * stays as it was, null or empty.
     */
    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            if (MessageConstants.SYSTEM_MESSAGE.equals(type)) {
                content = Utils.getApp().getString(R.string.message_empty_system_message);
            } else if (MessageConstants.ORDER_MESSAGE.equals(type)) {
                content = Utils.getApp().getString(R.string.message_empty_order_message);
            } else if (MessageConstants.ACTIVITY_MESSAGE.equals(type)) {
                content = Utils.getApp().getString(R.string.message_empty_activity_message);
            }
        }
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRouterPath() {
        return routerPath;
    }

    /**
     * Like the praise, fans, at-me, comment, new-friend and new-conversation factories, this one
     * passes an empty router path.
     */
    public static MessageCenterHomeViewListBean generateConversation() {
        return new MessageCenterHomeViewListBean(MessageConstants.MSG_CONVERSATION, Utils.getApp().getString(R.string.message_conversation),
            R.drawable.message_ic_salesmanager, "");
    }

    public static MessageCenterHomeViewListBean generatePraiseData() {
        return new MessageCenterHomeViewListBean(MessageConstants.MSG_CATE_PRAISE, Utils.getApp().getString(R.string.message_label_item_like),
            R.drawable.message_icon_cai, "");
    }

    public static MessageCenterHomeViewListBean generateFansData() {
        return new MessageCenterHomeViewListBean(MessageConstants.MSG_CATE_FANS, Utils.getApp().getString(R.string.message_label_item_fans),
            R.drawable.message_icon_fans, "");
    }

    public static MessageCenterHomeViewListBean generateAitData() {
        return new MessageCenterHomeViewListBean(MessageConstants.MSG_CATE_QME, Utils.getApp().getString(R.string.message_label_at_me),
            R.drawable.message_icon_at, "");
    }

    public static MessageCenterHomeViewListBean generateCommentData() {
        return new MessageCenterHomeViewListBean(MessageConstants.MSG_CATE_COMMENT,  Utils.getApp().getString(R.string.message_label_item_talk),
            R.drawable.message_icon_comment, "");
    }

    /**
     * These three factories use the RW route set, not MessageActivityRouter_R, and their types are
     * the ones getContent has placeholders for.
     */
    public static MessageCenterHomeViewListBean generateSystemMessage() {
        return new MessageCenterHomeViewListBean(MessageConstants.SYSTEM_MESSAGE, Utils.getApp().getString(R.string.message_system_message),
            R.drawable.message_ic_systemmessage, RouterConstants.MessageActivityRouter_RW.ACTIVITY_SYSTEM_MESSAGE);
    }

    public static MessageCenterHomeViewListBean generateOrderMessage() {
        return new MessageCenterHomeViewListBean(MessageConstants.ORDER_MESSAGE, Utils.getApp().getString(R.string.message_order_message),
            R.drawable.message_ic_order, RouterConstants.MessageActivityRouter_RW.ACTIVITY_ORDER_MESSAGE);
    }

    public static MessageCenterHomeViewListBean generateActivityMessage() {
        return new MessageCenterHomeViewListBean(MessageConstants.ACTIVITY_MESSAGE, Utils.getApp().getString(R.string.message_activity_message),
            R.drawable.message_ic_hotdot, RouterConstants.MessageActivityRouter_RW.ACTIVITY_HOT_ACTIVITY_MESSAGE);
    }

    public static MessageCenterHomeViewListBean generateNewFriend() {
        return new MessageCenterHomeViewListBean(MessageConstants.NEW_FRIEND, Utils.getApp().getString(R.string.message_new_friend),
            R.drawable.message_icon_new_friend, "");
    }

    public static MessageCenterHomeViewListBean generateNewConversation() {
        return new MessageCenterHomeViewListBean(MessageConstants.NEW_CONVERSATION, Utils.getApp().getString(R.string.message_new_conversation),
            R.drawable.message_icon_new_conversation, "");
    }
}
