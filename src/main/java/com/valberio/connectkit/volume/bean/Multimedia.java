/*
 * Serializable volume holder with a current value and a range array; nothing here checks the value
 * against the range.
 */
package com.valberio.connectkit.volume.bean;

import java.io.Serializable;

public class Multimedia implements Serializable {
    public int value;
    public int[] range;
}
