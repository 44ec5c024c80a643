/*
 * Repackages a theme list reply into a BaseResponse holding a ThemeConvertResponse and emits it as
 * a one-item Observable. The parameter is the raw BaseThemeResponse type, so its data list is read
 * without a type check.
 */
package com.welreria.switcher.api;

import com.blankj.utilcode.util.CollectionUtils;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.switcher.bean.bo.BaseThemeResponse;
import com.welreria.switcher.bean.bo.ThemeConvertResponse;
import com.welreria.switcher.bean.bo.ThemeResponseData;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class BaseThemeResponseConvert implements Function<BaseThemeResponse<ThemeResponseData>, Observable<BaseResponse<ThemeConvertResponse>>> {
  @Override
  public Observable<BaseResponse<ThemeConvertResponse>> apply(
      BaseThemeResponse baseThemeResponse) throws Exception {
    BaseResponse<ThemeConvertResponse> oaRecDiscBasePressViewModelBaseResponse = new BaseResponse<>(
        new Throwable());

    // Data is set only for a non-empty list; null or empty leaves data null. The elements are
    // copied into a new ArrayList, so the wrapper does not share the reply's list.
    if(CollectionUtils.isNotEmpty(baseThemeResponse.data)) {
      ThemeConvertResponse themeConvertResponse = new ThemeConvertResponse();
      themeConvertResponse.dataList = new ArrayList<>();
      themeConvertResponse.dataList.addAll(baseThemeResponse.data);
      oaRecDiscBasePressViewModelBaseResponse.setData(themeConvertResponse);
    }
    // Code and message pass through unchanged whether or not data was set, so callers must judge
    // success by the code, not by data.
    oaRecDiscBasePressViewModelBaseResponse.setResultCode(baseThemeResponse.resultCode);
    oaRecDiscBasePressViewModelBaseResponse.setErrMsg(baseThemeResponse.errMsg);
    return Observable.just(oaRecDiscBasePressViewModelBaseResponse);
  }
}
