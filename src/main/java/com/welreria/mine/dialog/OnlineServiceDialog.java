/*
 * Builds a bottom menu dialog, adding each string of the list as a menu entry in list order and
 * wiring one shared click listener to all of them; a null or empty list adds no entries.
 */
package com.welreria.mine.dialog;

import android.content.Context;

import com.rm.kit.widget.MgBottomDialog;

import java.util.ArrayList;

public class OnlineServiceDialog {
    public static MgBottomDialog createDialog(Context context, ArrayList<String> menuList, MgBottomDialog.OnMenuClickListener onMenuClickListener) {
        MgBottomDialog.Builder mBuilder = new MgBottomDialog.Builder(context);
        if (null != menuList && menuList.size() > 0) {
            for (String item : menuList) {
                mBuilder.addMenu(item);
            }
        }
        return mBuilder
                .setOnMenuClickListener(onMenuClickListener)
                .create();
    }

}
