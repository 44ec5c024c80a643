/*
 * Lets a user join a group chat from a scanned QR payload. After the chat SDK login is checked or
 * performed, the payload JSON is parsed and must have type "Rgroupchat". The backend then maps the
 * payload's group id to the IM group id, which is kept in groupOpenId. That id is used to load the
 * group's name, member count and a combined avatar of up to nine head pictures. The join button
 * relies on groupOpenId, so it only works once the lookup reply has filled it in.
 */
package com.welreria.groupchat.zclkxy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.welreria.groupchat.zclkxy.easeim.section.contact.viewmodels.PublicGroupViewModel;
import com.welreria.groupchat.zclkxy.entity.GroupIdByGroupOpenidResponse;
import com.welreria.groupchat.zclkxy.entity.GroupOpenidReq;
import com.welreria.groupchat.zclkxy.entity.HeadPictureUrlResponse;
import com.welreria.groupchat.zclkxy.entity.QrCodeResultBean;
import com.welreria.groupchat.zclkxy.net.Zhttp;
import com.welreria.groupchat.zclkxy.provider.GroupChatServiceImpl;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明: 加入群聊
 */
public class JoinGroupActivity extends BaseActivity {

    ImageView ivHead;
    TextView tvTitle;
    TextView tvName;
    /**
     * Filled from the parsed payload and shown in the title; null if the payload was rejected.
     */
    String inviter;//邀请人
    /**
     * Set only by a successful lookup reply, so it stays empty until that asynchronous call
     * returns.
     */
    String groupOpenId;//群id
    /**
     * JSON payload that handleQrCode requires; if it is empty the screen closes.
     */
    String qrCodeStr;//二维码内容

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_join_group;
    }

    /**
     * Screen setup waits until the chat login check below succeeds, so views are not bound before
     * that.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        checkHxLogin();
    }

    private void checkHxLogin() {
        new GroupChatServiceImpl().checkOrLoginHyphenateChat().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) throws Exception {
                // If the login fails, the screen closes before any payload handling or view
                // binding happens.
                if (!isSuccess) {
                    finish();
                    ToastUtils.showShort("请检查网络");
                } else {
                    init();
                }
            }
        });
    }

    /**
     * Validates the payload and starts the group id lookup; every rejection path finishes the
     * activity.
     */
    private void handleQrCode() {
        //判断扫描的二维码内容
        if (TextUtils.isEmpty(qrCodeStr)) {
            finish();
            return;
        }
        QrCodeResultBean qrCodeResultBean = null;
        // A parse failure is only logged; the null result then takes the rejection branch below.
        try {
            qrCodeResultBean = GsonUtils.fromJson(qrCodeStr, QrCodeResultBean.class);
        } catch (Exception e) {
            LogUtils.e("from json found error,json: " + qrCodeStr);
        }

        // Payloads of any other type, or those that failed to parse, close the screen.
        if (qrCodeResultBean == null || !"Rgroupchat".equals(qrCodeResultBean.getType())) {
            finish();
            return;
        }
        //获取邀请人
        inviter = qrCodeResultBean.getInviter();
        // The payload's group id is sent in the openid slot with the other field null, and the
        // reply's data is the IM group id.
        Zhttp.createApi().getGroupIdByGroupOpenid(new GroupOpenidReq( null,qrCodeResultBean.getGroupId()))
                .enqueue(new Callback<GroupIdByGroupOpenidResponse>() {
                    @Override
                    public void onResponse(Call<GroupIdByGroupOpenidResponse> call, Response<GroupIdByGroupOpenidResponse> response) {
                        // Only status 0 counts as valid; any other reply keeps groupOpenId empty,
                        // so the join button later reports failure.
                        if (response.body() != null && response.body().getStatus() == 0) {
                            groupOpenId = response.body().getData();
                            showGroupImageView();
                        } else {
                            com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils.showToast("当前二维码已失效，\n请扫描有效的二维码加入。");
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupIdByGroupOpenidResponse> call, Throwable t) {
                        LogUtils.e("getGroupIdByGroupOpenid:" + t.getLocalizedMessage());
                        ToastUtils.showShort("请检查网络");
                    }
                });

    }

    /**
     * handleQrCode runs first, but its lookup reply arrives later, so the views bound below
     * already exist when the reply fills them. inviter is set synchronously, so the title at the
     * end can read it.
     */
    private void init() {
        handleQrCode();
        initTopBar("");
        ivHead = findViewById(R.id.iv_head);
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        findViewById(R.id.qrbt_join).setOnClickListener(v -> {
            //加入聊天群 groupOpenId
            if(!TextUtils.isEmpty(groupOpenId)){
                EMClient.getInstance().groupManager().asyncJoinGroup(groupOpenId, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        //加入群聊成功，跳转到建立群聊
                        ARouter.getInstance().build("/REaseIMKit/showChatPage").withString(
                                "conversationId", groupOpenId).withString("chatType","1")//聊天类型
                                .navigation();
                        finish();
                    }

                    @Override
                    public void onError(int code, String error) {
                        LogUtils.e(code+" status:"+error);
                        // Code 601 follows the same path as success, opening the chat page. Every
                        // other code shows the invalid QR message and closes.
                        if(code!=601){
                            com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils.showToast("当前二维码已失效，请扫描有效的二维码加入");
                            finish();
                        }else{
                            com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils.showToast("您已加入群组");
                            //加入群聊成功，跳转到建立群聊
                            ARouter.getInstance().build("/REaseIMKit/showChatPage").withString(
                                    "conversationId", groupOpenId).withString("chatType","1")//聊天类型
                                    .navigation();
                            finish();
                        }
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        LogUtils.e(progress+" status:"+status);
                    }
                });
            }else{
                com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils.showToast("获取群信息失败");
                finish();
            }

        });
        tvTitle.setText("“" + inviter + "”邀请你加入");
    }

    private void showGroupImageView() {
        // The view model is scoped to this activity and built with the application factory.
        PublicGroupViewModel publicGroupViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()))
                .get(PublicGroupViewModel.class);
        // The observer is attached before getGroup is called, so the loaded group is delivered to
        // it.
        publicGroupViewModel.getGroupObservable().observe(this, response -> parseResource(response,
                new OnResourceParseCallback<com.hyphenate.chat.EMGroup>() {
                    @Override
                    public void onSuccess(com.hyphenate.chat.EMGroup data) {
                        if (data == null) {
                            return;
                        }
                        // Example: a group named "A" with 12 members shows as "A（12）".
                        tvName.setText(data.getGroupName() + "（" + data.getMemberCount() + "）");
                        setGroupImage(data.getGroupId(),data.getMemberCount());

                    }
                }));
        publicGroupViewModel.getGroup(groupOpenId);

    }

    /**
     * Builds the avatar from the head picture URLs returned for the group.
     */
    public void setGroupImage(String groupId,int memberCount) {
        Zhttp.createApi().getHeadPictureUrl(new GroupOpenidReq(groupId, null)).enqueue(new Callback<HeadPictureUrlResponse>() {
            @Override
            public void onResponse(Call<HeadPictureUrlResponse> call, Response<HeadPictureUrlResponse> response) {
                // A missing body or data list throws here; the catch logs it and leaves the image
                // unchanged.
                try {
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        // Only the first nine entries are used. Empty entries are replaced with a
                        // fixed placeholder address, so each member still takes a tile. For
                        // example, 12 URLs with one blank among the first nine give nine tiles.
                        if (i < 9) {
                            if (!TextUtils.isEmpty(response.body().getData().get(i))) {
                                urls.add(response.body().getData().get(i));
                            } else {
                                urls.add("https://127.0.0.1");
                            }
                        }
                    }
                    // Images are combined into a 160-pixel grid with 5-pixel gaps, and the default
                    // avatar is shown for tiles that fail to load.
                    CombineBitmap.init(JoinGroupActivity.this)
                            .setLayoutManager(new WechatLayoutManager())
                            .setSize(160)
                            .setGap(5)
                            .setPlaceholder(R.drawable.groupchat_ease_default_avatar)
                            .setUrls(urls.toArray(new String[urls.size()]))
                            .setImageView(ivHead)
                            .build();
                } catch (Exception e) {
                    LogUtils.e("getHeadPictureUrl:" + e.getLocalizedMessage());
                }
            }

            // A network failure is ignored, so ivHead keeps its current content.
            @Override
            public void onFailure(Call<HeadPictureUrlResponse> call, Throwable t) {

            }
        });

    }

}
