/*
 * Shows a full-screen photo pager above a five-column thumbnail grid, both fed by the list of
 * GalleryItem objects and the start index read from the launching intent. Swiping the pager moves
 * the grid's highlight through pageChangeListener. Tapping a thumbnail scrolls the pager through
 * scrollToPage, so each view drives the other through the shared imageList and galleryAdapter.
 */
package com.welreria.vehicle.main.activity.security;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.module.gallery.GalleryAdapter;

import java.util.List;

/**
 * @ClassName : VehicleSecurityGalleryActivity
 * @Description : 安防相册界面
 */
public class VehicleSecurityGalleryActivity extends VehicleBaseToolbarActivity {

    private ViewPager viewPager;
    private RecyclerView recyclerView;
    List<GalleryAdapter.GalleryItem> imageList;
    private GalleryAdapter galleryAdapter;
    private int startPosition;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_security_activity_gallery;
    }

    @Override
    protected void setUpView() {
        viewPager = findViewById(R.id.vp_gallery);
        recyclerView = findViewById(R.id.rv_gallery);
    }

    @Override
    protected void setUpData() {
        // If key_list is missing, imageList stays null and setUpData returns early, leaving the
        // pager without an adapter and the grid unbuilt.
        imageList = (List<GalleryAdapter.GalleryItem>) getIntent().getSerializableExtra("key_list");
        // The start index defaults to 0 and is not range-checked here; it sets both the pager's
        // first page and the grid's initial selection.
        startPosition = getIntent().getIntExtra("key_position", 0);

        if (imageList == null) {
            return;
        }

        viewPager.setPageMargin(SizeUtils.dp2px(15));
        viewPager.setAdapter(new GalleryPagerAdapter(this));
        // The listener is added before setCurrentItem and before initGallery creates
        // galleryAdapter, so a page selection can arrive while the adapter is still null.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(startPosition);

        initGallery();
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the index in the range 0 to size minus one before it goes to the grid; with
            // five images, page 3 stays 3.
            position %= imageList.size();
            if (galleryAdapter != null) {
                galleryAdapter.setSelectedPosition(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Smoothly scrolls the pager to the tapped index. The resulting onPageSelected call then moves
     * the grid's highlight, so selection flows back through the page listener.
     */
    private void scrollToPage(View view, int index, String url) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, true);
        }
    }

    private void initGallery() {
        int columns = 5;
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GalleryAdapter.GridSpacingDecoration(SizeUtils.dp2px(4), columns));

        // The adapter gets startPosition so its first highlight matches the page chosen by
        // setCurrentItem.
        galleryAdapter = new GalleryAdapter(this, imageList, true, startPosition);
        recyclerView.setAdapter(galleryAdapter);
        galleryAdapter.setOnItemClickListener((view, index, url) -> VehicleSecurityGalleryActivity.this.scrollToPage(view, index, url));
    }

    @Override
    protected void setStatusBar() {
        // Gives a dark status bar with system-window fitting, and the soft keyboard resizes the
        // window instead of covering it.
        ImmersionBar.with(this)
                .statusBarColor("#1E1E1E")
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        // Tints the back icon and the title white and makes the toolbar background transparent
        // over the dark gallery.
        mIvLeft.setColorFilter(Color.parseColor("#ffffff"));
        mToolBarTitle.setText("");
        mToolBarTitle.setTextColor(Color.parseColor("#ffffff"));
        mToolBarRoot.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The photos full size, one per page.
     */
    private class GalleryPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private final android.content.Context context;

        GalleryPagerAdapter(android.content.Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object) {
            return view == object;
        }

        @androidx.annotation.NonNull
        @Override
        public Object instantiateItem(@androidx.annotation.NonNull android.view.ViewGroup container, int position) {
            android.widget.ImageView imageView = new android.widget.ImageView(context);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            // An empty or null url shows the default photo directly. Otherwise Glide loads the
            // url, showing that same image as a placeholder while loading.
            String url = imageList.get(position).getUrl();
            if (android.text.TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.vehicle_main_security_photo_default);
            } else {
                com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.vehicle_main_security_photo_default).into(imageView);
            }
            container.addView(imageView, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            // The ImageView itself is the page key, which is why isViewFromObject compares by
            // identity and destroyItem removes it as a View.
            return imageView;
        }

        @Override
        public void destroyItem(@androidx.annotation.NonNull android.view.ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
