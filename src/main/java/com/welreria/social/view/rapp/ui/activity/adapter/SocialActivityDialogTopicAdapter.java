/*
 * Shows topics as checkboxes in a dialog, each checked per its item and tagged with it. The
 * adapter itself is the check listener, and it passes only user-made changes, with the tagged
 * item, to the OnTopicChangedListener given at construction.
 */
package com.welreria.social.view.rapp.ui.activity.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.ActivityTopicData;

public class SocialActivityDialogTopicAdapter extends BaseQuickAdapter<ActivityTopicData, BaseViewHolder>
        implements CompoundButton.OnCheckedChangeListener {

    private OnTopicChangedListener listener;

    public SocialActivityDialogTopicAdapter(OnTopicChangedListener listener) {
        super(R.layout.social_item_activity_dialog_topic);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityTopicData item) {
        CheckBox cb = (CheckBox) helper.getView(R.id.cb_theme);
        // This runs before the new listener and tag are set, so a recycled box may fire the
        // previous bind's listener with the old item's tag.
        cb.setChecked(item.isCheck());
        cb.setText(item.getTopicName());
        cb.setOnCheckedChangeListener(this);
        cb.setTag(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reports the change to the GrowingIO SDK before any filtering.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // only react to changes made by the user, not by rebinding
        if (listener != null && buttonView.isPressed()) {
            ActivityTopicData data = (ActivityTopicData) buttonView.getTag();
            if (data != null) {
                listener.onTopicChanged(data, isChecked);
            }
        }
    }

    public interface OnTopicChangedListener {
        void onTopicChanged(ActivityTopicData data, boolean isChecked);
    }
}
