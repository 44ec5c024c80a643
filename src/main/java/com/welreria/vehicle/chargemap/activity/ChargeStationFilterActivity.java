/*
 * Shows charging-station filter chips in five groups and returns the user's picks to the caller.
 * setUpView binds the views, asks the presenter to load the options and writes true to the
 * remember flag in the vehicle data store. The presenter then calls showFilterData, which builds
 * one chip per non-null option and preselects saved ids when remembering is on. Confirm collects
 * the selected ids of each group, saves them through ChargeFilterPrefs, and finishes with
 * RESULT_OK and a boolean extra saying whether any group has a selection. Reset only clears the
 * selection on screen.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyderen.sdk.charge.bean.ChargeFilterBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.config.AppConfig2;
import com.welreria.vehicle.charge.contract.ChargeFilterView;
import com.welreria.vehicle.charge.presenter.ChargeFilterPresenter;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.chargemap.bean.BrandStationFilterItem;
import com.welreria.vehicle.chargemap.bean.ChargeLevelFilterItem;
import com.welreria.vehicle.chargemap.bean.ChargeModeFilterItem;
import com.welreria.vehicle.chargemap.bean.FilterItem;
import com.welreria.vehicle.chargemap.bean.ParkModeFilterItem;
import com.welreria.vehicle.chargemap.bean.SplitFilterItem;
import com.welreria.vehicle.chargemap.widget.FilterFlexBoxLayout;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view the presenter calls back and as the click listener for the back, confirm and
 * reset buttons.
 */
