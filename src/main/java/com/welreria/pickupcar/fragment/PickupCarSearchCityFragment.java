/*
 * List fragment that shows POI search results with their distance from a center point and passes
 * the tapped item to the host activity. The host must implement OnFragmentInteractionListener, or
 * onAttach throws. Callers fill the list through showSearch, empty it through clearData and toggle
 * the loading view with showProgress and hideProgress. Those calls use the adapter that initView
 * creates, so initView must have run first. The inner adapter keeps the center point used to work
 * out each row's distance.
 */
package com.welreria.pickupcar.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.BaseFragment;
import com.welreria.pickupcar.R;

import java.text.DecimalFormat;
import java.util.List;

public class PickupCarSearchCityFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private static final boolean SHOW_LOADING = false;

    private OnFragmentInteractionListener mListener;

    private RecyclerAdapter mRecyclerAdapter;

    RecyclerView mRecyclerView;

    View viewLoading;

    View contentView;

    private int marginTop;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PickupCarSearchCityFragment() {
    }

    @SuppressWarnings("unused")
    public static PickupCarSearchCityFragment newInstance() {
        PickupCarSearchCityFragment fragment = new PickupCarSearchCityFragment();
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_fragment_search_city;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the host at attach time and cleared in onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Views are looked up through getView(), so the view must already exist when this runs.
        mRecyclerView = getView().findViewById(R.id.recycler_view);
        viewLoading = getView().findViewById(R.id.viewLoading);
        contentView = getView().findViewById(R.id.contentView);

        mRecyclerAdapter = new RecyclerAdapter(null);

        mRecyclerAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    /**
     * 清除数据列表
     */
    public void clearData() {
        // The loading view is hidden first; the adapter is notified only when there were rows to
        // remove.
        hideProgress();

        if (mRecyclerAdapter.getData() != null && mRecyclerAdapter.getData().size() > 0) {
            mRecyclerAdapter.getData().clear();
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    public void showSearch(final List<PoiItem> arrayList, LatLng centerLatlng) {
        // The center is set before the new data, so the rows bound for this data use this center.
        mRecyclerAdapter.setCenterLatlng(centerLatlng);
        mRecyclerAdapter.setNewData(arrayList);

        if (arrayList == null || arrayList.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }

    }

    public void showProgress() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewLoading, View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewLoading, View.GONE);
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showLongToast(String content) {

    }

    @Override
    public void showShortToast(String content) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list, whose items are PoiItem.
        mListener.onFragmentCityItemClick((PoiItem) adapter.getData().get(position));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentCityItemClick(PoiItem item);
    }

    static class RecyclerAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        private LatLng mCenterLatlng;

        public RecyclerAdapter(List<PoiItem> data) {
            super(R.layout.pickupcar_item_map_search_city, data);
        }

        /**
         * Shows the straight-line distance in meters from the center. Examples: 850.5 becomes
         * "850.50m"; 1234 becomes 1.234 and shows as "1.23km". With the "#.00" pattern, values
         * below 1 have no leading zero, so 0.5 shows as ".50m".
         */
        @Override
        protected void convert(BaseViewHolder holder, PoiItem item) {

            // 设置数据：
            holder.setText(R.id.name, item.getTitle());
            holder.setText(R.id.street, item.getSnippet());

            if (mCenterLatlng != null) {
                LatLng centerLocation = mCenterLatlng;


                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());

                float distance = AMapUtils.calculateLineDistance(centerLocation, latLng);

                DecimalFormat df = new DecimalFormat("#.00");
                if (distance < 1000) {
                    holder.setText(R.id.distance, df.format(distance) + "m");
                } else {
                    String d = df.format(distance / 1000);
                    holder.setText(R.id.distance, d + "km");
                }
            } else {
                // Without a center point every row shows "0km".
                holder.setText(R.id.distance, 0 + "km");
            }
        }

        public void setCenterLatlng(LatLng centerLatlng) {
            mCenterLatlng = centerLatlng;
        }
    }
}
