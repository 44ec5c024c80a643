/*
 * Contract for the parameter bag passed to share models: string key constants grouped by target,
 * typed get and set by key, and the listener to notify.
 */
package com.rm.lib.share.imodel.sdk.body;

import com.rm.lib.share.imodel.sdk.interfaces.IShareListener;

import java.io.Serializable;

public interface IShareBody {

    /**
     * Lookups match on the string value, not the constant name, so this key is stored under
     * SHARE_CONTENT_TYPE.
     */
    String SHARE_TYPE = "SHARE_CONTENT_TYPE";

    String QQ_TARGET_URL_KEY = "QQ_TARGET_URL_KEY";
    String QQ_TITLE_KEY = "QQ_TITLE_KEY";
    String QQ_SUMMARY_KEY = "QQ_SUMMARY_KEY";
    String QQ_IMAGE_URL_KEY = "QQ_IMAGE_URL_KEY";
    String QQ_IMAGE_URL_KEY_SINGLE = "QQ_IMAGE_URL_KEY_SINGLE";
    String QQ_APP_NAME_KEY = "QQ_APP_NAME_KEY";

    String WEIBO_TEXT_KEY = "WEIBO_TEXT_KEY";
    String WEIBO_IMAGE_DATA_KEY = "WEIBO_IMAGE_DATA_KEY";
    String WEIBO_IMAGE_PATH_KEY = "WEIBO_IMAGE_PATH_KEY";

    String WECHAT_IMAGE_DATA_KEY = "WECHAT_IMAGE_DATA_KEY";
    String WECHAT_TITLE_KEY = "WECHAT_TITLE_KEY";
    String WECHAT_DESCRIPTION_KEY = "WECHAT_DESCRIPTION_KEY";
    String WECHAT_THUMB_DATA_KEY = "WECHAT_THUMB_DATA_KEY";
    String WECHAT_SHARE_TYPE_KEY = "WECHAT_SHARE_TYPE";
    String WECHAT_URL_KEY = "WECHAT_URL_KEY";
    String WECHAT_MINI_PROGRAM_TYPE = "WECHAT_MINI_PROGRAM_TYPE";
    String WECHAT_MINI_USER_NAME = "WECHAT_MINI_USER_NAME";
    String WECHAT_MINI_PAHT = "WECHAT_MINI_PAHT";


    String SMS_PHONE_KEY = "SMS_PHONE_KEY";
    String SMS_CONTENT_KEY = "SMS_CONTENT_KEY";

    /**
     * EmailShareModel reads these keys and casts each value to String before putting it on the
     * send intent.
     */
    String EMAIL_CHOICE_CLIENT_TITLE_KEY = "EMAIL_CHOICE_CLIENT_TITLE_KEY";
    String EMAIL_KEY = "EMAIL_KEY";
    String EMAIL_TITLE_KEY = "EMAIL_TITLE_KEY";
    String EMAIL_TEXT_KEY = "EMAIL_TEXT_KEY";

    /**
     * ClipShareModel reads this key as a CharSequence.
     */
    String CLIP_TEXT_KEY = "CLIP_TEXT_KEY";

    /**
     * May return null; the models shown check for null before calling success or fail.
     */
    IShareListener getListener();

    <T> T getParam(String key);

    <T> void setParams(String key, T t);

    enum WechatShareType implements Serializable {
        TYPE_UNKNOWN,
        TYPE_TEXT,
        TYPE_IMAGE,
        TYPE_NEWS,
        TYPE_MEDIA
    }
}
