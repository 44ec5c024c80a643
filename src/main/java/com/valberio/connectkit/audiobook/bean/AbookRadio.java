package com.valberio.connectkit.audiobook.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID; any field change alters the default serialized form.
 */
public class AbookRadio implements Serializable {

    public int favoriteStatus;
    public String cpIdStr;          //来源（Cp）
    public String province;         //所属省份
    public String channelName;      //电台名称
    public String channelDesc;      //电台描述
    public String channelCover;     //电台封面
    public String channelIdStr;     //电台频道ID
    public String Type;             //类型, 收藏电台: fav_sta ; 历史电台: his_sta
}
