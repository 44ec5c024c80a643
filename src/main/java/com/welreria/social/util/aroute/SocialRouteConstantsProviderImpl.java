/*
 * Supplies the fixed router paths and Bundle key names that the social pages are opened with. A
 * caller such as SocialMessageCenterThreeSumServiceImp takes a path from here to navigate and
 * takes the matching key from getSocialExtra or getRwSocialExtra to fill the Bundle, so sender and
 * receiving page agree only while both use these same strings. Each key set is built on first
 * request and the same instance is returned to every later caller.
 */
package com.welreria.social.util.aroute;

import android.content.Context;

import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.social.util.constants.SocialCommonConstants;

public class SocialRouteConstantsProviderImpl implements SocialRouteProvider {
    /**
     * Created by getSocialExtra on its first call and stays null until then.
     */
    private SocialExtra socialExtra;
    /**
     * Created by getRwSocialExtra on its first call and stays null until then.
     */
    private RWSocialExtra rwSocialExtra;

    /**
     * Does nothing, so every path and key here can be read without calling init first.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Each path getter returns a constant of the form /group/page, and navigation reaches only a
     * page registered under exactly that string, so changing one here means changing the target
     * page's route too.
     */
    @Override
    public String getSocialHomePath() {
        return "/RCommunityHome/showHomePage";
    }

    @Override
    public String getRwSocialHomePath() {
        return "/RWCommunityHome/showHomePage";
    }

    @Override
    public String getSocialModuleInitPath() {
        return "/RSocialModule/init";
    }

    @Override
    public String getRwSocialWebPagePath() {
        return "/RWNews/showWebPage";
    }

    @Override
    public String getRwSocialPersonalInfoSpacePagePath() {
        return "/RWNews/showPersonalInfoSpacePage";
    }

    @Override
    public String getRwShowTopicDetailPagePath() {
        return "/RWNews/showTopicDetailPage";
    }

    @Override
    public String getRwShowActivityDetailPagePath() {
        return "/RWNews/showActiveDetailPage";
    }

    /**
     * Unlike most neighbouring RW detail paths, which sit under the RWNews group, this one returns
     * the topic battle page under RWCommunity.
     */
    @Override
    public String getRwShowDebasteDetailPagePath() {
        return "/RWCommunity/showTopicBattlePage";
    }

    @Override
    public String getRwShowForumDetailPagePath() {
        return "/RWNews/showForumDetailPage";
    }

    @Override
    public String getRwShowNewsDetailPagePath() {
        return "/RWCommunity/showAPTopicDetailPage";
    }

    @Override
    public String getRWShowWelfarePagePath() {
        return "/RWCommunity/showDaylyWelfarePage";
    }

    @Override
    public String getRWShowNotePage() {
        return "/RWCommunity/showNotePage";
    }

    @Override
    public String getRWShowDriveSharePage() {
        return "/RWCommunity/showDriveSharePage";
    }

    @Override
    public String getRWShowDriveShopPage() {
        return "/RWCommunity/showDriveShopPage";
    }

    @Override
    public String getSocialDetailActivityPath() {
        return "/RCommunityActivity/showActivityDetailPage";
    }

    @Override
    public String getSocialFriendDetailPath() {
        return "/RCommunityFriend/showFriendCircleDetailPage";
    }

    @Override
    public String getSocialNeswDetailPath() {
        return "/RCommunityNewsDetails/showNewsDetailsPage";
    }

    @Override
    public String getSocialPersonalSpacePagePath() {
        return "/RPersonalZone/showPersonalZonePage";
    }

    @Override
    public String getSocialPersonalSpaceFansPagePath() {
        return "/RPersonalZone/showFansOrFollowPage";
    }

    @Override
    public String getSocialPersonalSpacePublishPagePath() {
        return "/RPersonalZone/showPublishPage";
    }

    /**
     * Used by SocialMessageCenterThreeSumServiceImp.startMessageCenterThreeSumActivity, which
     * pairs it with keyActivityMessageCenterThreeSumType from getSocialExtra.
     */
    @Override
    public String getRMessageCenterThreeSumPagePath() {
        return "/RCommunityCommon/showUserMessageCommonPage";
    }

    @Override
    public String getSocialBlacklistPagePath() {
        return "/RPersonalZone/showBlackListPage";
    }

    @Override
    public String getSocialActivityListPath() {
        return "/RCommunityActivity/showActivityListPage";
    }

