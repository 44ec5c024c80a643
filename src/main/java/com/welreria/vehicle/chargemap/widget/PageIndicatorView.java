/*
 * Shows one dot per ViewPager page in a horizontal row and marks the current page's dot as
 * selected. setViewPager hooks page selection to selectPage and builds the dots from the adapter's
 * count. When the pager's adapter is swapped, the dots are rebuilt from the new one. selectedView
 * holds the dot currently marked, and it is unmarked before another dot is marked.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;

public class PageIndicatorView extends LinearLayout
{
	private final Context context;
	private       View    selectedView;

	public PageIndicatorView(Context context){
		this(context, null);
	}

	public PageIndicatorView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PageIndicatorView(Context context,
	                         @Nullable AttributeSet attrs,
	                         int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
		this.context = context;
	}

	public void setViewPager(ViewPager viewPager){
		if(viewPager == null){
			return;
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position,
			                           float positionOffset,
			                           int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				selectPage(position);
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});

		PagerAdapter adapter = viewPager.getAdapter();
		if(adapter != null){
			// An AdapterObserver is registered on the current adapter before the dots are built
			// from its count.
			adapter.registerDataSetObserver(new AdapterObserver(this, adapter));
			createIndicators(adapter.getCount());
		}

		// Fires when the pager's adapter changes later, including when the first adapter is set
		// after this call.
		viewPager.addOnAdapterChangeListener(this::onAdapterChanged);
	}

	private void onAdapterChanged(ViewPager viewPager,
	                              PagerAdapter oldAdapter,
	                              PagerAdapter newAdapter)
	{
		// Reads the pager's current adapter rather than newAdapter, and a null adapter leaves the
		// old dots in place.
		PagerAdapter adapter = viewPager.getAdapter();
		if(adapter != null){
			adapter.registerDataSetObserver(new AdapterObserver(this, adapter));
			createIndicators(adapter.getCount());
		}
	}

	/**
	 * Rebuilds the row. With zero or one page no dots are shown; with more, the first dot starts
	 * selected.
	 */
	void createIndicators(int count){
		removeAllViews();
		if(count > 1)
		{
			for(int i = 0; i < count; i++){
				// Inflated without a parent, so the dot may come without layout params; in that
				// case it falls back to 6 dp square.
				View view = inflate(context, R.layout.vehicle_chargemap_indicator_ball, null);

				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

				if(layoutParams == null){
					layoutParams =
							new LinearLayout.LayoutParams(ConvertUtils.dp2px(6),
							                              ConvertUtils.dp2px(6));
					view.setLayoutParams(layoutParams);
				}

				// Margins are 10 raw pixels on every side, not dp.
				layoutParams.setMargins(10, 10, 10, 10);
				addView(view);
			}

			if(selectedView!=null){
				selectedView.setSelected(false);
			}

			selectedView = getChildAt(0);
			if(selectedView != null){
				selectedView.setSelected(true);
			}

		}
	}

	/**
	 * A position with no dot makes getChildAt return null, which leaves no dot selected, as when
	 * there is only one page.
	 */
	private void selectPage(int position){
		if(selectedView != null)
		{
			selectedView.setSelected(false);
		}

		selectedView = getChildAt(position);
		if(selectedView != null){
			selectedView.setSelected(true);
		}

	}

}
