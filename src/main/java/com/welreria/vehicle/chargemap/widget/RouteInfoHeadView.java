/*
 * Shows route options as pages in a ViewPager with matching tabs, and forwards page selections and
 * item clicks to listeners set by the caller. The constructor inflates the layout, links the tabs
 * to the pager, then creates a RoutePagerAdapter over items. This order matters because
 * setupAdapter needs viewPager to be found first. setItems refills the same list object that was
 * handed to the adapter, then notifies the adapter.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.RoutePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RouteInfoHeadView extends ConstraintLayout implements ViewPager.OnPageChangeListener
{

	private TabLayout    tabLayout;
	private ViewPager    viewPager;
	private RoutePagerAdapter adapter;
	private List<RoutePaths.RouteInfoBean> items = new ArrayList<>();
	private Context context;
	private OnClickListener clickListener;
	private PageSelectedListener pageListener;

	public RouteInfoHeadView(Context context)
	{
		this(context, null);
	}

	public RouteInfoHeadView(Context context,
	                         AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public RouteInfoHeadView(Context context,
	                         AttributeSet attrs,
	                         int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.vehicle_chargemap_route_info_head_view,
		                                     this);
		initViews();
		setupAdapter();
	}

	private void initViews()
	{
		tabLayout = findViewById(R.id.tab_paths);
		viewPager = findViewById(R.id.vp_paths);

		// Linked before setupAdapter sets the adapter; the TabLayout picks up the adapter when the
		// pager receives it.
		tabLayout.setupWithViewPager(viewPager);
	}

	private void setupAdapter()
	{
		adapter = new RoutePagerAdapter(context, items);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);
		// Clicks from the adapter's pages go through dispatchClick, so callers can set or replace
		// clickListener at any time.
		adapter.setClickListener(view ->
		          {
			          dispatchClick(view);
		          });
	}

	/**
	 * infos must be non-null. Its contents replace the current routes rather than being appended
	 * to them.
	 */
	public void setItems(List<RoutePaths.RouteInfoBean> infos)
	{
		items.clear();
		items.addAll(infos);
		adapter.notifyDataSetChanged();
	}

	public int getCurrentItem(){
		return viewPager.getCurrentItem();
	}

	@Override
	public void onPageScrolled(int position,
	                           float positionOffset,
	                           int positionOffsetPixels)
	{


	}

	/**
	 * Only page selection is forwarded, and a null pageListener drops the event.
	 */
	@Override
	public void onPageSelected(int position)
	{
		if(pageListener != null){
			pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	public void setPageListener(
			PageSelectedListener pageListener)
	{
		this.pageListener = pageListener;
	}

	public void setClickListener(OnClickListener listener){
		this.clickListener=listener;
	}

	private void dispatchClick(View view)
	{
		VdsAgent.lambdaOnClick(view);
		// Clicks that arrive before setClickListener is called are reported to VdsAgent but
		// otherwise ignored.
		if(clickListener!=null){
			clickListener.onClick(view);
		}
	}

	public interface PageSelectedListener
	{
		void onPageSelected(int pos);
	}
}
