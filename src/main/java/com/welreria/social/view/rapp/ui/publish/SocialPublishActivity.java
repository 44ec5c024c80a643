/*
 * An Android screen for composing and publishing a social post. It has an optional title, a body
 * with @mention and topic spans, and a three-column grid of up to nine media tiles that ends with
 * an add tile while there is room. setUpView wires the views and builds the grid, then restores
 * the signed-in user's draft from a disk cache. Picker, preview, friend-search and topic-page
 * results rewrite the shared state: the media list that the adapter also holds, the `at` mention
 * maps, and the topic fields. The publish button builds a request in onSendPost and hands it to
 * the injected presenter, which reports back through publishSuccess or publishFailed.
 */
package com.welreria.social.view.rapp.ui.publish;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.http.GlobalParameter;
import com.rm.kit.disklrucache.DiskLruCacheHelper;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.PickerActivity;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.preview.video.ChatVideoPreviewActivity;
import com.rm.kit.lib_carchat_media.preview.activity.PreviewWithDeleteActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.contract.SocialPublishContract;
import com.welreria.social.model.bo.SocialPublicPostResponse;
import com.welreria.social.model.dto.SocialActivityCoilingRequest;
import com.welreria.social.model.dto.SocialUserListRequest;
import com.welreria.social.model.vo.SocailMediaData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.publish.adapter.SocialPublishAdapter;
import com.welreria.social.view.widget.dialog.SaveDraftDialog;
import com.welreria.social.view.widget.dialog.SocialLoaddingDialog;
import com.welreria.social.view.widget.edittext.SocialEditTextTouchListener;
import com.welreria.social.view.widget.edittext.SocialTopicEditTextSocial;
import com.welreria.social.view.widget.spans.SocialAtSpan;
import com.welreria.social.view.widget.spans.SocialForumTopicSpan;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Two interfaces feed callbacks into this activity. The publish-view contract delivers the
 * presenter's results. PermissionListener receives the outcome of
 * PermissionsUtil.requestPermission, which the image button and the add tile both call before the
 * media picker opens.
 */
