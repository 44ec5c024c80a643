/*
 * Drives the "mine" home tab: a vertical list of multi-type entry groups with a header showing
 * avatar, name, social counts and the points badge. In initData, Dagger injects the presenter, and
 * only then is this view subscribed to it. onLazyInited builds the header, adapter, click handlers
 * and login listener, then requests the list. Presenter callbacks then fill the header (user,
 * social, points) and replace the list in onGetMineList. The custom, activity and exclusive
 * callbacks patch items already held by the adapter, so they change nothing until a non-empty list
 * has arrived. onDestroyView unsubscribes and drops every view reference.
 */
package com.alnetor.module.mine.biz.tab.view;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnetor.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.alnetor.lib.base.BaseAppFragment;
import com.alnetor.module.mine.ComponentProvider;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.tab.contract.MineTabContract;
import com.alnetor.module.mine.biz.tab.contract.OnMineItemClickListener;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineExclusiveData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineItemData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineListData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineUserInfoData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabRPointInfoData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabSocialInfoData;
import com.alnetor.module.mine.biz.tab.view.delegate.ItemDivider;
import com.alnetor.module.mine.biz.tab.view.delegate.ItemExclusive;
import com.alnetor.module.mine.biz.tab.view.delegate.ItemGroupList;
import com.alnetor.module.mine.biz.vip.model.data.bo.MineActivityInfoResponse;
import com.alnetor.module.mine.di.component.DaggerMineTabPageComponent;
import com.alnetor.module.mine.util.MineGioUtils;
import com.alnetor.platform.basic.image.ImageLoader;
import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.login.service.ILoginService;
import com.alnetor.sdk.login.service.LoginStateChangeListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Description: 首页Tab-我的模块
 */
public class RMineHomeTabFragment extends BaseAppFragment implements MineTabContract.IMineTabView, OnMineItemClickListener {

    /**
     * Header views cached by bindTopView; they stay null until onLazyInited runs and are nulled
     * again in onDestroyView, which is why most updates check them first.
     */
    private TextView tvName;
    private TextView tvPostCount;
    private TextView tvPraiseCount;
    private TextView tvFollowCount;
    private TextView tvFansCount;
    private TextView tvBadge;
    private TextView tvPoint;
    private TextView tvLogin;
    private TextView tvIdentify;
    private ImageView ivAvatar, ivVehicleTag, ivVipTag, ivBadge, ivLoginArrow;

    /**
     * Created in onLazyInited; the list callbacks below dereference it directly, so they rely on
     * arriving after the lazy init and before onDestroyView.
     */
    private RecyclerMultiItemTypeAdapter<TabMineListData> mAdapter;

    /**
     * 注入MineTabPresenter
     */
    @Inject
    protected MineTabContract.IMIneTabPresenter mPresenter;

