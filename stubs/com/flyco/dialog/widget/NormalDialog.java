// Stand-in for FlycoDialog (not served): an alert with optional title, a message and one to three buttons.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    /**
     * No method here changes the title, so it always reads this text, while FlycoDialog's alert
     * dialogs set it with title(String).
     */
    private String mTitle = "温馨提示";
    private boolean mIsTitleShow = true;
    private String mContent = "";
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private float mCornerRadius = 3;
    private int mBtnNum = 2;
    /** Left to right: left, right, middle (the middle one only with three buttons). */
    private final String[] mBtnTexts = {"取消", "确定", "继续"};
    private final int[] mBtnTextColors = {Color.parseColor("#383838"), Color.parseColor("#383838"), Color.parseColor("#383838")};
    private final OnBtnClickL[] mClickLs = new OnBtnClickL[3];

    private TextView mTvTitle;
    private TextView mTvContent;
    private final TextView[] mTvBtns = new TextView[3];

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return this;
    }

    public NormalDialog cornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return this;
    }

    /** 1 to 3 buttons. */
    public NormalDialog btnNum(int btnNum) {
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalStateException("btnNum is [1,3]!");
        }
        mBtnNum = btnNum;
        return this;
    }

    /** Texts in order left, right, middle; with one button the first text is its text. */
    public NormalDialog btnText(String... btnTexts) {
        if (btnTexts.length < 1 || btnTexts.length > 3) {
            throw new IllegalStateException(" range of param btnTexts length is [1,3]!");
        }
        System.arraycopy(btnTexts, 0, mBtnTexts, 0, btnTexts.length);
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        if (btnTextColors.length < 1 || btnTextColors.length > 3) {
            throw new IllegalStateException(" range of param textColors length is [1,3]!");
        }
        System.arraycopy(btnTextColors, 0, mBtnTextColors, 0, btnTextColors.length);
        return this;
    }

    /** Listeners in the same order as btnText. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        if (onBtnClickLs.length < 1 || onBtnClickLs.length > 3) {
            throw new IllegalStateException(" range of param onBtnClickLs length is [1,3]!");
        }
        System.arraycopy(onBtnClickLs, 0, mClickLs, 0, onBtnClickLs.length);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(17);
        mTvTitle.setTextColor(Color.parseColor("#38ADFF"));
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(0));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(mContext);
        mTvContent.setTextSize(15);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            TextView btn = new TextView(mContext);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(15);
            mTvBtns[i] = btn;
        }
        // on screen: left, middle, right
        buttons.addView(mTvBtns[0], new LinearLayout.LayoutParams(0, dp2px(45), 1));
        buttons.addView(mTvBtns[2], new LinearLayout.LayoutParams(0, dp2px(45), 1));
        buttons.addView(mTvBtns[1], new LinearLayout.LayoutParams(0, dp2px(45), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setText(mContent);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(mCornerRadius));
        mLlControlHeight.setBackground(bg);

        for (int i = 0; i < 3; i++) {
            mTvBtns[i].setText(mBtnTexts[i]);
            mTvBtns[i].setTextColor(mBtnTextColors[i]);
            StateListDrawable pressed = new StateListDrawable();
            pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#E3E3E3")));
            mTvBtns[i].setBackground(pressed);
        }
        mTvBtns[2].setVisibility(mBtnNum == 3 ? View.VISIBLE : View.GONE);
        mTvBtns[1].setVisibility(mBtnNum >= 2 ? View.VISIBLE : View.GONE);
        mTvBtns[0].setVisibility(View.VISIBLE);

        for (int i = 0; i < 3; i++) {
            final int index = i;
            mTvBtns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickLs[index] != null) {
                        mClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }
}
