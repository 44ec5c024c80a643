/*
 * Owner tools for one group, whose id comes from the "groupId" extra that actionStart sets.
 * initView reads that id first and then wires three rows. One row routes to the rename page, and
 * the other two open GroupEditDialogFragment for the same group with different types.
 */
package com.welreria.groupchat.zclkxy.easeim.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseActivity;
import com.welreria.groupchat.zclkxy.fragment.GroupEditDialogFragment;

/**
 * The owner's group management (extra "groupId"): rename the group, remove members, hand the
 * group over.
 */
public class GroupManageIndexActivity extends BaseActivity {
    private String groupId;

    public static void actionStart(Context context, String groupId) {
        Intent intent = new Intent(context, GroupManageIndexActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.groupchat_activity_group_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id is read before the listeners are set, and they read this field when tapped. It is
        // null if the extra is missing.
        groupId = getIntent().getStringExtra("groupId");
        initTopBar(getString(R.string.groupchat_group_manage));
        findViewById(R.id.ll_group_name).setOnClickListener(v -> com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/easeim/GroupRename").withString("groupId", groupId).withInt("grouptype", 1).navigation());
        findViewById(R.id.ll_remove_member).setOnClickListener(v -> new GroupEditDialogFragment.Builder(this)
                .setType(2).setGroupId(groupId).setCancelColorRes(R.color.black)
                .setWindowAnimations(R.style.animate_dialog).show());
        // Only this dialog closes the screen when it reports completion; the remove-member dialog
        // leaves the screen open.
        findViewById(R.id.ll_transfer_owner).setOnClickListener(v -> new GroupEditDialogFragment.Builder(this)
                .setType(3).setGroupId(groupId).setCancelColorRes(R.color.black)
                .setWindowAnimations(R.style.animate_dialog).setOnCompleteListener(this::finish).show());
    }
}
