/*
 * Integer codes and intent-extra keys that picker, preview, camera and crop screens use to talk to
 * each other. Source codes sit in the 1024–1031 range, and request and result codes run from 100
 * to 109. Camera, preview and crop styles use small mode values instead. Each request and result
 * code is distinct, so a single result handler can tell them apart.
 */
package com.rm.kit.lib_carchat_media.constant;

public interface LibMediaKeyCodeConstants {

  //来源key
  String FROM_KEY = "FROM_KEY";
  //来源标题
  String FROM_TITLE = "FROM_TITLE";

  // 最大选择个数
  String FROM_KEY_PICK_MAX = "FROM_KEY_PICK_MAX";

  /**
   * Source codes run consecutively from 1024 to 1031, which keeps them clear of the 100–109
   * request codes.
   */
  int FROM_KEY_RW = 1024;
  int FROM_KEY_RW_SERVICE = 1025;
  int FROM_KEY_RW_COMMUNITY = 1026;
  int FROM_KEY_RW_COMMON = 1027;
  int FROM_KEY_R = 1028;
  int FROM_KEY_MG = 1029;
  int FROM_KEY_MG_SOCIAL_PUBLISH = 1030;

  int FROM_KEY_R_COMMUNITY = 1031;

  /**
   * Source code 0 is kept apart from the 1024+ range.
   */
  int FROM_KEY_CARCHAT = 0;
  /**
   * Matches the adapter's default photo limit of 10.
   */
  int FROM_KEY_PICK_MAX_CARCHAT = 10;

  String PREVIEW_IAMGE_POSITION = "PREVIEW_IAMGE_POSITION";
  String PREVIEW_IMAGE_MEDIA_SOURCE = "PREVIEW_IMAGE_MEDIA_SOURCE";
  String PREVIEW_IMAGE_STRING_SOURCE = "PREVIEW_IMAGE_STRING_SOURCE";
  /**
   * The stored key string is "ISLOCAL" rather than the field's name, so senders and readers must
   * both use this constant.
   */
  String PREVIEW_IAMGE_ISLOCAL = "ISLOCAL";

  /**相機 */
  String CAMERA_TAKE_MODEL = "CAMERA_TAKE_MODEL";

  int FOR_IOS_DURATION_CALIBRATION = 53;

  //获取 图片 requestCode
  int PICKER_IMAGE = 100;
  //获取 图片和视频 requestCode
  int PICKER_IMAGE_VIDEO = 101;

  int PICKER_VIDEO = 102;

  int RESULT_PICKER_IMAGE = 103;
  int RESULT_PICKER_VIDEO = 104;
  int REQUEST_PREVIEW = 105;

  int REQUEST_CAMERA = 106;

  //拍照或者录像
  int CAMERA_TAKE_MODEL_PHOTO_VIDEO = 0;
  //拍照
  int CAMERA_TAKE_MODEL_PHOTO = 1;
  //录像
  int CAMERA_TAKE_MODEL_VIDEO = 2;

  //预览图片 默认模式
  int PREVIEW_IMAGE_DEFAULT = 0;

  //预览图片 二维码模式
  int PREVIEW_IMAGE_WITH_QRSCAN = 1;

  //预览图片 可删除
  int PREVIEW_IMAGE_WITH_DELETE = 3;

  //预览图片 仅预览
  int PREVIEW_IMAGE_ONLY = 4;

  String CROP_IMAGE_PATH = "CROP_IMAGE_PATH";
  String CROP_IMAGE_EXPECT_WIDTH = "CROP_IMAGE_EXPECT_WIDTH";
  String CROP_IMAGE_EXPECT_HEIGHT = "CROP_IMAGE_EXPECT_HEIGHT";
  String CROP_IMAGE_FOCUS_WIDTH = "CROP_IMAGE_FOCUS_WIDTH";
  String CROP_IMAGE_FOCUS_HEIGHT = "CROP_IMAGE_FOCUS_HEIGHT";
  //默认0  1圆形
  String CROP_IMAGE_STYLE = "CROP_IMAGE_STYLE";
  //截取图片样式 矩形
  int CROP_IMAGE_STYLE_RECTANGLE = 0;
  //截取图片样式 圆形
  int CROP_IMAGE_STYLE_CIRCLE = 1;
  String CROP_IMAGE_PATH_COMPLETION = "CROP_IMAGE_PATH_COMPLETION";
  
  //截取图片请求 请求码
  int REQUEST_CROP = 107;
  //截取图片返回 请求码
  int RESULT_CROP = 108;

  //预览数据返回码
  int RESULT_PREVIEW_PHOTO = 109;
}
