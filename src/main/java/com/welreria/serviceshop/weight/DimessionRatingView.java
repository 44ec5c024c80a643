/*
 * Compound view showing a dimension label beside five star views. Each star's background is set to
 * full, half or empty from a float score. When XML attributes are present, the constructors also
 * read the dimession text and star_num after the views are bound and apply them.
 */
package com.welreria.serviceshop.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welreria.serviceshop.R;

/**
 * Every constructor inflates the layout and sets mContext.
 */
public class DimessionRatingView extends LinearLayout {
    private String mDimession;
    private int mStarNum;
    private TextView tvDimession;
    /**
     * Fixed at five entries; setStarNumber loops over all of them.
     */
    private View[] stars = new View[5];
    private Context mContext;

    public DimessionRatingView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public DimessionRatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
        initTypedArray(context, attrs);
    }

    public DimessionRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
        initTypedArray(context, attrs);
    }

    public DimessionRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView(context);
        initTypedArray(context, attrs);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DimessionRatingView);
        mDimession = a.getString(R.styleable.DimessionRatingView_dimession);
        // star_num defaults to 0, which shows five empty stars. The TypedArray is recycled once
        // both values are read.
        mStarNum = a.getInt(R.styleable.DimessionRatingView_star_num, 0);
        a.recycle();
        // Relies on initView having bound tvDimession and the stars first.
        tvDimession.setText(mDimession);
        setStarNumber(mStarNum);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.serviceshop_view_custom_dimession_rating_bar, this, true);
        tvDimession = (TextView) findViewById(R.id.tv_dimession);
        stars[0] = findViewById(R.id.star_1);
        stars[1] = findViewById(R.id.star_2);
        stars[2] = findViewById(R.id.star_3);
        stars[3] = findViewById(R.id.star_4);
        stars[4] = findViewById(R.id.star_5);
    }

    public void setEvaluateDimession(String dimession) {
        mDimession = dimession;
        tvDimession.setText(dimession);
    }

    public void setStarNumber(float starNumber) {
        for (int i = 0; i < stars.length; i++) {
            // A half star appears only when the score equals i+0.5 exactly. A score of 3.5 gives
            // stars 0–2 full, star 3 half and star 4 empty. A score of 3.3 gives four full stars,
            // because i < 3.3 holds for i up to 3. A score of 0 or below leaves all stars empty,
            // and 5 or above fills all of them.
            if (i + 0.5 == starNumber) {//半星
                stars[i].setBackground(ContextCompat.getDrawable(mContext, R.drawable.serviceshop_comment_star_half_r));
            } else if (i < starNumber) {//满星
                stars[i].setBackground(ContextCompat.getDrawable(mContext, R.drawable.serviceshop_comment_star_full_r));
            } else {//空星
                stars[i].setBackground(ContextCompat.getDrawable(mContext, R.drawable.serviceshop_comment_star_empty_r));
            }
        }
    }
}
