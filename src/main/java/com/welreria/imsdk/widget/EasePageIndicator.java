/*
 * Shows a row of small page indicator views inside a horizontal LinearLayout and marks one as
 * selected. setUp grows or shrinks an internal list that stays paired with the child views, and
 * setItemChecked moves the selected state between entries of that list.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welreria.imsdk.R;
import com.welreria.imsdk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class EasePageIndicator extends LinearLayout
{

	private Context context;
	private List<View> indicators = new ArrayList<View>();
	private int checkedPosition = 0;

	public EasePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public EasePageIndicator(Context context) {
		super(context);
		init(context, null, 0);
	}

	public EasePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
	}

	/**
	 * Negative counts become 0. Example: 3 indicators and setUp(1) removes index 2, then index 1,
	 * from both the list and the layout.
	 */
	public void setUp(int num) {
		if (num < 0) {
			num = 0;
		}
		int change = num - indicators.size();
		if (change > 0) {
			for (int i = 0; i < change; i++) {
				indicators.add(createIndicator());
			}
		} else {
			// remove surplus indicators until only num remain
			for (int i = indicators.size() - 1; i >= num; i--) {
				indicators.remove(i);
				removeViewAt(i);
			}
		}
	}


	/**
	 * Positions outside the list are ignored; the old indicator is cleared only if its index still
	 * exists, since setUp may have shrunk the list.
	 */
	public void setItemChecked(int position) {
		if (position<indicators.size() && position>=0 ) {
			if(checkedPosition > -1 && checkedPosition < indicators.size()){
				View oldIndicator = indicators.get(checkedPosition);
				oldIndicator.setSelected(false);
			}

			checkedPosition = position;
			View indicator = indicators.get(position);
			indicator.setSelected(true);
		}
	}

	public int getCheckedPosition(){
		return checkedPosition;
	}

	private View createIndicator(){
		View indicator = new View(getContext());
		// Each indicator is 16dp by 4dp and takes its look from a selector drawable that reacts to
		// setSelected.
		LayoutParams params = new LayoutParams(DisplayUtils.dp2px(context, 16), DisplayUtils.dp2px(context, 4));
		indicator.setLayoutParams(params);
		indicator.setBackground(getResources().getDrawable(R.drawable.em_indicator_selector));
		addView(indicator);
		final int margin = DisplayUtils.dp2px(context,5);
		// The margins are set after addView, so requestLayout is needed for them to take effect.
		params.setMargins(margin,0,margin,0);
		indicator.requestLayout();
		return indicator;
	}
	
}
