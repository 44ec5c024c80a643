/*
 * Turns chat messages into text for display and push notifications, plus icons, direction flags
 * and avatar user names. Conference call messages get special handling; these are the messages
 * whose RMIM_MSG_EXTENSION_TYPE attribute is "1". The conference helpers read the
 * RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND code and combine it with the message direction, and
 * for code "7" with whether the current user is the inviter. Codes "2" and "4" flip the
 * sender/receiver choice compared with the other codes, and they do so the same way for text,
 * icons, direction and avatars. addPushConfig fills the push extension through
 * generateNotifyContent, which reuses parseConfenceMessage for conference messages.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseMessageUtil {

    /**
     * Starts from the text body, and the cast here runs for every message, not only conference
     * ones. The raw text is kept unless a listed command replaces it. Every replacement starts
     * with two spaces, which generateNotifyContent later strips.
     */
    public static String parseConfenceMessage(Context context, EMMessage message) {
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        String msgContent = body.getMessage();
        if ("1".equals(message.getStringAttribute("RMIM_MSG_EXTENSION_TYPE", ""))) {
            String command = message.getStringAttribute("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "");
            // Codes "5" and "6", and any code not listed, leave the body text unchanged. Codes "2"
            // and "4" give the _reveiver string to the sending side and the _sender string to the
            // receiving side, the reverse of codes "1", "3" and "8".
            switch (command) {
                case "8": {
                    msgContent = message.direct() == EMMessage.Direct.SEND
                            ? "  " + context.getResources().getString(R.string.invite_sender)
                            : "  " + context.getResources().getString(R.string.invite_reveiver);
                }
                break;
                case "7": {
                    // Code "7" keeps the body text but adds the same two-space prefix as the other
                    // replacements.
                    msgContent = "  " + body.getMessage();
                }
                break;
                case "6":
                    break;
                case "5":
                    break;
                case "4": {
                    msgContent = message.direct() == EMMessage.Direct.SEND
                            ? "  " + context.getResources().getString(R.string.busy_reveiver)
                            : "  " + context.getResources().getString(R.string.busy_sender);
                }
                break;
                case "3": {
                    msgContent = message.direct() == EMMessage.Direct.SEND
                            ? "  " + context.getResources().getString(R.string.timeout_sender)
                            : "  " + context.getResources().getString(R.string.timeout_reveiver);
                }
                break;
                case "2": {
                    msgContent = message.direct() == EMMessage.Direct.SEND
                            ? "  " + context.getResources().getString(R.string.refues_reveiver)
                            : "  " + context.getResources().getString(R.string.refues_sender);
                }
                break;
                case "1": {
                    msgContent = message.direct() == EMMessage.Direct.SEND
                            ? "  " + context.getResources().getString(R.string.cancel_sender)
                            : "  " + context.getResources().getString(R.string.cancel_reveiver);
                }
                break;
            }
        }
        return msgContent;
    }

    /**
     * Returns a drawable resource id, or -1 in three cases: the message is not a conference
     * message, its command is not listed, or its conference type is neither "0" nor "1". Callers
     * must check for -1 before using the result.
     */
    public static int parseDrawable(Context context, EMMessage message) {
        String isConfence = message.getStringAttribute("RMIM_MSG_EXTENSION_TYPE", "");
        String voipMode = message.getStringAttribute("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE", "");
        if ("1".equals(isConfence)) {
            String command = message.getStringAttribute("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "");
            switch (command) {
                case "8":
                case "6":
                case "5":
                case "3":
                case "1": {
                    return message.direct() == EMMessage.Direct.SEND
                            ? getDrawableId(voipMode, true)
                            : getDrawableId(voipMode, false);
                }
                case "7": {
                    String inviter = message.getStringAttribute("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", "");
                    // For code "7", whether the send-style icon is chosen depends on whether the
                    // current user is the inviter, not on the message direction.
                    return EMClient.getInstance().getCurrentUser().equals(inviter)
                            ? getDrawableId(voipMode, true)
                            : getDrawableId(voipMode, false);
                }
                case "4":
                case "2": {
                    // Codes "2" and "4" pick the opposite icon from the other codes for the same
                    // direction, matching isConferenceMsgRecieve.
                    return message.direct() == EMMessage.Direct.SEND
                            ? getDrawableId(voipMode, false)
                            : getDrawableId(voipMode, true);
                }
            }
        }
        return -1;
    }

    /**
     * Type "1" maps to the video icons and "0" to the voip icons; any other type yields -1.
     */
    private static int getDrawableId(String type, boolean isSend) {
        switch (type) {
            case "1":
                return isSend
                        ? R.drawable.ease_chat_icon_item_video_send
                        : R.drawable.ease_chat_icon_item_video_receive;
            case "0":
                return isSend
                        ? R.drawable.ease_chat_icon_item_voip_send
                        : R.drawable.ease_chat_icon_item_voip_receive;
        }

        return -1;

    }

    /**
     * Starts from the real direction and overrides it for some conference codes. For "2" and "4"
     * the result is inverted, so a sent message counts as received. For "7" the branches reduce to
     * "the current user is not the inviter": an inviter's received message returns false, an
     * inviter's sent message falls through to false, a non-inviter's sent message returns true,
     * and a non-inviter's received message falls through to true.
     */
    public static boolean isConferenceMsgRecieve(EMMessage message) {
        boolean isRevieve = message.direct() == EMMessage.Direct.RECEIVE;
        if ("1".equals(message.getStringAttribute("RMIM_MSG_EXTENSION_TYPE", ""))) {
            String command = message.getStringAttribute("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "");
            if ("2".equals(command) || "4".equals(command)) {
                return message.direct() == EMMessage.Direct.SEND;
            } else if ("7".equals(command)) {
                String inviter = message.getStringAttribute("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", "");
                if (EMClient.getInstance().getCurrentUser().equals(inviter)) {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        return false;
                    }
                } else if (message.direct() == EMMessage.Direct.SEND) {
                    return true;
                }
            }
        }
        return isRevieve;
    }

    /**
     * Picks whose avatar to show. Normally this is the sender, but it is the recipient for codes
     * "2" and "4". For code "7" an inviter gets from on sent messages and to on received ones, and
     * a non-inviter gets the reverse.
     */
    public static String parseConfenceMessageAvatar(EMMessage message) {
        String name = message.getFrom();
        if ("1".equals(message.getStringAttribute("RMIM_MSG_EXTENSION_TYPE", ""))) {
            String command = message.getStringAttribute("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND", "");
            if ("2".equals(command) || "4".equals(command)) {
                name = message.getTo();
            } else if ("7".equals(command)) {
                String inviter = message.getStringAttribute("RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID", "");
                if (EMClient.getInstance().getCurrentUser().equals(inviter)) {
                    return message.direct() == EMMessage.Direct.SEND
                            ? message.getFrom()
                            : message.getTo();
                } else {
                    return message.direct() == EMMessage.Direct.SEND
                            ? message.getTo()
                            : message.getFrom();
                }

            }
        }
        return name;
    }


    /**
     * Builds a JSON object holding the current user's nickname and the notification text, and
     * stores it on the message under em_apns_ext.
     */
    public static void addPushConfig(Context context, EMMessage outMessage) {
        String name = "";
        try {
            // Any failure in the user lookup, such as missing user info, leaves the nickname empty
            // instead of stopping the push setup.
            name = EaseUserUtils.getUserInfo(EMClient.getInstance().getCurrentUser()).getNickname();
        } catch (Exception e) {
            // no nickname available, keep the empty name
        }
        String pushContent = generateNotifyContent(context, outMessage);
        JSONObject extJsonObj = new JSONObject();
        try {
            extJsonObj.put("em_push_name", name);
            extJsonObj.put("em_push_content", pushContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The attribute is set even when a put failed; in that case the object lacks that field.
        outMessage.setAttribute("em_apns_ext", extJsonObj);
    }

    /**
     * Conference messages reuse parseConfenceMessage. Other messages get a fixed label for their
     * type, the body for text messages, or a generic label. In both paths every space is removed,
     * which strips the two-space prefix and also the spaces inside user text; for example "hi
     * there" becomes "hithere".
     */
    public static String generateNotifyContent(Context context, EMMessage message) {
        if (message == null) {
            return "";
        }
        String content;
        if ("1".equals(message.getStringAttribute("RMIM_MSG_EXTENSION_TYPE", ""))) {
            content = ParseMessageUtil.parseConfenceMessage(context, message);
            return content.replaceAll(" ", "");
        } else {
            switch (message.getType()) {
                case LOCATION: // 位置消息
                    content = "分享了地理位置";
                    break;
                case VOICE: // 语音消息
                    content = "[语音]";
                    break;
                case IMAGE: // 图片消息
                    content = "[图片]";
                    break;
                case VIDEO: // 视频消息
                    content = "[视频]";
                    break;
                case TXT: // 文本
                    content = ((EMTextMessageBody) message.getBody()).getMessage();
                    break;
                default:
                    content = "你收到一条消息";
                    break;
            }
            return content.replaceAll(" ", "");
        }
    }

    /**
     * Returns a fixed label for the message type. Text messages and any unlisted type keep the
     * default text-message label, and a null message gives an empty string.
     */
    public static String generatePitnameVar(EMMessage message) {
        if (message == null) {
            return "";
        }
        String content = "用户文字消息";
        switch (message.getType()) {
            case IMAGE: // 图片消息
                content = "图片消息";
                break;
            case VIDEO: // 视频消息
                content = "视频消息";
                break;
            case VOICE: // 语音消息
                content = "用户语音消息";
                break;
            case LOCATION: // 位置消息
                content = "位置消息";
                break;
        }
        return content;
    }

    public static boolean isHelloMessage(EMMessage message) {
        if (message == null) {
            return false;
        } else {
            // A missing extType attribute reads as -1, so only messages explicitly tagged with 1
            // count.
            return 1 == message.getIntAttribute("extType", -1);
        }
    }
}
