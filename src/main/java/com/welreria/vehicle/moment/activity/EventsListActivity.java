/*
 * Screen that shows events either as a list or as a calendar. Both EventsListFragment instances
 * sit in one container and are toggled with hide/show. On first use a three-page guide pager is
 * shown instead; its last-page button stores the moment_guide flag and only then creates the
 * fragments. The mode string picks which fragment receives activity results, refreshes and
 * edit-mode changes. The fragments report back through onFragmentModeChanged whether editing is
 * possible. EventBus MomentChangeEvent messages, subscribed in setUpView and unsubscribed in
 * onDestroy, add or remove a full-screen loading overlay.
 */
package com.welreria.vehicle.moment.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.events.fragment.CalendarEventsFragment;
import com.welreria.vehicle.events.fragment.EventsListFragment;
import com.welreria.vehicle.events.fragment.ListEventsFragment;
import com.welreria.vehicle.moment.bean.MomentChangeEvent;
import com.welreria.vehicle.moment.widget.MomentLoadingView;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventsListActivity extends VehicleBaseActivity implements EventsListFragment.FragmentModeListener,
        View.OnClickListener {

    private ViewPager guideViewPager;
    private RelativeLayout contentLayout;
    private TextView modeSwitchView, editButton, backButton;
    private ImageView addEventButton;
    private ViewGroup rippleContainer;
    /**
     * Either "normal" (list fragment visible) or "calendar". Every branch treats any value other
     * than "normal" as calendar.
     */
    private String mode = "normal";
    /**
     * True while the edit button reads 完成 and the add and mode-switch buttons are hidden.
     */
    private boolean editing = false;

    /**
     * Set only by onFragmentModeChanged, so it stays null until a fragment has reported. The edit
     * button shows it again when editing ends.
     */
    private Drawable editDrawable;
    private FragmentManager fragmentManager;
    private EventsListFragment listFragment, calendarFragment;
    /**
     * Created on the first show event and reused for every later one.
     */
    private View momentView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to the fragment the mode marks as visible, including the REQUEST_ADD
        // result started by onAddEventClick. This relies on initFragments having run.
        if (mode.equals("normal")) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            calendarFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected void setUpListener() {
        // throttleFirst passes the first click and drops further clicks for two seconds, so a
        // quick double tap opens the add screen only once.
        RxView.clicks(addEventButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onAddEventClick);
        backButton.setOnClickListener(this);
        modeSwitchView.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentChange(MomentChangeEvent event) {
        if (event.isShow()) {
            // The overlay is inserted at index 0, beneath the container's other children. The
            // parent check stops a repeated show event from adding it twice; addView throws for a
            // view that already has a parent.
            if (momentView == null) {
                momentView = new MomentLoadingView(this, null, 0);
                momentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (momentView.getParent() == null) {
                rippleContainer.addView(momentView, 0);
            }
        } else if (momentView != null) {
            rippleContainer.removeView(momentView);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is brought back with a new intent, only the visible fragment reloads
        // its events.
        if ("normal".equals(mode)) {
            listFragment.refreshEvents();
        } else {
            calendarFragment.refreshEvents();
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // A transparent status bar with fitsSystemWindows(false) lets the content draw beneath it.
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).fitsSystemWindows(false).init();
    }

    @Override
    protected void setUpView() {
        EventBus.getDefault().register(this);
        modeSwitchView = findViewById(R.id.iv_ela_modeSwitch);
        editButton = findViewById(R.id.iv_ela_list_edit);
        addEventButton = findViewById(R.id.fab_ela_addEvent);
        backButton = findViewById(R.id.iv_back_btn);
        contentLayout = findViewById(R.id.rl_content_layout);
        guideViewPager = findViewById(R.id.dvp_ela_viewPage);
        rippleContainer = findViewById(R.id.fly_ripple_container);

        // The stored flag chooses between the guide pager and the content layout. Fragments are
        // created here only when the guide was already dismissed; otherwise onGuideButtonClick
        // creates them later.
        boolean guide = SPUtils.getInstance("sp_file_moment").getBoolean("moment_guide", false);
        guideViewPager.setVisibility(guide ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(guide ? View.VISIBLE : View.GONE);
        if (guide) {
            initFragments();
        } else {
            guideViewPager.setAdapter(new GuidePagerAdapter());
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_moment_activity_events_list;
    }

    @Override
    public void onClick(View view) {

        // The three id checks are independent ifs, but a view id can match at most one of them.
        if (view.getId() == R.id.iv_back_btn) {
            //返回
            finish();
        }
        //切换模式
        if (view.getId() == R.id.iv_ela_modeSwitch) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Drawable drawable = null;
            // Leaving list mode removes the loading overlay. Switching back does not re-add it;
            // only the next show event does.
            if (mode.equals("normal")) {
                //去除蒙层
                if(momentView != null){
                    rippleContainer.removeView(momentView);
                }
                //切换为日历模式
                transaction.hide(listFragment).show(calendarFragment);
                mode = "calendar";
                //设置新图标
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_moment_ic_event_list, null);
            } else {
                //切换为列表模式
                transaction.hide(calendarFragment).show(listFragment);
                mode = "normal";
                //设置新图标
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_moment_ic_calendar, null);
            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // to its minimum size first.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            modeSwitchView.setCompoundDrawables(drawable, null, null, null);
            transaction.commit();
        }
        //日程编辑
        if (view.getId() == R.id.iv_ela_list_edit) {
            //完成 or 编辑
            if (editing) {
                editing = false;
                addEventButton.setVisibility(View.VISIBLE);
                modeSwitchView.setVisibility(View.VISIBLE);
                editButton.setText("");
                editButton.setCompoundDrawables(editDrawable, null, null, null);
            } else {
                editing = true;
                addEventButton.setVisibility(View.GONE);
                modeSwitchView.setVisibility(View.GONE);
                editButton.setText("完成");
                editButton.setCompoundDrawables(null, null, null, null);
            }

            // Only the visible fragment is told about the new edit state.
            if (mode.equals("normal")) {
                listFragment.setEditMode(editing);
            } else {
                calendarFragment.setEditMode(editing);
            }
        }
    }

    /**
     * 添加日程
     */
    private void onAddEventClick(Unit unit) {
        Intent intent = new Intent(this, AddOrUpdateEventActivity.class);
        intent.putExtra("mode", AddOrUpdateEventActivity.EditMode.ADD);
        // REQUEST_ADD identifies this request when the result comes back through onActivityResult.
        startActivityForResult(intent, EventsListFragment.REQUEST_ADD);
    }

    /**
     * 初始化碎片
     */
    private void initFragments() {
        calendarFragment = new CalendarEventsFragment();
        listFragment = new ListEventsFragment();
        fragmentManager = getSupportFragmentManager();

        listFragment.setFragmentModeListener(this);
        calendarFragment.setFragmentModeListener(this);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments that the FragmentManager restored after recreation are removed first. Without
        // this, the container would hold duplicates next to the two new instances.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof EventsListFragment) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.fl_contentLayout, listFragment);
        transaction.add(R.id.fl_contentLayout, calendarFragment);
        // Hiding the calendar matches the initial mode of "normal".
        transaction.hide(calendarFragment);
        transaction.commit();
    }

    /**
     * 接收碎片发来的消息
     *
     * @param enable 是否可编辑
     */
    @Override
    public void onFragmentModeChanged(Fragment fragment, boolean enable) {
        // Reports from the hidden fragment are ignored. The mode is synced to the visible fragment
        // that reported, in case it differs from the local value.
        if (fragment.isHidden()) {
            return;
        }
        if (fragment instanceof ListEventsFragment) {
            mode = "normal";
        } else if (fragment instanceof CalendarEventsFragment) {
            mode = "calendar";
        }

        // With enable true, the edit icon appears unless editing is already on, in which case the
        // button keeps its 完成 text with no icon. With enable false, editing is cancelled on this
        // screen, the disabled icon is shown and the hidden buttons reappear.
        if (enable) {
            editDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_moment_ic_list_edit, null);
            if (editDrawable != null) {
                editDrawable.setBounds(0, 0, editDrawable.getMinimumWidth(), editDrawable.getMinimumHeight());
            }
            if (editing) {
                editButton.setCompoundDrawables(null, null, null, null);
            } else {
                editButton.setCompoundDrawables(editDrawable, null, null, null);
            }
        } else {
            addEventButton.setVisibility(View.VISIBLE);
            modeSwitchView.setVisibility(View.VISIBLE);
            editDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_moment_ic_edit_false, null);
            editButton.setText("");
            editDrawable.setBounds(0, 0, editDrawable.getMinimumWidth(), editDrawable.getMinimumHeight());
            editButton.setCompoundDrawables(editDrawable, null, null, null);
            editing = false;
        }
        // The edit button stays clickable only while the visible fragment reports that editing is
        // possible.
        editButton.setEnabled(enable);
    }

    /**
     * 引导页适配器
     */
    class GuidePagerAdapter extends PagerAdapter {

        /**
         * Three pages, one per image; position 2 is the last page.
         */
        private final int[] guideImages = {
                R.drawable.vehicle_moment_ic_guide_img01,
                R.drawable.vehicle_moment_ic_guide_img02,
                R.drawable.vehicle_moment_ic_guide_img03
        };

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is identified by its inflated root view, which instantiateItem returns as
            // the key.
            return object == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and then added by hand, because instantiateItem must add
            // the page to the container itself.
            View moment = LayoutInflater.from(container.getContext()).inflate(R.layout.vehicle_moment_layout_guide, null);
            ImageView imageView = moment.findViewById(R.id.moment_guide_image);
            TextView guideButton = moment.findViewById(R.id.moment_guide_btn);
            imageView.setImageResource(guideImages[position]);
            // Only the last page enables and shows the button; the other pages keep it as
            // inflated, even though every page gets the click listener.
            if (position == 2) {
                guideButton.setEnabled(true);
                guideButton.setVisibility(View.VISIBLE);
            }
            guideButton.setOnClickListener(this::onGuideButtonClick);
            container.addView(moment);
            return moment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Persists the flag so later launches skip the guide, then creates the fragments that
         * setUpView skipped.
         */
        private void onGuideButtonClick(View view) {
            guideViewPager.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            SPUtils.getInstance("sp_file_moment").put("moment_guide", true);
            initFragments();
        }
    }
}
