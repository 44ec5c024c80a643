/*
 * Declares the theme-list GET, sending each map entry as a query parameter. Its list reply is what
 * BaseThemeResponseConvert repackages.
 */
package com.welreria.switcher.api;

import com.welreria.switcher.bean.bo.BaseThemeResponse;
import com.welreria.switcher.bean.bo.ThemeResponseData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ThemeApi {

  @GET(value = "cmyManage/skinTheme/r/app/universalSkinTheme")
  Observable<BaseThemeResponse<ThemeResponseData>> getUnLoginSkinTheme(
      @QueryMap Map<String,Object> map
  );
}
