/*
 * Renders each news banner page as a nested three-column grid of news items. For every page it
 * resets the inner RecyclerView's layout manager, padding and spacing decoration. It then gives
 * the grid a VehicleNewsContentAdapter that carries this page's adapter position for click
 * tracking.
 */
package com.welreria.carcontrol.adapt;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.vo.VehicleNewsViewData;

import java.util.List;

/**
 * @desc   : 已选嵌套最新新闻 模块ItemAdapter
 */
public class VehicleNewsBannerAdapter extends BaseQuickAdapter<VehicleNewsViewData.BannerData, BaseViewHolder> {

    public VehicleNewsBannerAdapter(List<VehicleNewsViewData.BannerData> data) {
        super(R.layout.vehicle_item_layout_news_banner,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleNewsViewData.BannerData item) {
        RecyclerView rv = helper.getView(R.id.recyclerView_information);
        GridLayoutManager layoutManager = new GridLayoutManager(rv.getContext(),3);
        rv.setLayoutManager(layoutManager);
        rv.setPadding(SizeUtils.dp2px(16),0,SizeUtils.dp2px(16),0);
        int dp3 = SizeUtils.dp2px(3.3f);
        // Old decorations are removed first because convert runs again on recycled holders.
        // Without this, the offsets would stack on every rebind.
        while (rv.getItemDecorationCount() > 0) {
            rv.removeItemDecorationAt(0);
        }
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Each column's offsets add up to twice dp3, which keeps the three columns equal
                // in width. With dp3 at 10 px, the gap is 20+10 = 30 px between the first and
                // second columns and 10+20 = 30 px between the second and third. Positions from 2
                // onward take the last branch.
                if (position == 0) {
                    outRect.left = 0;
                    outRect.right = dp3 * 2;
                } else if (position == 1) {
                    outRect.left = dp3;
                    outRect.right = dp3;
                } else {
                    outRect.left = dp3 * 2;
                    outRect.right = 0;
                }
            }
        });
        VehicleNewsContentAdapter adapter = new VehicleNewsContentAdapter(helper.getAdapterPosition(),item.getNews());
        rv.setAdapter(adapter);
    }
}
