/*
 * String keys shared across the media library, held as plain literal constants with no logic
 * attached.
 */
package com.rm.kit.lib_carchat_media.constant;

public class Constants {
  public static final String KEY_NAME = "key_name";
  public static final String WIDTH_PERCENT = "width-percent";
  public static final String SIZESIGN = "sizesign";
  public static final String QUALITY = "quality";

  public static final String URL_PATH = "url_path";
}
