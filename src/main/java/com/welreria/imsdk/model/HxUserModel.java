package com.welreria.imsdk.model;

/**
 * A user's IM profile, as HxClientDelegate looks it up.
 */
public class HxUserModel {
}