    /**
     * Builds the anonymous SocialExtra once and returns that cached instance afterwards; all its
     * methods return constants, so any instance built would answer the same.
     */
    @Override
    public SocialExtra getSocialExtra() {
        if (socialExtra == null) {
            socialExtra = new SocialExtra() {
                @Override
                public String keyActivityDetailId() {
                    // keyActivityDetailId and keyPersonalSpaceUserId both return "id", so one
                    // Bundle cannot carry both values under separate keys.
                    return "id";
                }

                @Override
                public String keyFriendDetailType() {
                    return "type";
                }

                @Override
                public String keyPersonalSpaceUserId() {
                    return "id";
                }

                @Override
                public String keyPersonalSpaceFansPageType() {
                    return "page_type";
                }

                // This method and personalSpaceFollowPage return constants from
                // SocialCommonConstants rather than literals, so a change there changes what these
                // return.
                @Override
                public String personalSpaceFansPage() {
                    return SocialCommonConstants.KEY_PAGE_TYPE_FANS;
                }

                @Override
                public String personalSpaceFollowPage() {
                    return SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW;
                }

                @Override
                public String keyActivityType() {
                    return "activityType";
                }

                // Read by SocialMessageCenterThreeSumServiceImp as the Bundle key under which the
                // message type is stored.
                @Override
                public String keyActivityMessageCenterThreeSumType() {
                    return "messageType";
                }
            };
        }
        return socialExtra;
    }

    /**
     * Same build-once pattern as getSocialExtra, holding a separate key set returned as
     * RWSocialExtra.
     */
    @Override
    public RWSocialExtra getRwSocialExtra() {
        if (rwSocialExtra == null) {
            rwSocialExtra = new RWSocialExtra() {
                @Override
                public String keyRwParamUrl() {
                    return "param_url";
                }

                @Override
                public String keyRwUrl() {
                    // Key names here mix lower snake case with upper case, as with URL, TITLE and
                    // NAVIGATIONBAR; Bundle keys are case-sensitive, so the exact spelling must
                    // match on the reading side.
                    return "URL";
                }

                @Override
                public String keyRwTitle() {
                    return "TITLE";
                }

                @Override
                public String keyRwNavigationBar() {
                    return "NAVIGATIONBAR";
                }

                @Override
                public String keyRwParamHasTitleBar() {
                    return "param_has_title_bar";
                }

                @Override
                public String keyRwId() {
                    // Returns "id", the same name that keyActivityDetailId and
                    // keyPersonalSpaceUserId use in SocialExtra.
                    return "id";
                }

                @Override
                public String keyRwNewsType() {
                    return "news_type";
                }

                @Override
                public String keyRwOtherUserId() {
                    return "otherUserId";
                }

                @Override
                public String keyRwBlockName() {
                    return "key_block_name";
                }

                @Override
                public String keyRwBlockTitle() {
                    return "key_block_title";
                }

                @Override
                public String keyRwMsgFromAttentionList() {
                    return "msg_from_attention_list";
                }

                @Override
                public String keyRwActivityId() {
                    return "aId";
                }

                @Override
                public String keyRwDeabateUrl() {
                    return "debate_url";
                }

                @Override
                public String keyRwDebateDisableCommit() {
                    return "debate_disable_commit";
                }

                @Override
                public String keyShareType() {
                    return "share_type";
                }

                @Override
                public String keyShareCarName() {
                    return "share_car_name";
                }

                @Override
                public String keyShareCarBlockId() {
                    return "share_car_blockId";
                }

                @Override
                public String keyIsPreChanged() {
                    return "is_pre_changed";
                }

                // SHARE_TEMPLATE_TYPE and SHARE_TEMPLATE_BLOCKID are upper case, while
                // keyShareType and keyShareCarBlockId use lower case, so the two pairs are
                // distinct Bundle keys.
                @Override
                public String keyShareTemplateType() {
                    return "SHARE_TEMPLATE_TYPE";
                }

                @Override
                public String keyShareTemplateBlockId() {
                    return "SHARE_TEMPLATE_BLOCKID";
                }

                @Override
                public String keyDealerInfo() {
                    return "dealer_info";
                }

                @Override
                public String keyFromType() {
                    return "from_type";
                }

                @Override
                public String keyPreviousPage() {
                    return "previous_page";
                }
            };
        }
        return rwSocialExtra;
    }

}
