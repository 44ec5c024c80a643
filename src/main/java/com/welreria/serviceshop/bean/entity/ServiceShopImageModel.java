/*
 * Extends a picked media item with upload bookkeeping: a state code from the four CONTENT_STATE
 * constants (1 to 4), the URL returned after upload, and a local URI.
 */
package com.welreria.serviceshop.bean.entity;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

public class ServiceShopImageModel extends Media {

        /**
         * 1.可以被删除
         * 2.正在上传中
         * 3.上传出错，可以重试
         * 4.正在展示流程中
         */
        public final static int CONTENT_STATE_CANBEDEL = 1;
        public final static int CONTENT_STATE_UPLOADING = 2;
        public final static int CONTENT_STATE_ERROR = 3;
        public final static int CONTENT_STATE_SHOW = 4;

        //是否可以进行删除
        public int state;

        //远程传回的接口
        public String remoteUrl;

        public String localUri;


    /**
     * Passes the picked item's fields through the parent constructor and keeps its path as
     * localUri; state stays 0, matching no constant, until set.
     */
    public ServiceShopImageModel(Media media) {
        super(media.path, media.name, media.time, media.mediaType, media.size, media.id, media.duration);
        this.duration = media.duration;
        this.localUri = media.path;
    }

    public ServiceShopImageModel() {
    }
}
