/*
 * Shows a live room that is not playing. newInstance packs the room data into the arguments bundle
 * and initData reads it back. initView then fills the cover, title and state text and makes the
 * close button finish the host activity. With no arguments or no data, the views keep what the
 * layout gives them.
 */
package com.welreria.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rm.kit.imageloader.GlideManager;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.live.R;
import com.welreria.live.model.vo.LiveRoomViewData;

/**
 * The live room page when the room is not live: its cover, name and whether the live has not
 * started yet or has ended (state 3).
 */
public class LiveRoomDetailsFragment extends BaseAppFragment {

    /**
     * The same key is used to put and to get the parcel; if one side changes, liveRoomViewData
     * stays null.
     */
    private static final String KEY_LIVE_ROOM_INFO = "data_put_key_live_room_info";

    private LiveRoomViewData liveRoomViewData;

    public static LiveRoomDetailsFragment newInstance(LiveRoomViewData liveRoomViewData) {
        LiveRoomDetailsFragment fragment = new LiveRoomDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_LIVE_ROOM_INFO, liveRoomViewData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.live_fragment_live_room_details;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            liveRoomViewData = getArguments().getParcelable(KEY_LIVE_ROOM_INFO);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView ivCover = getView().findViewById(R.id.iv_cover);
        TextView tvTitle = getView().findViewById(R.id.tv_title);
        TextView tvState = getView().findViewById(R.id.tv_state);
        getView().findViewById(R.id.ll_close).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // The return comes after the close listener is set, so the page can still be closed when
        // no room data arrived.
        if (liveRoomViewData == null) {
            return;
        }
        // An empty URL makes no image request.
        if (!TextUtils.isEmpty(liveRoomViewData.getLiveRoomPicUrl())) {
            GlideManager.get(getContext()).setScaleType(ImageView.ScaleType.CENTER_CROP).load(liveRoomViewData.getLiveRoomPicUrl()).into(ivCover);
        }
        tvTitle.setText(liveRoomViewData.getLiveRoomName());
        // State 3 shows the ended text; every other value, for example 1 or 2, shows the
        // not-started text.
        tvState.setText(liveRoomViewData.getLiveState() == 3 ? R.string.live_str_state_ended : R.string.live_str_state_not_started);
    }
}
