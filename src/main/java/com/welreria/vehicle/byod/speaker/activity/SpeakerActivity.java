/*
 * Hosts a three-tab speaker settings screen in which a tab strip and a view pager share one
 * fragment list. That list starts empty and is refilled each time the presenter reports a sound
 * type. setUpData creates the presenter, asks it to load, and covers the screen with a loading
 * dialog that cannot be cancelled. updateSoundType later dismisses that dialog and rebuilds the
 * pages. The back button finishes the activity, and onDestroy releases the presenter.
 */
package com.welreria.vehicle.byod.speaker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.shared.adapter.RadioPagerAdapter;
import com.welreria.vehicle.module.speaker.fragment.EqualizerFragment;
import com.welreria.vehicle.module.speaker.fragment.SoundEffectFragment;
import com.welreria.vehicle.module.speaker.fragment.SoundFieldCallback;
import com.welreria.vehicle.module.speaker.fragment.SoundTypeFragment;
import com.welreria.vehicle.module.speaker.presenter.SoundTypeListener;
import com.welreria.vehicle.module.speaker.presenter.SpeakerPresenter;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.byod.ac.widget.AcTabLayout;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeakerActivity extends VehicleBaseActivity
  implements View.OnClickListener, SoundTypeListener
{
  private SpeakerPresenter presenter;
  private AcTabLayout tabLayout;
  private AppCompatImageView backButton;
  private ViewPager viewPager;
  /**
   * The pager adapter holds this same list, so updateSoundType changes it in place and then
   * notifies the adapter instead of building a new adapter.
   */
  private final List<Fragment> fragments = new ArrayList<>();
  private PagerAdapter pagerAdapter;
  private LoadingDialog2 loadingDialog;
  /**
   * Holds the last type passed to updateSoundType, and TYPE_DEFAULT until the first call.
   */
  private int soundType = TYPE_DEFAULT;
  public static final int TYPE_DEFAULT = 0; // 默认


  @Override
  public void onClick(View v) {
    VdsAgent.onClick(this,v);
    if (v.getId() == R.id.iv_back) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // The presenter is released before super.onDestroy. It is only created in setUpData, so this
    // assumes setUpData has run.
    presenter.destroy();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    PageTracker.trackPage();
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.vehicle_byod_activity_speaker;
  }

  @Override
  protected void setUpData() {
    presenter = new SpeakerPresenter(this);
    presenter.loadData();
    showLoading();
  }

  @Override
  protected void setUpListener() {
    // backButton is only assigned in setUpView, so setUpView must run before this or the call
    // throws a NullPointerException.
    backButton.setOnClickListener(this);
  }

  @Override
  protected void setUpView() {
    tabLayout = findViewById(R.id.speaker_tabLayout);
    backButton = findViewById(R.id.iv_back);
    viewPager = findViewById(R.id.speaker_viewpager);
    pagerAdapter = new RadioPagerAdapter(getSupportFragmentManager(), fragments);

    tabLayout.addTab(getString(R.string.vehicle_byod_speaker_sound_field));
    tabLayout.addTab(getString(R.string.vehicle_byod_speaker_sound_effect));
    tabLayout.addTab(getString(R.string.vehicle_byod_speaker_equalizer));

    viewPager.setAdapter(pagerAdapter);
    // The limit equals the tab count, three here, so every page stays created while the user
    // swipes instead of being torn down and rebuilt.
    viewPager.setOffscreenPageLimit(tabLayout.getTabLayout().getTabCount());
    tabLayout.bindViewPager(viewPager);
    // Passes pager swipes back to the inner TabLayout so the selected tab follows the current
    // page.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
  }

  @Override
  public void updateSoundType(int type) {
    // Receiving a type ends the loading state that setUpData started.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }

    soundType = type;

    // Always rebuilds exactly three pages in tab order: sound field, sound effect, then a third
    // page chosen by type. For example, type 0 gives EqualizerFragment and any other value gives
    // SoundTypeFragment.
    fragments.clear();
    fragments.add(new SoundFieldCallback());
    fragments.add(newSoundFragment(soundType));
    if (soundType == TYPE_DEFAULT) {
      fragments.add(new EqualizerFragment());
    } else {
      fragments.add(new SoundTypeFragment());
    }

    // The adapter is null when a type arrives before setUpView has built it. The filled list is
    // then picked up when the adapter is later created over it.
    if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
  }

  private VehicleBaseFragment newSoundFragment(int type) {
    VehicleBaseFragment fragment = new SoundEffectFragment();
    Bundle bundle = new Bundle();
    // The sound effect page reads the type from its arguments under the key sound_type.
    bundle.putInt("sound_type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void showLoading() {
    // The dialog is created once and reused. Back presses and outside touches cannot close it, so
    // it stays up until updateSoundType dismisses it.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog2(this, UIUtils.getString(R.string.vehicle_byod_radio_tip_loading));
      loadingDialog.setCancelable(false);
      loadingDialog.setCanceledOnTouchOutside(false);
    }
    loadingDialog.show();
    VdsAgent.showDialog(loadingDialog) ;
  }
}
