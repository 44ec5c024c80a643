/*
 * Song record with public fields and the Serializable marker, holding id, duration, size, quality,
 * favourite and availability flags, and a Cover of image strings.
 */
package com.valberio.connectkit.music.bean;

import java.io.Serializable;

/**
 * 音乐bean类
 */
public class Song implements Serializable {

    public int type;

    public long Id;
    public int Duration;
    public String Name;
    public long Size;
    public int Quality;
    public Cover Cover;
    public String Singer;
    public boolean can_favorite;
    public boolean is_favorite;
    public boolean is_available;
    public boolean needVIP;
    public String cpIdStr;
    public String Album;
    public int Index;

}
