package com.welreria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.alnetor.social.biz.topic.list.SocialPublishTopicDetailActivity;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.social.view.rapp.ui.publish.SocialPublishActivity;
import com.welreria.social.view.rapp.ui.publish.SocialSearchFriendActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Publishing a post on a topic: a post shorter than five characters can't be sent; a longer one is posted with its images and the friend @-ed (the friend search finds users by the words typed).
 * A title typed after 标题 on 社区's 发帖 is sent (the title box shows only once 标题 is tapped).
 * A title typed and the editor left by the back key: kept (保留), it shows when the editor opens again (a topic's editor, its text anew, names none @-ed in the draft).
 * A post published is first in 我的动态, counted, and opens; a comment written on it counts on its row and page.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void postWithTwoImagesOnATopicIsSentOnceItHasFiveCharacters() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialPublishTopicDetailActivity.class,
                Social.open(app, "/RCommunityTopic/showTopicDetailPage", "topicId", "11", "businessId", "11").getClass());
        Social.shows(app, "我的露营装备");
        app.click("btn_topic_detail_jump");
        Activity publish = Journey.next(app);
        assertEquals(SocialPublishActivity.class, publish.getClass());
        Journey.type(app, "et_publish_social_content", "好看");
        assertFalse(Journey.view(app, "tv_ativity_publish_publish").isEnabled());
        Journey.type(app, "et_publish_social_content", "新买的天幕到了");
        assertTrue(Journey.view(app, "tv_ativity_publish_publish").isEnabled());
        app.click("ll_acitivity_publish_img_at");
        assertEquals(SocialSearchFriendActivity.class, Journey.next(app).getClass());
        Social.shows(app, "示例用户"); // the friend last @-ed
        Journey.type(app, "searchEdit", "山野"); // the search lists the users whose names hold the words typed
        Journey.until(app, () -> app.describe().contains("山野车友") && !app.describe().contains("追风少年") && !app.describe().contains("示例用户"));
        Journey.type(app, "searchEdit", "追风");
        Journey.until(app, () -> app.describe().contains("追风少年") && !app.describe().contains("山野车友") && !app.describe().contains("示例用户"));
        Journey.type(app, "searchEdit", "无此人");
        Journey.until(app, () -> app.describe().contains("您搜索的用户不存在") && !app.describe().contains("追风少年"));
        app.click("img_cancle"); // cleared: the friend last @-ed again
        Social.shows(app, "示例用户");
        AppDriver.tap(Journey.view(app, "ll_item")); // the friend's row
        Journey.until(app, () -> app.current == publish);
        assertTrue(Journey.text(app, "et_publish_social_content").contains("@示例用户"));
        AppSteps.pickPhotos(app, Journey.view(app, "ll_acitivity_publish_img_select"), "tent.jpg", "chairs.jpg");
        app.click("tv_ativity_publish_publish");
        Social.requested(app, mark, "POST /api/moments/article/app/insertArticle");
        Journey.until(app, () -> "发布成功".equals(Journey.toast()));
        assertTrue(publish.isFinishing());
        JSONArray images = new JSONArray(AppSteps.sent("POST /api/moments/article/app/insertArticle", null, "imagesList"));
        List<String> posted = IntStream.range(0, images.length()).mapToObj(i -> Uri.parse(images.optString(i)).getPath()).sorted().collect(Collectors.toList());
        assertEquals(2, AppSteps.uploads(mark).size()); // to OSS
        assertEquals(AppSteps.uploads(mark), posted); // the post goes with both, by their addresses on OSS
        assertEquals("", new JSONObject(AppSteps.sent("POST /api/moments/article/app/insertArticle", null)).optString("videoImage")); // and no video cover: none was picked
        JSONObject friend = new JSONArray(AppSteps.sent("POST /api/moments/article/app/insertArticle", null, "callUserList")).getJSONObject(0);
        assertEquals("1 示例用户", friend.getString("usid") + " " + friend.getString("usn")); // and names the friend
    }

    @Test
    public void aTitleTypedAfterTappingTitleIsSent() throws Exception {
        app = Social.loggedIn(); // the home stage: 社区
        app.click("iv_add");
        PopupWindow popup = org.robolectric.Shadows.shadowOf(app.current.getApplication()).getLatestPopupWindow();
        AppDriver.tap(popup.getContentView().findViewById(Social.id("cl_add_camera"))); // 发帖
        assertEquals(SocialPublishActivity.class, Journey.next(app).getClass());
        assertFalse(Journey.view(app, "et_send_social_title").isShown()); // no title box before 标题
        app.click("ll_acitivity_publish_title_select"); // 标题
        Journey.type(app, "et_send_social_title", "周末露营");
        Journey.type(app, "et_publish_social_content", "新买的天幕到了");
        int mark = Social.mark();
        app.click("tv_ativity_publish_publish");
        Social.requested(app, mark, "POST /api/moments/article/app/insertArticle");
        assertEquals("周末露营", AppSteps.sent("POST /api/moments/article/app/insertArticle", null, "title"));
    }

    @Test
    public void aTitleKeptOnLeavingTheEditorShowsWhenItOpensAgain() throws Exception {
        app = Social.loggedIn();
        Social.open(app, "/RCommunityTopic/showTopicDetailPage", "topicId", "11", "businessId", "11");
        Social.shows(app, "我的露营装备");
        app.click("btn_topic_detail_jump");
        Activity publish = Journey.next(app);
        app.click("ll_acitivity_publish_title_select"); // 标题
        Journey.type(app, "et_send_social_title", "新买的天幕到了");
        app.click("ll_acitivity_publish_img_at"); // @ a friend
        Journey.next(app);
        Social.shows(app, "示例用户");
        AppDriver.tap(Journey.view(app, "ll_item"));
        Journey.until(app, () -> app.current == publish);
        publish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // the phone's back key
        Social.shows(app, "是否为您保留当前内容？");
        String dialog = app.describe();
        assertTrue(dialog, dialog.contains("#tv_unsavedraft \"不保留\"") && dialog.contains("#tv_savedraft \"保留\""));
        app.click("tv_savedraft"); // 保留
        Journey.until(app, publish::isFinishing);
        app.click("btn_topic_detail_jump");
        Journey.next(app);
        assertEquals("新买的天幕到了", Journey.text(app, "et_send_social_title")); // the draft's title, shown again (a topic's editor starts its text anew)
        Journey.type(app, "et_publish_social_content", "湖边的清晨真美");
        int mark = Social.mark();
        app.click("tv_ativity_publish_publish");
        Social.requested(app, mark, "POST /api/moments/article/app/insertArticle");
        assertEquals("[]", AppSteps.sent("POST /api/moments/article/app/insertArticle", null, "callUserList")); // the draft's @ went with its text
    }

    @Test
    public void aPublishedPostIsListedCountedAndOpensInMyPosts() throws Exception {
        app = Social.loggedIn();
        Social.open(app, "/RCommunityTopic/showTopicDetailPage", "topicId", "11", "businessId", "11");
        Social.shows(app, "我的露营装备");
        app.click("btn_topic_detail_jump"); // 发帖
        Journey.next(app);
        app.click("ll_acitivity_publish_title_select"); // 标题
        Journey.type(app, "et_send_social_title", "湖边的清晨");
        Journey.type(app, "et_publish_social_content", "新买的天幕到了");
        app.click("tv_ativity_publish_publish");
        Journey.until(app, () -> "发布成功".equals(Journey.toast()));
        Social.open(app, "/RPersonalZone/showPublishPage"); // 我的动态: the post listed, counted
        Social.shows(app, "#tv_all_publish_num \"共2条\"");
        Social.showsInList(app, "rv_list", "#tv_content \"湖边的清晨\"");
        Social.tap(app, "湖边的清晨"); // it opens
        Journey.next(app);
        Social.shows(app, "新买的天幕到了");
        Social.comment(app, Journey.view(app, "rl_edit"), "湖在哪里");
        Journey.until(app, () -> "评论成功".equals(Journey.toast()));
        Social.open(app, "/RPersonalZone/showPublishPage"); // 我的动态 again: the post's row counts the comment
        Social.showsInList(app, "rv_list", "#tv_sub_comment \"1\"");
        Thread.sleep(1100); // the list takes one tap a second
        Social.tap(app, "湖边的清晨"); // and so does its page
        Journey.next(app);
        Social.shows(app, "#tv_comment \"1\"");
    }
}