public class SocialPublishActivity extends BaseAppActivity implements SocialPublishContract.PublishActivityView,
        PermissionListener
{

    public NBSTraceUnit _nbs_trace;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvState;
    private EditText etTitle;
    private SocialTopicEditTextSocial etContent;
    private LinearLayout llTitle;
    private LinearLayout llTitleSelect;
    private LinearLayout llImgSelect;
    private LinearLayout llAt;
    private LinearLayout llTopic;
    private TextView tvPublish;
    /**
     * Cleared by the publish click just before onSendPost, which sets it back to true on its first
     * line. The delete, preview and publish handlers refuse to act and show an uploading toast
     * while it is false.
     */
    private boolean pubishState = true;
    /**
     * Toggled by the title button and set to true when a saved draft title is restored, so the
     * next tap on the button hides the field again.
     */
    private boolean isShowTitleEditText = false;
    /**
     * Created on first use by showLoaddingDialog and reused after that.
     */
    private SocialLoaddingDialog mLoaddingDialog;

    /**
     * Filled in onCreate with camera and external storage read/write. The same array is requested
     * from both the image button and the add tile.
     */
    private String[] permissions;
    /**
     * The decimal string of a drawable resource id, stored as the path of the add tile. Every
     * check for "is this the add tile" compares a media path against it, with either equals or
     * contains.
     */
    private String lastDefaultImg = String.valueOf(R.drawable.social_icon_activity_publish_add);
    private RecyclerView recyclerView;
    private SocialPublishAdapter publishAdapter;
    /**
     * The same list object is passed to the adapter in initRecyclerView, so handlers change it in
     * place and then call notifyDataSetChanged. Draft restore replaces it and re-attaches it with
     * setNewData.
     */
    private List<SocailMediaData> mediaListPath = null;

    private ImmersionBar mImmersionBar;
    private int uploadCount = 0;
    private boolean isTextBold = false;//标题粗体
    private String currentString;//输入二级话题口令

    /**
     * Set from the picker result extra "mIsOriginal". onSendPost passes its negation to the
     * presenter.
     */
    private boolean isOriginal;

    @Inject
    SocialPublishContract.PublishActivityPresenter mPresenter;

    /**
     * Each map holds the keys "id" and "name" for one mentioned user. addAt and draft restore add
     * to it, removeAt shrinks it, draft save serializes it, and onSendPost turns it into the
     * call-user list.
     */
    List<Map<String, String>> at = new ArrayList<>();
    /**
     * Taken from the launch intent, from the topic page or from the draft. It is blanked when the
     * topic text disappears from the body and set to null when the draft is cleared.
     */
    private String topicId;
    /**
     * When a topic is chosen in this screen, the name keeps a trailing space that matches the span
     * text. The content watcher tests whether the body still contains this exact string.
     */
    private String topicName;
    private String saveTopic = null;
    private SaveDraftDialog saveDraftDialog = null;
    /**
     * Created lazily by getDraftCache. It stays null if creation throws.
     */
    private DiskLruCacheHelper draftCache;
    private String reg = "^[#|a-zA-Z0-9\\u4e00-\\u9fa5]*[a-zA-Z0-9\\u4e00-\\u9fa5]*#[#|a-zA-Z0-9\\u4e00-\\u9fa5]*$";
    /**
     * True while the list holds a media type 3 item. In that state no add tile is kept, so the
     * grid shows only the video.
     */
    private boolean isHasVideo = false;

    /**
     * The status bar is configured only when the title bar view exists. titleBar(view) pads that
     * view for the status bar. The instance is destroyed in onDestroy.
     */
    @Override
    protected void setStatusBar()
    {
        mImmersionBar = ImmersionBar.with(this);
        //解决状态栏和布局重叠问题
        View view = findViewById(R.id.rl_title_bar);
        if (view != null && mImmersionBar != null)
        {
            // titleBar：通过view来计算状态栏高度，并增高标题栏高度以及设置paddingTop值
            // keyboardEnable表示软件盘弹出的时候，是否需要改变布局。
            mImmersionBar.navigationBarColor(R.color.black)
                         .titleBar(view)
                         .statusBarDarkFont(true)
                         .keyboardEnable(true)
                         .addTag(TAG_3)
                         .init();
        }
    }

    /**
     * Wraps super.onCreate between tracing start and end hooks. The permission array is built
     * here, before any click handler can read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracing(SocialPublishActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Camera for capture, and storage read/write for reading and saving picked media. The
        // picker only opens after all three are granted through permissionGranted.
        permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * Sets the window to pan and keep the keyboard hidden while the layout is inflated.
     * showSoftInputFromWindow later switches the mode to resize.
     */
    @Override
    protected int setLayoutResourceID()
    {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.social_activity_publish;
    }

    /**
     * Injects mPresenter through the Dagger component, built on the business component that
     * BusinessProvider's singleton exposes, then records an analytics event for opening the
     * screen.
     */
    @Override
    protected void initData()
    {
        super.initData();
        DaggerSocialActivityPageComponent.builder()
                                         .socialActivityBusinessComponent(BusinessProvider.getInstance()
                                                                                          .getRBusinessComponent())
                                         .build()
                                         .inject(this);
        SocialGioUtils.newsFriendsGio(this, "flag_friends_send");
    }

    @Override
    protected void setUpView()
    {
        super.setUpView();
        // Subscribes the presenter to this view. The matching onUnSubscribe call is in onDestroy.
        if (mPresenter != null)
        {
            mPresenter.onSubscribe(this);
        }
        Intent launchIntent = getIntent();
        // The optional topic title and id from the launch intent are applied at the end of this
        // method, after the draft has been restored, so they win over a drafted topic.
        String topicTitle = launchIntent.getStringExtra("topicTitle");
        String topicID = launchIntent.getStringExtra("topicId");
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        etTitle = findViewById(R.id.et_send_social_title);
        etContent = findViewById(R.id.et_publish_social_content);
        llTitle = findViewById(R.id.ll_send_social_title);
        llTitleSelect = findViewById(R.id.ll_acitivity_publish_title_select);
        llImgSelect = findViewById(R.id.ll_acitivity_publish_img_select);
        llAt = findViewById(R.id.ll_acitivity_publish_img_at);
        llTopic = findViewById(R.id.ll_acitivity_publish_img_topic);
        tvPublish = findViewById(R.id.tv_ativity_publish_publish);
        tvState = findViewById(R.id.tv__acitivity_publish_state);
        recyclerView = findViewById(R.id.rv_show);

        tvTitle.setText(R.string.social_title_publish_cirle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        // Forces the back icon and the title to opaque black, so they stay visible against the
        // dark status bar font set in setStatusBar.
        ivBack.setImageTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
        tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
        // Starts unselected. onSendPost sends the title only while this view is selected, and
        // draft restore selects it when a title exists.
        llTitleSelect.setSelected(false);
        // On gaining focus, the title field shows its length in the state label and goes bold when
        // non-empty. isTextBold makes settingTextStyle run only when the style actually changes.
        // Example: a focused 3-character title shows "标题 3" and turns bold.
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (etTitle != null && tvState != null && hasFocus)
                {
                    int titleLength = etTitle.length();
                    if (titleLength > 0)
                    {
                        tvState.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvState, View.VISIBLE);
                        tvState.setText("标题 " + titleLength);
                        if (!isTextBold)
                        {
                            isTextBold = true;
                            settingTextStyle();

                        }

                    }
                    else
                    {
                        tvState.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(tvState, View.GONE);
                        if (isTextBold)
                        {
                            isTextBold = false;
                            settingTextStyle();
                        }

                    }
                }
            }
        });

        // On gaining focus, the body field shows its length as "正文 n" in the shared state label,
        // or hides the label when the body is empty.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus)
                {
                    if (etContent != null && tvState != null)
                    {
                        int titleLength = etContent.length();
                        if (titleLength > 0)
                        {
                            tvState.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvState, View.VISIBLE);
                            tvState.setText("正文 " + titleLength);
                        }
                        else
                        {
                            tvState.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(tvState, View.GONE);
                        }
                    }
                }
            }
        });
        // The title uses textWatcher and the body uses watcher. Both watchers re-run the same
        // publish-enable rule, so editing either field re-evaluates it.
        etTitle.addTextChangedListener(textWatcher);

        etContent.setOnTouchListener(new SocialEditTextTouchListener(etContent));
        etContent.addTextChangedListener(watcher);
        // initRecyclerView must run before the draft restore on the next lines, because restoring
        // media calls publishAdapter.setNewData.
        initRecyclerView();
        showSoftInputFromWindow(etContent);
        initOnClick();
        // Restores title, body, mentions, topic and media for the current user before the
        // launch-intent topic is applied.
        setSharePreferenceHelperDraft("1");
        // A topic passed in the launch intent replaces the drafted body. The stored topic key is
        // blanked, the text and mentions are cleared, and the topic span is inserted at the
        // cursor. The drafted title and media stay.
        if (!TextUtils.isEmpty(topicTitle))
        {
            saveDraft("public_friends_topic" + SocialLoginUtils.getUserId(), "");
            etContent.setText("");
            at.clear();
            //增加话题
            SocialForumTopicSpan span = new SocialForumTopicSpan(0L, topicTitle + " ", 0xFF08A8D0);
            etContent.addSpan(span, span.getContent(), etContent.getSelectionStart());
            this.topicName = topicTitle;
            this.topicId = topicID;
        }
    }

    private void initOnClick()
    {
        // The back icon and the hardware back key both go through showDraftOrFinish, so either way
        // out prompts to save a draft when there is content.
        RxUtils.clicks(ivBack, 1000, o -> showDraftOrFinish());

        // Showing the title field focuses it. Hiding it also clears its text, so a hidden title is
        // never published, and focus returns to the body.
        RxUtils.clicks(llTitleSelect, 1000, o -> {
            isShowTitleEditText = !isShowTitleEditText;
            if (isShowTitleEditText)
            {
                llTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llTitle, View.VISIBLE);
                llTitleSelect.setSelected(true);
                showSoftInputFromWindow(etTitle);
                SocialGioUtils.newsFriendsDetailTitleSuccessGio(SocialLoginUtils.getName(), "朋友圈发圈标题");
            }
            else
            {
                etTitle.setText("");
                llTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llTitle, View.GONE);
                llTitleSelect.setSelected(false);
                showSoftInputFromWindow(etContent);
            }
        });

        RxUtils.clicks(llImgSelect, 1000, o -> {
            SocialGioUtils.newsFriendsDetailImageSuccessGio(SocialLoginUtils.getName(), "朋友圈发圈图片选择");
            // Only requests permissions here. The picker opens from permissionGranted once they
            // are granted.
            PermissionsUtil.requestPermission(this, this, permissions);
        });

        RxUtils.clicks(llAt, 1000, o -> {
            SocialGioUtils.newsFriendsATSuccessGio(SocialLoginUtils.getName(), "朋友圈发圈@");
            Intent intent = new Intent(SocialPublishActivity.this, SocialSearchFriendActivity.class);
            // The chosen friend comes back in onActivityResult as the extras "friend_name" and
            // "friend_id".
            startActivityForResult(intent, SocialCommonConstants.REQUEST_CODE_AT_FRIEND_1001);
        });

        RxUtils.clicks(llTopic, 1000, o -> {
            Intent intent = new Intent(SocialPublishActivity.this, SocialPublishTopicActivity.class);
            // The topic page returns "title" and "topicId", which onActivityResult splices into
            // the body as a leading topic span.
            startActivityForResult(intent, SocialCommonConstants.R_SOCIAL_PUBLISH_TO_TOPIC_CODE);
            SocialGioUtils.friendTopicGio(etTitle.getText()
                                                 .toString()
                                                 .trim());
        });

        // The checks run in order: network, then whether an upload is already running. Only after
        // both pass are the dialog shown, the flag cleared and onSendPost called. publishSuccess
        // and publishFailed dismiss the dialog.
        RxUtils.clicks(tvPublish, 2000, o -> {
            if (!NetworkUtils.isConnected())
            {
                ToastUtils.showShort("暂无网络...");
                return;
            }

            if (!pubishState)
            {
                ToastUtils.showShort("正在上传中...");
                return;
            }
            showLoaddingDialog();
            pubishState = false;
            onSendPost();
        });
    }

    private void initRecyclerView()
    {
        recyclerView.setNestedScrollingEnabled(false);
        // The grid starts with just the add tile.
        mediaListPath = new ArrayList<>();
        mediaListPath.add(new SocailMediaData(lastDefaultImg));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given mediaListPath itself, not a copy, which is why later in-place edits
        // only need notifyDataSetChanged.
        publishAdapter = new SocialPublishAdapter(this, R.layout.social_item_acivity_publish, mediaListPath);
        publishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The delete icon and the image view on a tile are told apart by view id.
                if (view.getId() == R.id.img_publish_delete)
                {
                    if (!pubishState)
                    {
                        ToastUtils.showShort("正在上传中...");
                        return;
                    }
                    // After the removal the add tile is restored. Removing the video re-adds the
                    // add tile, and then a list under nine items gets one at the end unless its
                    // last item already is one. Example: with nine images and no add tile,
                    // deleting one leaves eight, so an add tile is appended. Deleting the only
                    // video leaves a single add tile.
                    mediaListPath.remove(position);
                    if (isHasVideo)
                    {
                        mediaListPath.add(new SocailMediaData(lastDefaultImg));
                        isHasVideo = false;
                    }
                    if (mediaListPath.size() < 9)
                    {
                        if (!mediaListPath.get(mediaListPath.size() - 1).path.equals(lastDefaultImg))
                        {
                            mediaListPath.add(new SocailMediaData(lastDefaultImg));
                        }
                    }

                    publishAdapter.notifyDataSetChanged();
                }
                else if (view.getId() == R.id.img_publish)
                {
                    // Tapping the last tile opens the permission and picker flow when that tile is
                    // the add tile. Any other tile opens a preview.
                    if (position == (mediaListPath.size() - 1) && mediaListPath.get(position).path.equals(lastDefaultImg))
                    {
                        PermissionsUtil.requestPermission(SocialPublishActivity.this, SocialPublishActivity.this, permissions);
                    }
                    else
                    {
                        if (!pubishState)
                        {
                            ToastUtils.showShort("正在上传中...");
                            return;
                        }

                        // Collects every tile except the add tile. Because the add tile sits at
                        // the end, the tapped position also indexes this list.
                        ArrayList<Media> select_result = new ArrayList<>();
                        for (int i = 0; i < mediaListPath.size(); i++)
                        {
                            if (!mediaListPath.get(i)
                                              .getPath()
                                              .contains(lastDefaultImg))
                            {
                                SocailMediaData data = mediaListPath.get(i);
                                if (data != null)
                                {
                                    Media media = new Media();
                                    media.setPath(data.getPath());
                                    media.setDuration(data.getDuration());
                                    media.setName(data.getName());
                                    media.setId(data.getId());
                                    media.setTime(data.getTime());
                                    media.setSize(data.getSize());
                                    media.setExtension(data.getExtension());
                                    media.setMediaType(data.getMediaType());

                                    select_result.add(media);
                                }
                            }
                        }

                        if (select_result.size() > 0)
                        {
                            // A video opens the video preview with the path of the first item and
                            // returns under request code 1003. Images open the deletable preview
                            // at the tapped position and return under request code 1002.
                            if (isHasVideo)
                            {
                                startActivityForResult(
                                        new Intent(mContext, ChatVideoPreviewActivity.class).putExtra("FROM_KEY", 1031)
                                                                                            .putExtra("data",
                                                                                                      select_result.get(0).path),
                                        SocialCommonConstants.REQUEST_CODE_PREVIEW_1003);
                            }
                            else
                            {
                                Intent intent = new Intent(mContext, PreviewWithDeleteActivity.class);
                                intent.putExtra("ISLOCAL", true);
                                intent.putExtra("PREVIEW_IAMGE_POSITION", position);
                                intent.putParcelableArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE", select_result);
                                startActivityForResult(intent, SocialCommonConstants.REQUEST_CODE_PREVIEW_1002);
                            }
                        }
                    }
                }
            }
        });
        // Tiles can be reordered by dragging their image view. The drag listener then puts the add
        // tile back at the end.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(publishAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // 开启拖拽
        publishAdapter.enableDragItem(itemTouchHelper, R.id.img_publish, true);
        // 设置Item拖拽监听
        publishAdapter.setOnItemDragListener(onItemDragListener);
        recyclerView.setAdapter(publishAdapter);
    }

    /**
     * The start and move callbacks only log. The end callback restores the add tile's position and
     * logs the list as JSON.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener()
    {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos)
        {
            Log.e("onItemDragListener", "onItemDragStart---" + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to)
        {
            Log.e("onItemDragListener", "onItemDragMoving---" + from + "------" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos)
        {
            Log.e("onItemDragListener", "onItemDragEnd---" + pos);
            for (int i = 0; i < mediaListPath.size(); i++)
            {
                // For each add tile found, when mediaListPath.indexOf(lastDefaultImg) differs from
                // the last index, the tile is removed and a fresh add tile is appended at the end,
                // then the grid refreshes.
                if (mediaListPath.get(i).path.contains(lastDefaultImg))
                {
                    if (mediaListPath.indexOf(lastDefaultImg) != mediaListPath.size() - 1)
                    {
                        mediaListPath.remove(i);
                        mediaListPath.add(new SocailMediaData(lastDefaultImg));
                        publishAdapter.notifyDataSetChanged();
                    }
                }
            }

            Log.d("onItemDragListener", "数据---" + NBSGsonInstrumentation.toJson(new Gson(), mediaListPath));
        }
    };

    // 定义编辑框监听事件
    private TextWatcher textWatcher = new TextWatcher()
    {

        // Shows the title length and sets bold on the paint directly, without going through
        // isTextBold. Publishing is enabled only when the title has at most 30 characters and the
        // body at least 5. Example: a 31-character title disables publishing whatever the body
        // length is.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            int titleLength = etTitle.getText().length();
            int contentLength = etContent.getText().length();
            if (titleLength > 0)
            {
                tvState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvState, View.VISIBLE);
                tvState.setText("标题 " + titleLength);
                etTitle.getPaint()
                       .setFakeBoldText(true);
            }
            else
            {
                tvState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvState, View.GONE);
                etTitle.getPaint()
                       .setFakeBoldText(false);
            }

            Log.e(TAG_3, "afterTextChanged: count:" + count);
            if (titleLength <= 30)
            {
                if (contentLength >= 5)
                {
                    tvPublish.setEnabled(true);
                }
                else
                {
                    tvPublish.setEnabled(false);
                }
            }
            else
            {
                tvPublish.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }

    };

    /**
     * Applies isTextBold to the title's paint. The focus listener calls it only after flipping the
     * flag.
     */
    private void settingTextStyle()
    {
        etTitle.getPaint()
               .setFakeBoldText(isTextBold);
    }

    /**
     * While true, beforeTextChanged keeps its earlier snapshot. afterTextChanged resets it, and so
     * do addAt and the mention-deletion path.
     */
    private boolean watcherText;
    /**
     * The mention-deletion check in onTextChanged runs only when this flag is already true. That
     * happens on a second onTextChanged call before afterTextChanged resets it, because the first
     * call in a cycle only sets the flag.
     */
    private boolean onTextChanged;
    private TextWatcher watcher = new TextWatcher()
    {
        // The body text as it was before the current edit cycle. It is used to find which text an
        // edit removed.
        String temp = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            Log.d("TextWatcher", "---beforeTextChanged" + s.toString() + "start=" + start + "count=" + count + "after=" + after);
            if (!watcherText)
            {
                watcherText = true;
                temp = s.toString();
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Updates the body length label on every change, then checks for deleted mentions and
            // for a topic that has been altered or removed.
            Log.d("TextWatcher", "---onTextChanged" + s.toString() + "start=" + start + "before=" + before + "count=" + count);
            int len = s.length();
            if (len > 0)
            {
                tvState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvState, View.VISIBLE);
                tvState.setText("正文 " + len);
            }
            else
            {
                tvState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvState, View.GONE);
            }

            if (onTextChanged)
            {
                // The old text from the edit's start offset is taken as the removed part. If it
                // contains '@', everything after its first character is treated as the mention
                // name. Example: old text "hi @Tom" with start 3 gives "@Tom", then "Tom", which
                // removes every mention whose name that string contains.
                String deleteText = temp.substring(start);
                if (deleteText.contains("@"))
                {
                    watcherText = false;
                    String deleteAtName = deleteText.substring(1);//拿到@谁
                    removeAt(deleteAtName);
                }
            }
            else
            {
                onTextChanged = true;
            }

            /**
             * 如果已选择 话题 不可修改
             */
            if (!TextUtils.isEmpty(topicName) && !s.toString()
                                                    .contains(topicName))
            {
                //说明话题名称没包含  则话题名称已经修改 或者已经删除 那么话题清空删除
                String origValue = s.toString();
                // Runs only while a topic is set and the body no longer contains its exact name.
                // label is whatever SocialStringUtils extracts as a topic from the current text.
                String label = SocialStringUtils.getTopicLabel(s.toString());
                // When the character at the edit start in the old text was '#', and the edit was
                // not at offset 0, the body is reset to the old text after start + 2 and the
                // cursor moves to its end.
                if (start != 0 && start + 1 < temp.length() && "#".equals(temp.substring(start, start + 1)))
                {
                    String newText = temp.substring(start + 2);
                    etContent.setText(newText);
                    etContent.setSelection(newText.length());
                }
                else if (!TextUtils.isEmpty(label) && topicName.length() > label.length())
                {
                    // Otherwise, a non-empty label shorter than the stored topic name is removed
                    // from the current text. The trailing space goes with it unless the label
                    // equals the trimmed topic name. Setting text here re-enters this watcher.
                    String newText;
                    //判断是否恰好为删除： #测试# 控制
                    if (topicName.trim()
                                 .equals(label))
                    {
                        //为最后的
                        newText = origValue.replace(label, "");
                    }
                    else
                    {
                        newText = origValue.replace(label + " ", "");
                    }
                    etContent.setText(newText);
                    etContent.setSelection(newText.length());
                }
                //清空话题与ID
                topicId = "";
                // Reached in every branch of this block: once the topic name is gone from the
                // body, the topic and its id are dropped.
                topicName = "";
            }

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            Log.d("TextWatcher", "---afterTextChanged" + s.toString());
            // Resets both flags so the next edit cycle takes a fresh snapshot and starts the
            // two-call count over.
            watcherText = false;
            onTextChanged = false;

            // Same rule as in the title watcher: enabled only with at least 5 body characters and
            // at most 30 title characters.
            int contentLength = etContent.getText().length();
            int titleLength = etTitle.getText().length();

            if (contentLength >= 5)
            {
                if (titleLength <= 30)
                {
                    tvPublish.setEnabled(true);
                }
                else
                {
                    tvPublish.setEnabled(false);
                }
            }
            else
            {
                tvPublish.setEnabled(false);
            }
        }
    };

    private void onSendPost()
    {
        // Sets the flag back to true at once, so the media and publish guards are open again while
        // the presenter works.
        pubishState = true;
        SocialActivityCoilingRequest param = new SocialActivityCoilingRequest();
        String title = etTitle.getText()
                              .toString()
                              .trim();
        String content = etContent.getText()
                                  .toString();

        /**
         * 最后处理内容： 如果有at 则去除@
         */
        if (TextUtils.isEmpty(topicName))
        {
            // The body is trimmed only when no topic is set, so a topic span's spacing is kept as
            // typed.
            content = content.trim();
        }
        // Every '@' is stripped before the mention names are encoded, then the result is trimmed.
        if (content.contains("@"))
        {
            content = content.replace("@", "")
                             .trim();
        }
        param.setPublishOrigin(0);
        // A title is sent only while the title selector is selected and the trimmed title is
        // non-empty. Otherwise an empty title is set explicitly.
        if (llTitleSelect.isSelected() && !TextUtils.isEmpty(title))
        {
            param.setTitle(title);
        }
        else
        {
            param.setTitle("");
        }


        // Builds one request per stored mention, with the id as usid and the name as usn, in the
        // order they were added.
        List<SocialUserListRequest> list = new ArrayList<>();
        for (int i = 0; i < at.size(); i++)
        {
            Map<String, String> atUser = at.get(i);
            SocialUserListRequest request = new SocialUserListRequest();
            request.setUsid(atUser.get("id"));
            request.setUsn(atUser.get("name"));
            list.add(request);
        }
        Gson gson = new Gson();
        param.setCallUserList(list);
        for (int i = 0; i < param.getCallUserList()
                                 .size(); i++)
        {
            String name = param.getCallUserList()
                               .get(i)
                               .getUsn();
            String objJson = NBSGsonInstrumentation.toJson(gson, param.getCallUserList()
                                                                      .get(i));
            // Each mention name in the body is replaced by the request's Gson JSON wrapped in '#'.
            // Example: "@Tom hi" first becomes "Tom hi", then "#" + JSON for Tom + "# hi".
            // String.replace changes every occurrence of the name.
            content = content.replace(name, "#" + objJson + "#");
        }

        param.setContentText(content);
        // The topic id is attached only when non-empty. A cleared topic ("" or null) sends none.
        if (!TextUtils.isEmpty(topicId))
        {
            param.setTextTopicId(topicId);
        }

        // The media list goes to the presenter as is, add tile included, together with the negated
        // original flag and the video flag.
        mPresenter.publishCycle(this, param, mediaListPath, !isOriginal, isHasVideo);
    }

    @Override
    public void ossUploadSuccess(String url, String fileName)
    {
    }

    @Override
    public void ossUploadFailed()
    {
    }

    /**
     * Dismisses the dialog and notifies local listeners, then records analytics. The post counts
     * as having an image when the first tile is not the add tile, and as having mentions when `at`
     * is non-empty. The draft is then cleared, and a result code is set before finishing.
     */
    @Override
    public void publishSuccess(SocialPublicPostResponse response)
    {
        dismissLoaddingDialog();
        sendBroadcast();
        String acTopic = topicName;
        boolean isImage = mediaListPath != null && mediaListPath.size() > 0 && !(mediaListPath.get(0).path.equals(lastDefaultImg)); // 是否有图片
        String title = etTitle.getText()
                              .toString()
                              .trim();
        boolean isAt = at != null && at.size() > 0;//是否艾特他人
        SocialGioUtils.friendInvitationGio(acTopic, isImage, title, isAt);
        SocialGioUtils.newsFriendsSendPostSuccessGio(response.getId(), title, SocialLoginUtils.getName());

        // Clears every draft key and nulls the topic fields, so the next visit starts empty.
        setSharePreferenceHelperDraft("3");
        showShortToast("发布成功");
        setResult(SocialCommonConstants.R_SOCIAL_PUBLISH_DETAIL_TO_PUBLISH_RESULT_CODE);
        finish();
    }

    /**
     * Only dismisses the dialog and shows a toast. The publish flag was already reset in
     * onSendPost, so the user can tap publish again.
     */
    @Override
    public void publishFailed(String errorMessage)
    {
        dismissLoaddingDialog();
        showShortToast("发布失败、稍后再试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Mention result: the span is inserted only when the body plus the name stays within 1000
        // characters and the id is not already mentioned. Example: 995 + 3 = 998 is allowed. A
        // duplicate id returns before the keyboard focus call.
        if (requestCode == SocialCommonConstants.REQUEST_CODE_AT_FRIEND_1001 && data != null)
        {
            String atName = data.getStringExtra("friend_name");
            String id = data.getStringExtra("friend_id");
            if (!TextUtils.isEmpty(atName))
            {
                if ((etContent.getText().length() + atName.length()) <= 1000)
                {
                    for (Map<String, String> item : at)
                    {
                        if (TextUtils.equals(item.get("id"), id))
                        {
                            return;
                        }
                    }
                    // The span is inserted at the cursor, then the id and name are recorded, so
                    // `at` and the spans in the body stay paired.
                    SocialAtSpan span = new SocialAtSpan(atName);
                    etContent.addSpan(span, span.getContent(), etContent.getSelectionStart());
                    addAt(id, atName);
                }
            }
            showSoftInputFromWindow(etContent);
            return;
        }


        // Request 100 is the picker opened from permissionGranted. Its selection replaces the
        // whole list, because the picker was seeded with the current media. An empty selection
        // leaves the list untouched.
        if (requestCode == 100)
        {
            if (data != null)
            {
                isOriginal = data.getBooleanExtra("mIsOriginal", false);
                List<Media> select_result = data.<Media>getParcelableArrayListExtra("select_result");
                if (select_result == null || select_result.isEmpty())
                {
                    return;
                }

                if (mediaListPath != null)
                {
                    if (mediaListPath.size() > 0)
                    {
                        mediaListPath.clear();
                    }

                    isHasVideo = false;
                    for (Media pickedMedia : select_result)
                    {
                        SocailMediaData socialData = new SocailMediaData();
                        socialData.setPath(pickedMedia.getPath());
                        socialData.setDuration(pickedMedia.getDuration());
                        socialData.setName(pickedMedia.getName());
                        socialData.setId(pickedMedia.getId());
                        socialData.setTime(pickedMedia.getTime());
                        socialData.setSize(pickedMedia.getSize());
                        socialData.setExtension(pickedMedia.getExtension());
                        socialData.setMediaType(pickedMedia.getMediaType());// 类型

                        // Media type 3 marks a video. Any video in the selection suppresses the
                        // add tile.
                        if (pickedMedia.getMediaType() == 3)
                        {
                            isHasVideo = true;
                        }
                        mediaListPath.add(socialData);
                    }

                    // The add tile is appended only without a video and with fewer than nine
                    // items. Example: picking 4 images shows 5 tiles, and picking 9 shows no add
                    // tile.
                    if (!isHasVideo)
                    {
                        if (mediaListPath.size() < 9)
                        {
                            if (!mediaListPath.get(mediaListPath.size() - 1).path.equals(lastDefaultImg))
                            {
                                mediaListPath.add(new SocailMediaData(lastDefaultImg));
                            }
                        }
                    }

                    publishAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (requestCode == SocialCommonConstants.REQUEST_CODE_PREVIEW_1002)
        {
            // Deletable preview result: the list is rebuilt from the returned media, skipping null
            // entries. If everything was deleted, a single add tile remains. Otherwise an add tile
            // is appended when there is room.
            if (resultCode == LibMediaKeyCodeConstants.RESULT_PREVIEW_PHOTO && data != null)
            {
                if (mediaListPath == null)
                {
                    return;
                }

                List<Media> media = data.<Media>getParcelableArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE");
                if (media == null)
                {
                    return;
                }

                mediaListPath.clear();
                for (int i = 0; i < media.size(); i++)
                {
                    Media pickedMedia = media.get(i);
                    if (pickedMedia != null)
                    {
                        SocailMediaData socialData = new SocailMediaData();
                        socialData.setPath(pickedMedia.getPath());
                        socialData.setName(pickedMedia.getName());
                        socialData.setId(pickedMedia.getId());
                        socialData.setTime(pickedMedia.getTime());
                        socialData.setSize(pickedMedia.getSize());
                        socialData.setExtension(pickedMedia.getExtension());
                        socialData.setMediaType(pickedMedia.getMediaType());
                        mediaListPath.add(socialData);
                    }
                }
                if (mediaListPath.size() == 0)
                {
                    mediaListPath.add(new SocailMediaData(lastDefaultImg));
                }
                else if (mediaListPath.size() < 9)
                {
                    if (!mediaListPath.get(mediaListPath.size() - 1).path.equals(lastDefaultImg))
                    {
                        mediaListPath.add(new SocailMediaData(lastDefaultImg));
                    }
                }
                publishAdapter.notifyDataSetChanged();
            }
        }
        else if (requestCode == SocialCommonConstants.REQUEST_CODE_PREVIEW_1003)
        {
            // Video preview result: on this result code the list is emptied, and the add tile
            // comes back when a video had been shown.
            if (resultCode == 0X68 && mediaListPath != null)
            {
                mediaListPath.clear();
                if (isHasVideo)
                {
                    mediaListPath.add(new SocailMediaData(lastDefaultImg));
                    isHasVideo = false;
                }
                publishAdapter.notifyDataSetChanged();
            }
        }
        else if (requestCode == SocialCommonConstants.R_SOCIAL_PUBLISH_TO_TOPIC_CODE)
        {
            //话题返回
            if (data == null)
            {
                // Topic page result. A non-empty "topicId" updates the id even if the title turns
                // out to be missing, in which case the method returns early.
                return;
            }
            if (!TextUtils.isEmpty(data.getStringExtra("topicId")))
            {
                topicId = data.getStringExtra("topicId");
            }
            if (TextUtils.isEmpty(data.getStringExtra("title")))
            {
                return;
            }
            currentString = etContent.getText()
                                     .toString(); //当前输入口令
            // With an existing topic, its text is cut from the body. From a leading '#' the first
            // topicName.length() characters are dropped. Otherwise that many characters are cut
            // out starting at the first '#'. Example: "hi #t# x" with a topic name of length 4
            // becomes "hi " + "x".
            if (!TextUtils.isEmpty(currentString.trim())
                    && !TextUtils.isEmpty(topicName))
            {
                //如果已有话题，则替换
                Pattern.compile(reg).matcher(currentString.trim()).matches();
                if (currentString.contains("#"))
                {
                    int startTag = currentString.indexOf("#");
                    if (startTag == 0)
                    {
                        //以话题开头  则从话题之后截取
                        currentString = currentString.substring(topicName.length(), currentString.length());
                    }
                    else
                    {
                        String start = currentString.substring(0, startTag);
                        String last = currentString.substring(startTag + topicName.length(), currentString.length());
                        currentString = start + last;
                    }
                }
            }
            if (!TextUtils.isEmpty(data.getStringExtra("title")))
            {
                // Mention spans would be lost by a plain setText, so the body is rebuilt piece by
                // piece. That means the text before the first mention, then each mention span
                // appended at the end, then the text between consecutive mentions, and finally the
                // tail after the last mention.
                SocialAtSpan[] spans = etContent.getEditableText()
                                                .getSpans(0, etContent.length(), SocialAtSpan.class);
                //拿到现有的string
                if (spans != null && spans.length != 0)
                {
                    SocialAtSpan span = null;
                    for (int i = 0; i < spans.length; i++)
                    {
                        span = spans[i];
                        if (i == 0)
                        {
                            etContent.setText(currentString.substring(0, currentString.indexOf(span.getContent())));
                        }
                        else
                        {
                            SocialAtSpan oldSpan = spans[i - 1];
                            etContent.append(currentString.substring(currentString.indexOf(oldSpan.getContent()) + oldSpan.getContent()
                                                                                                                          .length(), currentString.indexOf(span.getContent())));
                        }

                        etContent.addSpan(span, span.getContent(), etContent.getText()
                                                                            .length());
                    }
                    etContent.append(currentString.substring(currentString.indexOf(span.getContent()) + span.getContent()
                                                                                                            .length()));
                }
                else
                {
                    // Without mentions the trimmed-of-topic text is set directly.
                    etContent.setText(currentString);
                }
                String topicInfo = data.getStringExtra("title") + " ";

                // The name keeps a trailing space to match the span text. The content watcher
                // relies on this when checking whether the topic is still present.
                topicName = topicInfo;
                topicId = data.getStringExtra("topicId");


                SocialForumTopicSpan topicSpan = new SocialForumTopicSpan(0L, topicName, 0xFF08A8D0);//添加新的话题
                // The new topic span is placed at offset 0, the custom edit text is told a start
                // tag was inserted, and the cursor moves to the end.
                etContent.addSpan(topicSpan, topicSpan.getContent(), 0);
                etContent.onStartTagInsert(topicSpan.getContent(), 0);
                etContent.setSelection(etContent.getText()
                                                .length());
            }
        }
    }

    //@的用户
    public void addAt(String id, String name)
    {
        // Callers check for a duplicate id before calling this. Resetting watcherText makes the
        // next beforeTextChanged take a fresh snapshot that includes the new mention.
        Map<String, String> add = new HashMap<>();
        add.put("id", id);
        add.put("name", name);
        at.add(add);
        watcherText = false;
        Log.d("map---", at.toString());
    }

    //删除@的用户
    public void removeAt(String contain)
    {
        // Matches are gathered first and removed afterwards with removeAll, because removing from
        // `at` while iterating it with for-each would throw ConcurrentModificationException.
        List<Map<String, String>> remove = new ArrayList<>();
        for (Map<String, String> map : at)
        {
            // This is a substring test: any mention whose name appears inside the deleted text is
            // dropped.
            if (contain.contains(map.get("name")))
            {
                remove.add(map);
            }
        }
        at.removeAll(remove);
        Log.d("map---", at.toString());
    }

    @Override
    public void permissionGranted(String[] permissions)
    {
        //视频优先选择
        boolean isNotMaxImg = false;
        // A video anywhere in the list opens the picker with no preselection. The loop stops at
        // the add tile, which sits last, so every media item is checked before it.
        for (int i = 0; i < mediaListPath.size(); i++)
        {
            if (mediaListPath.get(i).getMediaType() == 3)
            {
                Intent intent = new Intent(this, PickerActivity.class);
                intent.putParcelableArrayListExtra("default_list", null);
                intent.putExtra("FROM_KEY", 1031);
                intent.putExtra("select_mode", 101);
                intent.putExtra("FROM_KEY_PICK_MAX", 9);
                intent.putExtra("FROM_TITLE", "发圈");
                startActivityForResult(intent, 100);
                return;
            }
            // An add tile means there is room for more. With nine media and no add tile, a toast
            // says the limit is reached and the picker is not opened.
            if (mediaListPath.get(i).path.contains(lastDefaultImg))
            {
                isNotMaxImg = true;
                break;
            }
        }

        if (!isNotMaxImg)
        {
            showShortToast("最多选取9张图片");
            return;
        }

        // The current media, minus the add tile, are passed as the picker's default selection with
        // a maximum of 9. The result returns under request code 100, which replaces the list with
        // whatever is chosen.
        Intent intent = new Intent(this, PickerActivity.class);
        ArrayList<Media> defaultImgList = new ArrayList<>();
        if (mediaListPath != null && mediaListPath.size() > 0)
        {
            for (int i = 0; i < mediaListPath.size(); i++)
            {
                if (!mediaListPath.get(i).path.contains(lastDefaultImg))
                {
                    Media media = new Media();
                    media.setPath(mediaListPath.get(i).getPath());
                    media.setName(mediaListPath.get(i).getName());
                    media.setDuration(mediaListPath.get(i).getDuration());
                    media.setExtension(mediaListPath.get(i).getExtension());
                    media.setId(mediaListPath.get(i).getId());
                    media.setMediaType(mediaListPath.get(i).getMediaType());
                    media.setSize(mediaListPath.get(i).getSize());
                    media.setTime(mediaListPath.get(i).getTime());
                    defaultImgList.add(media);
                }
            }
        }
        intent.putParcelableArrayListExtra("default_list", defaultImgList);
        intent.putExtra("FROM_KEY", 1031);
        intent.putExtra("select_mode", 101);
        intent.putExtra("FROM_KEY_PICK_MAX", 9);
        intent.putExtra("FROM_TITLE", "发圈");
        startActivityForResult(intent, 100);

    }

    /**
     * 键盘的工具类 - EditText获取焦点，弹出键盘
     *
     * @param et
     */
    public void showSoftInputFromWindow(EditText et)
    {
        // Makes the field focusable and requests focus, then switches the window from the pan mode
        // set at layout time to resize.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void permissionDenied(String[] permissions)
    {
        // Only informs the user. The picker stays closed until the permissions are granted.
        showShortToast("请去设置界面添加相应权限");
    }


    @Override
    protected void onDestroy()
    {
        // Detaches both watchers and unsubscribes the presenter. The body watcher and the body
        // field are nulled, then the immersion bar is destroyed before super.onDestroy.
        if (etTitle != null && textWatcher != null)
        {
            etTitle.removeTextChangedListener(textWatcher);
        }
        if (mPresenter != null)
        {
            mPresenter.onUnSubscribe();
        }
        if (etContent != null)
        {
            etContent.removeTextChangedListener(watcher);
            watcher = null;
            etContent = null;
        }

        if (mImmersionBar != null)
        {
            mImmersionBar.destroy();
        }

        if (saveDraftDialog != null)
        {
            saveDraftDialog = null;
        }

        super.onDestroy();
    }

    private void sendBroadcast()
    {
        // A local broadcast with this action is sent after a successful publish. Receivers in the
        // same process registered for it are notified.
        LocalBroadcastManager.getInstance(this)
                             .sendBroadcast(new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION"));
    }

    private void showLoaddingDialog()
    {
        // Created once and made non-cancelable, so the back key cannot dismiss it while a publish
        // runs.
        if (mLoaddingDialog == null)
        {

            mLoaddingDialog = new SocialLoaddingDialog(this);
            mLoaddingDialog.setCancelable(false);
        }
        mLoaddingDialog.show();
    }

    private void dismissLoaddingDialog()
    {
        // Dismisses only a dialog that exists and is showing, so calling it twice is harmless.
        if (mLoaddingDialog != null && mLoaddingDialog.isShowing())
        {
            mLoaddingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // A back key press is consumed and sent to the draft prompt instead of finishing straight
        // away. Other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode)
        {
            //按下的如果是BACK
            showDraftOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDraftOrFinish()
    {
        // With any content, the save-or-discard dialog is shown. With none, the stored draft is
        // cleared and the screen closes.
        if (setIsNull())
        {
            onSaveDraftDialog();
        }
        else
        {
            setSharePreferenceHelperDraft("3");
            finish();
        }
    }

    /**
     * 判断是否有可保存的内容
     */
    private boolean setIsNull()
    {
        // Returns true when there is something worth saving, despite the name. Example: empty text
        // with an image and the add tile gives true, while empty text with only the add tile gives
        // false.
        boolean isHasDraft = false;
        int len = etTitle.getText()
                         .length();
        int conLen = etContent.getText()
                              .length();
        if (len > 0 || conLen > 0)
        {
            isHasDraft = true;
        }
        else if (mediaListPath.size() > 0)
        {
            boolean isHasImg = false;
            for (int i = 0; i < mediaListPath.size(); i++)
            {
                if (!mediaListPath.get(i)
                                  .getPath()
                                  .contains(lastDefaultImg))
                {
                    isHasImg = true;
                }
            }
            isHasDraft = isHasImg;
        }
        return isHasDraft;
    }

    private void onSaveDraftDialog()
    {
        // The dialog is reused, but its listener is set again on each call. Saving stores the
        // draft ("2") and discarding clears it ("3"), and both then finish.
        if (saveDraftDialog == null)
        {
            saveDraftDialog = new SaveDraftDialog(this);
        }
        saveDraftDialog.setClicklistener(new SaveDraftDialog.ClickListenerInterface()
        {
            @Override
            public void saveDraft()
            {
                saveDraftDialog.dismiss();
                setSharePreferenceHelperDraft("2");
                finish();

            }

            @Override
            public void unSaveDraft()
            {
                saveDraftDialog.dismiss();
                setSharePreferenceHelperDraft("3");
                finish();
            }
        });
        if (!saveDraftDialog.isShowing())
        {
            saveDraftDialog.show();
            VdsAgent.showDialog((Dialog) saveDraftDialog);
        }
    }

    /**
     * 获取或保存草稿
     *
     * @param doType : 操作类型，1 获取草稿 2 保存草稿  3 删除草稿
     */
    private void setSharePreferenceHelperDraft(String doType)
    {
        // Every key is a fixed prefix plus the user id, so each signed-in user has a separate
        // draft.
        String userId = SocialLoginUtils.getUserId();
        if (doType.equals("1"))
        {
            //获取标题 1
            String title = getDraft("public_friends_title" + userId);
            if (!TextUtils.isEmpty(title))
            {
                // A restored title reopens the title field and selects its button, so onSendPost
                // will send it. The keyboard stays hidden.
                etTitle.setText(title);
                etTitle.setSelection(title.length());

                llTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llTitle, View.VISIBLE);
                llTitleSelect.setSelected(true);
                etTitle.setFocusable(true);
                etTitle.setFocusableInTouchMode(true);
                etTitle.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                isShowTitleEditText = true;
                SocialGioUtils.newsFriendsDetailTitleSuccessGio(SocialLoginUtils.getName(), "朋友圈发圈标题");
            }

            //获取正文 2
            String content = getDraft("public_friends_content" + userId);
            if (!TextUtils.isEmpty(content))
            {
                // Setting the body triggers the content watcher. Mention spans are then reapplied,
                // and each stored mention is kept only if its span text still appears in the body.
                etContent.setText(content);
                //增加@人
                String at = getDraft("public_friends_at" + userId);
                if (!TextUtils.isEmpty(at))
                {
                    Gson gson = new Gson();
                    Type t = new TypeToken<List<Map<String, String>>>() {}.getType();
                    List<Map<String, String>> atList = (List<Map<String, String>>) NBSGsonInstrumentation.fromJson(gson, at, t);
                    if (atList != null && !atList.isEmpty())
                    {
                        for (Map<String, String> map : atList)
                        {
                            String atName = map.get("name");
                            if (!TextUtils.isEmpty(atName))
                            {
                                SocialAtSpan span = new SocialAtSpan(atName);
                                String contentStr = span.getContent();
                                // The span is placed at the first occurrence of its text. Only
                                // mentions that match are added back to `at`.
                                if (content.contains(contentStr))
                                {
                                    int position = content.indexOf(contentStr);
                                    etContent.setSpan(span, position, position + contentStr.length());
                                    this.at.add(map);
                                }
                            }
                        }
                    }
                }
                //获取话题 3
                topicName = getDraft("public_friends_topic" + userId);
                // The topic name is read only when the body is non-empty. Its span is applied at
                // the first match, like the mentions.
                if (!TextUtils.isEmpty(topicName))
                {
                    SocialForumTopicSpan span = new SocialForumTopicSpan(0L, topicName, 0xFF08A8D0);
                    String contentStr = span.getContent();
                    if (content.contains(contentStr))
                    {
                        int position = content.indexOf(contentStr);
                        etContent.setSpan(span, position, position + contentStr.length());
                    }
                }
                etContent.setSelection(content.length());
            }

            // The topic id is read whether or not there is body text.
            topicId = getDraft("public_friends_topic_id" + userId);
            //获取图片
            String imageJson = getDraft("public_friends_image" + userId);
            if (!TextUtils.isEmpty(imageJson))
            {
                Gson gson = new Gson();
                Type t = new TypeToken<List<SocailMediaData>>() {}.getType();
                // This replaces the list object. setNewData below hands the new list to the
                // adapter, so both share it again.
                mediaListPath = (List<SocailMediaData>) NBSGsonInstrumentation.fromJson(gson, imageJson, t);
                //移除本地已不存在的文件
                Iterator<SocailMediaData> iterator = mediaListPath.iterator();
                // Saved media whose files no longer exist on disk are dropped. A remaining type 3
                // item sets the video flag.
                while (iterator.hasNext())
                {

                    SocailMediaData socailMediaData = iterator.next();
                    File file = new File(socailMediaData.getPath());
                    if (!file.exists())
                    {
                        iterator.remove();
                    }
                    else if (socailMediaData.getMediaType() == 3)
                    {
                        isHasVideo = true;
                    }
                }
                // The add tile is appended only without a video and under nine items, as in the
                // picker result path.
                if (!isHasVideo && mediaListPath.size() < 9)
                {
                    mediaListPath.add(new SocailMediaData(lastDefaultImg));
                }
                publishAdapter.setNewData(mediaListPath);
            }

        }
        else if (doType.equals("2"))
        {
            //保存草稿
            saveDraft("public_friends_title" + userId, etTitle.getText()
                                                            .toString());
            // Saving writes every key. Empty values are stored as "" so that old values from an
            // earlier draft are overwritten.
            saveDraft("public_friends_content" + userId, etContent.getText()
                                                                 .toString());

            if (!at.isEmpty())
            {
                saveDraft("public_friends_at" + userId, NBSGsonInstrumentation.toJson(new Gson(), at));
            }
            else
            {
                saveDraft("public_friends_at" + userId, "");
            }

            // Topic and topicId are written when non-empty. Otherwise an empty string is
            // stored.
            if (!TextUtils.isEmpty(topicName))
            {
                saveDraft("public_friends_topic" + userId, topicName);
            }
            else
            {
                saveDraft("public_friends_topic" + userId, "");
            }
            if (!TextUtils.isEmpty(topicId))
            {
                saveDraft("public_friends_topic_id" + userId, topicId);
            }
            else
            {
                saveDraft("public_friends_topic_id" + userId, "");
            }

            // The add tile is removed from the live list itself before serializing. The only
            // caller of "2" finishes right after.
            Iterator<SocailMediaData> iterator = mediaListPath.iterator();
            while (iterator.hasNext())
            {
                if (iterator.next()
                            .getPath()
                            .contains(lastDefaultImg))
                {
                    iterator.remove();
                }
            }
            if (mediaListPath.size() > 0)
            {
                String json = NBSGsonInstrumentation.toJson(new Gson(), mediaListPath);

                saveDraft("public_friends_image" + userId, json);
            }
            else
            {
                saveDraft("public_friends_image" + userId, "");
            }

        }
        else if (doType.equals("3"))
        {
            //清空草稿
            saveDraft("public_friends_title" + userId, "");
            // Clearing overwrites every key with "" and nulls the topic fields in memory.
            saveDraft("public_friends_content" + userId, "");
            saveDraft("public_friends_at" + userId, "");
            saveDraft("public_friends_image" + userId, "");
            saveDraft("public_friends_topic" + userId, "");
            saveDraft("public_friends_topic_id" + userId, "");
            topicId = null;
            topicName = null;
        }
    }

    /**
     * 保存草稿
     *
     * @param key   键
     * @param value 值
     */
    private void saveDraft(String key, String value)
    {
        // An empty key is ignored. If the cache could not be created, the write is skipped
        // silently.
        if (TextUtils.isEmpty(key))
        {
            return;
        }
        getDraftCache();
        if (draftCache != null)
        {
            draftCache.put(key, value);
        }
    }

    private String getDraft(String key)
    {
        // Returns "" when the key is empty or there is no cache. Otherwise it returns whatever
        // getAsString gives, and callers test the result with TextUtils.isEmpty, which accepts
        // both null and "".
        if (TextUtils.isEmpty(key))
        {
            return "";
        }
        getDraftCache();
        if (draftCache != null)
        {
            return draftCache.getAsString(key);
        }
        return "";
    }

    private void getDraftCache()
    {
        // The cache lives in a "social_draft" folder under the app cache directory, created when
        // missing. Any exception is swallowed and leaves the field null, so the next call tries
        // again.
        if (draftCache == null)
        {
            try
            {
                File cacheDir = new File(GlobalParameter.APP_CACHE_DIR, "social_draft");
                if (!cacheDir.exists())
                {
                    cacheDir.mkdirs();
                }
                draftCache = new DiskLruCacheHelper(cacheDir);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public boolean isSupportSwipeBack()
    {

        // Swipe-back is turned off, so leaving the screen goes through the back key or the back
        // icon, both of which run showDraftOrFinish.
        return false;
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call in the matching instrumentation begin and
        // end hooks, and does nothing more.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the application state monitor before the platform handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
