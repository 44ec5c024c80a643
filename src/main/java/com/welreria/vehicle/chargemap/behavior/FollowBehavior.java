/*
 * Pins a child view at x=0 and floats it just above one of two dependency views, the station info
 * panel or the station card, recomputing its position whenever either one moves. Only the info
 * panel also drives the child's alpha.
 */
package com.welreria.vehicle.chargemap.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welreria.vehicle.R;

public class FollowBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private Context context;
    public FollowBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        int screenHeight  = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Puts the child's bottom 15dp above the dependency's top, rounding dp to pixels; at density
     * 2, a dependency at y=800 and a child 100 high give 800 - 30 - 100 = 670.
     */
    private float computeOffsetY(V child,View dependency){
        float density = context.getResources().getDisplayMetrics().density;
        return dependency.getY() - (int) ((15 * density) + 0.5f) - child.getHeight();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return dependency.getId() == R.id.cl_station_info || dependency.getId() == R.id.scv_station_card ;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        if (dependency.getId() == R.id.cl_station_info){
            child.setX(0);
            child.setY(computeOffsetY(child,dependency));
            // Alpha grows linearly with the panel's y, so y=666.5 gives 0.5; it is not bounded
            // here.
            child.setAlpha(dependency.getY() / 1333);
        }else if (dependency.getId() == R.id.scv_station_card){
            child.setX(0);
            child.setY(computeOffsetY(child,dependency));
        }
        // Always returns true, so the coordinator treats the child as changed on every call.
        return true;
    }
}
