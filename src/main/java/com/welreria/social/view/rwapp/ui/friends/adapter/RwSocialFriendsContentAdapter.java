/*
 * Binds one feed article row into a fixed item layout with three steps. It fills the author header
 * and badges, then builds the title text with tag and topic spans, then shows exactly one of six
 * image containers according to a picture mode worked out from the row's flags and image count.
 * Image widths are computed once in the constructor and reused on every bind. `concretType` is
 * shared state that decides whether pinned, featured and template tags appear. The full-width to
 * half-width helper lets topic labels be matched against the title text.
 */
package com.welreria.social.view.rwapp.ui.friends.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialFriendsQueryAppListArticleResponeseData;
import com.welreria.social.util.RwSocialFriendsDateFormatUtils;
import com.welreria.social.util.RwSocialFriendsDpToPxUtile;
import com.welreria.social.util.RwSocialFriendsNumberUtils;
import com.welreria.social.util.RwSocialFriendsScreenUtile;
import com.welreria.social.util.RwSocialRecommendImageLoader;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.view.widget.spans.SocialForumTagSpan;
import com.welreria.social.view.widget.spans.SocialForumTopicSpan;
import com.welreria.social.view.widget.textview.SocialTopicTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each bind resets the visibility and text of every view it touches, because item views are
 * recycled between rows.
 */
public class RwSocialFriendsContentAdapter extends BaseQuickAdapter<RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity, BaseViewHolder> {
    private int screenWidth;
    /**
     * Side length in px of one cell in the three-image row, which is also used for the small
     * square thumbnail. It is fixed at construction, so a later change in screen width is not
     * picked up.
     */
    private int threeImageWidth;
    private Context context;
    /**
     * Starts at 0. Only the value 1 lets the row's pinned, featured and template tags through in
     * `convert`.
     */
    private int concretType;
    private boolean isDisableGreyTitle;

    /** 车主会员 */
    private static final int IS_VEHICLE_OWNER = 1;

    /**
     * Picture modes chosen in `convert`. `PIC_SMALL` and `PIC_NONE` are only reached from the
     * normal list template or from the no-picture flag. Modes 1 to 5 come straight from a non-zero
     * list template type.
     */
    public static final int PIC_ONE = 1;    //大图
    public static final int PIC_TWO = 2;    //两张
    public static final int PIC_THREE = 3;  //三张
    public static final int PIC_FOUR = 4;  //四张
    public static final int PIC_FIVE = 5;  //五张
    public static final int PIC_NONE = 6;   //无图
    public static final int PIC_SMALL = 7;  //小图

    public RwSocialFriendsContentAdapter(Context context, List<RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity> datas) {
        super(R.layout.rw_social_friends_adapter_item, datas);
        this.context = context;
        screenWidth = RwSocialFriendsScreenUtile.getInstance().getRealScreenWidth(context);

        // The screen width less 42 dp, split into three. For example, with a 1080 px screen and 42
        // dp converting to 126 px, the result is (1080 - 126) / 3 = 318 px.
        threeImageWidth = (screenWidth - RwSocialFriendsDpToPxUtile.dip2px(context, 42)) / 3;
    }

    /**
     * Takes effect on the next bind only, so already bound rows keep their tags until the list is
     * refreshed.
     */
    public void setConcretType(int concretType) {
        this.concretType = concretType;
    }