    /**
     * 已登录状态下显示的内容布局
     */
    private Group userAfterLoginGroup;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_fragment_home_tab;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.mine_status_layout;
    }

    /**
     * Injection must finish before onSubscribe, because mPresenter is only assigned by
     * inject(this); the null check covers the case where injection left it unset.
     */
    @Override
    protected void initData() {
        super.initData();
        // 必须调用->初始化注入器
        DaggerMineTabPageComponent.builder()
                .mineCommonComponent(ComponentProvider.getInstance().getCommonComponent())
                .build()
                .inject(this);
        // 需要在Presenter注入之后再注入View
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    /**
     * Shows the inherited status layout's loading state as soon as the view is created, before the
     * lazy init builds the list.
     */
    @Override
    protected void initView() {
        super.initView();
        if (statusLayout != null) {
            statusLayout.showLoading();
        }
    }

    /**
     * Runs once the page is lazily initialised; it builds the list and header, wires every header
     * click, registers for login changes and finally asks the presenter for the list items.
     */
    @Override
    public void onLazyInited() {
        super.onLazyInited();

        // getView() is assumed non-null here because the lazy init runs after the fragment view
        // exists.
        RecyclerView recyclerView = getView().findViewById(R.id.mine_list);
        // Inflating the header first also fills the tv/iv fields, which the click handlers below
        // read (for example tvBadge).
        View topHeaderView = bindTopView();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Assigned inside setAdapter so mAdapter is already set for the addItemType and
        // addHeaderView calls that follow.
        recyclerView.setAdapter(mAdapter = new RecyclerMultiItemTypeAdapter<>());
        // The group-list and exclusive delegates receive this fragment as their
        // OnMineItemClickListener, so their clicks come back through onItemChildClick and
        // onItemChildExtClick.
        mAdapter.addItemType(new ItemGroupList(this));
        mAdapter.addItemType(new ItemExclusive(this));
        mAdapter.addItemType(new ItemDivider());
        mAdapter.addHeaderView(topHeaderView);

        FrameLayout frameLayoutPost = topHeaderView.findViewById(R.id.fl_v1);
        FrameLayout frameLayoutLike = topHeaderView.findViewById(R.id.fl_v2);
        FrameLayout frameLayoutFollow = topHeaderView.findViewById(R.id.fl_v3);
        FrameLayout frameLayoutFans = topHeaderView.findViewById(R.id.fl_v4);

        ImageView iv_qrcode = topHeaderView.findViewById(R.id.iv_qrcode);

        ImageView iv_headset = topHeaderView.findViewById(R.id.iv_headset);

        View clSocialInfo = topHeaderView.findViewById(R.id.cl_social_info);

        View rPointBackGround = topHeaderView.findViewById(R.id.view_click_badge);
        View signInLayout = topHeaderView.findViewById(R.id.view_click_point);
        // Each header handler uses DebouncingUtils.isValid(v, 1000), which drops repeat taps on
        // the same view within 1000 ms, then navigates through the presenter and, for most
        // entries, reports an analytics event.
        if (iv_qrcode != null) {
            iv_qrcode.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        mPresenter.navToQRPage();
                    }
                    MineGioUtils.onMineEventGio("R_PersonalQRcode_Click","【我的】个人二维码点击");
                }
            });
        }
        if (iv_headset != null) {
            iv_headset.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        mPresenter.navToCustomerServicePage();
                    }
                }
            });
        }
        if (clSocialInfo != null) {
            clSocialInfo.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        mPresenter.navToPersonalSpace();
                    }
                }
            });
        }
        if (frameLayoutPost != null) {
            frameLayoutPost.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        mPresenter.navToPostPage();
                    }

                    MineGioUtils.onMineEventGio("R_Publishbutton_Click", "【我的】发布按钮点击");
                }
            });
        }
        if (frameLayoutLike != null) {
            frameLayoutLike.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        mPresenter.navToGetLike();
                    }

                    MineGioUtils.onMineEventGio("R_Likebutton_Click", "【我的】获赞按钮点击");
                }
            });
        }
        if (frameLayoutFollow != null) {
            frameLayoutFollow.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        mPresenter.navToFollowPage();
                    }

                    MineGioUtils.onMineEventGio("R_Focusbutton_Click", "【我的】关注按钮点击");
                }
            });
        }
        if (frameLayoutFans != null) {
            frameLayoutFans.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        mPresenter.navToFansPage();
                    }

                    MineGioUtils.onMineEventGio("R_Fanbutton_Click", "【我的】粉丝按钮点击");
                }
            });
        }
        if (rPointBackGround != null) {
            rPointBackGround.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        // The flag is true only when the badge text is exactly "0", which
                        // onGetRPointInfo writes when the maximum point value is 0.
                        mPresenter.navToVipCenter(TextUtils.equals(tvBadge.getText().toString(), "0"));
                    }
                    // The event carries the pit name and, when the presenter has current points
                    // info, its grade name as level_var.
                    Map<String, String> map = new HashMap<>();
                    map.put("pitname_var", "【我的】会员中心按钮点击");
                    TabRPointInfoData rPointInfoData = mPresenter.getCurRPointInfo();
                    if (rPointInfoData != null) {
                        map.put("level_var", rPointInfoData.getGradeName());
                    }
                    MineGioUtils.onMineEventGio("R_MemberCenterbutton_Click", map);
                }
            });
        }
        if (signInLayout != null) {
            signInLayout.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (mPresenter != null) {
                        mPresenter.navToSignInPage();
                    }
                    // Same event shape as the member-centre click, but with the sign-in pit name
                    // and event id.
                    Map<String, String> map = new HashMap<>();
                    map.put("pitname_var", "【我的】连续签到按钮点击");
                    TabRPointInfoData rPointInfoData = mPresenter.getCurRPointInfo();
                    if (rPointInfoData != null) {
                        map.put("level_var", rPointInfoData.getGradeName());
                    }
                    MineGioUtils.onMineEventGio("R_activityPage_sign_Click", map);
                }
            });
        }

        // Login state is watched under the key "mine_module": a login refreshes the detail info,
        // while a logout reloads both the list items and the detail info so the page drops the
        // user's data.
        ILoginService iLoginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (iLoginService != null) {
            iLoginService.addLoginStateChangeListener("mine_module", new LoginStateChangeListener() {
                @Override
                public void onLogin() {
                    if (mPresenter != null) {
                        mPresenter.getMineDetailInfo();
                    }
                }

                @Override
                public void onLogout() {
                    if (mPresenter != null) {
                        mPresenter.getMineListItemData();
                        mPresenter.getMineDetailInfo();
                    }
                }
            });
        }
        // Only the list is requested here; detail info is requested in onSupportVisible, which
        // runs each time the page becomes visible.
        if (mPresenter != null) {
            mPresenter.getMineListItemData();
        }
    }

    /**
     * Refreshes user, social and points data every time the tab becomes visible, then reports the
     * page view.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mPresenter != null) {
            mPresenter.getMineDetailInfo();
        }
        MineGioUtils.onFragmentPageGio(this,"我的页面","我的页面");
    }

    /**
     * Inflates the header with no parent, so it carries no layout parameters from a container, and
     * caches its child views in fields; the returned view becomes the adapter header.
     */
    private View bindTopView() {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.mine_layout_tab_header, null, false);
        ivAvatar = inflate.findViewById(R.id.iv_avatar);
        tvName = inflate.findViewById(R.id.tv_user_name);
        ivVehicleTag = inflate.findViewById(R.id.iv_user_vehicle_tag);
        ivVipTag = inflate.findViewById(R.id.iv_vip_tag);
        ivLoginArrow = inflate.findViewById(R.id.imageView3);
        tvPostCount = inflate.findViewById(R.id.tv_post_num);
        tvPraiseCount = inflate.findViewById(R.id.tv_praise_num);
        tvFollowCount = inflate.findViewById(R.id.tv_follow_num);
        tvFansCount = inflate.findViewById(R.id.tv_fans_num);
        ivBadge = inflate.findViewById(R.id.iv_badge);
        tvBadge = inflate.findViewById(R.id.tv_badge_point);
        tvPoint = inflate.findViewById(R.id.tv_user_point);
        tvLogin = inflate.findViewById(R.id.tv_login);
        tvIdentify = inflate.findViewById(R.id.tv_user_identity);
        userAfterLoginGroup = inflate.findViewById(R.id.group_login);
        return inflate;
    }

    /**
     * Forwards a list item's main click to the presenter, which decides the target page from the
     * item.
     */
    @Override
    public void onItemChildClick(TabMineItemData item) {
        if (mPresenter != null) {
            mPresenter.navToPage(item);
        }
    }

    /**
     * Forwards a click on an item's extra area to the presenter.
     */
    @Override
    public void onItemChildExtClick(TabMineItemData item) {
        if (mPresenter != null) {
            mPresenter.clickExt(item);
        }
    }

    /**
     * Switches the header between its logged-out and logged-in forms. In the logged-out path
     * userInfo is never read, so it may be null there; when isLogin is true, it must be non-null.
     */
    @Override
    public void onGetUserInfo(TabMineUserInfoData userInfo, boolean isLogin) {
        // 根据登录状态切换登录入口与已登录内容的显示
        if (isLogin) {
            if (tvLogin != null) {
                tvLogin.setVisibility(View.GONE);
            }
            userAfterLoginGroup.setVisibility(View.VISIBLE);
            ivLoginArrow.setVisibility(View.VISIBLE);
        } else {
            if (tvLogin != null) {
                tvLogin.setVisibility(View.VISIBLE);
            }
            userAfterLoginGroup.setVisibility(View.GONE);
            ivLoginArrow.setVisibility(View.GONE);
        }

        userAfterLoginGroup.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // Logged out: hide the VIP tag, restore the default avatar, and clear and hide the vehicle
        // tag, then return before any userInfo field is touched.
        if (!isLogin) {
            if (ivVipTag != null) {
                ivVipTag.setVisibility(View.GONE);
            }
            if (ivAvatar != null) {
                ivAvatar.setImageResource(R.drawable.mine_fragment_default_avatar);
            }

            if (ivVehicleTag != null) {
                ivVehicleTag.setImageDrawable(null);
                ivVehicleTag.setVisibility(View.GONE);
            }
            return;
        }

        if (ivVipTag != null) {
            ivVipTag.setVisibility(userInfo.isOfficial() ? View.VISIBLE : View.GONE);
        }

        // The vehicle tag is shown only when an image URL is present; otherwise it is hidden and
        // no load is started.
        boolean hasVehicleImg = !TextUtils.isEmpty(userInfo.getVehicleImg());
        ivVehicleTag.setVisibility(hasVehicleImg ? View.VISIBLE : View.GONE);
        if (hasVehicleImg) {
            // Loaded as a Bitmap into a custom target so the view can be sized to the image itself
            // rather than to the layout's fixed size.
            Glide.with(mActivity).asBitmap().load(userInfo.getVehicleImg()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The load can finish after onDestroyView has nulled the field, so the result
                    // is dropped in that case.
                    if (ivVehicleTag == null) {
                        return;
                    }
                    int iconWidth = resource.getWidth();
                    int iconHeight = resource.getHeight();
                    //动态设置车标的宽高，保持车标原样
                    ViewGroup.LayoutParams lp = ivVehicleTag.getLayoutParams();
                    // Width and height are set to the bitmap's pixel size, for example 48×24, so
                    // the tag keeps its original proportions.
                    lp.width = iconWidth;
                    lp.height = iconHeight;
                    ivVehicleTag.setLayoutParams(lp);
                    ivVehicleTag.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ivVehicleTag.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        // An empty identity hides the label and clears its text. Otherwise, when the vehicle tag
        // is shown, the text is prefixed with " · " so it reads as a separator after the tag.
        if (TextUtils.isEmpty(userInfo.getUserIdentify())) {
            tvIdentify.setVisibility(View.GONE);
            tvIdentify.setText("");
        } else {
            tvIdentify.setVisibility(View.VISIBLE);
            String identify = hasVehicleImg ? " · " + userInfo.getUserIdentify() : userInfo.getUserIdentify();
            tvIdentify.setText(identify);
        }

        if (tvName != null) {
            // The literal string "null" is treated the same as an empty nickname.
            if (TextUtils.isEmpty(userInfo.getNickName()) ||
                    userInfo.getNickName().equals("null")) {
                // Fallback to a masked mobile needs more than 10 characters: "12345678901" becomes
                // "123" + "****" + "8901". Characters 3–6 are hidden and everything from index 7
                // on is kept, and a shorter or empty value shows a blank name.
                if (!TextUtils.isEmpty(userInfo.getUserMob()) &&
                        userInfo.getUserMob().length() > 10) {
                    String mobile = userInfo.getUserMob();
                    tvName.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
                } else {
                    tvName.setText("");
                }
            } else {
                tvName.setText(userInfo.getNickName());
            }
        }

        // Loads the avatar cropped to a circle, with the default avatar as placeholder while
        // loading.
        if (ivAvatar != null) {
            ImageLoader.get(mActivity).load(userInfo.getUserAvatar()).isCircle()
                    .placeholder(R.drawable.mine_fragment_default_avatar)
                    .into(ivAvatar);
        }
    }

    /**
     * A null result leaves the current counts unchanged; each count is shortened through
     * formatNum.
     */
    @Override
    public void onGetSocialInfo(TabSocialInfoData socialInfo) {
        if (socialInfo == null) {
            return;
        }
        if (tvPostCount != null) {
            tvPostCount.setText(formatNum(socialInfo.getPostNum()));
        }
        if (tvPraiseCount != null) {
            tvPraiseCount.setText(formatNum(socialInfo.getPraiseNum()));
        }

        if (tvFollowCount != null) {
            tvFollowCount.setText(formatNum(socialInfo.getFollowsNum()));
        }

        if (tvFansCount != null) {
            tvFansCount.setText(formatNum(socialInfo.getFansNum()));
        }
    }

    /**
     * Returns "0" for zero or negative values and the plain number below 10000. At 10000 and
     * above, it adds 500 and divides by 1000 to round to the nearest thousand, then divides by
     * 10.0 to get units of ten thousand with one decimal and a "w" suffix. For example, 12345
     * becomes 12845/1000 = 12, shown as "1.2w", and 10000 becomes "1.0w".
     */
    public String formatNum(int moreBeanNum) {
        if (moreBeanNum <= 0) {
            return String.valueOf("0");
        } else if (moreBeanNum < 10000) {
            return moreBeanNum + "";
        } else {
            int reNum = (moreBeanNum + 500) / 1000;
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            return decimalFormat.format(reNum / 10.0) + "w";
        }
    }

    /**
     * Badge image: the local level resource when no remote URL is given, otherwise the remote
     * image with the local resource as its placeholder. rPointInfoData must be non-null.
     */
    @Override
    public void onGetRPointInfo(TabRPointInfoData rPointInfoData) {
        if (ivBadge != null) {
            if (TextUtils.isEmpty(rPointInfoData.getRLevelImg())) {
                ivBadge.setImageResource(rPointInfoData.getRLevelLocalImg());
            } else {
                ImageLoader.get(mActivity)
                        .load(rPointInfoData.getRLevelImg())
                        .placeholder(rPointInfoData.getRLevelLocalImg())
                        .into(ivBadge);
            }
        }

        if (tvBadge != null) {
            // A maximum of 0 shows "0", which the member-centre click reads as its flag. Levels 4
            // and 5 show only the current point value.
            if (rPointInfoData.getRMaxPoint() == 0) {
                tvBadge.setText("0");
            } else if (rPointInfoData.getRLevel() == 4 || rPointInfoData.getRLevel() == 5) {
                tvBadge.setText(String.valueOf(rPointInfoData.getRPoint()));
            } else {
                // Other levels show "current/(max+1)" with the part after the number at 12 dp in
                // normal style. For example, point 120 and max 299 give "120/300", and the span
                // covers indices 3 to 7, that is "/300".
                SpannableString spannableString = new SpannableString(rPointInfoData.getRPoint() + "/" + (rPointInfoData.getRMaxPoint() + 1));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                int rPointIndex = String.valueOf(rPointInfoData.getRPoint()).length();
                spannableString.setSpan(absoluteSizeSpan, rPointIndex, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), rPointIndex, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvBadge.setText(spannableString);
            }
        }

        // This label shows getPoint, a value separate from the getRPoint shown on the badge.
        if (tvPoint != null) {
            tvPoint.setText(String.valueOf(rPointInfoData.getPoint()));
        }
    }

    /**
     * Replaces the adapter's whole data set; the later patching callbacks work on this list.
     */
    @Override
    public void onGetMineList(List<TabMineListData> mineListDataList) {
        mAdapter.setNewData(mineListDataList);
    }

    /**
     * Sets the show flag on every item whose type equals gioType. The outer loop stops at the
     * first group with no items, so groups after it are never examined.
     */
    @Override
    public void onGetCustomData(int gioType, boolean newExist) {
        if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
            for (TabMineListData listData : mAdapter.getData()) {
                if (CollectionUtils.isEmpty(listData.getItems())) {
                    break;
                }
                for (TabMineItemData item : listData.getItems()) {
                    if (item.getItemType() == gioType) {
                        item.setShow(newExist);
                    }
                }
            }
            // With more than three groups, the group at index 2 is shown only if at least one of
            // its items is still shown. For example, hiding its last visible item hides the whole
            // group.
            if (mAdapter.getData().size() > 3) {
                TabMineListData listData = mAdapter.getItem(2);
                boolean isVisible = false;
                for (TabMineItemData itemData : listData.getItems()) {
                    if (itemData.isShow()) {
                        isVisible = true;
                        break;
                    }
                }
                listData.setShow(isVisible);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the first TYPE_ACTIVITIES item in each group is updated before the inner loop breaks,
     * and scanning stops at the first group without items. A non-null bean sets the shadow
     * background and attaches a new ext holding the bean. A null bean only clears the shadow flag
     * and leaves any earlier ext in place.
     */
    @Override
    public void onGetActivityInfo(MineActivityInfoResponse.ActivityInfoBean activityInfoBean) {
        if (CollectionUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        for (TabMineListData listData : mAdapter.getData()) {
            if (CollectionUtils.isEmpty(listData.getItems())) {
                break;
            }
            for (TabMineItemData itemData : listData.getItems()) {
                if (itemData.getItemType() == TabMineItemData.TYPE_ACTIVITIES) {
                    itemData.setShadowBg(activityInfoBean != null);
                    if (activityInfoBean != null) {
                        TabMineItemData.TabMineItemExt tabMineItemExt = new TabMineItemData.TabMineItemExt();
                        tabMineItemExt.setActivityInfoBean(activityInfoBean);
                        itemData.setExt(tabMineItemExt);
                    }
                    break;
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the first TYPE_CUSTOMER_SELLER_SERVICE item in each group, scanning groups until one
     * has no items. The shadow flag is the reverse of the activity case: null data turns it on,
     * while non-null data turns it off and attaches a new ext holding the data.
     */
    @Override
    public void onGetExclusiveData(TabMineExclusiveData exclusiveData) {
        if (CollectionUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        for (TabMineListData listData : mAdapter.getData()) {
            if (CollectionUtils.isEmpty(listData.getItems())) {
                break;
            }
            for (TabMineItemData itemData : listData.getItems()) {
                if (itemData.getItemType() == TabMineItemData.TYPE_CUSTOMER_SELLER_SERVICE) {
                    if (exclusiveData == null) {
                        itemData.setShadowBg(true);
                        break;
                    } else {
                        itemData.setShadowBg(false);
                        TabMineItemData.TabMineItemExt tabMineItemExt = new TabMineItemData.TabMineItemExt();
                        tabMineItemExt.setExclusiveData(exclusiveData);
                        itemData.setExt(tabMineItemExt);
                    }
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Unsubscribes and drops the presenter, so handlers and login callbacks that still fire find
     * mPresenter null and do nothing. All header views, the login group and the adapter are
     * released, which is why the callbacks above check them for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
            mPresenter = null;
        }
        ivAvatar =
                ivVehicleTag =
                        ivVipTag =
                                ivBadge =
                                        ivLoginArrow = null;

        tvBadge =
                tvPoint =
                        tvName =
                                tvPostCount =
                                        tvPraiseCount =
                                                tvFollowCount =
                                                        tvFansCount =
                                                                tvLogin =
                                                                        tvIdentify = null;

        userAfterLoginGroup =
                null;
        mAdapter = null;
    }
}
