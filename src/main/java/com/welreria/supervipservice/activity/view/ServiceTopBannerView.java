/*
 * Builds a rounded, auto-scrolling image carousel sized from the screen width and routes taps on
 * its slides. The constructor inflates the view and fixes the banner size. setBannerData then
 * fills the carousel, and it must run before any tap because taps index into the list it stores.
 * Taps open either a browser page or a social detail page through router services, and lifecycle
 * callbacks start, stop and release auto-play.
 */
package com.welreria.supervipservice.activity.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.alnetor.lib.banner.Banner;
import com.alnetor.lib.banner.loader.ImageLoader;
import com.rm.kit.imageloader.GlideManager;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.bean.vo.SupPkgBannerViewData;
import com.welreria.supervipservice.bean.vo.SupPkgQueryViewData;
import com.welreria.supervipservice.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ServiceTopBannerView implements LifecycleObserver {


    private Context mContext;
    private View topView;
    private Banner topBanner;
    /**
     * Design dimensions of the banner. Only their ratio is used, to scale the height to the actual
     * width.
     */
    private static final int BANNER_DESIGN_HEIGHT = 205;
    private static final int BANNER_DESIGN_WIDTH = 347;
    private int bannerImageError;
    /**
     * Slides currently shown. Click positions from the banner are indices into this list.
     */
    private List<SupPkgBannerViewData> bannerViewData = new ArrayList<>();

    public ServiceTopBannerView(Context context, ViewGroup container) {
        mContext = context;
        bannerImageError = R.drawable.service_bg_top_r_banner_default;
        if (topView == null) {
            topView = LayoutInflater.from(mContext).inflate(
                    R.layout.service_item_top_banner_view, container, false);
        }
        topBanner = topView.findViewById(R.id.top_banner);
        // Width is the screen width minus 28dp, and height keeps the 347:205 ratio. For example,
        // with a 1080 px screen and 28dp = 84 px, width is 996 and height is 996 * 205 / 347 = 588
        // after integer division. Multiplying before dividing keeps the ratio from truncating to
        // zero.
        int realWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(28);
        int realHeight = realWidth * BANNER_DESIGN_HEIGHT / BANNER_DESIGN_WIDTH;
        final ViewGroup.LayoutParams layoutParams = topBanner.getLayoutParams();
        // Banner params that are missing get new ones; otherwise the existing params are resized
        // in place and reapplied.
        if (layoutParams == null) {
            topBanner.setLayoutParams(new ViewGroup.LayoutParams(realWidth, realHeight));
        } else {
            layoutParams.width = realWidth;
            layoutParams.height = realHeight;
            topBanner.setLayoutParams(layoutParams);
        }
    }

    public View getItemView() {
        return topView;
    }


    public void setBannerData(SupPkgQueryViewData data) {
        // A null or empty list is replaced by a single entry carrying the default drawable, so the
        // carousel always has at least one slide.
        if (data.getSupPkgBannerViewData() != null && data.getSupPkgBannerViewData().size() > 0) {
            bannerViewData = data.getSupPkgBannerViewData();
        } else {
            bannerViewData = new ArrayList<>();
            SupPkgBannerViewData defaultImage = new SupPkgBannerViewData();
            defaultImage.setUri(bannerImageError);
            bannerViewData.add(defaultImage);

        }

        topBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String uri, ImageView imageView) {
                // Every slide shows the default drawable both while loading and on failure. Images
                // are stretched to fill and rounded with radius 15.
                GlideManager.get(mContext).load(uri)
                        .error(bannerImageError)
                        .placeholder(bannerImageError)
                        .setScaleType(ImageView.ScaleType.FIT_XY)
                        .setRadius(15)
                        .into(imageView);
            }
        });

        // Several slides get a 10dp gap between pages and a single slide gets a 20dp gap. Child
        // clipping is turned off, and up to three off-screen pages on each side are kept.
        if (bannerViewData.size()>1){
            topBanner.getViewPager().setPageMargin(mContext.getResources().getDimensionPixelSize(R.dimen.dp_10));
        }else {
            topBanner.getViewPager().setPageMargin(mContext.getResources().getDimensionPixelSize(R.dimen.res_dp_20));
        }
        topBanner.getViewPager().setClipChildren(false);
        topBanner.getViewPager().setOffscreenPageLimit(3);

        // The banner receives only each entry's uri, in the same order as bannerViewData.
        topBanner.update(Utils.transformToList(bannerViewData, data1 -> data1.getUri()));

        //设置轮播时间
        topBanner.setDelayTime(8000);
        //开始调用
        topBanner.start();

        // A click event is recorded before the slide at the tapped position is handled.
        topBanner.setOnBannerListener(position -> {
            Utils.gioClickTrakEvent("servicepageicon","banner图","");
            onBannerClick(bannerViewData.get(position));
        });
    }


    /**
     * A non-empty title is treated as the URL and opened through the browser route, with
     * isShowMsgInform passed under both the navigation-bar key and the H5-title key. Otherwise,
     * when both informationId and informationType are set, the social detail page opens with that
     * id and a route_to_rw flag. Nothing happens if the needed router service is missing or
     * neither case applies.
     */
    public void onBannerClick(SupPkgBannerViewData bean) {
        String informationId = bean.getInformationId();
        String informationType = bean.getInformationType();
        String url = bean.getTitle();
        String isShowMsgInform = bean.getIsShowMsgInform();
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            BrowserRouteProvider service =
                    RouterManager
                            .getInstance()
                            .getService(BrowserRouteProvider.class);
            if (service != null) {
                String urlKey = service.getBrowserExtra().keyDSUrl();
                String showTitleKey = service.getBrowserExtra().keyDSNavigationBar();
                String useH5TitleKey = service.getBrowserExtra().keyDSUseH5Title();
                String browserPagePath = service.getBrowserPagePath();
                bundle.putString(showTitleKey, isShowMsgInform);
                bundle.putString(useH5TitleKey, isShowMsgInform);
                bundle.putString(urlKey, url);
                RouterManager
                        .getInstance()
                        .navigation(browserPagePath, bundle);
            }
        } else {
            if (!TextUtils.isEmpty(informationId) && !TextUtils.isEmpty(informationType)) {

                SocialRouteProvider service = RouterManager.getInstance().getService(SocialRouteProvider.class);
                if (service == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("route_to_rw", true);
                bundle.putString(service.getSocialExtra().keyActivityDetailId(), bean.getInformationId());
                RouterManager.getInstance().navigation(service.getSocialNeswDetailPath(), bundle);
            }
        }


    }


    /**
     * Auto-play resumes when the owner resumes and pauses when it stops. These callbacks fire only
     * once this object is added as an observer of that lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        //开始轮播
        if (topBanner != null) {
            topBanner.startAutoPlay();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        //结束轮播
        if (topBanner != null) {
            topBanner.stopAutoPlay();
        }
    }

    /**
     * Releases the banner's resources when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        if (topBanner != null) {
            topBanner.releaseBanner();
        }
    }
}
