/*
 * A GridView that is measured to its full content height instead of the height its parent offers.
 */
package com.welreria.serviceshop.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算expandSpec
        int pxAnyWhere = Integer.MAX_VALUE >> 2;
        int expandSpec = View.MeasureSpec.makeMeasureSpec(pxAnyWhere,
                View.MeasureSpec.AT_MOST);
        //以AT_MOST模式和极大高度测量，使GridView展开显示全部内容
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
