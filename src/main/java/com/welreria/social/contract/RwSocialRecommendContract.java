/*
 * Declares the view and presenter for the recommend tab. The presenter loads a recommend list,
 * user tag info and component data. The view gets success and failure callbacks for each, plus
 * loading callbacks.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.RwSocialRecommendComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendUserTagData;

import java.util.List;

public interface RwSocialRecommendContract {
    interface RwSocialRecommendFragmentView extends BaseView {
        void onRecommendListSuccess(List<RwSocialRecommendData> rwSocialRecommendData);
        /**
         * The failure callback still passes a list, with the same signature as the success
         * callback.
         */
        void onRecommendListFailed(List<RwSocialRecommendData> rwSocialRecommendData);
        void onComponentDataSuccess(RwSocialRecommendComponentData rwSocialRecommendComponentData);
        void onLoading();
        /**
         * Overloads the argument-less onLoading, so a loading state can also carry component data.
         */
        void onLoading(RwSocialRecommendComponentData rwSocialRecommendComponentData);
        void onRComponentDataFailed(RwSocialRecommendComponentData rwSocialRecommendComponentData);
    }
    interface RwSocialRecommendFragmentPresenter extends BasePresenter<RwSocialRecommendFragmentView> {
        void requestRecommendList();
        /**
         * Takes the block id, template id, theme id and a user-tag list, while getComponentData
         * below takes no inputs at all.
         */
        void requestComponentData(int blockId, String articleTemplateId, String sectionThemeId, List<RwSocialRecommendUserTagData> baseSuggestionList);
        void getUserTagInfo();
        void getComponentData();
        void getRecommendList();
    }
}
