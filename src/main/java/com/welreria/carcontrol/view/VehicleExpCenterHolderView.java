/*
 * Binds a preferred-branch row. On each refreshData it stores the context and looks up the row's
 * views. When the data is a PreferredBranchViewData, it fills in the branch photo, name, address,
 * distance and advisor, then attaches click handlers for messaging, dialing, the branch list,
 * branch details and map navigation. Constructing an instance registers it with
 * VehicleHolderViewFactory under key 3, so one object serves every row bound through that key. The
 * view fields and mContext are overwritten on each bind, so they always refer to the most recently
 * bound row.
 */
package com.welreria.carcontrol.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.rm.lib.res.r.provider.ILoginService;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.rm.lib.res.r.route.serviceshop.ServiceShopRouteProvider;
import com.rm.lib.webview.util.MapCorrelationUtils;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;
import com.welreria.carcontrol.bean.vo.PreferredBranchViewData;
import com.welreria.carcontrol.mvp.presenter.VehicleShowRoomPresenter;
import com.welreria.carcontrol.utils.VehicleGioUtils;

import javax.inject.Inject;

public class VehicleExpCenterHolderView implements BaseHolderView {

    private static final String TAG = "VehicleExpCenterView";
    private View mView;
    private TextView tvFinancialService;
    private TextView tvCheckMore;
    private ImageView ivExperienceCenter;
    private TextView tvDealerName;
    private ImageView ivDealerNav;
    private TextView tvDealerAddress;
    private TextView tvDealerDistance;
    private View vDealerLine;
    private ImageView ivAdvisorAvatar;
    private TextView tvAdvisorName;
    private TextView tvAdvisorTitle;
    private ImageView ivAdvisorSendMessage;
    private ImageView ivAdvisorCallPhone;
    private RelativeLayout rlAdvisorLayout;
    private RelativeLayout rlCenter;
    private ILoginService mLoginService;
    /**
     * Context from the latest refreshData. The dial and navigation handlers read this field when
     * tapped, not when bound.
     */
    private Context mContext;

    @Inject
    public VehicleExpCenterHolderView() {
        // Registering from the constructor means each new instance replaces the previous holder
        // stored under key 3 in the shared map.
        VehicleHolderViewFactory.register(3, this);
    }

    @Override
    public void refreshData(Context context, BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData) {
        mContext = context;
        initView(baseViewHolder, iVehicleMainViewData);
    }

