/*
 * One theme item from the theme reply: a title and a skin image value.
 */
package com.welreria.switcher.bean.bo;

public class ThemeResponseData {

  public String title;
  public String skinImg;
}
