/*
 * Shows a vehicle's remaining range as a title, a mileage figure and a progress bar, all inflated
 * from one layout into this vertical LinearLayout. Every constructor ends in the three-argument
 * one, which stores the context, inflates the children and calls updateRange with zeros, so the
 * view starts as an electric range reading of 0 KM. Callers push new readings through updateRange,
 * which picks the title by range type, or through updateState with their own title.
 */
package com.welreria.vehicle.main.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.utils.UIUtils;

/**
 * <pre>
 *     desc   : 车辆状态(里程,续航)视图,通过{@link #updateRange(int, int, int, boolean, String, int, boolean)}或
 *              {@link #updateState(int, int, int, boolean, String, int, boolean, String)}函数更新UI
 * </pre>
 */

public class VehicleStateView extends LinearLayout {
	
	private TextView           titleView;
	private MultiScrollNumber mileView;
	private VehicleProgressBar progressBar;
	private Context            context;
	
	public VehicleStateView(Context context) {
		this(context, null);
	}
	
	/**
	 * Only the progress bar changes, and the new visibility is reported to VdsAgent right after it
	 * is set.
	 */
	public void setProgressVisibility(int visibility) {
		progressBar.setVisibility(visibility);
		VdsAgent.onSetViewVisibility(progressBar, visibility);
	}
	
	public VehicleStateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public VehicleStateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContext(context);
		initView();
	}
	
	private void setContext(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		this.context = context;
	}
	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		
		// attachToRoot is true, so the layout's views become children of this view and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.vehicle_main_view_vehicle_state, this, true);
		
		titleView = findViewById(R.id.vs_title);
		
		mileView = findViewById(R.id.vs_mile);
		
		progressBar = findViewById(R.id.vs_pb);
		
		updateRange(0, 0, 0, false,"KM", 0, false);
		
	}
	
	/**
	 * 根据续航类型更新续航信息
	 *
	 * @param rangeType    里程类型 0-电量续航,1-燃油续航,其他值不处理
	 * @param chargeState  充电状态 1-充电中，2-充电完成，3-充电中断(异常)，其他-未充电
	 * @param mile         里程,-1表示数据无效
	 * @param decimals     是不是小数
	 * @param valueUnit    里程单位
	 * @param milePercent  续航百分比,-1表示数据无效
	 * @param showPercent  是否显示续航百分比
	 */
	public void updateRange(int rangeType, int chargeState, int mile,boolean decimals, String valueUnit,
		                        int milePercent, boolean showPercent) {
		
		// Only type 0 (electric) and type 1 (fuel) get a title and are forwarded; any other value
		// leaves every child untouched.
		if (rangeType == 0 || 1 == rangeType) {
			if (0 == rangeType) {
				updateState(rangeType, chargeState, mile, decimals, valueUnit, milePercent, showPercent,
					UIUtils.getString(R.string.vehicle_main_current_range));
			} else {
				updateState(rangeType, chargeState, mile, decimals, valueUnit, milePercent, showPercent,
					UIUtils.getString(R.string.vehicle_main_oil_range));
			}
		}
	}
	
	/**
	 * 根据续航类型更新续航信息
	 *
	 * @param rangeType    里程类型 0-电量续航,1-燃油续航,其他值不处理
	 * @param chargeState  充电状态 1-充电中，2-充电完成，3-充电中断(异常)，其他-未充电
	 * @param mile         里程,-1表示数据无效
	 * @param decimals     是不是小数
	 * @param valueUnit    里程单位
	 * @param milePercent  续航百分比,-1表示数据无效
	 * @param showPercent  是否显示续航百分比
	 * @param title        标题
	 */
	public void updateState(int rangeType, int chargeState, int mile, boolean decimals, String valueUnit,
		                        int milePercent, boolean showPercent, String title) {
		
		if (rangeType == 0 || 1
			                                                               == rangeType) {
			titleView.setText(title);
			String dataIllegalText = UIUtils.getString(R.string.vehicle_main_text_value_illegal);
			// The bar value treats -1 as 0 and clamps into 0 to 100, so 130 draws a full bar and
			// -5 an empty one; the percent text below uses the raw value, so 130 reads "130%".
			int    percent         = milePercent == -1 ? 0 : milePercent;
			int    normalPercent   = Math.max(0, Math.min(percent, 100));
			if (0 == rangeType) {
				String showPercentText = "";
				if(showPercent){
					if(milePercent==-1){
						showPercentText = String.format("%s%%",dataIllegalText);
					}else {
						showPercentText = String.format("%d%%",milePercent);
					}
				}

				// Charge states 1, 2 and 3 pass through as the bar state, with the completed or
				// interrupted text as subtext for 2 and 3; any other value becomes state 0 with no
				// subtext.
				int    state  = 0;
				String subTxt = "";
				if (1 == chargeState) {
					state = 1;
				} else if (2 == chargeState) {
					state = 2;
					subTxt = UIUtils.getString(R.string.vehicle_main_text_charge_completed);
				} else if (3 == chargeState) {
					state = 3;
					subTxt = UIUtils.getString(R.string.vehicle_main_text_charge_interrupted);
				}

				progressBar.setProgressWithSubText(state, 2, normalPercent,
					showPercentText, subTxt);
			}
			// The fuel bar gets fixed constant arguments and empty texts, so chargeState and
			// showPercent have no effect on it.
			if (1 == rangeType) {
				progressBar.setProgressState(0, 2,
					normalPercent, -1458285, "", "", -4876933,
					-6724306);
			}
            // A mile of -1 shows the invalid-data text next to the unit instead of a number; any
            // other value, other negatives included, goes to setNumber.
            if(-1 == mile){
                mileView.setText(dataIllegalText,valueUnit);
            }else{
			    mileView.setNumber(mile,decimals,valueUnit);
            }
		}
	}
	
	/**
	 * Hides or shows the title and mileage but leaves the progress bar alone, reporting each
	 * change to VdsAgent.
	 */
	public void setContentVisibility(int visibility) {
		titleView.setVisibility(visibility);
		VdsAgent.onSetViewVisibility(titleView, visibility);
		mileView.setVisibility(visibility);
		VdsAgent.onSetViewVisibility(mileView, visibility);
	}
}
