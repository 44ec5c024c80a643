/*
 * Shows the image paths passed in the "photo_paths" extra as a swipeable, zoomable full-screen
 * gallery and lets the user delete them one at a time. initBeforeViewCreated fills photoPaths,
 * setUpView binds the toolbar and pager, and setUpPager builds the adapter. Each delete posts a
 * PhotoDeleteEvent on EventBus carrying the removed path, then rebuilds the pager around the
 * shorter list. The position field tracks the selected page and drives both the "n／total" title
 * and which path gets removed.
 */
package com.welreria.vehicle.bind.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bindmodule.event.PhotoDeleteEvent;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhotoViewActivity extends VehicleBaseActivity {

    private ViewPager pager;
    private TextView titleText;
    private View closeButton;
    private View deleteButton;

    /**
     * Page the pager jumps to on each rebuild. Both it and position start at 0, so the gallery
     * opens on the first photo.
     */
    private int startPosition;
    private int position;
    private ArrayList<String> photoPaths;

    @Override
    protected void initBeforeViewCreated() {
        // A missing bundle or key leaves an empty list, so later size() and get() calls never see
        // null.
        if (getIntent().getExtras() != null) {
            this.photoPaths = getIntent().getExtras().getStringArrayList("photo_paths");
        }
        if (photoPaths == null) {
            photoPaths = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResourceID() {
        EventBus.getDefault().register(this);
        return R.layout.vehicle_bind_activity_comment_photo_view;
    }

    @Override
    protected void setUpListener() {
        closeButton.setOnClickListener(this::onBackClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    protected void setUpView() {
        pager = findViewById(R.id.pg_photo_view);

        closeButton = findViewById(R.id.iv_left);
        titleText = findViewById(R.id.toolbar_title);
        deleteButton = findViewById(R.id.iv_toolbar_right);

        titleText.setText((position + 1) + "／" + photoPaths.size());
        // A limit equal to the photo count keeps every page attached, so pages are not recreated
        // while swiping.
        pager.setOffscreenPageLimit(photoPaths.size());
        // Converts 15dp to pixels for the gap between pages, for example 45 px at density 3.0.
        pager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));

        setUpPager();
    }

    private void onDeleteClick(View v) {
        // The last photo is never removed from the list. Its path is posted and the screen closes
        // instead, so the pager is never left empty.
        if (photoPaths.size() == 1) {
            EventBus.getDefault().post(new PhotoDeleteEvent(photoPaths.get(0)));
            finish();
        } else {
            // Example: with three photos and index 2 showing, index 2 is removed, position drops
            // to 1, the title reads "2／2" and the pager reopens on the new last photo. At index 0,
            // position stays 0 and shows the photo that moved up.
            EventBus.getDefault().post(new PhotoDeleteEvent(photoPaths.remove(position)));
            if (position != 0) {
                startPosition = --position;
            }
            startPosition = position;

            titleText.setText((position + 1) + "／" + photoPaths.size());
            // A fresh adapter is needed because PagerAdapter's default getItemPosition keeps
            // existing pages, so notifyDataSetChanged alone would not drop the deleted page.
            setUpPager();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void setUpPager() {
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return photoPaths.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(BindPhotoViewActivity.this);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(BindPhotoViewActivity.this).load(photoPaths.get(position)).into(photoView);

                container.addView(photoView);
                return photoView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        pager.setAdapter(adapter);
        pager.setCurrentItem(startPosition);
        // Clearing first stops listeners from piling up, since setUpPager runs again after every
        // delete.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                BindPhotoViewActivity.this.position = position;
                titleText.setText((BindPhotoViewActivity.this.position + 1) + "／" + photoPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Object event) {

    }
}
