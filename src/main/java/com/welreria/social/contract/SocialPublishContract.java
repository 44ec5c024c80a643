/*
 * Declares the publish screen's view and presenter, linked through BasePresenter's type parameter.
 * The presenter publishes a post with its media and uploads single files, and the view receives
 * the publish and upload results.
 */
package com.welreria.social.contract;

import android.content.Context;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.bo.SocialPublicPostResponse;
import com.welreria.social.model.dto.SocialActivityCoilingRequest;
import com.welreria.social.model.vo.SocailMediaData;

import java.util.List;

public interface SocialPublishContract {
    interface PublishActivityView extends BaseView {

        void publishSuccess(SocialPublicPostResponse socialPublicPostResponse);

        void publishFailed(String msg);


        /**
         * Upload success returns two strings, news and filePath, while failure carries nothing.
         */
        void ossUploadSuccess(String news, String filePath);

        void ossUploadFailed();

    }

    interface PublishActivityPresenter extends BasePresenter<PublishActivityView> {

        /**
         * Takes a Context along with the request and the media list; isVideo and isCover are
         * separate boolean flags.
         */
        void publishCycle(Context context, SocialActivityCoilingRequest publishNewsRequest, List<SocailMediaData> image, boolean isVideo, boolean isCover
        );

        void uploadPicture(Context context, String fileName,boolean isImage);
    }
}
