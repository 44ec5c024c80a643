/*
 * Opens the friend picker dialog for a new group as soon as the screen is first built, and again
 * from the pick button. When the dialog completes, the activity finishes.
 */
package com.welreria.groupchat.zclkxy.easeim.section.group.activity;

import android.os.Bundle;

import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.fragment.GroupEditDialogFragment;

/**
 * Starting a group chat (route /easeim/newgroup): pick friends, and the group is created with
 * them; its chat then opens.
 */
public class GroupPrePickActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_group_pre_pick;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar(getString(R.string.groupchat_new_group));
        findViewById(R.id.qrbt_pick).setOnClickListener(v -> showPicker());
        // On recreation the fragment manager restores the dialog already shown, so opening another
        // here would stack two.
        if (savedInstanceState == null) {
            showPicker();
        }
    }

    private void showPicker() {
        new GroupEditDialogFragment.Builder(this)
                .setType(0)
                .setCancelColorRes(R.color.black)
                .setWindowAnimations(R.style.animate_dialog)
                .setOnCompleteListener(this::finish)
                .show();
    }
}
