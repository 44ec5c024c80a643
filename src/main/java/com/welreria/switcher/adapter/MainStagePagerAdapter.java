/*
 * Feeds a ViewPager from a replaceable list of fragments. setFragments swaps the list and calls
 * notifyDataSetChanged. Every page is reported as gone and item ids come from each fragment's
 * hashCode, so after a swap the pager drops its old pages and looks fragments up under the new
 * ids.
 */
package com.welreria.switcher.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainStagePagerAdapter extends FragmentPagerAdapter {

  /**
   * Held by reference, so later outside edits to the passed list also show up in the pager's data.
   */
  private List<Fragment> fragments;

  public MainStagePagerAdapter(@NonNull FragmentManager fragmentManager,
      List<Fragment> fragmentList) {
    super(fragmentManager);
    this.fragments = fragmentList;
  }

  /**
   * The new list takes effect through the notifyDataSetChanged call that follows.
   */
  public void setFragments(List<Fragment> fragments) {
    this.fragments = fragments;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    if (fragments != null) {
      return fragments.get(position);
    }
    return null;
  }

  @Override
  public long getItemId(int position) {
    //以fragment的hashCode作为item id
    return fragments.get(position).hashCode();
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    return fragments != null ? fragments.size() : 0;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
  }

  /**
   * POSITION_NONE makes the pager discard and rebuild every page on each notifyDataSetChanged,
   * instead of keeping pages at unchanged positions.
   */
  @Override
  public int getItemPosition(@NonNull Object object) {
    return POSITION_NONE;
  }
}
