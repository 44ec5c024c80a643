// Stand-in for FlycoDialog (not served): a bottom sheet listing items, with a cancel button.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.Arrays;
import java.util.List;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final List<String> mItems;
    /**
     * No method here changes the title, so the sheet always shows this text, while FlycoDialog's
     * ActionSheetDialog sets it with title(String).
     */
    private String mTitle = "提示";
    private boolean mIsTitleShow = true;
    /**
     * This text is also fixed in this stub, where FlycoDialog offers cancelText(String).
     */
    private String mCancelText = "取消";
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private ListView mLv;
    private TextView mTvCancel;

    /**
     * @param animateView view to animate with the sheet (not used here)
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = Arrays.asList(items);
        widthScale(1f);
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp2px(10), 0, dp2px(10), dp2px(10));

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(rounded(Color.parseColor("#ddffffff")));

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(17.5f);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
        sheet.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLv = new ListView(mContext);
        mLv.setCacheColorHint(Color.TRANSPARENT);
        mLv.setVerticalScrollBarEnabled(false);
        sheet.addView(mLv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextSize(17.5f);
        mTvCancel.setTextColor(Color.parseColor("#44A2FF"));
        mTvCancel.setBackground(rounded(Color.parseColor("#ddffffff")));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        cancelParams.topMargin = dp2px(7);
        root.addView(mTvCancel, cancelParams);
        return root;
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp2px(5));
        return bg;
    }

    @Override
    public void setUiBeforShow() {
        // The sheet is only placed at the bottom of the window and appears at once, unlike
        // FlycoDialog's bottom dialogs, which slide in with an animation.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        mLlTop.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvCancel.setText(mCancelText);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#303030"));
                return tv;
            }
        };
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
    }
}
