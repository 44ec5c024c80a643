/*
 * Shows a two-column grid of activity topics in a bottom sheet. The caller's topic list is shown
 * as given, and its items' check flags are changed in place. mCheckTopicDatas mirrors the items
 * that are currently checked. The adapter reports each toggle through onTopicChanged. Reset clears
 * every flag. Show passes the checked list to the listener and dismisses.
 */
package com.welreria.social.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.ActivityTopicData;
import com.welreria.social.view.rapp.ui.activity.adapter.SocialActivityDialogTopicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:活动主题弹窗 </p>
 */
public class SocialActivityTopicDialog extends Dialog implements SocialActivityDialogTopicAdapter.OnTopicChangedListener {
	private final View rootView;
	private SocialActivityDialogTopicAdapter mTopicAdapter;
	private OnActivityTopicChangeListener mListener;
	/**
	 * Starts with the items that were already checked. The listener receives this list itself, not
	 * a copy.
	 */
	private final List<ActivityTopicData> mCheckTopicDatas;
	private final List<ActivityTopicData> mTopicDatas;

	public SocialActivityTopicDialog(Context context, List<ActivityTopicData> topicDatas, OnActivityTopicChangeListener listener) {
		super(context);
		// Kept by reference, so setCheck calls here change the caller's objects.
		mTopicDatas = topicDatas;
		mListener = listener;
		mCheckTopicDatas = new ArrayList<>();
		rootView = LayoutInflater.from(context).inflate(R.layout.social_dialog_activity_topic, null);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(rootView);
		initWindowAttrs();
		initView();
	}

	private void initView() {
		RxUtils.clicks(rootView.findViewById(R.id.iv_back), 1000, aVoid -> dismiss());
		// Reset clears every flag and the checked list, then redraws all rows. It does not notify
		// the listener or dismiss.
		RxUtils.clicks(rootView.findViewById(R.id.tv_resetting), 1000, aVoid -> {
			for (ActivityTopicData activityTopicData : mTopicDatas) {
				activityTopicData.setCheck(false);
			}
			mCheckTopicDatas.clear();
			mTopicAdapter.notifyDataSetChanged();
		});
		// Dismisses even when no listener is set.
		RxUtils.clicks(rootView.findViewById(R.id.tv_show), 1000, aVoid -> {
			if (mListener != null) {
				mListener.onTopicsChange(mCheckTopicDatas);
			}
			dismiss();
		});
		RecyclerView rvTheme = rootView.findViewById(R.id.rv_theme);
		mTopicAdapter = new SocialActivityDialogTopicAdapter(this);
		rvTheme.setLayoutManager(new GridLayoutManager(rootView.getContext(), 2));
		rvTheme.setAdapter(mTopicAdapter);
		final int dp16 = SizeUtils.dp2px(16);
		rvTheme.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				// Worked example: positions 0 and 1 form the first row and get a 16dp top. Every
				// item gets a 16dp bottom. Even positions, which form the left column, get a 16dp
				// right gap. So i=2 gives top 0 and right 16, and i=3 gives top 0 and right 0.
				final int i = parent.getChildAdapterPosition(view);
				outRect.bottom = dp16;
				if (i == 0 || i == 1) {
					outRect.top = dp16;
				} else {
					outRect.top = 0;
				}
				// An unbound view reports -1, and (−1+1)%2 is 0, so it gets no right gap.
				if ((i + 1) % 2 == 1) {
					outRect.right = dp16;
				} else {
					outRect.right = 0;
				}

			}
		});
		mTopicAdapter.setNewData(mTopicDatas);
		// Seeds the checked list from items already flagged, so earlier choices show when the same
		// list is reopened.
		for (ActivityTopicData mTopicData : mTopicDatas) {
			if (mTopicData.isCheck()) {
				mCheckTopicDatas.add(mTopicData);
			}
		}
	}

	private void initWindowAttrs() {
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.DialogAnim);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		dialogWindow.setAttributes(layoutParams);
	}

	@Override
	public void onTopicChanged(ActivityTopicData data, boolean check) {
		if (check) {
			// contains uses equals, so an equal item is never added twice.
			if (!mCheckTopicDatas.contains(data)) {
				mCheckTopicDatas.add(data);
			}
		} else {
			if (mCheckTopicDatas.contains(data)) {
				mCheckTopicDatas.remove(data);
			}
		}
		// Only items found in the shown list get their flag changed and their row redrawn. indexOf
		// returns the first equal item.
		if (mTopicDatas.contains(data)) {
			data.setCheck(check);
			int i = mTopicDatas.indexOf(data);
			mTopicAdapter.notifyItemChanged(i);
		}
	}

	public interface OnActivityTopicChangeListener {
		void onTopicsChange(List<ActivityTopicData> dataList);
	}
}
