/*
 * Wraps the theme list that BaseThemeResponseConvert copies out of the raw reply.
 */
package com.welreria.switcher.bean.bo;

import java.util.List;

public class ThemeConvertResponse {

  public List<ThemeResponseData> dataList;
}
