package com.rm.lib.share.ui.interfaces;

/**
 * A tap on an item of the share dialog: its index over app items then system items, -1 for cancel.
 */
public interface IDialogItemClickListener {

    void itemClick(int position);
}
