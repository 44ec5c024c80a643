/*
 * Hosts the download and upload lists as two ViewPager pages and owns the shared toolbar that
 * drives their selection mode. It talks to the page fragments only through EventBus. It posts
 * SelectModeEvent when the toolbar state changes and TransferTypeEvent when the page changes. In
 * return it receives SelectCountEvent to update the title or the right button, and ResetEvent to
 * leave selection. transferType holds the visible page, and events tagged for the other page are
 * ignored. The subscription starts in setUpView and ends in onDestroy.
 */
package com.welreria.vehicle.cloud.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.adapter.TransferPagerAdapter;
import com.welreria.vehicle.cloud.event.ResetEvent;
import com.welreria.vehicle.cloud.event.SelectCountEvent;
import com.welreria.vehicle.cloud.event.SelectModeEvent;
import com.welreria.vehicle.cloud.event.TransferTypeEvent;
import com.welreria.vehicle.cloud.fragment.DownloadFragment;
import com.welreria.vehicle.cloud.fragment.UploadFragment;
import com.welreria.vehicle.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudTransferActivity extends VehicleBaseActivity {

    /**
     * Values posted to the fragments in SelectModeEvent. The right button cycles SELECT,
     * ALL_SELECT, UN_SELECT, and any reset sends CANCEL.
     */
    public enum SelectMode {NONE, SELECT, CANCEL, ALL_SELECT, UN_SELECT}

    public enum TransferType {DOWNLOAD, UPLOAD}

    private ImageView backButton;
    private TextView cancelView;
    private TextView titleView;
    private TextView rightView;

    /**
     * Decides whether the next right-button press selects all or none.
     */
    private boolean allSelected = false;
    private SelectMode selectMode;
    private TransferType transferType;

    /**
     * Position 0 is downloads and position 1 is uploads, which matches the mapping in
     * onPageSelected.
     */
    private final List<Fragment> fragments = new ArrayList<>(); // 下载与上传的页面

    private void onCancelClick(View view) {
        resetToDefault();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleChange(SelectCountEvent event) {

        // Both fragments can post counts, so only the visible page's events change the toolbar.
        if (event.getTransferType() != transferType) {
            return;
        }

        // A positive value is a selection count shown in the title. Negative codes stand for other
        // actions: -1 restores the default title, -2 shows the choose prompt, -3 resets select-all
        // when in selection mode, and -4 and -5 hide and show the right button.
        if (event.getCount() > 0) {
            titleView.setText(this.getString(R.string.vehicle_cloud_tip_select_file_count_template, event.getCount()));
        } else if (event.getCount() == -1) {
            titleView.setText(UIUtils.getString(R.string.vehicle_cloud_download_upload_title));
        } else if (event.getCount() == -2) {
            titleView.setText(UIUtils.getString(R.string.vehicle_cloud_tip_choice_file));
        } else if (event.getCount() == -3) {
            if (cancelView.getVisibility() == View.VISIBLE) {
                rightView.setText(UIUtils.getString(R.string.vehicle_cloud_operation_choice_all));
                selectMode = SelectMode.UN_SELECT;
                allSelected = false;
            }
        } else if (event.getCount() == -4) {
            rightView.setVisibility(View.INVISIBLE);
        } else if (event.getCount() == -5) {
            rightView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reset(ResetEvent event) {
        resetToDefault();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_activity_transfer;
    }

    @Override
    protected void setUpView() {

        backButton = (ImageView) this.findViewById(R.id.iv_back);
        cancelView = (TextView) this.findViewById(R.id.tv_cancel);
        titleView = (TextView) this.findViewById(R.id.toolbar_title);
        rightView = (TextView) this.findViewById(R.id.toolbar_right);
        final TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        final ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewpager);

        backButton.setOnClickListener(this::onBackClick);
        rightView.setOnClickListener(this::onRightClick);
        cancelView.setOnClickListener(this::onCancelClick);

        transferType = TransferType.DOWNLOAD;
        rightView.setVisibility(View.VISIBLE);
        // Registered here and unregistered in onDestroy, so events are only handled while the
        // views exist.
        EventBus.getDefault().register(this);

        fragments.add(new DownloadFragment());
        fragments.add(new UploadFragment());

        viewPager.setAdapter(new TransferPagerAdapter(this.getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as upload.
                if (position == 0) {
                    transferType = TransferType.DOWNLOAD;
                } else {
                    transferType = TransferType.UPLOAD;
                }
                // The new type is posted before resetToDefault, so fragments know which page is
                // current when the CANCEL mode arrives.
                EventBus.getDefault().post(new TransferTypeEvent(transferType));
                resetToDefault();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 重置选择模式
     */
    private void resetToDefault() {
        // Used by the cancel button, by page changes and by ResetEvent. It always ends by posting
        // CANCEL so the fragments leave selection.
        titleView.setText(UIUtils.getString(R.string.vehicle_cloud_download_upload_title));
        backButton.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);
        rightView.setText(UIUtils.getString(R.string.vehicle_cloud_operation_choice));
        allSelected = false;
        selectMode = SelectMode.CANCEL;
        EventBus.getDefault().post(new SelectModeEvent(selectMode));
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    private void onRightClick(View view) {

        // As in the recycle screen, the cancel button's visibility marks selection mode. The first
        // press posts SELECT, and later presses alternate ALL_SELECT and UN_SELECT.
        if (cancelView.getVisibility() == View.GONE) {
            backButton.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
            rightView.setText(UIUtils.getString(R.string.vehicle_cloud_operation_choice_all));
            allSelected = false;
            selectMode = SelectMode.SELECT;
        } else {
            if (!allSelected) {
                rightView.setText(UIUtils.getString(R.string.vehicle_cloud_operation_choice_none));
                selectMode = SelectMode.ALL_SELECT;
                allSelected = true;
            } else {
                rightView.setText(UIUtils.getString(R.string.vehicle_cloud_operation_choice_all));
                selectMode = SelectMode.UN_SELECT;
                allSelected = false;
            }
        }

        EventBus.getDefault().post(new SelectModeEvent(selectMode));
    }
}
