/*
 * Declares the user-info presenter and view, linked through BasePresenter's type parameter. The
 * presenter reads a profile, maps a user id to an open id, reads posts-and-fans data and
 * friendship, loads city lists, updates the avatar and profile, and registers two callbacks. All
 * of the view's callbacks have empty default bodies, so a view overrides only those it needs.
 */
package com.welreria.social.contract;

import android.content.Context;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialUpdateUserInfoRequest;
import com.welreria.social.model.vo.SocialCardInfoData;
import com.welreria.social.model.vo.SocialCityInfoData;
import com.welreria.social.model.vo.SocialPostsAndFansData;
import com.welreria.social.model.vo.SocialUserInfoData;

import java.util.List;

public interface SocialUserInfoContract {

    interface SocialUserInfoPresenter extends BasePresenter<SocialUserInfoView> {
        void getUserInfo(String userId);

        /**
         * getUserPostsAndFansInfo and isFriend take an openId rather than a userId; this method
         * takes a userId, and onGetOpenId is the view callback that receives an open id string.
         */
        void userIdToOpenId(String userId);

        void getUserPostsAndFansInfo(String openId);

        void isFriend(String openId);

        void getCityInfo(String type, String orgCode, String orgName);

        void registerCityInfoCallback();

        void registerHobbiesOccupationPreferenceCallback();

        void getCurrentCityInfo(Context context);

        /**
         * Besides the file name, compressImgFlag and uploadImgFlag are passed as independent
         * booleans; onAvatarUpdating, onAvatarStartUpload and the avatar success and failure
         * callbacks are the related view methods.
         */
        void updateAvatar(Context context, String fileName, boolean compressImgFlag, boolean uploadImgFlag);

        void updateUserInfo(SocialUpdateUserInfoRequest socialUpdateUserInfoRequest);

        /**
         * The empty default body means a call does nothing unless a presenter overrides it;
         * favorType is a boxed Integer and can be null.
         */
        default void getUserFavors(Integer favorType) {
        }
    }

    interface SocialUserInfoView extends BaseView {
        default void onLoadUserInfo() {
        }

        default void onGetUserInfoSuccess(SocialUserInfoData friendUserInfoData) {
        }

        default void onGetUserInfoFailed() {
        }


        default void onLocateCity(String orgName) {
        }

        default void onGetCityInfoList(List<SocialCityInfoData> list) {
        }

        default void onLoadingCityInfo(List<SocialCityInfoData> list) {
        }

        /**
         * The failure callbacks for city lists and for posts-and-fans data each receive a data
         * value along with the Throwable.
         */
        default void onGetCityInfoFailed(List<SocialCityInfoData> list, Throwable e) {
        }

        default void onCityInfoChanged(String orgName, String orgKey) {
        }

        default void onCardInfoChanged(String officialPost, List<SocialCardInfoData> list) {
        }

        default void onGetUserPostsAndFansInfoSuccess(SocialPostsAndFansData data) {
        }

        default void onGetUserPostsAndFansInfoFailed(SocialPostsAndFansData data, Throwable e) {
        }

        default void onGetOpenId(String openId) {
        }

        default void onGetIsFriend(boolean isFriend) {
        }

        default void onAvatarUpdating() {
        }


        default void onAvatarStartUpload() {
        }

        default void onUserInfoUpdating() {
        }

        default void onCommitUserInfoSuccess() {
        }

        default void onCommitUserInfoFailed() {
        }

        default void onUpdateAvatarSuccess(String avatarUrl) {
        }

        default void onUpdateAvatarFailed() {
        }

        default void onGetCardInfoSucc(List<SocialCardInfoData> socialCardInfoList) {
        }
    }
}