    private void initView(BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData) {
        // Views are looked up before the data check, so these fields are refreshed even when the
        // data is null or of another type.
        tvFinancialService = baseViewHolder.getView(R.id.tv_financial_service);
        tvCheckMore = baseViewHolder.getView(R.id.tv_check_more);
        ivExperienceCenter = baseViewHolder.getView(R.id.iv_experience_center);
        tvDealerName = baseViewHolder.getView(R.id.tv_dealer_name);
        ivDealerNav = baseViewHolder.getView(R.id.iv_dealer_nav);
        tvDealerAddress = baseViewHolder.getView(R.id.tv_dealer_address);
        tvDealerDistance = baseViewHolder.getView(R.id.tv_dealer_distance);
        vDealerLine = baseViewHolder.getView(R.id.v_dealer_line);
        ivAdvisorAvatar = baseViewHolder.getView(R.id.iv_advisor_avatar);
        tvAdvisorName = baseViewHolder.getView(R.id.tv_advisor_name);
        tvAdvisorTitle = baseViewHolder.getView(R.id.tv_advisor_title);
        ivAdvisorSendMessage = baseViewHolder.getView(R.id.iv_advisor_send_message);
        ivAdvisorCallPhone = baseViewHolder.getView(R.id.iv_advisor_call_phone);
        rlAdvisorLayout = baseViewHolder.getView(R.id.rl_advisor_layout);
        rlCenter = baseViewHolder.getView(R.id.rl_center);
        // For null or non-branch data nothing is filled or wired, and the views keep whatever they
        // last showed.
        if (iVehicleMainViewData == null || !(iVehicleMainViewData instanceof PreferredBranchViewData)) {
            return;
        }
        PreferredBranchViewData preferredBranchViewData = (PreferredBranchViewData) iVehicleMainViewData;
        if (preferredBranchViewData == null) {
            return;
        }
        //门店图片
        GlideManager.
                get(mContext).
                load(preferredBranchViewData.getBranchPic()).
                setScaleType(ImageView.ScaleType.CENTER_CROP).
                setRadius(10).
                into(ivExperienceCenter);

        tvDealerName.setText(preferredBranchViewData.getBranchName());
        tvDealerAddress.setText(preferredBranchViewData.getBranchAddress());
        // Divides the distance by 1000 and formats one decimal with the default locale, so 2560
        // shows as "2.6km".
        tvDealerDistance.setText("" + String.format("%.1f", (preferredBranchViewData.getDistance() / 1000d)) + "km");
        // Distance is shown only when a latitude is set and the presenter's static location flag
        // is on. A latitude of exactly 0 counts as unset.
        int distanceVisibility = preferredBranchViewData.getPreLat() != 0 && VehicleShowRoomPresenter.isOpenGPSorLocation ? View.VISIBLE : View.GONE;
        tvDealerDistance.setVisibility(distanceVisibility);
        VdsAgent.onSetViewVisibility(tvDealerDistance, distanceVisibility);
        // The navigation icon uses the same condition, so it appears and hides together with the
        // distance.
        ivDealerNav.setVisibility(preferredBranchViewData.getPreLat() != 0 && VehicleShowRoomPresenter.isOpenGPSorLocation ? View.VISIBLE : View.GONE);
        // A true second argument keeps the advisor block visible, so the block is GONE whenever
        // the advisor name is null or empty.
        baseViewHolder.setGone(R.id.rl_advisor_layout, !TextUtils.isEmpty(preferredBranchViewData.getSaName()));
        tvAdvisorName.setText(preferredBranchViewData.getSaName());
        tvAdvisorTitle.setText(preferredBranchViewData.getSaNickname());

        // The chat service is looked up at tap time, and nothing happens if none is registered.
        RxUtils.clicks(ivAdvisorSendMessage, 1000, tag -> {
            GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
            if (null != groupChatService) {
                groupChatService.exclusive();
            }
        });

        RxUtils.clicks(ivAdvisorCallPhone, 1000, tag -> {
            // A null or empty advisor phone makes the tap a no-op. Otherwise ACTION_DIAL opens the
            // dialer with the number filled in, without placing the call.
            if (TextUtils.isEmpty(preferredBranchViewData.getSaMobile())) return;
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + preferredBranchViewData.getSaMobile()));
            mContext.startActivity(dialIntent);
        });

        //查看更多
        RxUtils.clicks(tvCheckMore, 1000, tag -> {
            ServiceShopRouteProvider serviceShopRouteProvider = RouterManager.getInstance().getService(ServiceShopRouteProvider.class);
            if (null != serviceShopRouteProvider) {
                RouterManager.getInstance().navigation(serviceShopRouteProvider.getServiceshopMainPagePath());
            }
            // The analytics call runs even when no route provider was found.
            VehicleGioUtils.gioMoreexpstoreClick();
        });
        // 门店-跳转门店详情页
        RxUtils.clicks(rlCenter, 1000, tag -> {
            ServiceShopRouteProvider serviceShopRouteProvider = RouterManager.getInstance().getService(ServiceShopRouteProvider.class);
            if (null != serviceShopRouteProvider) {
                Bundle bundle = new Bundle();
                // The branch code goes under the provider's store-id key, and the fixed mark "R"
                // goes under its mark key.
                bundle.putString(serviceShopRouteProvider.getServiceShopExtra().keyDotStoreId(), preferredBranchViewData.getBranchCode());
                bundle.putString(serviceShopRouteProvider.getServiceShopExtra().keyDotMark(), "R");
                RouterManager.
                        getInstance().
                        navigation(serviceShopRouteProvider.getServiceshopDetailPagePath(), bundle);
            }
            VehicleGioUtils.gioExpstoreClick("1","");
        });

        RxUtils.clicks(ivDealerNav, 1000, tag -> {
            // Latitude and longitude are passed as their String.valueOf text, along with the
            // branch name and address.
            MapCorrelationUtils.navi(mContext, String.valueOf(preferredBranchViewData.getPreLat()),
                    String.valueOf(preferredBranchViewData.getPreLng()), preferredBranchViewData.getBranchName(),
                    preferredBranchViewData.getBranchAddress(), false, null);
        });
    }

}
