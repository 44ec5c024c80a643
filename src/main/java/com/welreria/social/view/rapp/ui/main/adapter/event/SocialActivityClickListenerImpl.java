/*
 * Handles child clicks in the latest-activity list. The go-to button broadcasts a home tab change,
 * selects tab 0 through the switcher service and finishes the hosting activity. Any other child
 * opens the detail page of the clicked item by its id.
 */
package com.welreria.social.view.rapp.ui.main.adapter.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityFragment;

import java.util.List;

/**
 * <pre>
 *     desc   : 最新活动页点击事件
 * </pre>
 */
public class SocialActivityClickListenerImpl implements SocialItemClickListener {

    private final SocialActivityFragment socialActivityFragment;

    public SocialActivityClickListenerImpl(SocialActivityFragment socialActivityFragment) {
        this.socialActivityFragment = socialActivityFragment;
    }

    @Override
    public void onItemChildClick(View view, int position) {
        if (view.getId() == R.id.tv_goto) {
            SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
            // When the router returns no switcher service, nothing is broadcast and the activity
            // stays open, but the click is still tracked below.
            if (switcherService != null) {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(view.getContext());
                // Tab index 0 goes both into the local broadcast extra and into selectTab.
                Intent intent = new Intent("BROADCAST_R_HOME_CHANGE_TAB");
                intent.putExtra("KEY_R_HOME_CHANGE_TAB", 0);
                localBroadcastManager.sendBroadcast(intent);
                switcherService.selectTab(0);

                // 将自己finish，退到r空间首页
                socialActivityFragment.activity().finish();
            }
            SocialGioUtils.activityLookClickGio();

        } else {
            List<ISocialActivityData> datas = socialActivityFragment.getListData();
            // Only a non-empty list is read, and position is used directly as an index into it, so
            // it must match the fragment's current list.
            if (null != datas
                    && !datas.isEmpty()) {
                ISocialActivityData data = datas.get(position);

                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());
                RouterManager.getInstance().navigation("/RCommunityActivity/showActivityDetailPage", bundle);
            }
        }

    }
}
