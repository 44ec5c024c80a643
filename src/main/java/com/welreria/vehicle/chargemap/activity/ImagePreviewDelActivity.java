/*
 * Shows the ImageItem list from the intent in a swipeable pager, starting at the given index, with
 * a page counter, a top bar that a tap on an image hides or shows, and a delete button. Deleting
 * removes the current item from the list and refreshes the adapter. When the user leaves through
 * the back button, the back key or by deleting the last image, onBackPressed returns the remaining
 * list under "extra_image_items" with result code 1005.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.charge.adapter.PreviewPagerAdapter;
import com.welreria.vehicle.chargemap.bean.ImageItem;

import java.util.ArrayList;

/**
 * 预览带删除功能的图片
 *
 */

public class ImagePreviewDelActivity extends VehicleBaseActivity implements
    View.OnClickListener {
  protected View topBar;
  protected TextView pageCountText;
  protected ViewPager viewPager;
  protected PreviewPagerAdapter adapter;
  /**
   * The same list object is given to the adapter; onClick removes from it and then calls
   * notifyDataSetChanged.
   */
  protected ArrayList<ImageItem> images;
  /**
   * The index of the visible page, kept current by the page-change listener and used as the index
   * to delete.
   */
  protected int position = 0;

  /**
   * 设置界面内容
   *
   * @return 界面Layout
   */
  @Override
  protected int setLayoutResourceID() {
    return R.layout.vehicle_chargemap_activity_pic_delete;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Falls back to the first image when the extra is absent.
    position = getIntent().getIntExtra("selected_image_position", 0);
    images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");

    topBar = findViewById(R.id.top_bar);
    pageCountText = findViewById(R.id.tv_des);
    viewPager = findViewById(R.id.viewpager);
    adapter = new PreviewPagerAdapter(this, images);
    adapter.onImageTapListener = (view, x, y) -> toggleTopBar(view, x, y);
    viewPager.setAdapter(adapter);
    // false jumps straight to the starting page with no scroll animation.
    viewPager.setCurrentItem(position, false);
    // The counter is 1-based: position 2 in a list of 5 shows 3 and 5.
    pageCountText.setText(getString(R.string.vehicle_picker_preview_image_count,
        (position + 1), images.size()));
    ((ImageView) findViewById(R.id.btn_del)).setOnClickListener(this);
    findViewById(R.id.btn_back).setOnClickListener(this);
    pageCountText.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(pageCountText, View.VISIBLE);
    pageCountText.setText(getString(R.string.vehicle_picker_preview_image_count, (position + 1), images.size()));
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int p) {
        // Keeping position current is what makes delete remove the image on screen.
        position = p;
        pageCountText.setText(getString(R.string.vehicle_picker_preview_image_count, (position + 1), images.size()));
      }
    });
  }

  private void toggleTopBar(View view, float x, float y) {
    // Hiding the bar makes the status bar transparent with a dark font; showing it restores the
    // primary-dark colour with a light font.
    if (topBar.getVisibility() == View.VISIBLE) {
      topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.vehicle_chargemap_top_out));
      topBar.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(topBar, View.GONE);
      ImmersionBar.with(this)
          .statusBarColor(android.R.color.transparent)
          .fitsSystemWindows(true)
          .statusBarDarkFont(true)
          .init();
    } else {
      topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.vehicle_chargemap_top_in));
      topBar.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(topBar, View.VISIBLE);
      ImmersionBar.with(this)
          .statusBarColor(R.color.ip_color_primary_dark)
          .fitsSystemWindows(true)
          .statusBarDarkFont(false)
          .init();
    }
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    // The caller gets the edited list and result code 1005 on every exit through this method.
    intent.putExtra("extra_image_items", images);
    setResult(1005, intent);
    finish();
    super.onBackPressed();
  }

  @Override
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    int id = view.getId();
    if (id == R.id.btn_del) {
      // If images remain, the pager is refreshed and the counter recomputed at the same position.
      // For example, deleting index 1 of 3 leaves 2 items and shows 2 and 2. Deleting the only
      // image leaves an empty list, which is returned through onBackPressed.
      images.remove(position);
      if (images.size() > 0) {
        adapter.notifyDataSetChanged();
        pageCountText.setText(getString(R.string.vehicle_picker_preview_image_count, (position + 1), images.size()));
      } else {
        onBackPressed();
      }
    } else if (id == R.id.btn_back) {
      onBackPressed();
    }
  }

  @Override
  protected void setStatusBar() {
    // If a dark status-bar font is supported, a coloured bar with a dark font is used; otherwise
    // dark font is requested with 0.2f as the fallback value. Both branches resize the window for
    // the soft keyboard.
    if (ImmersionBar.isSupportStatusBarDarkFont()) {
      ImmersionBar.with(this)
          .statusBarColor(R.color.ip_color_primary_dark)
          .fitsSystemWindows(true)
          .statusBarDarkFont(true)
          .keyboardEnable(true)
          .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
          .init();
    } else {
      ImmersionBar.with(this)
          .statusBarDarkFont(true, 0.2f)
          .fitsSystemWindows(true)
          .keyboardEnable(true)
          .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
          .init();
    }
  }
}