    /**
     * Builds in this order: header and badges, title spans, time and counts, read colour, then the
     * picture mode and its images. Child click ids are registered last.
     */
    @Override
    protected void convert(BaseViewHolder helper, RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity item) {
        LinearLayout itemView = helper.getView(R.id.ll_itemView);
        ImageView ivHeadImg = helper.getView(R.id.iv_head);
        ImageView ivOwnerIcon = helper.getView(R.id.iv_owner_tag_img);
        ImageView ivOfficialIcon = helper.getView(R.id.iv_official_tag);  // 官方圆V标签
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCarName = helper.getView(R.id.tv_car_name);
        ImageView ivCarLogoOne = helper.getView(R.id.iv_car_logo_one);
        ImageView ivCarLogoTwo = helper.getView(R.id.iv_car_logo_two);
        SocialTopicTextView tvContent = helper.getView(R.id.bbs_item_tv_tag);

        //************
        ImageView ivOneImgOne = helper.getView(R.id.iv_img_one_one);
        ImageView ivOneImg = helper.getView(R.id.iv_one_img);

        LinearLayout llTwoImg = helper.getView(R.id.ll_two_img);
        ImageView ivTwoImgOne = helper.getView(R.id.iv_two_img_one);
        ImageView ivTwoImgTwo = helper.getView(R.id.iv_two_img_two);

        LinearLayout llThreeImg = helper.getView(R.id.ll_three_img);
        ImageView ivThreeImgOne = helper.getView(R.id.iv_three_img_one);
        ImageView ivThreeImgTwo = helper.getView(R.id.iv_three_img_two);
        ImageView ivThreeImgThree = helper.getView(R.id.iv_three_img_three);

        LinearLayout llFourImg = helper.getView(R.id.ll_four_img);
        ImageView iv4ImgOne = helper.getView(R.id.iv_four_img_one);
        ImageView iv4ImgTwo = helper.getView(R.id.iv_four_img_two);
        ImageView iv4ImgThree = helper.getView(R.id.iv_four_img_three);
        ImageView iv4ImgFour = helper.getView(R.id.iv_four_img_four);

        LinearLayout llFiveImg = helper.getView(R.id.ll_five_img);
        ImageView iv5ImgOne = helper.getView(R.id.iv_five_img_one);
        ImageView iv5ImgTwo = helper.getView(R.id.iv_five_img_two);
        ImageView iv5ImgThree = helper.getView(R.id.iv_five_img_three);
        ImageView iv5ImgFour = helper.getView(R.id.iv_five_img_four);
        ImageView iv5ImgFive = helper.getView(R.id.iv_five_img_five);

        TextView tvBrowerNum = helper.getView(R.id.tv_browser_num);
        TextView tvMsgNum = helper.getView(R.id.tv_msg_num);
        TextView tvTime = helper.getView(R.id.tv_sub_time);

        // The three-image row gets a fixed height and the small thumbnail becomes a square, both
        // at `threeImageWidth`. This happens on every bind, whichever picture mode the row ends up
        // using.
        ViewGroup.LayoutParams twoParam = llThreeImg.getLayoutParams();
        twoParam.height = threeImageWidth;
        llThreeImg.setLayoutParams(twoParam);

        ViewGroup.LayoutParams oneParam = ivOneImgOne.getLayoutParams();
        oneParam.height = threeImageWidth;
        oneParam.width = threeImageWidth;
        ivOneImgOne.setLayoutParams(oneParam);

        //头像
        RwSocialRecommendImageLoader.loadHeadPortrait(ivHeadImg, item.getPhotoUrl(), R.drawable.rw_social_friends_icon_head_default);
        //名称
        tvName.setText(item.getName());
        // Shows at most two medals. Any medals beyond the second are ignored, and an empty or null
        // list hides both logo views.
        if (item.getMedalList() != null && item.getMedalList().size() > 0) {
            if (item.getMedalList().size() >= 2) {
                ivCarLogoOne.setVisibility(View.VISIBLE);
                ivCarLogoTwo.setVisibility(View.VISIBLE);
                RwSocialRecommendImageLoader.loadImage(ivCarLogoOne, item.getMedalList().get(0).getMedalPhotoUrl(), R.drawable.rw_social_friends_image_error_128_128);
                RwSocialRecommendImageLoader.loadImage(ivCarLogoTwo, item.getMedalList().get(1).getMedalPhotoUrl(), R.drawable.rw_social_friends_image_error_128_128);
            } else {
                ivCarLogoOne.setVisibility(View.VISIBLE);
                ivCarLogoTwo.setVisibility(View.GONE);
                RwSocialRecommendImageLoader.loadImage(ivCarLogoOne, item.getMedalList().get(0).getMedalPhotoUrl(), R.drawable.rw_social_friends_image_error_128_128);
            }
        } else {
            ivCarLogoOne.setVisibility(View.GONE);
            ivCarLogoTwo.setVisibility(View.GONE);
        }

        // 官方圆V
        if (!item.isRecommend()) {
            // A `bigVType` of 1 hides the official icon. The owner icon and series name are shown
            // only when the official icon is hidden and `memberType` is 1. In every other case
            // both stay hidden.
            ivOfficialIcon.setVisibility(item.getBigVType() == 1 ? View.GONE : View.VISIBLE);
            if (ivOfficialIcon.getVisibility() == View.GONE) {
                // 城市车主标签
                if (IS_VEHICLE_OWNER == item.getMemberType()) {
                    ivOwnerIcon.setVisibility(View.VISIBLE);
                    tvCarName.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvCarName, View.VISIBLE);
                } else {
                    ivOwnerIcon.setVisibility(View.GONE);
                    tvCarName.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvCarName, View.GONE);
                }
            } else {
                ivOwnerIcon.setVisibility(View.GONE);
                tvCarName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCarName, View.GONE);
            }
        } else {
            // 如果是推荐信息则不显示官方圆v标签
            ivOfficialIcon.setVisibility(View.GONE);
            ivOwnerIcon.setVisibility(View.GONE);
            tvCarName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCarName, View.GONE);
        }

        //车系名
        if (!TextUtils.isEmpty(item.getSeriesName())) {
            tvCarName.setText(item.getSeriesName());
        } else {
            // A fixed default series name is used when the row has none. The text is set even when
            // the view was hidden above.
            tvCarName.setText("MARVEL X");
        }

        //内容
        String title = item.getTitle();
        int topStatus = item.getTopStatus();          // 0 置顶
        int superStatus = item.getSuperStatus();      // 0 精华
        int templateType = item.getTemplateType();          // 1 提车 其他非0 试乘试驾
        // Unless `concretType` is 1, the flags are forced to values that add no pinned, featured
        // or template tag. Vote tags are not affected.
        if (concretType != 1) {
            topStatus = 1;
            superStatus = 1;
            templateType = 0;
        }
        // `tagList` and `tagSb` are filled in the same order, so that each span can later be
        // placed at the summed length of the tags before it.
        List<SocialForumTagSpan> tagList = new ArrayList<>();
        StringBuilder tagSb = new StringBuilder();
        if (topStatus == 0) {
            tagList.add(new SocialForumTagSpan(tvContent.getContext(), "置顶", 10, Color.WHITE, R.drawable.social_shape_bg_rect_yellow));
            tagSb.append("置顶");
        }
        if (superStatus == 0) {
            tagList.add(new SocialForumTagSpan(tvContent.getContext(), "精华", 10, Color.WHITE, R.drawable.social_shape_bg_rect_blue));
            tagSb.append("精华");
        }
        if (0 != templateType) {
            if (templateType == 1) {
                // 提车模板
                tagList.add(new SocialForumTagSpan(tvContent.getContext(), "提车", 10, Color.WHITE, R.drawable.social_shape_bg_rect_template_tag));
                tagSb.append("提车");
            } else {
                // 试乘试驾
                tagList.add(new SocialForumTagSpan(tvContent.getContext(), "试乘试驾", 10, Color.WHITE, R.drawable.social_shape_bg_rect_template_tag2));
                tagSb.append("试乘试驾");
            }
        }
        // 投票标签
        if (item.getVoteStatus() == 1) {
            // The vote tag draws an icon over placeholder text in a transparent colour. The
            // placeholder still takes up characters in the prefix.
            tagList.add(new SocialForumTagSpan(tvContent.getContext(), "占位", 10, Color.TRANSPARENT, R.drawable.rw_social_friends_vote_icon));
            tagSb.append("占位");
        }
        // 拼接处理后的正文
        tagSb.append(title);
        SocialTopicTextView.TextBuilder builder = tvContent.newTextBuilder(tagSb);
        if (tagList.size() > 0) {
            // Spans sit back to back over the prefix. For example, pinned then featured puts the
            // spans at 0 and 2, and the title starts at 4.
            int start = 0;
            for (SocialForumTagSpan span : tagList) {
                builder.set(span, start);
                start += span.getContent().length();
            }
        }
        // 解析话题
        List<RwSocialFriendsQueryAppListArticleResponeseData.TopicLabelListEntity> list = item.getTopicLabelList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String topiclabel = list.get(i).getTopicLabel();
                long topiclabelId = list.get(i).getTopiclabelId();
                if (TextUtils.isEmpty(topiclabel)) continue;
                // `ToDBC` maps characters one for one, so an index found in the normalised text is
                // also valid in the original text given to the builder.
                topiclabel = ToDBC(topiclabel);
                String newTitle = ToDBC(tagSb.toString());
                int startIndex = newTitle.indexOf(topiclabel);
                // Only the first occurrence of each label gets a topic span. The search runs over
                // the whole text, tag prefix included.
                if (startIndex > -1) {
                    builder.set(new SocialForumTopicSpan(topiclabelId, topiclabel), startIndex);
                }
            }
        }

        // Applies all the spans collected on `builder` to `tvContent`. Spans set after this call
        // would not be shown.
        builder.build();

        // Cleared first so a recycled view never keeps an earlier row's time when no date is
        // available.
        tvTime.setText("");
        // Recommended rows always show the publish date. Other rows show the last reply date,
        // unless it is empty, null or the literal text "null", in which case they fall back to the
        // publish date.
        if (item.isRecommend()) {
            // 推荐的发布时间显示
            if (!"".equals(item.getPublishDate()) && item.getPublishDate() != null) {
                tvTime.setText(RwSocialFriendsDateFormatUtils.formatDateNewsList(item.getPublishDate()));
            }
        } else {
            // 列表中最新评论为空赋值发布时间，否则显示最新评论时间
            if ("".equals(item.getLastReplyDate()) || item.getLastReplyDate() == null || "null".equals(item.getLastReplyDate())) {
                if (!"".equals(item.getPublishDate()) && item.getPublishDate() != null) {
                    tvTime.setText(RwSocialFriendsDateFormatUtils.formatDateNewsList(item.getPublishDate()));
                }
            } else {
                tvTime.setText(RwSocialFriendsDateFormatUtils.formatDateNewsList(item.getLastReplyDate()));
            }
        }

        tvBrowerNum.setText(RwSocialFriendsNumberUtils.formatNum(item.getBrowseNumber()));
        tvMsgNum.setText(RwSocialFriendsNumberUtils.formatNum(item.getCommentNumber()));

        // The server's grey flag marks the row as read. The user's own non-recommended posts are
        // always shown in the normal colour.
        boolean isReaded = item.isShowGrayTitle();
        String myId = SocialLoginUtils.getUserId();
        if (!item.isRecommend() && myId.equals(String.valueOf(item.getUserId()))) {
            isReaded = false;
        }
        setTitleColor(isReaded, tvName, tvContent, tvBrowerNum, tvMsgNum, tvTime);

        // A null image list counts as zero pictures.
        int picCount = 0;
        if(item.getImageUrls() == null){
        } else {
            picCount = item.getImageUrls().size();
        }
        // 有图模式
        int picType = PIC_NONE;
        // For example, pictures on with list template 0 and two URLs gives `PIC_SMALL`. Three or
        // more URLs gives `PIC_THREE`, and pictures off gives `PIC_NONE` whatever the count.
        int listPicture = item.getListPicturesStatus();
        if (listPicture == 0) {
            //无图
            picType = PIC_NONE;
        } else {
            if (item.getListTemplateType() == 0) {
                // 普通列表
                if (picCount == 0) {
                    //无图
                    picType = PIC_NONE;
                } else {
                    if (picCount > 0 && picCount < 3) {
                        //小图
                        picType = PIC_SMALL;
                    } else{
                        // 三张图
                        picType = PIC_THREE;
                    }
                }
            } else {
                // 大图模式
                if(item.getImageUrls()==null){

                }else {
                    // Template types 1 to 5 map directly to their picture modes. Any other value,
                    // or a null image list, leaves `PIC_NONE`.
                    switch (item.getListTemplateType()){
                        case 1:
                            picType = PIC_ONE;
                            break;
                        case 2:
                            picType = PIC_TWO;
                            break;
                        case 3:
                            picType = PIC_THREE;
                            break;
                        case 4:
                            picType = PIC_FOUR;
                            break;
                        case 5:
                            picType = PIC_FIVE;
                            break;
                        default:
                            picType = PIC_NONE;
                    }
                }
            }
        }

        // Each mode shows one container and hides the other five, then loads as many URLs as that
        // container has image views.
        switch (picType) {
            case PIC_ONE:
                //one
                setViewVisibility(ivOneImgOne, ivOneImg, llTwoImg, llThreeImg, llFourImg, llFiveImg, View.GONE, View.VISIBLE, View.GONE, View.GONE,View.GONE,View.GONE);
                // A non-empty `listPic` takes priority for the large image. Otherwise the first
                // entry of the image list is used, with the large error drawable as fallback.
                if(item.getListPic()!=null && item.getListPic().length() > 0){
                    RwSocialRecommendImageLoader.loadImage(ivOneImg,item.getListPic(),R.drawable.rw_social_friends_image_error_128_128);
                }else{
                    setImageData(1, item, new ImageView[]{ivOneImg}, R.drawable.rw_social_friends_image_error);
                }

                break;
            case PIC_TWO:
                //two
                setViewVisibility(ivOneImgOne, ivOneImg, llTwoImg, llThreeImg, llFourImg, llFiveImg, View.GONE, View.GONE, View.VISIBLE, View.GONE,View.GONE, View.GONE);
                setImageData(2, item, new ImageView[]{ivTwoImgOne, ivTwoImgTwo}, R.drawable.rw_social_friends_image_error_128_128);
                break;
            case PIC_THREE:
                //three
                setViewVisibility(ivOneImgOne, ivOneImg, llTwoImg, llThreeImg, llFourImg, llFiveImg, View.GONE, View.GONE, View.GONE, View.VISIBLE,View.GONE, View.GONE);
                setImageData(3, item, new ImageView[]{ivThreeImgOne, ivThreeImgTwo, ivThreeImgThree}, R.drawable.rw_social_friends_image_error_128_128);
                break;
            case PIC_FOUR:
                //four
                setViewVisibility(ivOneImgOne, ivOneImg, llTwoImg, llThreeImg, llFourImg, llFiveImg, View.GONE, View.GONE, View.GONE, View.GONE,View.VISIBLE, View.GONE);
                setImageData(4, item, new ImageView[]{iv4ImgOne, iv4ImgTwo, iv4ImgThree,iv4ImgFour}, R.drawable.rw_social_friends_image_error_128_128);
                break;
            case PIC_FIVE:
                //five
                setViewVisibility(ivOneImgOne, ivOneImg, llTwoImg, llThreeImg, llFourImg, llFiveImg, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.VISIBLE);
                setImageData(5, item, new ImageView[]{iv5ImgOne, iv5ImgTwo, iv5ImgThree,iv5ImgFour,iv5ImgFive}, R.drawable.rw_social_friends_image_error_128_128);
                break;
            case PIC_NONE:
                //none
                setViewVisibility(ivOneImgOne, ivOneImg, llTwoImg, llThreeImg, llFourImg, llFiveImg, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
                break;
            case PIC_SMALL:
                //small
                setViewVisibility(ivOneImgOne, ivOneImg, llTwoImg, llThreeImg, llFourImg, llFiveImg, View.VISIBLE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
                // Small mode shows only the first image, even when there are two.
                setImageData(1, item, new ImageView[]{ivOneImgOne}, R.drawable.rw_social_friends_image_error_128_128);
                break;
        }
        // These ids are registered with the base adapter's child-click mechanism, so taps on them
        // reach the adapter's item-child click listener rather than being handled here.
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.iv_car_logo_one);
        helper.addOnClickListener(R.id.iv_car_logo_two);
        helper.addOnClickListener(R.id.ll_itemView);
    }

    /**
     * Loads `num` images into `iv` by index, so `num` must not exceed `iv.length`. Slots beyond
     * the available URLs get a null URL with the fallback drawable. For example, five-picture mode
     * with three URLs passes null for slots 3 and 4.
     */
    private void setImageData(int num, RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity item, ImageView[] iv, int image) {
        for (int i = 0; i < num; i++) {
            if (item.getImageUrls() != null && item.getImageUrls().size() > i) {
                RwSocialRecommendImageLoader.loadImage(iv[i], item.getImageUrls().get(i), image);
            } else {
                RwSocialRecommendImageLoader.loadImage(iv[i], null, image);
            }
        }
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */
    public static String ToDBC(String input) {
        // Empty or null input gives "". The output always has the same length as the input.
        if (TextUtils.isEmpty(input)) return "";
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            // Full-width forms U+FF01 to U+FF5E are shifted down by 65248 to ASCII 33 to 126. For
            // example, 65281 becomes 33 ('!').
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        String s = new String(c);
        return s;
    }

    /**
     * The six visibility values are positional and match the six containers in order. Only the
     * LinearLayout containers are also reported to the analytics agent.
     */
    private void setViewVisibility(ImageView ivOneImgOne, ImageView ivOneImg, LinearLayout llTwoImg, LinearLayout llThreeImg, LinearLayout llFourImg, LinearLayout llFiveImg, int i, int view_visible, int view_gone, int view_gone2, int view_gone3, int view_gone4) {
        ivOneImgOne.setVisibility(i);
        ivOneImg.setVisibility(view_visible);
        llTwoImg.setVisibility(view_gone);
        VdsAgent.onSetViewVisibility(llTwoImg, view_gone);
        llThreeImg.setVisibility(view_gone2);
        VdsAgent.onSetViewVisibility(llThreeImg, view_gone2);
        llFourImg.setVisibility(view_gone3);
        VdsAgent.onSetViewVisibility(llFourImg, view_gone3);
        llFiveImg.setVisibility(view_gone4);
        VdsAgent.onSetViewVisibility(llFiveImg, view_gone4);
    }

    /**
     * The colour resource is resolved through the first view's context, so the first view must be
     * non-null. Null entries after it are skipped.
     */
    private void setTitleColor(boolean isReaded, TextView... tvList) {
        if (tvList == null || tvList.length == 0) return;
        int color;
        if (isReaded) {
            color = tvList[0].getContext().getResources().getColor(R.color.text_readed);
        } else {
            color = tvList[0].getContext().getResources().getColor(R.color.text_35);
        }
        for (TextView tv : tvList) {
            if (tv != null) {
                tv.setTextColor(color);
            }
        }
    }
}
