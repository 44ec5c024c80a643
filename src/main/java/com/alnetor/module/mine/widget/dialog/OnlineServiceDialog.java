/*
 * Creates a bottom menu dialog with one entry per string in data, in list order, and passes menu
 * clicks to the given listener. Null or empty data adds no entries.
 */
package com.alnetor.module.mine.widget.dialog;

import android.content.Context;

import com.alnetor.kit.widget.MgBottomDialog;

import java.util.ArrayList;

public class OnlineServiceDialog {

    public static MgBottomDialog createDialog(Context context, ArrayList<String> data, MgBottomDialog.OnMenuClickListener listener) {
        final MgBottomDialog.Builder builder = new MgBottomDialog.Builder(context);
        if (data != null && data.size() > 0) {
            for (String str : data) {
                builder.addMenu(str);
            }
        }
        return builder.setOnMenuClickListener(listener).create();
    }
}
