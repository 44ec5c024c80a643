/*
 * Renders the service home page as a list of three kinds of sections: service modules with a
 * nested grid, a product carousel, and a preferred-branch block linking to more branches. convert
 * picks the binder by view type, and module-item taps are forwarded through the listener set with
 * setOnItemModuleClickListener. The carousel binder stores its banner in bottomBanner, and
 * setBannerData and releaseBanner act on that field, so both refer to the most recently bound
 * carousel.
 */
package com.welreria.supervipservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.lib.banner.Banner;
import com.alnetor.lib.banner.loader.ImageLoader;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.supervipservice.R;
import com.welreria.appointmaintain.bean.vo.PreferredBranchViewData;
import com.welreria.supervipservice.bean.vo.PreferredMallViewData;
import com.welreria.supervipservice.bean.vo.SupPkgServeDetailViewData;
import com.welreria.supervipservice.bean.vo.SupPkgServeViewData;
import com.welreria.supervipservice.constant.ServiceConstant;
import com.welreria.supervipservice.util.Utils;

import java.util.List;

public class ServiceMainModuleAdapter extends
        BaseMultiItemQuickAdapter<SupPkgServeViewData, BaseViewHolder> {

    private String brandCode;
    private ServiceItemAdapter itemAdapter;
    private OnItemModuleClickListener mModuleClickListener;
    private Banner bottomBanner;
    private PreferredBranchViewData mDataBean;

    public ServiceMainModuleAdapter(List<SupPkgServeViewData> data) {
        super(data);
        // The brand code is read once here and later picks the carousel's default poster image.
        this.brandCode = RouterManager.getInstance().getService(SwitcherService.class).getBrandCode();
        // View types are 0 for a service module, 1 for the product carousel and 2 for the branch
        // block. Items of any other type bind nothing.
        addItemType(0, R.layout.service_item_fragment_main);
        //优品商城布局
        addItemType(1,
                R.layout.service_item_bottom_banner_view);
        //优选网点布局
        addItemType(2,
                R.layout.service_item_bottom_dot_view);
    }

    @Override
    protected void convert(BaseViewHolder holder,
            SupPkgServeViewData item) {
        switch (holder.getItemViewType()) {
            case 0:
                //服务模块
                initServiceItem(holder, item);
                break;
            case 1:
                //优品商城布局
                initMallItem(holder, item);
                break;
            case 2:
                //优选网点布局
                initBranchItem(holder, item);
                break;
            default:
                break;
        }


    }

    private void initServiceItem(BaseViewHolder holder,
            SupPkgServeViewData item) {
        holder.setText(R.id.tv_service_moudle_title, item.getName());
        // A fresh ServiceItemAdapter is created on every bind, and its taps are forwarded to
        // mModuleClickListener when one is set. The itemAdapter field keeps only the last one
        // created.
        RecyclerView serviceRv = (RecyclerView) holder.getView(R.id.rv_service_list);
        itemAdapter = new ServiceItemAdapter(null);
        serviceRv.setAdapter(itemAdapter);
        // 设置数据，刷新
        itemAdapter.setNewData(item.getSupPkgServeDetailViewData());
        itemAdapter.setOnItemListClickListener(item1 -> {
            if (mModuleClickListener != null) {
                mModuleClickListener.onItemClick(item1);
            }
        });
    }


    private void initBranchItem(BaseViewHolder holder, SupPkgServeViewData item) {
        // The more-branches link records a click event and opens the service-shop route, with
        // clicks passing through RxUtils.clicks at 1000 as its interval.
        RxUtils.clicks(holder.getView(R.id.tv_more_dot), 1000L, aVoid -> {
            //点击埋点
            Utils.gioClickTrakEvent("servicepageicon","优选网点更多网点","");
            RouterManager.getInstance().navigation(ServiceConstant.ACTIVITY_SERVICESHOP_NEW_MAIN);
        });

    }

    private void initMallItem(BaseViewHolder holder, SupPkgServeViewData item) {
        // Sections with no product data are left unbound, which also guards the get(0) calls
        // below.
        if (item == null || item.getOtherData() == null || item.getOtherData().isEmpty()) {
            return;
        }
        List<PreferredMallViewData> dataBeans = item.getOtherData();


        // This field is assigned before setBannerData because that method configures whichever
        // banner the field holds.
        bottomBanner = holder.getView(R.id.middle_banner);
        setBannerData(dataBeans);
        TextView tvPageTitle = holder.getView(R.id.tv_page_title);
        TextView tvPagePrice = holder.getView(R.id.tv_page_price);
        // Title and price start at the first product and then follow the selected page, indexing
        // dataBeans by page number. The price is the yuan sign followed by Utils.format2 of the
        // product price.
        tvPageTitle.setText(dataBeans.get(0).getProductName());
        tvPagePrice.setText("￥"+Utils.format2(dataBeans.get(0).getProductPrice()));

        bottomBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                tvPageTitle.setText(dataBeans.get(i).getProductName());
                tvPagePrice.setText("￥"+Utils.format2(dataBeans.get(i).getProductPrice()));
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



        holder.getView(R.id.tv_more_mall).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);

            //点击埋点
            Utils.gioClickTrakEvent("servicepageicon","优品商城更多商品","");

            // The more-products link records a click and opens the section's hUrl in a web page,
            // doing nothing when that URL is empty.
            if (TextUtils.isEmpty(item.gethUrl())) {
                return;
            }
            Utils.goWebViewPage(item.gethUrl(), false);
        });

    }

    public void setOnItemModuleClickListener(
            OnItemModuleClickListener clickListener) {
        this.mModuleClickListener = clickListener;
    }

    public interface OnItemModuleClickListener {

        void onItemClick(SupPkgServeDetailViewData item);
    }

    /**
     * 优品商城轮播图
     */
    public void setBannerData(List<PreferredMallViewData> data) {
        if (data == null) {
            return;
        }
        // Brand code "4" selects one default poster and every other code selects the other. That
        // poster is used while loading and on failure, with images center-cropped and rounded with
        // radius 15.
        int imageError = "4".equals(brandCode) ? R.drawable.service_bg_poster_default_r
                : R.drawable.service_bg_poster_default_rw;
        bottomBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String uri, ImageView imageView) {
                GlideManager.get(mContext).load(uri)
                        .error(imageError)
                        .placeholder(imageError)
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setRadius(15)
                        .into(imageView);
            }
        });
        // The cast requires the banner's pager to sit in a RelativeLayout. Its left and right
        // margins are set to 40dp on the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBanner.getViewPager()
                .getLayoutParams();
        layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_40);
        layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_40);
        // The banner receives only the picture URLs, in list order, so a page position indexes
        // both data and dataBeans.
        bottomBanner.update(Utils.transformToList(data, data1 -> data1.getProductPicUrl()));

        //设置轮播时间
        bottomBanner.setDelayTime(8000);
        //开始调用
        bottomBanner.start();

        bottomBanner.setOnBannerListener(position ->{
            //广告位统计
            Utils.gioClickTrakEvent("shoppingindex","优品商城轮播图",(position%3+1)+"");
            Utils.goWebViewPage(data.get(position).getBannerUrl(), false);
        });
    }

    /**
     * 结束轮播
     */
    public void releaseBanner(){
        // Releases only the carousel bound last, and does nothing if no carousel has been bound
        // yet.
        if (bottomBanner!=null){
            bottomBanner.releaseBanner();
        }

    }
}