public class ChargeStationFilterActivity extends BaseMvpActivity<ChargeFilterPresenter>
  implements ChargeFilterView, View.OnClickListener {
  
  /**
   * Hidden in setUpView; any change to its checked state is written to the remember flag by
   * onRememberChecked.
   */
  private CheckBox rememberCheckBox;
  private TextView stationTypeTitle;
  /**
   * Each group's title is shown when showFilterData receives options for that group. Otherwise the
   * title is hidden and the layout's chips are cleared.
   */
  private FilterFlexBoxLayout<BrandStationFilterItem> stationTypeLayout;
  private TextView stationModeTitle;
  private FilterFlexBoxLayout<ChargeLevelFilterItem> stationModeLayout;
  private TextView chargeModeTitle;
  private FilterFlexBoxLayout<ChargeModeFilterItem> chargeModeLayout;
  private TextView splitTitle;
  private FilterFlexBoxLayout<SplitFilterItem> splitLayout;
  private TextView parkModeTitle;
  private FilterFlexBoxLayout<ParkModeFilterItem> parkModeLayout;
  private View backButton;
  private View confirmButton;
  private View resetButton;
  
  @Override
  protected BasePresenter2 createPresenter() {
    // The presenter gets this activity as its view, which is how showFilterData is reached later;
    // setUpView casts the stored presenter back to ChargeFilterPresenter.
    return new ChargeFilterPresenter(this);
  }
  
  @Override
  public void onClick(View v) {
    // Every click is passed to VdsAgent before any id is checked.
    VdsAgent.onClick(this, v);

    // The three checks are separate ifs rather than else-ifs, but each id belongs to one button,
    // so at most one branch runs per click.
    int resId = v.getId();
    if (resId == R.id.iv_back) {
      onBackPressed();
    }
    if (resId == R.id.tv_confirm) {
      // The result of getSelectedItems is filtered again by isSelected, so only chips that report
      // selected add an id.
      List<ChargeLevelFilterItem> levelItems = stationModeLayout.getSelectedItems();
      ArrayList<String> levelIds = new ArrayList<>();
      for (ChargeLevelFilterItem item : levelItems) {
        if (item.isSelected()) {
          // Charge levels are collected as the chip's text string.
          levelIds.add(item.getText());
        }
      }
      
      List<ChargeModeFilterItem> chargeModeItems = chargeModeLayout.getSelectedItems();
      ArrayList<Integer> chargeModeIds = new ArrayList<>();
      for (ChargeModeFilterItem item : chargeModeItems) {
        if (item.isSelected()) {
          // The chip's data is cast back to the bean type it was built from in showFilterData; for
          // example, a selected charge-mode chip whose bean has mode type 2 adds 2.
          chargeModeIds.add(((ChargeFilterBean.ChargemodesBean)item.getData()).getModeType());
        }
      }
      
      List<SplitFilterItem> splitItems = splitLayout.getSelectedItems();
      ArrayList<String> splitIds = new ArrayList<>();
      for (SplitFilterItem item : splitItems) {
        if (item.isSelected()) {
          splitIds.add(((ChargeFilterBean.SplistBean)item.getData()).getSpId());
        }
      }
      
      List<ParkModeFilterItem> parkModeItems = parkModeLayout.getSelectedItems();
      ArrayList<Integer> parkModeIds = new ArrayList<>();
      for (ParkModeFilterItem item : parkModeItems) {
        if (item.isSelected()) {
          parkModeIds.add(((ChargeFilterBean.ParkmodesBean)item.getData()).getModeType());
        }
      }
      
      List<BrandStationFilterItem> brandItems = stationTypeLayout.getSelectedItems();
      ArrayList<Integer> brandIds = new ArrayList<>();
      for (BrandStationFilterItem item : brandItems) {
        if (item.isSelected()) {
          brandIds.add(((ChargeFilterBean.Brandstationtype)item.getData()).getValue());
        }
      }
      
      Intent resultIntent = new Intent();
      // True when at least one of the five lists is non-empty. One chosen split and nothing else
      // gives true; all groups unselected gives false.
      boolean hasFilterData = !isListEmpty(levelIds) || !isListEmpty(chargeModeIds) ||
                              !isListEmpty(splitIds) || !isListEmpty(parkModeIds) ||
                              !isListEmpty(brandIds);
      // The result intent carries only this boolean; the chosen ids are passed on only through
      // ChargeFilterPrefs.
      resultIntent.putExtra("charge_station_filter_confirm", hasFilterData);
      
      // Runs on every confirm, including when all five lists are empty.
      ChargeFilterPrefs.saveFilter(levelIds, chargeModeIds, splitIds, parkModeIds, brandIds);
      
      setResult(RESULT_OK, resultIntent);
      finish();
    }
    if (resId == R.id.tv_station_filter_reset) {
      // Reset changes only the on-screen selection; nothing is saved or returned until confirm is
      // pressed.
      stationTypeLayout.clearSelection();
      stationModeLayout.clearSelection();
      parkModeLayout.clearSelection();
      splitLayout.clearSelection();
      chargeModeLayout.clearSelection();
    }
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.vehicle_chargemap_activity_station_filter;
  }

  @Override
  protected void setUpListener() {
    // The lambda forwards to a static method, so the handler holds no reference to the activity.
    rememberCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onRememberChecked(buttonView, isChecked));

    // All three buttons route to onClick, which dispatches on the view id.
    backButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
    resetButton.setOnClickListener(this);
  }
  
  @Override
  protected void setUpView() {
    // The views below are looked up only after super.setUpView has run.
    super.setUpView();
    
    rememberCheckBox = findViewById(R.id.cb_remember_choices);
    stationTypeTitle = findViewById(R.id.tv_station_type);
    stationTypeLayout = findViewById(R.id.fb_station_type);
    stationModeTitle = findViewById(R.id.tv_station_mode);
    stationModeLayout = findViewById(R.id.fb_station_mode);
    chargeModeTitle = findViewById(R.id.tv_charge_mode);
    chargeModeLayout = findViewById(R.id.fb_charge_mode);
    splitTitle = findViewById(R.id.tv_split);
    splitLayout = findViewById(R.id.fb_split);
    parkModeTitle = findViewById(R.id.tv_park_mode);
    parkModeLayout = findViewById(R.id.fb_park_mode);
    backButton = findViewById(R.id.iv_back);
    confirmButton = findViewById(R.id.tv_confirm);
    resetButton = findViewById(R.id.tv_station_filter_reset);

    ((ChargeFilterPresenter) presenter).loadData();
    // The checkbox stays hidden and remembering the choices is always on
    rememberCheckBox.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(rememberCheckBox, View.GONE);
    // Built the same way as in onRememberChecked, so both write the same flag in the same store.
    String key = ChargeFilterPrefs.buildKey("key_vehicle_chargemap_is_remember_");
    VehicleSafeDataStore dataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    String source = AppConfig2.APP_VEHICLE_SOURCE_PRODUCT;
    dataStore.putBoolean("vehicle_charge_map", key, true);
  }
  
  @Override
  public BaseMvpActivity<ChargeFilterPresenter> getView() {
    return this;
  }
  
  @Override
  public void showFilterData(ChargeFilterBean chargeFilterBean) {
    // Saved ids are read once, before any chip is built; they affect a chip only when
    // ChargeFilterPrefs.isRemembered returns true.
    List<String> levelIds = ChargeFilterPrefs.getLevelIds();
    List<Integer> chargeModeIds = ChargeFilterPrefs.getChargeModeIds();
    List<String> splitIds = ChargeFilterPrefs.getSplitIds();
    List<Integer> parkModeIds = ChargeFilterPrefs.getParkModeIds();
    List<Integer> brandIds = ChargeFilterPrefs.getBrandIds();
    
    List<ChargeFilterBean.ChargeLevel> levelData = chargeFilterBean.getChargelevels();
    List<ChargeFilterBean.ChargemodesBean> chargeModeData = chargeFilterBean.getChargemodes();
    List<ChargeFilterBean.SplistBean> splitData = chargeFilterBean.getSplist();
    List<ChargeFilterBean.ParkmodesBean> parkModeData = chargeFilterBean.getParkmodes();
    List<ChargeFilterBean.Brandstationtype> brandData = chargeFilterBean.getBrandstationtypes();
    
    // A group with a null or empty option list gets no title and has its chips cleared; a
    // populated group appends chips without clearing existing ones first.
    if (brandData != null && !brandData.isEmpty()) {
      stationTypeTitle.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(stationTypeTitle, View.VISIBLE);
      for (int index = 0; index < brandData.size(); index++) {
        ChargeFilterBean.Brandstationtype brand = brandData.get(index);
        // Null entries are skipped, so one missing option does not stop the rest of the group.
        if (brand == null) {
          continue;
        }
        FilterItem<ChargeFilterBean.Brandstationtype> item = new BrandStationFilterItem(brand);
        if (ChargeFilterPrefs.isRemembered()) {
          // A chip is preselected only when its value is in the saved list; a null saved list
          // leaves it unselected. For example, saved brand ids [1, 3] select the chips whose
          // getValue is 1 or 3.
          item.setSelected(brandIds != null && brandIds.contains(brand.getValue()));
        } else {
          item.setSelected(false);
        }
        ((FilterFlexBoxLayout) stationTypeLayout).addItem(item, R.layout.vehicle_chargemap_station_filter_content);
      }
    } else {
      stationTypeTitle.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(stationTypeTitle, View.GONE);
      stationTypeLayout.clearItems();
    }
    
    // The level title and layout are made visible up front and hidden again below only when no
    // levels arrive.
    stationModeTitle.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(stationModeTitle, View.VISIBLE);
    stationModeLayout.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(stationModeLayout, View.VISIBLE);
    if (levelData != null && levelData.size() > 0) {
      chargeModeTitle.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(chargeModeTitle, View.VISIBLE);
      for (int index = 0; index < levelData.size(); index++) {
        ChargeFilterBean.ChargeLevel level = levelData.get(index);
        // Levels with a null or empty id are skipped, since the id is what preselection matches
        // against.
        if (level == null || TextUtils.isEmpty(level.getId())) {
          continue;
        }
        // An exception while building or adding one level chip is printed, and the loop goes on
        // with the next level.
        try {
          FilterItem<ChargeFilterBean.ChargeLevel> item = new ChargeLevelFilterItem(level);
          if (ChargeFilterPrefs.isRemembered()) {
            item.setSelected(levelIds != null && levelIds.contains(level.getId()));
          } else {
            item.setSelected(false);
          }
          ((FilterFlexBoxLayout) stationModeLayout).addItem(item, R.layout.vehicle_chargemap_station_filter_content);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      stationModeTitle.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(stationModeTitle, View.GONE);
      stationModeLayout.clearItems();
    }
    
    if (chargeModeData != null && chargeModeData.size() > 0) {
      chargeModeTitle.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(chargeModeTitle, View.VISIBLE);
      for (int index = 0; index < chargeModeData.size(); index++) {
        ChargeFilterBean.ChargemodesBean mode = chargeModeData.get(index);
        if (mode == null) {
          continue;
        }
        FilterItem<ChargeFilterBean.ChargemodesBean> item = new ChargeModeFilterItem(mode);
        if (ChargeFilterPrefs.isRemembered()) {
          // Charge modes are matched on their mode type, the same value onClick collects for this
          // group.
          item.setSelected(chargeModeIds != null && chargeModeIds.contains(mode.getModeType()));
        } else {
          item.setSelected(false);
        }
        ((FilterFlexBoxLayout) chargeModeLayout).addItem(item, R.layout.vehicle_chargemap_station_filter_content);
      }
    } else {
      chargeModeTitle.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(chargeModeTitle, View.GONE);
      chargeModeLayout.clearItems();
    }
    
    if (splitData != null && splitData.size() > 0) {
      splitTitle.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(splitTitle, View.VISIBLE);
      for (int index = 0; index < splitData.size(); index++) {
        ChargeFilterBean.SplistBean split = splitData.get(index);
        if (split == null) {
          continue;
        }
        FilterItem<ChargeFilterBean.SplistBean> item = new SplitFilterItem(split);
        if (ChargeFilterPrefs.isRemembered()) {
          // Splits are matched on the string spId, the same value onClick collects for this group.
          item.setSelected(splitIds != null && splitIds.contains(split.getSpId()));
        } else {
          item.setSelected(false);
        }
        ((FilterFlexBoxLayout) splitLayout).addItem(item, R.layout.vehicle_chargemap_station_filter_content);
      }
    } else {
      splitTitle.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(splitTitle, View.GONE);
      splitLayout.clearItems();
    }
    
    if (parkModeData != null && parkModeData.size() > 0) {
      parkModeTitle.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(parkModeTitle, View.VISIBLE);
      for (int index = 0; index < parkModeData.size(); index++) {
        ChargeFilterBean.ParkmodesBean mode = parkModeData.get(index);
        if (mode == null) {
          continue;
        }
        FilterItem<ChargeFilterBean.ParkmodesBean> item = new ParkModeFilterItem(mode);
        if (ChargeFilterPrefs.isRemembered()) {
          // Park modes are matched on their mode type, as collected for this group in onClick.
          item.setSelected(parkModeIds != null && parkModeIds.contains(mode.getModeType()));
        } else {
          item.setSelected(false);
        }
        ((FilterFlexBoxLayout) parkModeLayout).addItem(item, R.layout.vehicle_chargemap_station_filter_content);
      }
    } else {
      parkModeTitle.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(parkModeTitle, View.GONE);
      parkModeLayout.clearItems();
    }
    
  }
  
  /**
   * Writes the new checked state under the remember key in the "vehicle_charge_map" store, so the
   * latest toggle replaces the value setUpView wrote.
   */
  private static void onRememberChecked(CompoundButton buttonView, boolean isChecked) {
    VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);

    String key = ChargeFilterPrefs.buildKey("key_vehicle_chargemap_is_remember_");
    VehicleSafeDataStore dataStore = VehicleComponentProvider.getVehicleSafeDataStore();
    String source = AppConfig2.APP_VEHICLE_SOURCE_PRODUCT;
    dataStore.putBoolean("vehicle_charge_map", key, isChecked);
  }
  
  /**
   * Called only with the lists built in onClick, which are created just before and so are never
   * null.
   */
  private boolean isListEmpty(List<?> list) {
    return list.isEmpty();
  }
  
}
