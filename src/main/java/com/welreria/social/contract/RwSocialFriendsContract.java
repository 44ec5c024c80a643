/*
 * Declares the MVP pairing for the friends feed. The presenter issues requests for article
 * templates, list blocks, article notices and block-scoped article lists, and the view receives
 * each result. Template queries report only success or failure. The other three queries each have
 * an on-load, a success and a failed callback, and every stage receives the same response type, so
 * a view can render a loading state and still get a data object on failure.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.RwSocialFriendsArticleNoticesRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryAppListArticleRequst;
import com.welreria.social.model.dto.RwSocialFriendsQueryArticleRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryListBlockRequest;
import com.welreria.social.model.vo.RwSocialFriendsArticleNoticesResponseData;
import com.welreria.social.model.vo.RwSocialFriendsQueryAppListArticleResponeseData;
import com.welreria.social.model.vo.RwSocialFriendsQueryArticleTemplatesData;
import com.welreria.social.model.vo.RwSocialFriendsQueryListBlockResponseData;

import java.util.ArrayList;
import java.util.Map;

public interface RwSocialFriendsContract {
    interface RwSocialFriendsView extends BaseView {
        void onQueryArticleTemplatesSuccess(RwSocialFriendsQueryArticleTemplatesData data);
        /**
         * Takes no argument, unlike the other failure callbacks here, so the view gets no response
         * object for this case.
         */
        void onQueryArticleTemplatesFailed();
        /**
         * On-load, success and failed callbacks all take the same list-block response type.
         */
        void setQueryListBlockOnLoad(RwSocialFriendsQueryListBlockResponseData data);
        void setQueryListBlockSuccess(RwSocialFriendsQueryListBlockResponseData data);
        void setQueryListBlockFailed(RwSocialFriendsQueryListBlockResponseData data);
        void setQueryArticleNoticesOnLoad(RwSocialFriendsArticleNoticesResponseData data);
        void setQueryArticleNoticesSuccess(RwSocialFriendsArticleNoticesResponseData data);
        void setQueryArticleNoticesFailed(RwSocialFriendsArticleNoticesResponseData data);
        void setQueryAppListArticleByTypeByBlockIdOnLoad(RwSocialFriendsQueryAppListArticleResponeseData data);
        void setQueryAppListArticleByTypeByBlockIdSuccess(RwSocialFriendsQueryAppListArticleResponeseData data);
        void setQueryAppListArticleByTypeByBlockIdFailed(RwSocialFriendsQueryAppListArticleResponeseData data);
    }
    interface RwSocialFriendsPresenter extends BasePresenter<RwSocialFriendsView> {
        void queryArticleTemplates(RwSocialFriendsQueryArticleRequest dto);
        void getQueryListBlock(RwSocialFriendsQueryListBlockRequest request);
        void queryArticleNotices(RwSocialFriendsArticleNoticesRequest request);
        void getQueryAppListArticleByTypeByBlockId(RwSocialFriendsQueryAppListArticleRequst request);
        /**
         * Takes an untyped string-to-object map, so the keys it reads are not fixed by this
         * interface.
         */
        void getComponentData(Map<String, Object> map);
        /**
         * Accepts a raw ArrayList with no element type, so nothing here constrains what it holds.
         */
        void getRecommendList(ArrayList list);
        void getUserTagInfo (String userId);
    }
}
