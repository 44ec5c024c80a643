/*
 * Shows cities grouped under header rows, next to a side index of letters, and lets the user pick
 * one. All data comes from a StoreCityViewModel shared with the host activity. LiveData in that
 * model supplies the current-city label, the city rows and the letter list. A tap on a city row
 * posts the name back and hides the city view. Scrolling highlights the letter of the top row, and
 * picking a letter scrolls to that letter's first row. A main-thread Handler then checks the list
 * 50 ms later and may scroll once more. cityInfoList mirrors the adapter rows, so the scroll
 * listener and the handler can read rows by position.
 */
package com.welreria.serviceshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.vo.CityInfoViewData;
import com.welreria.serviceshop.vm.StoreCityViewModel;
import com.welreria.serviceshop.weight.IndexView;
import com.welreria.pickupcar.widget.SuperDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class ServiceShopCityFragment extends BaseAppFragment {

    private RecyclerView recyclerView;
    private IndexView indexView;
    private TextView tvCurrentCity;
    private MyCityAdapter myCityAdapter;
    private StoreCityViewModel storeCityViewModel;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Copy of the rows last posted by the view model. The scroll listener and the handler index it
     * by adapter position, so it must be replaced together with the adapter data.
     */
    private List<CityInfoViewData> cityInfoList = new ArrayList<>();
    private SuperDividerItemDecoration serviceShopDividerItemDecoration;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_fragment_city;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to mActivity, so this is the same model instance that the experience center
        // fragment posts city data into and observes for the chosen city.
        storeCityViewModel = new ViewModelProvider(mActivity).get(StoreCityViewModel.class);
        tvCurrentCity = (TextView) view.findViewById(R.id.tv_current_city);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewCity);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);

        indexView = (IndexView) view.findViewById(R.id.indexView);

        //分割线
        serviceShopDividerItemDecoration = new SuperDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        serviceShopDividerItemDecoration.setLeftMargin(ConvertUtils.dp2px(16));
        serviceShopDividerItemDecoration.setRightMargin(ConvertUtils.dp2px(30));
        serviceShopDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.serviceshop_divider_1));
        recyclerView.addItemDecoration(serviceShopDividerItemDecoration);

        // Starts with no rows. Rows arrive later through the city list observer.
        myCityAdapter = new MyCityAdapter(null);
        recyclerView.setAdapter(myCityAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only while the list is dragging or settling. -1 means no scroll state
                // change has been seen yet.
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE && scrollState != -1) {
                    firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    CityInfoViewData cityInfoViewData = cityInfoList.get(firstVisibleItemPosition);
                    if (cityInfoViewData != null) {
                        String parentName = cityInfoViewData.getParentName();
                        // Highlights the header letter of the row now at the top of the list.
                        indexView.setSelectedIndexLetter(parentName);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored for onScrolled, which runs separately and cannot see the state on its
                // own.
                scrollState = newState;
            }
        });

        indexView.setOnIndexLetterSelectedListener(new IndexView.OnIndexLetterSelectedListener() {
            @Override
            public void OnIndexLetterSelected(String letter) {
                // Returns the first row whose name or parent name equals the letter. For example,
                // if "B" first appears at position 5, that row is scrolled to the top with offset
                // 0. -1 means the letter has no rows, and nothing happens.
                int position = myCityAdapter.getFirstPositionOfLetterInDataList(letter);
                if (position != -1) {
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                    // what = 1 asks the handler to check the jump. arg1 carries the target
                    // position and obj carries the letter. The 50 ms delay gives the layout time
                    // to settle first.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.arg1 = position;
                    message.obj = letter;
                    mHandler.sendMessageDelayed(message, 50);
                }
            }
        });
        if(storeCityViewModel != null){
            storeCityViewModel.getSelectedCityLabel().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    tvCurrentCity.setText(String.format("当前城市：%s",s));
                }
            });
            storeCityViewModel.getCityDotListInfoResponseBeanLiveData().observe(this, new Observer<List<CityInfoViewData>>() {
                @Override
                public void onChanged(List<CityInfoViewData> dataList) {
                    // Both the mirror list and the adapter take the new rows, so positions in
                    // cityInfoList match adapter positions.
                    if (cityInfoList != null) {
                        if (cityInfoList.size() > 0) {
                            cityInfoList.clear();
                        }
                        cityInfoList.addAll(dataList);
                        myCityAdapter.setNewData(dataList);
                    }
                }
            });
            storeCityViewModel.getCityLetterLiveData().observe(this, new Observer<List<String>>() {
                @Override
                public void onChanged(List<String> letters) {
                    if (letters != null && letters.size() > 0) {
                        // If rows are already loaded, the first row's city name is passed as the
                        // letter to highlight after the letters are set.
                        indexView.setIndexLetters((ArrayList<String>) letters);
                        if (cityInfoList.size() > 0) {
                            indexView.setSelectedIndexLetter(cityInfoList.get(0).getCityName());
                        }
                    }
                }
            });
        }
    }

    /**
     * Type 1 is a header row and type 2 is a city row. Both layouts bind only tv_name.
     */
    private class MyCityAdapter extends BaseMultiItemQuickAdapter<CityInfoViewData, BaseViewHolder> {
        public MyCityAdapter(List<CityInfoViewData> data) {
            super(data);
            addItemType(1, R.layout.serviceshop_layout_item_city_header);
            addItemType(2, R.layout.serviceshop_layout_item_city_name);
        }

        @Override
        public int getItemViewType(int position) {
            // Reads the view type straight from the item at that position.
            return mData.get(position).getItemType();
        }

        @Override
        protected void convert(BaseViewHolder helper, final CityInfoViewData item) {
            helper.setText(R.id.tv_name, item.getCityName());
            // A new click listener is set on every bind, so a recycled view always acts on its
            // current item.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // header items are not selectable
                    if (item.getItemType() == 1) {
                        return;
                    }
                    // Updates the label, then the selected city, then hides this view. The
                    // experience center fragment observes the selected city and reloads its shops.
                    storeCityViewModel.postSelectedCityLabel(item.getCityName());
                    storeCityViewModel.postSelectedCity(item.getCityName());
                    storeCityViewModel.postCityViewVisible(false);
                }
            });
        }

        /**
         * 遍历数据结构寻找用户点击的字母首次出现的位置
         * 如果无法寻找到传入的字母，返回-1
         */
        public int getFirstPositionOfLetterInDataList(String letter) {
            // Linear scan in list order. The first match wins, so a header placed before its
            // cities is returned ahead of them. Null rows are skipped.
            for (int i = 0; i < getData().size(); i++) {
                CityInfoViewData cityInfoViewData = getData().get(i);
                if (cityInfoViewData == null)
                    continue;
                if (cityInfoViewData.getCityName().equals(letter)||(cityInfoViewData.getParentName() != null && cityInfoViewData.getParentName().equals(letter))) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * -1 until the first onScrollStateChanged call. onScrolled ignores this value.
     */
    private int scrollState = -1;
    private int firstVisibleItemPosition = 0;

    /**
     * Runs on the main looper. what = 1 checks where a jump from the index landed, and what = 2
     * repeats the scroll to the same position.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                int messagePosition = msg.arg1;
                if (msg.what == 1) {
                    // Example: a jump to "M" at position 40 leaves row 52, under "P", last
                    // completely visible. 52 > 40 and 'P' >= 'M', so nothing more is done. If the
                    // last row is at or before 40, or its letter sorts before 'M', a what = 2
                    // message re-scrolls 50 ms later. An empty parent name stops the check.
                    int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if(cityInfoList.size() > lastVisibleItemPosition) {
                        String parentName = cityInfoList.get(lastVisibleItemPosition).getParentName();
                        if (TextUtils.isEmpty(parentName)) {
                            return;
                        }
                        char parentLetter = parentName.charAt(0);
                        if (lastVisibleItemPosition > messagePosition) {
                            if (parentLetter == '#' || parentLetter >= msg.obj.toString().charAt(0)) {
                                return;
                            }
                        }
                        Message message = Message.obtain();
                        message.what = 2;
                        message.arg1 = messagePosition;
                        message.obj = msg.obj;
                        mHandler.sendMessageDelayed(message, 50);
                    }
                } else if (msg.what == 2) {
                    // Second scroll to the same position, after the first one has laid out.
                    mLinearLayoutManager.scrollToPositionWithOffset(messagePosition, 0);
                }
            }
        }
    };


    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Drops pending what = 1 and 2 messages, so none run against the layout manager after
            // the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
