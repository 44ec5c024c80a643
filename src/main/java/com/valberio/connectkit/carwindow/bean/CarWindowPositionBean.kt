/*
 * Serializable position of one window: a seat number and an integer value, both zero by default.
 */
package com.valberio.connectkit.carwindow.bean

import java.io.Serializable

class CarWindowPositionBean : Serializable{
    var seat : Int = 0
    var value : Int = 0
}
