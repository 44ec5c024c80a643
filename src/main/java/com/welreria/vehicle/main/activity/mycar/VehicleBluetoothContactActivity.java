/*
 * Shows the phone's contacts in a list grouped under index letters, with a side letter bar for
 * jumping, and hands the tapped contact back before closing. setUpView shows a progress HUD.
 * setUpData asks for READ_CONTACTS and starts ContactLoader. onContactsLoaded gives each contact a
 * letter, then sorts and groups the list, then builds the adapter, section headers, scroll
 * listener and letter bar. The letter bar and ContactScrollListener share scrollPosition and
 * pendingScroll, so a jump to a contact below the screen is finished on the next scroll callback.
 */
package com.welreria.vehicle.main.activity.mycar;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.feature.mycar.mvp.ContactListView;
import com.welreria.vehicle.feature.contact.ContactComparator;
import com.welreria.vehicle.feature.contact.ContactLoader;
import com.welreria.vehicle.feature.contact.PinyinConverter;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.main.model.vo.ContactVo;
import com.welreria.vehicle.main.widgets.mycar.SectionDecoration;
import com.welreria.vehicle.main.widgets.mycar.SlideBar;
import com.welreria.vehicle.module.event.ApiError;
import com.welreria.vehicle.module.event.ContactInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VehicleBluetoothContactActivity extends VehicleBaseToolbarActivity implements ContactListView {

	private RecyclerView recyclerView;
	SectionDecoration decoration;
	SlideBar slideBar;
	/**
	 * Set in setUpData; onContactsLoaded relies on it to turn names into index letters.
	 */
	private PinyinConverter pinyinConverter;

	@Override
	protected void initToolbar() {
		super.initToolbar();
		mToolBarTitle.setText(R.string.vehicle_main_mycar_text_title_contact_phone);
	}

	@Override
	protected int setLayoutResourceID() {
		return R.layout.vehicle_main_my_car_activity_bluetooth_contact;
	}

	@Override
	protected void setStatusBar() {
		if(ImmersionBar.isSupportStatusBarDarkFont()) {
			ImmersionBar.with(this)
					.statusBarColor(R.color.vehicle_main_colorPrimary)
					.fitsSystemWindows(true)
					.statusBarDarkFont(true)
					.keyboardEnable(true)
					.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
					.init();
		} else {
			super.setStatusBar();
		}
	}

	@Override
	protected void setUpData() {
		super.setUpData();
		pinyinConverter = PinyinConverter.getInstance();
		// Contacts load only after READ_CONTACTS is granted, and this activity is passed as the
		// ContactListView that implements onContactsLoaded. If the permission is denied the screen
		// closes, so the HUD from setUpView is not left showing.
		PermissionsUtil.requestPermission(this, new PermissionListener() {
			@Override
			public void permissionGranted(@NonNull String[] permissions) {
				ContactLoader.getInstance().loadContacts(VehicleBluetoothContactActivity.this, getBaseContext());
			}

			@Override
			public void permissionDenied(@NonNull String[] permissions) {
				finish();
			}
		}, Manifest.permission.READ_CONTACTS);
	}

	@Override
	protected void setUpView() {
		recyclerView = (RecyclerView) findViewById(R.id.sticky_recycle);
		slideBar = (SlideBar) findViewById(R.id.slide_bar);
		// The HUD stays up until onContactsLoaded hides it.
		showHud();
	}

	@Override
	public void onContactsLoaded(List<ContactVo> contacts) {
		hideHud();
		// Holds the letter of the group being built; starting at "" makes the first contact open a
		// new group.
		String current = "";
		// Index letter: first pinyin letter for Chinese or Latin names, "#" otherwise
		for (int i = 0; i < contacts.size(); i++) {
			String name = contacts.get(i).getName();
			// Only the first character is tested. A name starting with a CJK ideograph or an ASCII
			// letter takes the first character of its pinyin; anything else, such as "123 Taxi", a
			// null name or an empty name, gets "#".
			if (name != null && name.length() > 0 && ("" + name.charAt(0)).matches("^[\\u4e00-\\u9fa5A-Za-z]$")) {
				String letter = "" + pinyinConverter.toPinyin(name).charAt(0);
				contacts.get(i).setLetter(letter);
			} else {
				contacts.get(i).setLetter("#");
			}
		}
		ArrayList<String> indexes = new ArrayList<>();
		// The grouping below assumes contacts with the same letter are adjacent after this sort. A
		// letter split into two runs would be added to indexes twice, and each run would get its
		// own counts.
		Collections.sort(contacts, new ContactComparator());
		// Group the sorted contacts by letter, storing each one's position and its group's size
		ArrayList<ContactVo> out = new ArrayList<>();
		int itemIndex = 0;
		// Example with letters A, A, B: the first A opens a group at index 0 and the second A
		// takes index 1. At B, both A's get groupCount 2, "A" is added to indexes and B starts
		// again at 0. After the loop B gets groupCount 1, giving indexes [A, B].
		for (ContactVo p : contacts) {
			if (!TextUtils.equals(p.getLetter(), current)) {
				for(ContactVo d : out) {
					d.setGroupCount(itemIndex);
				}
				// out is empty only when the first contact arrives, so the starting "" letter
				// never becomes an index.
				if(!out.isEmpty()) {
					indexes.add(current);
				}
				out.clear();
				itemIndex = 0;
			}
			p.setGroupIndex(itemIndex);
			itemIndex++;
			out.add(p);
			current = p.getLetter();
		}

		// The last group is never closed inside the loop, so its counts and letter are added here;
		// with no contacts both steps do nothing.
		for(ContactVo d : out) {
			d.setGroupCount(itemIndex);
		}
		if(!out.isEmpty()) {
			indexes.add(current);
		}
		showContacts(contacts);
		setUpSlideBar(contacts, indexes);
	}

	private void showContacts(@Nullable List<ContactVo> mData){
		// For a null or empty list no adapter, decoration or scroll listener is attached, so
		// decoration stays null and the scroll code never runs.
		if (null != mData && mData.size() > 0) {
			ContactAdapter mAdapter = new ContactAdapter(this, R.layout.vehicle_main_my_car_item_bluetooh_contact, mData);
			recyclerView.setAdapter(mAdapter);
			// The decoration reads each row's contact from the same list the adapter shows.
			decoration = new SectionDecoration(position -> mData.get(position));
			recyclerView.addItemDecoration(decoration);
			recyclerView.addOnScrollListener(new ContactScrollListener(this, mData));
		}
	}

	/**
	 * scrollPosition is the adapter position of the last letter-bar target. pendingScroll marks a
	 * target that was below the visible rows, so that ContactScrollListener can finish the
	 * alignment.
	 */
	int scrollPosition;
	boolean pendingScroll = false;

	private void setUpSlideBar(@NonNull List<ContactVo> contacts, @NonNull List<String> indexes) {
		if (null != contacts && !contacts.isEmpty()) {
			slideBar.setCircleColor(Color.parseColor("#3388FF"));
			slideBar.setSelectedTextColor(Color.WHITE);
			slideBar.setTextSize(11);
			// The bar lists only letters that have contacts, in sorted order, and starts on the
			// first contact's letter.
			slideBar.letters = indexes.toArray(new String[indexes.size()]);
			slideBar.setSelectedLetter(contacts.get(0).getLetter());
			slideBar.setTextColor(Color.parseColor("#4A4A4A"));

			// isUser tells touches on the bar apart from programmatic selection; only touches move
			// the list.
			slideBar.setOnLetterChangedListener((isUser, finalSelectedLetter) -> scrollToLetter(contacts, isUser, finalSelectedLetter));
		}
	}

	/**
	 * For a bar touch, scrolls to the first contact with the chosen letter. Otherwise it sets the
	 * bar to the letter of the first visible row; that branch indexes contacts by
	 * findFirstVisibleItemPosition, so callers must make sure it is not -1, as
	 * ContactScrollListener does.
	 */
	private void scrollToLetter(@NonNull List contacts, boolean isUser, String finalSelectedLetter) {
		if (isUser) {
			loop:
			for (int i = 0; i < contacts.size(); i++) {
				if (TextUtils.equals(((ContactVo) contacts.get(i)).getLetter(), finalSelectedLetter)) {
					if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
						// Stored before branching so that a pending alignment knows its target.
						scrollPosition = i;
						recyclerView.scrollToPosition(i);
						LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
						int start = llm.findFirstVisibleItemPosition();
						int end = llm.findLastVisibleItemPosition();
						// A target at or above the first visible row ends up at the top after
						// scrollToPosition alone.
						if (i <= start) {
							recyclerView.scrollToPosition(i);
						} else if (i <= end) {
							// Target is visible: scroll it up to just below the section header
							int top = recyclerView.getChildAt(i - start).getTop() - decoration.getSectionHeight();
							recyclerView.scrollBy(0, top);
						} else {
							// For a target below the screen, scrollToPosition only brings it onto
							// the bottom edge; pendingScroll lets the next onScrolled pull it up
							// under the header.
							recyclerView.scrollToPosition(i);
							pendingScroll = true;
						}
					}
					// Only the first contact with the letter is used.
					break loop;
				}
			}
		} else {
			if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int startPos = layoutManager.findFirstVisibleItemPosition();
				slideBar.setSelectedLetter(((ContactVo) (contacts.get(startPos))).getLetter());
			}
		}
	}

	@Override
	protected boolean needInitToolbar() {
		return true;
	}

	/**
	 * The contacts with their numbers; tapping one hands it to the screen that asked (ApiError
	 * 11013) and closes the picker.
	 */
	private static class ContactAdapter extends BaseQuickAdapter<ContactVo, BaseViewHolder> {

		/**
		 * Used to close the picker once the chosen contact has been posted.
		 */
		private final VehicleBluetoothContactActivity activity;

		ContactAdapter(VehicleBluetoothContactActivity activity, int layoutResId, List<ContactVo> data) {
			super(layoutResId, data);
			this.activity = activity;
			setOnItemClickListener((adapter, view, position) -> {
				ContactVo contact = getItem(position);
				if (contact != null) {
					// VehicleSetEmergencyContactActivity.handleError checks this code 11013 and
					// reads the ContactInfo payload to fill its fields.
					EventBus.getDefault().post(new ApiError<>(11013, new ContactInfo(contact.getName(), contact.getPhone())));
					this.activity.finish();
				}
			});
		}

		@Override
		protected void convert(BaseViewHolder helper, ContactVo item) {
			helper.setText(R.id.tv_contact_name, item.getName());
			helper.setText(R.id.tv_contact_phone, item.getPhone());
		}
	}

	/**
	 * Keeps the letter bar on the letter of the topmost contact, and finishes a jump to a contact
	 * that was below the visible part of the list.
	 */
	private static class ContactScrollListener extends RecyclerView.OnScrollListener {

		/**
		 * Held weakly so that the listener attached to the RecyclerView does not keep the activity
		 * alive; once the reference is cleared, onScrolled does nothing.
		 */
		private final java.lang.ref.WeakReference<VehicleBluetoothContactActivity> activityRef;

		private final List<ContactVo> contacts;

		ContactScrollListener(VehicleBluetoothContactActivity activity, List<ContactVo> contacts) {
			this.activityRef = new java.lang.ref.WeakReference<>(activity);
			this.contacts = contacts;
		}

		@Override
		public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
			VehicleBluetoothContactActivity activity = activityRef.get();
			if (activity == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
				return;
			}
			LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
			// A pending jump is consumed once. The target's child index is its position minus the
			// first visible row, and the bounds check skips a target that is not laid out. The
			// letter is not updated on this callback.
			if (activity.pendingScroll) {
				activity.pendingScroll = false;
				int index = activity.scrollPosition - llm.findFirstVisibleItemPosition();
				if (index >= 0 && index < recyclerView.getChildCount()) {
					recyclerView.scrollBy(0, recyclerView.getChildAt(index).getTop() - activity.decoration.getSectionHeight());
				}
				return;
			}
			// findFirstVisibleItemPosition returns -1 when no row is laid out; skipping that case
			// keeps scrollToLetter from reading contacts.get(-1).
			if (llm.findFirstVisibleItemPosition() >= 0) {
				activity.scrollToLetter(contacts, false, null);
			}
		}
	}
}
