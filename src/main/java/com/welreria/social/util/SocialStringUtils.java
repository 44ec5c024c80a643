/*
 * Static string and view helpers for the social module: null and empty defaults, shifting ASCII to
 * wide characters, app version lookup, UTF-8 URL encoding, share links, an owner-level badge
 * loaded with Glide, line-break normalising, a live-room time check, topic label extraction, phone
 * masking and screen-width ellipsizing. Each share-link builder turns the post id into JSON,
 * URL-encodes it with encode and appends it to a base URL from SocialUrlConstants. It then appends
 * a deep-link suffix that SocialLoginUtils.getDeepLinkParam builds from an in-app route and a
 * parameter map. The methods keep no shared state and can be called in any order.
 */
package com.welreria.social.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welreria.social.R;
import com.welreria.social.model.dto.SocialShareUrlRequest;
import com.welreria.social.util.constants.SocialUrlConstants;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SocialStringUtils {
  /**
   * Treats both null and "" as missing and returns defaultStr; the one-argument overload below
   * replaces only null, so "" passes through there unchanged.
   */
  public static String isNull(String str, String defaultStr) {
    return TextUtils.isEmpty(str) ? defaultStr : str;
  }

  /**
   * Input must be non-null. Space is tested first because its code (32) is also below 127 and
   * would otherwise be shifted; it becomes U+3000 instead. Every other char below 127 is raised by
   * 65248, so 'A' (65) becomes char 65313, while chars 127 and above are kept as they are.
   */
  public static String transport(String input) {
    char c[] = input.toCharArray();
    for (int i = 0; i < c.length; i++) {
      if (c[i] == ' ') {
        c[i] = '\u3000';
      } else if (c[i] < '\177') {
        c[i] = (char) (c[i] + 65248);
      }
    }
    return new String(c);
  }

  /**
   * A non-empty versionName is returned as is; if getPackageInfo throws, the initial "" is
   * returned, but a null versionName is passed back as null.
   */
  public static String getVersionName(Context context) {
    String version = "";
    try {
      version =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      if (version != null) {
        if (version.length() > 0) {
          return version;
        }
      }
    } catch (Exception e) {
      return version;
    }
    return version;
  }

  /**
   * Reads versionCode through the application context from Utils; stays 0 when no application is
   * registered or the package lookup throws.
   */
  public static int getVersionCode() {
    int version = 0;
    if (null != Utils.getApp()) {
      Context context = Utils.getApp().getApplicationContext();

      try {
        version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
      } catch (Exception e) {
        return version;
      }
    }

    return version;

  }

  /**
   * A failed encoding leaves result as "", so callers get a non-null string; URLEncoder uses form
   * encoding, so spaces come out as '+'.
   */
  public static String encode(String input) {
    String result = "";
    try {
      result = URLEncoder.encode(input, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return TextUtils.isEmpty(result) ? "" : result;
  }

  public static String isNull(@Nullable String input) {
    return (input == null) ? "" : input;
  }

  /**
   * The JSON of a request holding only postsId is URL-encoded onto the friends-detail base URL;
   * the deep-link part carries postsId as "id" and userId under the key "type".
   */
  public static String getFriendDetailShareUrl(String postsId, String userId) {
    SocialShareUrlRequest socialShareUrlEntity = new SocialShareUrlRequest();
    socialShareUrlEntity.setId(postsId);
    String json = GsonUtils.toJson(socialShareUrlEntity);
    String url = SocialUrlConstants.getFriendsDetailsUrl() + encode(json);
    // 拼接爱车App的跳转地址
    Map<String, String> params = new HashMap<>();
    params.put("id", postsId);
    params.put("type", userId);
    String arRiumoPath = "/RCommunityFriend/showFriendCircleDetailPage";
    String shareUrl = url + SocialLoginUtils.getDeepLinkParam(arRiumoPath,params);

    return shareUrl;
  }

  /**
   * Same scheme as the friend link, but with the news base URL, a single "id" parameter and the
   * news-details route.
   */
  public static String getNewsDetailShareUrl(String postsId) {
    SocialShareUrlRequest socialShareUrlEntity = new SocialShareUrlRequest();
    socialShareUrlEntity.setId(postsId);
    String json = GsonUtils.toJson(socialShareUrlEntity);
    String url = "";
    url = SocialUrlConstants.getNewsDetailsUrl() + encode(json);
    Map<String, String> params = new HashMap<>();
    params.put("id", postsId);
    String arRiumoPath = "/RCommunityNewsDetails/showNewsDetailsPage";
    String shareUrl = url + SocialLoginUtils.getDeepLinkParam(arRiumoPath,params);
    return shareUrl;
  }

  public static String getActivityDetailShareUrl(String postsId) {
    // The id is concatenated unquoted, so it becomes a JSON number: postsId "42" gives
    // {"actId":42}, which is then URL-encoded.
    String json = "{\"actId\":" + postsId + "}";
    String url = SocialUrlConstants.getShareActivityUrl() + encode(json);
    Map<String, String> params = new HashMap<>();
    params.put("id", postsId);
    String arRiumoPath = "/RCommunityActivity/showActivityDetailPage";
    String shareUrl = url + SocialLoginUtils.getDeepLinkParam(arRiumoPath,params);
    return shareUrl;
  }

  public static String getTopicDetailShareUrl(String postsId) {
    SocialShareUrlRequest socialShareUrlEntity = new SocialShareUrlRequest();
    socialShareUrlEntity.setId(postsId);
    String json = GsonUtils.toJson(socialShareUrlEntity);
    String url = SocialUrlConstants.getTopicDetailsUrl() + encode(json);
    Map<String, String> params = new HashMap<>();
    // Unlike the other builders, the deep-link map names the id "topicId".
    params.put("topicId", postsId);
    String arRiumoPath = "/RCommunityTopic/showTopicDetailPage";
    String shareUrl = url + SocialLoginUtils.getDeepLinkParam(arRiumoPath,params);
    return shareUrl;
  }

  /**
   * 加载车主等级图标
   *
   * @param context        上下文环境
   * @param ownerLevel     车主等级
   * @param ownerLevelIcon 车主等级图标
   */
  public static void loadUserCarOwnerIcon(Context context, int ownerLevel, String ownerLevelIcon, final ImageView imageView) {
    // A null context or view makes this a no-op; levels outside 1..3 hide the badge instead of
    // loading it.
    if (context == null || imageView == null) {
      return;
    }
    if (ownerLevel <= 0 || ownerLevel > 3) {
      imageView.setVisibility(View.GONE);
      return;
    }

    imageView.setVisibility(View.VISIBLE);
    int defResId = 0;
    // Each level picks a bundled drawable that serves as both placeholder and error image, so an
    // empty or failing ownerLevelIcon still shows a level-specific icon.
    switch (ownerLevel) {
      default:
      case 1:
        defResId = R.drawable.social_icon_car_owner;
        break;
      case 2:
        defResId = R.drawable.social_icon_car_big;
        break;
      case 3:
        defResId = R.drawable.social_icon_car_small;
        break;
    }
    Glide.with(context).asBitmap().load(ownerLevelIcon).placeholder(defResId).error(defResId).into(new CustomTarget<Bitmap>() {
      @Override
      public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // 图片参数
        int width = resource.getWidth();
        int height = resource.getHeight();
        // 设置图片view的宽高
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        para.width = width;
        para.height = height;
        imageView.setLayoutParams(para);
        // 设置图片view的scale type和image
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(resource);
      }

      @Override
      public void onLoadStarted(@Nullable Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
      }

      @Override
      public void onLoadFailed(@Nullable Drawable errorDrawable) {
        imageView.setImageDrawable(errorDrawable);
      }

      @Override
      public void onLoadCleared(@Nullable Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
      }
    });
  }

  public static String transSpaceSymbol(String content) {
    if (TextUtils.isEmpty(content)) {
      return "";
    } else {
      // replaceAll takes a regex that matches each carriage return on its own, so "a\r\nb" becomes
      // "a\n\nb".
      return content.replaceAll("\r", "\n");
    }
  }

  /**
   * 直播间下架时间转换
   *
   * @param currentTime 服务器当前时间
   * @param unShelfTime 直播间下架时间
   * @return 是否下架超过1个小时
   */
  public static boolean isLiveRoomUnShelf(String currentTime, String unShelfTime) {
    long isLivingTime = SocialDateUtils.getTimestamp(currentTime);
    long isUnShelfTime = SocialDateUtils.getTimestamp(unShelfTime);
    // True only when unShelfTime is later than currentTime and the difference divided by 1000
    // exceeds 3600. Integer division means a difference of 3,600,999 gives 3600 and false, while
    // 3,601,000 gives 3601 and true; equal or earlier unshelf times give false.
    if (isUnShelfTime > isLivingTime) {
      if ((isUnShelfTime - isLivingTime) / 1000 > 3600L) {
        return true;
      }
    }

    return false;
  }

  public static String getTopicLabel(String title) {
    String topic = "";
    // title must be non-null. Keeps the text from the leading '#' through the next '#', so
    // "#cars#hello" gives "#cars#". Without a second '#', indexOf returns -1 and the label is just
    // "#"; titles that don't start with '#' give "".
    if (title.startsWith("#")) {
      String content = title.substring(1);
      topic = String.format("#%s", content.substring(0, content.indexOf("#") + 1));
    }
    return topic;
  }

  /**
   * Keeps the first three and last four word characters of a match and puts four asterisks in
   * place of the middle, so "13812345678" gives "138****5678". A run of fewer than seven word
   * characters is not matched and comes back unchanged, as do null and "".
   */
  public static String desensitizedPhoneNumber(String phoneNumber) {
    //脱敏结果
    String formatString = "$1****$2";
    //正则表达式
    String regex = "(\\w{3})\\w*(\\w{4})";

    if (!StringUtils.isEmpty(phoneNumber)) {
      return phoneNumber.replaceAll(regex, formatString);
    }

    return phoneNumber;
  }

  /**
   * 按屏幕宽度截断TextView中的文字，超出部分以...结尾
   *
   * @param textstr 文本
   * @param tv      textview
   * @return 截断后的文本
   */
  public static String ellipsizeString(String textstr, TextView tv) {
    // Below API 14 the text is returned untouched.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      return textstr;
    }
    TextPaint tp = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    tp.setTextSize(tv.getTextSize());
    float textWidth = tp.measureText(textstr);
    int paddingleft = tv.getPaddingLeft();
    int paddingright = tv.getPaddingRight();

    // The limit is the full screen width minus the view's horizontal padding, not the TextView's
    // own width.
    DisplayMetrics dm = tv.getResources().getDisplayMetrics();
    int width = dm.widthPixels;

    //是否需要截取，是否有必要拼凑...
    float needwidth = width - paddingleft - paddingright;
    if (textWidth <= needwidth) {
      // 不用拼装了
      return textstr;
    }
    // Assumes an even char width. With 1040 px available, text of 2000 px over 100 chars (20 px
    // each) and "..." at 30 px, (1040-30)/20 = 50.5 rounds half up to 51 chars, followed by "...".
    float numwidth = textWidth / textstr.length();
    return textstr.substring(0, new BigDecimal((needwidth - tp.measureText("...")) / numwidth).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()) + "...";
  }

}
