/*
 * Builds and restyles custom tab views for a scrollable Material TabLayout from a list of tab
 * data. setTabLayout must run first: it stores the layout, sets scroll mode and decides once
 * whether a skin theme is active, which all styling code then reads. updateData copies new data
 * into the shared list and rebuilds every tab through setTab and makeTabView. makeTabView appends
 * each inflated view to contentViews, so a view's index matches its tab position. Callers set
 * tabSelectedPosition and call updateViews to restyle every stored view as selected or normal.
 */
package com.welreria.social.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialMainGetTabListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SocialTabLayoutUtils {

  /**
   * Owned list, refilled in place by updateData and handed out live by getList.
   */
  private List<SocialMainGetTabListData> list = new ArrayList<>();
  /**
   * One view per tab in tab order; cleared on each rebuild so that index i pairs with list entry
   * i.
   */
  private List<View> contentViews = new ArrayList<>();
  private TabLayout tabLayout;
  private int tabSelectedPosition;
  private final String superscriptPath = "http://cdn.example/partner/activity_label.gif";
  /**
   * Selects the _Skin styles and indicator drawable; it is set in setTabLayout and never reset to
   * false.
   */
  private boolean isSkinExist = false;

  public void setTabLayout(TabLayout tabLayout) {
    this.tabLayout = tabLayout;
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    // 检查是否存在换肤主题
    SwitcherService switcherService =
        RouterManager.getInstance().getService(SwitcherService.class);
    if (switcherService == null) {
      return;
    }

    Map<String, String> topColorMap = switcherService.getTopTheme();
    // A skin counts as present only when the top-theme map has exactly three entries; a missing
    // service leaves the flag false.
    if (topColorMap != null && topColorMap.size() == 3) {
      isSkinExist = true;
    }
  }

  public List<SocialMainGetTabListData> getList() {
    return list;
  }

  public void setTabSelectedPosition(int currentPos) {
    this.tabSelectedPosition = currentPos;
  }

  public int getTabSelectedPosition() {
    return this.tabSelectedPosition;
  }

  public void updateData(List<SocialMainGetTabListData> list) {
    // A null or empty list keeps the previous data, yet the tabs are still rebuilt from it;
    // tabLayout must already be set, since its context is used.
    if (list != null && list.size() > 0) {
      if (this.list != null && this.list.size() > 0) {
        this.list.clear();
      }
      this.list.addAll(list);
    }
    setTab(tabLayout.getContext());
  }

  public void updateViews(Context context) {
    if (context == null) {
      return;
    }
    if (contentViews == null || contentViews.size() <= 0) {
      return;
    }
    for (int i = 0; i < contentViews.size(); i++) {
      // Restyles by index, so it relies on contentViews matching the current list order.
      setViewSelectOrNormal(context, contentViews.get(i), i, i == tabSelectedPosition);
    }
  }

  private void setTab(Context context) {
    if (list == null || list.size() <= 0) {
      return;
    }
    // Old tabs and views are dropped before rebuilding, so indices restart at 0.
    tabLayout.removeAllTabs();
    contentViews.clear();
    int defaultTabPos = -1;
    for (int i = 0; i < list.size(); i++) {
      TabLayout.Tab tabitem = tabLayout.newTab();
      tabitem.setCustomView(makeTabView(context, i, list.get(i)));
      tabLayout.addTab(tabitem);
      // If several entries have defaultTab 1, the last one wins.
      if (list.get(i).getDefaultTab() == 1) {
        defaultTabPos = i;
      }
    }
    //如果存在默认频道，就选中
    if (defaultTabPos != -1) {
      // Without a default tab, the selection is left to TabLayout.
      Objects.requireNonNull(tabLayout.getTabAt(defaultTabPos)).select();
    }
  }

  private void setViewSelectOrNormal(Context context, View view, int pos, boolean selectFlag) {
    // Nothing is styled for an empty list or when pos equals the list size.
    if (null == list || list.size() == 0 || list.size() == pos) {
      return;
    }
    SocialMainGetTabListData socialMainGetTabListData = list.get(pos);
    if (null == socialMainGetTabListData) {
      return;
    }

    if (view != null) {
      TextView title = view.findViewById(R.id.tv_tab_txt);
      if (title != null) {
        if (selectFlag) {
          if (isSkinExist) {
            title.setTextAppearance(context, R.style.SocialTabSelectedStyle_Skin);
          } else {
            title.setTextAppearance(context, R.style.SocialTabSelectedStyle);
          }
        } else {
          if (isSkinExist) {
            title.setTextAppearance(context, R.style.SocialTabNormalStyle_Skin);
          } else {
            title.setTextAppearance(context, R.style.SocialTabNormalStyle);
          }

        }
      }
      View indicator = view.findViewById(R.id.iv_tab_indicator);
      if (indicator != null) {
        if (selectFlag) {
          indicator.setVisibility(View.VISIBLE);
          // Each visibility change is also reported to VdsAgent with the same value.
          VdsAgent.onSetViewVisibility(indicator, View.VISIBLE);
        } else {
          indicator.setVisibility(View.INVISIBLE);
          VdsAgent.onSetViewVisibility(indicator, View.INVISIBLE);
        }
      }
    }
  }

  private View makeTabView(Context context, int tabPosition,
      SocialMainGetTabListData socialMainGetTabListData) {
    // Inflated without a parent; TabLayout attaches it through setCustomView.
    View v = LayoutInflater.from(context).inflate(R.layout.social_main_layout_home_tab_item, null);
    TextView title = v.findViewById(R.id.tv_tab_txt);
    ImageView imageView = v.findViewById(R.id.iv_tab_hot_image);
    ImageView indicator = v.findViewById(R.id.iv_tab_indicator);
    String text = socialMainGetTabListData.getTitle();
    if (!TextUtils.isEmpty(text)) {
      title.setText(text);
      // The tag is set only when the title is non-empty.
      v.setTag(socialMainGetTabListData.getTitle());
    }
    if (isSkinExist) {
      indicator.setImageResource(R.drawable.social_shape_social_tab_indicator_skin);
    } else {
      indicator.setImageResource(R.drawable.social_shape_social_tab_indicator);
    }
    // The initial style follows tabSelectedPosition at build time, not any later TabLayout
    // selection.
    if (tabPosition == tabSelectedPosition) {
      indicator.setVisibility(View.VISIBLE);
      if (isSkinExist) {
        title.setTextAppearance(context, R.style.SocialTabSelectedStyle_Skin);
      } else {
        title.setTextAppearance(context, R.style.SocialTabSelectedStyle);
      }

    } else {
      indicator.setVisibility(View.INVISIBLE);
      if (isSkinExist) {
        title.setTextAppearance(context, R.style.SocialTabNormalStyle_Skin);
      } else {
        title.setTextAppearance(context, R.style.SocialTabNormalStyle);
      }
    }

    //如果是163活动则显示角标，否则隐藏角标
    if ("163".equals(socialMainGetTabListData.getTabCode())) {
      if (isSkinExist) {
        imageView.setVisibility(View.GONE);
      } else {
        GlideManager
            .get(imageView
                .getContext())
            .load(superscriptPath)
            .asGif()
            .into(imageView);
        imageView.setVisibility(View.VISIBLE);
      }

    } else {
      imageView.setVisibility(View.GONE);
    }
    // Recorded here so that updateViews can restyle it later.
    contentViews.add(v);
    return v;

  }

}
