/*
 * Loads the image at a path into an ImageView, cropped to a circle through the Glide manager, and
 * shows a default head image if loading fails.
 */
package com.welreria.social.view.rapp.ui.messagecenter;

import android.widget.ImageView;

import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;

public class SocialImageLoadUtil {

    /**
     * 圆形图片加载
     */
    public static void loadImageCircle(ImageView imageView, String path) {
        GlideManager.get(imageView.getContext()).load(path)
                .error(R.drawable.social_activity_detail_user_head_img_default).isCircle().preLoadQuality().into(imageView);
    }

}
